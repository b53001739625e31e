/* Part of the backend stand-in (see BackendStandIn): projects, contracts, receipts, attachments, progress logs, tasks and rankings. */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Table "project": id, companyId, userId (creator), principalId, principal (the creator's name),
 * name, content, customerId, customer (the client's name), typeId, amount, startTime, endTime
 * ("yyyy-MM-dd HH:mm"), remindMinutes, remindName, userIds (JSONArray of the colleagues who take
 * part and can see it), state (1 in progress, 2 done: done projects are the archive), easemobId
 * (group chat, made on first use), createTime.
 * Its progress posts are work records (table "workRecord", type 2: companyId, projectId, userId,
 * progress = stage, content), so the work-record endpoints (WorkApi) read, like and delete them too.
 * Tables it keeps beside: projAttachment
 * (projectId, userId, name, imageIds, updateTime), projContract (projectId, contractNO, amount),
 * projReceipt (projectId, userId, amount, receiptTime).
 */
public final class ProjectApi {
    /** The reminder choices /phone/service/remindList.action offers: name and minutes before. */
    static final String[][] REMINDS = {{"准时", "0"}, {"提前5分钟", "5"}, {"提前15分钟", "15"}, {"提前30分钟", "30"},
            {"提前1小时", "60"}, {"提前1天", "1440"}};
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private ProjectApi() {
    }

    static Date parse(String time) {
        if (time == null || !time.trim().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(time.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : TIME);
            f.setLenient(false);
            return f.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** A time the app sends, kept as "yyyy-MM-dd HH:mm"; "" stays "", a malformed one is refused. */
    static String time(Req r, String name, String msg) {
        String v = r.p(name).trim();
        if (v.isEmpty()) {
            return "";
        }
        Date d = parse(v);
        if (d == null) {
            throw new BackendStandIn.Fail(msg);
        }
        return new SimpleDateFormat(TIME).format(d);
    }

    static String desc(String time) {
        Date d = parse(time);
        return d == null ? "" : new SimpleDateFormat("yyyy年MM月dd日 HH:mm EE", Locale.CHINA).format(d);
    }

    static double money(Req r, String name, String msg) {
        try {
            return r.p(name).trim().isEmpty() ? 0 : Double.parseDouble(r.p(name).trim());
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Fail(msg);
        }
    }

    /** The ids of the colleagues who take part in the project (its userIds). */
    public static List<String> ids(JSONObject p) {
        List<String> out = new ArrayList<>();
        JSONArray a = p.getJSONArray("userIds");
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getString(i));
            }
        }
        return out;
    }

    /** The colleagues a comma list names; each must work in the company. */
    static JSONArray colleagueIds(Req r, String companyId) {
        JSONArray out = new JSONArray();
        for (String id : r.p("userIds").split(",")) {
            id = id.trim();
            if (id.isEmpty() || out.contains(id)) {
                continue;
            }
            if (UserApi.member(id, companyId) == null) {
                throw new BackendStandIn.Fail("同事不存在");
            }
            out.add(id);
        }
        return out;
    }

    static boolean accountant(JSONObject user) {
        JSONObject m = UserApi.member(user.getString("id"), user.getString("companyId"));
        return m != null && m.getIntValue("accountantRole") == 1;
    }

    /** A project of the user's company, or code 1 "项目不存在". */
    public static JSONObject project(Req r, String id) {
        JSONObject p = Store.get("project", id);
        if (p == null || !r.companyId().equals(p.getString("companyId"))) {
            throw new BackendStandIn.Fail("项目不存在");
        }
        return p;
    }

    static JSONObject ownProject(Req r, String id) {
        JSONObject p = project(r, id);
        if (!r.user().getString("id").equals(p.getString("userId"))) {
            throw new BackendStandIn.Fail("只有项目创建者可以操作");
        }
        return p;
    }

    static List<JSONObject> of(String table, String projectId) {
        List<JSONObject> all = Store.where(table, x -> projectId.equals(x.getString("projectId")));
        all.sort(Comparator.comparingLong((JSONObject x) -> Long.parseLong(x.getString("id"))).reversed());
        return all;
    }

    static JSONObject progressView(JSONObject g) {
        JSONObject v = new JSONObject(true);
        v.putAll(g);
        v.put("name", g.getString("progress"));
        v.put("createTimeDesc", desc(g.getString("createTime")));
        return v;
    }

    static String stateDesc(JSONObject p) {
        if (p.getIntValue("state") == 2) {
            return "完成";
        }
        Date end = parse(p.getString("endTime"));
        return end != null && end.before(new Date()) ? "逾期" : "进行中";
    }

    /** The project's tasks (table "task") with the Task bean's plain fields. */
    static List<JSONObject> tasks(String projectId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Store.where("task", x -> projectId.equals(x.getString("projectId")))) {
            JSONObject v = new JSONObject(true);
            for (String k : Arrays.asList("id", "projectId", "content", "principal", "userId", "state", "endTime", "stateDesc")) {
                if (t.containsKey(k)) {
                    v.put(k, t.get(k));
                }
            }
            if (t.get("userList") instanceof JSONArray) {
                v.put("userList", t.get("userList"));
            }
            v.put("systemDate", Store.now());
            out.add(v);
        }
        return out;
    }

    /** A project as the lists read it (ProjectHome). */
    public static JSONObject listView(JSONObject p) {
        JSONObject v = new JSONObject(true);
        for (String k : Arrays.asList("id", "userId", "name", "state", "principal", "amount", "customer", "createTime")) {
            v.put(k, p.get(k));
        }
        v.put("stateDesc", stateDesc(p));
        List<JSONObject> progress = of("workRecord", p.getString("id"));
        v.put("progress", progress.isEmpty() ? new JSONObject() : progressView(progress.get(0)));
        v.put("progressName", progress.isEmpty() ? "" : progress.get(0).getString("progress"));
        v.put("userList", users(ids(p)));
        List<JSONObject> tasks = tasks(p.getString("id"));
        JSONObject stats = new JSONObject(true);
        stats.put("numberOfTasks", tasks.size());
        stats.put("numberOfFinish", tasks.stream().filter(t -> "2".equals(String.valueOf(t.get("state")))).count());
        v.put("tasksStatistics", stats);
        return v;
    }

    static JSONArray users(List<String> ids) {
        JSONArray out = new JSONArray();
        for (String id : ids) {
            JSONObject u = Store.get("user", id);
            if (u != null) {
                out.add(UserApi.view(u));
            }
        }
        return out;
    }

    /** A project as its detail screen reads it (ProjectNewDetail). */
    static JSONObject detailView(JSONObject p) {
        JSONObject v = listView(p);
        for (String k : Arrays.asList("content", "startTime", "endTime", "customerId", "remindName", "remindMinutes", "easemobId")) {
            v.put(k, p.getString(k));
        }
        v.put("startTimeDesc", desc(p.getString("startTime")));
        v.put("endTimeDesc", desc(p.getString("endTime")));
        v.put("systemDate", Store.now());
        String id = p.getString("id");
        List<JSONObject> contracts = of("projContract", id);
        v.put("contract", contracts.isEmpty() ? null : contracts.get(0));
        v.put("receiptStatistics", of("projReceipt", id).stream().mapToDouble(x -> x.getDoubleValue("amount")).sum());
        v.put("numberOfAttachment", of("projAttachment", id).size());
        JSONArray progress = new JSONArray();
        of("workRecord", id).forEach(g -> progress.add(progressView(g)));
        v.put("progressList", progress);
        v.put("tasksList", tasks(id));
        List<String> all = new ArrayList<>(ids(p));
        all.add(0, p.getString("userId"));
        v.put("allUserIds", all);
        JSONObject client = Store.get("customer", p.getString("customerId"));
        v.put("contactList", client == null ? new JSONArray() : ClientApi.client(client).get("contactList"));
        return v;
    }

    /** Saves the fields of /phone/proj/save.action and update.action on the project. */
    static void fill(Req r, JSONObject p) {
        p.put("name", r.need("name", "请填写项目名称"));
        String start = time(r, "startTime", "开始时间格式不正确");
        if (start.isEmpty()) {
            throw new BackendStandIn.Fail("请选择开始时间");
        }
        p.put("startTime", start);
        p.put("content", r.need("content", "请填写项目描述"));
        p.put("endTime", time(r, "endTime", "结束时间格式不正确"));
        p.put("amount", money(r, "amount", "金额不正确"));
        String customerId = r.p("customerId").trim();
        JSONObject client = customerId.isEmpty() ? null : ClientApi.customer(r, customerId);
        p.put("customerId", customerId);
        p.put("customer", client == null ? "" : client.getString("name"));
        p.put("remindMinutes", r.p("remindMinutes"));
        p.put("remindName", "无".equals(r.p("remindName")) ? "" : r.p("remindName"));
        p.put("userIds", colleagueIds(r, p.getString("companyId")));
    }

    /** Lists for /phone/proj/list.action by type: "10x" the home page x (in progress), "x" category x, "100" the archive, "" all. */
    static List<JSONObject> list(Req r) {
        JSONObject me = r.user();
        String uid = me.getString("id");
        String type = r.p("type").trim();
        boolean home = type.length() == 3 && type.startsWith("10") && !"100".equals(type);
        String category = home ? type.substring(2) : type;
        if ("4".equals(category) && !accountant(me)) {
            throw new BackendStandIn.Fail("没有权限查看所有项目");
        }
        String keyword = r.p("keyword").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.where("project", x -> r.companyId().equals(x.getString("companyId")))) {
            boolean mine = uid.equals(p.getString("userId"));
            boolean joined = ids(p).contains(uid);
            boolean in;
            switch (category) {
                case "1":
                    in = mine;
                    break;
                case "2":
                    in = joined;
                    break;
                case "4":
                    in = true;
                    break;
                case "100":
                    in = (mine || joined || accountant(me)) && p.getIntValue("state") == 2;
                    break;
                default:
                    in = mine || joined;
                    break;
            }
            if (in && home && p.getIntValue("state") != 1) {
                in = false;
            }
            if (in && !keyword.isEmpty()) {
                in = p.getString("name").contains(keyword) || p.getString("customer").contains(keyword);
            }
            if (in) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> Long.parseLong(x.getString("id"))).reversed());
        List<JSONObject> views = new ArrayList<>();
        r.page(out).forEach(p -> views.add(listView(p)));
        return views;
    }

    static JSONObject attachmentView(JSONObject a) {
        JSONObject v = new JSONObject(true);
        for (String k : Arrays.asList("id", "projectId", "userId", "name", "updateTime")) {
            v.put(k, a.get(k));
        }
        v.put("imageList", CommonApi.images(a.getJSONArray("imageIds")));
        return v;
    }

    static void fillAttachment(Req r, JSONObject a) {
        a.put("name", r.need("name", "请填写附件名称"));
        a.put("imageIds", CommonApi.imageIds(r.need("imageIds", "请上传图片")));
        a.put("updateTime", Store.now());
    }

    static JSONObject own(Req r, String table, String msg) {
        JSONObject row = Store.need(table, r.p("id"), "记录不存在");
        project(r, row.getString("projectId"));
        if (!r.user().getString("id").equals(row.getString("userId"))) {
            throw new BackendStandIn.Fail(msg);
        }
        return row;
    }

    static void needAccountant(Req r, String msg) {
        if (!accountant(r.user())) {
            throw new BackendStandIn.Fail(msg);
        }
    }

    /** Checks a receipt's amount against what the project has still to receive (without the receipt itself). */
    static void fillReceipt(Req r, JSONObject p, JSONObject receipt) {
        double amount = money(r, "amount", "金额不正确");
        if (amount <= 0) {
            throw new BackendStandIn.Fail("请填写收款金额");
        }
        double received = of("projReceipt", p.getString("id")).stream().filter(x -> x != receipt)
                .mapToDouble(x -> x.getDoubleValue("amount")).sum();
        if (received + amount > p.getDoubleValue("amount") + 0.001) {
            throw new BackendStandIn.Fail("所填金额超出项目未收金额");
        }
        String time = time(r, "receiptTime", "收款时间格式不正确");
        if (time.isEmpty()) {
            throw new BackendStandIn.Fail("请选择收款时间");
        }
        receipt.put("amount", amount);
        receipt.put("receiptTime", time);
    }

    static void fillContract(Req r, JSONObject c) {
        c.put("contractNO", r.need("contractNO", "请填写合同编号").trim());
        double amount = money(r, "amount", "金额不正确");
        if (amount <= 0) {
            throw new BackendStandIn.Fail("请填写合同金额");
        }
        c.put("amount", amount);
    }

    static void install() {
        on("/phone/proj/list.action", ProjectApi::list);
        on("/phone/proj/get.action", r -> detailView(project(r, r.p("id"))));
        on("/phone/proj/save.action", r -> {
            JSONObject me = r.user();
            JSONObject p = new JSONObject(true);
            p.put("companyId", r.companyId());
            p.put("userId", me.getString("id"));
            p.put("principalId", me.getString("id"));
            p.put("principal", me.getString("name"));
            p.put("typeId", "");
            p.put("state", 1);
            p.put("easemobId", "");
            fill(r, p);
            Store.insert("project", p);
            JSONObject data = new JSONObject();
            data.put("id", p.getString("id"));
            return data;
        });
        on("/phone/proj/update.action", r -> {
            fill(r, ownProject(r, r.p("id")));
            return null;
        });
        on("/phone/proj/delete.action", r -> {
            String id = ownProject(r, r.p("id")).getString("id");
            Store.delete("project", id);
            of("workRecord", id).forEach(WorkApi::deleteRecord);
            for (String t : Arrays.asList("projAttachment", "projContract", "projReceipt")) {
                of(t, id).forEach(x -> Store.delete(t, x.getString("id")));
            }
            return null;
        });
        on("/phone/proj/updateState.action", r -> {
            JSONObject p = ownProject(r, r.p("id"));
            int state = r.i("state", 0);
            if (state != 1 && state != 2) {
                throw new BackendStandIn.Fail("状态不正确");
            }
            p.put("state", state);
            JSONArray out = new JSONArray();
            of("workRecord", p.getString("id")).forEach(g -> out.add(progressView(g)));
            return out;
        });
        on("/phone/proj/updateUsers.action", r -> {
            JSONObject p = ownProject(r, r.p("id"));
            p.put("userIds", colleagueIds(r, p.getString("companyId")));
            return detailView(p);
        });
        // An admin hands the listed projects of one colleague to another: owner and principal pass.
        on("/phone/proj/allot.action", r -> {
            CompanyApi.admin(r);
            String from = r.p("fromUserId");
            if (from.equals(r.p("toUserId"))) {
                throw new BackendStandIn.Fail("不能交接给自己");
            }
            if (UserApi.member(r.p("toUserId"), r.companyId()) == null) {
                throw new BackendStandIn.Fail("用户不存在");
            }
            JSONObject to = Store.get("user", r.p("toUserId"));
            List<String> ids = CommonApi.csv(r.p("projectIds"));
            for (JSONObject p : Store.where("project", x -> ids.contains(x.getString("id"))
                    && r.companyId().equals(x.getString("companyId")) && from.equals(x.getString("userId")))) {
                p.put("userId", to.getString("id"));
                p.put("principalId", to.getString("id"));
                p.put("principal", to.getString("name"));
            }
            return null;
        });
        on("/phone/proj/getGroupId.action", r -> {
            JSONObject p = project(r, r.p("id"));
            if (p.getString("easemobId").isEmpty()) {
                p.put("easemobId", "p" + p.getString("id"));
            }
            return p.getString("easemobId");
        });

        on("/phone/projProgress/list.action", r -> {
            JSONArray out = new JSONArray();
            of("workRecord", project(r, r.p("projectId")).getString("id")).forEach(g -> out.add(progressView(g)));
            return out;
        });
        on("/phone/projProgress/save.action", r -> {
            JSONObject p = project(r, r.p("projectId"));
            String uid = r.user().getString("id");
            if (!uid.equals(p.getString("userId")) && !ids(p).contains(uid)) {
                throw new BackendStandIn.Fail("你不是该项目的成员");
            }
            if (p.getIntValue("state") != 1) {
                throw new BackendStandIn.Fail("项目已完成，不能更新进度");
            }
            JSONObject g = new JSONObject(true);
            g.put("companyId", p.getString("companyId"));
            g.put("projectId", p.getString("id"));
            g.put("userId", uid);
            g.put("type", 2);
            g.put("progress", r.p("name").trim());
            g.put("content", r.need("content", "请填写进度描述"));
            Store.insert("workRecord", g);
            return detailView(p);
        });
        on("/phone/projProgress/delete.action", r -> {
            WorkApi.deleteRecord(own(r, "workRecord", "只能删除自己发布的进度"));
            return null;
        });

        on("/phone/projAttachment/list.action", r -> {
            JSONArray out = new JSONArray();
            of("projAttachment", project(r, r.p("projectId")).getString("id")).forEach(a -> out.add(attachmentView(a)));
            return out;
        });
        on("/phone/projAttachment/save.action", r -> {
            JSONObject a = new JSONObject(true);
            a.put("projectId", project(r, r.p("projectId")).getString("id"));
            a.put("userId", r.user().getString("id"));
            fillAttachment(r, a);
            return attachmentView(Store.insert("projAttachment", a));
        });
        on("/phone/projAttachment/update.action", r -> {
            JSONObject a = own(r, "projAttachment", "只能编辑自己发布的附件");
            fillAttachment(r, a);
            return attachmentView(a);
        });
        on("/phone/projAttachment/delete.action", r -> {
            Store.delete("projAttachment", own(r, "projAttachment", "只能删除自己发布的附件").getString("id"));
            return null;
        });

        on("/phone/projContract/save.action", r -> {
            needAccountant(r, "你没有签订合同所需要的权限");
            JSONObject p = project(r, r.p("projectId"));
            if (!of("projContract", p.getString("id")).isEmpty()) {
                throw new BackendStandIn.Fail("该项目已签订合同");
            }
            JSONObject c = new JSONObject(true);
            c.put("projectId", p.getString("id"));
            fillContract(r, c);
            Store.insert("projContract", c);
            return null;
        });
        on("/phone/projContract/update.action", r -> {
            needAccountant(r, "你没有签订合同所需要的权限");
            JSONObject c = Store.need("projContract", r.p("id"), "合同不存在");
            project(r, c.getString("projectId"));
            fillContract(r, c);
            return null;
        });

        on("/phone/projReceipt/list.action", r -> of("projReceipt", project(r, r.p("projectId")).getString("id")));
        on("/phone/projReceipt/save.action", r -> {
            needAccountant(r, "你没有权限添加收款记录");
            JSONObject p = project(r, r.p("projectId"));
            JSONObject receipt = new JSONObject(true);
            receipt.put("projectId", p.getString("id"));
            receipt.put("userId", r.user().getString("id"));
            fillReceipt(r, p, receipt);
            Store.insert("projReceipt", receipt);
            return null;
        });
        on("/phone/projReceipt/update.action", r -> {
            needAccountant(r, "你没有权限修改收款记录");
            JSONObject receipt = Store.need("projReceipt", r.p("id"), "收款记录不存在");
            fillReceipt(r, project(r, receipt.getString("projectId")), receipt);
            return null;
        });
        on("/phone/projReceipt/delete.action", r -> {
            needAccountant(r, "你没有权限删除收款记录");
            JSONObject receipt = Store.need("projReceipt", r.p("id"), "收款记录不存在");
            project(r, receipt.getString("projectId"));
            Store.delete("projReceipt", receipt.getString("id"));
            return of("projReceipt", receipt.getString("projectId"));
        });

        on("/phone/service/remindList.action", r -> {
            JSONArray out = new JSONArray();
            for (String[] t : REMINDS) {
                JSONObject o = new JSONObject(true);
                o.put("name", t[0]);
                o.put("value", t[1]);
                out.add(o);
            }
            return out;
        });

        // The project's feed: its progress posts as the work-report feed reads them (Active).
        on("/phone/workRecord/getByProjectId.action", r -> {
            List<JSONObject> out = new ArrayList<>();
            r.page(of("workRecord", project(r, r.p("projectId")).getString("id"))).forEach(g -> out.add(WorkApi.active(g)));
            return out;
        });
    }
}
