/*
 * Tests the sign-in screen: content text, album photos, a location taken either from a GPS fix
 * with reverse geocoding or from a landmark picked on the map, and a chosen client. located()
 * opens the screen with the user's session and waits for the GPS fix before the tests feed results
 * into it. Where AMap services can't be reached, the tests deliver their answers by hand, either
 * as activity results or by calling the activity's private LoadCurrentCity directly. Each test
 * submits and then reads the user's stored locationRecord to see which text became the location
 * and which became the address.
 */
package com.belledor.om.clound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.client.activity.MyClientActivity;
import com.belledor.om.clound.sign.activity.SignActivity;
import com.belledor.om.location.Gps;
import com.belledor.om.pic.ImageItem;
import com.belledor.om.pic.MorePicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import location.LoadCurrentCity;
import location.MapLandmarksActivity;
import model.Client;
import standin.Store;

/** Signing in: text, photos, the position or a picked landmark, and a client. */
public class SignTest extends AppTest {

    /** The sign-in screen once AMap has a fix from the device's GPS and its geocoder has answered. */
    private static SignActivity located(JSONObject user) {
        // The session must be set before start, so the screen loads as this user.
        session(user);
        SignActivity a = start(SignActivity.class);
        ImageView icon = a.findViewById(R.id.img_location);
        // Gps.fix delivers the position and waits until the location icon turns to its selected
        // drawable, which shows the screen has taken the fix.
        Gps.fix(23.1, 113.3, () -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_location_select);
        ((EditText) a.findViewById(R.id.et_content)).setText("拜访客户");
        return a;
    }

    private static JSONObject record(JSONObject user) {
        // Returns the first sign-in record stored for this user, or whatever Store.first gives
        // when none exists yet, which the tests poll for.
        return Store.first("locationRecord", x -> user.getString("id").equals(x.getString("userId")));
    }

    private static void submit(SignActivity a) {
        a.findViewById(R.id.btn_right).performClick();
    }

    /** A picture in the device's album, as the album screen returns it. */
    private static Intent album() throws Exception {
        // The nanosecond timestamp gives each picture a new file name in the app's cache
        // directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        ImageItem item = new ImageItem();
        item.imagePath = f.getPath();
        Bundle b = new Bundle();
        // The album screen's result is a Bundle holding a serializable list under "list", which is
        // why the list is wrapped in an ArrayList.
        b.putSerializable("list", (Serializable) new ArrayList<>(Collections.singletonList(item)));
        return new Intent().putExtras(b);
    }

