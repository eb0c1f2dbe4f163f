/*
 * Drives the Mine tab's listing screens against a backend started fresh for each test, clicking
 * views and checking both what the screens show and what the server's store holds afterwards.
 * setUp stores a city, user id 1 and a logged-in flag in SPUtils before any activity is built, so
 * every screen loads as that user. fromMineTab goes from the main screen into a list and waits for
 * its rows. open builds whichever activity the last click started, and tap clicks a view of the
 * dialog shown over an activity. Between steps the main looper is idled so that posted work,
 * dialogs and row binding settle before the asserts.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.FindShopDetailsActivity;
import com.lanrarex.shopexpert.view.HisShenheActivity;
import com.lanrarex.shopexpert.view.MinePaveAdressActivity;
import com.lanrarex.shopexpert.view.PublishPaveMineActivity;
import com.lanrarex.shopexpert.view.mine.CertificateActivity;
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity;
import com.lanrarex.shopexpert.view.mine.MyShopActivity;
import com.lanrarex.shopexpert.view.mine.MyShopDetailsActivity;
import com.lanrarex.shopexpert.view.mine.PromotionMarketingActivity;
import com.lanrarex.shopexpert.view.mine.SignOnlineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import backend.Store;

/** My shop listings and my demands from the Mine tab: refresh, take down, progress, signing; the older published list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyListingsTest {

    /**
     * Server returned by Backend.start for this test; tests edit its store to set listing state
     * before a screen loads, and read it back to check what a click changed.
     */
    private Server server;

    @Before
    public void setUp() {
        // Started before any preference or activity, since every screen built later loads its
        // lists from this backend.
        server = Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // These must be stored before an activity is built, because the screens read the user and
        // login state as they load.
        SPUtils.put(app, "location", "西安");
        SPUtils.put(app, "user_id", "1");
        SPUtils.put(app, "is_login", true);
    }

    @Test
    public void refreshedListingsMoveUpAndShowInTheirProgress() {
        MyReleaseFindActivity mine = fromMineTab(R.id.ll_publish_mine);
        RecyclerView list = mine.findViewById(R.id.rv_my_release_find);
        // Before any refresh this listing is the third row (index 2), which the refresh below
        // moves to the top.
        assertEquals("曲江大型网咖场地出租", title(list, 2));

        // Clicks the refresh control of row 2 and confirms in the dialog; the wait holds until the
        // same title reaches row 0.
        list.getChildAt(2).findViewById(R.id.lin_item_my_release_find1_sx).performClick();
        tap(mine, R.id.tv_dialog_shuaxin_qd);
        Backend.await(() -> "曲江大型网咖场地出租".equals(title(list, 0)));
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());

        // The progress control of the now-top row starts FindShopDetailsActivity, which open
        // builds from the started intent so its extras arrive.
        list.getChildAt(0).findViewById(R.id.lin_item_my_release_find1_ckzpjd).performClick();
        FindShopDetailsActivity progress = open(mine);
        RecyclerView lines = progress.findViewById(R.id.rv_find_shop_details);
        // One progress line is expected, and it contains "刷新信息", recording the refresh just done.
        Backend.await(() -> lines.getChildCount() == 1);
        assertTrue(Backend.texts(lines).contains("刷新信息"));
        assertEquals("转铺中", ((TextView) progress.findViewById(R.id.tv_find_shop_details_typeInfo)).getText().toString());

        // The list-wide refresh button refreshes all of user 1's listings at once; the toast must
        // report three.
        mine.findViewById(R.id.btn_my_release_find_sx).performClick();
        tap(mine, R.id.tv_dialog_shuaxin_qd);
        Backend.await(() -> "已刷新3条信息".equals(ShadowToast.getTextOfLatestToast()));
        // Counts user 1's 'seconds' rows whose create_time is less than 60 behind Store.now(), so
        // only rows just touched by the refresh count, and all three must be there.
        assertEquals(3, server.store().count("seconds", s -> s.get("user_id").getAsInt() == 1
                && s.get("create_time").getAsLong() > Store.now() - 60));
    }

    @Test
    public void aListingTakenDownLeavesTheShownTabForTheTakenDownTab() {
        MyReleaseFindActivity mine = fromMineTab(R.id.ll_publish_mine);
        RecyclerView list = mine.findViewById(R.id.rv_my_release_find);
        // Takes down row 0 after confirming; the shown tab drops from three items to two and
        // 'seconds' row 1 gets status 3.
        list.getChildAt(0).findViewById(R.id.lin_item_my_release_find1_xiajia).performClick();
        tap(mine, R.id.tv_dialog_shuaxin_qd);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, server.store().find("seconds", 1).get().get("status").getAsInt());

        // Switches to the other tab, which must then hold exactly one item.
        mine.findViewById(R.id.lin_my_release_find5).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        // Idles so the new rows are bound before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.texts(list).contains("小寨地铁口临街火锅店转让"));
    }

    @Test
    public void signingAndRefundFollowEachListingsState() {
        // Gives rows 1, 3 and 5 three different states before the list loads; the loop expects the
        // first three list rows to carry them in that order.
        server.store().find("seconds", 1).get().addProperty("certificate", 1);
        server.store().find("seconds", 1).get().addProperty("zt", "1");
        server.store().find("seconds", 3).get().addProperty("anxuans", 1);
        server.store().find("seconds", 5).get().addProperty("certificate", 3);
        MyReleaseFindActivity mine = fromMineTab(R.id.ll_publish_mine);
        RecyclerView list = mine.findViewById(R.id.rv_my_release_find);
        // Each entry is "activity type pid" for the intent the signing control starts on row i;
        // row 1 (pid 3) opens CertificateActivity with no type extra, so the middle part reads
        // "null".
        String[] signing = {SignOnlineActivity.class.getName() + " add 1", CertificateActivity.class.getName() + " null 3",
                SignOnlineActivity.class.getName() + " edit 5"};
        // Expected refund label per row; only the third label's click starts an activity,
        // PromotionMarketingActivity, and the other two start nothing.
        String[] refund = {"安选退款中", "安选服务已到期", "申请安选退款"};
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).findViewById(R.id.lin_item_my_release_find1_qianyue).performClick();
            Intent next = shadowOf(mine).getNextStartedActivity();
            assertEquals(signing[i], next.getComponent().getClassName() + " " + next.getStringExtra("type") + " " + next.getStringExtra("pid"));
            TextView label = list.getChildAt(i).findViewById(R.id.tv_item_my_release_find_tk);
            assertEquals(refund[i], label.getText().toString());
            label.performClick();
            next = shadowOf(mine).getNextStartedActivity();
            // For rows 0 and 1 next is null, and that is compared with the null expectation, so a
            // start there would fail the test.
            assertEquals(i == 2 ? PromotionMarketingActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void myDemandRefreshedShowsInItsProgressAndTakenDownLeavesTheList() {
        // The demands entry opens MyShopActivity; fromMineTab waits on rv_my_shop for any entry
        // other than ll_publish_mine.
        MyShopActivity mine = fromMineTab(R.id.ll_find_needs);
        RecyclerView list = mine.findViewById(R.id.rv_my_shop);
        list.getChildAt(0).findViewById(R.id.lin_item_my_shop1_sx).performClick();
        tap(mine, R.id.tv_dialog_shuaxin_qd);
        // Waits for the refresh toast, since the refresh is confirmed by the server after the tap.
        Backend.await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        list.getChildAt(0).findViewById(R.id.lin_item_my_shop1_ckzpjd).performClick();
        MyShopDetailsActivity progress = open(mine);
        RecyclerView lines = progress.findViewById(R.id.rv_my_shop_details);
        Backend.await(() -> lines.getChildCount() == 1);
        assertTrue(Backend.texts(lines).contains("刷新信息"));
        assertEquals("找铺中", ((TextView) progress.findViewById(R.id.tv_my_shop_details_typeInfo)).getText().toString());

        // The edit control starts an activity whose "id" extra is "1", the rental row behind list
        // row 0.
        list.getChildAt(0).findViewById(R.id.lin_item_my_shop1_bj).performClick();
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("id"));
        // Taking down the only demand empties the list, so the no-data view shows, and 'rentals'
        // row 1 gets status 2.
        list.getChildAt(0).findViewById(R.id.lin_item_my_shop1_xiajia).performClick();
        tap(mine, R.id.tv_dialog_shuaxin_qd);
        Backend.await(() -> mine.findViewById(R.id.lin_my_shop_noData).getVisibility() == View.VISIBLE);
        assertEquals(2, server.store().find("rentals", 1).get().get("status").getAsInt());
    }

    @Test
    public void olderListsRefundDeleteAndShowTheReviewHistory() {
        // Status 0 on 'seconds' row 1 makes the older published list show its first row as "审核中".
        server.store().find("seconds", 1).get().addProperty("status", 0);
        PublishPaveMineActivity older = Robolectric.buildActivity(PublishPaveMineActivity.class).setup().get();
        RecyclerView list = older.findViewById(R.id.rcv_publish);
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        // Refund on row 0 is confirmed with btn_sure_exit; the label then changes to "退款中" and the
        // row's zt becomes "1".
        list.getChildAt(0).findViewById(R.id.tv_refund).performClick();
        tap(older, R.id.btn_sure_exit);
        TextView refund = list.getChildAt(0).findViewById(R.id.tv_refund);
        Backend.await(() -> "退款中".contentEquals(refund.getText()));
        assertEquals("1", server.store().find("seconds", 1).get().get("zt").getAsString());

        // Clicking the row itself opens the review history, whose two lines include the refund
        // request just made.
        list.getChildAt(0).performClick();
        HisShenheActivity history = open(older);
        RecyclerView lines = history.findViewById(R.id.rcv_message);
        Backend.await(() -> lines.getChildCount() == 2);
        assertTrue(Backend.texts(lines).containsAll(java.util.Arrays.asList("申请安选退款", "审核通过，转铺信息已上线")));

        // Deleting row 2 leaves two items and removes 'seconds' row 5 from the store.
        list.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        tap(older, R.id.btn_sure_exit);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(server.store().find("seconds", 5).isPresent());

        // The older demand list shows two rows; deleting row 1 removes 'rentals' row 3.
        MinePaveAdressActivity demands = Robolectric.buildActivity(MinePaveAdressActivity.class).setup().get();
        RecyclerView rows = demands.findViewById(R.id.rcv_pave);
        Backend.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        tap(demands, R.id.btn_sure_exit);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(server.store().find("rentals", 3).isPresent());
    }

    @Test
    public void myDemandsBeyondOnePageComeOnPullingUp() {
        // Adds PAGE_SIZE copies of rental 3, so the user has two demands plus the copies; with a
        // PAGE_SIZE of 10 that would be 12, shown as 10 first and 2 more after pulling up.
        JsonObject demand = server.store().find("rentals", 3).get();
        for (int i = 0; i < Store.PAGE_SIZE; i++) {
            server.store().insert("rentals", demand.deepCopy());
        }
        MinePaveAdressActivity demands = Robolectric.buildActivity(MinePaveAdressActivity.class).setup().get();
        RecyclerView rows = demands.findViewById(R.id.rcv_pave);
        // The first load must stop at exactly one page.
        Backend.await(() -> rows.getAdapter().getItemCount() == Store.PAGE_SIZE);
        Backend.pullUp(demands.findViewById(R.id.refresh));
        Backend.await(() -> rows.getAdapter().getItemCount() == Store.PAGE_SIZE + 2);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The Mine tab's entry to a list, with its first tab loaded. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T fromMineTab(int entry) {
        // The "type" extra 3 opens the main screen on the tab these tests reach their lists from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get();
        main.findViewById(entry).performClick();
        // open builds the activity the entry click started; the unchecked cast trusts the caller's
        // T to match it.
        T mine = open(main);
        // Which list to wait on depends on the entry.
        RecyclerView list = mine.findViewById(entry == R.id.ll_publish_mine ? R.id.rv_my_release_find : R.id.rv_my_shop);
        // Waits for at least one row so that callers can use getChildAt at once.
        Backend.await(() -> list.getChildCount() > 0);
        return mine;
    }

    private static String title(RecyclerView list, int row) {
        // Idles first so pending binding is done; getChildAt indexes the laid-out child views, so
        // row means the position on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item_my_release_find1_title)).getText().toString();
    }

    /** Builds the activity that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) {
        // Takes the next started intent from the shadow's queue, so each call consumes one start;
        // an activity must have been started before the call.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Resolves the started class by name and passes the intent along, so the new activity
            // sees the same extras.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view of the sheet or dialog showing over the activity. */
    static void tap(Activity a, int id) {
        // Idles before the lookup so the dialog is showing, and after the click so the work it
        // posts has run.
        shadowOf(Looper.getMainLooper()).idle();
        a.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
