/*
 * Drives the shop-publishing screens under Robolectric against a fresh in-process backend, then
 * checks the rows and files that backend stored. Each test walks a screen flow by clicking views,
 * filling EditTexts and answering the image picker through the helpers at the bottom.
 * Backend.await is used wherever a result shows up later than the click that caused it. Afterwards
 * the store's seconds table shows what the app sent: a new row from the four-step wizard, an
 * edited row from the same wizard opened on an existing listing, and a new row from the one-page
 * form.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanrarex.shopexpert.MyListingsTest.open;
import static com.lanrarex.shopexpert.MyListingsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.http.HttpInterface;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.EntrustPaveActivity;
import com.lanrarex.shopexpert.view.PostRepost1Activity;
import com.lanrarex.shopexpert.view.PostRepost2Activity;
import com.lanrarex.shopexpert.view.PostRepost3Activity;
import com.lanrarex.shopexpert.view.PostRepost4Activity;
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import rx.Observable;


import backend.Server;

/** Publishing a shop (转铺): the four-step wizard from the 发布 entry, editing it again, the older one-page form. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Replaced before every test in setUp; its store() is what the assertions read.
     */
    private Server server;

    @Before
    public void setUp() {
        // Started first, so it exists before any activity in the test is built.
        server = Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // Seeds the shared preferences the app reads: the city, user 1 and the logged-in flag. The
        // edit test expects to find user 1's own listings.
        SPUtils.put(app, "location", "西安");
        SPUtils.put(app, "user_id", "1");
        SPUtils.put(app, "is_login", true);
        // Granted up front so the picture picker opens without a runtime permission prompt in the
        // way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aShopPublishedFromTheReleaseEntryWaitsForReview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The release entry opens a chooser screen, and rel_fast_release_zhuang in it leads to the
        // first wizard step.
        main.findViewById(R.id.tv_main_release).performClick();
        Activity release = open(main);
        release.findViewById(R.id.rel_fast_release_zhuang).performClick();
        PostRepost1Activity step1 = open(release);
        // Waits until the private mDataBean, read by reflection, is non-null before touching the
        // form.
        Backend.await(() -> field(step1, "mDataBean") != null);

        pick(step1, R.id.rel_post_repost1_titleImg);
        // The title image counts as chosen once its placeholder layout is hidden.
        Backend.await(() -> step1.findViewById(R.id.lin_post_repost1_titleImg).getVisibility() == View.GONE);
        type(step1, R.id.edt_post_repost1_title, "测试转铺");
        step1.findViewById(R.id.tv_post_repost1_leixing).performClick();
        // In each picker below, tv_sure confirms the current selection. The area and trade chosen
        // this way are what end up in city, area, street, onecate and twocate in the assertion
        // further down.
        tap(step1, R.id.tv_dialog_leixing_zhuangrang);
        type(step1, R.id.edt_post_repost1_miaoshu, "临街铺面");
        step1.findViewById(R.id.tv_post_repost1_quyu).performClick();
        tap(step1, R.id.tv_sure);
        type(step1, R.id.tv_post_repost1_addressxx, "小寨东路1号");
        step1.findViewById(R.id.tv_post_repost1_HangYe).performClick();
        tap(step1, R.id.tv_sure);
        step1.findViewById(R.id.btn_post_repost1_nex).performClick();
        PostRepost2Activity step2 = open(step1);

        type(step2, R.id.edt_post_repost2_mianji, "80");
        type(step2, R.id.edt_post_repost2_yuezhujin, "6000");
        RecyclerView peitao = step2.findViewById(R.id.rv_post_repost2_peitao);
        Backend.await(() -> peitao.getChildCount() > 0);
        step2.findViewById(R.id.tv_post_repost2_zhuangxiu).performClick();
        // Row 2 of the decoration list is the choice that shows up as zhuangxiu 22 in the stored
        // row.
        row(step2, R.id.rcv_mianji, 2).performClick();
        tap(step2, R.id.tv_sure);
        peitao.getChildAt(0).performClick();
        ((RecyclerView) step2.findViewById(R.id.rv_post_repost2_tese)).getChildAt(1).performClick();
        step2.findViewById(R.id.btn_post_repost2_nex).performClick();
        PostRepost3Activity step3 = open(step2);

        ((RecyclerView) step3.findViewById(R.id.mRcvImageList)).getChildAt(0).performClick();
        tap(step3, R.id.tv_dialog_alburm);
        answerPicker(step3);
        pick(step3, R.id.img_post_repost3_yyzcimg);
        // Yyzcimg starts as an empty string and is filled when that picture's upload is done, so a
        // non-empty value means it went through.
        Backend.await(() -> !field(step3, "Yyzcimg").equals(""));
        ((RecyclerView) step3.findViewById(R.id.mRcvVideo)).getChildAt(0).performClick();
        // The video slot starts a request for a result. It is answered with the sample picture's
        // file Uri, so the video field only has to end up naming some uploaded file.
        ShadowActivity.IntentForResult video = shadowOf(step3).getNextStartedActivityForResult();
        shadowOf(step3).receiveResult(video.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Backend.picture())));
        step3.findViewById(R.id.btn_post_repost3_nex).performClick();
        // Step three uploads before moving on, so the test waits until it has started an intent
        // that names a component.
        Backend.await(() -> shadowOf(step3).peekNextStartedActivity().getComponent() != null);
        PostRepost4Activity step4 = open(step3);

        // 1390000000 has ten digits and is refused with the contact prompt; the eleven-digit
        // number typed next passes.
        type(step4, R.id.tv_post_repost4_faburen, "张先生");
        type(step4, R.id.tv_post_repost4_phone, "1390000000");
        step4.findViewById(R.id.btn_post_repost4_nex).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(step4, R.id.tv_post_repost4_phone, "13900000000");
        step4.findViewById(R.id.btn_post_repost4_nex).performClick();
        // Publishing brings seconds to seven rows, and index 6 read below is the last of them.
        Backend.await(() -> server.store().table("seconds").size() == 7);

        JsonObject shop = server.store().table("seconds").get(6);
        // city, area, street, onecate, twocate and zhuangxiu go through JsonElement.toString, so
        // they must be stored as JSON numbers, because a string would print with quotes. No
        // transfer price was entered in the wizard, and total_price holds 面议.
        assertEquals("1,101,10101 1,11 2 面议 22", shop.get("city") + "," + shop.get("area") + "," + shop.get("street") + " "
                + shop.get("onecate") + "," + shop.get("twocate") + " " + shop.get("lx") + " "
                + shop.get("total_price").getAsString() + " " + shop.get("zhuangxiu"));
        // Status 0 is the pending state the test name refers to.
        assertEquals(0, shop.get("status").getAsInt());
        // Each of img, imgs, yyzcimg and video must name a stored file with content, so all four
        // uploads reached the server.
        assertTrue(server.store().file(shop.get("img").getAsString()).bytes.length > 0);
        for (String upload : new String[]{"imgs", "yyzcimg", "video"}) {
            assertTrue(server.store().file(shop.get(upload).getAsString()).bytes.length > 0);
        }

        // Cancelling the dialog left after publishing opens the user's own listings, where the new
        // title must be the single row.
        tap(step4, R.id.btn_cancel);
        MyReleaseFindActivity mine = open(step4);
        RecyclerView list = mine.findViewById(R.id.rv_my_release_find);
        Backend.await(() -> list.getChildCount() == 1);
        assertTrue(Backend.texts(list).contains("测试转铺"));
    }

    @Test
    public void editingAListingRunsTheSameStepsAndSendsItBackToReview() {
        // The type extra 3 is what this flow relies on to reach ll_publish_mine on the main
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get();
        main.findViewById(R.id.ll_publish_mine).performClick();
        MyReleaseFindActivity mine = open(main);
        RecyclerView list = mine.findViewById(R.id.rv_my_release_find);
        // User 1 owns three listings, and the edit button on the first row reopens step one filled
        // with that listing.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        list.getChildAt(0).findViewById(R.id.lin_item_my_release_find1_bj).performClick();

        PostRepost1Activity step1 = open(mine);
        EditText title = step1.findViewById(R.id.edt_post_repost1_title);
        // The form fills in after its request returns, so a non-empty title marks step one as
        // loaded.
        Backend.await(() -> title.length() > 0);
        assertEquals("小寨地铁口临街火锅店转让", title.getText().toString());
        assertEquals("雁塔区 小寨", ((TextView) step1.findViewById(R.id.tv_post_repost1_quyu)).getText().toString());
        assertEquals("餐饮美食-火锅", ((TextView) step1.findViewById(R.id.tv_post_repost1_HangYe)).getText().toString());
        title.setText("小寨火锅店急转");
        step1.findViewById(R.id.btn_post_repost1_nex).performClick();

        PostRepost2Activity step2 = open(step1);
        EditText rent = step2.findViewById(R.id.edt_post_repost2_yuezhujin);
        // Step two is ready only once both the rent and the tese list have been filled from the
        // listing.
        Backend.await(() -> rent.length() > 0 && ((RecyclerView) step2.findViewById(R.id.rv_post_repost2_tese)).getChildCount() > 0);
        assertEquals("精装", ((TextView) step2.findViewById(R.id.tv_post_repost2_zhuangxiu)).getText().toString());
        rent.setText("14000");
        step2.findViewById(R.id.btn_post_repost2_nex).performClick();

        PostRepost3Activity step3 = open(step2);
        RecyclerView photos = step3.findViewById(R.id.mRcvImageList);
        // Three cells show before any photo is added. Each round clicks the last cell to add one,
        // so two new photos join the listing's own.
        Backend.await(() -> photos.getChildCount() == 3);
        for (int added = 1; added <= 2; added++) {
            photos.getChildAt(photos.getChildCount() - 1).performClick();
            tap(step3, R.id.tv_dialog_alburm);
            answerPicker(step3);
            // answerPicker took the request from the for-result queue. Robolectric also records
            // that launch in the plain started-activity queue, so it is popped here to keep the
            // peek further down from seeing it.
            shadowOf(step3).getNextStartedActivity();
        }
        // The server rejects the second new photo: the user is told, and only the listing's own photos stay kept.
        HttpInterface real = HttpRequest.httpInstance;
        // A one-element array serves as a counter the lambda can change, since captured locals
        // must be effectively final.
        int[] uploads = {0};
        // Only the second UploadImage call gets a code-400 body. Every other call, including the
        // first upload, goes through to the real interface.
        HttpRequest.httpInstance = (HttpInterface) Proxy.newProxyInstance(HttpInterface.class.getClassLoader(),
                new Class<?>[]{HttpInterface.class}, (proxy, method, args) -> method.getName().equals("UploadImage") && ++uploads[0] == 2
                        ? Observable.just(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":400}"))
                        : method.invoke(real, args));
        try {
            step3.findViewById(R.id.btn_post_repost3_nex).performClick();
            Backend.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so the retry below and later tests use the real interface even
            // if the wait fails.
            HttpRequest.httpInstance = real;
        }
        // After the failed upload only the listing's two original paths remain; the first new
        // photo's path is not kept either.
        assertEquals("uploads/sample/s1.jpg,uploads/sample/s1b.jpg", field(step3, "ShangPuUrl"));
        // The second click, with the real interface back in place, uploads the new photos and
        // opens step four.
        step3.findViewById(R.id.btn_post_repost3_nex).performClick();
        Backend.await(() -> shadowOf(step3).peekNextStartedActivity() != null);

        PostRepost4Activity step4 = open(step3);
        EditText name = step4.findViewById(R.id.tv_post_repost4_faburen);
        Backend.await(() -> name.length() > 0);
        step4.findViewById(R.id.rel_post_repost4_anxuan).performClick();
        // User 1 already has 安选, so tapping it only shows this toast.
        assertEquals("您已开通过安选", ShadowToast.getTextOfLatestToast());
        step4.findViewById(R.id.btn_post_repost4_nex).performClick();
        Backend.await(step4::isFinishing);
        // The edit overwrote row 1, the listing picked above, and set its status back to 0.
        JsonObject shop = server.store().find("seconds", 1).get();
        assertEquals(0, shop.get("status").getAsInt());

        // contact 王先生 was never typed here, so it came from the stored listing. peitao and shopts
        // were not touched in this flow and keep the listing's values.
        assertEquals("小寨火锅店急转 14000 王先生 1,2,4 31,32,33,34", shop.get("title").getAsString() + " " + shop.get("price").getAsString()
                + " " + shop.get("contact").getAsString() + " " + shop.get("shopts").getAsString() + " " + shop.get("peitao").getAsString());
        String[] imgs = shop.get("imgs").getAsString().split(",");
        assertEquals("uploads/sample/s1.jpg,uploads/sample/s1b.jpg", imgs[0] + "," + imgs[1]);
        // Four images: the two originals first, then the two photos added here, uploaded on the
        // retry.
        assertEquals(4, imgs.length);
    }

    @Test
    public void theOlderOnePageFormPublishesToo() {
        EntrustPaveActivity form = Robolectric.buildActivity(EntrustPaveActivity.class).setup().get();
        // Like the wizard, the one-page form is not used until its mDataBean is set.
        Backend.await(() -> field(form, "mDataBean") != null);
        type(form, R.id.et_name, "张先生");
        type(form, R.id.et_phone, "13900000000");
        type(form, R.id.et_title, "旧版转铺");
        form.findViewById(R.id.tv_area).performClick();
        // Only the left column is picked for the area and the house type, and street and twocate
        // then read 0 in the stored row.
        row(form, R.id.rcv_left, 1).performClick();
        tap(form, R.id.tv_sure);
        type(form, R.id.et_adress_details, "钟楼");
        form.findViewById(R.id.tv_house_type).performClick();
        row(form, R.id.rcv_left, 2).performClick();
        tap(form, R.id.tv_sure);
        type(form, R.id.et_mianji, "50");
        type(form, R.id.et_price_zujin, "5000");
        type(form, R.id.et_price_zhuanrang, "3");
        form.findViewById(R.id.tv_zhuangxiu).performClick();
        row(form, R.id.rcv_mianji, 1).performClick();
        tap(form, R.id.tv_sure);
        ((ViewGroup) form.findViewById(R.id.flowlayout_peitao)).getChildAt(0).performClick();
        ((ViewGroup) form.findViewById(R.id.flowlayout_tese)).getChildAt(0).performClick();
        ((RecyclerView) form.findViewById(R.id.rcv_image_list)).getChildAt(0).performClick();
        tap(form, R.id.tv_dialog_alburm);
        answerPicker(form);
        ((RecyclerView) form.findViewById(R.id.rcv_image_zhengmian)).getChildAt(0).performClick();
        tap(form, R.id.tv_dialog_alburm);
        answerPicker(form);
        form.findViewById(R.id.btn_publish).performClick();
        // The form finishing marks the publish as done; the store is read only after that.
        Backend.await(form::isFinishing);

        // Index 6 again: the form adds a seventh row to the same table.
        JsonObject shop = server.store().table("seconds").get(6);
        assertEquals("旧版转铺 1,101,0 2,0 31 1", shop.get("title").getAsString() + " " + shop.get("city") + "," + shop.get("area")
                + "," + shop.get("street") + " " + shop.get("onecate") + "," + shop.get("twocate") + " " + shop.get("peitao").getAsString()
                + " " + shop.get("shopts").getAsString());
        // After publishing, the form also starts the user's listings screen.
        assertEquals(MyReleaseFindActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class. A field declared in a
            // superclass therefore fails here, as does any other reflection error, as an
            // IllegalStateException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            // setAccessible lets private fields such as mDataBean and Yyzcimg be read.
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static View row(Activity a, int list, int i) {
        // Idling the main looper first runs pending layout, so the list's rows exist as children.
        // getChildAt gives null for an index past the laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.getWindow().getDecorView().findViewById(list);
        return rv.getChildAt(i);
    }

    /** Taps view, then the album in the photo sheet, and hands back a picture. */
    private static void pick(Activity a, int view) {
        a.findViewById(view).performClick();
        tap(a, R.id.tv_dialog_alburm);
        answerPicker(a);
    }

    private static void answerPicker(Activity a) {
        // Takes the pending startActivityForResult call; if none was made, request is null and the
        // next line throws.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Backend.pickPicture(a, request.intent);
        // Idling delivers the picker's result to the screen before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
