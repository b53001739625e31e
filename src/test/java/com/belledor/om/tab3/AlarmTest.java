package com.belledor.om.tab3;

import static com.belledor.om.tab3.ScheduleTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.myService.AlarmClockService;
import com.belledor.om.myService.RingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import common.MyConstant;

/** The reminder: the scanner finds a due item in my cached schedule and the alarm rings until dismissed. */
public class AlarmTest extends AppTest {

    /**
     * One schedule entry as the scanner reads it from the cached plan data. The seconds are always
     * written as "00", so the start falls on a whole minute.
     */
    private static JSONObject memo(String content, long start) {
        JSONObject m = new JSONObject();
        m.put("content", content);
        m.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new Date(start)));
        m.put("tip", 0);
        return m;
    }

    /** Threads running the scanner of AlarmClockService (those of earlier tests never end). */
    private static long scanners() {
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(AlarmClockService.class.getName() + "$"))).count();
    }

    @Test
    public void aDueItemOpensTheAlarmWhichRingsUntilDismissed() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        JSONObject plans = new JSONObject(); // the scan may fall in this minute or the next
        plans.put(today(), new JSONArray().fluentAdd(memo("站会", now)).fluentAdd(memo("站会", now + 60000)));
        prefs().edit().putString(MyConstant.planData, plans.toJSONString()).commit();
        // Gives the shadow player a 3000 ms clip with no preparation delay for the raw ringtone's
        // URI, so RingService can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.zdclock_getup),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The one-slot arrays let the lambdas below hand back what they catch.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        Intent[] alarm = new Intent[1];
        // Scanners from earlier tests are still running, so only the growth from this point is
        // counted.
        long before = scanners();
        try { // started as MainActivity does each time it is made: one scanner, on its own thread, every 5 s
            // Started twice, yet the check below allows only one new scanner thread.
            Robolectric.buildService(AlarmClockService.class).create().startCommand(0, 1).startCommand(0, 2);
            waitFor(() -> (alarm[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(before + 1, scanners());
        } finally {
            prefs().edit().remove(MyConstant.planData).commit(); // the scanner never ends: leave it nothing more to ring
        }
        assertEquals(DaiBanActivity.class.getName(), alarm[0].getComponent().getClassName());
        DaiBanActivity a = follow(alarm[0]);
        assertEquals("站会", ((TextView) a.findViewById(R.id.msgText)).getText().toString());
        // Positions 11 to 15 of "yyyy-MM-dd HH:mm:ss" are "HH:mm". For example, "… 09:30:00" shows
        // "09:30".
        assertEquals(alarm[0].getStringExtra("time").substring(11, 16), ((TextView) a.findViewById(R.id.time)).getText().toString());
        // The time of the item that rang is recorded under "rings".
        assertTrue(prefs().getString("rings", "").contains(alarm[0].getStringExtra("time")));

        Intent ring = shadowOf(app).getNextStartedService();
        assertEquals(RingService.class.getName(), ring.getComponent().getClassName());
        ServiceController<RingService> service = Robolectric.buildService(RingService.class, ring).create().startCommand(0, 1);
        assertTrue(player[0].isPlaying());
        shadowOf(app).getNextStoppedService(); // the alarm stops an earlier ring before it starts its own
        a.findViewById(R.id.confirm).performClick();
        assertEquals(RingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Destroying the service ends the ring's player before the next test.
        service.destroy();
    }
}
