/*
 * Pairs an order id with a string map of payment parameters; toString prints both, including every
 * payData key and value.
 */
package com.dorrivex.Interface.Bean;

import java.io.Serializable;
import java.util.HashMap;

public class SimpleOrderBean implements Serializable {
    public String OrderID;
    public HashMap<String,String> payData;

    @Override
    public String toString() {
        return "SimpleOrderBean{" +
                "OrderID='" + OrderID + '\'' +
                ", payData=" + payData +
                '}';
    }
}
