/*
 * Part of the backend stand-in (see BackendStandIn): what several areas share — uploaded images,
 * the app version, project types and their progress stages, and the colleague list by letter.
 */
package standin;

import static standin.BackendStandIn.on;
import static standin.BackendStandIn.open;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CommonApi {
    /** The newest app version the stand-in offers; above the app's own 350 means an update. */
    public static JSONObject version = JSONObject.parseObject("{\"versionCode\":350,\"versionInfo\":\"\",\"downloadUrl\":\"/download/app.apk\"}");

    private CommonApi() {
    }

    /** Keeps an uploaded file and serves it back under /upload/<id>.<ext>. */
    public static JSONObject upload(Req r) {
        if (r.files.isEmpty()) {
            throw new BackendStandIn.Fail("没有上传文件");
        }
        Object[] file = r.files.values().iterator().next();
        String name = (String) file[0];
        String id = Store.newId();
        String path = "/upload/" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
        Store.files.put(path, (byte[]) file[1]);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("path", path);
        data.put("smallPic", path);
        Store.insert("image", new JSONObject(data));
        return data;
    }

    /** The items of a comma-separated list, trimmed, empty ones left out. */
    public static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String x : (s == null ? "" : s).split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }

    /** The uploaded images a comma-separated id list names; each must exist. */
    public static JSONArray imageIds(String commaList) {
        JSONArray ids = new JSONArray();
        for (String id : csv(commaList)) {
            Store.need("image", id, "图片不存在");
            ids.add(id);
        }
        return ids;
    }

    /** Uploaded images by id, as RuleImage reads them (rules, attachments, sign-ins). */
    public static JSONArray images(JSONArray imageIds) {
        JSONArray images = new JSONArray();
        for (Object id : imageIds) {
            JSONObject img = Store.get("image", String.valueOf(id));
            if (img != null) {
                JSONObject i = new JSONObject(true);
                i.put("imageId", img.getString("id"));
                i.put("imagePath", img.getString("path"));
                i.put("path", img.getString("path"));
                i.put("thumbnailPath", img.getString("smallPic"));
                images.add(i);
            }
        }
        return images;
    }

    /** Pinyin of a name, each syllable in lower case, e.g. 张三 → zhangsan. */
    public static String pinyin(String name, boolean initials) {
        HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
        f.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] p = null;
            try {
                p = PinyinHelper.toHanyuPinyinStringArray(c, f);
            } catch (Exception e) {
                // not a Chinese character
            }
            String s = p != null && p.length > 0 ? p[0] : String.valueOf(c).toLowerCase();
            b.append(initials ? s.substring(0, 1) : s);
        }
        return b.toString();
    }

    /** A colleague as the contact lists read them: with pinyin and index letter. */
    public static JSONObject colleague(JSONObject user) {
        JSONObject v = UserApi.view(user);
        String name = v.getString("name") == null ? "" : v.getString("name");
        String py = pinyin(name, false);
        String first = py.isEmpty() ? "#" : py.substring(0, 1).toUpperCase();
        v.put("pinyin", py);
        v.put("allFirstChars", pinyin(name, true));
        v.put("firstChar", first.matches("[A-Z]") ? first : "#");
        return v;
    }

    /** The company's members (state 1 and others) in letter order. */
    public static List<JSONObject> colleagues(String companyId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Store.where("member", x -> companyId.equals(x.getString("companyId")))) {
            JSONObject u = Store.get("user", m.getString("userId"));
            if (u != null) {
                JSONObject was = new JSONObject(u);
                was.put("companyId", companyId);
                out.add(colleague(was));
            }
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("pinyin")));
        return out;
    }

    /** A project type's or stage's record as ProgressM / ProjectProgess read it. */
    static List<JSONObject> stages(String companyId, String typeId) {
        List<JSONObject> all = Store.where("progress", x -> companyId.equals(x.getString("companyId"))
                && typeId.equals(x.getString("typeId")));
        all.sort(Comparator.comparingInt(x -> x.getIntValue("sort")));
        return all;
    }

    static void install() {
        on("/phone/file/uploadImage.action", CommonApi::upload);
        open("/phone/version/getLast.action", r -> version);

        on("/phone/projectType/list.action", r -> r.page(Store.where("projectType",
                x -> r.companyId().equals(x.getString("companyId")))));
        on("/phone/projectType/save.action", r -> {
            JSONObject t = new JSONObject(true);
            t.put("companyId", r.companyId());
            t.put("name", r.need("name", "请输入名称"));
            Store.insert("projectType", t);
            JSONObject data = new JSONObject();
            data.put("id", t.getString("id"));
            return data;
        });
        on("/phone/projectType/update.action", r -> {
            Store.need("projectType", r.p("id"), "类型不存在").put("name", r.need("name", "请输入名称"));
            return null;
        });
        on("/phone/projectType/delete.action", r -> {
            Store.delete("projectType", r.p("id"));
            return null;
        });

        on("/phone/progress/list.action", r -> r.page(stages(r.companyId(), r.p("typeId"))));
        on("/phone/progress/save.action", r -> {
            JSONObject p = new JSONObject(true);
            p.put("companyId", r.companyId());
            p.put("typeId", r.p("typeId"));
            p.put("name", r.need("name", "请输入名称"));
            p.put("isConfirm", 0);
            p.put("isIncome", 0);
            p.put("sort", stages(r.companyId(), r.p("typeId")).size());
            return Store.insert("progress", p);
        });
        on("/phone/progress/update.action", r -> {
            JSONObject p = Store.need("progress", r.p("id"), "进度不存在");
            p.put("name", r.need("name", "请输入名称"));
            return p;
        });
        on("/phone/progress/delete.action", r -> {
            JSONObject p = Store.need("progress", r.p("id"), "进度不存在");
            if (p.getIntValue("isConfirm") == 1 || p.getIntValue("isIncome") == 1) {
                throw new BackendStandIn.Fail("该进度不能删除");
            }
            Store.delete("progress", p.getString("id"));
            return null;
        });
        on("/phone/progress/sort.action", r -> {
            String[] ids = r.p("ids").split(",");
            for (int i = 0; i < ids.length; i++) {
                JSONObject p = Store.get("progress", ids[i].trim());
                if (p != null) {
                    p.put("sort", i);
                }
            }
            return null;
        });

        on("/phone/user/usersInGroups.action", r -> {
            String companyId = r.p("companyId").isEmpty() ? r.companyId() : r.p("companyId");
            Map<String, JSONArray> byLetter = new TreeMap<>();
            for (JSONObject u : colleagues(companyId)) {
                ClientApi.withPrivacy(r.user().getString("id"), u);
                byLetter.computeIfAbsent(u.getString("firstChar"), k -> new JSONArray()).add(u);
            }
            JSONArray users = new JSONArray();
            byLetter.forEach((k, v) -> {
                JSONObject group = new JSONObject(true);
                group.put("key", k);
                group.put("value", v);
                users.add(group);
            });
            JSONObject data = new JSONObject(true);
            data.put("userList", users);
            data.put("tagList", ClientApi.tags(companyId));
            return data;
        });
    }
}
