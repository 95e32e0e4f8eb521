/*
 * Turns each server call into one POST, where every public method names its endpoint and lists its
 * form fields as alternating name/value arguments. Calls made for a signed-in member go through
 * post, which puts the memberId pair first and passes everything on to send. The five account
 * calls at the top call send directly. send turns the pairs into a string map and queues the
 * request on the shared RequestManager, so each result reaches the caller's OnCallBackListener
 * later. downUpdateFile is the one method that fetches raw bytes instead, adapting
 * RequestManager's download callbacks to OnDownloadCallBackListener.
 */
package com.dorrivex.Interface.Helper;

import com.android.http.RequestManager;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Listener.OnCallBackListener;
import com.dorrivex.Interface.Listener.OnDownloadCallBackListener;
import com.dorrivex.Interface.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口：每个方法 POST 到 server_url + 方法名，参数作为表单字段（boolean 为 "1"/"0"，null 不发送），
 * 除注册/登录/找回密码外都带上当前会员的 memberId。
 */
public class HttpHelper {

    /** 带 memberId 的请求 */
    private static void post(String name, OnCallBackListener listener, Object... fields) {
        // Two extra slots hold the memberId pair ahead of the caller's pairs; with no caller
        // fields, as in getCart, the array is just {"memberId", id}.
        Object[] all = new Object[fields.length + 2];
        all[0] = "memberId";
        // memberId is read from the AccountBean singleton each time a request is built rather than
        // kept here, so a later login changes what every following call sends.
        all[1] = AccountBean.getInstance().memberId;
        // Copying after the memberId pair keeps the name/value alternation send depends on: the
        // caller's pair k lands at indexes 2k + 2 and 2k + 3.
        System.arraycopy(fields, 0, all, 2, fields.length);
        send(name, listener, all);
    }