    @Test
    public void aSignInWithAPickedLandmarkAPhotoAndAClientIsSavedButNotWithoutAnAddress() throws Exception {
        JSONObject user = newUser("secret1", "签到科技");
        JSONObject client = new JSONObject();
        client.put("name", "远航物流");
        // The client must belong to the user's company so the client picker can offer it.
        client.put("companyId", user.getString("companyId"));
        Store.insert("customer", client);
        SignActivity a = located(user);
        // AMap's reverse geocoder can't be reached here: the fix comes without an address.
        submit(a);
        // Submitting without an address is refused with this toast, and nothing is saved.
        assertEquals("请选择定位", toast());

        a.findViewById(R.id.linear_location).performClick();
        Intent map = nextStarted(a);
        assertEquals(MapLandmarksActivity.class.getName(), map.getComponent().getClassName());
        // The map is opened with isCanChoose false; the default true would fail the check if the
        // extra were missing.
        assertFalse(map.getBooleanExtra("isCanChoose", true));
        // The landmark the map screen returns (its POI search can't be reached here either).
        shadowOf(a).receiveResult(map, 13, new Intent().putExtra("latitude", "23.1318").putExtra("longitude", "113.3321")
                .putExtra("address", "天河路383号").putExtra("addressTitle", "太古汇"));
        // The picked landmark's address, not its title, is what the location row shows.
        assertEquals("天河路383号", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());

        a.findViewById(R.id.linear_object).performClick();
        Intent pick = nextStarted(a);
        assertEquals(MyClientActivity.class.getName(), pick.getComponent().getClassName());
        Client c = new Client();
        c.setId(client.getString("id"));
        c.setName("远航物流");
        // Request code 14 delivers the chosen client as a Client extra; only its id and name are
        // set.
        shadowOf(a).receiveResult(pick, 14, new Intent().putExtra("client", c));

        RecyclerView photos = a.findViewById(R.id.gridView1);
        // The first photo cell is the add cell; its dialog's album option opens the album screen.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        Intent albumScreen = nextStarted(a);
        assertEquals(MorePicActivity.class.getName(), albumScreen.getComponent().getClassName());
        // The album screen is asked for at most 9 pictures.
        assertEquals(9, albumScreen.getIntExtra("num", 0));
        // Request code 3004 hands back the single cached picture, and the screen then uploads it.
        shadowOf(a).receiveResult(albumScreen, 3004, album());
        // The upload runs in the background, so the test waits until the first cell's caption
        // reads "上传成功".
        waitFor(() -> {
            RecyclerView.ViewHolder h = photos.findViewHolderForAdapterPosition(0);
            return h != null && "上传成功".equals(((TextView) h.itemView.findViewById(R.id.title)).getText().toString());
        });

        submit(a);
        // The success toast comes asynchronously; after it the screen is finishing and the record
        // exists.
        waitFor(() -> "签到成功！".equals(toast()));
        assertTrue(a.isFinishing());
        JSONObject s = record(user);
        assertEquals("拜访客户", s.getString("content"));
        // The landmark title is stored as location and its street address as address; the
        // coordinates are the picked ones, not the GPS fix.
        assertEquals("太古汇", s.getString("location"));
        assertEquals("天河路383号", s.getString("address"));
        assertEquals(23.1318, s.getDoubleValue("latitude"), 1e-9);
        assertEquals(113.3321, s.getDoubleValue("longitude"), 1e-9);
        assertEquals("远航物流", s.getString("customer"));
        assertEquals(1, s.getJSONArray("imageList").size());
    }

    @Test
    public void anAutoLocatedSignInKeepsTheLandmarkAsLocationAndItsAddressAsAddress() {
        JSONObject user = newUser("secret1", "签到贸易");
        SignActivity a = located(user);
        // The answer AMap's reverse geocoder gives for a fix (it can't be reached here).
        RegeocodeAddress found = new RegeocodeAddress();
        found.setPois(Collections.singletonList(new PoiItem("p1", new LatLonPoint(23.0973, 113.3053), "广州塔", "阅江西路222号")));
        // The screen's private LoadCurrentCity receives the geocoder's answer, so the test calls
        // its callback directly with result code 1000.
        LoadCurrentCity lcc = ReflectionHelpers.getField(a, "loadCurrentCity");
        lcc.onRegeocodeSearched(new RegeocodeResult(null, found), 1000);
        // With a nearby POI, the screen shows the POI's address, and on submit the POI's title and
        // position are stored.
        assertEquals("阅江西路222号", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());

        submit(a);
        waitFor(() -> record(user) != null);
        assertEquals("广州塔", record(user).getString("location"));
        assertEquals("阅江西路222号", record(user).getString("address"));
        // The stored latitude is the POI's, 23.0973, not the 23.1 of the GPS fix.
        assertEquals(23.0973, record(user).getDoubleValue("latitude"), 1e-9);
    }

    @Test
    public void aFixWithAnAddressButNoLandmarkKeepsItAsTheAddress() {
        JSONObject user = newUser("secret1", "签到物流");
        SignActivity a = located(user);
        LoadCurrentCity lcc = ReflectionHelpers.getField(a, "loadCurrentCity");
        // The address is set on the fix object LoadCurrentCity holds, so the geocoder callback
        // finds it there.
        AMapLocation fix = ReflectionHelpers.getField(lcc, "location");
        fix.setAddress("广东省广州市天河区体育西路1号");
        RegeocodeAddress none = new RegeocodeAddress();
        none.setPois(Collections.emptyList());
        // With an empty POI list, the fix's own address is used for the display.
        lcc.onRegeocodeSearched(new RegeocodeResult(null, none), 1000);
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());

        submit(a);
        waitFor(() -> record(user) != null);
        // Without a landmark, location is stored as an empty string and the fix's address fills
        // address.
        assertEquals("", record(user).getString("location"));
        assertEquals("广东省广州市天河区体育西路1号", record(user).getString("address"));
    }
}
