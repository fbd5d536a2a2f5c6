/*
 * Drives the login, registration, password-reset, third-party, account-cancel and login-guard
 * flows end to end under Robolectric. Each test opens a screen by its router path, fills its
 * fields, clicks through, and checks the result in the local user table, BaseApp's current user,
 * the shared user view model and the test server's JSON store. Screens are chained with next(),
 * which builds the activity started most recently and pauses and stops the one held in front
 * before it. Verification codes are never guessed: code() reads the one the server stored for the
 * phone. setUp clears cookies, the user table and the current user, so each test starts logged
 * out.
 */
package com.belbevik.component_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.db.UserDao;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.cookie.CookieJarImpl;
import com.belbevik.core.util.EncryptUtil;
import com.belbevik.core.util.LoginProvider;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.sd.util.LoginInterceptor;
import com.belbevik.server.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

/** Account screens and the login guard, through the screens' routes and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Handle to the running test server. Its store is read to find the codes it sent and the
     * accounts it saved.
     */
    private ApiServer server;
    /**
     * Controller of the screen now in front. It is null until the first screen is opened, and
     * next() pauses and stops it before building the following one.
     */
    private ActivityController<? extends Activity> front;
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        server = TestApi.start();
        // The same user table the login code writes to, queried to tell whether a login was kept.
        dao = UserDatabase.getInstance().getUserDao();
        // Starts each test logged out, so cookies or a saved user left by an earlier test cannot
        // make a login assertion pass.
        logOut();
    }

    @Test
    public void smsLoginWrongCodeThenSetPassword() {
        // A fresh number, so the server treats it as a new user with no password yet.
        String phone = newPhone();
        LoginAty aty = open("/login/login", null);
        enter(aty, phone, true);
        // A code one above the real one, wrapped to six digits (123456 becomes 123457, 999999
        // becomes 0), so it never equals the code that was sent.
        aty.txtCode.setText(String.valueOf((Integer.parseInt(code(phone)) + 1) % 1_000_000));
        click(aty, R.id.bt_login);
        // A rejected code must leave no user stored.
        assertNull(dao.queryUser());

        // Requests and types a fresh code, so the second attempt uses the current one.
        enter(aty, phone, true);
        click(aty, R.id.bt_login);
        // A successful login must show up in three places: the table, BaseApp's current user and
        // the live data of the shared AppUserViewModel.
        assertEquals(phone, dao.queryUser().getPhone());
        assertEquals(phone, BaseApp.getInstance().getUserEntity().getPhone());
        assertEquals(phone, BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.getValue().getPhone());

        SetPasswdAty set = next(); // a new user has no password
        set.txtPasswd.setText("secret88");
        set.checkAgree.setChecked(true);
        click(set, R.id.bt_ensure);
        // The server keeps the password as EncryptUtil.aesPassword of the typed text, so the
        // expected value goes through the same function.
        assertEquals(EncryptUtil.aesPassword("secret88"), account(phone).get("password").getAsString());
        // Saving the password closes the screen.
        assertTrue(set.isFinishing());
    }

    @Test
    public void registerResetThenPasswordLogin() {
        String phone = newPhone();
        // The same login screen, given LoginType.USER_REGISTER as its "type" extra, registers with
        // the typed password and an SMS code.
        LoginAty register = open("/login/login", LoginType.USER_REGISTER);
        register.txtPasswd.setText("first111");
        enter(register, phone, true);
        click(register, R.id.bt_login);
        assertTrue(register.isFinishing());
        // Drops the session, so the reset and the later login start with nothing kept.
        logOut();

        LoginAty reset = open("/login/login", LoginType.FIND_PASSWD);
        reset.txtPasswd.setText("second22");
        // The agreement box is left unticked here, and the reset still leads on to the
        // password-login screen.
        enter(reset, phone, false);
        click(reset, R.id.bt_login);
        LoginAty login = next();
        assertEquals(LoginType.PASSWD_LOGIN, login.loginType);
        login.checkAgree.setChecked(true);
        // The old password must now fail and the new one succeed.
        login.txtPasswd.setText("first111");
        click(login, R.id.bt_login);
        assertNull(dao.queryUser());
        login.txtPasswd.setText("second22");
        click(login, R.id.bt_login);
        assertEquals(phone, dao.queryUser().getPhone());
    }

    @Test
    public void thirdPartyProfileThenBindPhone() {
        String phone = newPhone();
        // The img_wx button starts a third-party login. For an account with no phone yet, it leads
        // to the phone-binding screen.
        click(open("/login/login", null), R.id.img_wx);
        LoginAty bind = next();
        assertEquals(LoginType.BIND_PHONE, bind.loginType);
        enter(bind, phone, true);
        click(bind, R.id.bt_login);
        // The nickname comes from the third-party profile, and binding keeps it on the stored
        // user.
        assertTrue(bind.nickname.startsWith("Wechat"));
        assertEquals(bind.nickname, dao.queryUser().getNickname());

        logOut();
        // A second third-party login for the same account now goes straight through with the bound
        // phone, with no binding screen.
        click(open("/login/login", null), R.id.img_wx);
        assertEquals(phone, dao.queryUser().getPhone());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        LoginAty aty = open("/login/login", null);
        Spanned text = (Spanned) aty.txtProtocol.getText();
        // Fires the first link span in the agreement text by calling its onClick directly.
        text.getSpans(0, text.length(), TextSpan.class)[0].onClick(aty.txtProtocol);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started page is checked by class-name suffix and by its "param" extra, which must
        // hold the agreement path with an orgid query.
        assertTrue(web.getComponent().getClassName().endsWith(".WebAty"));
        assertTrue(web.getStringExtra("param").contains("v1/app/about/agreement?orgid="));
    }

    @Test
    public void removeLocalAccountClearsUser() {
        // Logs in, then removes the stored user through the LoginProvider service found at
        // /login/provider.
        smsLogin(newPhone());
        ((LoginProvider) ARouter.getInstance().build("/login/provider").navigation()).deleteUser();
        assertNull(dao.queryUser());
    }

    @Test
    public void cancelAccountClearsCookiesAndUser() throws Exception {
        String phone = newPhone();
        smsLogin(phone);
        LogoutAty aty = open("/login/logout", null);
        // Requests a code on the cancel screen. The code read next is the one stored for the
        // logged-in phone.
        click(aty, R.id.txt_get_code);
        aty.txtCode.setText(String.valueOf((Integer.parseInt(code(phone)) + 1) % 1_000_000));
        click(aty, R.id.bt_ensure); // rejected: the spinner closes, the screen and the user stay
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(aty.isFinishing());
        // The user stays in memory after the rejected attempt.
        assertEquals(phone, BaseApp.getInstance().getUserEntity().getPhone());
        aty.txtCode.setText(code(phone));
        // With the right code the account is cancelled: the screen finishes, the memory and table
        // users are cleared, the jar holds no cookie for the server's base URL, and the server no
        // longer has the account.
        click(aty, R.id.bt_ensure);
        assertTrue(aty.isFinishing());
        assertNull(BaseApp.getInstance().getUserEntity());
        assertNull(dao.queryUser());
        assertTrue(BaseApi.COOKIE_JAR.loadForRequest(HttpUrl.get(server.base())).isEmpty());
        assertNull(account(phone));
        TestApi.stop(); // server out of reach: the code's spinner closes all the same
        click(aty, R.id.txt_get_code);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginInterceptorGuardsMemberPages() {
        // A one-slot array lets the anonymous callback record which branch ran. Null means neither
        // has run yet.
        Boolean[] passed = {null};
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                passed[0] = true;
            }

            @Override
            public void onInterrupt(Throwable exception) {
                passed[0] = false;
            }
        };
        // Logged out, the interceptor interrupts /my/comment and starts the login screen in
        // phone-login mode.
        new LoginInterceptor().process(new Postcard("/my/comment"), callback);
        assertEquals(false, passed[0]);
        LoginAty login = next();
        assertEquals(LoginType.PHONE_LOGIN, login.loginType);

        // After a login the same path is let through.
        smsLogin(newPhone());
        new LoginInterceptor().process(new Postcard("/my/comment"), callback);
        assertEquals(true, passed[0]);
    }

    /**
     * Eleven digits: 139 plus the last eight decimal digits of System.nanoTime, zero-padded. For
     * example, 12345678901234 gives 13978901234.
     */
    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    private void smsLogin(String phone) {
        LoginAty aty = open("/login/login", null);
        enter(aty, phone, true);
        click(aty, R.id.bt_login);
        assertEquals(phone, BaseApp.getInstance().getUserEntity().getPhone());
        // Empties the started-activity queue, so the screens this login opened are not picked up
        // by a later next().
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Logs out on the device side only: cookies, the user table and the current user are cleared,
     * while the server's account remains.
     */
    private void logOut() {
        ((CookieJarImpl) BaseApi.COOKIE_JAR).getCookieStore().removeAllCookie();
        dao.deleteAll();
        BaseApp.getInstance().setUserEntity(null);
    }

    /** Types the phone, asks for a code and types the one the server sent. */
    private void enter(LoginAty aty, String phone, boolean agree) {
        aty.txtUsername.setText(phone);
        // The code has to be requested before code() can find it in the server store.
        click(aty, R.id.txt_get_code);
        aty.txtCode.setText(code(phone));
        aty.checkAgree.setChecked(agree);
    }

    private <T extends Activity> T open(String path, LoginType type) {
        // Routes by path with type as the "type" extra (null for the plain login screen), then
        // builds the activity that was started.
        ARouter.getInstance().build(path).withSerializable("type", type).navigation();
        return next();
    }

    /** Builds the activity started last; the one below stops observing, as on a device. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next() {
        TestApi.idle();
        // Takes the most recently started intent. If none was started it is null, and the lookup
        // below throws a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Stops the previous screen, so later shared live-data changes reach only the new front
        // screen.
        if (front != null) front.pause().stop();
        try {
            // setup() runs create, start, resume and makes the activity visible.
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
        return (T) front.get();
    }

    private static void click(Activity aty, int id) {
        // Idles the test API after the click, so the caller asserts on the click's effects.
        aty.findViewById(id).performClick();
        TestApi.idle();
    }

    /** The latest code the server "sent" to phone (it prints it; here read from its store). */
    private String code(String phone) {
        // Scans every stored SMS and keeps the last match. Gson keeps insertion order, so the
        // newest code for the phone wins. It returns null if none was sent, and callers that parse
        // the result then throw.
        String code = null;
        for (java.util.Map.Entry<String, JsonElement> e : server.store.object("sms").entrySet()) {
            JsonObject sms = e.getValue().getAsJsonObject();
            if (phone.equals(sms.get("phone").getAsString())) code = sms.get("code").getAsString();
        }
        return code;
    }

    private JsonObject account(String phone) {
        // Returns the first stored account with that phone, or null once the account is gone.
        for (java.util.Map.Entry<String, JsonElement> e : server.store.object("accounts").entrySet()) {
            if (phone.equals(e.getValue().getAsJsonObject().get("phone").getAsString())) return e.getValue().getAsJsonObject();
        }
        return null;
    }
}
