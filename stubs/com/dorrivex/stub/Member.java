/* Stand-in backend: one member's state, shared by the calls of every area (see StubServer). */
package com.dorrivex.stub;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.MotionTaskBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
    public List<ShopCartProductBean> cart = new ArrayList<>();
    public List<String> collections = new ArrayList<>();
    public List<CouponBean> coupons; // null until MarketApi gives the seed coupons
    public List<OrderBean> orders = new ArrayList<>();
    public double balance = 5000;
    public String payPassword;

    // personal
    public List<AddressBean> addresses = new ArrayList<>();
    public int sex;
    public String profession, birth, region, serial, email;
    /** Codes handed out, by what they are for ("phone:<phone>", "email:<email>", "pay"). */
    public Map<String, String> codes = new HashMap<>();
    public List<PersonalApi.Message> messages = PersonalApi.welcome();
    public List<String> friends = new ArrayList<>(), shares = new ArrayList<>(), feedback = new ArrayList<>();

    // orders and wallet
    public List<BankcardBean> cards = new ArrayList<>();
    public Map<String, String> cardNumbers = new LinkedHashMap<>(), returnShipping = new LinkedHashMap<>();
    public Map<String, OrderProductBean> orderProducts = new LinkedHashMap<>();
    public Map<String, LogisticBean> logistics = new LinkedHashMap<>();
    public List<OrderReturnBean> returns = new ArrayList<>();

    // brand
    public List<Map<String, String>> applications = new ArrayList<>();

    // control
    public Map<String, Map<String, float[]>> stepDays = new TreeMap<>(), bikeDays = new TreeMap<>();
    public List<MotionTaskBean> tasks = new ArrayList<>();
    public Map<String, String> taskIds = new LinkedHashMap<>();
    public int lastTaskId, stepRemind, bikeRemind;

    /** The member a call names by its memberId field, else a refusal. */
    public static Member of(Map<String, String> p) throws StubServer.Fail {
        Member m = ALL.get(p.get("memberId"));
        if (m == null) throw new StubServer.Fail("1002", "not logged in");
        return m;
    }
}
