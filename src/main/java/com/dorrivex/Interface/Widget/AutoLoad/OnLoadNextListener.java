/*
 * Declares one no-argument callback method for a listener to implement.
 */
package com.dorrivex.Interface.Widget.AutoLoad;

public interface OnLoadNextListener {
	void onLoadNext();
}
