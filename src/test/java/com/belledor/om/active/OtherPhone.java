package com.belledor.om.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.contacts.ContactsListActivity;

import java.util.ArrayList;
import java.util.UUID;

import model.MyUser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Store;
import standin.UserApi;

/** For the work and schedule tests: what colleagues do on their own phones (their requests reach the same stand-in), and picking contacts. */
public final class OtherPhone {
    private OtherPhone() {
    }

    /** A new user working in the same company as the given one. */
    public static JSONObject colleague(JSONObject of) {
        JSONObject u = AppTest.newUser("secret1", null);
        // Joins the company whose id the given user holds in companyId.
        UserApi.join(u, Store.get("company", of.getString("companyId")), 0);
        return u;
    }

    /** Picks the users in the contact list that the activity opened (ContactsListActivity answers "list"). */
    public static void pick(Activity a, int resultCode, JSONObject... users) {
        // Consumes the next started intent and fails unless it opened ContactsListActivity.
        Intent opened = AppTest.nextStarted(a);
        assertEquals(ContactsListActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<MyUser> list = new ArrayList<>();
        for (JSONObject u : users) {
            // Goes through JSON so each pick is a MyUser built from the same view of that user the
            // app gets.
            list.add(JSON.parseObject(UserApi.view(u).toJSONString(), MyUser.class));
        }
        shadowOf(a).receiveResult(opened, resultCode, new Intent().putExtra("list", list));
    }

    /** A daily report the user wrote. */
    public static JSONObject report(JSONObject user, String content) {
        // true keeps insertion order in fastjson's JSONObject.
        JSONObject w = new JSONObject(true);
        w.put("companyId", user.getString("companyId"));
        w.put("userId", user.getString("id"));
        w.put("type", 1);
        // With type 1, report "0" shows as "#日报#" in the feed.
        w.put("report", "0");
        w.put("content", content);
        return Store.insert("workRecord", w);
    }

    /** Posts the form as that user; returns the answer's data. */
    public static Object post(JSONObject user, String path, String... params) {
        // A fresh hash per call, so the app's own session in the preferences stays untouched.
        String hash = UUID.randomUUID().toString();
        Store.sessions.put(hash, user.getString("id"));
        FormBody.Builder form = new FormBody.Builder().add("hash", hash);
        // Params come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://www.server.example" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            // Any code other than 0 fails the test with the answer's msg.
            assertEquals(answer.getString("msg"), 0, answer.getIntValue("code"));
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
