package com.belledor.om.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.client.activity.ClientDetailActivity;
import com.belledor.om.client.activity.ClientManagerActivity;
import com.belledor.om.client.activity.MyClientActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.MyUtil;
import jalveTix.view.WheelView;
import model.Client;
import standin.Store;
import standin.UserApi;

/** Clients: lists, the client manager, detail, create and edit, contacts, follow-up owners, merging. */
public class ClientTest extends AppTest {
    private JSONObject boss, staff;

    /** A company with its admin (logged in) and one member of staff. */
    private void company() {
        boss = newUser("secret1", "远航贸易");
        staff = UserApi.addUser(newPhone(), "secret1", "周杰");
        UserApi.join(staff, Store.get("company", boss.getString("companyId")), 0);
        session(boss);
    }

    /** A client created and followed up by the user, with one contact person. */
    private static JSONObject client(JSONObject owner, String name, String province, String city, String district) {
        JSONObject c = new JSONObject(true);
        c.put("companyId", owner.getString("companyId"));
        c.put("userId", owner.getString("id"));
        c.put("name", name);
        c.put("province", province);
        c.put("city", city);
        c.put("district", district);
        c.put("address", "");
        c.put("lastContactTime", "");
        JSONArray owners = new JSONArray();
        owners.add(owner.getString("id"));
        c.put("ownerIds", owners);
        Store.insert("customer", c);
        JSONObject contact = new JSONObject(true);
        contact.put("companyId", c.getString("companyId"));
        contact.put("customerId", c.getString("id"));
        contact.put("name", "联系人" + name);
        contact.put("phone", "13800138000");
        Store.insert("customerContact", contact);
        return c;
    }

    static <T extends View> T layout(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 3000);
        return v;
    }

    /** The row of a client list that shows the name. */
    private static View row(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    /** Turns the region wheels of the open picker to the given items (once the regions are in) and confirms. */
    private static void pickRegion(int province, int city, int district) {
        View picker = MyUtil.dialog.findViewById(R.id.area_chose).getRootView();
        WheelView provinces = picker.findViewById(R.id.id_province);
        waitFor(() -> provinces.getViewAdapter().getItemsCount() > 0);
        provinces.setCurrentItem(province);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(district);
        picker.findViewById(R.id.btn_sure).performClick();
    }

    private static <T extends Activity> T cloudMenu(String title) {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4));
        GridView grid = main.findViewById(R.id.gridView);
        for (int p = 0; p < grid.getCount(); p++) {
            if (title.equals(((model.MeItem) grid.getItemAtPosition(p)).getTitle())) {
                grid.performItemClick(null, p, p);
            }
        }
        return follow(nextStarted(main));
    }

    @Test
    public void myClientsPageOnScrollAndSearchAndAPickReturnsTheClient() {
        company();
        for (int i = 1; i <= 12; i++) {
            client(boss, String.format("星河%02d", i), "广东省", "广州市", "天河区");
        }
        client(staff, "星河99", "广东省", "广州市", "天河区");
        MyClientActivity list = cloudMenu("我的客户");
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows(recycler) >= 10);
        layout(recycler);
        waitFor(() -> rows(recycler) == 12);
        assertEquals("星河12", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        ((EditText) list.findViewById(R.id.et_keyword)).setText("星河1");
        waitFor(() -> rows(recycler) == 3);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyClientActivity.class).putExtra("isSelect", true).putExtra("requestCode", 13);
        MyClientActivity pick = start(MyClientActivity.class, i);
        RecyclerView choices = pick.findViewById(R.id.recycler_view);
        waitFor(() -> rows(choices) == 10);
        row(choices, "星河07").performClick();
        assertEquals(13, shadowOf(pick).getResultCode());
        assertEquals("星河07", ((Client) shadowOf(pick).getResultIntent().getSerializableExtra("client")).getName());
    }

    @Test
    public void theClientManagerFiltersMyClientsByAreaOpensTheOneShownAndListsTheCompanys() {
        company();
        client(boss, "华南物流", "广东省", "广州市", "天河区");
        JSONObject shenzhen = client(boss, "鹏城电子", "广东省", "深圳市", "南山区");
        client(boss, "京华书局", "北京市", "北京市", "朝阳区");
        client(staff, "西湖茶业", "浙江省", "杭州市", "西湖区");
        ClientManagerActivity manager = cloudMenu("客户管理");
        RecyclerView mine = manager.findViewById(R.id.recycler_view);
        waitFor(() -> rows(mine) == 3);

        manager.findViewById(R.id.linear_select).performClick();
        pickRegion(0, 1, 0);
        assertEquals(1, rows(mine));
        row(mine, "鹏城电子").performClick();
        Intent detail = nextStarted(manager);
        assertEquals(ClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shenzhen.getString("id"), detail.getStringExtra("id"));

        manager.findViewById(R.id.tv_msg2).performClick();
        waitFor(() -> manager.findViewById(R.id.recycler) != null && rows(manager.findViewById(R.id.recycler)) == 4);
        assertEquals("合并", ((TextView) manager.findViewById(R.id.tv_right)).getText().toString());
    }
}