    /** fields: 字段名, 值, 字段名, 值 ... */
    private static void send(String name, OnCallBackListener listener, Object... fields) {
        // HashMap keeps no field order, and a repeated name keeps only its last value, so a caller
        // field named memberId would replace the one post puts first.
        Map<String, String> params = new HashMap<>();
        // Steps two at a time, so fields must come in name/value pairs: with an odd count,
        // fields[i + 1] reads past the end and an ArrayIndexOutOfBoundsException is thrown before
        // anything is sent.
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            // Each name slot is cast to String, so anything else there throws ClassCastException.
            // Booleans become "1" or "0", null stays a null map value, and anything else goes
            // through String.valueOf, e.g. page 2 becomes "2".
            params.put((String) fields[i], value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                    : value == null ? null : String.valueOf(value));
        }
        // The endpoint name is appended to the server_url resource with no separator, so that
        // resource has to supply any separator. This call only queues the request; the listener is
        // called back later.
        RequestManager.getInstance().post(ContextHelper.getString(R.string.server_url) + name, params, listener, 0);
    }

    /** 下载升级文件，原样交回字节 */
    public static void downUpdateFile(String link, final OnDownloadCallBackListener listener) {
        // link is used as the whole URL, not joined to server_url, and no memberId or form fields
        // go with it.
        RequestManager.getInstance().download(link, new RequestManager.LoadListener() {
            @Override
            public void onSuccess(byte[] data, String url, int actionId) {
                // The bytes are passed on as received; the url and actionId the loader reports are
                // dropped.
                listener.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                // Only the error message string reaches the caller.
                listener.onFailure(errorMsg);
            }
        }, 0);
    }

    // account
    public static void getRegisterVerify(String phone, boolean returnVerify, OnCallBackListener listener) {
        // Goes through send, so no memberId field is added; returnVerify goes out as "1" or "0",
        // e.g. true sends returnVerify=1.
        send("getRegisterVerify", listener, "phone", phone, "returnVerify", returnVerify);
    }

    /**
     * phone, password and verify are sent exactly as given; the StringHelper checks are not
     * applied here.
     */
    public static void register(String phone, String password, String verify, OnCallBackListener listener) {
        send("register", listener, "phone", phone, "password", password, "verify", verify);
    }

    public static void login(String phone, String password, OnCallBackListener listener) {
        // No memberId is sent, since send is called directly; how the reply is read is left to the
        // listener.
        send("login", listener, "phone", phone, "password", password);
    }

    public static void getVerify(String phone, boolean returnVerify, OnCallBackListener listener) {
        // The same two fields as getRegisterVerify, sent to the getVerify endpoint.
        send("getVerify", listener, "phone", phone, "returnVerify", returnVerify);
    }

    /**
     * Takes verify before password, the reverse of register's parameter order, so callers must not
     * swap them.
     */
    public static void findBackPassword(String phone, String verify, String password, OnCallBackListener listener) {
        send("findBackPassword", listener, "phone", phone, "verify", verify, "password", password);
    }

    // brand information
    public static void getInformationBanner(OnCallBackListener listener) {
        // With no extra fields, the request body holds only memberId.
        post("getInformationBanner", listener);
    }

    public static void aboutUs(String type, OnCallBackListener listener) {
        post("aboutUs", listener, "type", type);
    }

    public static void getJoinInfo(int id, OnCallBackListener listener) {
        // The int id goes out as its decimal string.
        post("getJoinInfo", listener, "id", id);
    }

    public static void join(String name, String idcard, String edulevel, String schoolspec, String address, String phone, String telphone, String mobile, String email, String company, String probleminfo, String companyvalue, String companydevelopment, String yourvalue, String workplan, OnCallBackListener listener) {
        // Fifteen string fields, each sent under the same name as its parameter; any null one
        // becomes a null map value rather than the text "null".
        post("join", listener, "name", name, "idcard", idcard, "edulevel", edulevel, "schoolspec", schoolspec, "address", address, "phone", phone, "telphone", telphone, "mobile", mobile, "email", email, "company", company, "probleminfo", probleminfo, "companyvalue", companyvalue, "companydevelopment", companydevelopment, "yourvalue", yourvalue, "workplan", workplan);
    }

    public static void newsCenter(int page, int size, int type, OnCallBackListener listener) {
        // All three ints always go out, e.g. page 1, size 10, type 0 sends page=1, size=10, type=0
        // alongside memberId.
        post("newsCenter", listener, "page", page, "size", size, "type", type);
    }

    public static void marketCenter(OnCallBackListener listener) {
        post("marketCenter", listener);
    }

    public static void marketInfo(String markId, OnCallBackListener listener) {
        // markId is a string id passed through unchanged.
        post("marketInfo", listener, "markId", markId);
    }

    // market
    public static void getProductCategoryBanner(OnCallBackListener listener) {
        post("getProductCategoryBanner", listener);
    }

    public static void getCategory(OnCallBackListener listener) {
        post("getCategory", listener);
    }

    public static void getTel(OnCallBackListener listener) {
        post("getTel", listener);
    }

    public static void getInfo(String productId, String cityID, String houseID, OnCallBackListener listener) {
        // The map keys are these literal names, so changing the case of cityID or houseID changes
        // the field the server receives.
        post("getInfo", listener, "productId", productId, "cityID", cityID, "houseID", houseID);
    }

    public static void getComment(String productId, int page, int size, OnCallBackListener listener) {
        // Uses the same page and size fields as newsCenter.
        post("getComment", listener, "productId", productId, "page", page, "size", size);
    }

    public static void collectPro(String productId, OnCallBackListener listener) {
        post("collectPro", listener, "productId", productId);
    }

    public static void saveCart(String houseID, String specID, int number, OnCallBackListener listener) {
        // number is an int quantity sent as a decimal string; houseID and specID are strings.
        post("saveCart", listener, "houseID", houseID, "specID", specID, "number", number);
    }

    public static void getProDetail(String productId, OnCallBackListener listener) {
        post("getProDetail", listener, "productId", productId);
    }

    public static void getCoupon(OnCallBackListener listener) {
        post("getCoupon", listener);
    }

    public static void queryProduct(String keyword, int page, int size, int sale, int price, int isDist, int discount, OnCallBackListener listener) {
        // Every filter is sent on each call, zeros included, since ints cannot be null; keyword is
        // the only field here that can be null.
        post("queryProduct", listener, "keyword", keyword, "page", page, "size", size, "sale", sale, "price", price, "isDist", isDist, "discount", discount);
    }

    public static void getList(String cateID, int page, int size, int sale, int price, int isDist, int discount, OnCallBackListener listener) {
        // The same paging and filter fields as queryProduct, with cateID in place of keyword.
        post("getList", listener, "cateID", cateID, "page", page, "size", size, "sale", sale, "price", price, "isDist", isDist, "discount", discount);
    }

    public static void getCart(OnCallBackListener listener) {
        post("getCart", listener);
    }

    public static void updateCart(String cartIds, String quantities, int type, OnCallBackListener listener) {
        // cartIds and quantities are each one string, so several ids or amounts must be joined by
        // the caller before this call.
        post("updateCart", listener, "cartIds", cartIds, "quantities", quantities, "type", type);
    }

    public static void getAddressList(OnCallBackListener listener) {
        post("getAddressList", listener);
    }

    public static void getLogistic(OnCallBackListener listener) {
        post("getLogistic", listener);
    }

    public static void getPayment(OnCallBackListener listener) {
        post("getPayment", listener);
    }

    public static void saveOrder(String cartIds, String addressId, String code, String logisticID, String couponId, String remark, String payPassword, OnCallBackListener listener) {
        // All seven fields are strings passed through unchanged, payPassword among them.
        post("saveOrder", listener, "cartIds", cartIds, "addressId", addressId, "code", code, "logisticID", logisticID, "couponId", couponId, "remark", remark, "payPassword", payPassword);
    }

    public static void isSetPay(OnCallBackListener listener) {
        post("isSetPay", listener);
    }

    // personal centre
    public static void getBaseInfo(OnCallBackListener listener) {
        post("getBaseInfo", listener);
    }

    public static void saveHeadImg(String image, String suffix, OnCallBackListener listener) {
        // image and suffix are sent as plain string fields; any encoding of the picture is done
        // before this call.
        post("saveHeadImg", listener, "image", image, "suffix", suffix);
    }

    public static void saveInfo(String name, int sex, String job, String birth, String city, OnCallBackListener listener) {
        // sex is the only int field; it is sent as its decimal string.
        post("saveInfo", listener, "name", name, "sex", sex, "job", job, "birth", birth, "city", city);
    }

    public static void bindSerial(String serial, OnCallBackListener listener) {
        post("bindSerial", listener, "serial", serial);
    }

    public static void getEmailVerify(String email, OnCallBackListener listener) {
        post("getEmailVerify", listener, "email", email);
    }

    public static void bindEmail(String email, String verify, OnCallBackListener listener) {
        post("bindEmail", listener, "email", email, "verify", verify);
    }

    public static void getProfession(String status, OnCallBackListener listener) {
        post("getProfession", listener, "status", status);
    }

    public static void delAddress(String addressId, OnCallBackListener listener) {
        post("delAddress", listener, "addressId", addressId);
    }

    public static void setAddressStatus(String addressId, OnCallBackListener listener) {
        post("setAddressStatus", listener, "addressId", addressId);
    }

    public static void saveAddress(String region, String address, String name, String zipCode, String phone, OnCallBackListener listener) {
        // Five string fields; updateAddress sends the same five with addressId in front.
        post("saveAddress", listener, "region", region, "address", address, "name", name, "zipCode", zipCode, "phone", phone);
    }

    public static void updateAddress(String addressId, String region, String address, String name, String zipCode, String phone, OnCallBackListener listener) {
        post("updateAddress", listener, "addressId", addressId, "region", region, "address", address, "name", name, "zipCode", zipCode, "phone", phone);
    }

    public static void updateLoginPwd(String phone, String oldPassword, String newPassword, OnCallBackListener listener) {
        // Unlike updatePayPwd, this call also sends phone with the old and new passwords.
        post("updateLoginPwd", listener, "phone", phone, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static void updatePayPwd(String oldPassword, String newPassword, OnCallBackListener listener) {
        post("updatePayPwd", listener, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static void getSetPayPwd(OnCallBackListener listener) {
        post("getSetPayPwd", listener);
    }

    public static void getBackPayPwd(OnCallBackListener listener) {
        post("getBackPayPwd", listener);
    }

    public static void setPayPwd(String verify, String payPassword, OnCallBackListener listener) {
        // setPayPwd and findBackPayPwd send the same two fields to different endpoints.
        post("setPayPwd", listener, "verify", verify, "payPassword", payPassword);
    }

    public static void findBackPayPwd(String verify, String payPassword, OnCallBackListener listener) {
        post("findBackPayPwd", listener, "verify", verify, "payPassword", payPassword);
    }

    public static void getCode(String phone, OnCallBackListener listener) {
        post("getCode", listener, "phone", phone);
    }

    public static void bindPhone(String phone, String verify, OnCallBackListener listener) {
        post("bindPhone", listener, "phone", phone, "verify", verify);
    }

    public static void saveBodyInfo(String height, String weight, OnCallBackListener listener) {
        post("saveBodyInfo", listener, "height", height, "weight", weight);
    }

    public static void getRecordInfo(int date, OnCallBackListener listener) {
        // date is an int here, while saveSprorts and saveBike take their day as a string.
        post("getRecordInfo", listener, "date", date);
    }

    public static void getPKInfo(String type, String timeType, OnCallBackListener listener) {
        post("getPKInfo", listener, "type", type, "timeType", timeType);
    }

    public static void getCollection(int page, int size, OnCallBackListener listener) {
        post("getCollection", listener, "page", page, "size", size);
    }

    public static void getMessage(int state, int page, int size, OnCallBackListener listener) {
        // state is an int sent alongside the page and size fields.
        post("getMessage", listener, "state", state, "page", page, "size", size);
    }

    public static void setReadStatus(String messageID, OnCallBackListener listener) {
        post("setReadStatus", listener, "messageID", messageID);
    }

    public static void acceptRequest(String messageID, OnCallBackListener listener) {
        post("acceptRequest", listener, "messageID", messageID);
    }

    public static void deleteMessage(String messageID, OnCallBackListener listener) {
        post("deleteMessage", listener, "messageID", messageID);
    }

    public static void addFriends(String phone, OnCallBackListener listener) {
        post("addFriends", listener, "phone", phone);
    }

    public static void getFriendsList(int page, int size, OnCallBackListener listener) {
        post("getFriendsList", listener, "page", page, "size", size);
    }

    public static void getFriendsTop(int type, OnCallBackListener listener) {
        post("getFriendsTop", listener, "type", type);
    }

    public static void share(int type, String title, String content, String url, OnCallBackListener listener) {
        // type is an int, and url is sent as an ordinary form field, not used as the request
        // target.
        post("share", listener, "type", type, "title", title, "content", content, "url", url);
    }

    public static void complaint(String content, OnCallBackListener listener) {
        post("complaint", listener, "content", content);
    }

    // orders and wallet
    public static void getOrderList(int type, OnCallBackListener listener) {
        post("getOrderList", listener, "type", type);
    }

    public static void orderReturnList(OnCallBackListener listener) {
        post("orderReturnList", listener);
    }

    public static void payOrder(String orderID, String code, String payPassword, OnCallBackListener listener) {
        // Sends the same code and payPassword fields as saveOrder, but for an existing orderID.
        post("payOrder", listener, "orderID", orderID, "code", code, "payPassword", payPassword);
    }

    public static void reminderDelivery(String orderID, OnCallBackListener listener) {
        post("reminderDelivery", listener, "orderID", orderID);
    }

    public static void confirmGetPro(String orderID, OnCallBackListener listener) {
        post("confirmGetPro", listener, "orderID", orderID);
    }

    public static void getProductList(String orderID, OnCallBackListener listener) {
        post("getProductList", listener, "orderID", orderID);
    }

    public static void saveRefund(String orderID, String specProID, String reason, String picture, String suffix, OnCallBackListener listener) {
        // saveRefund and saveReplace send the same five fields to different endpoints.
        post("saveRefund", listener, "orderID", orderID, "specProID", specProID, "reason", reason, "picture", picture, "suffix", suffix);
    }

    public static void saveReplace(String orderID, String specProID, String reason, String picture, String suffix, OnCallBackListener listener) {
        post("saveReplace", listener, "orderID", orderID, "specProID", specProID, "reason", reason, "picture", picture, "suffix", suffix);
    }

    public static void commentProduct(String orderID, String proID, String specProID, int score, String price, String content, OnCallBackListener listener) {
        // score is an int while price is a string, so price is sent in whatever form the caller
        // gives it.
        post("commentProduct", listener, "orderID", orderID, "proID", proID, "specProID", specProID, "score", score, "price", price, "content", content);
    }

    public static void checkLogistic(String orderID, OnCallBackListener listener) {
        post("checkLogistic", listener, "orderID", orderID);
    }

    public static void saveRefundInfo(String returnId, String companyName, String companyNo, OnCallBackListener listener) {
        post("saveRefundInfo", listener, "returnId", returnId, "companyName", companyName, "companyNo", companyNo);
    }

    public static void getWallet(OnCallBackListener listener) {
        post("getWallet", listener);
    }

    public static void getCardList(OnCallBackListener listener) {
        post("getCardList", listener);
    }

    public static void bindBankcard(String card, String name, String phone, String idCard, OnCallBackListener listener) {
        post("bindBankcard", listener, "card", card, "name", name, "phone", phone, "idCard", idCard);
    }

    public static void queryCard(String cardID, OnCallBackListener listener) {
        post("queryCard", listener, "cardID", cardID);
    }

    public static void drawMoney(String cardID, String amount, String payPassword, OnCallBackListener listener) {
        // amount is a string, so no number formatting happens here; e.g. "10.00" reaches the
        // server as written.
        post("drawMoney", listener, "cardID", cardID, "amount", amount, "payPassword", payPassword);
    }

    public static void recharge(String cardID, String amount, OnCallBackListener listener) {
        post("recharge", listener, "cardID", cardID, "amount", amount);
    }

    // control centre and sports
    public static void getBin(OnCallBackListener listener) {
        post("getBin", listener);
    }

    public static void getSprortsDay(OnCallBackListener listener) {
        // The literal is the URL path, so getSprortsDay and saveSprorts must keep this exact
        // spelling or a different endpoint is called.
        post("getSprortsDay", listener);
    }

    public static void getBikeDay(OnCallBackListener listener) {
        post("getBikeDay", listener);
    }

    public static void saveSprorts(String num, String day, OnCallBackListener listener) {
        post("saveSprorts", listener, "num", num, "day", day);
    }

    public static void saveBike(String num, String day, OnCallBackListener listener) {
        post("saveBike", listener, "num", num, "day", day);
    }

    public static void bikeAward(OnCallBackListener listener) {
        post("bikeAward", listener);
    }

    public static void getTask(int type, OnCallBackListener listener) {
        // type is an int sent as its decimal string.
        post("getTask", listener, "type", type);
    }

    public static void addTask(String taskId, OnCallBackListener listener) {
        post("addTask", listener, "taskId", taskId);
    }

    public static void getMemberTask(OnCallBackListener listener) {
        post("getMemberTask", listener);
    }

    public static void deleteMemberTask(String memberTaskId, OnCallBackListener listener) {
        post("deleteMemberTask", listener, "memberTaskId", memberTaskId);
    }

    public static void getRemindStatus(OnCallBackListener listener) {
        post("getRemindStatus", listener);
    }

    public static void setRemind(boolean stepRemind, boolean bikeRemind, OnCallBackListener listener) {
        // Both flags become "1" or "0", e.g. (true, false) sends stepRemind=1 and bikeRemind=0.
        post("setRemind", listener, "stepRemind", stepRemind, "bikeRemind", bikeRemind);
    }
}
