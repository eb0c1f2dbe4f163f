/*
 * Exercises the shop-listing screens under Robolectric against a fresh in-process backend,
 * comparing what the screens show with counts taken straight from the backend's store. Most tests
 * build an activity, tap views with the local tap helper, which idles the main looper after each
 * click, and await lists and toasts that fill in later. The shops helper counts published rows of
 * city 1 in the seconds table under an extra predicate, so each filter test states its expected
 * result as the condition the filter should apply. A screen started by another is built from the
 * intent the first one recorded, since Robolectric does not launch it.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.base.ImageDetilsActivity;
import com.lanrarex.shopexpert.event.EventCity;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
import com.lanrarex.shopexpert.view.PaveActivity;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
import com.lanrarex.shopexpert.view.PersonalActivity;
import com.lanrarex.shopexpert.view.SearhActivity;
import com.lanrarex.shopexpert.view.VipActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.search.SearchActivity;
import com.lanrarex.shopexpert.view.search.SearchListActivity;
import com.m7.imkfsdk.KfStartHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import backend.Server;
import backend.Store;

/**
 * Shops for transfer: the listings tab and list with its filters, the keyword and condition
 * search, a shop's details (collect, phone within the quota, images, share, chat) and the
 * publisher's homepage.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Replaced before every test; it holds the store that shops() and the assertions count.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Only the location is set, so each test starts logged out unless it calls login.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    // ---- browse and filter ---------------------------------------------------------------------

    @Test
    public void listingsTabShowsTheCitysShopsAndTheAreaFilterNarrowsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_pave));
        RecyclerView rows = loaded(main);
        // With no filter, the first load must hold every published shop of the city.
        assertEquals(shops(s -> true), rows.getAdapter().getItemCount());

        tap(main.findViewById(R.id.ll_quyu));
        View pop = popup();
        // Picking 雁塔区 must leave exactly the shops with area 101, as the wait below states.
        tap(rowOf(pop.findViewById(R.id.rcv_left), "雁塔区"));
        tap(pop.findViewById(R.id.tv_sure));
        Backend.await(() -> rows.getAdapter().getItemCount() == shops(s -> Store.integer(s, "area") == 101));
        assertEquals("雁塔区", text(main, R.id.tv_quyu));
        // The 钟楼 shop lies outside the chosen district and must be gone.
        assertFalse(Backend.texts(rows).contains("钟楼商圈奶茶店整体转让"));

        tap(rowOf(rows, "曲江大型网咖场地出租"));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PaveDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped row's shop id travels as a string extra named paveId.
        assertEquals("5", details.getStringExtra("paveId"));
    }

    @Test
    public void aNewCityDropsTheOldCitysDistrict() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_pave));
        RecyclerView rows = loaded(main);
        tap(main.findViewById(R.id.ll_quyu));
        View pop = popup();
        tap(rowOf(pop.findViewById(R.id.rcv_left), "未央区"));
        tap(pop.findViewById(R.id.tv_sure));
        // Waiting for the 未央区 count makes sure a district is in force before the city changes.
        Backend.await(() -> rows.getAdapter().getItemCount() == shops(s -> Store.integer(s, "area") == 103));

        EventBus.getDefault().post(new EventCity("北京")); // as the city list does when a city is picked
        // The list reloads for the new city, and a Beijing shop appearing marks the switch.
        Backend.await(() -> Backend.texts(rows).contains("望京商场小吃档口转让"));
        tap(main.findViewById(R.id.ll_quyu));
        // The district popup now offers only 不限 and the new city's districts, so 未央区 from the old
        // city is gone.
        assertEquals(Arrays.asList("不限", "朝阳区", "海淀区"), Backend.texts(popup().findViewById(R.id.rcv_left)));
    }

    @Test
    public void homeEntryListCombinesTheTypeAndTheMoreFilters() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_zhuaning));
        // The home entry's recorded intent carries the title extra, which is checked just below.
        PaveActivity list = Robolectric.buildActivity(PaveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = loaded(list);
        assertEquals("在转商铺", text(list, R.id.tv_base_pave_title));

        tap(list.findViewById(R.id.ll_leixing));
        View type = popup();
        // The third type option filters on lx 2 and shows 转让 on the filter bar.
        tap(type.findViewById(R.id.lin_pop_leixing3));
        tap(type.findViewById(R.id.tv_sure));
        Predicate<JsonObject> transfer = s -> Store.integer(s, "lx") == 2;
        Backend.await(() -> rows.getAdapter().getItemCount() == shops(transfer));
        assertEquals("转让", text(list, R.id.tv_leixing));

        tap(list.findViewById(R.id.ll_more));
        View more = popup();
        // 5000-1万元 keeps prices from 5000 inclusive to 10000 exclusive. The type filter stays on,
        // so the expected count joins both predicates with and.
        tap(withText(more, "5000-1万元"));
        tap(more.findViewById(R.id.tv_sure));
        Backend.await(() -> rows.getAdapter().getItemCount()
                == shops(transfer.and(s -> Store.number(s, "price") >= 5000 && Store.number(s, "price") < 10000)));
    }

    @Test
    public void moreFilterReadsTheRowsBelowTheFold() {
        PaveActivity list = list();
        RecyclerView rows = loaded(list);
        tap(list.findViewById(R.id.ll_more));
        View more = popup();
        // 可外摆 keeps shops whose comma-separated shopts includes id 6. withText walks the whole
        // popup tree, so the option is found wherever it sits in it.
        tap(withText(more, "可外摆"));
        tap(more.findViewById(R.id.tv_sure));
        Backend.await(() -> rows.getAdapter().getItemCount()
                == shops(s -> Store.ids(Store.str(s, "shopts")).contains("6")));
    }

    @Test
    public void customRentNeedsBothBoundsAndKeepsTheShopsBetweenThem() {
        PaveActivity list = list();
        RecyclerView rows = loaded(list);
        tap(list.findViewById(R.id.ll_more));
        tap(withText(popup(), "自定义"));
        // 自定义 opens a dialog instead of applying a band.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_price_yi)).setText("6000");
        tap(dialog.findViewById(R.id.tv_dialog_price_qd));
        // With only the lower bound typed, confirming is refused with 请输入金额 and the dialog stays
        // open.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edt_dialog_price_er)).setText("9000");
        tap(dialog.findViewById(R.id.tv_dialog_price_qd));
        assertFalse(dialog.isShowing());
        // Unlike the preset band, both custom bounds are inclusive, so shops priced exactly 6000
        // or 9000 are kept.
        Backend.await(() -> rows.getAdapter().getItemCount()
                == shops(s -> Store.number(s, "price") >= 6000 && Store.number(s, "price") <= 9000));
    }

    @Test
    public void pullingUpLoadsTheNextPageUpToTheLast() {
        JsonObject shop = server.store().find("seconds", 2).get();
        // PAGE_SIZE + 1 copies of shop 2 push the city's total past one page whatever the seed
        // rows are. deepCopy gives each inserted row its own JsonObject.
        for (int i = 0; i < Store.PAGE_SIZE + 1; i++) {
            server.store().insert("seconds", shop.deepCopy());
        }
        PaveActivity list = list();
        RecyclerView rows = loaded(list);
        // The first load stops at exactly one page.
        assertEquals(Store.PAGE_SIZE, rows.getAdapter().getItemCount());

        Backend.pullUp(list.findViewById(R.id.refresh));
        // After the pull-up the adapter must reach the full count of published shops.
        Backend.await(() -> rows.getAdapter().getItemCount() == shops(s -> true));
    }

    // ---- search ------------------------------------------------------------------------------

    @Test
    public void homeSearchBarSuggestsAShopAndFindsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The hot words appear only after the screen's request returns, so they are awaited.
        Backend.await(() -> screen(search).containsAll(Arrays.asList("火锅", "奶茶", "便利店")));

        ((EditText) search.findViewById(R.id.et_search)).setText("奶茶");
        // Typing alone brings up the suggestions; no search button is pressed.
        Backend.await(() -> screen(search).contains("钟楼商圈奶茶店整体转让"));
        tap(rowOf(search.findViewById(R.id.rcv_search), "钟楼商圈奶茶店整体转让"));
        Intent found = shadowOf(search).getNextStartedActivity();
        // The suggestion passes its full title as the data extra and finishes the search screen.
        assertEquals("钟楼商圈奶茶店整体转让", found.getStringExtra("data"));
        assertTrue(search.isFinishing());

        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, found).setup().get();
        RecyclerView rows = results.findViewById(R.id.rv_search_list);
        // Searching that exact title matches a single shop, id 3.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        tap(rowOf(rows, "钟楼商圈奶茶店整体转让"));
        assertEquals("3", shadowOf(results).getNextStartedActivity().getStringExtra("paveId"));
    }

    @Test
    public void resultTabsFindDemandsPraiseAndStoriesByTheKeyword() {
        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("data", "便利店")).setup().get();
        EditText keyword = results.findViewById(R.id.edt_search_list);
        Backend.await(() -> screen(results).contains("电子城社区底商便利店铺出租"));

        tap(results.findViewById(R.id.lin_search_list2));
        Backend.await(() -> screen(results).contains("碑林区找社区便利店铺面"));
        // The second tab lists demands for the same keyword, and a demand without it must not
        // appear.
        assertFalse(screen(results).contains("求租小寨附近餐饮铺面，可明火"));

        // Each tab searches with the text in the box when it is tapped, so the keyword is changed
        // before each tap.
        keyword.setText("王先生");
        tap(results.findViewById(R.id.lin_search_list3));
        Backend.await(() -> screen(results).contains("顾问很专业，三天就有人来看店"));
        assertFalse(screen(results).contains("找到了满意的社区铺面"));

        keyword.setText("火锅");
        tap(results.findViewById(R.id.lin_search_list4));
        Backend.await(() -> screen(results).contains("小寨火锅店七天成功转让"));
        assertFalse(screen(results).contains("从找铺到开业只用了半个月"));
    }

    @Test
    public void searchHistoryKeepsTheTenNewestOnceEachAndNoBlankUntilDeleted() {
        for (String word : new String[]{"", "火锅", "奶茶", "火锅"}) {
            // The blank search and the repeated 火锅 test two history rules at once.
            search(word);
        }
        // Newest first, with 火锅 only once: repeating it moved it to the front instead of adding a
        // copy, and the blank search was not stored.
        assertEquals(Arrays.asList("火锅", "奶茶"), history());
        for (int i = 1; i <= 10; i++) {
            search("词" + i);
        }
        // After 词1 to 词10 there are twelve distinct words. Only the newest ten are kept, with 词10
        // first, so 奶茶 and 火锅 both drop out.
        List<String> history = history();
        assertEquals(10, history.size());
        assertEquals("词10", history.get(0));
        assertFalse(history.contains("奶茶"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tap(search.findViewById(R.id.iv_delete_search));
        // Delete asks for confirmation, and only after btn_sure_exit is the history empty.
        tap(search.findViewById(R.id.btn_sure_exit));
        assertEquals(List.of(), history());
    }

    @Test
    public void conditionSearchFromTheListingsTabOpensTheMatchingShops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_main_pave));
        tap(main.findViewById(R.id.tv_input));
        SearhActivity conditions = Robolectric.buildActivity(SearhActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.await(() -> screen(conditions).contains("50-100㎡"));
        tap(withText(conditions.getWindow().getDecorView(), "50-100㎡"));
        tap(withText(conditions.getWindow().getDecorView(), "东"));
        tap(conditions.findViewById(R.id.btn_commit));

        Intent next = shadowOf(conditions).getNextStartedActivity();
        PaveActivity list = Robolectric.buildActivity(PaveActivity.class, next).setup().get();
        RecyclerView rows = loaded(list);
        assertEquals("搜索结果", text(list, R.id.tv_base_pave_title));
        // 50-100㎡ means 50 inclusive to 100 exclusive, and 东 is chaoxiang 81, as the expected
        // count shows.
        assertEquals(shops(s -> Store.number(s, "mianji") >= 50 && Store.number(s, "mianji") < 100 && Store.integer(s, "chaoxiang") == 81),
                rows.getAdapter().getItemCount());
    }

    // ---- details -----------------------------------------------------------------------------

    @Test
    public void detailsCountTheViewAndCollectingShowsInTheFavourites() {
        login(1);
        PaveDetailsActivity details = details("3");
        assertTrue(screen(details).contains("钟楼商圈奶茶店整体转让"));
        // Opening the details counts the visit: hits reads 98, and user 1 gets one browse_history
        // row for shop 3.
        assertEquals(98, Store.integer(server.store().find("seconds", 3).get(), "hits"));
        assertEquals(1, server.store().count("browse_history", h -> Store.integer(h, "shopid") == 3));

        tap(details.findViewById(R.id.ll_attention));
        Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new main screen with type 3 shows the favourites count fetched from the backend, which
        // must now be 1.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get();
        TextView favourites = mine.findViewById(R.id.tv_num_about);
        Backend.await(() -> "1".contentEquals(favourites.getText()));

        // The same button toggles, so the second tap removes the collection row.
        tap(details.findViewById(R.id.ll_attention));
        Backend.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().table("collections").size());
    }

    @Test
    public void loggedOutCollectAndPhoneAskToLogInFirst() {
        PaveDetailsActivity details = details("1");
        // Without a login, both collect and phone go to LoginActivity and store nothing.
        for (int id : new int[]{R.id.ll_attention, R.id.ll_call}) {
            tap(details.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(0, server.store().table("collections").size());
    }

    @Test
    public void revealingThePhoneSpendsOneViewOncePerShop() {
        login(1);
        PaveDetailsActivity details = details("3");
        // The prompt shows 5 views left, then 4 on the second tap, and user 1 ends with sureNum 4.
        // The first reveal of shop 3 spends a view; revealing the same shop again spends none.
        for (int left : new int[]{5, 4}) {
            tap(details.findViewById(R.id.ll_call));
            Backend.await(() -> screen(details).contains("剩余可查看次数为" + left + "次"));
            tap(details.findViewById(R.id.btn_sure));
            Backend.await(() -> shadowOf(details).peekNextStartedActivity() != null);
            // Confirming starts a dial intent with the publisher's number.
            assertEquals("tel:13800000001", shadowOf(details).getNextStartedActivity().getData().toString());
        }
        JsonObject user = server.store().find("users", 1).get();
        assertEquals(4, Store.integer(user, "sureNum"));
        assertEquals(3, Store.integer(user, "lookNum"));
        // A single contact_views row for shop 3 records the reveal despite two confirmations.
        assertEquals(1, server.store().count("contact_views", v -> Store.integer(v, "shopid") == 3));
    }

    @Test
    public void noViewsLeftOffersTheVipMembership() {
        // User 2 has no views left, so the prompt offers membership and confirming opens
        // VipActivity.
        login(2);
        PaveDetailsActivity details = details("1");
        tap(details.findViewById(R.id.ll_call));
        Backend.await(() -> screen(details).contains("您今日免费查看次数已用完，请明日再来，如需继续查看请点击开通会员！"));
        tap(details.findViewById(R.id.btn_sure));
        assertEquals(VipActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsOpenTheImagesAndOfferShareAndChat() {
        login(1);
        PaveDetailsActivity details = details("1");
        // The ViewPager is found inside the banner view. Tapping its first page opens the image
        // viewer at 1 of 2.
        ViewPager banner = Backend.find(details.findViewById(R.id.pave_top_banner), ViewPager.class);
        tap(banner.getChildAt(0));
        ImageDetilsActivity images = Robolectric.buildActivity(ImageDetilsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("1/2", text(images, R.id.tv_image_detils_index));

        tap(details.findViewById(R.id.iv_shared));
        tap(details.findViewById(R.id.ll_friend));
        // Sharing to a friend goes through a chooser. The shared text sits in the wrapped
        // EXTRA_INTENT and begins with the shop title.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("小寨地铁口临街火锅店转让"));

        tap(details.findViewById(R.id.ll_ask));
        // The chat button only shows KfStartHelper.UNAVAILABLE_TEXT.
        assertEquals(KfStartHelper.UNAVAILABLE_TEXT, ShadowToast.getTextOfLatestToast());
    }

    // ---- publisher's homepage ----------------------------------------------------------------

    @Test
    public void publisherCardOpensTheirHomepageWithTheirShopsAndDemands() {
        login(1);
        PersonalActivity home = homepage("2");
        assertTrue(screen(home).contains("身份：联盟商"));
        // The publisher has 3 shops and 2 demands. The list starts on shops, so the test asserts
        // that a shop by someone else is absent.
        assertEquals("3", text(home, R.id.tv_personal_zhuanNum));
        assertEquals("2", text(home, R.id.tv_personal_zhaoNum));
        RecyclerView rows = home.findViewById(R.id.rv_personal);
        Backend.await(() -> Backend.texts(rows).contains("电子城社区底商便利店铺出租"));
        assertFalse(Backend.texts(rows).contains("钟楼商圈奶茶店整体转让"));

        // lin_personal_zhao switches the list to demands, and a demand row opens
        // DemandHouseActivity with id 4.
        tap(home.findViewById(R.id.lin_personal_zhao));
        Backend.await(() -> Backend.texts(rows).contains("海淀五道口求租培训教室"));
        tap(rowOf(rows, "海淀五道口求租培训教室"));
        Intent demand = shadowOf(home).getNextStartedActivity();
        assertEquals(DemandHouseActivity.class.getName(), demand.getComponent().getClassName());
        assertEquals("4", demand.getStringExtra("paveId"));
    }

    @Test
    public void homepagePhoneRevealsTheShopItWasOpenedFromOnly() {
        login(1);
        PersonalActivity home = homepage("2");
        tap(home.findViewById(R.id.img_personal_phone));
        Backend.await(() -> screen(home).contains("剩余可查看次数为5次"));
        tap(home.findViewById(R.id.btn_sure));
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The number revealed belongs to shop 2, the shop the homepage was opened from, and the
        // view is logged against that shop.
        assertEquals("tel:13800000002", shadowOf(home).getNextStartedActivity().getData().toString());
        assertEquals(1, server.store().count("contact_views", v -> Store.integer(v, "shopid") == 2));

        // Opened with type MineInfomationActivity and only a uid, the homepage hides the phone
        // button.
        PersonalActivity other = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("type", "MineInfomationActivity").putExtra("uid", "2")).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.img_personal_phone).getVisibility());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private int shops(Predicate<JsonObject> p) {
        // Only rows with status 1 and city 1 count, the ones the list is expected to show for the
        // location set in setUp; p narrows them further.
        return server.store().count("seconds", s -> Store.integer(s, "status") == 1 && Store.integer(s, "city") == 1 && p.test(s));
    }

    private static void login(int uid) {
        // user_id is stored as a string.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", String.valueOf(uid));
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
    }

    private static PaveActivity list() {
        // Uses the same title extra the home entry sends.
        return Robolectric.buildActivity(PaveActivity.class, new Intent().putExtra("title", "在转商铺")).setup().get();
    }

    private static RecyclerView loaded(Activity activity) {
        // Right after setup the list may not exist yet or may still be empty. It counts as loaded
        // only once it has an item, so this helper cannot wait for an empty result.
        Backend.await(() -> {
            RecyclerView rows = activity.findViewById(R.id.rcv_pave);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        // Looked up again, because the list found inside the lambda is not visible here.
        return activity.findViewById(R.id.rcv_pave);
    }

    private static PaveDetailsActivity details(String id) {
        PaveDetailsActivity details = Robolectric.buildActivity(PaveDetailsActivity.class,
                new Intent().putExtra("paveId", id)).setup().get();
        // ll_bottom becoming enabled is what the test takes as the details being loaded.
        Backend.await(() -> details.findViewById(R.id.ll_bottom).isEnabled());
        return details;
    }

    /** The homepage of shop id's publisher, opened from the card on the shop's details. */
    private static PersonalActivity homepage(String id) {
        PaveDetailsActivity details = details(id);
        tap(details.findViewById(R.id.lin_pave_details_faburen));
        PersonalActivity home = Robolectric.buildActivity(PersonalActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        Backend.await(() -> !text(home, R.id.tv_personal_name).isEmpty());
        return home;
    }

    /** Searches word from the search screen (its 搜索 button). */
    private static void search(String word) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A blank word leaves the box untouched, so the search submits whatever a fresh screen
        // holds there.
        if (!word.isEmpty()) {
            ((EditText) search.findViewById(R.id.et_search)).setText(word);
        }
        tap(search.findViewById(R.id.tv_search));
    }

    /** The history bubbles a new search screen shows. */
    private static List<String> history() {
        // A new screen is built each time, so the bubbles show the history as currently stored.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView bubbles = search.findViewById(R.id.rcv_history_list_search);
        return Backend.texts(bubbles);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted, so the caller sees its effect at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup() {
        // Idling first lets a popup shown by a posted task appear. With no popup window at all,
        // this line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<String> screen(Activity activity) {
        return Backend.texts(activity.getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View rowOf(RecyclerView list, String text) {
        // Only children currently attached are searched, so a row outside the laid-out range is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View withText(View root, String text) {
        // Depth-first from root, and the first match wins; contentEquals compares with the view's
        // CharSequence directly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, so a tap on the result throws.
        return null;
    }
}
