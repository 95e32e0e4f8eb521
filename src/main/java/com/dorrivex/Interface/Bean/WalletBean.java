/*
 * Account balance as a float together with a list of BankcardBean entries.
 */
package com.dorrivex.Interface.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletBean implements Serializable {

    public float balance;// 余额
    public ArrayList<BankcardBean> bank;

}
