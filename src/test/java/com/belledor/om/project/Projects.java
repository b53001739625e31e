package com.belledor.om.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.client.ClientTest;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Store;
import standin.UserApi;

/** Projects kept by the stand-in for the tests to find, and what a list shows. */
final class Projects {
    private Projects() {
    }

    /** A project in progress created by the user, with those colleagues taking part. */
    static JSONObject add(JSONObject creator, String name, JSONObject... members) {
        JSONObject p = new JSONObject(true);
        p.put("companyId", creator.getString("companyId"));
        p.put("userId", creator.getString("id"));
        p.put("principalId", creator.getString("id"));
        p.put("principal", creator.getString("name"));
        p.put("name", name);
        p.put("content", name + "的说明");
        p.put("customerId", "");
        p.put("customer", "");
        p.put("typeId", "");
        p.put("amount", 0.0);
        p.put("startTime", "2024-03-01 09:00");
        p.put("endTime", "");
        p.put("remindMinutes", "-1");
        p.put("remindName", "");
        JSONArray ids = new JSONArray();
        for (JSONObject m : members) {
            ids.add(m.getString("id"));
        }
        p.put("userIds", ids);
        p.put("state", 1);
        p.put("easemobId", "");
        // Store.insert gives the record its id, and callers read it from the returned object.
        return Store.insert("project", p);
    }

    /** A client of the user's company with one contact person, as the client screens keep it. */
    static JSONObject client(JSONObject of, String name) {
        return ClientTest.client(of, name, "广东省", "广州市", "天河区");
    }

    /** A stand-in record as the app's bean of that class. */
    static <T> T bean(JSONObject record, Class<T> type) {
        // The record is round-tripped through JSON text so its keys map by name onto the bean's
        // fields.
        return JSON.parseObject(record.toJSONString(), type);
    }

    /** The main screen opened on the projects tab. */
    static ProjectFragment projectsTab() {
        MainActivity main = AppTest.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1));
        // This relies on the projects tab's fragment being the first one the manager holds. If
        // another fragment comes first, the cast fails.
        return (ProjectFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** A colleague in the user's company, without the accountant's role. */
    static JSONObject colleague(JSONObject of, String name) {
        JSONObject u = UserApi.addUser(AppTest.newPhone(), "secret1", name);
        UserApi.join(u, Store.get("company", of.getString("companyId")), 0);
        return u;
    }

    /** The text of a view with that id in each row of the list, after a layout pass. */
    static List<String> rows(RecyclerView list, int id) {
        // Idling the main looper for 50 ms first lets posted adapter updates run, so the measure
        // sees the current items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The list is given a fixed 480 by 4000 size so that every expected row gets made. A
        // RecyclerView only creates the rows that fit, and getChildCount counts no more than
        // those.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows without a TextView of that id are skipped rather than failing, so the result
            // can be shorter than the adapter's count.
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The text of a view with that id in a row of a list, as its adapter shows it. */
    static String item(AbsListView list, int position, int id) {
        // A fresh view is taken from the adapter with no convertView. This works even when the
        // grid has never been laid out and has no children.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
