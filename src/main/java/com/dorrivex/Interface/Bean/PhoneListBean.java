/*
 * Carries a list of telephone numbers as strings in tel.
 */
package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

public class PhoneListBean{

	public ArrayList<String> tel;
}
