package com.belledor.om.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.MyUser;
import standin.Store;
import standin.UserApi;

/** Picking contacts, colleagues and their privacy switches, user lists and tags. */
public class ContactsTest extends AppTest {
    private JSONObject boss, lilei, han, wang;

    /** A company of four: the logged-in boss and three colleagues; 李雷 and 王芳 share a tag. */
    private void company() {
        boss = newUser("secret1", "云帆科技");
        JSONObject company = Store.get("company", boss.getString("companyId"));
        lilei = colleague(company, "李雷");
        han = colleague(company, "韩梅梅");
        wang = colleague(company, "王芳");
        JSONObject tag = new JSONObject(true);
        tag.put("companyId", company.getString("id"));
        tag.put("name", "销售组");
        tag.put("listIds", lilei.getString("id") + "," + wang.getString("id"));
        tag.put("listNames", "李雷,王芳");
        Store.insert("tag", tag);
        session(boss);
    }

    private static JSONObject colleague(JSONObject company, String name) {
        JSONObject u = UserApi.addUser(newPhone(), "secret1", name);
        UserApi.join(u, company, 0);
        return u;
    }

    /** Lays a view out on a phone-sized screen, so lists make their rows. */
    static <T extends View> T layout(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2000);
        return v;
    }

    static View row(ViewGroup list, int i) {
        return layout(list).getChildAt(i);
    }

    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ContactsListActivity picker(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        ContactsListActivity a = start(ContactsListActivity.class, i.putExtra("withoutSelf", true).putExtra("resultCode", 15));
        waitFor(() -> a.depar.list.size() == 3);
        return a;
    }

    @Test
    public void pickingBySearchAndTagReturnsThePreselectedAndTheChosenToTheCaller() {
        company();
        ContactsListActivity a = picker("ids", lilei.getString("id"));
        assertEquals("确定(1)", ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());

        a.et_query.setText("hmm");
        assertEquals(View.VISIBLE, a.recyclerQuery.getVisibility());
        row(a.recyclerQuery, 0).findViewById(R.id.item_layout).performClick();
        a.ll_tag.performClick();
        row(a.recyclerTags, 0).findViewById(R.id.item_tag).performClick();
        assertEquals("确定(3)", ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());

        a.findViewById(R.id.btn_right).performClick();
        assertEquals(15, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(lilei.getString("id") + "," + han.getString("id") + "," + wang.getString("id"), result.getStringExtra("ids"));
        assertEquals("王芳", ((List<MyUser>) result.getSerializableExtra("list")).get(2).getName());
    }

    @Test
    public void excludedColleaguesCannotBeChosenAndHideTheTags() {
        company();
        ContactsListActivity a = picker("notSelectedIds", lilei.getString("id"));
        assertEquals(View.GONE, a.ll_tag.getVisibility());
        for (int p = 0; p < 3; p++) {
            clickRow(a.depar.listView, p);
        }
        a.findViewById(R.id.btn_right).performClick();
        String ids = shadowOf(a).getResultIntent().getStringExtra("ids");
        assertEquals(2, ids.split(",").length);
        assertTrue(!ids.contains(lilei.getString("id")));
    }
}
