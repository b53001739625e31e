package com.belledor.om.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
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
import standin.BackendStandIn;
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
    public static JSONObject client(JSONObject owner, String name, String province, String city, String district) {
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
        assertEquals("true", BackendStandIn.lastRequest("/phone/customer/getList.action").get("secure"));
        assertEquals("合并", ((TextView) manager.findViewById(R.id.tv_right)).getText().toString());
    }

    /** Typing a keyword fast sends a search per key; only the last one's answer fills the list, so no client shows twice. */
    @Test
    public void typingQuicklyInMyClientsSearchShowsEachMatchOnce() {
        company();
        client(boss, "星河物流", "广东省", "广州市", "天河区");
        client(boss, "星河电子", "广东省", "深圳市", "南山区");
        client(boss, "京华书局", "北京市", "北京市", "朝阳区");
        ClientManagerActivity manager = start(ClientManagerActivity.class);
        RecyclerView mine = manager.findViewById(R.id.recycler_view);
        waitFor(() -> rows(mine) == 3);

        EditText keyword = manager.findViewById(R.id.et_keyword);
        keyword.setText("星");
        keyword.append("河");
        settle();
        assertEquals(2, rows(mine));
        row(mine, "星河物流");
        row(mine, "星河电子");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ClientDetailActivity detail(String name) {
        MyClientActivity list = start(MyClientActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows(recycler) > 0);
        row(recycler, name).performClick();
        ClientDetailActivity detail = follow(nextStarted(list));
        waitFor(() -> name.equals(text(detail, R.id.tv_client_name)));
        return detail;
    }

    @Test
    public void aClientsDetailShowsItsContactsFollowersAndProjectsAndACallIsLogged() {
        company();
        JSONObject c = client(boss, "蓝海渔业", "广东省", "广州市", "番禺区");
        JSONObject project = new JSONObject(true);
        project.put("companyId", c.getString("companyId"));
        project.put("customerId", c.getString("id"));
        project.put("name", "冷库改造");
        Store.insert("project", project);

        ClientDetailActivity detail = detail("蓝海渔业");
        assertEquals(boss.getString("name") + "正在跟进", text(detail, R.id.tv_follow));
        assertEquals("广东省广州市番禺区", text(detail, R.id.tv_address));
        ListView projects = detail.findViewById(R.id.listview_project);
        waitFor(() -> projects.getAdapter() != null);
        assertEquals("冷库改造", ((model.ProjectList) projects.getAdapter().getItem(0)).getName());
        ListView contacts = detail.findViewById(R.id.listview_contact);
        View contact = contacts.getAdapter().getView(0, null, contacts);
        assertEquals("13800138000", ((TextView) contact.findViewById(R.id.tv_phone)).getText().toString());

        contacts.performItemClick(contact, 0, 0);
        confirm();
        assertEquals("tel:13800138000", nextStarted(detail).getData().toString());
        waitFor(() -> !c.getString("lastContactTime").isEmpty());
    }

    private static void fill(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    /** Adds a contact row on the create screen and fills it. */
    private static void addContact(Activity a, String name, String phone) {
        a.findViewById(R.id.linear_add).performClick();
        ViewGroup rows = a.findViewById(R.id.linear_contact);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        fill(row, R.id.et_name, name);
        fill(row, R.id.et_phone, phone);
    }

    private Activity create(String name) {
        MyClientActivity list = start(MyClientActivity.class);
        list.findViewById(R.id.btn_right).performClick();
        Activity create = follow(nextStarted(list));
        fill(create.getWindow().getDecorView(), R.id.et_client_name, name);
        return create;
    }

    @Test
    public void aNewClientIsSavedWithContactsAndRegionAndASameNamedOneOnlyAfterConfirming() {
        company();
        Activity a = create("晨光文具");
        addContact(a, "陈经理", "13912340000");
        a.findViewById(R.id.linear_address).performClick();
        pickRegion(3, 1, 2);
        assertEquals("浙江省 宁波市 鄞州区", text(a, R.id.tv_address));
        fill(a.getWindow().getDecorView(), R.id.et_address, "中山东路1号");
        a.findViewById(R.id.btn_right).performClick();
        waitFor(a::isFinishing);
        assertEquals(13, shadowOf(a).getResultCode());
        JSONObject saved = Store.first("customer", x -> "晨光文具".equals(x.getString("name")));
        assertEquals("鄞州区", saved.getString("district"));
        assertEquals("陈经理", Store.first("customerContact", x -> saved.getString("id").equals(x.getString("customerId"))).getString("name"));

        Activity again = create("晨光文具");
        addContact(again, "林主管", "");
        again.findViewById(R.id.btn_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgText)).getText().toString().contains("已存在同名客户"));
        confirm();
        assertEquals("请填写完整的联系人信息", toast());
        fill(((ViewGroup) again.findViewById(R.id.linear_contact)).getChildAt(0), R.id.et_phone, "13912341111");
        again.findViewById(R.id.btn_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        confirm();
        waitFor(again::isFinishing);
        assertEquals(2, Store.where("customer", x -> "晨光文具".equals(x.getString("name"))).size());
    }

    @Test
    public void aClientIsEditedFromTheSwipeMenuAndARemovedContactIsDropped() {
        company();
        JSONObject c = client(boss, "青松家具", "四川省", "成都市", "武侯区");
        MyClientActivity list = start(MyClientActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows(recycler) == 1);
        ViewGroup row = (ViewGroup) row(recycler, "青松家具");
        row.getChildAt(1).performClick();
        Activity edit = follow(nextStarted(list));
        ViewGroup contacts = edit.findViewById(R.id.linear_contact);
        waitFor(() -> contacts.getChildCount() == 1);
        assertEquals("四川省 成都市 武侯区", text(edit, R.id.tv_address));
        contacts.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        addContact(edit, "赵总", "13712345678");
        fill(edit.getWindow().getDecorView(), R.id.et_client_name, "青松家居");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("青松家居", c.getString("name"));
        assertEquals("赵总", Store.first("customerContact", x -> c.getString("id").equals(x.getString("customerId"))).getString("name"));
        assertEquals(1, Store.where("customerContact", x -> c.getString("id").equals(x.getString("customerId"))).size());
    }

    @Test
    public void aContactPersonIsEditedFromTheClientDetailAsALandlineAfterTheAppsChecks() {
        company();
        JSONObject c = client(boss, "金桥建材", "广东省", "广州市", "白云区");
        ClientDetailActivity detail = detail("金桥建材");
        ListView contacts = detail.findViewById(R.id.listview_contact);
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, null, 0, 0);
        Activity edit = follow(nextStarted(detail));
        waitFor(() -> "联系人金桥建材".equals(text(edit, R.id.et_contact_name)));
        View screen = edit.getWindow().getDecorView();
        fill(screen, R.id.et_mobile, "1380013800");
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写正确的联系人手机", toast());

        edit.findViewById(R.id.linear_type).performClick();
        assertEquals("固话", text(edit, R.id.tv_type));
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写联系人电话号码", toast());
        fill(screen, R.id.et_contact_name, "刘工");
        fill(screen, R.id.et_area_code, "020");
        fill(screen, R.id.et_phone, "87654321");
        fill(screen, R.id.et_other, "801");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        JSONObject saved = Store.first("customerContact", x -> c.getString("id").equals(x.getString("customerId")));
        assertEquals("刘工 020 87654321 801 ", saved.getString("name") + " " + saved.getString("areaCode") + " "
                + saved.getString("telephoneNumber") + " " + saved.getString("extension") + " " + saved.getString("phone"));
    }

    @Test
    public void theCreatorAddsAndRemovesFollowUpOwnersAndOthersCannotOpenThem() {
        company();
        JSONObject c = client(boss, "山泉水厂", "北京市", "北京市", "海淀区");
        ClientDetailActivity detail = detail("山泉水厂");
        detail.findViewById(R.id.tv_follow).performClick();
        Activity follow = follow(nextStarted(detail));
        follow.findViewById(R.id.btn_right).performClick();
        Intent ask = nextStarted(follow);
        assertEquals(boss.getString("id"), ask.getStringExtra("ids"));
        com.belledor.om.contacts.ContactsListActivity pick = follow(ask);
        ListView people = pick.findViewById(R.id.listView);
        waitFor(() -> people.getAdapter().getCount() == 2);
        for (int p = 0; p < 2; p++) {
            if ("周杰".equals(((model.MyUser) people.getAdapter().getItem(p)).getName())) {
                people.performItemClick(null, p, p);
            }
        }
        pick.findViewById(R.id.btn_right).performClick();
        shadowOf(follow).receiveResult(ask, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(() -> "修改成功！".equals(toast()));
        assertEquals(2, c.getJSONArray("ownerIds").size());

        RecyclerView owners = follow.findViewById(R.id.recycler_view);
        assertEquals(2, rows(owners));
        ((ViewGroup) layout(owners).getChildAt(0)).getChildAt(1).performClick();
        confirm();
        waitFor(() -> c.getJSONArray("ownerIds").size() == 1);
        assertEquals(staff.getString("id"), c.getJSONArray("ownerIds").getString(0));

        session(staff);
        ClientDetailActivity other = detail("山泉水厂");
        assertEquals("周杰正在跟进", text(other, R.id.tv_follow));
        assertTrue(!other.findViewById(R.id.tv_follow).hasOnClickListeners());
    }

    private static void tapNamed(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void anAdminMergesCompanyClientsIntoOneWithANewNameAndAddress() {
        company();
        JSONObject a = client(boss, "宏达五金", "广东省", "佛山市", "顺德区");
        JSONObject b = client(staff, "宏达五金厂", "广东省", "佛山市", "南海区");
        client(staff, "顺风快运", "上海市", "上海市", "徐汇区");
        ClientManagerActivity manager = cloudMenu("客户管理");
        manager.findViewById(R.id.tv_msg2).performClick();
        waitFor(() -> manager.findViewById(R.id.recycler) != null && rows(manager.findViewById(R.id.recycler)) == 3);
        manager.findViewById(R.id.btn_right).performClick();
        Activity choose = follow(nextStarted(manager));
        RecyclerView list = choose.findViewById(R.id.recycler);
        assertEquals(3, rows(list));
        tapNamed(list, "宏达五金");
        choose.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择两个以上的公司合并", toast());
        tapNamed(list, "宏达五金厂");
        assertEquals("合并成(2)", text(choose, R.id.tv_right));
        choose.findViewById(R.id.btn_right).performClick();

        Intent toMerge = nextStarted(choose);
        Activity merge = follow(toMerge);
        fill(merge.getWindow().getDecorView(), R.id.search, "宏达五金有限公司");
        merge.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写客户详细地址", toast());
        merge.findViewById(R.id.linear_district).performClick();
        pickRegion(0, 2, 0);
        fill(merge.getWindow().getDecorView(), R.id.et_address, "季华路8号");
        merge.findViewById(R.id.btn_right).performClick();
        waitFor(merge::isFinishing);
        assertEquals(14, shadowOf(merge).getResultCode());
        shadowOf(choose).receiveResult(toMerge, 14, null);
        assertEquals(15, shadowOf(choose).getResultCode()); // set for the system Back key too
        assertEquals(null, Store.get("customer", b.getString("id")));
        assertEquals("宏达五金有限公司 禅城区 季华路8号", a.getString("name") + " " + a.getString("district") + " " + a.getString("address"));
        assertEquals(2, Store.where("customerContact", x -> a.getString("id").equals(x.getString("customerId"))).size());
        assertTrue(a.getJSONArray("ownerIds").contains(staff.getString("id")));
    }

    @Test
    public void onlyTheCreatorOrAnAdminDeletesAClientAndAGoneClientsDetailSaysSo() {
        company();
        JSONObject c = client(boss, "远东纺织", "上海市", "上海市", "长宁区");
        c.getJSONArray("ownerIds").add(staff.getString("id"));
        session(staff);
        MyClientActivity mine = start(MyClientActivity.class);
        RecyclerView recycler = mine.findViewById(R.id.recycler_view);
        waitFor(() -> rows(recycler) == 1);
        row(recycler, "远东纺织").performLongClick();
        confirm();
        waitFor(() -> "只有创建人或管理员可以删除该客户".equals(toast()));

        session(boss);
        MyClientActivity list = start(MyClientActivity.class);
        RecyclerView own = list.findViewById(R.id.recycler_view);
        // the list first shows the cached page: wait for the server's before deleting
        SwipeRefreshLayout loading = list.findViewById(R.id.swipe);
        waitFor(() -> rows(own) == 1 && !loading.isRefreshing());
        ((ViewGroup) row(own, "远东纺织")).getChildAt(2).performClick();
        confirm();
        waitFor(() -> rows(own) == 0);
        assertEquals(null, Store.get("customer", c.getString("id")));

        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity.class).putExtra("id", c.getString("id"));
        ClientDetailActivity detail = start(ClientDetailActivity.class, gone);
        waitFor(() -> "客户不存在".equals(toast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llShowNone).getVisibility());
    }
}
