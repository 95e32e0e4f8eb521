/*
 * Stand-in backend: the control centre and sports calls of the app (see StubServer). Seeded from
 * data/control.json: the massage chair's firmware (version and file, served here), the motion tasks
 * on offer and the bike assignment's rule and targets. Per member it keeps the sports data the app
 * uploads (per day, per two-hour slot), the tasks taken and the reminder switches; task progress and
 * the assignment are worked out from the uploaded data.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Bean.AssignmentBean;
import com.dorrivex.Interface.Bean.MotionTaskBean;
import com.dorrivex.Interface.Bean.RemindStatusBean;
import com.dorrivex.Interface.Bean.SprortsDayBean;
import com.dorrivex.Interface.Bean.TaskBean;
import com.dorrivex.Interface.Bean.UpdateFileBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import static com.dorrivex.stub.StubServer.need;

public class ControlApi {
    static final String NO_TASK = "没有该任务";
    static final String TASK_TAKEN = "该任务已添加";
    static final String BAD_DATA = "数据格式错误";
    static JsonObject seed;

    static void register(StubServer s) {
        seed = StubServer.data("control.json").getAsJsonObject();
        JsonObject firmware = seed.getAsJsonObject("firmware");
        UpdateFileBean bin = new UpdateFileBean();
        bin.version = firmware.get("version").getAsString();
        bin.link = s.file("control_firmware_" + bin.version + ".bin", StubServer.bytes(firmware.get("file").getAsString()));

        s.api("getBin", p -> bin);
        s.api("saveSprorts", p -> save(Member.of(p).stepDays, p));
        s.api("saveBike", p -> save(Member.of(p).bikeDays, p));
        s.api("getSprortsDay", p -> day(Member.of(p).stepDays));
        s.api("getBikeDay", p -> day(Member.of(p).bikeDays));
        s.api("bikeAward", p -> {
            Member m = Member.of(p);
            JsonObject a = seed.getAsJsonObject("assignment");
            AssignmentBean bean = new AssignmentBean();
            bean.rule = a.get("rule").getAsString();
            bean.total = a.get("total").getAsInt();
            for (Map<String, float[]> slots : m.bikeDays.values()) bean.finish += (int) sum(slots, 0);
            bean.today = new AssignmentBean.Day();
            bean.today.obj = a.get("daily").getAsInt();
            bean.today.distance = (int) sum(m.bikeDays.get(LocalDate.now().toString()), 0);
            bean.tomorrow = new AssignmentBean.Day();
            bean.tomorrow.obj = bean.today.obj + Math.max(0, bean.today.obj - bean.today.distance);
            return bean;
        });
        s.api("getTask", p -> {
            int type = Integer.parseInt(need(p, "type"));
            ArrayList<TaskBean> tasks = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                TaskBean t = StubServer.GSON.fromJson(e, TaskBean.class);
                if (t.type == type) tasks.add(t);
            }
            return tasks;
        });
        s.api("addTask", p -> {
            Member m = Member.of(p);
            String taskId = need(p, "taskId");
            if (m.taskIds.containsValue(taskId)) throw new StubServer.Fail("4002", TASK_TAKEN);
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                TaskBean t = StubServer.GSON.fromJson(e, TaskBean.class);
                if (t.taskId.equals(taskId)) {
                    MotionTaskBean mt = new MotionTaskBean();
                    mt.memberTaksId = String.valueOf(++m.lastTaskId);
                    m.taskIds.put(mt.memberTaksId, taskId);
                    mt.type = t.type;
                    mt.step = t.step;
                    mt.timeout = t.timeout;
                    m.tasks.add(mt);
                    return "";
                }
            }
            throw new StubServer.Fail("4001", NO_TASK);
        });
        s.api("getMemberTask", p -> {
            Member m = Member.of(p);
            String today = LocalDate.now().toString();
            int steps = Math.round(sum(m.stepDays.get(today), 0) / seed.get("stepLength").getAsFloat());
            int minutes = (int) (sum(m.bikeDays.get(today), 0) / seed.get("bikeMetresPerMinute").getAsFloat());
            for (MotionTaskBean t : m.tasks) t.runNum = t.type == TaskBean.TYPE_PEDOMETER ? steps : minutes;
            return m.tasks;
        });
        s.api("deleteMemberTask", p -> {
            Member m = Member.of(p);
            String id = need(p, "memberTaskId");
            if (!m.tasks.removeIf(t -> id.equals(t.memberTaksId))) throw new StubServer.Fail("4001", NO_TASK);
            m.taskIds.remove(id);
            return "";
        });
        s.api("getRemindStatus", p -> {
            Member m = Member.of(p);
            RemindStatusBean r = new RemindStatusBean();
            r.stepRemind = m.stepRemind;
            r.bikeRemind = m.bikeRemind;
            return r;
        });
        s.api("setRemind", p -> {
            Member m = Member.of(p);
            m.stepRemind = "1".equals(need(p, "stepRemind")) ? 1 : 0;
            m.bikeRemind = "1".equals(need(p, "bikeRemind")) ? 1 : 0;
            return "";
        });
    }

    /** Stores one day's upload {slot: {runNum, calorie}}; the slots sent replace those kept. */
    private static String save(Map<String, Map<String, float[]>> days, Map<String, String> p) throws StubServer.Fail {
        String day = need(p, "day");
        JsonObject num;
        try {
            LocalDate.parse(day);
            num = JsonParser.parseString(need(p, "num")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubServer.Fail("1001", BAD_DATA);
        }
        Map<String, float[]> slots = days.computeIfAbsent(day, k -> new TreeMap<>());
        for (String slot : num.keySet()) {
            JsonObject v = num.getAsJsonObject(slot);
            slots.put(slot, new float[]{v.get("runNum").getAsFloat(), v.get("calorie").getAsFloat()});
        }
        return "";
    }

    /** Today's slots as SprortsDayBean, timeBuck being the slot. */
    private static ArrayList<SprortsDayBean> day(Map<String, Map<String, float[]>> days) {
        ArrayList<SprortsDayBean> list = new ArrayList<>();
        Map<String, float[]> slots = days.get(LocalDate.now().toString());
        if (slots != null) for (Map.Entry<String, float[]> e : slots.entrySet()) {
            SprortsDayBean b = new SprortsDayBean();
            b.timeBuck = e.getKey();
            b.runNum = e.getValue()[0];
            b.calorie = e.getValue()[1];
            list.add(b);
        }
        return list;
    }

    private static float sum(Map<String, float[]> slots, int index) {
        float sum = 0;
        if (slots != null) for (float[] v : slots.values()) sum += v[index];
        return sum;
    }
}
