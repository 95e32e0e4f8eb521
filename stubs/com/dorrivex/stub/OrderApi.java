/*
 * Stand-in backend: the order and wallet calls of the app (see StubServer). Orders are the ones the
 * market calls put in Member.orders; an order is unpaid until RefundStatus is 1 (the app's own
 * reading), shipped when ShippingStatus is 1, finished when FinishStatus is 1. There is no seller
 * here: a paid order is shipped when its buyer reminds the seller, and a refund is paid into the
 * balance once the buyer gives the courier of the returned goods. Balance payments and withdrawals
 * check the pay password and the balance; payments through a billing service (and recharges) only
 * hand out the data its SDK takes, so they stay unpaid. Seed data: stubs/data/order.json.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Bean.CardIDBean;
import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.dorrivex.Interface.Bean.WalletBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorrivex.stub.StubServer.need;

class OrderApi {
    private static final JsonObject DATA = StubServer.data("order.json").getAsJsonObject();
    private static int next = 1000;

    static void register(StubServer s) {
        s.api("getOrderList", p -> newestFirst(Member.of(p).orders));
        s.api("orderReturnList", p -> newestFirst(Member.of(p).returns));
        s.api("payOrder", OrderApi::payOrder);
        s.api("reminderDelivery", p -> {
            Member m = Member.of(p);
            OrderBean o = order(m, p);
            if (o.RefundStatus != 1 || o.ShippingStatus == 1) throw new StubServer.Fail("7003", "订单不在待发货状态");
            List<String> couriers = strings("couriers");
            LogisticBean l = new LogisticBean();
            l.shipName = couriers.get(Math.abs(o.OrderID.hashCode()) % couriers.size());
            l.shipNO = String.valueOf(9_700_000_000L + next++);
            l.Logistic = new ArrayList<>();
            trace(l, String.format(DATA.get("shipped").getAsString(), l.shipName));
            m.logistics.put(o.OrderID, l);
            o.ShippingStatus = 1;
            return "已提醒卖家发货";
        });
        s.api("checkLogistic", p -> {
            Member m = Member.of(p);
            OrderBean o = order(m, p);
            LogisticBean l = m.logistics.get(o.OrderID);
            if (l == null) throw new StubServer.Fail("7004", "订单尚未发货");
            l.Product = o.Product;
            return l;
        });
        s.api("confirmGetPro", p -> {
            Member m = Member.of(p);
            OrderBean o = order(m, p);
            if (o.ShippingStatus != 1 || o.FinishStatus == 1) throw new StubServer.Fail("7005", "订单不在待收货状态");
            o.FinishStatus = 1;
            LogisticBean l = m.logistics.get(o.OrderID);
            if (l != null) {
                l.shipStatus = 1;
                trace(l, DATA.get("signed").getAsString());
            }
            return "";
        });
        s.api("getProductList", p -> products(Member.of(p), order(Member.of(p), p)));
        s.api("saveRefund", p -> saveReturn(s, p, 1));
        s.api("saveReplace", p -> saveReturn(s, p, 2));
        s.api("saveRefundInfo", p -> {
            Member m = Member.of(p);
            String id = need(p, "returnId");
            for (OrderReturnBean r : m.returns) {
                if (!id.equals(r.returnId)) continue;
                if (r.type != 1 || r.RefundStatus == 3) throw new StubServer.Fail("7006", "该退货无需寄回");
                m.returnShipping.put(id, need(p, "companyName") + " " + need(p, "companyNo"));
                r.RefundStatus = 3;
                m.balance = Math.round((m.balance + Double.parseDouble(r.ProPrice) * Integer.parseInt(r.Quantity)) * 100) / 100.0;
                return "";
            }
            throw new StubServer.Fail("7007", "退货申请不存在");
        });
        s.api("commentProduct", p -> {
            Member m = Member.of(p);
            OrderProductBean b = product(m, finished(order(m, p)), need(p, "specProID"));
            if (b.IsAppraise == 1) throw new StubServer.Fail("7008", "该商品已评价");
            int score = Integer.parseInt(need(p, "score"));
            if (score < 1 || score > 5) throw new StubServer.Fail("7009", "评分须为1到5分");
            b.Content = need(p, "content");
            b.Score = score;
            b.IsAppraise = 1;
            return "";
        });
        s.api("getWallet", p -> {
            Member m = Member.of(p);
            WalletBean w = new WalletBean();
            w.balance = (float) m.balance;
            w.bank = new ArrayList<>(m.cards);
            return w;
        });
        s.api("getCardList", p -> Member.of(p).cards);
        s.api("bindBankcard", p -> {
            Member m = Member.of(p);
            String number = need(p, "card");
            need(p, "name");
            if (!number.matches("\\d{12,19}")) throw new StubServer.Fail("7010", "银行卡号有误");
            if (!need(p, "phone").matches("1\\d{10}")) throw new StubServer.Fail("7011", "手机号有误");
            if (!need(p, "idCard").matches("\\d{15}|\\d{17}[\\dXx]")) throw new StubServer.Fail("7012", "身份证号有误");
            if (m.cardNumbers.containsValue(number)) throw new StubServer.Fail("7013", "该卡已绑定");
            BankcardBean c = new BankcardBean();
            for (JsonElement e : DATA.getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                if (!number.startsWith(bank.get("bin").getAsString())) continue;
                c.bankName = bank.get("bankName").getAsString();
                c.CardType = bank.get("CardType").getAsString();
                break;
            }
            c.CardID = "K" + next++;
            c.card = number.substring(number.length() - 4);
            m.cards.add(c);
            m.cardNumbers.put(c.CardID, number);
            CardIDBean id = new CardIDBean();
            id.CardID = c.CardID;
            return id;
        });
        s.api("queryCard", p -> {
            BankcardBean c = card(Member.of(p), p);
            return c.bankName + " " + c.card;
        });
        s.api("recharge", p -> {
            BankcardBean c = card(Member.of(p), p);
            HashMap<String, String> pay = new HashMap<>();
            // As in payData, this tn comes from the local counter and not from UnionPay's gateway,
            // so the recharge never reaches the balance.
            pay.put("tn", "T" + next++);
            pay.put("card", c.card);
            pay.put("amount", String.format("%.2f", amount(p)));
            return pay;
        });
        s.api("drawMoney", p -> {
            Member m = Member.of(p);
            card(m, p);
            double amount = amount(p);
            checkPayPassword(m, p.get("payPassword"));
            take(m, amount);
            return "提现成功";
        });
    }

    private static Object payOrder(Map<String, String> p) throws StubServer.Fail {
        Member m = Member.of(p);
        OrderBean o = order(m, p);
        String code = need(p, "code");
        if (o.RefundStatus == 1) throw new StubServer.Fail("7014", "订单已支付");
        if (!Arrays.asList(PaymentTypeBean.BALANCE, PaymentTypeBean.ALIPAY, PaymentTypeBean.WXPAY, PaymentTypeBean.UNIONPAY).contains(code))
            throw new StubServer.Fail("7015", "不支持的支付方式");
        SimpleOrderBean r = new SimpleOrderBean();
        r.OrderID = o.OrderID;
        r.payData = payData(o, code);
        if (PaymentTypeBean.BALANCE.equals(code)) {
            checkPayPassword(m, p.get("payPassword"));
            take(m, MarketApi.total(o));
            o.RefundStatus = 1;
        }
        return r;
    }

    /** What the app hands the payment SDK of a code (for balance, only the order and its amount). */
    static HashMap<String, String> payData(OrderBean o, String code) {
        String amount = String.format("%.2f", MarketApi.total(o));
        HashMap<String, String> pay = new HashMap<>();
        pay.put("OrderID", o.OrderID);
        pay.put("amount", amount);
        if (PaymentTypeBean.ALIPAY.equals(code)) {
            // Alipay's app SDK expects an order string that the merchant's server has built and
            // signed, with app_id, method, biz_content, sign and further fields; this string
            // carries only three plain fields and no signature, so the SDK cannot complete a
            // payment with it.
            pay.put("orderInfo", "out_trade_no=" + o.OrderID + "&total_amount=" + amount + "&subject=" + o.OrderNO);
        } else if (PaymentTypeBean.WXPAY.equals(code)) {
            pay.put("appid", DATA.get("wxAppId").getAsString());
            pay.put("partnerid", DATA.get("wxPartnerId").getAsString());
            // WeChat Pay issues prepayid through its unified-order call, while this one comes from
            // the local counter.
            pay.put("prepayid", "wx" + next++);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay checks sign as an MD5 or HMAC-SHA256 digest of the sorted fields joined
            // with the merchant key; here sign is only the map's hash code in upper-case hex.
            pay.put("sign", Integer.toHexString(pay.hashCode()).toUpperCase());
        } else if (PaymentTypeBean.UNIONPAY.equals(code)) {
            // The UnionPay SDK takes a tn that UnionPay's gateway issues for the order; this one
            // is the local counter with a T in front.
            pay.put("tn", "T" + next++);
        }
        return pay;
    }

    static void checkPayPassword(Member m, String password) throws StubServer.Fail {
        if (m.payPassword == null) throw new StubServer.Fail("7016", "尚未设置支付密码");
        if (!m.payPassword.equals(password)) throw new StubServer.Fail("7017", "支付密码错误");
    }

    /** Takes an amount from the balance, refused when the balance is short. */
    static void take(Member m, double amount) throws StubServer.Fail {
        if (amount > m.balance + 1e-9) throw new StubServer.Fail("7018", "余额不足");
        m.balance = Math.round((m.balance - amount) * 100) / 100.0;
    }

    private static double amount(Map<String, String> p) throws StubServer.Fail {
        double amount;
        try {
            amount = Double.parseDouble(need(p, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) throw new StubServer.Fail("7019", "金额有误");
        return amount;
    }

    private static BankcardBean card(Member m, Map<String, String> p) throws StubServer.Fail {
        String id = need(p, "cardID");
        for (BankcardBean c : m.cards)
            if (c.CardID.equals(id)) return c;
        throw new StubServer.Fail("7020", "银行卡不存在");
    }

    private static OrderBean order(Member m, Map<String, String> p) throws StubServer.Fail {
        String id = need(p, "orderID");
        for (OrderBean o : m.orders)
            if (id.equals(o.OrderID)) return o;
        throw new StubServer.Fail("7001", "订单不存在");
    }

    private static OrderBean finished(OrderBean o) throws StubServer.Fail {
        if (o.FinishStatus != 1) throw new StubServer.Fail("7002", "订单尚未完成");
        return o;
    }

    /** The after-sale and comment state of an order's products, made on first sight. */
    private static List<OrderProductBean> products(Member m, OrderBean o) {
        List<OrderProductBean> list = new ArrayList<>();
        for (OrderBean.Product p : o.Product) {
            OrderProductBean b = m.orderProducts.get(o.OrderID + "/" + p.SpecProID);
            if (b == null) {
                b = new OrderProductBean();
                b.OrderID = o.OrderID;
                b.OrderNO = o.OrderNO;
                b.SpecProID = p.SpecProID;
                b.ProID = p.ProID;
                b.ProName = p.ProName;
                b.ProImage = p.ProImage;
                b.Quantity = p.Quantity;
                b.Price = p.ProPrice;
                b.specName = p.specName;
                m.orderProducts.put(o.OrderID + "/" + p.SpecProID, b);
            }
            list.add(b);
        }
        return list;
    }

    private static OrderProductBean product(Member m, OrderBean o, String specProID) throws StubServer.Fail {
        for (OrderProductBean b : products(m, o))
            if (specProID.equals(b.SpecProID)) return b;
        throw new StubServer.Fail("7021", "订单中没有该商品");
    }

    /** A refund (type 1) or exchange (type 2) of one product of a finished order, with its pictures. */
    private static Object saveReturn(StubServer s, Map<String, String> p, int type) throws StubServer.Fail {
        Member m = Member.of(p);
        OrderBean o = finished(order(m, p));
        OrderProductBean b = product(m, o, need(p, "specProID"));
        if (b.OrderState != 0) throw new StubServer.Fail("7022", "该商品已申请退换货");
        String reason = need(p, "reason");
        String[] pictures = p.get("picture") == null ? new String[0] : p.get("picture").split(",");
        String[] suffixes = p.get("suffix") == null ? new String[0] : p.get("suffix").split(",");
        if (pictures.length > 5 || pictures.length != suffixes.length) throw new StubServer.Fail("7023", "图片有误");
        OrderReturnBean r = new OrderReturnBean();
        r.returnId = "R" + next++;
        b.picture = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++)
            b.picture.add(s.file("return_" + r.returnId + "_" + i + "." + suffixes[i], Base64.getMimeDecoder().decode(pictures[i])));
        b.Reason = reason;
        b.changeType = type;
        b.OrderState = 1;
        r.type = type;
        r.RefundStatus = type == 1 ? 1 : 0;
        r.ReplaceStatus = type == 2 ? 1 : 0;
        r.OrderID = o.OrderID;
        r.OrderNO = o.OrderNO;
        r.SpecProID = b.SpecProID;
        r.ProName = b.ProName;
        r.ProImage = b.ProImage;
        r.ProPrice = b.Price;
        r.Quantity = b.Quantity;
        m.returns.add(r);
        return "";
    }

    private static void trace(LogisticBean l, String context) {
        LogisticBean.LogisticListBean e = new LogisticBean.LogisticListBean();
        e.context = context;
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        l.Logistic.add(0, e);
    }

    private static List<String> strings(String name) {
        return StubServer.GSON.fromJson(DATA.get(name), new TypeToken<List<String>>() {}.getType());
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
