/* Part of the backend stand-in (see BackendStandIn): sign-ins and footprints, and yesterday's active users. */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CloudApi {
    private CloudApi() {
    }

    /** The day part of a "yyyy-MM-dd HH:mm:ss" date, or today. */
    static String day(String date) {
        return date == null || date.length() < 10 ? Store.now().substring(0, 10) : date.substring(0, 10);
    }

    static double number(Req r, String name) {
        try {
            return Double.parseDouble(r.p(name).trim());
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Fail("定位信息不正确");
        }
    }

    /** Whether the viewer may see the owner's sign-ins: his own, an admin's view, or allowed by the owner (type 3). */
    static boolean mayView(JSONObject viewer, String ownerId) {
        if (viewer.getString("id").equals(ownerId) || UserApi.view(viewer).getBooleanValue("admin")) {
            return true;
        }
        return Store.first("privacy", x -> ownerId.equals(x.getString("userId")) && viewer.getString("id").equals(x.getString("viewerId"))
                && x.getIntValue("type") == 3 && x.getIntValue("state") == 1) != null;
    }

    /** The user's sign-ins in the company on that day, newest first. */
    static List<JSONObject> signs(String companyId, String userId, String day) {
        List<JSONObject> all = Store.where("locationRecord", x -> companyId.equals(x.getString("companyId"))
                && userId.equals(x.getString("userId")) && x.getString("createTime").startsWith(day));
        all.sort(Comparator.comparing((JSONObject x) -> x.getString("createTime")).thenComparing(x -> Long.parseLong(x.getString("id"))).reversed());
        return all;
    }

    static void install() {
        on("/phone/locationRecord/save.action", r -> {
            JSONObject u = r.user();
            JSONObject s = new JSONObject(true);
            s.put("userId", u.getString("id"));
            s.put("companyId", r.companyId());
            s.put("content", r.need("content", "请输入内容"));
            s.put("location", r.p("location"));
            s.put("address", r.p("address"));
            if (r.p("location").isEmpty() && r.p("address").isEmpty()) {
                throw new BackendStandIn.Fail("请选择定位");
            }
            s.put("latitude", number(r, "latitude"));
            s.put("longitude", number(r, "longitude"));
            s.put("customerId", r.p("customerId"));
            s.put("customer", "");
            if (!r.p("customerId").isEmpty()) {
                s.put("customer", Store.need("customer", r.p("customerId"), "客户不存在").getString("name"));
            }
            s.put("imageList", CommonApi.images(CommonApi.imageIds(r.p("imageIds"))));
            Store.insert("locationRecord", s);
            return null;
        });
        on("/phone/locationRecord/list.action", r -> {
            JSONObject owner = Store.need("user", r.need("userId", "请选择用户"), "用户不存在");
            if (!mayView(r.user(), owner.getString("id"))) {
                throw new BackendStandIn.Fail("对方签到信息没有设置对你可见");
            }
            return signs(r.companyId(), owner.getString("id"), day(r.p("date")));
        });
        on("/phone/locationRecord/userList.action", r -> {
            String companyId = r.companyId();
            String day = day(r.p("date"));
            List<JSONObject> checked = new ArrayList<>();
            List<JSONObject> uncheck = new ArrayList<>();
            for (JSONObject u : CommonApi.colleagues(companyId)) {
                (signs(companyId, u.getString("id"), day).isEmpty() ? uncheck : checked).add(u);
            }
            JSONObject data = new JSONObject(true);
            data.put("checked", checked);
            data.put("uncheck", uncheck);
            return data;
        });
        on("/phone/user/numberOfActiveUser.action", r -> {
            String companyId = r.companyId();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            Set<String> members = new HashSet<>();
            for (JSONObject m : Store.where("member", x -> companyId.equals(x.getString("companyId")))) {
                members.add(m.getString("userId"));
            }
            Set<String> active = new HashSet<>();
            for (JSONObject a : Store.where("active", x -> x.getString("createTime").startsWith(yesterday))) {
                if (members.contains(a.getString("userId"))) {
                    active.add(a.getString("userId"));
                }
            }
            int rate = members.isEmpty() ? 0 : active.size() * 100 / members.size();
            JSONObject data = new JSONObject(true);
            data.put("numberOfActiveUser", active.size());
            data.put("numberOfUser", members.size());
            data.put("activeRate", rate);
            data.put("activeRateDesc", rate + "%");
            return data;
        });
    }
}
