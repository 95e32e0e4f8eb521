package com.dorrivex.Interface.Bean;

import java.io.Serializable;

/**
 * 销售中心
 */
public class SalesCenterBean implements Serializable{

	/**
	 * A sales location identified by markId, with a name and area.
	 */
	public String markId;//地标ID
	public String name;//名称
	public String area;//地标

}
