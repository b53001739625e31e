/* Part of the backend stand-in (see BackendStandIn): accounts, SMS codes, logins and companies. */
package standin;

import static standin.BackendStandIn.on;
import static standin.BackendStandIn.open;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

public final class UserApi {
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user account; the password is kept as the MD5 the app sends. */
    public static JSONObject addUser(String phone, String password, String name) {
        JSONObject u = new JSONObject(true);
        u.put("username", phone);
        u.put("password", md5(password));
        u.put("name", name);
        u.put("photo", "");
        u.put("smallPhoto", "");
        u.put("companyId", "");
        Store.insert("user", u);
        u.put("easemobId", "u" + u.getString("id"));
        return u;
    }

    /** A company created by the user, who becomes its admin and works in it from now on. */
    public static JSONObject addCompany(JSONObject creator, String name) {
        JSONObject c = new JSONObject(true);
        c.put("name", name);
        c.put("userId", creator.getString("id"));
        c.put("taxID", "");
        c.put("staffIDEnable", 0);
        c.put("message", "");
        Store.insert("company", c);
        c.put("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        c.put("easemobId", "g" + c.getString("id"));
        join(creator, c, 1);
        return c;
    }

    /** Makes the user a member of the company (role 1 = admin) and switches to it. */
    public static JSONObject join(JSONObject user, JSONObject company, int role) {
        JSONObject m = member(user.getString("id"), company.getString("id"));
        if (m == null) {
            m = new JSONObject(true);
            m.put("userId", user.getString("id"));
            m.put("companyId", company.getString("id"));
            m.put("role", role);
            m.put("state", 1);
            m.put("status", "在职");
            m.put("dailyRequired", 0);
            m.put("accountantRole", role == 1 ? 1 : 0);
            m.put("workReportState", 0);
            m.put("scheduleState", 0);
            m.put("projectState", 0);
            m.put("locationRecordState", 0);
            m.put("staffID", "");
            Store.insert("member", m);
            ChatApi.joinCompanyGroup(company, user);
        }
        user.put("companyId", company.getString("id"));
        return m;
    }

    public static JSONObject member(String userId, String companyId) {
        return Store.first("member", m -> userId.equals(m.getString("userId")) && companyId.equals(m.getString("companyId")));
    }

    /** The user as the app's MyUser reads it: account, current company and membership. */
    public static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        JSONObject c = Store.get("company", u.getString("companyId"));
        if (c != null) {
            JSONObject m = member(u.getString("id"), c.getString("id"));
            if (m != null) {
                v.putAll(m);
                v.put("id", u.getString("id"));
                v.put("createTime", u.getString("createTime"));
                v.put("admin", m.getIntValue("role") == 1);
            }
            v.put("companyName", c.getString("name"));
            v.put("companyCode", c.getString("code"));
            v.put("companyEasemobId", c.getString("easemobId"));
            v.put("companyTaxID", c.getString("taxID"));
            v.put("staffIDEnable", c.getIntValue("staffIDEnable"));
        } else {
            v.put("companyId", "");
        }
        return v;
    }

    /** Starts a session for the user and puts its hash on the answer. */
    static JSONObject login(Req r, JSONObject u) {
        r.hash = UUID.randomUUID().toString().replace("-", "");
        Store.sessions.put(r.hash, u.getString("id"));
        return view(u);
    }

    static JSONObject byPhone(String phone) {
        return Store.first("user", u -> phone.equals(u.getString("username")));
    }

    /** Checks an SMS code against the one sent to that phone in the same session (the sessionId field the app sends back). */
    static void checkCode(Req r, String phone) {
        String sent = Store.smsCodes.get(phone);
        if (sent == null || !sent.equals(r.p("sessionId") + ":" + r.p("validateCode"))) {
            throw new BackendStandIn.Fail("验证码不正确");
        }
        Store.smsCodes.remove(phone);
    }

    /** The code last "sent" to a phone, as the user would read it off the SMS. */
    public static String smsCode(String phone) {
        String sent = Store.smsCodes.get(phone);
        return sent == null ? null : sent.substring(sent.indexOf(':') + 1);
    }

