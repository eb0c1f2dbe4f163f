/*
 * Robolectric tests of the paid screens (promotion packages, VIP plans, shop tutorials and the
 * shared pay screen), run against the Server that setUp starts, with user 1 logged in. Each test
 * opens a screen from an intent, built by promote or fromMine or taken from the previous screen
 * with next. It taps through with click and waits with until, which idles the main looper between
 * checks. Outcomes are read from the UI and straight from the server's Store, through row for a
 * row by id and order for an order by its number. The h2000dp qualifier makes the screen 2000dp
 * tall, and most list checks count laid-out children with getChildCount, which depends on that
 * height.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.ShoplistindexBean;
import com.lanrarex.shopexpert.module.ShoplistrentalBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.ApplyVipShopActivity;
import com.lanrarex.shopexpert.view.MoreTeQuanVipActivity;
import com.lanrarex.shopexpert.view.OrderActivity;
import com.lanrarex.shopexpert.view.mine.ExpensesRecordActivity;
import com.lanrarex.shopexpert.view.mine.IncreaseShopActivity;
import com.lanrarex.shopexpert.view.mine.PromotionMarketingActivity;
import com.lanrarex.shopexpert.view.mine.PromotionMarketingsActivity;
import com.lanrarex.shopexpert.view.mine.TransferShopTutorialActivity;
import com.lanrarex.shopexpert.view.vip.VipShopPayActivity;
import com.lanrarex.shopexpert.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Orders;
import backend.Server;
import backend.Store;

/**
 * Promotion, VIP, tutorials and payments: the orders are kept unpaid (the served Alipay SDK
 * answers 5000 here, WeChat sends nothing, balance payment answers unpaid); a test's own
 * Orders.settle plays the billing that marks an order paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayTest {

    /**
     * Kept so tests can read and change the backend's Store and hand it to Orders.settle.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Most tests act as user 1; paidVipSetsTheLevelQuotaAndRechargeRecord switches to user 2
        // by calling login again.
        login("1");
    }

    @Test
    public void promotingAListingCreatesAnUnpaidOrder() {
        // promote fetches listing 3's row from the server and opens PromotionMarketingActivity
        // with it as the data extra.
        PromotionMarketingActivity promote = open(promote(3, false));
        RecyclerView packages = promote.findViewById(R.id.rv_promotion_marketing);
        // Rows are picked by child index, so the wait needs both package rows laid out.
        until(() -> packages.getChildCount() == 2);
        assertEquals("置顶30天", text(packages.getChildAt(1), R.id.tv_item_promotion_marketing_name));
        packages.getChildAt(1).performClick();
        click(promote, R.id.btn_promotion_marketing_buy);

        VipShopPayActivity pay = next(promote);
        // The pay screen shows its price only after its own request answers, hence the wait.
        until(() -> "168".equals(text(pay, R.id.tv_price)));
        click(pay, R.id.cbx_zfb);
        click(pay, R.id.ll_pay);
        // The failure toast marks the end of the pay attempt; the order number shown on the pay
        // screen then finds the order in the Store.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = order(text(pay, R.id.tv_order_num));
        assertEquals("168", order.get("price").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        // With the order unpaid, the listing's zhi field stays 0.
        assertEquals(0, row("seconds", 3).get("zhi").getAsInt());
    }

    @Test
    public void paidPackagePromotesTheListingAndShowsInTheExpenses() {
        // Built from the type and shopId extras alone; the controller is kept so the pay result
        // can be delivered to it later.
        ActivityController<ApplyVipShopActivity> apply = Robolectric.buildActivity(ApplyVipShopActivity.class,
                new Intent().putExtra("type", "1").putExtra("shopId", "3")).setup();
        RecyclerView packages = apply.get().findViewById(R.id.rcv_vip_shop);
        until(() -> packages.getChildCount() == 2);
        packages.getChildAt(0).findViewById(R.id.btn_kaitong).performClick();
        // The pay screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult. The same intent must be passed back when the result is
        // delivered.
        Intent toPay = shadowOf(apply.get()).getNextStartedActivityForResult().intent;
        VipShopPayActivity pay = open(toPay);
        until(() -> "30".equals(text(pay, R.id.tv_price)));
        // Balance is ticked before WeChat. The wait below knows the pay request reached the server
        // when the order's pay_type becomes 2.
        click(pay, R.id.cbx_balance);
        click(pay, R.id.cbx_wx);
        click(pay, R.id.ll_pay);
        until(() -> order(text(pay, R.id.tv_order_num)).get("pay_type").getAsInt() == 2);

        // The order is settled in the Store before the WeChat response arrives, so when the app
        // reacts to it the server already holds the order paid.
        Orders.settle(server.store(), text(pay, R.id.tv_order_num));
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // A newly built WXPayEntryActivity receives the success response, and the pay screen, a
        // different activity, sets result 50 and finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals(50, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        // Robolectric does not pass results between activities by itself, so result 50 is handed
        // back by hand with the original intent; the apply screen finishes on it.
        shadowOf(apply.get()).receiveResult(toPay, 50, null);
        assertTrue(apply.get().isFinishing());
        assertEquals(1, row("seconds", 3).get("jing").getAsInt());
        assertEquals(7, row("seconds", 3).get("jtime").getAsInt());

        ExpensesRecordActivity expenses = Robolectric.buildActivity(ExpensesRecordActivity.class).setup().get();
        RecyclerView records = expenses.findViewById(R.id.rv_expenses_record);
        // The expenses list joins the package name and the listing title with a colon, and shows
        // the type in brackets.
        until(() -> records.getChildCount() == 2);
        assertEquals("精选7天：钟楼商圈奶茶店整体转让", text(records.getChildAt(0), R.id.tv_item_expenses_record_remake));
        assertEquals("（精选）", text(records.getChildAt(0), R.id.tv_item_expenses_record_type));
    }

    @Test
    public void anxuanPaidFromTheBalanceStaysUnpaid() {
        // Listing 5 in anxuan mode offers a single package.
        PromotionMarketingActivity promote = open(promote(5, true));
        RecyclerView offer = promote.findViewById(R.id.rv_promotion_marketing);
        until(() -> offer.getChildCount() == 1);
        // Buying before choosing a row only shows a toast and starts nothing.
        click(promote, R.id.btn_promotion_marketing_buy);
        assertEquals("还未选择", ShadowToast.getTextOfLatestToast());
        offer.getChildAt(0).performClick();
        click(promote, R.id.btn_promotion_marketing_buy);

        Activity pay = next(promote);
        until(() -> "100".equals(text(pay, R.id.tv_price)));
        click(pay, R.id.cbx_balance);
        click(pay, R.id.ll_pay);
        // Balance payment answers unpaid, so the pay screen stays open, and both the order status
        // and the listing's tag stay 0.
        until(() -> "订单未支付：余额支付未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, order(text(pay, R.id.tv_order_num)).get("status").getAsInt());
        assertEquals(0, row("seconds", 5).get("tag").getAsInt());
    }

    @Test
    public void heldAnxuanConvertsToTopDays() {
        // Listing 3 in anxuan mode offers three rows, the last being the 安选 refund.
        PromotionMarketingActivity promote = open(promote(3, true));
        RecyclerView offers = promote.findViewById(R.id.rv_promotion_marketing);
        until(() -> offers.getChildCount() == 3);
        assertEquals("安选退费", text(offers.getChildAt(2), R.id.tv_item_promotion_marketing_name));
        offers.getChildAt(1).performClick();
        click(promote, R.id.btn_promotion_marketing_buy);
        View root = promote.getWindow().getDecorView();
        assertEquals("是否安选转置顶？", text(root, R.id.tv_dialog_title));
        // The conversion asks for confirmation first; accepting it sends the request, and the
        // screen finishes afterwards.
        click(root, R.id.btn_sure_exit);
        until(promote::isFinishing);

        JsonObject shop = row("seconds", 3);
        assertEquals(1, shop.get("anxuans").getAsInt());
        assertEquals(30, shop.get("ztime").getAsInt());
        // promote fetches the listing again on every call, so the reopened screen shows the
        // converted state: the buy button's text and 30 days left.
        PromotionMarketingActivity again = open(promote(3, true));
        assertEquals("安选服务已结束", text(again, R.id.btn_promotion_marketing_buy));
        assertEquals("当前剩余：30天", text(again, R.id.tv_item_my_release_find_dtime));
    }

    @Test
    public void promotingADemandCreatesAnUnpaidOrder() throws IOException {
        // The demand row is fetched through the app's own HttpRequest, blocking, and parsed into
        // the bean the activity expects as its data extra.
        String body = HttpRequest.getHttpInstance().getShoplistrental("1").toBlocking().first().string();
        Intent intent = new Intent().putExtra("data", GsonUtil.parseJsonWithGson(body, ShoplistrentalBean.class).getData());
        PromotionMarketingsActivity promote = Robolectric.buildActivity(PromotionMarketingsActivity.class, intent).setup().get();
        RecyclerView packages = promote.findViewById(R.id.rv_promotion_marketings);
        until(() -> packages.getChildCount() == 1); // the 置顶 packages it opens with
        // Switching to the 精选 tab replaces the package list. The count is 1 both before and after,
        // so the wait also checks the first row's name.
        click(promote, R.id.tv_promotion_marketings_jx);
        until(() -> packages.getChildCount() == 1 && "精选7天".equals(text(packages.getChildAt(0), R.id.tv_item_promotion_marketing_name)));
        packages.getChildAt(0).performClick();
        click(promote, R.id.btn_promotion_marketings_buy);
        // The pay screen starts only after the order request answers; peek waits for it without
        // consuming the start that next needs.
        until(() -> shadowOf(promote).peekNextStartedActivity() != null);

        Activity pay = next(promote);
        assertEquals("20", text(pay, R.id.tv_price));
        // The pay screen shows the user's available balance with two decimals.
        assertEquals("可用余额：￥128.50", text(pay, R.id.tv_fprice));
        click(pay, R.id.ll_pay);
        // Paying with no method ticked only shows a toast; click has run the looper, so the toast
        // can be read at once.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.cbx_balance);
        click(pay, R.id.ll_pay);
        until(() -> "订单未支付：余额支付未开通".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order(text(pay, R.id.tv_order_num));
        // An order for a promoted demand has the kind rentals.
        assertEquals("rentals", order.get("kind").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void tutorialBoughtFromTheMineTabStaysUnpaid() {
        // fromMine opens the Mine tab and returns the intent that the tutorials entry starts.
        TransferShopTutorialActivity tutorials = open(fromMine(R.id.ll_mine_zdjc));
        RecyclerView list = tutorials.findViewById(R.id.rv_transfer_shop_tutorial);
        until(() -> list.getChildCount() == 4);
        click(tutorials, R.id.btn_transfer_shop_tutorial);
        // Buying before choosing a tutorial only shows a toast.
        assertEquals("还未选择教程", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).performClick();
        click(tutorials, R.id.btn_transfer_shop_tutorial);
        until(() -> shadowOf(tutorials).peekNextStartedActivity() != null);

        Activity pay = next(tutorials);
        assertEquals("149", text(pay, R.id.tv_price));
        click(pay, R.id.cbx_zfb);
        click(pay, R.id.ll_pay);
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order(text(pay, R.id.tv_order_num));
        // The order's title is the chosen tutorial's title, and its price, 149, is the one the pay
        // screen showed.
        assertEquals("提高看店量", order.get("title").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void tutorialsPulledUpKeepTheFirstPageAndItsChoice() {
        // Copies of the first course are inserted until the table holds more than Store.PAGE_SIZE
        // rows, so the list needs a second page; deepCopy keeps each inserted row a separate
        // object from the original.
        JsonObject course = server.store().table("courses").get(0);
        while (server.store().table("courses").size() <= Store.PAGE_SIZE) {
            server.store().insert("courses", course.deepCopy());
        }
        TransferShopTutorialActivity tutorials = Robolectric.buildActivity(TransferShopTutorialActivity.class).setup().get();
        RecyclerView list = tutorials.findViewById(R.id.rv_transfer_shop_tutorial);
        // The first load shows exactly one page.
        until(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE);
        // A row is chosen before loading more, to check that appending the next page keeps the
        // choice.
        list.getChildAt(0).performClick();
        Backend.pullUp(tutorials.findViewById(R.id.refresh_transfer_shop_tutorial));
        // The wait ends only when both pages are in the adapter.
        until(() -> list.getAdapter().getItemCount() == server.store().table("courses").size());
        click(tutorials, R.id.btn_transfer_shop_tutorial);
        // The buy button still starts the pay screen, so the choice made on the first page
        // survived the append.
        until(() -> shadowOf(tutorials).peekNextStartedActivity() != null);
    }

    @Test
    public void boughtBoostShowsServiceInsteadOfBuyAndInThePurchases() {
        TransferShopTutorialActivity tutorials = Robolectric.buildActivity(TransferShopTutorialActivity.class).setup().get();
        RecyclerView list = tutorials.findViewById(R.id.rv_transfer_shop_tutorial);
        until(() -> list.getChildCount() == 4);
        // The tap goes to the row's inner layout, which opens IncreaseShopActivity with the
        // course's detail.
        list.getChildAt(1).findViewById(R.id.rel_item_transfer_shop_tutorial).performClick();
        ActivityController<IncreaseShopActivity> boost = Robolectric.buildActivity(IncreaseShopActivity.class,
                shadowOf(tutorials).getNextStartedActivity()).setup();
        until(() -> "99元".equals(text(boost.get(), R.id.tv_increase_shop_price)));
        assertEquals("提高咨询量", text(boost.get(), R.id.tv_increase_shop_title));
        click(boost.get(), R.id.btn_increase_shop_buy);
        until(() -> shadowOf(boost.get()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(boost.get()).getNextStartedActivity();
        // The intent carries the order number the server created, so the test can settle it
        // directly.
        assertEquals("转店教程", pay.getStringExtra("type"));

        // The order is settled without going through the pay screen at all.
        Orders.settle(server.store(), pay.getStringExtra("order_num"));
        // The controller is cycled through stop, restart and resume; the wait below shows the
        // screen checks the purchase again when it comes back.
        boost.pause().stop().restart().resume();
        until(() -> boost.get().findViewById(R.id.lin_increase_shop_kefu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, boost.get().findViewById(R.id.lin_increase_shop_buy).getVisibility());
        click(boost.get(), R.id.tv_increase_shop_righttitle);
        Activity bought = next(boost.get());
        RecyclerView rows = bought.findViewById(R.id.rv_buy_list);
        until(() -> rows.getChildCount() == 1);
        // The purchases list shows the settled order by its number.
        assertEquals("订单号：" + pay.getStringExtra("order_num"), text(rows.getChildAt(0), R.id.tv_item_buy_list_ordernum));
    }

    @Test
    public void vipBoughtFromTheMineTabStaysUnpaid() {
        Activity vip = open(fromMine(R.id.ll_vip));
        RecyclerView plans = vip.findViewById(R.id.rcv_vip_meal);
        RecyclerView others = vip.findViewById(R.id.rcv_vip_qiu);
        // Both lists come from the backend, so the test waits for the two plan rows and for the
        // other list's adapter.
        until(() -> plans.getChildCount() == 2 && others.getAdapter() != null);
        plans.getChildAt(1).performClick();
        click(vip, R.id.btn_vip_buy);
        until(() -> shadowOf(vip).peekNextStartedActivity() != null);

        Activity pay = next(vip);
        assertEquals("699", text(pay, R.id.tv_price));
        click(pay, R.id.cbx_zfb);
        click(pay, R.id.ll_pay);
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order(text(pay, R.id.tv_order_num));
        assertEquals("转铺年卡", order.get("title").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        // The unpaid order leaves user 1's shopendtime at its stored value.
        assertEquals("2030-12-31", row("users", 1).get("shopendtime").getAsString());

        click(vip, R.id.ll_more_vip_tequan);
        assertEquals(MoreTeQuanVipActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidVipSetsTheLevelQuotaAndRechargeRecord() {
        // Logging in as user 2 before VipActivity is built makes the screen load that user.
        login("2");
        Activity vip = Robolectric.buildActivity(com.lanrarex.shopexpert.view.VipActivity.class).setup().get();
        // rl_qiu switches to the seeker plans listed in rcv_vip_qiu.
        click(vip, R.id.rl_qiu);
        RecyclerView plans = vip.findViewById(R.id.rcv_vip_qiu);
        until(() -> plans.getChildCount() == 2);
        assertEquals("普通用户", text(vip, R.id.tv_state));
        click(vip, R.id.btn_vip_buy);
        until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Activity pay = next(vip);
        assertEquals("69", text(pay, R.id.tv_price));

        // Here the order is settled before paying, so the balance payment finds it paid, reports
        // success and finishes the screen.
        Orders.settle(server.store(), text(pay, R.id.tv_order_num));
        click(pay, R.id.cbx_balance);
        click(pay, R.id.ll_pay);
        until(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = row("users", 2);
        assertEquals("求铺VIP", user.get("level").getAsString());
        // Paying for the seeker plan sets user 2's level and a sureNum of 20.
        assertEquals(20, user.get("sureNum").getAsInt());

        click(vip, R.id.lin_super_vip_list);
        OrderActivity history = next(vip);
        until(() -> ((RecyclerView) history.findViewById(R.id.rcv_order_list)).getChildCount() == 1);
        // Backend.texts collects the order list's text, which must include the plan title.
        assertTrue(Backend.texts(history.findViewById(R.id.rcv_order_list)).contains("求铺月卡"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Waits for the app, its clock running (frames, delayed posts). */
    static void until(BooleanSupplier done) {
        // Before each check the main looper runs 100 ms of simulated time, so delayed posts and
        // frames happen between checks.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    static void click(Object from, int id) {
        // Accepts either an Activity, searched from its window's decor view, or any root View,
        // such as a dialog's.
        View root = from instanceof Activity ? ((Activity) from).getWindow().getDecorView() : (View) from;
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(String id) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
    }

    /** What the Mine tab's entry starts, once the tab shows the user. */
    static Intent fromMine(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_mine);
        // tv_num_yue may not be inflated until the tab is shown, so it is checked for null before
        // its text is read.
        until(() -> main.findViewById(R.id.tv_num_yue) != null && !text(main, R.id.tv_num_yue).isEmpty());
        // The entry's start is read straight after the tap, with no looper run in between.
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The promote button of my listing (an 安选 refund or conversion when anxuan): its row as my listings hand it on. */
    static Intent promote(int shopId, boolean anxuan) {
        try {
            // The listing row is fetched through the app's own HttpRequest, blocking until the
            // first reply.
            String body = HttpRequest.getHttpInstance().getShoplistindex(String.valueOf(shopId)).toBlocking().first().string();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionMarketingActivity.class)
                    .putExtra("data", GsonUtil.parseJsonWithGson(body, ShoplistindexBean.class).getData());
            // The intentType extra puts the screen into its anxuan offers, as
            // heldAnxuanConvertsToTopDays and anxuanPaidFromTheBalanceStaysUnpaid show.
            return anxuan ? intent.putExtra("intentType", "intentType") : intent;
        } catch (IOException e) {
            // The IOException is rethrown unchecked so the tests calling promote don't have to
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class comes from the intent's component name; the cast to the caller's
            // T is unchecked, so a wrong target type fails only where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T next(Activity from) {
        // Takes the next started intent from the queue, so a start can be opened only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    JsonObject row(String table, int id) {
        return server.store().find(table, id).get();
    }

    JsonObject order(String ordernum) {
        // Finds the order by its ordernum field rather than by id, because only the number is
        // shown on the pay screen.
        return server.store().first("orders", o -> o.get("ordernum").getAsString().equals(ordernum)).get();
    }
}
