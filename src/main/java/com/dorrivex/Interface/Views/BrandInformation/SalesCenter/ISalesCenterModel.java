/*
 * Model contract for loading the sales center list; the request takes no arguments.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter;

public interface ISalesCenterModel {
    void marketCenter();
}
