/*
 * Runs the map and landmark screens against a position reported through Gps.fix. A shown point
 * becomes the first marker and stays the camera target while the position is taken once and saved
 * to preferences. The landmark picker binds its POI search 500 m around the camera centre and
 * hands that centre and range to keyword search, which keeps the same bound. Private screen fields
 * (poiSearch, query, lcc) are read with ReflectionHelpers. Coordinates are compared to 1e-5
 * degrees.
 */
package com.belledor.om.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.belledor.om.AppTest;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import location.LoadCurrentCity;
import location.MapLandmarksActivity;
import location.MapLandmarksSearchActivity;
import location.MapShowActivity;
import location.SearchResult;

/**
 * The position (AMap's location client on the device's GPS), landmarks near it and a point on a
 * map. AMap's POI search and geocoder can't reach their servers here (error 1804): the tests check
 * what the screens ask of them.
 */
public class LocationTest extends AppTest {

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Passes the point as the doubles x and y plus a destination label. The first test reads x
     * back as the marker's latitude and y as its longitude.
     */
    private static MapShowActivity show(double x, double y) {
        Bundle b = new Bundle();
        b.putDouble("x", x);
        b.putDouble("y", y);
        return start(MapShowActivity.class, intent(MapShowActivity.class).putExtras(b).putExtra("destination", "客户公司"));
    }

    /**
     * 1e-5 degrees is roughly a metre of latitude, enough to absorb rounding in the map's
     * conversions.
     */
    private static void near(double expected, double actual) {
        assertEquals(expected, actual, 1e-5);
    }

    private static void near(LatLonPoint expected, LatLonPoint actual) {
        near(expected.getLatitude(), actual.getLatitude());
        near(expected.getLongitude(), actual.getLongitude());
    }

    /** The point the screen's last POI search is bound to, and its range. */
    private static PoiSearch.SearchBound bound(Activity a) {
        // Reads the bound from the screen's private poiSearch field, so it reflects the bound set
        // on that search object.
        return ReflectionHelpers.<PoiSearch>getField(a, "poiSearch").getBound();
    }

    @Test
    public void aPointIsShownOnTheMapWhileThePositionIsTakenOnceAndKept() {
        session(newUser("secret1", "地图科技"));
        MapShowActivity a = show(23.476611, 111.302668);
        MapView map = a.findViewById(R.id.map);
        Marker point = map.getMap().getMapScreenMarkers().get(0);
        near(23.476611, point.getPosition().latitude);
        near(111.302668, point.getPosition().longitude);

        // Positions keep being reported until the screen's LoadCurrentCity has cleared
        // mLocationClient, meaning the position was taken once. The camera must still be on the
        // shown point, not on the reported one.
        Gps.fix(23.1, 113.3, () -> ReflectionHelpers.<LoadCurrentCity>getField(a, "lcc").mLocationClient == null);
        LatLng target = map.getMap().getCameraPosition().target;
        assertEquals(23.4766, target.latitude, 1e-3);
        assertEquals(111.3027, target.longitude, 1e-3);
        // AMap turns the GPS fix into its own coordinates (GCJ-02); without its servers there is no city.
        assertEquals(23.1, Double.parseDouble(prefs().getString("Latitude", "0")), 0.01);
        assertEquals(113.3, Double.parseDouble(prefs().getString("Longitude", "0")), 0.01);
        assertEquals("广州", prefs().getString("locationCity", ""));

        // A point of 0, 0 is not placed as given: the marker falls back to a latitude of
        // 22.935526.
        MapShowActivity none = show(0, 0);
        near(22.935526, ((MapView) none.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition().latitude);
    }

    @Test
    public void theLandmarkPickerSearchesWithin500mOfThePositionAndReturnsNothingUnpicked() {
        session(newUser("secret1", "地图贸易"));
        // requestCode 13, with isLatLonPoint and isCanChoose both false. Nothing is picked in this
        // test, so tv_ok later finishes the screen with RESULT_CANCELED.
        MapLandmarksActivity a = start(MapLandmarksActivity.class, intent(MapLandmarksActivity.class)
                .putExtra("requestCode", 13).putExtra("isLatLonPoint", false).putExtra("isCanChoose", false));
        // Positions are reported until poiSearch exists, that is, until the nearby search has
        // started. That search then fails with the 1804 toast.
        Gps.fix(23.1, 113.3, () -> ReflectionHelpers.getField(a, "poiSearch") != null);
        waitFor(() -> "poi区域搜索错误,错误码1804".equals(toast()));
        LatLng here = ((MapView) a.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // The search centre is compared with the camera target rather than with the raw 23.1,
        // 113.3 that was reported.
        near(new LatLonPoint(here.latitude, here.longitude), bound(a).getCenter());
        assertEquals(500, bound(a).getRange());

        a.findViewById(R.id.search).performClick();
        // The search screen receives the same centre as a SearchResult with string coordinates,
        // plus the 500 m range as an int extra.
        Intent search = nextStarted(a);
        SearchResult centre = (SearchResult) search.getSerializableExtra("searchResult");
        near(here.latitude, Double.parseDouble(centre.getLatitude()));
        near(here.longitude, Double.parseDouble(centre.getLongitude()));
        assertEquals(500, search.getIntExtra("range", 0));

        a.findViewById(R.id.tv_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void theKeywordSearchIsBoundAroundThePickersCentre() {
        session(newUser("secret1", "地图设计"));
        SearchResult centre = new SearchResult();
        centre.setLatitude("23.476611");
        centre.setLongitude("111.302668");
        // Starts the keyword search directly, centred on the same point as the first test, with an
        // empty district, nothing choosable and a range of 500.
        MapLandmarksSearchActivity a = start(MapLandmarksSearchActivity.class, intent(MapLandmarksSearchActivity.class)
                .putExtra("searchResult", centre).putExtra("district", "").putExtra("isCanChoose", false).putExtra("range", 500));
        near(new LatLonPoint(23.476611, 111.302668), bound(a).getCenter());

        ((EditText) a.findViewById(R.id.address_search_tv)).setText("酒店");
        // Setting the text alone, with no button pressed, must build a query for 酒店 (hotel) that
        // keeps the same centre and 500 m range.
        assertEquals("酒店", ReflectionHelpers.<PoiSearch.Query>getField(a, "query").getQueryString());
        near(new LatLonPoint(23.476611, 111.302668), bound(a).getCenter());
        assertEquals(500, bound(a).getRange());
        // The failed search shows 错误码：1804 and sets no result intent, so nothing goes back to the
        // caller.
        waitFor(() -> "错误码：1804".equals(toast()));
        assertNull(shadowOf(a).getResultIntent());
    }
}
