/* Part of the backend stand-in (see BackendStandIn): what the chat screens ask the server (users for chat, groups and their projects). */
package standin;

import static standin.BackendStandIn.on;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;

import java.util.Map;
import java.util.TreeMap;

public final class ChatApi {
    private ChatApi() {
    }

    /**
     * The company's chat group (the company's easemobId): made with its creator as owner, and
     * every member who joins the company is put in it, as the server does through the chat
     * service's REST API.
     */
    static void joinCompanyGroup(JSONObject company, JSONObject user) {
        EMClient.getInstance().groupManager().joinOnServer(company.getString("easemobId"), company.getString("name"), user.getString("easemobId"));
    }

    static JSONObject byEasemobId(String easemobId) {
        return Store.first("user", u -> easemobId.equals(u.getString("easemobId")));
    }

    static void install() {
        on("/phone/user/getForChat.action", r -> {
            JSONObject u = byEasemobId(r.need("easemobId", "缺少环信id"));
            if (u == null) {
                throw new BackendStandIn.Fail("用户不存在");
            }
            return UserApi.view(u);
        });
        // The group's members by index letter, as the company colleagues are listed.
        on("/phone/user/usersForGroup.action", r -> {
            String companyId = r.companyId();
            Map<String, JSONArray> byLetter = new TreeMap<>();
            for (String id : EMClient.getInstance().groupManager().membersOnServer(r.need("groupId", "缺少群id"))) {
                JSONObject u = byEasemobId(id);
                if (u != null) {
                    JSONObject was = new JSONObject(u);
                    was.put("companyId", companyId);
                    JSONObject c = CommonApi.colleague(was);
                    byLetter.computeIfAbsent(c.getString("firstChar"), k -> new JSONArray()).add(c);
                }
            }
            JSONArray list = new JSONArray();
            byLetter.forEach((k, v) -> {
                JSONObject group = new JSONObject(true);
                group.put("key", k);
                group.put("value", v);
                list.add(group);
            });
            return list;
        });
        // The project whose chat group this is; none gives no data.
        on("/phone/proj/getByGroupId.action", r -> {
            String groupId = r.need("easemobId", "缺少群id");
            return Store.first("project", p -> groupId.equals(p.getString("easemobId")));
        });
    }
}
