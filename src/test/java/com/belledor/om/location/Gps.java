package com.belledor.om.location;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.belledor.om.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The device's GPS, as Robolectric's LocationManager stands in for it: the served AMap location
 * client asks it for updates (every 900 ms) and turns a fix into an AMapLocation (GCJ-02).
 */
public final class Gps {
    private Gps() {
    }

    /** Reports the position every 5 s of device time until the app has taken it. */
    public static void fix(double latitude, double longitude, BooleanSupplier taken) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        gps.setAccuracy(5);
        // The limit is 15 s of wall-clock time, not device time. A position still not taken by
        // then is an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!taken.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the position was not taken");
            }
            // Advancing the main looper by 5 s of device time moves past the client's 900 ms
            // update interval before each report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            gps.setTime(System.currentTimeMillis());
            gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(gps);
            // Each report gets up to 500 ms of real time for the app to take the fix. The 20 ms
            // sleeps between checks let other threads run.
            for (long wait = System.currentTimeMillis() + 500; !taken.getAsBoolean() && System.currentTimeMillis() < wait; ) {
                AppTest.waitFor(() -> true);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}
