/*
 * Part of the backend stand-in (see BackendStandIn): project tasks and their progress posts, the
 * sales ranking, the personal statistics and the projects at one progress stage. Tasks live in the
 * table "task", their posts in "taskProgress"; rankings and statistics are counted from "project"
 * (id, companyId, userId = creator, name, amount, state, principal, createTime), its stage (the
 * progress of its newest "workRecord" post) and "projReceipt" (projectId, amount, receiptTime).
 */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskApi {
    private TaskApi() {
    }

    private static String format(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        for (String in : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).format(new SimpleDateFormat(in).parse(time));
            } catch (Exception e) {
                // try the next form
            }
        }
        return time;
    }

    private static String name(String userId) {
        JSONObject u = Store.get("user", userId);
        return u == null ? "" : u.getString("name");
    }

    private static JSONArray users(String commaList) {
        JSONArray out = new JSONArray();
        for (String id : CommonApi.csv(commaList)) {
            JSONObject u = Store.get("user", id);
            if (u != null) {
                out.add(UserApi.view(u));
            }
        }
        return out;
    }

    /** A task's progress posts, newest first. */
    private static List<JSONObject> posts(String taskId) {
        List<JSONObject> all = Store.where("taskProgress", p -> taskId.equals(p.getString("tasksId")));
        Collections.reverse(all);
        return all;
    }

    /** A task as Task and TaskDetail read it. */
    static JSONObject view(JSONObject t) {
        JSONObject v = new JSONObject(true);
        v.putAll(t);
        String now = Store.now();
        String end = t.getString("endTime");
        boolean late = end != null && !end.isEmpty() && format(end, "yyyy-MM-dd HH:mm:ss").compareTo(now) < 0;
        v.put("principal", name(t.getString("principalId")));
        v.put("userList", users(t.getString("userIds")));
        v.put("systemDate", now);
        v.put("stateDesc", t.getIntValue("state") == 2 ? "已完成" : late ? "已逾期" : end == null || end.isEmpty() ? "进行中"
                : "截止 " + format(end, "MM-dd HH:mm"));
        v.put("startTimeDesc", format(t.getString("startTime"), "yyyy年MM月dd日 HH:mm"));
        v.put("endTimeDesc", format(end, "yyyy年MM月dd日 HH:mm"));
        JSONObject project = Store.get("project", t.getString("projectId"));
        v.put("projectName", project == null ? "" : project.getString("name"));
        List<JSONObject> posts = posts(t.getString("id"));
        v.put("progress", posts.isEmpty() ? new JSONObject() : posts.get(0));
        v.put("progressList", posts);
        return v;
    }

    private static JSONObject task(Req r) {
        JSONObject t = Store.need("task", r.p("id"), "任务不存在");
        if (!r.companyId().equals(t.getString("companyId"))) {
            throw new BackendStandIn.Fail("任务不存在");
        }
        return t;
    }

    private static JSONObject ownTask(Req r) {
        JSONObject t = task(r);
        if (!r.user().getString("id").equals(t.getString("userId"))) {
            throw new BackendStandIn.Fail("只有任务创建人可以操作");
        }
        return t;
    }

    /** Fills a task from the form the task screen sends (save and update). */
    private static void fill(Req r, JSONObject t) {
        t.put("content", r.need("content", "请填写任务描述"));
        t.put("startTime", r.need("startTime", "请选择任务开始时间"));
        String principal = r.need("principalId", "请选择任务负责人");
        if (Store.get("user", principal) == null) {
            throw new BackendStandIn.Fail("负责人不存在");
        }
        t.put("principalId", principal);
        t.put("principal", name(principal));
        t.put("endTime", r.p("endTime"));
        t.put("userIds", r.p("userIds"));
        t.put("remindMinutes", r.p("remindMinutes"));
        t.put("remindName", "-1".equals(r.p("remindMinutes")) ? "" : r.p("remindName"));
    }

    private static List<JSONObject> views(List<JSONObject> tasks, Req r) {
        Collections.reverse(tasks);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.page(tasks)) {
            out.add(view(t));
        }
        return out;
    }

    /** Whether a date ("yyyy-MM-dd...") falls in the year and the month or quarter asked for. */
    private static boolean inPeriod(String date, Req r) {
        if (date == null || date.length() < 7) {
            return false;
        }
        if (!r.p("year").isEmpty() && !date.startsWith(r.p("year"))) {
            return false;
        }
        int month = Integer.parseInt(date.substring(5, 7));
        if (r.i("month", 0) > 0 && month != r.i("month", 0)) {
            return false;
        }
        return r.i("quarter", 0) <= 0 || (month - 1) / 3 + 1 == r.i("quarter", 0);
    }

    private static List<JSONObject> projects(Req r, String creator) {
        String companyId = r.companyId();
        return Store.where("project", p -> companyId.equals(p.getString("companyId")) && inPeriod(p.getString("createTime"), r)
                && (creator == null || creator.equals(p.getString("userId"))));
    }

    /** Receipts taken in the period, by the id of the project's creator. */
    private static Map<String, Double> received(Req r) {
        Map<String, Double> out = new LinkedHashMap<>();
        for (JSONObject rc : Store.where("projReceipt", x -> true)) {
            JSONObject p = Store.get("project", rc.getString("projectId"));
            String time = rc.getString("receiptTime") == null ? rc.getString("createTime") : rc.getString("receiptTime");
            if (p != null && r.companyId().equals(p.getString("companyId")) && inPeriod(time, r)) {
                out.merge(p.getString("userId"), rc.getDoubleValue("amount"), Double::sum);
            }
        }
        return out;
    }

    /** The company's sales ranking for the period: projects created and money received, per creator. */
    static List<JSONObject> ranking(Req r) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        Map<String, Double> money = received(r);
        List<String> who = new ArrayList<>(money.keySet());
        for (JSONObject p : projects(r, null)) {
            who.add(p.getString("userId"));
        }
        for (String id : who) {
            JSONObject u = Store.get("user", id);
            if (u != null && !rows.containsKey(id)) {
                JSONObject row = new JSONObject(true);
                row.put("userName", u.getString("name"));
                row.put("number", projects(r, id).size());
                row.put("money", money.getOrDefault(id, 0d));
                row.put("photo", u.getString("photo"));
                row.put("smallPhoto", u.getString("smallPhoto"));
                rows.put(id, row);
            }
        }
        List<JSONObject> out = new ArrayList<>(rows.values());
        out.sort(Comparator.comparingDouble((JSONObject x) -> -x.getDoubleValue("money")).thenComparingInt(x -> -x.getIntValue("number")));
        return out;
    }

    /** The project's progress stage: the name of its newest progress post. */
    private static String stage(JSONObject p) {
        String stage = "";
        for (JSONObject g : Store.where("workRecord", x -> p.getString("id").equals(x.getString("projectId")))) {
            stage = g.getString("progress") == null ? "" : g.getString("progress");
        }
        return stage;
    }

    /** A project as ProjectHome reads it. */
    private static JSONObject projectView(JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.put("id", p.getString("id"));
        v.put("userId", p.getString("userId"));
        v.put("name", p.getString("name"));
        v.put("state", p.getIntValue("state"));
        v.put("stateDesc", p.getIntValue("state") == 2 ? "完成" : "进行中");
        String principal = p.getString("principal");
        v.put("principal", principal == null || principal.isEmpty() ? name(p.getString("userId")) : principal);
        v.put("progressName", stage(p));
        JSONObject progress = new JSONObject();
        progress.put("name", v.getString("progressName"));
        v.put("progress", progress);
        v.put("amount", p.getDoubleValue("amount"));
        return v;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject kv = new JSONObject(true);
        kv.put("key", key);
        kv.put("value", value);
        return kv;
    }

    static void install() {
        on("/phone/projTasks/list.action", r -> {
            String me = r.user().getString("id");
            String key = r.p("keyword").trim();
            String type = r.p("type");
            return views(Store.where("task", t -> r.p("projectId").equals(t.getString("projectId"))
                    && r.companyId().equals(t.getString("companyId"))
                    && (key.isEmpty() || t.getString("content").contains(key) || name(t.getString("principalId")).contains(key))
                    && (!"1".equals(type) || me.equals(t.getString("userId")))
                    && (!"2".equals(type) || me.equals(t.getString("principalId")) || CommonApi.csv(t.getString("userIds")).contains(me))), r);
        });
        on("/phone/projTasks/listForUserId.action", r -> {
            String id = r.p("userId").isEmpty() ? r.user().getString("id") : r.p("userId");
            return views(Store.where("task", t -> r.companyId().equals(t.getString("companyId"))
                    && (id.equals(t.getString("userId")) || id.equals(t.getString("principalId")) || CommonApi.csv(t.getString("userIds")).contains(id))), r);
        });
        on("/phone/projTasks/get.action", r -> view(task(r)));
        on("/phone/projTasks/save.action", r -> {
            JSONObject p = Store.need("project", r.p("projectId"), "项目不存在");
            if (!r.companyId().equals(p.getString("companyId"))) {
                throw new BackendStandIn.Fail("项目不存在");
            }
            JSONObject t = new JSONObject(true);
            t.put("companyId", r.companyId());
            t.put("projectId", p.getString("id"));
            t.put("userId", r.user().getString("id"));
            t.put("state", 1);
            fill(r, t);
            Store.insert("task", t);
            return null;
        });
        on("/phone/projTasks/update.action", r -> {
            fill(r, ownTask(r));
            return null;
        });
        on("/phone/projTasks/delete.action", r -> {
            JSONObject t = ownTask(r);
            Store.delete("task", t.getString("id"));
            Store.table("taskProgress").removeIf(p -> t.getString("id").equals(p.getString("tasksId")));
            return null;
        });
        on("/phone/projTasks/updateState.action", r -> {
            JSONObject t = task(r);
            if (!r.user().getString("id").equals(t.getString("principalId"))) {
                throw new BackendStandIn.Fail("只有任务负责人可以修改任务状态");
            }
            int state = r.i("state", 0);
            if (state != 1 && state != 2) {
                throw new BackendStandIn.Fail("状态不正确");
            }
            t.put("state", state);
            return null;
        });
        on("/phone/projTasks/updateUsers.action", r -> {
            ownTask(r).put("userIds", r.p("userIds"));
            return null;
        });
        on("/phone/projTasksProgress/save.action", r -> {
            JSONObject t = Store.need("task", r.p("tasksId"), "任务不存在");
            String me = r.user().getString("id");
            if (!me.equals(t.getString("principalId")) && !CommonApi.csv(t.getString("userIds")).contains(me)) {
                throw new BackendStandIn.Fail("只有负责人和参与人可以更新任务进度");
            }
            if (t.getIntValue("state") == 2) {
                throw new BackendStandIn.Fail("任务已完成");
            }
            JSONObject p = new JSONObject(true);
            p.put("tasksId", t.getString("id"));
            p.put("projectId", t.getString("projectId"));
            p.put("name", r.p("name"));
            p.put("content", r.need("content", "请填写你的任务进度"));
            p.put("userId", me);
            Store.insert("taskProgress", p);
            return null;
        });
        on("/phone/projTasksProgress/delete.action", r -> {
            JSONObject p = Store.need("taskProgress", r.p("id"), "进度不存在");
            if (!r.user().getString("id").equals(p.getString("userId"))) {
                throw new BackendStandIn.Fail("只能删除自己的进度");
            }
            Store.delete("taskProgress", p.getString("id"));
            return posts(p.getString("tasksId"));
        });

        on("/phone/proj/countToRanking.action", TaskApi::ranking);
        on("/phone/proj/statistics.action", r -> {
            String userId = r.p("userId").isEmpty() ? r.user().getString("id") : r.p("userId");
            List<JSONObject> mine = projects(r, userId);
            double amount = 0;
            Map<String, Integer> byStage = new LinkedHashMap<>();
            for (JSONObject p : mine) {
                amount += p.getDoubleValue("amount");
                String stage = stage(p);
                if (!stage.isEmpty()) {
                    byStage.merge(stage, 1, Integer::sum);
                }
            }
            DecimalFormat rmb = new DecimalFormat("#,##0.00");
            JSONArray added = new JSONArray();
            added.add(keyValue("新增项目", mine.size() + "个"));
            added.add(keyValue("合同金额", rmb.format(amount) + "元"));
            added.add(keyValue("回款金额", rmb.format(received(r).getOrDefault(userId, 0d)) + "元"));
            JSONArray stages = new JSONArray();
            byStage.forEach((k, n) -> stages.add(keyValue(k, String.valueOf(n))));
            JSONObject data = new JSONObject(true);
            data.put("newList", added);
            data.put("numberOfProgressList", stages);
            data.put("rankingList", ranking(r));
            return data;
        });
        on("/phone/proj/listByProgress.action", r -> {
            String userId = r.p("userId").isEmpty() ? null : r.p("userId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : projects(r, userId)) {
                if (r.p("progress").equals(stage(p))) {
                    out.add(projectView(p));
                }
            }
            return r.page(out);
        });
    }
}
