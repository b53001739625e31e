/*
 * Checks that CustomProjectActivity lists one customer's projects from Store, asks the server for
 * further pages until all of them are shown, and opens a project's detail screen on tap. Twenty
 * projects are inserted, and only nineteen of them belong to the customer passed in the "id"
 * extra.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.project.activity.ProjectDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.BackendStandIn;
import standin.Store;

/** A client's ongoing projects, fetched page by page through the legacy Apache HttpClient connection. */
public class CustomProjectTest extends AppTest {

    @Test
    public void aClientsProjectsAreListedPageByPageAndOpen() {
        JSONObject boss = newUser("secret1", "星光科技");
        String customer = Store.newId();
        for (int i = 1; i <= 20; i++) {
            JSONObject p = new JSONObject(true);
            p.put("companyId", boss.getString("companyId"));
            // Project 20 belongs to another customer, which leaves 19 to list.
            p.put("customerId", i == 20 ? "other" : customer);
            p.put("name", "项目" + i);
            Store.insert("project", p);
        }
        session(boss);
        CustomProjectActivity a = start(CustomProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomProjectActivity.class).putExtra("id", customer));
        ListView list = a.findViewById(R.id.listView);
        // Waits until every matching project is shown, across all fetched pages.
        waitFor(() -> list.getAdapter().getCount() == 19);
        Map<String, String> last = BackendStandIn.lastRequest("/phone/project/getByCustomerId.action");
        // The last request started at offset 15, so the list was fetched in more than one page.
        assertEquals("15", last.get("start"));
        assertEquals(customer, last.get("customerId"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping the first row starts ProjectDetailActivity with that project's name.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("项目1", detail.getStringExtra("name"));
    }
}
