/*
 * Exercises the footprint screens under Robolectric against records written straight into Store:
 * the day grid of who signed in, one user's sign-in list with photos, the map of those sign-ins,
 * and the privacy check between colleagues. Each test builds a boss with a company, joins
 * colleagues to it, inserts locationRecord rows dated relative to today, logs a viewer in with
 * session and then starts a screen. The screens load asynchronously, so most checks go through
 * waitFor. Dates come from day(offset), so the expectations hold whatever day the suite runs.
 */
package com.belledor.om.clound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.clound.footprints.activity.FootpintsMapActivity;
import com.belledor.om.clound.footprints.activity.FootprintsActivity;
import com.belledor.om.clound.sign.activity.SignDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import common.ShowPicture;
import model.MyUser;
import pic.UploadPicItem;
import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** Who signed in on a day, one user's sign-ins with photos, and the same sign-ins on a map. */
public class FootprintsTest extends AppTest {

    /**
     * Formats today shifted by offset days as yyyy-MM-dd in the default time zone; offset -1 gives
     * yesterday, and Calendar.add carries over month and year ends.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A sign-in as the stand-in keeps it after /phone/locationRecord/save. */
    private static void signed(JSONObject user, String time, String location, double lat, String... photos) {
        // Only latitude varies per place while longitude stays at 113.3, and content and address
        // are derived from location, so 太古汇 gets the address 太古汇路1号 that the detail rows later
        // show.
        JSONObject s = new JSONObject();
        s.put("userId", user.getString("id"));
        s.put("companyId", user.getString("companyId"));
        s.put("content", "拜访" + location);
        s.put("location", location);
        s.put("address", location + "路1号");
        s.put("latitude", lat);
        s.put("longitude", 113.3);
        s.put("customer", "远航物流");
        JSONArray images = new JSONArray();
        // Each photo path is used for both the full picture and the thumbnail; with no paths the
        // image list is empty but still present.
        for (String p : photos) {
            images.add(JSONObject.parseObject("{\"path\":\"" + p + "\",\"thumbnailPath\":\"" + p + "\"}"));
        }
        s.put("imageList", images);
        s.put("createTime", time);
        Store.insert("locationRecord", s);
    }

    /**
     * The colleague is created without a company and then joined to the boss's company record, so
     * boss and colleagues share one companyId.
     */
    private static JSONObject colleague(JSONObject boss, String name) {
        JSONObject u = newUser("secret1", null);
        u.put("name", name);
        UserApi.join(u, Store.get("company", boss.getString("companyId")), 0);
        return u;
    }

