/*
 * Drives real screens under Robolectric. Each test builds an activity, clicks views by id, and
 * follows navigation by taking the next started intent and building that activity from it (see
 * start). setUp calls Backend.start() before each test and keeps the returned Server, whose
 * store() the tests read for issued SMS codes and write to seed users. Backend.await polls a
 * condition, so asynchronous requests and toasts settle before any assert runs. smsCode(phone, n)
 * is used with n = 1 for registering, 2 for login and phone binding, and 3 for a password reset.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.login.ChangePassActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.login.PerfectPhonNumActivity;
import com.lanrarex.shopexpert.view.login.RegisterActivity;
import com.lanrarex.shopexpert.view.login.SelecNeedsOneActivity;
import com.lanrarex.shopexpert.view.login.SelecNeedsTwoActivity;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

/**
 * Accounts: logging in by SMS code, password or WeChat, registering, onboarding and resetting a
 * forgotten password, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Logging in with PHONE yields user_id "1", so that user must already exist in the store.
     * NEW_PHONE has no user until a test seeds one or registers it.
     */
    private static final String PHONE = "13800000001";
    private static final String NEW_PHONE = "13900000009";
    /**
     * Reassigned in setUp before each test; every store read and write goes through it.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void logInBySmsCodeFromTheMineTab() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.tv_main_news).performClick();
        // Idling the main looper lets the tab switch run before the wait on the news title starts.
        shadowOf(Looper.getMainLooper()).idle();
        TextView news = main.findViewById(R.id.tv_news_xtitle);
        // While logged out, the news tab shows the welcome text; the same view is checked again
        // after login, when it should show different text.
        Backend.await(() -> "欢迎使用铺专家".contentEquals(news.getText()));
        main.findViewById(R.id.tv_main_mine).performClick();
        main.findViewById(R.id.ll_mine_infomtion_nologin).performClick();
        // The isXieYi flag is not preset on this path, so the agreement dialog appears and the
        // next line accepts it.
        LoginActivity login = start(main, LoginActivity.class);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_dialog_protocol_ty).performClick();

        type(login, R.id.edt_login_phone, PHONE);
        login.findViewById(R.id.tv_login_code).performClick();
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // In SMS mode the password field takes the code. Kind 2 is the code issued for the login
        // click above.
        type(login, R.id.edt_login_password, server.store().smsCode(PHONE, 2));
        login.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent again = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // A successful login writes the user id to three places: SPUtils user_id, USER_ID under
        // Global.SP_NAME, and the jpush alias. is_login becomes true as well.
        assertEquals("1", SPUtils.get(app, "user_id", ""));
        assertEquals("1", app.getSharedPreferences(Global.SP_NAME, Context.MODE_PRIVATE).getString("USER_ID", ""));
        assertEquals(true, SPUtils.get(app, "is_login", false));
        assertEquals("1", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", ""));
        assertNull("a code is used once", server.store().smsCode(PHONE, 2));
        TextView name = main.findViewById(R.id.tv_name);
        // The mine tab reloads the profile after login, so the name comes from user 1's row in the
        // store.
        Backend.await(() -> "铺小二".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_infomtion).getVisibility());

        // The intent that login started is delivered to the existing main screen rather than
        // building a new one, so its news tab reloads for the logged-in user.
        screen.newIntent(again);
        main.findViewById(R.id.tv_main_news).performClick();
        Backend.await(() -> "您的转铺信息已审核通过".contentEquals(news.getText()));
    }

    @Test
    public void registerFromTheLoginScreenThenLogInWithThePassword() {
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity register = start(login, RegisterActivity.class);
        type(register, R.id.edt_register_phone, NEW_PHONE);
        register.findViewById(R.id.tv_register_code).performClick();
        // The test waits on the store instead of a toast; registration codes are issued as kind 1.
        Backend.await(() -> server.store().smsCode(NEW_PHONE, 1) != null);
        type(register, R.id.edt_register_code, server.store().smsCode(NEW_PHONE, 1));
        type(register, R.id.edt_register_password, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        // The screen finishing is the only sign here that registration succeeded.
        Backend.await(register::isFinishing);

        // Reads the new row back to confirm the typed password reached the store.
        JsonObject user = user(NEW_PHONE);
        assertEquals("abc123", user.get("password").getAsString());
        // Switches the login screen to password mode; otherwise the same field would be sent as an
        // SMS code.
        login.findViewById(R.id.tv_login_typePassWord).performClick();
        type(login, R.id.edt_login_phone, NEW_PHONE);
        type(login, R.id.edt_login_password, "abc123");
        login.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A new account goes to onboarding step one rather than the main screen, with user_id set
        // and is_login still false.
        assertEquals(SelecNeedsOneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.get("id").getAsString(), SPUtils.get(login, "user_id", ""));
        assertEquals(false, SPUtils.get(login, "is_login", false));
    }

    @Test
    public void onboardingSavesTheUserTypeAndIntentionsThenOpensTheMainScreen() {
        // Seeds a user at step 1 and sets only user_id in preferences, so the onboarding screens
        // run without a login screen in front.
        JsonObject user = newUser(1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", user.get("id").getAsString());
        SelecNeedsOneActivity one = Robolectric.buildActivity(SelecNeedsOneActivity.class).setup().get();
        // Pressing next with nothing chosen is refused locally, so the toast can be read at once
        // without awaiting.
        one.findViewById(R.id.btn_selec_needs_one).performClick();
        assertEquals("请选择您的需求", ShadowToast.getTextOfLatestToast());
        one.findViewById(R.id.tv_selec_needs_one_zhuan).performClick();
        one.findViewById(R.id.btn_selec_needs_one).performClick();
        Backend.await(() -> shadowOf(one).peekNextStartedActivity() != null);

        SelecNeedsTwoActivity two = start(one, SelecNeedsTwoActivity.class);
        RecyclerView tags = two.findViewById(R.id.rv_selec_needs_two);
        // The tag list loads asynchronously. After this choice it holds two tags, the first being
        // 转让店铺.
        Backend.await(() -> tags.getChildCount() == 2);
        TextView first = tags.getChildAt(0).findViewById(R.id.tv_tag_zhuanshu);
        assertEquals("转让店铺", first.getText().toString());
        // Choosing that tag and continuing stores types "2" and the tag text, and moves wsmsg from
        // 1 to 3. It also sets is_login and if_all_perfect.
        first.performClick();
        two.findViewById(R.id.btn_selec_needs_two).performClick();
        Backend.await(() -> shadowOf(two).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, SPUtils.get(two, "is_login", false));
        assertEquals(true, SPUtils.get(two, "if_all_perfect", false));
        assertEquals("2", user.get("types").getAsString());
        assertEquals("转让店铺", user.get("intention").getAsString());
        assertEquals(3, user.get("wsmsg").getAsInt());
    }

    @Test
    public void loginWithoutIntentionsGoesToTheSecondStepWithEveryIntention() {
        // wsmsg 2 puts the user past step one, so the password login below opens step two
        // directly.
        JsonObject user = newUser(2);
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_typePassWord).performClick();
        type(login, R.id.edt_login_phone, NEW_PHONE);
        type(login, R.id.edt_login_password, "abc123");
        login.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        SelecNeedsTwoActivity two = start(login, SelecNeedsTwoActivity.class);
        RecyclerView tags = two.findViewById(R.id.rv_selec_needs_two);
        Backend.await(() -> tags.getChildCount() > 0);
        // Every row of the intentions table becomes a tag, unlike the two-tag list shown after
        // choosing a type in onboarding.
        assertEquals(server.store().table("intentions").size(), tags.getChildCount());
        assertEquals(user.get("id").getAsString(), SPUtils.get(login, "user_id", ""));
    }

    @Test
    public void weChatLoginBindsAPhoneFirstThenLogsIn() {
        // ShareSDK returns this user for the WeChat button. The finally block clears it so later
        // tests see no signed-in user.
        ShareSDK.setSignedInUser("wx-openid-1", "微信用户", "");
        try {
            LoginActivity login = login();
            login.findViewById(R.id.img_login_weixin).performClick();
            Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            // The bind screen is started for a result. The next call removes the same launch from
            // the plain started-activity queue, so the later peek only sees what follows the
            // result.
            ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).getNextStartedActivity();
            assertEquals("wx-openid-1", bind.intent.getStringExtra("openId"));

            // Built from the same intent, so the bind screen receives the openId extra.
            PerfectPhonNumActivity perfect = Robolectric.buildActivity(PerfectPhonNumActivity.class, bind.intent).setup().get();
            type(perfect, R.id.edt_perfect_phon_num_phone, NEW_PHONE);
            perfect.findViewById(R.id.tv_perfect_phon_num_code).performClick();
            // Binding a phone uses code kind 2, the same kind as SMS login.
            Backend.await(() -> server.store().smsCode(NEW_PHONE, 2) != null);
            type(perfect, R.id.edt_perfect_phon_num_code, server.store().smsCode(NEW_PHONE, 2));
            perfect.findViewById(R.id.btn_perfect_phon_num).performClick();
            Backend.await(perfect::isFinishing);
            JsonObject user = user(NEW_PHONE);
            // The bound row carries the WeChat openid and nickname given to ShareSDK above.
            assertEquals("wx-openid-1", user.get("openid").getAsString());
            assertEquals("微信用户", user.get("nickname").getAsString());

            pause(); // the screen takes a second WeChat tap within a second (wall clock) as a double tap
            // Returns RESULT_OK as if the bind screen had closed, which makes the login screen log
            // in the newly bound user.
            shadowOf(login).receiveResult(bind.intent, Activity.RESULT_OK, null);
            Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            // The bound user has no onboarding done yet, so login leads to step one.
            assertEquals(SelecNeedsOneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertEquals(user.get("id").getAsString(), SPUtils.get(login, "user_id", ""));
        } finally {
            ShareSDK.setSignedInUser(null, null, null);
        }
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() {
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_forget_pass).performClick();
        ChangePassActivity reset = start(login, ChangePassActivity.class);
        type(reset, R.id.et_phone, PHONE);
        reset.findViewById(R.id.tv_get_vercode).performClick();
        // Reset codes are issued as kind 3.
        Backend.await(() -> server.store().smsCode(PHONE, 3) != null);
        type(reset, R.id.et_code, server.store().smsCode(PHONE, 3));
        type(reset, R.id.et_pass, "abc12345");
        reset.findViewById(R.id.tv_register).performClick();
        Backend.await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue("the broadcast closes every screen", reset.isFinishing());

        // The reset hands over to a fresh login screen, which is built from the intent it started.
        LoginActivity again = start(reset, LoginActivity.class);
        again.findViewById(R.id.tv_login_typePassWord).performClick();
        type(again, R.id.edt_login_phone, PHONE);
        // Any password other than the new one is refused with the wrong-account toast.
        type(again, R.id.edt_login_password, "123456");
        again.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.edt_login_password, "abc12345");
        again.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodesAndBadPasswordsAreRefused() {
        LoginActivity login = login();
        type(login, R.id.edt_login_phone, PHONE);
        login.findViewById(R.id.tv_login_code).performClick();
        Backend.await(() -> server.store().smsCode(PHONE, 2) != null);
        // Types whichever of 000000 or 111111 differs from the issued code, so the entry is wrong
        // whatever the server generated; for example, an issued 000000 leads to typing 111111.
        type(login, R.id.edt_login_password, "000000".equals(server.store().smsCode(PHONE, 2)) ? "111111" : "000000");
        login.findViewById(R.id.tv_login_login).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen and stores no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.get(login, "user_id", ""));

        login.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity register = start(login, RegisterActivity.class);
        type(register, R.id.edt_register_phone, NEW_PHONE);
        type(register, R.id.edt_register_code, "123456");
        // A digits-only password fails the local format check before any request, so the toast is
        // read without awaiting.
        type(register, R.id.edt_register_password, "12345678");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("密码格式需数字+字母", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_register_password, "abc123");
        // With a valid password the request reaches the server. No code was requested for
        // NEW_PHONE, so 123456 is refused and no user row is created.
        register.findViewById(R.id.btn_register).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().filter("users", u -> u.get("username").getAsString().equals(NEW_PHONE)).isEmpty());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The login screen, its agreement accepted before. */
    private static LoginActivity login() {
        // Written before the activity is built, so its setup already sees the agreement as
        // accepted.
        RuntimeEnvironment.getApplication().getSharedPreferences("Account", Context.MODE_PRIVATE).edit().putBoolean("isXieYi", true).apply();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A user of NEW_PHONE (password abc123) at onboarding step wsmsg. */
    private JsonObject newUser(int wsmsg) {
        // Callers read the id of the returned row, which comes from the store's insert, not from
        // this method.
        JsonObject u = new JsonObject();
        u.addProperty("username", NEW_PHONE);
        u.addProperty("password", "abc123");
        u.addProperty("wsmsg", wsmsg);
        return server.store().insert("users", u);
    }

    private JsonObject user(String phone) {
        // Fails the test at get() when no user has that phone.
        return server.store().first("users", u -> u.get("username").getAsString().equals(phone)).get();
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        // Takes the next started intent, checks that it targets the expected class, and builds
        // that activity from it so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * ButterKnife ignores a click until the one before it has been followed by a main-looper pass;
     * a test that ended right after a click leaves that pass dropped with its looper.
     */

    static void pause() {
        try {
            // 1100 ms of real time clears a one-second window with 100 ms to spare.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause; an interrupt fails the test.
            throw new IllegalStateException(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
