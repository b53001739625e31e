/*
 * Covers the company screens a user goes through: joining a company with its invite code, creating
 * a company, and booking a demo. Each test fills fields, clicks the action button, then checks the
 * next screen or toast and the rows and user JSON that Store holds.
 */
package com.belledor.om.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import org.junit.Test;

import standin.Store;

/** Joining or creating a company, and booking a demo. */
public class CompanyTest extends AppTest {

    /**
     * Sets an EditText by id; the tests fill every field this way before clicking the action.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void joiningWithAnInviteCodeLandsInTheMainScreenAndAWrongCodeIsRefused() {
        // A first user owns the company and so provides a real invite code. A second user with no
        // company is the one logged in.
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject company = Store.get("company", boss.getString("companyId"));
        JSONObject user = newUser("secret1", null);
        session(user);

        JoinCompanyActivity wrong = start(JoinCompanyActivity.class);
        // The code 000 is refused with 邀请码不正确 (invite code incorrect) before the right code is
        // tried on a new screen.
        fill(wrong, R.id.et_invite, "000");
        fill(wrong, R.id.et_name, "李四");
        wrong.findViewById(R.id.tv_action).performClick();
        waitFor(() -> "邀请码不正确".equals(toast()));

        JoinCompanyActivity a = start(JoinCompanyActivity.class);
        fill(a, R.id.et_invite, company.getString("code"));
        fill(a, R.id.et_name, "李四");
        a.findViewById(R.id.tv_action).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The user JSON given to session is checked after the join, so the join must have updated
        // its companyId and name in place.
        assertEquals(company.getString("id"), user.getString("companyId"));
        assertEquals("李四", user.getString("name"));
    }

    @Test
    public void creatingACompanyLandsOnTheMeTab() {
        JSONObject user = newUser("secret1", null);
        session(user);
        CreateCompanyActivity a = start(CreateCompanyActivity.class);
        fill(a, R.id.et_company_name, "晨曦设计");
        fill(a, R.id.et_name, "王五");
        a.findViewById(R.id.tv_action).performClick();
        Intent next = nextStarted(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Creating a company opens the main screen on index 3 rather than the default tab.
        assertEquals(3, next.getIntExtra("index", -1));
        assertEquals("晨曦设计", Store.need("company", user.getString("companyId"), "").getString("name"));
    }

    @Test
    public void aFreeDemoIsBooked() {
        // No session is set up: booking a demo is done without logging in.
        ReservationActivity a = start(ReservationActivity.class);
        fill(a, R.id.et_company, "远山贸易");
        fill(a, R.id.et_phone, "13912345678");
        a.findViewById(R.id.tv_reserve).performClick();
        waitFor(() -> "预约成功，我们会尽快与您联系".equals(toast()));
        // Exactly one appointment row with that company name must exist, so a duplicate booking
        // would fail here.
        assertEquals(1, Store.where("appointment", r -> "远山贸易".equals(r.getString("company"))).size());
    }
}
