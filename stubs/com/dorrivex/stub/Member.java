/* Stand-in backend: one member's state, shared by the calls of every area (see StubServer). */
package com.dorrivex.stub;

import java.util.LinkedHashMap;
import java.util.Map;

public class Member {
    /** All members by memberId. */
    public static final Map<String, Member> ALL = new LinkedHashMap<>();

    public String memberId;
    public String phone;
    public String password;
    // account
    public String nickname, header_img;
    public float weight, height;
    public int age;

    // market
    public java.util.List<com.dorrivex.Interface.Bean.ShopCartProductBean> cart = new java.util.ArrayList<>();
    public java.util.List<String> collections = new java.util.ArrayList<>();
    public java.util.List<com.dorrivex.Interface.Bean.CouponBean> coupons; // null until MarketApi gives the seed coupons
    public java.util.List<com.dorrivex.Interface.Bean.OrderBean> orders = new java.util.ArrayList<>();
    public double balance = 5000;
    public String payPassword;

    // personal
    public java.util.List<com.dorrivex.Interface.Bean.AddressBean> addresses = new java.util.ArrayList<>();
    public int sex;
    public String profession, birth, region, serial, email;
    /** Codes handed out, by what they are for ("phone:<phone>", "email:<email>", "pay"). */
    public java.util.Map<String, String> codes = new java.util.HashMap<>();
    public java.util.List<PersonalApi.Message> messages = PersonalApi.welcome();
    public java.util.List<String> friends = new java.util.ArrayList<>(), shares = new java.util.ArrayList<>(), feedback = new java.util.ArrayList<>();

    // orders and wallet
    public java.util.List<com.dorrivex.Interface.Bean.BankcardBean> cards = new java.util.ArrayList<>(); public Map<String, String> cardNumbers = new LinkedHashMap<>(), returnShipping = new LinkedHashMap<>(); public Map<String, com.dorrivex.Interface.Bean.OrderProductBean> orderProducts = new LinkedHashMap<>(); public Map<String, com.dorrivex.Interface.Bean.LogisticBean> logistics = new LinkedHashMap<>(); public java.util.List<com.dorrivex.Interface.Adapter.OrderReturnBean> returns = new java.util.ArrayList<>();

    // brand
    public java.util.List<Map<String, String>> applications = new java.util.ArrayList<>();

    // control
    public Map<String, Map<String, float[]>> stepDays = new java.util.TreeMap<>(), bikeDays = new java.util.TreeMap<>(); public java.util.List<com.dorrivex.Interface.Bean.MotionTaskBean> tasks = new java.util.ArrayList<>(); public Map<String, String> taskIds = new LinkedHashMap<>(); public int lastTaskId, stepRemind, bikeRemind;

    /** The member a call names by its memberId field, else a refusal. */
    public static Member of(Map<String, String> p) throws StubServer.Fail {
        Member m = ALL.get(p.get("memberId"));
        if (m == null) throw new StubServer.Fail("1002", "not logged in");
        return m;
    }
}
