/*
 * Part of the backend stand-in (see BackendStandIn): work reports (and the projects' progress
 * posts, type 2, which ProjectApi saves in the same table), comments and likes with the
 * news they make for the people concerned, the schedule (work plans, their participants'
 * answers) and its notifications, and the new-news counts of both.
 */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class WorkApi {
    /** Report kinds as the feed shows them: report "0" 日报, "1" 周报, "2" 月报. */
    private static final String[] REPORTS = {"#日报#", "#周报#", "#月报#"};

    private WorkApi() {
    }

    private static Date time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            throw new BackendStandIn.Fail("时间格式不正确");
        }
    }

    private static String timeDesc(String createTime) {
        long minutes = (System.currentTimeMillis() - time(createTime).getTime()) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : createTime.substring(5, 16);
    }

    private static JSONObject person(String userId) {
        JSONObject u = Store.get("user", userId);
        JSONObject p = new JSONObject(true);
        p.put("id", userId);
        p.put("name", u == null ? "" : u.getString("name"));
        p.put("photo", u == null ? "" : u.getString("photo"));
        p.put("smallPhoto", u == null ? "" : u.getString("smallPhoto"));
        return p;
    }

    private static List<JSONObject> people(List<String> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(person(id));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(JSONObject row, String key) {
        Object v = row.get(key);
        if (v == null) {
            v = new ArrayList<String>();
            row.put(key, v);
        }
        return (List<String>) v;
    }

    private static List<String> split(String s) {
        return new ArrayList<>(new LinkedHashSet<>(CommonApi.csv(s)));
    }

    /** Newest first (ids grow with time). */
    private static List<JSONObject> newest(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject x) -> Long.parseLong(x.getString("id"))).reversed());
        return rows;
    }

    // ---- work reports ----

    /** A report as model.Active reads it, with its comments, likes and readers. */
    static JSONObject active(JSONObject w) {
        JSONObject a = person(w.getString("userId"));
        a.put("id", w.getString("id"));
        a.put("userId", w.getString("userId"));
        for (String k : new String[]{"type", "content", "createTime", "location", "latitude", "longitude", "projectId", "progress"}) {
            if (w.get(k) != null) {
                a.put(k, w.get(k));
            }
        }
        JSONObject project = Store.get("project", w.getString("projectId"));
        if (project != null) {
            a.put("projectTitle", project.getString("name"));
        }
        int report = w.getIntValue("report");
        a.put("report", w.getIntValue("type") == 1 && report >= 0 && report < 3 ? REPORTS[report] : w.getString("report"));
        a.put("timeDesc", timeDesc(w.getString("createTime")));
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject c : Store.where("comment", c -> w.getString("id").equals(c.getString("newId")))) {
            comments.add(comment(c));
        }
        a.put("comments", comments);
        a.put("likeUserList", people(ids(w, "likes")));
        a.put("readUserList", people(ids(w, "readers")));
        a.put("readUserIds", ids(w, "readers"));
        return a;
    }

    static JSONObject comment(JSONObject c) {
        JSONObject v = person(c.getString("userId"));
        v.put("id", c.getString("id"));
        v.put("newId", c.getString("newId"));
        v.put("userId", c.getString("userId"));
        v.put("targetId", c.getString("targetId"));
        v.put("targetName", c.getString("targetId").isEmpty() ? null : person(c.getString("targetId")).getString("name"));
        v.put("content", c.getString("content"));
        v.put("timeDesc", timeDesc(c.getString("createTime")));
        return v;
    }

    /** One piece of news for a user: 0 @, 1 a comment or reply, 2 a like. */
    private static void news(JSONObject w, String to, String from, int type, JSONObject c) {
        if (to.isEmpty() || to.equals(from) || Store.first("workNews", n -> to.equals(n.getString("userId"))
                && c != null && c.getString("id").equals(n.getString("commentId"))) != null) {
            return;
        }
        JSONObject n = new JSONObject(true);
        n.put("companyId", w.getString("companyId"));
        n.put("userId", to);
        n.put("fromId", from);
        n.put("newId", w.getString("id"));
        n.put("commentId", c == null ? "" : c.getString("id"));
        n.put("type", type);
        n.put("seen", false);
        Store.insert("workNews", n);
    }

    private static JSONObject newsView(JSONObject n) {
        JSONObject w = Store.get("workRecord", n.getString("newId"));
        JSONObject c = Store.get("comment", n.getString("commentId"));
        JSONObject v = c != null ? comment(c) : person(n.getString("fromId"));
        v.put("id", n.getString("id"));
        v.put("newId", n.getString("newId"));
        v.put("userId", n.getString("fromId"));
        v.put("type", n.getIntValue("type"));
        v.put("timeDesc", timeDesc(n.getString("createTime")));
        v.put("record", w.getString("content"));
        v.put("recordType", w.getIntValue("type"));
        v.put("progress", w.getString("progress"));
        return v;
    }

    private static JSONObject record(Req r, String key) {
        return Store.need("workRecord", r.p(key), "该动态已被删除");
    }

    static void deleteRecord(JSONObject w) {
        Store.table("comment").removeIf(c -> w.getString("id").equals(c.getString("newId")));
        Store.table("workNews").removeIf(n -> w.getString("id").equals(n.getString("newId")));
        Store.delete("workRecord", w.getString("id"));
    }

    // ---- schedule ----

    /** A work plan as model.Memo reads it; participants by their answer. */
    static JSONObject memo(JSONObject p) {
        JSONObject m = new JSONObject(true);
        for (String k : new String[]{"id", "userId", "content", "startTime", "endTime", "tip", "state", "createTime"}) {
            m.put(k, p.get(k));
        }
        m.put("name", person(p.getString("userId")).getString("name"));
        JSONObject answers = answers(p);
        List<String> join = new ArrayList<>(), deny = new ArrayList<>(), open = new ArrayList<>();
        for (String id : ids(p, "userIds")) {
            ("join".equals(answers.getString(id)) ? join : "deny".equals(answers.getString(id)) ? deny : open).add(id);
        }
        m.put("userIds", String.join(",", ids(p, "userIds")));
        m.put("names", names(ids(p, "userIds")));
        m.put("joinUserIds", String.join(",", join));
        m.put("joinUsers", names(join));
        m.put("unJoinUsers", names(deny));
        m.put("joinUserList", people(join));
        m.put("unJoinUserList", people(deny));
        m.put("undeterminedUserList", people(open));
        m.put("atUserList", people(ids(p, "atUserIds")));
        m.put("numberOfPeople", ids(p, "userIds").size());
        m.put("joinUserNumber", join.size());
        m.put("unJoinUserNumber", deny.size());
        m.put("undeterminedUserNumber", open.size());
        return m;
    }

    /** Each participant's answer by user id: "join" or "deny"; none yet is undetermined. */
    private static JSONObject answers(JSONObject p) {
        if (p.getJSONObject("answers") == null) {
            p.put("answers", new JSONObject());
        }
        return p.getJSONObject("answers");
    }

    private static String names(List<String> ids) {
        List<String> names = new ArrayList<>();
        for (JSONObject p : people(ids)) {
            names.add(p.getString("name"));
        }
        return String.join(",", names);
    }

    /** A schedule notification for a user (model.Notice). */
    private static void notice(JSONObject p, String to, String text) {
        JSONObject n = new JSONObject(true);
        n.put("companyId", p.getString("companyId"));
        n.put("userId", to);
        n.put("workPlanId", p.getString("id"));
        n.put("content", text);
        n.put("isRead", "0");
        Store.insert("message", n);
    }

    private static boolean takesPart(JSONObject p, String userId) {
        return userId.equals(p.getString("userId")) || ids(p, "userIds").contains(userId);
    }

    /** Saves a plan from the form (new or edited) and tells the people it names. */
    private static JSONObject savePlan(Req r, JSONObject p, String me) {
        String content = r.need("content", "请填写日程内容");
        Date start = time(r.need("startTime", "请选择开始时间"));
        if (!time(r.need("endTime", "请选择结束时间")).after(start)) {
            throw new BackendStandIn.Fail("结束时间必须大于开始时间");
        }
        boolean isNew = p.getString("id") == null;
        List<String> before = new ArrayList<>(ids(p, "userIds"));
        p.put("content", content);
        p.put("startTime", r.p("startTime"));
        p.put("endTime", r.p("endTime"));
        p.put("tip", r.i("tip", -1));
        p.put("state", r.i("state", 1));
        p.put("userIds", split(r.p("userIds")));
        p.put("atUserIds", split(r.p("atUserIds")));
        if (isNew) {
            p.put("companyId", r.companyId());
            p.put("userId", me);
            Store.insert("workPlan", p);
        }
        String name = person(me).getString("name");
        for (String id : ids(p, "userIds")) {
            if (!id.equals(me)) {
                notice(p, id, name + (before.contains(id) ? "修改了日程：" : "邀请你参加日程：") + content);
            }
        }
        for (String id : ids(p, "atUserIds")) {
            if (!id.equals(me) && !ids(p, "userIds").contains(id)) {
                notice(p, id, name + "在日程中提到了你：" + content);
            }
        }
        return p;
    }

    private static JSONObject plan(Req r, String key) {
        return Store.need("workPlan", r.p(key), "该日程已被删除");
    }

    private static JSONObject answer(Req r, String answer, String word) {
        JSONObject p = plan(r, "workPlanId");
        String me = r.user().getString("id");
        if (!ids(p, "userIds").contains(me)) {
            throw new BackendStandIn.Fail("你不是该日程的参与人");
        }
        answers(p).put(me, answer);
        notice(p, p.getString("userId"), person(me).getString("name") + word + p.getString("content"));
        return null;
    }

    static void install() {
        on("/phone/workRecord/getList.action", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : r.page(newest(Store.where("workRecord", w -> r.companyId().equals(w.getString("companyId")))))) {
                out.add(active(w));
            }
            return out;
        });
        on("/phone/workRecord/personalList.action", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : r.page(newest(Store.where("workRecord", w -> r.companyId().equals(w.getString("companyId"))
                    && r.p("userId").equals(w.getString("userId")) && r.p("type").equals(w.getString("type")))))) {
                out.add(active(w));
            }
            return out;
        });
        on("/phone/workRecord/getById.action", r -> {
            List<JSONObject> out = new ArrayList<>();
            out.add(active(record(r, "id")));
            return out;
        });
        on("/phone/workRecord/save.action", r -> {
            JSONObject w = new JSONObject(true);
            w.put("companyId", r.companyId());
            w.put("userId", r.user().getString("id"));
            w.put("type", 1);
            w.put("content", r.need("content", "请填写内容"));
            w.put("report", r.p("report").isEmpty() ? "0" : r.p("report"));
            w.put("location", "");
            Store.insert("workRecord", w);
            return null;
        });
        on("/phone/workRecord/clickLike.action", r -> {
            JSONObject w = record(r, "id");
            String me = r.user().getString("id");
            if (ids(w, "likes").remove(me)) {
                Store.table("workNews").removeIf(n -> w.getString("id").equals(n.getString("newId"))
                        && me.equals(n.getString("fromId")) && n.getIntValue("type") == 2);
            } else {
                ids(w, "likes").add(me);
                news(w, w.getString("userId"), me, 2, null);
            }
            return null;
        });
        on("/phone/workRecord/readById.action", r -> {
            List<String> readers = ids(record(r, "id"), "readers");
            if (!readers.contains(r.user().getString("id"))) {
                readers.add(r.user().getString("id"));
            }
            return null;
        });
        on("/phone/workRecord/delete.action", r -> {
            JSONObject w = record(r, "id");
            if (!r.user().getString("id").equals(w.getString("userId"))) {
                throw new BackendStandIn.Fail("只能删除自己的动态");
            }
            deleteRecord(w);
            return null;
        });

        on("/phone/comment/save.action", r -> {
            JSONObject w = record(r, "newId");
            String me = r.user().getString("id");
            JSONObject c = new JSONObject(true);
            c.put("companyId", w.getString("companyId"));
            c.put("newId", w.getString("id"));
            c.put("userId", me);
            c.put("targetId", r.p("targetId"));
            c.put("content", r.need("content", "请填写评论"));
            Store.insert("comment", c);
            List<String> at = split(r.p("atUserIds"));
            for (String id : at) {
                news(w, id, me, 0, c);
            }
            news(w, r.p("targetId"), me, 1, c);
            news(w, w.getString("userId"), me, 1, c);
            return comment(c);
        });
        on("/phone/comment/delete.action", r -> {
            JSONObject c = Store.need("comment", r.p("id"), "该评论已被删除");
            if (!r.user().getString("id").equals(c.getString("userId"))) {
                throw new BackendStandIn.Fail("只能删除自己的评论");
            }
            Store.table("workNews").removeIf(n -> c.getString("id").equals(n.getString("commentId")));
            Store.delete("comment", c.getString("id"));
            return null;
        });
        on("/phone/comment/getNewList.action", r -> {
            String me = r.user().getString("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : r.page(newest(Store.where("workNews", n -> me.equals(n.getString("userId"))
                    && r.companyId().equals(n.getString("companyId")))))) {
                n.put("seen", true);
                out.add(newsView(n));
            }
            return out;
        });

        on("/phone/numberOfNewMessage.action", r -> {
            String me = r.user().getString("id");
            String companyId = r.companyId();
            JSONObject counts = new JSONObject(true);
            counts.put("oa_w", Store.where("workNews", n -> me.equals(n.getString("userId"))
                    && companyId.equals(n.getString("companyId")) && !n.getBooleanValue("seen")).size());
            counts.put("oa_s", Store.where("message", n -> me.equals(n.getString("userId"))
                    && companyId.equals(n.getString("companyId")) && "0".equals(n.getString("isRead"))).size());
            return counts;
        });

        on("/phone/workPlan/getForDuring.action", r -> {
            String me = r.user().getString("id");
            String who = r.p("userId").isEmpty() ? me : r.p("userId");
            String companyId = r.companyId();
            List<JSONObject> plans = Store.where("workPlan", p -> companyId.equals(p.getString("companyId")) && takesPart(p, who)
                    && (who.equals(me) || p.getIntValue("state") == 0 || takesPart(p, me)));
            plans.sort(Comparator.comparing((JSONObject p) -> p.getString("startTime")));
            Calendar day = Calendar.getInstance();
            day.setTime(time(r.need("date", "请选择日期") + " 00:00:00"));
            day.set(Calendar.DAY_OF_MONTH, 1);
            int month = day.get(Calendar.MONTH);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, List<JSONObject>> out = new LinkedHashMap<>();
            for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
                String key = f.format(day.getTime());
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject p : plans) {
                    if (p.getString("startTime").substring(0, 10).compareTo(key) <= 0 && p.getString("endTime").substring(0, 10).compareTo(key) >= 0) {
                        list.add(memo(p));
                    }
                }
                out.put(key, list);
            }
            return out;
        });
        on("/phone/workPlan/get.action", r -> memo(plan(r, "id")));
        on("/phone/workPlan/save.action", r -> {
            savePlan(r, new JSONObject(true), r.user().getString("id"));
            return null;
        });
        on("/phone/workPlan/update.action", r -> {
            JSONObject p = plan(r, "id");
            if (!r.user().getString("id").equals(p.getString("userId"))) {
                throw new BackendStandIn.Fail("只允许修改本人创建的日程");
            }
            savePlan(r, p, p.getString("userId"));
            return null;
        });
        on("/phone/workPlan/delete.action", r -> {
            JSONObject p = plan(r, "id");
            String me = r.user().getString("id");
            if (!me.equals(p.getString("userId"))) {
                throw new BackendStandIn.Fail("只允许删除本人创建的日程");
            }
            for (String id : ids(p, "userIds")) {
                notice(p, id, person(me).getString("name") + "取消了日程：" + p.getString("content"));
            }
            Store.delete("workPlan", p.getString("id"));
            return null;
        });
        on("/phone/workPlanUser/join.action", r -> answer(r, "join", "参加日程："));
        on("/phone/workPlanUser/deny.action", r -> answer(r, "deny", "不参加日程："));

        on("/phone/message/list.action", r -> {
            String me = r.user().getString("id");
            return r.page(newest(Store.where("message", n -> me.equals(n.getString("userId"))
                    && r.companyId().equals(n.getString("companyId")))));
        });
        on("/phone/message/updateRead.action", r -> {
            JSONObject n = Store.need("message", r.p("id"), "该消息已被删除");
            if (!r.user().getString("id").equals(n.getString("userId"))) {
                throw new BackendStandIn.Fail("该消息不是你的");
            }
            n.put("isRead", "1");
            return null;
        });
        on("/phone/message/readAll.action", r -> {
            String me = r.user().getString("id");
            for (JSONObject n : Store.where("message", n -> me.equals(n.getString("userId")))) {
                n.put("isRead", "1");
            }
            return null;
        });
    }
}
