/* Part of the backend stand-in (see BackendStandIn): the "me" tab and company administration: profile, companies, rules, holidays, viewers, per-employee switches. */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CompanyApi {
    private CompanyApi() {
    }

    /** The caller's membership in the current company; code 1 unless it is an admin there. */
    static JSONObject admin(Req r) {
        JSONObject m = UserApi.member(r.user().getString("id"), r.companyId());
        if (m == null || m.getIntValue("role") != 1) {
            throw new BackendStandIn.Fail("没有权限");
        }
        return m;
    }

    /** Another user's membership in the admin's company, by the userId parameter. */
    static JSONObject staff(Req r) {
        admin(r);
        JSONObject m = UserApi.member(r.p("userId"), r.companyId());
        if (m == null) {
            throw new BackendStandIn.Fail("用户不存在");
        }
        return m;
    }

    /** A rule as model.Rule reads it, its pictures as RuleImage. */
    static JSONObject rule(JSONObject row) {
        JSONObject v = new JSONObject(true);
        v.putAll(row);
        v.remove("imageIds");
        v.put("imageList", CommonApi.images(row.getJSONArray("imageIds")));
        return v;
    }

    static JSONObject saveRule(Req r, JSONObject row) {
        admin(r);
        JSONArray ids = CommonApi.imageIds(r.need("imageIds", "请上传图片"));
        row.put("name", r.need("name", "请填写标题"));
        row.put("imageIds", ids);
        row.put("updateTime", Store.now());
        return row;
    }

    /** The users of the company who may see the caller (assigns) and the others (unAssigns). */
    static JSONObject viewers(Req r) {
        String me = r.user().getString("id");
        List<String> assigned = new ArrayList<>();
        for (JSONObject v : Store.where("viewer", x -> me.equals(x.getString("userId")) && r.companyId().equals(x.getString("companyId")))) {
            assigned.add(v.getString("viewerId"));
        }
        JSONArray assigns = new JSONArray();
        JSONArray unAssigns = new JSONArray();
        for (JSONObject u : CommonApi.colleagues(r.companyId())) {
            if (!me.equals(u.getString("id")) && u.getIntValue("state") == 1) {
                (assigned.contains(u.getString("id")) ? assigns : unAssigns).add(u);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("assigns", assigns);
        data.put("unAssigns", unAssigns);
        return data;
    }

    static void addViewers(Req r, String ids) {
        String me = r.user().getString("id");
        for (String id : ids.split(",")) {
            String viewer = id.trim();
            if (viewer.isEmpty() || Store.first("viewer", x -> me.equals(x.getString("userId")) && viewer.equals(x.getString("viewerId"))
                    && r.companyId().equals(x.getString("companyId"))) != null) {
                continue;
            }
            if (UserApi.member(viewer, r.companyId()) == null) {
                throw new BackendStandIn.Fail("用户不存在");
            }
            JSONObject v = new JSONObject(true);
            v.put("userId", me);
            v.put("viewerId", viewer);
            v.put("companyId", r.companyId());
            Store.insert("viewer", v);
        }
    }

    /** A project as model.ProjectM reads it (the project area keeps them in table "project"). */
    static List<JSONObject> projects(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : rows) {
            JSONObject v = new JSONObject(true);
            v.put("id", p.getString("id"));
            v.put("title", p.getString("title") != null ? p.getString("title") : p.getString("name"));
            out.add(v);
        }
        return out;
    }

    static void install() {
        Store.files.put(CommonApi.version.getString("downloadUrl"), "APK stand-in: the newest app version".getBytes(StandardCharsets.UTF_8));

        // profile
        on("/phone/user/update.action", r -> {
            if (!"name".equals(r.p("field"))) {
                throw new BackendStandIn.Fail("不能修改该字段");
            }
            r.user().put("name", r.need("value", "请填写姓名"));
            return UserApi.view(r.user());
        });
        on("/phone/user/updateStaffID.action", r -> {
            UserApi.member(r.user().getString("id"), r.companyId()).put("staffID", r.p("staffID").trim());
            return null;
        });
        on("/phone/user/uploadHeadPhoto.action", r -> {
            JSONObject file = CommonApi.upload(r);
            r.user().put("photo", file.getString("path"));
            r.user().put("smallPhoto", file.getString("smallPic"));
            JSONObject data = new JSONObject(true);
            data.put("photo", file.getString("path"));
            data.put("smallPhoto", file.getString("smallPic"));
            return data;
        });
        on("/phone/user/updatePassword.action", r -> {
            if (!r.user().getString("password").equals(r.p("password"))) {
                throw new BackendStandIn.Fail("原密码不正确");
            }
            r.user().put("password", r.need("newPassword", "请输入新密码"));
            return null;
        });
        on("/phone/user/updatePhone.action", r -> {
            String phone = r.need("phone", "请输入手机号码");
            UserApi.checkCode(r, phone);
            if (UserApi.byPhone(phone) != null) {
                throw new BackendStandIn.Fail("该手机号已注册");
            }
            r.user().put("username", phone);
            return null;
        });
        on("/phone/user/getInterviewMsg.action", r -> {
            JSONObject u = UserApi.view(r.user());
            JSONObject data = new JSONObject(true);
            data.put("interviewMsg", u.getString("name") + "邀请您加入公司【" + u.getString("companyName") + "】，邀请码："
                    + u.getString("companyCode"));
            return data;
        });

        // companies
        on("/phone/user/myCompanys.action", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : Store.where("member", x -> r.user().getString("id").equals(x.getString("userId")) && x.getIntValue("state") == 1)) {
                JSONObject c = Store.get("company", m.getString("companyId"));
                if (c != null) {
                    JSONObject v = new JSONObject(true);
                    v.put("id", c.getString("id"));
                    v.put("name", c.getString("name"));
                    v.put("userId", c.getString("userId"));
                    out.add(v);
                }
            }
            return out;
        });
        on("/phone/user/switchCompany.action", r -> {
            JSONObject m = UserApi.member(r.user().getString("id"), r.p("companyId"));
            if (m == null || m.getIntValue("state") != 1) {
                throw new BackendStandIn.Fail("您不是该公司的成员");
            }
            r.user().put("companyId", m.getString("companyId"));
            return UserApi.view(r.user());
        });
        on("/phone/company/delete.action", r -> {
            JSONObject c = Store.need("company", r.p("companyId"), "公司不存在");
            if (!c.getString("userId").equals(r.user().getString("id"))) {
                throw new BackendStandIn.Fail("只有公司创建者可以删除公司");
            }
            Store.delete("company", c.getString("id"));
            Store.table("member").removeIf(m -> c.getString("id").equals(m.getString("companyId")));
            for (JSONObject u : Store.where("user", x -> c.getString("id").equals(x.getString("companyId")))) {
                JSONObject other = Store.first("member", m -> u.getString("id").equals(m.getString("userId")) && m.getIntValue("state") == 1);
                u.put("companyId", other == null ? "" : other.getString("companyId"));
            }
            return UserApi.view(r.user());
        });
        on("/phone/company/updateName.action", r -> {
            admin(r);
            Store.get("company", r.companyId()).put("name", r.need("name", "请输入公司名称"));
            return null;
        });
        on("/phone/company/updateTaxID.action", r -> {
            admin(r);
            Store.get("company", r.companyId()).put("taxID", r.p("taxID").trim());
            return null;
        });
        on("/phone/user/updateStaffIDEnable.action", r -> {
            admin(r);
            Store.get("company", r.companyId()).put("staffIDEnable", "1".equals(r.p("enable")) ? 1 : 0);
            return null;
        });

        // who can see me
        on("/phone/user/getList.action", CompanyApi::viewers);
        on("/phone/user/assignUser.action", r -> {
            String me = r.user().getString("id");
            Store.table("viewer").removeIf(x -> me.equals(x.getString("userId")) && r.companyId().equals(x.getString("companyId")));
            addViewers(r, r.p("ids"));
            return null;
        });
        on("/phone/user/addAssignUser.action", r -> {
            addViewers(r, r.need("ids", "请选择用户"));
            return null;
        });

        // company rules
        on("/phone/companyRule/list.action", r -> {
            List<JSONObject> all = Store.where("rule", x -> r.companyId().equals(x.getString("companyId")));
            all.sort(Comparator.comparing((JSONObject x) -> x.getString("updateTime")).thenComparing(x -> Long.parseLong(x.getString("id"))).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : r.page(all)) {
                out.add(rule(row));
            }
            return out;
        });
        on("/phone/companyRule/save.action", r -> {
            JSONObject row = new JSONObject(true);
            row.put("companyId", r.companyId());
            row.put("userId", r.user().getString("id"));
            return Store.insert("rule", saveRule(r, row)).getString("id");
        });
        on("/phone/companyRule/update.action", r -> {
            saveRule(r, Store.need("rule", r.p("id"), "制度不存在"));
            return null;
        });
        on("/phone/companyRule/delete.action", r -> {
            admin(r);
            Store.need("rule", r.p("id"), "制度不存在");
            Store.delete("rule", r.p("id"));
            return null;
        });

        // holidays: the days of the month around the date, and the month before and after
        on("/phone/holiday/getForDuring.action", r -> {
            String date = r.need("date", "请选择日期");
            java.time.YearMonth month = java.time.YearMonth.parse(date.substring(0, 7));
            String from = month.minusMonths(1).atDay(1).toString();
            String to = month.plusMonths(1).atEndOfMonth().toString();
            List<JSONObject> all = Store.where("holiday", x -> r.companyId().equals(x.getString("companyId"))
                    && x.getString("yearToDate").compareTo(from) >= 0 && x.getString("yearToDate").compareTo(to) <= 0);
            all.sort(Comparator.comparing(x -> x.getString("yearToDate")));
            return all;
        });
        on("/phone/holiday/update.action", r -> {
            admin(r);
            String date = java.time.LocalDate.parse(r.need("date", "请选择日期")).toString();
            JSONObject h = Store.first("holiday", x -> r.companyId().equals(x.getString("companyId")) && date.equals(x.getString("yearToDate")));
            if (h == null) {
                h = new JSONObject(true);
                h.put("companyId", r.companyId());
                h.put("yearToDate", date);
                Store.insert("holiday", h);
            }
            h.put("state", "1".equals(r.p("state")) ? 1 : 0);
            return null;
        });

        // per-employee switches (admin)
        on("/phone/user/changeStatus.action", r -> {
            JSONObject m = staff(r);
            int state = "1".equals(r.p("state")) ? 1 : 0;
            m.put("state", state);
            m.put("status", state == 1 ? "在职" : "离职");
            return null;
        });
        on("/phone/user/changeUserRole.action", r -> {
            staff(r).put("role", "1".equals(r.p("role")) ? 1 : 0);
            return null;
        });
        on("/phone/user/changeDailyRequired.action", r -> {
            staff(r).put("dailyRequired", "1".equals(r.p("state")) ? 1 : 0);
            return null;
        });
        on("/phone/user/changeAccountantRole.action", r -> {
            staff(r).put("accountantRole", "1".equals(r.p("role")) ? 1 : 0);
            return null;
        });

        // a client's and a colleague's projects, read from the project area's table
        on("/phone/project/getByCustomerId.action", r -> r.page(projects(Store.where("project",
                x -> r.companyId().equals(x.getString("companyId")) && r.p("customerId").equals(x.getString("customerId"))))));
        on("/phone/project/getByUserId.action", r -> projects(Store.where("project",
                x -> r.companyId().equals(x.getString("companyId")) && r.p("userId").equals(x.getString("userId")))));
    }
}