    static void install() {
        open("/phone/user/login.action", r -> {
            JSONObject u = byPhone(r.need("phone", "请输入手机号码"));
            if (u == null) {
                throw new BackendStandIn.Fail("该手机号未注册");
            }
            if (!u.getString("password").equals(r.p("password"))) {
                throw new BackendStandIn.Fail("密码错误");
            }
            return login(r, u);
        });
        open("/phone/user/visitorLogin.action", r -> {
            JSONObject u = byPhone("visitor");
            if (u == null) {
                u = addUser("visitor", UUID.randomUUID().toString(), "体验账号");
                addCompany(u, "体验公司");
            }
            return login(r, u);
        });
        open("/phone/user/sendSms.action", r -> {
            String phone = r.need("phone", "请输入手机号码");
            boolean forget = "1".equals(r.p("sendType"));
            if (forget == (byPhone(phone) == null)) {
                throw new BackendStandIn.Fail(forget ? "该手机号未注册" : "该手机号已注册");
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            Store.smsCodes.put(phone, session + ":" + (100000 + RANDOM.nextInt(900000)));
            JSONObject data = new JSONObject();
            data.put("sessionId", session);
            return data;
        });
        open("/phone/user/register.action", r -> {
            String phone = r.need("phone", "请输入手机号码");
            checkCode(r, phone);
            if (byPhone(phone) != null) {
                throw new BackendStandIn.Fail("该手机号已注册");
            }
            JSONObject u = addUser(phone, "", phone);
            u.put("password", r.p("password"));
            return login(r, u);
        });
        open("/phone/user/resetPassword.action", r -> {
            String phone = r.need("phone", "请输入手机号码");
            checkCode(r, phone);
            JSONObject u = byPhone(phone);
            if (u == null) {
                throw new BackendStandIn.Fail("该手机号未注册");
            }
            u.put("password", r.p("password"));
            return null;
        });
        open("/phone/user/appointment.action", r -> {
            JSONObject a = new JSONObject(true);
            a.put("company", r.need("company", "请输入公司名称"));
            a.put("phone", r.need("phone", "请输入手机号码"));
            Store.insert("appointment", a);
            return "预约成功，我们会尽快与您联系";
        });
        open("/phone/user/becomeActive.action", r -> {
            String id = Store.sessions.get(r.p("hash"));
            if (id != null) {
                JSONObject a = new JSONObject(true);
                a.put("userId", id);
                Store.insert("active", a);
            }
            return null;
        });
        on("/phone/user/logout.action", r -> {
            Store.sessions.remove(r.p("hash"));
            return null;
        });
        on("/phone/user/get.action", r -> {
            String id = r.p("userId");
            if (!id.isEmpty() && !id.equals(r.user().getString("id"))) {
                // a colleague's profile: the privacy switches say what the requester lets him see
                return ClientApi.withPrivacy(r.user().getString("id"), view(Store.need("user", id, "用户不存在")));
            }
            return view(id.isEmpty() ? r.user() : Store.need("user", id, "用户不存在"));
        });
        on("/phone/user/joinCompany.action", r -> {
            String code = r.need("code", "请输入邀请码");
            JSONObject c = Store.first("company", x -> code.equals(x.getString("code")));
            if (c == null) {
                throw new BackendStandIn.Fail("邀请码不正确");
            }
            JSONObject u = r.user();
            if (!r.p("name").isEmpty()) {
                u.put("name", r.p("name"));
            }
            join(u, c, 0);
            return view(u);
        });
        on("/phone/user/createCompany.action", r -> {
            JSONObject u = r.user();
            String name = r.need("companyName", "请输入公司名称");
            if (!r.p("name").isEmpty()) {
                u.put("name", r.p("name"));
            }
            addCompany(u, name);
            return view(u);
        });
        on("/phone/user/serviceLife.action", r -> {
            JSONObject c = Store.need("company", r.companyId(), "没有公司");
            JSONObject data = new JSONObject(true);
            data.put("companyId", c.getString("id"));
            data.put("message", c.getString("message"));
            return data;
        });
    }
}
