/*
 * Banner data source; results come back through the presenter callbacks.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation;

public interface IBrandInformationModel {

	public void getBanners();
}
