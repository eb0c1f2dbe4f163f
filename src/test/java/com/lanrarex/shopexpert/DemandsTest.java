/*
 * Drives the app's demand screens end to end under Robolectric against the shared test server,
 * then checks both what the screens show and what the server's store recorded. Every test begins
 * with Backend.start(), which returns the one server with fresh records and re-enables the click
 * guards, and it saves 西安 as the location before any screen reads it. Each screen is built from
 * the Intent the previous screen started, so each step follows the app's own navigation.
 * Backend.await pumps the main looper until the asynchronous answers reach the views, and the
 * helpers log in through shared preferences, fill forms and read rows by forcing a RecyclerView
 * layout.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.AdressSelecListActivity;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
import com.lanrarex.shopexpert.view.EntrustPaveMainActivity;
import com.lanrarex.shopexpert.view.FindPaveActivity;
import com.lanrarex.shopexpert.view.FindPaveMainActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.EditFindPaveActivity;
import com.lanrarex.shopexpert.view.mine.MyShopActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.Store;

/**
 * Shop demands (找铺): the demand list and its filters, a demand's details (collect, reveal the
 * contact within the quota), posting and editing a demand, and the concierge requests.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {

    /**
     * Used to seed and inspect the store; reassigned in setUp, although Backend.start hands back
     * the same server object each time.
     */
    private Server server;

    @Before
    public void setUp() {
        // Must run before any screen is built: on first use it points the HTTP client at the
        // server, and afterwards it puts the records back for the next test.
        server = Backend.start();
        // Saves the chosen city in the app's preferences; the row counts and titles expected below
        // assume 西安.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void homeDemandEntryListsTheCitysDemandsAndFiltersByDistrict() {
        AdressSelecListActivity list = demandList();
        assertEquals("正在找铺", text(list, R.id.tv_pave_title));
        RecyclerView rows = list.findViewById(R.id.rcv_pave);
        // With fresh records, three demands are listed.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("求租小寨附近餐饮铺面，可明火", text(row(rows, 0), R.id.tv_title));

        list.findViewById(R.id.ll_quyu).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The condition is true at once, so this only idles the main looper a single time, which
        // lets the popup's lists fill and ButterKnife accept the next click.
        Backend.await(() -> true);
        // Taps the third row of the popup's left list; tv_sure applies the choice, and the list
        // then reloads down to the single demand checked below.
        row(pop.findViewById(R.id.rcv_left), 2).performClick();
        pop.findViewById(R.id.tv_sure).performClick();
        // Waits instead of asserting at once, because the filtered rows arrive in an answer from
        // the server.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("碑林区", text(list, R.id.tv_quyu));
        assertEquals("碑林区找社区便利店铺面", text(row(rows, 0), R.id.tv_title));
        assertEquals("面议", text(row(rows, 0), R.id.item_main_pro_demand_money));
    }

    @Test
    public void pullingUpLoadsTheLastPageOfDemands() {
        // Counts the rows of a load made before seeding, so the final total can be checked against
        // it.
        int listed = demandList().<RecyclerView>findViewById(R.id.rcv_pave).getAdapter().getItemCount();
        // Copies demand 1 PAGE_SIZE times, so the city has more demands than one page holds. If
        // listed is 3, as the first test finds, the first page shows PAGE_SIZE rows and the
        // pull-up adds the remaining 3.
        JsonObject demand = server.store().find("rentals", 1).get();
        for (int i = 0; i < Store.PAGE_SIZE; i++) {
            // Each insert gets its own deep copy rather than the object find returned.
            server.store().insert("rentals", demand.deepCopy());
        }
        AdressSelecListActivity list = demandList();
        RecyclerView rows = list.findViewById(R.id.rcv_pave);
        assertEquals(Store.PAGE_SIZE, rows.getAdapter().getItemCount());
        // Scrolls to the end of the list, then drags upward 400 pixels to fire the refresh
        // layout's load-more.
        Backend.pullUp(list.findViewById(R.id.refresh));
        // Done once the next page has been appended to the first.
        Backend.await(() -> rows.getAdapter().getItemCount() == listed + Store.PAGE_SIZE);
    }

    @Test
    public void rentAndAreaChoicesOfTheMoreFilter() {
        AdressSelecListActivity list = demandList();
        RecyclerView rows = list.findViewById(R.id.rcv_pave);
        // 1-2万元: the 15000 budget only
        assertEquals(List.of("求租小寨附近餐饮铺面，可明火"), more(list, 0, 3));
        // 自定义 4000 to 6000, both bounds needed
        list.findViewById(R.id.ll_more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await(() -> true);
        // Tag 7 of the rent row opens the custom-range dialog instead of applying a filter; the
        // idle that follows lets the dialog show.
        tags(pop, 0).getChildAt(7).performClick();
        Backend.await(() -> true);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((TextView) custom.findViewById(R.id.edt_dialog_price_yi)).setText("4000");
        custom.findViewById(R.id.tv_dialog_price_qd).performClick();
        // With one bound still empty, confirming only raises this toast, so the same dialog is
        // filled again below.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) custom.findViewById(R.id.edt_dialog_price_er)).setText("6000");
        custom.findViewById(R.id.tv_dialog_price_qd).performClick();
        // Both checks are needed: the 1-2万元 choice above had already left one row, so the count
        // alone would pass before this reload arrives.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1 && titles(rows).contains("未央区求租美甲店面"));
        // an area label: 50-100㎡ (the rent choice cleared)
        assertEquals(List.of("碑林区找社区便利店铺面"), more(list, 0, -1, 1, 1));
    }

    @Test
    public void demandFromTheListCountsTheViewCollectsAndRevealsTheContactWithinTheQuota() {
        login("1");
        AdressSelecListActivity list = demandList();
        // Row 1 is demand id 2, as the browse_history check below confirms.
        row(list.findViewById(R.id.rcv_pave), 1).performClick();
        // Built from the Intent the list started, which carries the chosen demand.
        DemandHouseActivity details = Robolectric.buildActivity(DemandHouseActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.await(() -> text(details, R.id.tv_title).length() > 0);
        assertEquals("碑林区找社区便利店铺面", text(details, R.id.tv_title));
        assertEquals("42 次", text(details, R.id.tv_look_num));
        assertEquals("西安  碑林区  ", text(details, R.id.tv_area));
        // Opening the details records exactly one footprint for demand 2.
        assertEquals(1, server.store().count("browse_history", h -> h.get("shopid").getAsInt() == 2));

        details.findViewById(R.id.ll_guanzhu).performClick();
        Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Demand favourites carry kind rental; HistoryTest writes shop rows with kind seconds.
        assertEquals(1, server.store().count("collections", c -> c.get("kind").getAsString().equals("rental")));

        details.findViewById(R.id.ll_call_client).performClick();
        // Waits for the confirm button of the quota prompt to appear.
        Backend.await(() -> details.findViewById(R.id.btn_sure) != null);
        assertEquals("剩余可查看次数为3次", text(details, R.id.tv_content));
        details.findViewById(R.id.btn_sure).performClick();
        Backend.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        // Confirming dials the demand's contact through a tel: Intent.
        assertEquals("tel:13800000002", shadowOf(details).getNextStartedActivity().getDataString());
        JsonObject user = server.store().find("users", 1).get();
        // The prompt reported 3 views left, and the single reveal leaves 2 in both counters.
        assertEquals(2, user.get("msglevel").getAsInt());
        assertEquals(2, user.get("msglist").getAsInt());
        assertEquals(1, server.store().count("contact_views", v -> v.get("shopid").getAsInt() == 2));
    }

    @Test
    public void contactNeedsALoginAndAViewLeftOnceARevealAndCollectAgainUncollects() {
        // Opens the details as a guest: tapping contact starts LoginActivity instead of the
        // prompt.
        DemandHouseActivity guest = details("2");
        guest.findViewById(R.id.ll_call_client).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("2");
        // User 2 is an ordinary member; with no views left, the screen shows the membership
        // message below.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_vip_state", "普通用户");
        DemandHouseActivity noViews = details("1");
        noViews.findViewById(R.id.ll_call_client).performClick();
        Backend.await(() -> noViews.findViewById(R.id.tv_content) != null);
        assertEquals("您今日免费查看次数已用完，请明日再来，如需继续查看请点击开通会员！", text(noViews, R.id.tv_content));

        // Sets msglevel to 2 on user 2's stored record before the next screen asks for it.
        server.store().find("users", 2).get().addProperty("msglevel", 2);
        DemandHouseActivity twice = details("1");
        // Makes two reveals on one screen. getNextStartedActivity consumes the dial Intent, so
        // each pass waits for a new one.
        for (int i = 0; i < 2; i++) {
            twice.findViewById(R.id.ll_call_client).performClick();
            Backend.await(() -> twice.findViewById(R.id.btn_sure) != null);
            twice.findViewById(R.id.btn_sure).performClick();
            Backend.await(() -> shadowOf(twice).getNextStartedActivity() != null);
        }
        JsonObject user = server.store().find("users", 2).get();
        // msglevel falls from 2 to only 1 after two reveals of demand 1, so only the first reveal
        // is charged.
        assertEquals("1 1", user.get("msglevel").getAsInt() + " " + user.get("msglist").getAsInt());

        twice.findViewById(R.id.ll_guanzhu).performClick();
        Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        twice.findViewById(R.id.ll_guanzhu).performClick();
        Backend.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap toggles the favourite off, which leaves no collections at all.
        assertEquals(0, server.store().count("collections", c -> true));
    }

    @Test
    public void postedDemandShowsInTheDemandListAndMyDemands() {
        login("1");
        // A VIP user, so publishing leads straight to My demands rather than the membership offer
        // covered in the next test.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_vip_state", "转铺VIP");
        FindPaveActivity form = postForm();
        fill(form, "13900000003");
        // Uses tap rather than a bare click, so the debounce guard is re-enabled before the next
        // tap.
        tap(form, R.id.tv_publish);
        Backend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Publishing starts MyShopActivity, and that screen is built from the Intent.
        MyShopActivity mine = Robolectric.buildActivity(MyShopActivity.class, shadowOf(form).getNextStartedActivity())
                .setup().get();
        // Switches to the demand tab. User 1 now has two demands: the one found in the editing
        // test and this post.
        mine.findViewById(R.id.lin_my_shop1).performClick();
        RecyclerView my = mine.findViewById(R.id.rv_my_shop);
        Backend.await(() -> my.getAdapter().getItemCount() == 2);
        assertEquals("钟楼附近求租火锅店", text(row(my, 0), R.id.tv_item_my_shop1_title));

        // The new demand gets id 5; the next test shows that no rental 5 exists before a post.
        JsonObject posted = server.store().find("rentals", 5).get();
        // The saved picks are joined in city, area, street, cateone, catetwo, shopts order. The
        // result has seven parts because shopts holds "2,4", one code for each tapped tag.
        assertEquals("1,102,10202,1,12,2,4", String.join(",", posted.get("city").getAsString(), posted.get("area").getAsString(),
                posted.get("street").getAsString(), posted.get("cateone").getAsString(), posted.get("catetwo").getAsString(),
                posted.get("shopts").getAsString()));
        assertEquals("50-100㎡", posted.get("mianji").getAsString());
        // A freshly opened demand list includes the new title.
        assertTrue(titles(demandList().findViewById(R.id.rcv_pave)).contains("钟楼附近求租火锅店"));
    }

    @Test
    public void postingChecksThePhoneAndOffersVipToOrdinaryUsers() {
        login("2");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_vip_state", "普通用户");
        FindPaveActivity form = postForm();
        // A seven-digit phone is refused before anything is stored, so rental 5 stays absent.
        fill(form, "1390000");
        tap(form, R.id.tv_publish);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().find("rentals", 5).isPresent());

        ((TextView) form.findViewById(R.id.et_phone)).setText("13900000003");
        tap(form, R.id.tv_publish);
        // An ordinary user gets the awaiting-review prompt with a membership offer instead of
        // being taken to My demands.
        Backend.await(() -> form.findViewById(R.id.btn_sure) != null);
        assertEquals("您的求租信息已发布等待审核\n立即购买会员查看相关转铺信息", text(form, R.id.tv_title));
        // The demand is saved anyway, owned by the logged-in user 2.
        assertEquals(2, server.store().find("rentals", 5).get().get("user_id").getAsInt());
    }

    @Test
    public void editingADemandFromMyDemandsSavesTheFormAndRequiresADescription() {
        MainActivity main = MatchingTest.mine("1");
        main.findViewById(R.id.ll_find_needs).performClick();
        MyShopActivity mine = Robolectric.buildActivity(MyShopActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView my = mine.findViewById(R.id.rv_my_shop);
        // Before any post, user 1 owns one demand.
        Backend.await(() -> my.getAdapter().getItemCount() == 1);
        row(my, 0).findViewById(R.id.lin_item_my_shop1_bj).performClick();
        EditFindPaveActivity edit = Robolectric.buildActivity(EditFindPaveActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView title = edit.findViewById(R.id.et_yaoqiu);
        // The form fills in asynchronously, and a non-empty description shows it has loaded.
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("雁塔区 小寨", text(edit, R.id.tv_qidai_area));
        assertEquals("餐饮美食,中餐", text(edit, R.id.tv_plan_jingying));

        // An empty description is refused with a toast.
        title.setText("");
        tap(edit, R.id.tv_publish);
        assertEquals("请输入您的要求描述", ShadowToast.getTextOfLatestToast());

        title.setText("小寨求租川菜馆铺面");
        ((TextView) edit.findViewById(R.id.et_money_yusuan)).setText("6000");
        tap(edit, R.id.tv_publish);
        // Finishing marks a successful save. The stored row keeps the untouched street and
        // category codes next to the new title and price.
        Backend.await(edit::isFinishing);
        JsonObject saved = server.store().find("rentals", 1).get();
        assertEquals("小寨求租川菜馆铺面", saved.get("title").getAsString());
        assertEquals("6000", saved.get("price").getAsString());
        assertEquals(10101, saved.get("street").getAsInt());
        assertEquals(11, saved.get("catetwo").getAsInt());
    }

    @Test
    public void conciergeRequestsFromTheHomeGridAreKept() {
        // Row 0 of the home grid opens the find form and row 1 the entrust form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_sort);
        // The adapter can be null until the grid is set up, so it is checked before the row count.
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        row(grid, 0).performClick();
        FindPaveMainActivity find = Robolectric.buildActivity(FindPaveMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(find, R.id.et_name_contact, "马先生", R.id.et_phone, "13900000003", R.id.et_mianji, "80",
                R.id.et_zujin, "9000", R.id.et_house_type, "烘焙");
        // Every field except the region is filled, so publishing stops at the region check.
        tap(find, R.id.tv_publish);
        assertEquals("请输入您的理想区域", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_adress, "钟楼");
        tap(find, R.id.tv_publish);
        // The screen finishing shows the request was accepted.
        Backend.await(find::isFinishing);

        // The main screen is still live, so its grid is reused for the second entry.
        row(grid, 1).performClick();
        EntrustPaveMainActivity entrust = Robolectric.buildActivity(EntrustPaveMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(entrust, R.id.et_name_contact, "王女士", R.id.et_phone, "13900000004", R.id.et_mianji, "60",
                R.id.et_zujin, "7000", R.id.et_info, "社区底商转让");
        tap(entrust, R.id.tv_publish);
        Backend.await(entrust::isFinishing);

        // Leads are read in insert order: find form first, entrust form second. The city 西安 was
        // never typed, so it comes from the location saved in setUp.
        List<JsonObject> leads = server.store().table("leads");
        assertEquals("1 钟楼 烘焙 西安", String.join(" ", leads.get(0).get("types").getAsString(),
                leads.get(0).get("region").getAsString(), leads.get(0).get("state").getAsString(), leads.get(0).get("city").getAsString()));
        assertEquals("2 社区底商转让 王女士", String.join(" ", leads.get(1).get("types").getAsString(),
                leads.get(1).get("info").getAsString(), leads.get(1).get("xm").getAsString()));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static void login(String id) {
        // Logs in by writing the login preferences, with no request to the server.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
    }

    /** The demand list as the home page's 正在找铺 entry opens it, loaded. */
    private static AdressSelecListActivity demandList() {
        // A fresh home page is built on each call, so one test can open the list more than once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_zhaoing).performClick();
        AdressSelecListActivity list = Robolectric.buildActivity(AdressSelecListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_pave);
        // Returns only after rows arrive, so a city with no demands would fail here with the
        // ten-second timeout.
        Backend.await(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Chooses tags in the 更多 popup (pairs of row, tag; tag -1 clears the row), confirms, and returns the titles listed. */
    private static List<String> more(Activity list, int... rowTag) {
        RecyclerView rows = list.findViewById(R.id.rcv_pave);
        list.findViewById(R.id.ll_more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await(() -> true);
        // rowTag is read in pairs; an odd length indexes past its end. For example, more(list, 0,
        // -1, 1, 1) clears row 0, then picks tag 1 of row 1.
        for (int i = 0; i < rowTag.length; i += 2) {
            TagFlowLayout tags = tags(pop, rowTag[i]);
            // Taps the already selected tags to clear them, so each row ends with only the
            // requested tag or none.
            for (int selected : tags.getSelectedList()) {
                tags.getChildAt(selected).performClick();
            }
            if (rowTag[i + 1] >= 0) {
                tags.getChildAt(rowTag[i + 1]).performClick();
            }
        }
        // The observer marks the list through its tag on a full data change.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows.setTag(true);
            }
        });
        // Clears the mark just before confirming, so the wait ends only on the reload this confirm
        // causes, even when the row count does not change.
        rows.setTag(null);
        pop.findViewById(R.id.tv_sure).performClick();
        Backend.await(() -> rows.getTag() != null);
        return titles(rows);
    }

    private static TagFlowLayout tags(View pop, int row) {
        // Finds the given row of the popup's rcv_more list, then the tag layout inside it.
        return row(pop.findViewById(R.id.rcv_more), row).findViewById(R.id.flowlayout);
    }

    /**
     * Package-private so HistoryTest can open a demand's details by id without going through the
     * list.
     */
    static DemandHouseActivity details(String id) {
        DemandHouseActivity details = Robolectric.buildActivity(DemandHouseActivity.class,
                new Intent().putExtra("paveId", id)).setup().get();
        Backend.await(() -> text(details, R.id.tv_title).length() > 0);
        return details;
    }

    /** The post form as the Mine tab's 发布找铺 entry opens it, loaded. */
    private static FindPaveActivity postForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the Mine tab and idles, so the tab's entries respond to clicks.
        main.findViewById(R.id.tv_main_mine).performClick();
        Backend.await(() -> true);
        main.findViewById(R.id.ll_zhuan_pave).performClick();
        FindPaveActivity form = Robolectric.buildActivity(FindPaveActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TagFlowLayout tags = form.findViewById(R.id.flowlayout_tese);
        // The feature tags load asynchronously, and fill taps tags 1 and 3, so they must exist
        // first.
        Backend.await(() -> tags.getChildCount() > 0);
        return form;
    }

    /** Fills the post form: 碑林区 钟楼, 餐饮美食-火锅, 50-100㎡, 8000, tags 可明火 and 人流量大. */
    private static void fill(FindPaveActivity form, String phone) {
        type(form, R.id.et_name, "马先生", R.id.et_phone, phone, R.id.tv_area_yaoqiu, "50-100㎡", R.id.et_yusuan, "8000",
                R.id.et_yaoqiu, "钟楼附近求租火锅店");
        // Indices are zero-based: the second left row, then the second right row.
        pick(form, R.id.tv_qidai_area, 1, 1);
        pick(form, R.id.tv_plan_jingying, 0, 1);
        TagFlowLayout tags = form.findViewById(R.id.flowlayout_tese);
        // Tapping two tags selects both, which gives the two codes in the posted shopts.
        tags.getChildAt(1).performClick();
        tags.getChildAt(3).performClick();
    }

    /** Opens a two-list picker, taps the left and right rows and confirms. */
    private static void pick(Activity activity, int opener, int left, int right) {
        activity.findViewById(opener).performClick();
        // Waits for the picker's left list to appear.
        Backend.await(() -> activity.findViewById(R.id.rcv_left) != null);
        row(activity.findViewById(R.id.rcv_left), left).performClick();
        // Idles so the right list can update for the left row just chosen.
        Backend.await(() -> true);
        row(activity.findViewById(R.id.rcv_right), right).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        Backend.await(() -> true);
    }

    /** Taps a view and lets the main looper run (ButterKnife's clicks are debounced until it does). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.await(() -> true);
    }

    /**
     * idText alternates a view id and its text. An id must be an Integer and a text a String, or
     * the casts throw.
     */
    private static void type(Activity activity, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) activity.findViewById((int) idText[i])).setText((String) idText[i + 1]);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures 480 wide and up to 4000 tall and lays the list out, so a list that never went
        // through a real window has row views. A position not laid out within that height gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads every row's tv_title, so all rows must fit in the 4000-pixel layout that row uses.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(text(row(rows, i), R.id.tv_title));
        }
        return out;
    }

    /**
     * Throws NullPointerException if the id is not in the activity's views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
