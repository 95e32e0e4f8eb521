/*
 * An interface with no methods, so implementing it asks for no code.
 */
package com.dorrivex.Interface.Views.ControlCenter.Beauty;

public interface IBeautyPresenter {

}
