/*
 * Stand-in backend: the market calls of the app (see StubServer). The catalogue (categories,
 * banners, products with specs, stock, postage and comments) is seeded from data/market.json, its
 * pictures served as placeholder PNGs; per member it keeps a cart, collections, coupons and orders.
 * An order paid by balance needs the pay password and enough balance; any other payment type is
 * left unpaid for the billing stand-ins.
 * List codes (sale, price, isDist, discount): 0 not used, 1 unchecked, 2 checked. sale 2 puts the
 * best sellers first, 1 the others; price 2 the cheapest first, 1 the dearest; isDist 2 and
 * discount 2 keep only free-postage and discounted products.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.CommentListBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.PhoneListBean;
import com.dorrivex.Interface.Bean.ProductBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;
import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dorrivex.stub.StubServer.GSON;
import static com.dorrivex.stub.StubServer.need;

public class MarketApi {
    static final String NO_PRODUCT = "商品不存在";
    static final String NO_STOCK = "库存不足";
    static final String MAX_BUY = "超过限购数量";
    static final String NOT_IN_CART = "购物车中没有该商品";
    static final String NO_ADDRESS = "请选择收货地址";
    static final String BAD_CHOICE = "配送或支付方式不可用";
    static final String BAD_COUPON = "优惠券不可用";

    /** The catalogue as in market.json with picture addresses, ProPrice (lowest spec) and shareUrl added. */
    public static final List<JsonObject> PRODUCTS = new ArrayList<>();
    static JsonObject seed;
    /** Spec of each cart line, and the amount due of each order, by id. */
    private static final Map<String, String> CART_SPEC = new HashMap<>();
    private static final Map<String, Double> TOTALS = new HashMap<>();
    private static int nextId = 1;

    static void register(StubServer s) {
        seed = pictures(s, StubServer.data("market.json")).getAsJsonObject();
        PRODUCTS.clear();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            double low = Double.MAX_VALUE;
            for (JsonElement sp : p.getAsJsonArray("spec")) low = Math.min(low, sp.getAsJsonObject().get("ProPrice").getAsDouble());
            p.addProperty("ProPrice", money(low));
            String page = "<html><body><h1>" + p.get("ProName").getAsString() + "</h1><p>¥" + money(low) + "</p><img src=\""
                    + p.get("ProImage").getAsString() + "\"></body></html>";
            p.addProperty("shareUrl", s.file("market_share_" + p.get("ProID").getAsString() + ".html", page.getBytes(StandardCharsets.UTF_8)));
            PRODUCTS.add(p);
        }
        s.api("getCategory", p -> list(seed.get("categories"), CategoryBean.class));
        s.api("getProductCategoryBanner", p -> {
            List<BannerBean> banners = list(seed.get("banners"), BannerBean.class);
            for (BannerBean b : banners) {
                JsonObject pro = product(b.ProID);
                b.CityID = pro.get("CityID").getAsString();
                b.HouseID = pro.get("HouseID").getAsString();
            }
            return banners;
        });
        s.api("getTel", p -> {
            PhoneListBean b = new PhoneListBean();
            b.tel = list(seed.get("tel"), String.class);
            return b;
        });
        s.api("getList", p -> page(p, need(p, "cateID"), null));
        s.api("queryProduct", p -> page(p, null, need(p, "keyword").toLowerCase()));
        s.api("getInfo", p -> {
            Member m = Member.of(p);
            JsonObject pro = product(need(p, "productId")).deepCopy();
            pro.addProperty("area", pro.get("City").getAsString());
            pro.addProperty("couponCount", String.valueOf(coupons(m).size()));
            pro.addProperty("isCollect", m.collections.contains(pro.get("ProID").getAsString()) ? 1 : 0);
            for (JsonElement sp : pro.getAsJsonArray("spec")) sp.getAsJsonObject().add("ProName", pro.get("ProName"));
            return GSON.fromJson(pro, ProductDetailBean.class);
        });
        s.api("getProDetail", p -> list(product(need(p, "productId")).get("detail"), String.class));
        s.api("getComment", p -> {
            List<CommentBean> all = list(product(need(p, "productId")).get("comments"), CommentBean.class);
            CommentListBean b = new CommentListBean();
            b.list = slice(all, p);
            b.totalPage = pages(all.size(), p);
            return b;
        });
        s.api("collectPro", p -> {
            Member m = Member.of(p);
            String id = product(need(p, "productId")).get("ProID").getAsString();
            boolean collect = !m.collections.remove(id);
            if (collect) m.collections.add(id);
            return Collections.singletonMap("isCollect", collect ? 1 : 0);
        });
        s.api("saveCart", p -> {
            Member m = Member.of(p);
            String specID = need(p, "specID");
            JsonObject sp = spec(specID);
            int number = Integer.parseInt(need(p, "number"));
            ShopCartProductBean line = null;
            for (ShopCartProductBean c : m.cart) if (specID.equals(CART_SPEC.get(c.CartId))) line = c;
            int quantity = number + (line == null ? 0 : line.quantity);
            if (number < 1) throw new StubServer.Fail("1001", "bad number");
            checkQuantity(sp, quantity);
            if (line == null) {
                JsonObject pro = productOf(specID);
                line = new ShopCartProductBean();
                line.CartId = String.valueOf(nextId++);
                line.ProID = pro.get("ProID").getAsString();
                line.ProName = pro.get("ProName").getAsString();
                line.ProPrice = sp.get("ProPrice").getAsString();
                line.ProImage = sp.get("ProImage").getAsString();
                line.name = sp.get("name").getAsString();
                line.MaxBuy = sp.get("MaxBuy").getAsInt();
                CART_SPEC.put(line.CartId, specID);
                m.cart.add(line);
            }
            line.quantity = quantity;
            return "";
        });
        s.api("getCart", p -> {
            Member m = Member.of(p);
            for (ShopCartProductBean c : m.cart) c.stock = spec(CART_SPEC.get(c.CartId)).get("stock").getAsInt();
            return m.cart;
        });
        s.api("updateCart", p -> {
            Member m = Member.of(p);
            List<ShopCartProductBean> lines = lines(m, need(p, "cartIds"));
            if ("2".equals(p.get("type"))) {
                m.cart.removeAll(lines);
                return "";
            }
            String[] quantities = need(p, "quantities").split(",");
            if (quantities.length != lines.size()) throw new StubServer.Fail("1001", "bad quantities");
            for (int i = 0; i < quantities.length; i++) {
                if (Integer.parseInt(quantities[i]) < 1) throw new StubServer.Fail("1001", "bad quantities");
                checkQuantity(spec(CART_SPEC.get(lines.get(i).CartId)), Integer.parseInt(quantities[i]));
            }
            for (int i = 0; i < quantities.length; i++) lines.get(i).quantity = Integer.parseInt(quantities[i]);
            return "";
        });
        s.api("getLogistic", p -> list(seed.get("logistics"), LogisticTypeBean.class));
        s.api("getPayment", p -> list(seed.get("payments"), PaymentTypeBean.class));
        s.api("getCoupon", p -> coupons(Member.of(p)));
        s.api("isSetPay", p -> {
            IsSetPayBean b = new IsSetPayBean();
            b.isSet = Member.of(p).payPassword == null ? 0 : 1;
            return b;
        });
        s.api("saveOrder", p -> {
            Member m = Member.of(p);
            List<ShopCartProductBean> lines = lines(m, need(p, "cartIds"));
            AddressBean address = null;
            for (AddressBean a : m.addresses) if (a.addressId.equals(p.get("addressId"))) address = a;
            if (address == null) throw new StubServer.Fail("3001", NO_ADDRESS);
            String code = need(p, "code");
            if (!has(seed.get("payments"), "code", code) || !has(seed.get("logistics"), "logisticID", p.get("logisticID")))
                throw new StubServer.Fail("3002", BAD_CHOICE);
            CouponBean coupon = null;
            for (CouponBean c : coupons(m)) if (c.CouponID.equals(p.get("couponId"))) coupon = c;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (p.get("couponId") != null && (coupon == null || coupon.endTime.compareTo(today) < 0))
                throw new StubServer.Fail("3003", BAD_COUPON);
            double total = 0;
            JsonArray products = new JsonArray();
            for (ShopCartProductBean c : lines) {
                JsonObject sp = spec(CART_SPEC.get(c.CartId));
                if (c.quantity > sp.get("stock").getAsInt()) throw new StubServer.Fail("2001", NO_STOCK);
                total += sp.get("ProPrice").getAsDouble() * c.quantity;
                JsonObject pro = productOf(CART_SPEC.get(c.CartId));
                JsonObject item = new JsonObject();
                for (String f : new String[]{"ProID", "CityID", "HouseID", "ProName"}) item.add(f, pro.get(f));
                item.addProperty("SpecProID", CART_SPEC.get(c.CartId));
                item.addProperty("specName", c.name);
                item.addProperty("ProImage", c.ProImage);
                item.addProperty("ProPrice", c.ProPrice);
                item.addProperty("Quantity", String.valueOf(c.quantity));
                products.add(item);
            }
            total = Math.max(0, total - (coupon == null ? 0 : Double.parseDouble(coupon.value)));
            boolean paid = PaymentTypeBean.BALANCE.equals(code);
            if (paid) {
                OrderApi.checkPayPassword(m, p.get("payPassword"));
                OrderApi.take(m, total);
            }
            for (ShopCartProductBean c : lines) {
                JsonObject sp = spec(CART_SPEC.get(c.CartId)), pro = productOf(CART_SPEC.get(c.CartId));
                sp.addProperty("stock", sp.get("stock").getAsInt() - c.quantity);
                pro.addProperty("SaleTotal", String.valueOf(pro.get("SaleTotal").getAsInt() + c.quantity));
            }
            m.cart.removeAll(lines);
            m.coupons.remove(coupon);
            JsonObject order = new JsonObject();
            String id = String.valueOf(nextId++);
            order.addProperty("OrderID", id);
            order.addProperty("OrderNO", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id)));
            order.addProperty("RefundStatus", paid ? 1 : 0);
            order.addProperty("totalPrice", total);
            order.add("Product", products);
            OrderBean bean = GSON.fromJson(order, OrderBean.class);
            TOTALS.put(id, total);
            m.orders.add(bean);
            return payData(bean, code);
        });
    }

    /** What the app hands to the billing stand-in of the payment type. */
    private static SimpleOrderBean payData(OrderBean order, String code) {
        SimpleOrderBean b = new SimpleOrderBean();
        b.OrderID = order.OrderID;
        b.payData = new HashMap<>();
        b.payData.put("OrderID", order.OrderID);
        b.payData.put("OrderNO", order.OrderNO);
        b.payData.put("amount", money(total(order)));
        b.payData.put("code", code);
        // The order string here holds only the trade number, amount and subject, with no
        // signature; the Alipay app SDK is instead handed a string that the merchant's server has
        // signed, carrying the app id, method and other fields.
        if (PaymentTypeBean.ALIPAY.equals(code))
            b.payData.put("orderInfo", "out_trade_no=" + order.OrderNO + "&total_amount=" + b.payData.get("amount") + "&subject=SOFO");
        // The tn here is just the order number, whereas the UnionPay app SDK takes a transaction
        // number that the UnionPay gateway issues for the order.
        if (PaymentTypeBean.UNIONPAY.equals(code)) b.payData.put("tn", order.OrderNO);
        // The prepay id here is built from the order number, and sign is only the map's text hash
        // code in hex. In WeChat Pay, the prepay id comes from its order API, and sign is computed
        // over the sorted fields with the merchant key.
        if (PaymentTypeBean.WXPAY.equals(code)) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wxpay").entrySet()) b.payData.put(e.getKey(), e.getValue().getAsString());
            b.payData.put("prepayid", "wx" + order.OrderNO);
            b.payData.put("noncestr", Long.toHexString(System.nanoTime()));
            b.payData.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            b.payData.put("sign", Integer.toHexString(b.payData.toString().hashCode()));
        }
        return b;
    }

    /** The amount due of an order (an order made elsewhere: the sum its bean gives). */
    static double total(OrderBean order) {
        Double total = TOTALS.get(order.OrderID);
        return total == null ? order.getTotalPrice() : total;
    }

    /** The member's coupons; a new member gets the seed coupons. */
    static List<CouponBean> coupons(Member m) {
        if (m.coupons == null) m.coupons = list(seed.get("coupons"), CouponBean.class);
        return m.coupons;
    }

    /** One page of the products of a category or of those whose name holds the keyword. */
    private static ProductListBean page(Map<String, String> p, String cateID, String keyword) throws StubServer.Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pro : PRODUCTS) {
            if (cateID != null && !cateID.equals(pro.get("CateID").getAsString())) continue;
            if (keyword != null && !pro.get("ProName").getAsString().toLowerCase().contains(keyword)) continue;
            if ("2".equals(p.get("isDist")) && pro.get("isDist").getAsInt() != 1) continue;
            if ("2".equals(p.get("discount")) && pro.get("discount").getAsInt() != 1) continue;
            found.add(pro);
        }
        Comparator<JsonObject> sales = Comparator.comparingInt(pro -> pro.get("SaleTotal").getAsInt());
        Comparator<JsonObject> price = Comparator.comparingDouble(pro -> pro.get("ProPrice").getAsDouble());
        if (p.get("sale") != null && !"0".equals(p.get("sale"))) found.sort("2".equals(p.get("sale")) ? sales.reversed() : sales);
        if (p.get("price") != null && !"0".equals(p.get("price"))) found.sort("2".equals(p.get("price")) ? price : price.reversed());
        ProductListBean b = new ProductListBean();
        b.list = list(GSON.toJsonTree(slice(found, p)), ProductBean.class);
        b.totalPage = pages(found.size(), p);
        return b;
    }

    /** The page/size slice of all (empty past the end); page counts from 1. */
    private static <T> ArrayList<T> slice(List<T> all, Map<String, String> p) throws StubServer.Fail {
        int page = Integer.parseInt(need(p, "page")), size = Integer.parseInt(need(p, "size"));
        if (page < 1 || size < 1) throw new StubServer.Fail("1001", "bad page");
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int count, Map<String, String> p) {
        int size = Integer.parseInt(p.get("size"));
        return (count + size - 1) / size;
    }

    /** The member's cart lines of a comma-joined id list, else a refusal. */
    private static List<ShopCartProductBean> lines(Member m, String cartIds) throws StubServer.Fail {
        List<ShopCartProductBean> lines = new ArrayList<>();
        for (String id : cartIds.split(",")) {
            ShopCartProductBean line = null;
            for (ShopCartProductBean c : m.cart) if (c.CartId.equals(id)) line = c;
            if (line == null) throw new StubServer.Fail("2005", NOT_IN_CART);
            lines.add(line);
        }
        return lines;
    }

    private static void checkQuantity(JsonObject spec, int quantity) throws StubServer.Fail {
        if (quantity > spec.get("stock").getAsInt()) throw new StubServer.Fail("2001", NO_STOCK);
        if (quantity > spec.get("MaxBuy").getAsInt()) throw new StubServer.Fail("2002", MAX_BUY);
    }

    /** A product of the catalogue, else a refusal. */
    static JsonObject product(String proID) throws StubServer.Fail {
        for (JsonObject pro : PRODUCTS) if (pro.get("ProID").getAsString().equals(proID)) return pro;
        throw new StubServer.Fail("2006", NO_PRODUCT);
    }

    /** A product as the app's lists show it (for the collection list), else a refusal. */
    public static ProductBean productBean(String proID) throws StubServer.Fail {
        return GSON.fromJson(product(proID), ProductBean.class);
    }

    private static JsonObject productOf(String specID) throws StubServer.Fail {
        for (JsonObject pro : PRODUCTS)
            for (JsonElement sp : pro.getAsJsonArray("spec"))
                if (sp.getAsJsonObject().get("specID").getAsString().equals(specID)) return pro;
        throw new StubServer.Fail("2006", NO_PRODUCT);
    }

    private static JsonObject spec(String specID) throws StubServer.Fail {
        for (JsonElement sp : productOf(specID).getAsJsonArray("spec"))
            if (sp.getAsJsonObject().get("specID").getAsString().equals(specID)) return sp.getAsJsonObject();
        throw new StubServer.Fail("2006", NO_PRODUCT);
    }

    private static boolean has(JsonElement array, String field, String value) {
        for (JsonElement e : array.getAsJsonArray()) if (e.getAsJsonObject().get(field).getAsString().equals(value)) return true;
        return false;
    }

    private static <T> ArrayList<T> list(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Turns every picture name in e into the address the server serves it at. */
    private static JsonElement pictures(StubServer s, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(pictures(s, f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, pictures(s, a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png")) {
            return new JsonPrimitive(s.file(e.getAsString(), StubServer.bytes(e.getAsString())));
        }
        return e;
    }
}
