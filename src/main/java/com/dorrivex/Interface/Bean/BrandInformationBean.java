package com.dorrivex.Interface.Bean;

import com.dorrivex.Interface.Base.BaseFragment;

/**
 * One page of the brand information screen: its fragment, title and icon.
 */
public class BrandInformationBean {
	public BaseFragment fragment;
	public String title;
	public int icon;
}
