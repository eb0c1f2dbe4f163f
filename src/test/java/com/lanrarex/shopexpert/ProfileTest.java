/*
 * Drives the profile and account screens against a backend started fresh for each test, as user 1,
 * checking both the screens and that user's row in the store. setUp stores the login preferences
 * and grants storage permission before any activity is built, and keeps user 1's row as `me`; the
 * tests read `me` after a screen acts, so they expect the server's changes to show up in that
 * object. Every lookup goes through decor, which first advances the main looper by a second, so
 * each tap sees the screen after sheets and delayed work have settled. pick runs the photo sheet
 * and hands a picture back through Backend.pickPicture, and confirmPicker accepts the last dialog
 * by its "确定" button. start and type come from AccountsTest.
 */
package com.lanrarex.shopexpert;

import static com.lanrarex.shopexpert.AccountsTest.start;
import static com.lanrarex.shopexpert.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.AboutUsActivity;
import com.lanrarex.shopexpert.view.AccountSecurityActivity;
import com.lanrarex.shopexpert.view.BindNewPhoneActivity;
import com.lanrarex.shopexpert.view.ChangePasswordActivity;
import com.lanrarex.shopexpert.view.ChangePhoneActivity;
import com.lanrarex.shopexpert.view.ChangesPhoneActivity;
import com.lanrarex.shopexpert.view.FunctionalFeedbackActivity;
import com.lanrarex.shopexpert.view.MessageActivity;
import com.lanrarex.shopexpert.view.MineInfomationActivity;
import com.lanrarex.shopexpert.view.SettingActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.AuthenticationActivity;
import com.lanrarex.shopexpert.view.mine.PhotoheadActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
 * Profile and account: identity verification, the profile and avatar, changing the bound phone,
 * settings, the login password, feedback, about, log out and messages, as user 1 of the data file.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Typed in the verification flow and stored on the rejected-verification user; the refusal
     * test types a number that differs from it only in its last character.
     */
    private static final String ID_NUMBER = "11010519491231002X";
    private Server server;
    /**
     * User 1's row in the store; the asserts read its fields after the screens have saved their
     * changes.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        server = Backend.start();
        me = server.store().find("users", 1).get();
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "user_id", "1");
        SPUtils.put(app, "is_login", true);
        // The masked form "138****0001" and the verification codes in the phone-change tests come
        // from this number.
        SPUtils.put(app, "user_phone", "13800000001");
        // Granted up front, because the photo flows below never answer a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void identityIsVerifiedFromAccountSecurity() {
        // Kept as a controller so it can be stopped and restarted later, which makes the screen
        // load its state again.
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        TextView state = security.get().findViewById(R.id.tv_account_security_zts);
        // "去填写" is the state before any verification has been submitted.
        Backend.await(() -> "去填写".contentEquals(state.getText()));
        tap(security.get(), R.id.rel_account_security_renzheng);
        AuthenticationActivity auth = start(security.get(), AuthenticationActivity.class);
        // Each side's picture must finish uploading before submitting; the condition waits until
        // the screen holds that side's URL.
        pick(auth, R.id.img_authentication_zheng, () -> !auth.getZhengUrl().isEmpty());
        pick(auth, R.id.img_authentication_fan, () -> !auth.getFanUrl().isEmpty());
        type(auth, R.id.edt_authentication_name, "张三");
        type(auth, R.id.edt_authentication_id, ID_NUMBER);
        ((CheckBox) auth.findViewById(R.id.cv_authentication_xieyi)).setChecked(true);
        tap(auth, R.id.btn_authentication_bind);
        // The screen finishes only once the submission is accepted, so this wait marks success.
        Backend.await(auth::isFinishing);

        assertEquals("张三", me.get("identity_name").getAsString());
        // The front picture's URL is stored as identity_img, and the back one as identity_imgs,
        // whose file the store must hold.
        assertEquals(auth.getZhengUrl(), me.get("identity_img").getAsString());
        assertNotNull(server.store().file(me.get("identity_imgs").getAsString()));
        // After the restart the state must read "审核中", so the reload shows the pending
        // verification.
        security.stop().restart();
        Backend.await(() -> "审核中".contentEquals(state.getText()));
    }

    @Test
    public void accountSecurityOpensWithNoStoredPhone() {
        // An empty stored phone must still let the screen open, showing an empty phone field.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", "");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals("", ((TextView) security.findViewById(R.id.tv_account_security_phone)).getText().toString());
    }

    @Test
    public void mineEntriesThatNeedTheProfileDoNothingWhileItIsMissing() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "99"); // an account the server doesn't know
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get();
        // Both entries need the profile, which cannot load for user 99, so neither tap may start
        // an activity.
        tap(main, R.id.ll_fanli);
        tap(main, R.id.ll_pipei);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRejectedVerificationReopensFilledInAndKeepsEachSide() {
        // zts 3 with an info reason makes the security screen read "审核未通过", and the dialog opened
        // below shows that reason.
        me.addProperty("zts", 3);
        me.addProperty("info", "照片不清晰");
        me.addProperty("identity_name", "张三");
        me.addProperty("identity_number", ID_NUMBER);
        me.addProperty("identity_img", "uploads/id/front.jpg");
        me.addProperty("identity_imgs", "uploads/id/back.jpg");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView state = security.findViewById(R.id.tv_account_security_zts);
        Backend.await(() -> "审核未通过".contentEquals(state.getText()));
        tap(security, R.id.rel_account_security_zhifumima);
        assertEquals("照片不清晰", ((TextView) decor(security).findViewById(R.id.tv_dialog_ren_zheng_msg)).getText().toString());

        // Reopening verification prefills the name; submitting without new pictures must keep both
        // stored paths and reset zts to 0.
        tap(security, R.id.rel_account_security_renzheng);
        AuthenticationActivity auth = start(security, AuthenticationActivity.class);
        TextView name = auth.findViewById(R.id.edt_authentication_name);
        Backend.await(() -> "张三".contentEquals(name.getText()));
        ((CheckBox) auth.findViewById(R.id.cv_authentication_xieyi)).setChecked(true);
        tap(auth, R.id.btn_authentication_bind);
        Backend.await(auth::isFinishing);
        assertEquals("uploads/id/front.jpg", me.get("identity_img").getAsString());
        assertEquals("uploads/id/back.jpg", me.get("identity_imgs").getAsString());
        assertEquals(0, me.get("zts").getAsInt());
    }

    @Test
    public void theProfileIsEditedFromTheMineTabHeader() {
        MainActivity main = mineTab();
        tap(main, R.id.ll_mine_infomtion);
        MineInfomationActivity info = start(main, MineInfomationActivity.class);
        TextView phone = info.findViewById(R.id.tv_phone);
        // Waits until the signature shown matches the row's autograph, which means the profile has
        // loaded.
        Backend.await(() -> field(me, "autograph").contentEquals(((TextView) info.findViewById(R.id.tv_qianming)).getText()));
        assertEquals("13800000001", phone.getText().toString());

        tap(info, R.id.rl_nickname);
        type(info, R.id.edt_dialog_mine_infomation_nicheng_nicheng, "新昵称");
        tap(info, R.id.tv_dialog_mine_infomation_nicheng_qd);
        // The new nickname must reach the store and also the Mine header of the main screen still
        // open underneath.
        Backend.await(() -> "新昵称".equals(field(me, "nickname")));
        TextView mineName = main.findViewById(R.id.tv_name);
        Backend.await(() -> "新昵称".contentEquals(mineName.getText()));

        tap(info, R.id.rl_sex);
        tap(info, R.id.tv_dialog_mine_infomation_sex_nv);
        tap(info, R.id.tv_dialog_mine_infomation_sex_qd);
        Backend.await(() -> "女".equals(field(me, "sex")));

        tap(info, R.id.tv_birthday);
        // Accepts whatever date the picker starts on, so only a non-empty rigid is checked.
        confirmPicker();
        Backend.await(() -> !field(me, "rigid").isEmpty());
        tap(info, R.id.tv_address);
        confirmPicker();
        Backend.await(() -> !field(me, "province").isEmpty());
        TextView address = info.findViewById(R.id.tv_address);
        // The address line must read province, city and area joined with no separator, taken from
        // the same row.
        Backend.await(() -> address.getText().toString().equals(field(me, "province") + field(me, "citys") + field(me, "areas")));
        TextView birthday = info.findViewById(R.id.tv_birthday);
        Backend.await(() -> field(me, "rigid").contentEquals(birthday.getText())); // late profile reloads settle
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void aNewAvatarIsUploadedAndKept() {
        MineInfomationActivity info = Robolectric.buildActivity(MineInfomationActivity.class).setup().get();
        // The head-image row starts PhotoheadActivity for a result; it is built from that request
        // intent so its extras arrive.
        tap(info, R.id.rl_head_image);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        PhotoheadActivity photo = Robolectric.buildActivity(PhotoheadActivity.class, request.intent).setup().get();
        View save = photo.findViewById(R.id.tv_save_photo);
        // The save control only shows once a picture is chosen, so its visibility is the condition
        // pick waits on.
        pick(photo, R.id.iv_filter, () -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        Backend.await(photo::isFinishing);

        // The returned head_image path must equal the stored headimgurl, and the store must hold
        // that file.
        String path = shadowOf(photo).getResultIntent().getStringExtra("head_image");
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertEquals(path, me.get("headimgurl").getAsString());
        assertNotNull(server.store().file(path));
    }

    @Test
    public void theBoundPhoneIsChangedWithACodeToEachPhone() {
        MineInfomationActivity info = Robolectric.buildActivity(MineInfomationActivity.class).setup().get();
        tap(info, R.id.tv_phone);
        ChangePhoneActivity confirm = start(info, ChangePhoneActivity.class);
        // The confirm screen shows the bound phone masked.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_change_phone_phone)).getText().toString().contains("138****0001"));
        tap(confirm, R.id.btn_change_phone);
        ChangesPhoneActivity old = start(confirm, ChangesPhoneActivity.class);
        tap(old, R.id.tv_changes_phone_getCode);
        // Waits until the store has recorded a code for the old phone, then types that exact code.
        Backend.await(() -> server.store().smsCode("13800000001", 6) != null);
        type(old, R.id.vce_changes_phone, server.store().smsCode("13800000001", 6));
        tap(old, R.id.btn_changes_phone_nex);
        // Next starts the following screen only after the server accepts the code, so the wait
        // holds until something is started.
        Backend.await(() -> shadowOf(old).peekNextStartedActivity() != null);

        BindNewPhoneActivity bind = start(old, BindNewPhoneActivity.class);
        type(bind, R.id.edt_bind_new_phone_phone, "13900000009");
        tap(bind, R.id.tv_bind_new_phone_code);
        // A code for the new number is requested and read back the same way.
        Backend.await(() -> server.store().smsCode("13900000009", 7) != null);
        type(bind, R.id.edt_bind_new_phone_code, server.store().smsCode("13900000009", 7));
        tap(bind, R.id.btn_bind_new_phone_nex);
        Backend.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Binding replaces the username with the new number, and all three screens of the flow
        // finish.
        assertEquals("13900000009", me.get("username").getAsString());
        assertTrue(bind.isFinishing() && old.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void settingsOpenTheirPagesAndAbout() {
        // The settings screen shows the nickname stored under this key.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uesr_nick_name", "铺小二");
        MainActivity main = mineTab();
        tap(main, R.id.lin_iv_setting);
        SettingActivity settings = start(main, SettingActivity.class);
        assertEquals("铺小二", ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
        // The cache size label must be filled in on opening.
        assertFalse(((TextView) settings.findViewById(R.id.tv_settings_caching)).getText().toString().isEmpty());
        Backend.await(() -> { // taps before the setup has arrived only fetch it
            tap(settings, R.id.lin_setting_bzzx);
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        Intent help = shadowOf(settings).getNextStartedActivity();
        // The help entry opens the link taken from the bzzx field of the first 'setup' row.
        assertEquals(server.store().table("setup").get(0).get("bzzx").getAsString(), help.getStringExtra("link"));

        tap(settings, R.id.rl_about_us);
        AboutUsActivity about = start(settings, AboutUsActivity.class);
        tap(about, R.id.lin_about_us_gywm);
        WebLinkActivity page = start(about, WebLinkActivity.class);
        // The about page is opened with Global.URL_ABOUT_US, and its window must show "关于我们".
        assertEquals(Global.URL_ABOUT_US, page.getIntent().getStringExtra("link"));
        assertTrue(Backend.texts(page.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void theLoginPasswordIsChangedFromAccountSecurity() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        tap(security, R.id.rel_account_security_xgmm);
        ChangePasswordActivity change = start(security, ChangePasswordActivity.class);
        // "123456" is user 1's stored password, which the refusal test also checks is unchanged;
        // the new password is typed twice.
        type(change, R.id.edt_change_password_oldPassow, "123456");
        type(change, R.id.edt_change_password_newPassow, "abc12345");
        type(change, R.id.edt_change_password_newsPassow, "abc12345");
        tap(change, R.id.btn_bind_phone);
        Backend.await(change::isFinishing);
        assertEquals("abc12345", me.get("password").getAsString());
    }

    @Test
    public void feedbackIsSentWithAScreenshot() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.lin_setting_gnfk);
        FunctionalFeedbackActivity feedback = start(settings, FunctionalFeedbackActivity.class);
        tap(feedback, R.id.tv_functional_feedback_type);
        // The type list shows in a sheet over the activity, so the test waits for it in the window
        // before using it.
        Backend.await(() -> decor(feedback).findViewById(R.id.rv_dialog_functional_feedback) != null);
        RecyclerView types = decor(feedback).findViewById(R.id.rv_dialog_functional_feedback);
        shadowOf(Looper.getMainLooper()).idle();
        // The second type is the one saved as cat_name "产品建议".
        types.getChildAt(1).performClick();
        pick(feedback, R.id.img_functional_feedback, () -> !feedback.getMUrl().isEmpty());
        type(feedback, R.id.edt_functional_feedback_msg, "发布页面上传图片后一直转圈");
        type(feedback, R.id.edt_functional_feedback_name, "张三");
        type(feedback, R.id.edt_functional_feedback_phone, "13800000001");
        tap(feedback, R.id.btn_functional_feedback);
        Backend.await(feedback::isFinishing);

        JsonObject sent = server.store().table("feedback").get(0);
        assertEquals("产品建议", sent.get("cat_name").getAsString());
        assertEquals("1", sent.get("userid").getAsString());
        // The stored feedback carries the user id and the URL of the uploaded screenshot.
        assertEquals(feedback.getMUrl(), sent.get("img").getAsString());
    }

    @Test
    public void logOutClearsTheLoginAndClosesEveryScreen() {
        MainActivity main = mineTab();
        // The main screen is built first so that its finishing shows log-out closes screens other
        // than settings.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_exit);
        tap(settings, R.id.btn_sure_exit);
        // Log-out is confirmed with btn_sure_exit and ends by starting the login screen.
        Backend.await(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Both login preferences are reset to their defaults.
        assertEquals("", SPUtils.get(main, "user_id", ""));
        assertEquals(false, SPUtils.get(main, "is_login", false));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void messagesAreListedFromTheNewsTabAndThenRead() {
        // The "type" extra 2 opens the news tab, which must show one unread message and the latest
        // title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup().get();
        TextView unread = main.findViewById(R.id.tv_news_xnum);
        Backend.await(() -> "1".contentEquals(unread.getText()));
        assertEquals("您的转铺信息已审核通过", ((TextView) main.findViewById(R.id.tv_news_xtitle)).getText().toString());
        tap(main, R.id.rel_news_xtxx);
        MessageActivity messages = start(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcv_message);
        // Two message rows are listed, and row 0 is message 2, the newest.
        Backend.await(() -> list.getChildCount() == 2);

        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView day = list.getChildAt(0).findViewById(R.id.tv_ckshijian);
        JsonObject newest = server.store().find("messages", 2).get();
        assertEquals(newest.get("title").getAsString(), title.getText().toString());
        assertEquals(backend.Store.date(newest, "create_time"), day.getText().toString());
        // Listing marks message 2 as read, while message 3 stays unread.
        assertEquals(1, newest.get("read").getAsInt());
        assertEquals(0, server.store().find("messages", 3).get().get("read").getAsInt());
    }

    @Test
    public void mistakenInputsAreRefused() {
        // Built directly with type "add", as it would be for a first verification.
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, new Intent().putExtra("type", "add")).setup().get();
        pick(auth, R.id.img_authentication_zheng, () -> !auth.getZhengUrl().isEmpty());
        pick(auth, R.id.img_authentication_fan, () -> !auth.getFanUrl().isEmpty());
        type(auth, R.id.edt_authentication_name, "张三");
        // Refused with a toast before anything is sent, so identity_name stays unset.
        type(auth, R.id.edt_authentication_id, "110105194912310021");
        tap(auth, R.id.btn_authentication_bind);
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());

        ChangesPhoneActivity old = Robolectric.buildActivity(ChangesPhoneActivity.class).setup().get();
        tap(old, R.id.tv_changes_phone_getCode);
        Backend.await(() -> server.store().smsCode("13800000001", 6) != null);
        // Types a code certain to differ from the recorded one: "000000", or "111111" when the
        // recorded code is "000000".
        type(old, R.id.vce_changes_phone, "000000".equals(server.store().smsCode("13800000001", 6)) ? "111111" : "000000");
        tap(old, R.id.btn_changes_phone_nex);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A wrong old password gives a toast, and the screen stays open.
        type(change, R.id.edt_change_password_oldPassow, "654321");
        type(change, R.id.edt_change_password_newPassow, "abc12345");
        type(change, R.id.edt_change_password_newsPassow, "abc12345");
        tap(change, R.id.btn_bind_phone);
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // The type label is set directly, bypassing the sheet; the message typed below has three
        // characters, under the ten the screen asks for.
        FunctionalFeedbackActivity feedback = Robolectric.buildActivity(FunctionalFeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.tv_functional_feedback_type)).setText("产品建议");
        type(feedback, R.id.edt_functional_feedback_msg, "不好用");
        tap(feedback, R.id.btn_functional_feedback);
        assertEquals("请输入10字以上的问题描述", ShadowToast.getTextOfLatestToast());
        // None of the refused inputs reached the store: the password, identity and feedback table
        // are all unchanged.
        assertEquals("123456", me.get("password").getAsString());
        assertFalse(me.has("identity_name"));
        assertTrue(server.store().table("feedback").isEmpty());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The main screen at the Mine tab, its header loaded. */
    private static MainActivity mineTab() {
        // Waits for the header name, so the Mine tab's profile has loaded before callers tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        Backend.await(() -> name.getText().length() > 0);
        return main;
    }

    /** A user's tap: after a pause (ButterKnife takes one tap a looper pass; a sheet slides away first). */
    private static void tap(Activity a, int id) {
        // The pause comes from decor, which idles before the view is looked up and clicked.
        decor(a).findViewById(id).performClick();
    }

    /** Where DialogPlus sheets show: the activity's own window (once any sheet has slid away). */
    private static View decor(Activity a) {
        // Advancing the clock one second also runs delayed work, not only what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a.getWindow().getDecorView();
    }

    /** Taps view, then the album in the photo sheet, and hands back a picture until done. */
    private static void pick(Activity a, int view, BooleanSupplier done) {
        // Opens the photo sheet from view, then chooses the album in it.
        tap(a, view);
        tap(a, R.id.tv_dialog_alburm);
        // Captures the album request so a picture can be returned to it.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Also takes the next entry from the plain started-activity queue, so later checks of that
        // queue do not see the album start.
        shadowOf(a).getNextStartedActivity();
        // Backend.pickPicture is handed the album request's intent.
        Backend.pickPicture(a, request.intent);
        Backend.await(done);
        // Idles so the work that follows the upload has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog showing last (date or province). */
    private static void confirmPicker() {
        // The date or province picker is the dialog shown last.
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), "确定").performClick();
    }

    private static View find(View view, String text) {
        // Searches depth first in child order and returns the first TextView whose text equals
        // text exactly, or null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop tests instanceof on each pass, so a view that is not a group skips it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String field(JsonObject row, String key) {
        // Reads key through Store.str, so screen text is compared with the same string form of the
        // row's field.
        return backend.Store.str(row, key);
    }
}
