/*
 * Stand-in backend: the personal-centre calls of the app (see StubServer): profile and avatar,
 * phone, e-mail and serial bindings, addresses, login and pay passwords, body data and the
 * sports figures read from the member's records, collection, messages, friends, shares and
 * feedback. Codes are made here and kept in Member.codes (no message is sent, nor is the code
 * handed back); the calls that use one check the code sent. Seed: data/personal.json.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.FriendsBean;
import com.dorrivex.Interface.Bean.FriendsListBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;
import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Bean.MessageListBean;
import com.dorrivex.Interface.Bean.PkBean;
import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Bean.ProfessionBean;
import com.dorrivex.Interface.Bean.RecordInfoBean;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.Bean.VerifyBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dorrivex.stub.StubServer.need;

public class PersonalApi {
    /** A message with the kind the app asks for (state 1 system, 2 friend request) and its sender. */
    public static class Message extends MessageBean {
        public transient int state;
        public transient String from;
    }

    private static final JsonObject SEED = StubServer.data("personal.json").getAsJsonObject();
    private static final List<ProfessionBean> PROFESSIONS = StubServer.GSON.fromJson(SEED.get("professions"), new TypeToken<List<ProfessionBean>>() {}.getType());
    private static final Random RANDOM = new Random();
    private static int lastId;

    static void register(StubServer s) {
        s.api("getBaseInfo", p -> {
            Member m = Member.of(p);
            BaseInfoBean b = new BaseInfoBean();
            b.nickname = m.nickname;
            b.phone = m.phone;
            b.sex = m.sex;
            b.profession = professionName(m.profession, PROFESSIONS);
            b.brith = m.birth;
            b.region = regionName(m.region);
            for (AddressBean a : m.addresses) if (a.isDefault()) b.address = a.getAddress();
            b.serial = m.serial;
            b.email = m.email;
            b.header_img = m.header_img;
            return b;
        });
        s.api("saveHeadImg", p -> {
            Member m = Member.of(p);
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(need(p, "image"));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail("3001", "图片格式错误");
            }
            HeaderImgBean h = new HeaderImgBean();
            h.header_img = m.header_img = s.file("avatar" + m.memberId + "_" + (++lastId) + "." + need(p, "suffix"), image);
            return h;
        });
        s.api("saveInfo", p -> {
            Member m = Member.of(p);
            String job = p.get("job"), city = p.get("city"), sex = p.get("sex");
            if (job != null && professionName(job, PROFESSIONS) == null) throw new StubServer.Fail("3002", "职业不存在");
            if (city != null && regionName(city) == null) throw new StubServer.Fail("3003", "地区不存在");
            if (p.get("name") != null && !p.get("name").isEmpty()) m.nickname = p.get("name");
            if ("1".equals(sex) || "2".equals(sex)) m.sex = Integer.parseInt(sex);
            if (job != null) m.profession = job;
            if (p.get("birth") != null) m.birth = p.get("birth");
            if (city != null) m.region = city;
            return "";
        });
        s.api("getProfession", p -> PROFESSIONS);
        s.api("getCode", p -> {
            Member m = Member.of(p);
            String phone = need(p, "phone");
            if (AccountApi.byPhone(phone) != null) throw new StubServer.Fail("2001", AccountApi.REGISTERED);
            return code(m, "phone:" + phone);
        });
        s.api("bindPhone", p -> {
            Member m = Member.of(p);
            String phone = need(p, "phone");
            checkCode(m, "phone:" + phone, p);
            m.phone = phone;
            return "";
        });
        s.api("getEmailVerify", p -> {
            Member m = Member.of(p);
            String email = need(p, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.Fail("3004", "邮箱格式错误");
            return code(m, "email:" + email);
        });
        s.api("bindEmail", p -> {
            Member m = Member.of(p);
            String email = need(p, "email");
            checkCode(m, "email:" + email, p);
            m.email = email;
            return "";
        });
        s.api("bindSerial", p -> {
            Member m = Member.of(p);
            String serial = need(p, "serial");
            boolean known = false;
            for (JsonElement e : SEED.getAsJsonArray("serials")) known |= e.getAsString().equals(serial);
            if (!known) throw new StubServer.Fail("3005", "序列号无效");
            for (Member o : Member.ALL.values())
                if (serial.equals(o.serial)) throw new StubServer.Fail("3006", "序列号已被绑定");
            m.serial = serial;
            return "";
        });

        s.api("getAddressList", p -> Member.of(p).addresses);
        s.api("saveAddress", p -> {
            Member m = Member.of(p);
            AddressBean a = address(new AddressBean(), p);
            a.addressId = String.valueOf(++lastId);
            a.setDefault(m.addresses.isEmpty());
            m.addresses.add(a);
            return "";
        });
        s.api("updateAddress", p -> {
            address(address(Member.of(p), p), p);
            return "";
        });
        s.api("delAddress", p -> {
            Member m = Member.of(p);
            AddressBean a = address(m, p);
            m.addresses.remove(a);
            if (a.isDefault() && !m.addresses.isEmpty()) m.addresses.get(0).setDefault(true);
            return "";
        });
        s.api("setAddressStatus", p -> {
            Member m = Member.of(p);
            AddressBean a = address(m, p);
            for (AddressBean o : m.addresses) o.setDefault(o == a);
            return "";
        });

        s.api("updateLoginPwd", p -> {
            Member m = Member.of(p);
            if (!need(p, "phone").equals(m.phone)) throw new StubServer.Fail("3007", "手机号与账号不符");
            if (!need(p, "oldPassword").equals(m.password)) throw new StubServer.Fail("2003", AccountApi.WRONG_PASSWORD);
            String password = need(p, "newPassword");
            if (!password.matches("[0-9a-zA-Z]{6,16}")) throw new StubServer.Fail("3008", "密码只能有6~16位由数字、大小写字母组成");
            m.password = password;
            return "";
        });
        s.api("getSetPayPwd", p -> {
            Member m = Member.of(p);
            if (m.payPassword != null) throw new StubServer.Fail("3009", "已设置支付密码");
            return code(m, "pay");
        });
        s.api("getBackPayPwd", p -> {
            Member m = Member.of(p);
            if (m.payPassword == null) throw new StubServer.Fail("3010", "未设置支付密码");
            return code(m, "pay");
        });
        s.api("setPayPwd", p -> {
            Member m = Member.of(p);
            if (m.payPassword != null) throw new StubServer.Fail("3009", "已设置支付密码");
            String password = payPassword(p, "payPassword");
            checkCode(m, "pay", p);
            m.payPassword = password;
            return "";
        });
        s.api("findBackPayPwd", p -> {
            Member m = Member.of(p);
            String password = payPassword(p, "payPassword");
            checkCode(m, "pay", p);
            m.payPassword = password;
            return "";
        });
        s.api("updatePayPwd", p -> {
            Member m = Member.of(p);
            if (m.payPassword == null) throw new StubServer.Fail("3010", "未设置支付密码");
            if (!m.payPassword.equals(need(p, "oldPassword"))) throw new StubServer.Fail("3011", "支付密码错误");
            m.payPassword = payPassword(p, "newPassword");
            return "";
        });

        s.api("saveBodyInfo", p -> {
            Member m = Member.of(p);
            try {
                float h = Float.parseFloat(need(p, "height")), w = Float.parseFloat(need(p, "weight"));
                if (h <= 0 || w <= 0) throw new NumberFormatException();
                m.height = h;
                m.weight = w;
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("3012", "身高体重格式错误");
            }
            return "";
        });
        s.api("getRecordInfo", p -> {
            Member m = Member.of(p);
            String since = since(need(p, "date"));
            RecordInfoBean r = new RecordInfoBean();
            r.step = r.new Step();
            r.bike = r.new Bike();
            r.step.runNum = steps(m, since);
            r.step.calorie = sum(m.stepDays, since, 1);
            r.bike.timeout = bikeMinutes(m, since);
            r.bike.calorie = sum(m.bikeDays, since, 1);
            r.weight = m.weight;
            r.height = m.height;
            return r;
        });
        s.api("getPKInfo", p -> {
            Member m = Member.of(p);
            boolean run = "1".equals(need(p, "type"));
            String since = since(need(p, "timeType"));
            float mine = run ? steps(m, since) : bikeMinutes(m, since), best = 0;
            int others = 0, beaten = 0;
            for (Member o : Member.ALL.values()) {
                if (o == m) continue;
                float theirs = run ? steps(o, since) : bikeMinutes(o, since);
                others++;
                if (theirs < mine) beaten++;
                best = Math.max(best, theirs);
            }
            PkBean b = new PkBean();
            b.percent = others == 0 ? 1 : (float) beaten / others;
            if (run) {
                b.runNum = String.valueOf((int) mine);
                b.step = String.valueOf((int) best);
            } else {
                b.timeout = String.valueOf((int) mine);
                b.bike = String.valueOf((int) best);
            }
            return b;
        });

        s.api("getCollection", p -> {
            List<String> ids = new ArrayList<>(Member.of(p).collections);
            Collections.reverse(ids);
            ProductListBean b = new ProductListBean();
            b.list = new ArrayList<>();
            for (String id : slice(ids, page(p), size(p))) b.list.add(MarketApi.productBean(id));
            b.totalPage = pages(ids.size(), size(p));
            return b;
        });

        s.api("getMessage", p -> {
            Member m = Member.of(p);
            int state = Integer.parseInt(need(p, "state"));
            List<MessageBean> mine = new ArrayList<>();
            for (Message msg : m.messages) if (msg.state == state) mine.add(msg);
            MessageListBean b = new MessageListBean();
            b.list = new ArrayList<>(slice(mine, page(p), size(p)));
            b.totalPage = pages(mine.size(), size(p));
            return b;
        });
        s.api("setReadStatus", p -> {
            message(Member.of(p), p).readStatus = 1;
            return "";
        });
        s.api("acceptRequest", p -> {
            Member m = Member.of(p);
            Message msg = message(m, p);
            if (msg.state != 2 || msg.addStatus != 0) throw new StubServer.Fail("3013", "该请求已处理");
            Member from = Member.ALL.get(msg.from);
            if (from == null) throw new StubServer.Fail("3014", "该用户不存在");
            msg.addStatus = 1;
            msg.readStatus = 1;
            if (!m.friends.contains(from.memberId)) m.friends.add(from.memberId);
            if (!from.friends.contains(m.memberId)) from.friends.add(m.memberId);
            from.messages.add(0, message(1, "圈友消息", m.nickname + " 已接受你的圈友请求", m));
            return "";
        });
        s.api("deleteMessage", p -> {
            Member m = Member.of(p);
            m.messages.remove(message(m, p));
            return "";
        });

        s.api("addFriends", p -> {
            Member m = Member.of(p);
            Member o = AccountApi.byPhone(need(p, "phone"));
            if (o == null) throw new StubServer.Fail("2002", AccountApi.NOT_REGISTERED);
            if (o == m) throw new StubServer.Fail("3015", "不能添加自己为圈友");
            if (m.friends.contains(o.memberId)) throw new StubServer.Fail("3016", "已是圈友");
            for (Message msg : o.messages)
                if (msg.state == 2 && msg.addStatus == 0 && m.memberId.equals(msg.from)) throw new StubServer.Fail("3017", "已发送过请求");
            o.messages.add(0, message(2, "圈友请求", m.nickname + " 请求添加你为圈友", m));
            return "";
        });
        s.api("getFriendsList", p -> {
            List<FriendsBean> all = new ArrayList<>();
            for (String id : Member.of(p).friends) {
                Member o = Member.ALL.get(id);
                FriendsBean f = new FriendsBean();
                f.nickname = o.nickname;
                f.header_img = o.header_img;
                all.add(f);
            }
            FriendsListBean b = new FriendsListBean();
            b.list = new ArrayList<>(slice(all, page(p), size(p)));
            b.totalPage = pages(all.size(), size(p));
            return b;
        });
        s.api("getFriendsTop", p -> {
            Member m = Member.of(p);
            boolean run = "1".equals(need(p, "type"));
            String today = since("1");
            List<Member> members = new ArrayList<>();
            members.add(m);
            for (String id : m.friends) members.add(Member.ALL.get(id));
            ArrayList<TopBean> top = new ArrayList<>();
            for (Member o : members) {
                TopBean t = new TopBean();
                t.nickname = o.nickname;
                t.header_img = o.header_img;
                t.runNum = (int) steps(o, today);
                t.timeout = (int) bikeMinutes(o, today);
                top.add(t);
            }
            top.sort((a, b) -> run ? b.runNum - a.runNum : b.timeout - a.timeout);
            return top;
        });

        s.api("share", p -> {
            Member m = Member.of(p);
            need(p, "type");
            m.shares.add(need(p, "content"));
            return "";
        });
        s.api("complaint", p -> {
            Member.of(p).feedback.add(need(p, "content"));
            return "";
        });
    }

    /** The messages a new member starts with. */
    static List<Message> welcome() {
        List<Message> list = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("welcome"))
            list.add(message(1, e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject().get("content").getAsString(), null));
        return list;
    }

    private static Message message(int state, String title, String content, Member from) {
        Message msg = new Message();
        msg.messageID = String.valueOf(++lastId);
        msg.state = state;
        msg.title = title;
        msg.content = content;
        msg.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        if (from != null) {
            msg.from = from.memberId;
            msg.header_img = from.header_img;
        }
        return msg;
    }

    private static Message message(Member m, Map<String, String> p) throws StubServer.Fail {
        String id = need(p, "messageID");
        for (Message msg : m.messages) if (msg.messageID.equals(id)) return msg;
        throw new StubServer.Fail("3018", "消息不存在");
    }

    private static AddressBean address(Member m, Map<String, String> p) throws StubServer.Fail {
        String id = need(p, "addressId");
        for (AddressBean a : m.addresses) if (a.addressId.equals(id)) return a;
        throw new StubServer.Fail("3019", "地址不存在");
    }

    /** Fills an address from the form: region is an id, address the street. */
    private static AddressBean address(AddressBean a, Map<String, String> p) throws StubServer.Fail {
        String region = need(p, "region"), name = regionName(region), street = need(p, "address"), consignee = need(p, "name"),
                zip = need(p, "zipCode"), phone = need(p, "phone");
        if (name == null) throw new StubServer.Fail("3003", "地区不存在");
        if (!phone.matches("1[3-9]\\d{9}")) throw new StubServer.Fail("3020", "手机号格式不正确");
        a.region = region;
        a.address = name;
        a.StreetAddress = street;
        a.name = consignee;
        a.zipCode = zip;
        a.phone = phone;
        return a;
    }

    private static VerifyBean code(Member m, String key) {
        m.codes.put(key, String.format("%06d", RANDOM.nextInt(1000000)));
        return new VerifyBean();
    }

    /** The code sent must be the last one made for the key; it is used up. */
    private static void checkCode(Member m, String key, Map<String, String> p) throws StubServer.Fail {
        if (!need(p, "verify").equals(m.codes.get(key))) throw new StubServer.Fail("2004", AccountApi.WRONG_VERIFY);
        m.codes.remove(key);
    }

    private static String payPassword(Map<String, String> p, String key) throws StubServer.Fail {
        String password = need(p, key);
        if (!password.matches("\\d{6}")) throw new StubServer.Fail("3021", "支付密码须为6位数字");
        return password;
    }

    /** The names of a region and its parents, as the app's city picker joins them ("省 市 区"). */
    private static String regionName(String id) {
        JsonObject regions = SEED.getAsJsonObject("regions");
        if (id == null || !regions.has(id)) return null;
        String name = regions.getAsJsonArray(id).get(0).getAsString(), parent = regions.getAsJsonArray(id).get(1).getAsString();
        return regions.has(parent) ? regionName(parent) + " " + name : name;
    }

    private static String professionName(String id, List<ProfessionBean> list) {
        if (id == null || list == null) return null;
        for (ProfessionBean b : list) {
            if (id.equals(b.ProfessionID)) return b.ProfessionName;
            String name = professionName(id, b.child);
            if (name != null) return name;
        }
        return null;
    }

    /** Steps since a day, from the mileage the app uploads (kept by ControlApi), as ControlApi counts them. */
    static float steps(Member m, String since) {
        return Math.round(sum(m.stepDays, since, 0) / ControlApi.seed.get("stepLength").getAsFloat());
    }

    /** Minutes on the exercise bike since a day, from its uploaded mileage, as ControlApi counts them. */
    static float bikeMinutes(Member m, String since) {
        return (int) (sum(m.bikeDays, since, 0) / ControlApi.seed.get("bikeMetresPerMinute").getAsFloat());
    }

    /** The sum of one value (0 mileage, 1 calories) over the days from since to today. */
    static float sum(Map<String, Map<String, float[]>> days, String since, int index) {
        float sum = 0;
        String today = since("1");
        for (Map.Entry<String, Map<String, float[]>> day : days.entrySet())
            if (day.getKey().compareTo(since) >= 0 && day.getKey().compareTo(today) <= 0)
                for (float[] v : day.getValue().values()) sum += v[index];
        return sum;
    }

    /** The first day ("yyyy-MM-dd") of a period: 1 today, 2 this month. */
    static String since(String period) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return "2".equals(period) ? today.substring(0, 8) + "01" : today;
    }

    static int page(Map<String, String> p) throws StubServer.Fail {
        int page = Integer.parseInt(need(p, "page"));
        if (page < 1) throw new StubServer.Fail("1003", "page must be 1 or more");
        return page;
    }

    static int size(Map<String, String> p) throws StubServer.Fail {
        int size = Integer.parseInt(need(p, "size"));
        if (size < 1) throw new StubServer.Fail("1003", "size must be 1 or more");
        return size;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }
}