    private static SignDetailActivity detail(JSONObject viewer, JSONObject owner) {
        // The session must be set before the start so the screen loads as the viewer, which the
        // privacy test depends on.
        session(viewer);
        // The owner is handed over as a MyUser by turning UserApi.view's JSON into that bean, and
        // commitDate is today at 10:00, so the screen opens on today's sign-ins.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SignDetailActivity.class)
                .putExtra("user", JSON.parseObject(UserApi.view(owner).toJSONString(), MyUser.class))
                .putExtra("commitDate", day(0) + " 10:00:00");
        return start(SignDetailActivity.class, i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(SignDetailActivity a, int count) {
        RecyclerView r = a.findViewById(R.id.recycler);
        // Waits for both the adapter count and the laid-out child count, so callers can use
        // findViewHolderForAdapterPosition and getChildAt right away.
        waitFor(() -> r.getAdapter().getItemCount() == count && r.getChildCount() == count);
        return r;
    }

    @Test
    public void theDayShowsWhoSignedInAndACellOpensTheirSignIns() {
        JSONObject boss = newUser("secret1", "足迹科技");
        JSONObject li = colleague(boss, "李四");
        colleague(boss, "王五");
        signed(li, day(0) + " 09:00:00", "太古汇", 23.13);
        signed(boss, day(-1) + " 09:00:00", "广州塔", 23.10);
        session(boss);
        FootprintsActivity a = start(FootprintsActivity.class);
        waitFor(() -> "已签到（1）".equals(text(a.getWindow().getDecorView(), R.id.tv_sign)));
        assertEquals("未签到（2）", text(a.getWindow().getDecorView(), R.id.tv_no_sign));
        GridView signedIn = a.findViewById(R.id.gridView_sign);
        assertEquals("李四", ((MyUser) signedIn.getItemAtPosition(0)).getName());
        // Tapping the first signed cell must open SignDetailActivity for 李四 with a commitDate that
        // falls on the shown day.
        signedIn.performItemClick(signedIn.getChildAt(0), 0, 0);
        Intent next = nextStarted(a);
        assertEquals(SignDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li.getString("id"), ((MyUser) next.getSerializableExtra("user")).getId());
        assertEquals(day(0), next.getStringExtra("commitDate").substring(0, 10));

        a.findViewById(R.id.tv_previous).performClick();
        waitFor(() -> "未签到（2）".equals(text(a.getWindow().getDecorView(), R.id.tv_no_sign))
                && ((MyUser) signedIn.getItemAtPosition(0)).getId().equals(boss.getString("id")));
        // After stepping back a day the next-day control is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void oneUsersSignInsShowNewestFirstWithPhotosAndGoOnTheMapInOrder() {
        JSONObject boss = newUser("secret1", "足迹贸易");
        JSONObject li = colleague(boss, "李四");
        signed(li, day(0) + " 09:00:00", "太古汇", 23.13, "/upload/a.png", "/upload/b.png");
        signed(li, day(0) + " 15:30:00", "广州塔", 23.10);
        signed(li, day(-1) + " 11:00:00", "花城广场", 23.12);
        SignDetailActivity a = detail(boss, li);
        assertEquals("李四的签到", text(a.getWindow().getDecorView(), R.id.tv_msg));
        // Row 0 is the 15:30 sign-in without photos; row 1 is the 09:00 one with two photos.
        RecyclerView r = rows(a, 2);
        View newest = r.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("15:30", text(newest, R.id.tv_time));
        assertEquals("广州塔    广州塔路1号", text(newest, R.id.tv_location).trim());
        assertEquals("拜访对象：远航物流", text(newest, R.id.tv_object));
        GridView photos = r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gridView);
        assertEquals(2, photos.getCount());
        // Tapping the second thumbnail opens ShowPicture with index 1 and the full list, so the
        // viewer starts on /upload/b.png.
        photos.getChildAt(1).findViewById(R.id.img_photo).performClick();
        Intent big = nextStarted(a);
        assertEquals(ShowPicture.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("index", -1));
        assertEquals("/upload/b.png", ((List<UploadPicItem>) big.getSerializableExtra("list")).get(1).getBigPic());

        a.findViewById(R.id.tv_walk).performClick();
        FootpintsMapActivity map = follow(nextStarted(a));
        assertEquals("李四  签到2次", text(map.getWindow().getDecorView(), R.id.tv_num));
        // Marker titles come out oldest first, the reverse of the list above.
        waitFor(() -> titles(map).toString().equals("[太古汇, 广州塔]"));
        map.findViewById(R.id.tv_previous).performClick();
        waitFor(() -> titles(map).toString().equals("[花城广场]"));
        assertEquals("李四  签到1次", text(map.getWindow().getDecorView(), R.id.tv_num));
        // The list request the map made is expected to carry secure=true.
        assertEquals("true", BackendStandIn.lastRequest("/phone/locationRecord/list.action").get("secure"));

        // The detail screen keeps its own day, so stepping it back leaves one row, yesterday's
        // 花城广场.
        a.findViewById(R.id.tv_previous).performClick();
        waitFor(() -> "花城广场    花城广场路1号".equals(text(rows(a, 1).getChildAt(0), R.id.tv_location).trim()));
    }

    /** The markers on the map, by number. */
    private static List<String> titles(FootpintsMapActivity map) {
        // Titles are read in the order getMapScreenMarkers returns the markers.
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        List<String> out = new ArrayList<>();
        for (Marker m : aMap.getMapScreenMarkers()) {
            out.add(m.getTitle());
        }
        return out;
    }

    @Test
    public void aColleaguesSignInsStayHiddenUntilHeAllowsIt() {
        JSONObject boss = newUser("secret1", "足迹设计");
        JSONObject li = colleague(boss, "李四");
        JSONObject wang = colleague(boss, "王五");
        SignDetailActivity hidden = detail(wang, li);
        waitFor(() -> "对方签到信息没有设置对你可见".equals(text(hidden.getWindow().getDecorView(), R.id.tvShowNone)));
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.llShowNone).getVisibility());

        // The privacy record names 李四 as owner and 王五 as viewer with the type and state values
        // this check reads; after it is stored a fresh detail screen hides the notice and shows
        // the empty list, since 李四 has no sign-ins.
        JSONObject allow = new JSONObject();
        allow.put("userId", li.getString("id"));
        allow.put("viewerId", wang.getString("id"));
        allow.put("type", 3);
        allow.put("state", 1);
        Store.insert("privacy", allow);
        SignDetailActivity shown = detail(wang, li);
        waitFor(() -> shown.findViewById(R.id.llShowNone).getVisibility() == View.GONE
                && shown.findViewById(R.id.tv_none).getVisibility() == View.VISIBLE);
    }

    /** Without the location permission the map still opens on the day's sign-ins and goes to the day before. */
    @Test
    public void withoutTheLocationPermissionTheMapStillGoesToThePreviousDay() {
        JSONObject boss = newUser("secret1", "足迹咨询");
        JSONObject li = colleague(boss, "李四");
        signed(li, day(0) + " 09:00:00", "太古汇", 23.13);
        signed(li, day(-1) + " 11:00:00", "花城广场", 23.12);
        SignDetailActivity a = detail(boss, li);
        // The list is loaded before the permissions are denied, so only the map is opened without
        // location access.
        rows(a, 1);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        a.findViewById(R.id.tv_walk).performClick();
        FootpintsMapActivity map = follow(nextStarted(a));
        map.findViewById(R.id.tv_previous).performClick();
        waitFor(() -> titles(map).toString().equals("[花城广场]"));
        // Stepping back a day must not close the map screen.
        assertFalse(map.isFinishing());
    }
}
