package com.dorrivex.Interface.Bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
	public String addressId;
	public String name;  //收货人
	public String phone;
	public String region;  //地区id
	public String address;  //地区名称
	public String StreetAddress;  //详细地址
	public String zipCode;  //邮编
	public int isDefault;  //是否默认 1为默认

	/**
	 * Region names followed by the street.
	 */
	public String getAddress() {
		return address + StreetAddress;
	}

	public boolean isDefault() {
		return isDefault == 1;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault ? 1 : 0;
	}
}
