/* Part of the backend stand-in (see BackendStandIn): clients, their contacts and follow-ups, colleagues and tags. */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ClientApi {
    /** The four "allow him to see my ..." switches by type (1..4), as MyUser names them. */
    static final String[] PRIVACY = {null, "workReportState", "scheduleState", "locationRecordState", "projectState"};

    /** A small real region list: province, its cities, their districts. */
    static final String[][] REGIONS = {
            {"广东省", "广州市", "番禺区,天河区,越秀区,海珠区,白云区", "深圳市", "南山区,福田区,罗湖区,宝安区", "佛山市", "禅城区,南海区,顺德区"},
            {"北京市", "北京市", "东城区,西城区,朝阳区,海淀区,丰台区"},
            {"上海市", "上海市", "黄浦区,徐汇区,长宁区,浦东新区"},
            {"浙江省", "杭州市", "上城区,西湖区,滨江区,余杭区", "宁波市", "海曙区,江北区,鄞州区"},
            {"四川省", "成都市", "锦江区,青羊区,武侯区,成华区", "绵阳市", "涪城区,游仙区"},
    };

    private ClientApi() {
    }

    static JSONObject person(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "name", "username", "photo", "smallPhoto", "easemobId"}) {
            v.put(k, u.getString(k));
        }
        return v;
    }

    /** A customer as model.Client reads it: region, creator, follow-up owners and contact people. */
    static JSONObject client(JSONObject c) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "name", "province", "city", "district", "address", "createTime", "userId", "lastContactTime"}) {
            v.put(k, c.getString(k));
        }
        JSONObject creator = Store.get("user", c.getString("userId"));
        v.put("creatorName", creator == null ? "" : creator.getString("name"));
        JSONArray owners = new JSONArray();
        for (Object id : c.getJSONArray("ownerIds")) {
            JSONObject u = Store.get("user", (String) id);
            if (u != null) {
                owners.add(person(u));
            }
        }
        v.put("followUpUsers", owners);
        v.put("contactList", Store.where("customerContact", x -> c.getString("id").equals(x.getString("customerId"))));
        return v;
    }

    static JSONObject customer(Req r, String id) {
        JSONObject c = Store.get("customer", id);
        if (c == null || !r.companyId().equals(c.getString("companyId"))) {
            throw new BackendStandIn.Fail("客户不存在");
        }
        return c;
    }

    static boolean admin(Req r) {
        JSONObject m = UserApi.member(r.user().getString("id"), r.companyId());
        return m != null && m.getIntValue("role") == 1;
    }

    static JSONObject idOf(JSONObject row) {
        JSONObject data = new JSONObject();
        data.put("id", row.getString("id"));
        return data;
    }

    static void region(JSONObject c, Req r) {
        c.put("province", r.p("province"));
        c.put("city", r.p("city"));
        c.put("district", r.p("district"));
        c.put("address", r.p("address"));
    }

    /** Keeps the customer's contacts that are sent again (same name and phone), drops the others, adds the new ones. */
    static void contacts(JSONObject c, String json) {
        List<JSONObject> old = Store.where("customerContact", x -> c.getString("id").equals(x.getString("customerId")));
        JSONArray sent = json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
        for (int i = 0; i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject same = null;
            for (JSONObject o : old) {
                if (o.getString("name").equals(s.getString("name")) && o.getString("phone").equals(s.getString("phone"))) {
                    same = o;
                }
            }
            if (same != null) {
                old.remove(same);
            } else {
                JSONObject n = contact(c.getString("companyId"), s.getString("name"));
                n.put("customerId", c.getString("id"));
                n.put("phone", s.getString("phone"));
                Store.insert("customerContact", n);
            }
        }
        for (JSONObject o : old) {
            Store.delete("customerContact", o.getString("id"));
        }
    }

    /** The company's contact person with the request's id. */
    static JSONObject contactOf(Req r) {
        JSONObject n = Store.get("customerContact", r.p("id"));
        if (n == null || !r.companyId().equals(n.getString("companyId"))) {
            throw new BackendStandIn.Fail("联系人不存在");
        }
        return n;
    }

    static JSONObject contact(String companyId, String name) {
        JSONObject n = new JSONObject(true);
        n.put("companyId", companyId);
        n.put("customerId", "");
        n.put("name", name);
        for (String k : new String[]{"phone", "areaCode", "telephoneNumber", "extension"}) {
            n.put(k, "");
        }
        return n;
    }

    /** The company's customers, newest first; with myself=1 only those the user follows up. */
    static List<JSONObject> customers(Req r) {
        String me = r.user().getString("id");
        String keyword = r.p("keyword").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.where("customer", x -> r.companyId().equals(x.getString("companyId")))) {
            if (("1".equals(r.p("myself")) && !c.getJSONArray("ownerIds").contains(me)) || !c.getString("name").contains(keyword)) {
                continue;
            }
            out.add(client(c));
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> Long.parseLong(x.getString("id"))).reversed());
        return out;
    }

    /** A tag as contacts.Tags reads it: member ids and names as lists (the table keeps them comma-separated). */
    public static List<JSONObject> tags(String companyId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Store.where("tag", x -> companyId.equals(x.getString("companyId")))) {
            JSONObject v = new JSONObject(true);
            v.put("id", t.getString("id"));
            v.put("name", t.getString("name"));
            v.put("listIds", CommonApi.csv(t.getString("listIds")));
            v.put("listNames", CommonApi.csv(t.getString("listNames")));
            out.add(v);
        }
        return out;
    }

    static JSONObject tagOf(Req r) {
        JSONObject t = Store.get("tag", r.p("id"));
        if (t == null || !r.companyId().equals(t.getString("companyId"))) {
            throw new BackendStandIn.Fail("标签不存在");
        }
        return t;
    }

    static void saveTag(Req r, JSONObject t) {
        String name = r.need("name", "请输入标签名称");
        if (Store.first("tag", x -> r.companyId().equals(x.getString("companyId")) && name.equals(x.getString("name"))
                && !x.getString("id").equals(t.getString("id"))) != null) {
            throw new BackendStandIn.Fail("标签名称已存在");
        }
        List<String> names = new ArrayList<>();
        for (String id : CommonApi.csv(r.need("userIds", "请添加标签成员"))) {
            names.add(Store.need("user", id, "用户不存在").getString("name"));
        }
        t.put("name", name);
        t.put("listIds", r.p("userIds"));
        t.put("listNames", String.join(",", names));
    }

    /** 1 when the owner lets the viewer see that kind of record (type 1..4), else 0. */
    static int allowed(String owner, String viewer, int type) {
        JSONObject p = Store.first("privacy", x -> owner.equals(x.getString("userId")) && viewer.equals(x.getString("viewerId"))
                && x.getIntValue("type") == type);
        return p == null ? 0 : p.getIntValue("state");
    }

    /** The colleague as the requester sees him: the four switches say what the requester lets him see. */
    public static JSONObject withPrivacy(String me, JSONObject colleague) {
        for (int t = 1; t < PRIVACY.length; t++) {
            colleague.put(PRIVACY[t], allowed(me, colleague.getString("id"), t));
        }
        return colleague;
    }

    /** Users grouped by index letter, as contacts.UserManKey reads them. */
    static JSONArray groups(List<JSONObject> users) {
        Map<String, JSONArray> byLetter = new TreeMap<>();
        for (JSONObject u : users) {
            byLetter.computeIfAbsent(u.getString("firstChar"), k -> new JSONArray()).add(u);
        }
        JSONArray out = new JSONArray();
        byLetter.forEach((k, v) -> {
            JSONObject group = new JSONObject(true);
            group.put("key", k);
            group.put("value", v);
            out.add(group);
        });
        return out;
    }

    static List<JSONObject> provinces() {
        List<JSONObject> out = new ArrayList<>();
        for (String[] p : REGIONS) {
            JSONArray cities = new JSONArray();
            for (int i = 1; i < p.length; i += 2) {
                JSONObject city = new JSONObject(true);
                city.put("name", p[i]);
                city.put("list", Arrays.asList(p[i + 1].split(",")));
                cities.add(city);
            }
            JSONObject province = new JSONObject(true);
            province.put("name", p[0]);
            province.put("list", cities);
            out.add(province);
        }
        return out;
    }

    static void install() {
        on("/phone/service/getCityTowns.action", r -> provinces());

        on("/phone/customer/getList.action", r -> r.page(customers(r)));
        on("/phone/customer/get.action", r -> client(customer(r, r.p("id"))));
        on("/phone/customer/checkRepeat.action", r -> {
            String name = r.need("name", "请填写客户全称").trim();
            JSONObject same = Store.first("customer", x -> r.companyId().equals(x.getString("companyId")) && name.equals(x.getString("name")));
            return same == null ? null : "已存在同名客户“" + name + "”（" + same.getString("province") + same.getString("city")
                    + same.getString("district") + "），是否继续保存？";
        });
        on("/phone/customer/save.action", r -> {
            JSONObject c = new JSONObject(true);
            c.put("companyId", r.companyId());
            c.put("userId", r.user().getString("id"));
            c.put("name", r.need("name", "请填写客户全称").trim());
            region(c, r);
            c.put("lastContactTime", "");
            JSONArray owners = new JSONArray();
            owners.add(r.user().getString("id"));
            c.put("ownerIds", owners);
            Store.insert("customer", c);
            contacts(c, r.p("contacts"));
            return idOf(c);
        });
        on("/phone/customer/update.action", r -> {
            JSONObject c = customer(r, r.p("id"));
            String me = r.user().getString("id");
            if (!me.equals(c.getString("userId")) && !c.getJSONArray("ownerIds").contains(me) && !admin(r)) {
                throw new BackendStandIn.Fail("没有权限修改该客户");
            }
            c.put("name", r.need("name", "请填写客户全称").trim());
            region(c, r);
            contacts(c, r.p("contacts"));
            return null;
        });
        on("/phone/customer/remove.action", r -> {
            JSONObject c = customer(r, r.p("id"));
            if (!r.user().getString("id").equals(c.getString("userId")) && !admin(r)) {
                throw new BackendStandIn.Fail("只有创建人或管理员可以删除该客户");
            }
            for (JSONObject x : Store.where("customerContact", x -> c.getString("id").equals(x.getString("customerId")))) {
                Store.delete("customerContact", x.getString("id"));
            }
            Store.delete("customer", c.getString("id"));
            return null;
        });
        on("/phone/customer/contact.action", r -> {
            customer(r, contactOf(r).getString("customerId")).put("lastContactTime", Store.now());
            return null;
        });
        // The app sends the whole chosen list (the current owners preselected), and shows it as the new owners.
        on("/phone/customer/addOwners.action", r -> {
            JSONObject c = customer(r, r.p("id"));
            JSONArray owners = new JSONArray();
            for (String id : CommonApi.csv(r.p("userIds"))) {
                Store.need("user", id, "用户不存在");
                owners.add(id);
            }
            c.put("ownerIds", owners);
            return null;
        });
        on("/phone/customer/deleteOwner.action", r -> {
            customer(r, r.p("id")).getJSONArray("ownerIds").remove(r.p("userId"));
            return null;
        });
        on("/phone/customer/merge.action", r -> {
            if (!admin(r)) {
                throw new BackendStandIn.Fail("只有管理员可以合并客户");
            }
            List<String> ids = CommonApi.csv(r.p("ids"));
            if (ids.size() < 2) {
                throw new BackendStandIn.Fail("请选择两个以上的客户合并");
            }
            JSONObject kept = customer(r, ids.get(0));
            kept.put("name", r.need("name", "请输入新的名称").trim());
            region(kept, r);
            for (String id : ids.subList(1, ids.size())) {
                JSONObject c = customer(r, id);
                for (Object owner : c.getJSONArray("ownerIds")) {
                    if (!kept.getJSONArray("ownerIds").contains(owner)) {
                        kept.getJSONArray("ownerIds").add(owner);
                    }
                }
                for (JSONObject x : Store.where("customerContact", x -> id.equals(x.getString("customerId")))) {
                    x.put("customerId", kept.getString("id"));
                }
                for (JSONObject p : Store.where("project", x -> id.equals(x.getString("customerId")))) {
                    p.put("customerId", kept.getString("id"));
                }
                Store.delete("customer", id);
            }
            return null;
        });

        on("/phone/customerContact/get.action", ClientApi::contactOf);
        on("/phone/customerContact/save.action", r -> {
            JSONObject n = contact(r.companyId(), r.need("name", "请填写联系人名称"));
            if (!r.p("customerId").isEmpty()) {
                n.put("customerId", customer(r, r.p("customerId")).getString("id"));
            }
            for (String k : new String[]{"phone", "areaCode", "telephoneNumber", "extension"}) {
                n.put(k, r.p(k));
            }
            return idOf(Store.insert("customerContact", n));
        });
        on("/phone/customerContact/update.action", r -> {
            JSONObject n = contactOf(r);
            n.put("name", r.need("name", "请填写联系人名称"));
            for (String k : new String[]{"phone", "areaCode", "telephoneNumber", "extension"}) {
                n.put(k, r.p(k));
            }
            return null;
        });
        on("/phone/customerContact/delete.action", r -> {
            Store.delete("customerContact", contactOf(r).getString("id"));
            return null;
        });
        // Also the project area's (ProjectApi installs after this and wins where it has it).
        on("/phone/proj/listByCustomerId.action", r -> Store.where("project", x -> r.p("customerId").equals(x.getString("customerId"))));

        on("/phone/tag/getTagList.action", r -> tags(r.companyId()));
        on("/phone/tag/add.action", r -> {
            JSONObject t = new JSONObject(true);
            t.put("id", Store.newId());
            t.put("companyId", r.companyId());
            saveTag(r, t);
            return idOf(Store.insert("tag", t));
        });
        on("/phone/tag/update.action", r -> {
            saveTag(r, tagOf(r));
            return null;
        });
        on("/phone/tag/delete.action", r -> {
            Store.delete("tag", tagOf(r).getString("id"));
            return null;
        });

        on("/phone/user/updatePrivacy.action", r -> {
            String me = r.user().getString("id");
            String him = Store.need("user", r.p("userId"), "用户不存在").getString("id");
            int type = r.i("type", 0);
            if (type < 1 || type >= PRIVACY.length) {
                throw new BackendStandIn.Fail("参数错误");
            }
            JSONObject p = Store.first("privacy", x -> me.equals(x.getString("userId")) && him.equals(x.getString("viewerId"))
                    && x.getIntValue("type") == type);
            if (p == null) {
                p = new JSONObject(true);
                p.put("userId", me);
                p.put("viewerId", him);
                p.put("type", type);
                Store.insert("privacy", p);
            }
            p.put("state", r.i("state", 0) == 1 ? 1 : 0);
            return null;
        });
        // The colleagues whose schedule the user may see (they allowed it), and the user himself.
        on("/phone/user/getMyAssignUser.action", r -> {
            String me = r.user().getString("id");
            List<JSONObject> users = CommonApi.colleagues(r.companyId());
            users.removeIf(u -> !me.equals(u.getString("id")) && allowed(u.getString("id"), me, 2) != 1);
            return groups(users);
        });
    }
}
