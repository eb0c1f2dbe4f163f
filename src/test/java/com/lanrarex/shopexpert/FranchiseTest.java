/*
 * Drives the referral screens and the franchisee dashboard reached from the Mine tab, reusing
 * ContentTest's tab, click, next, open and login helpers. Most franchise tests log in as user 2
 * through dashboard, which waits for the member count before returning. From there they move on to
 * the platform list, team, income, vouchers, remarks, margins and recommendations. Store rows are
 * edited before the screens open, so each screen's first request already sees the change. Results
 * are checked on screen and, where a screen writes, in the store.
 */
package com.lanrarex.shopexpert;

import static com.lanrarex.shopexpert.ContentTest.click;
import static com.lanrarex.shopexpert.ContentTest.login;
import static com.lanrarex.shopexpert.ContentTest.next;
import static com.lanrarex.shopexpert.ContentTest.open;
import static com.lanrarex.shopexpert.ContentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.AffiliateActivity;
import com.lanrarex.shopexpert.view.AffiliateApplicationActivity;
import com.lanrarex.shopexpert.view.IncomeListActivity;
import com.lanrarex.shopexpert.view.MyFansActivity;
import com.lanrarex.shopexpert.view.MyTeamActivity;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
import com.lanrarex.shopexpert.view.mine.CertificateActivity;
import com.lanrarex.shopexpert.view.mine.CommissionActivity;
import com.lanrarex.shopexpert.view.mine.MarginActivity;
import com.lanrarex.shopexpert.view.mine.PlatformActivity;
import com.lanrarex.shopexpert.view.mine.PromotionPosterActivity;
import com.lanrarex.shopexpert.view.mine.RecommendActivity;
import com.lanrarex.shopexpert.view.mine.RemarksActivity;
import com.lanrarex.shopexpert.view.mine.SignOnlineActivity;
import com.lanrarex.shopexpert.view.mine.TeamPavingActivity;
import com.lanrarex.shopexpert.view.mine.TeamPavingDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.Store;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Referral (poster, fans) and the franchisee business, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FranchiseTest {

    /**
     * Used to seed rows before screens open and to check what submissions wrote.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void posterOffersTheTemplatesAndFansShowWhoRegisteredWithMyInvite() {
        // User 2 is logged in because both the seeded fan and the new invitee name user 2 as
        // parent.
        login("2");
        MainActivity mine = tab(3);
        click(mine.findViewById(R.id.ll_kefu_tuiguangma));
        PromotionPosterActivity poster = open(PromotionPosterActivity.class, next(mine));
        RecyclerView templates = poster.findViewById(R.id.rv_promotion_poster);
        Backend.await(() -> templates.getAdapter().getItemCount() == 2);
        click(templates.getChildAt(1));
        // Tapping the second template marks it as chosen by showing its background view.
        assertEquals(View.VISIBLE, templates.getChildAt(1).findViewById(R.id.img_item_promotion_poster_bg).getVisibility());

        JsonObject invitee = new JsonObject(); // what registering through reg.html?sid=2 writes
        invitee.addProperty("nickname", "新粉丝");
        invitee.addProperty("parent_id", 2);
        invitee.addProperty("reg_time", Store.now());
        server.store().insert("users", invitee);
        click(poster.findViewById(R.id.btn_promotion_poster_fensi));
        MyFansActivity fans = open(MyFansActivity.class, next(poster));
        RecyclerView list = fans.findViewById(R.id.rcv_fans);
        // The fans list is newest first: the invitee just inserted comes before the seeded fan
        // 铺小二.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("新粉丝", text(list.getChildAt(0), R.id.tv_nickname));
        assertEquals("铺小二", text(list.getChildAt(1), R.id.tv_nickname));
    }

    @Test
    public void fansBeyondOnePageComeOnPullingUp() {
        login("2");
        // PAGE_SIZE new invitees plus the seeded fan make PAGE_SIZE + 1 rows. The first page is
        // full, and pulling up brings exactly the one left.
        for (int i = 0; i < Store.PAGE_SIZE; i++) {
            JsonObject invitee = new JsonObject();
            invitee.addProperty("nickname", "粉丝" + i);
            invitee.addProperty("parent_id", 2);
            invitee.addProperty("reg_time", Store.now());
            server.store().insert("users", invitee);
        }
        MyFansActivity fans = open(MyFansActivity.class, new Intent());
        RecyclerView list = fans.findViewById(R.id.rcv_fans);
        Backend.await(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE);
        Backend.pullUp(fans.findViewById(R.id.refresh));
        Backend.await(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE + 1);
    }

    @Test
    public void aShopsShareSheetOpensThePoster() {
        login("2");
        PaveDetailsActivity details = open(PaveDetailsActivity.class, new Intent().putExtra("paveId", "1"));
        // ll_bottom turning enabled is the sign the listing has loaded, so the share icon is
        // tapped only after that.
        Backend.await(() -> details.findViewById(R.id.ll_bottom).isEnabled());
        click(details.findViewById(R.id.iv_shared));
        // The share icon opens a sheet whose ll_code entry starts the poster screen.
        click(details.findViewById(R.id.ll_code));
        assertEquals(PromotionPosterActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void aUserAppliesOnceForTheLevelOfTheBannerTapped() {
        login("1");
        MainActivity mine = tab(3);
        // The Mine banner holds its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) mine.findViewById(R.id.banner_mine)).getChildAt(0);
        Backend.await(() -> banner.getAdapter() != null && banner.getChildCount() == 2);
        // The first banner page opens a web link. The second starts the application screen with
        // the level 创客 as the name extra.
        click(banner.getChildAt(0));
        assertEquals(WebLinkActivity.class.getName(), next(mine).getComponent().getClassName());
        click(banner.getChildAt(1));
        Intent intent = next(mine);
        assertEquals("创客", intent.getStringExtra("name"));

        AffiliateApplicationActivity apply = open(AffiliateApplicationActivity.class, intent);
        assertEquals("申请创客", text(apply.getWindow().getDecorView(), R.id.tv_head_title));
        click(apply.findViewById(R.id.btn_affiliate_application_buy));
        // A first submission finishes the screen with a toast and stores one application carrying
        // the level's name.
        Backend.await(apply::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("创客", server.store().table("franchisee_applications").get(0).get("cat_name").getAsString());

        // Reopening with the same intent and submitting again gives the already-applied toast, and
        // the screen stays open.
        AffiliateApplicationActivity again = open(AffiliateApplicationActivity.class, intent);
        click(again.findViewById(R.id.btn_affiliate_application_buy));
        Backend.await(() -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void dashboardSumsIncomeVouchersTeamAndListingsWithTheWeekOldestFirst() {
        AffiliateActivity dashboard = dashboard();
        assertEquals("34.80", text(dashboard, R.id.tv_affiliate_allsy));
        assertEquals("29.80", text(dashboard, R.id.tv_affiliate_mysy));
        assertEquals("1500.00", text(dashboard, R.id.tv_affiliate_yjs));
        assertEquals("20000.00", text(dashboard, R.id.tv_affiliate_djs));
        assertEquals("累计发布5套", text(dashboard, R.id.tv_affiliate_wdfb));
        assertEquals("累计发布5套", text(dashboard, R.id.tv_affiliate_tdfb));
        assertEquals("当前平台5套", text(dashboard, R.id.tv_affiliate_PingTai));
        assertEquals("30000", text(dashboard, R.id.tv_affiliate_ZongChengJiao));
        assertEquals("2", text(dashboard, R.id.tv_affiliate_allHuiYuan));
        assertEquals("1", text(dashboard, R.id.tv_affiliate_jianHuiYuan));
        // Index 6 is today and each lower index is one day earlier, which is why the week reads
        // oldest first. The two nonzero days, 29.8 yesterday and 5 two days before, add up to the
        // 34.80 total.
        LineDataSet income = (LineDataSet) ((LineChart) dashboard.findViewById(R.id.lic_affiliate_shouyi)).getData().getDataSets().get(0);
        assertEquals(0f, income.getEntryForIndex(6).getY(), 0.001); // today
        assertEquals(29.8f, income.getEntryForIndex(5).getY(), 0.001);
        assertEquals(5f, income.getEntryForIndex(4).getY(), 0.001);
    }

    @Test
    public void teamShowsDirectThenIndirectMembersAndTheMonthsIncome() {
        for (JsonObject rebate : server.store().table("rebates")) {
            // Every rebate's time is moved to now so all of them fall in the current month. That
            // makes the month's income 34.8 and the income list two rows.
            rebate.addProperty("create_time", Store.now());
        }
        AffiliateActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.lin_affiliate_wodetuandui));
        MyTeamActivity team = open(MyTeamActivity.class, next(dashboard));
        RecyclerView members = team.findViewById(R.id.rv_my_team);
        // Waiting for both the adapter count and a laid-out child makes sure the row's views exist
        // before their texts are read.
        Backend.await(() -> members.getAdapter().getItemCount() == 1 && members.getChildCount() == 1);
        assertEquals("直推（1）", text(team, R.id.tv_my_team_zhi));
        // This screen shows one decimal, where the dashboard shows two.
        assertEquals("34.8", text(team, R.id.tv_my_team_hdsy));
        View direct = members.getChildAt(0);
        assertEquals("铺小二", text(direct, R.id.tv_item_my_team_name));
        assertEquals("团队1人", text(direct, R.id.tv_item_my_team_tuandui));
        assertEquals("398.0", text(direct, R.id.tv_item_my_team_tuanduiyeji));
        // A direct member's row shows the team size, the team's sales and the income earned
        // through that member.
        assertEquals("29.8", text(direct, R.id.tv_item_my_team_shouyi));

        // The indirect tab swaps the list to the indirect members, here 小寨奶茶.
        click(team.findViewById(R.id.lin_my_team_jian));
        Backend.await(() -> members.getChildCount() == 1 && "小寨奶茶".equals(text(members.getChildAt(0), R.id.tv_item_my_team_name)));

        click(team.findViewById(R.id.tv_my_team_list));
        IncomeListActivity income = open(IncomeListActivity.class, next(team));
        RecyclerView rows = income.findViewById(R.id.rv_income_list);
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("￥34.8", text(income, R.id.tv_income_list_price));
    }

    @Test
    public void incomeOfAnEarlierMonthIsPickedByYearAndMonth() {
        JsonObject march = server.store().find("rebates", 3).get();
        // Rebate 3 is moved to local noon on 15 March 2025. Picking that year and month must list
        // just this rebate.
        march.addProperty("create_time", LocalDate.of(2025, 3, 15).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        AffiliateActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.lin_affiliate_shouyimingxi));
        IncomeListActivity income = open(IncomeListActivity.class, next(dashboard));
        RecyclerView rows = income.findViewById(R.id.rv_income_list);
        click(income.findViewById(R.id.tv_income_list_time));
        // The picker is the latest dialog. Its NumberPickers are collected in layout order, so the
        // first is the year and the second the month.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(2025);
        wheels.get(1).setValue(3);
        List<TextView> buttons = new ArrayList<>();
        collect(picker, TextView.class, buttons);
        // The confirm button is found by its text 确定 among every TextView in the dialog.
        buttons.stream().filter(b -> "确定".contentEquals(b.getText())).findFirst().get().performClick();

        // The header shows the choice zero-padded at once, while the rows arrive only after the
        // request answers.
        assertEquals("2025年03月", text(income, R.id.tv_income_list_time));
        Backend.await(() -> rows.getChildCount() == 1 && "￥29.8".equals(text(income, R.id.tv_income_list_price)));
        assertEquals("铺小二-", text(rows.getChildAt(0), R.id.tv_item_income_list_name));
    }

    /**
     * Searches depth-first in child order. A matching view is added and its children are not
     * searched; any other ViewGroup is searched through.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void aVoucherNeedsAnAmountAndGoesUnderReviewAmongThePendingCommissions() throws Exception {
        AffiliateActivity dashboard = dashboard();
        RecyclerView platform = platform(dashboard);
        click(row(platform, "小寨地铁口临街火锅店转让").findViewById(R.id.lin_item_platform_qianyue));
        Intent intent = next((Activity) platform.getContext());
        assertEquals("add", intent.getStringExtra("type"));
        SignOnlineActivity sign = open(SignOnlineActivity.class, intent);
        // With no amount entered, the submit only toasts 请输入金额.
        click(sign.findViewById(R.id.btn_sign_online_add));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = sign.findViewById(R.id.mRcvImageList);
        click(images.getChildAt(0));
        click(sign.findViewById(R.id.tv_dialog_alburm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker sheet slides away
        // The album choice is started for a result, and Backend.pickPicture answers that intent so
        // the image cell receives a picture.
        Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
        Backend.pickPicture(sign, pick);
        ((EditText) sign.findViewById(R.id.edt_sign_online_price)).setText("26000");
        click(sign.findViewById(R.id.btn_sign_online_add));
        // The dialog title view exists only once the submit has answered, so waiting for it orders
        // the store checks after the write.
        Backend.await(() -> sign.findViewById(R.id.tv_dialog_title) != null);
        assertEquals("财务审核中！", text(sign, R.id.tv_dialog_title));
        // The voucher for listing 1 keeps the price as the typed text and names a file the store
        // holds. The listing's certificate field becomes 2.
        JsonObject voucher = server.store().first("certificates", c -> Store.integer(c, "pid") == 1).get();
        assertEquals("26000", Store.str(voucher, "price"));
        assertTrue(server.store().file(Store.str(voucher, "img")) != null);
        assertEquals(2, Store.integer(server.store().find("seconds", 1).get(), "certificate"));

        // The pending commissions reached from the dashboard then hold two rows.
        click(dashboard.findViewById(R.id.lin_affiliate_djs));
        CommissionActivity pending = open(CommissionActivity.class, next(dashboard));
        RecyclerView rows = pending.findViewById(R.id.rv_commission);
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("待完成佣金", text(pending, R.id.tv_head_title));
    }

    @Test
    public void aVoucherShowsOnlyToWhoSignedItWithItsCommissionOnceSigned() {
        // A certificate for listing 4 is inserted as signed by user 1, and listing 4 is marked
        // with certificate 2. dashboard logs in as user 2.
        JsonObject other = new JsonObject();
        other.addProperty("pid", 4);
        other.addProperty("userid", 1);
        other.addProperty("status", 0);
        server.store().insert("certificates", other);
        server.store().find("seconds", 4).get().addProperty("certificate", 2);
        AffiliateActivity dashboard = dashboard();
        RecyclerView platform = platform(dashboard);
        Activity host = (Activity) platform.getContext();

        // The listing user 2 signed opens its certificate at price 30000 and shows the commission
        // row with 1500.00.
        click(row(platform, "钟楼商圈奶茶店整体转让").findViewById(R.id.lin_item_platform_qianyue));
        CertificateActivity mine = open(CertificateActivity.class, next(host));
        Backend.await(() -> "30000".equals(text(mine, R.id.tv_certificate_price)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lin_certificate_yongjin).getVisibility());
        assertEquals("1500.00", text(mine, R.id.tv_certificate_yongjin));

        // Another signer's listing opens the same screen, which answers only with a toast.
        click(row(platform, "凤城五路美发店低价转让").findViewById(R.id.lin_item_platform_qianyue));
        open(CertificateActivity.class, next(host));
        Backend.await(() -> "该店铺不是您签约的哟！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void remarksNeedATextAndListNewestFirst() {
        RecyclerView platform = platform(dashboard());
        click(row(platform, "小寨地铁口临街火锅店转让").findViewById(R.id.lin_item_platform_ckzpjd));
        RemarksActivity remarks = open(RemarksActivity.class, next((Activity) platform.getContext()));
        // With an empty text, adding only toasts 请输入备注内容.
        click(remarks.findViewById(R.id.btn_remarks_add));
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());

        RecyclerView list = remarks.findViewById(R.id.rv_remarks);
        // Each remark is waited for before the next is added, so the two arrive in order and the
        // newer one is listed first.
        for (String remark : new String[]{"已约业主看店", "业主同意降价"}) {
            ((EditText) remarks.findViewById(R.id.edt_remarks_msg)).setText(remark);
            click(remarks.findViewById(R.id.btn_remarks_add));
            Backend.await(() -> Backend.texts(list).contains(remark));
        }
        assertEquals("业主同意降价", text(list.getChildAt(0), R.id.tv_item_remarks_msg));
        // Each row names its writer, 城南合伙人 for these.
        assertEquals("城南合伙人", text(list.getChildAt(1), R.id.tv_item_remarks_name));
    }

    @Test
    public void marginsAndTheTeamsListingsOpenFromTheDashboard() {
        AffiliateActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.lin_affiliate_bzj));
        MarginActivity margin = open(MarginActivity.class, next(dashboard));
        RecyclerView margins = margin.findViewById(R.id.rv_margin);
        Backend.await(() -> margins.getChildCount() == 1);
        // The margins screen lists a single row of 5000.00.
        assertEquals("5000.00", text(margins.getChildAt(0), R.id.tv_item_margin_price));

        // The team listings tile opens a type dialog whose first entry starts the team list titled
        // 团队转铺.
        click(dashboard.findViewById(R.id.rel_affiliate_TuanDuiPuYuan));
        click(dashboard.findViewById(R.id.tv_dialog_affiliate_type1));
        Intent intent = next(dashboard);
        assertEquals("团队转铺", intent.getStringExtra("title"));
        TeamPavingActivity team = open(TeamPavingActivity.class, intent);
        RecyclerView listings = team.findViewById(R.id.rv_team_paving);
        Backend.await(() -> listings.getChildCount() == 3);
        click(listings.getChildAt(0));
        TeamPavingDetailsActivity details = open(TeamPavingDetailsActivity.class, next(team));
        // The first listing's details show its title, the status 转铺中 and one progress entry.
        assertEquals("小寨地铁口临街火锅店转让", text(details, R.id.tv_team_paving_details_title));
        assertEquals("转铺中", text(details, R.id.tv_team_paving_details_typeInfo));
        RecyclerView progress = details.findViewById(R.id.rv_team_paving_details);
        Backend.await(() -> progress.getChildCount() == 1);
        assertEquals("审核通过，转铺信息已上线", text(progress.getChildAt(0), R.id.tv_item_find_shop_details_info));
    }

    @Test
    public void recommendedListingsFilterByThePublishersRole() {
        AffiliateActivity dashboard = dashboard();
        // With the requests run in turn, no earlier answer can land after the role's.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            click(dashboard.findViewById(R.id.rel_affiliate_TuiJian));
            RecommendActivity recommend = open(RecommendActivity.class, next(dashboard));
            RecyclerView list = recommend.findViewById(R.id.rcv_pave);
            View more = recommend.findViewById(R.id.ll_more);
            // The role filter is opened only after ll_more is enabled and the five rows are laid
            // out.
            Backend.await(() -> list.getChildCount() == 5 && more.isEnabled());
            click(recommend.findViewById(R.id.ll_juese));
            View roles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Choosing the fifth role and confirming narrows the list to two listings whose
            // publisher is 联盟商.
            click(roles.findViewById(R.id.lin_pop_juese5));
            click(roles.findViewById(R.id.tv_sure));
            Backend.await(() -> list.getChildCount() == 2);
            assertEquals(" 发布人：联盟商", text(list.getChildAt(0), R.id.tv_item_platform_franchiseename));
        } finally {
            // RxJavaHooks is global, so it is reset in finally to give later tests the normal IO
            // scheduler back.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    @Test
    public void recommendedListingsPulledUpShowTheFirstPageAgainOnReturn() {
        AffiliateActivity dashboard = dashboard();
        // The copies of listing 2 go in after the dashboard opened but before the recommendations
        // screen, so its first request already sees them.
        JsonObject shop = server.store().find("seconds", 2).get();
        for (int i = 0; i < Store.PAGE_SIZE; i++) {
            server.store().insert("seconds", shop.deepCopy());
        }
        click(dashboard.findViewById(R.id.rel_affiliate_TuiJian));
        // Kept as a controller so the same activity can be paused and resumed later.
        ActivityController<RecommendActivity> recommend = Robolectric.buildActivity(RecommendActivity.class, next(dashboard)).setup();
        RecyclerView list = recommend.get().findViewById(R.id.rcv_pave);
        Backend.await(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE);
        Backend.pullUp(recommend.get().findViewById(R.id.refresh));
        Backend.await(() -> list.getAdapter().getItemCount() > Store.PAGE_SIZE);
        // Pausing and resuming must reload, leaving one page of PAGE_SIZE instead of the pulled-up
        // rows.
        recommend.pause().resume();
        Backend.await(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE);
    }

    /**
     * Opens the platform listings from the dashboard and returns the list once its five seeded
     * rows are laid out. The list's context is the PlatformActivity, which callers use to read the
     * next started intent.
     */
    private static RecyclerView platform(AffiliateActivity dashboard) {
        click(dashboard.findViewById(R.id.rel_affiliate_PingTai));
        PlatformActivity platform = open(PlatformActivity.class, next(dashboard));
        RecyclerView list = platform.findViewById(R.id.rcv_pave);
        Backend.await(() -> list.getChildCount() == 5);
        return list;
    }

    /**
     * Matches the exact title among the children laid out now. When none matches, it fails the
     * test with that title.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_item_platform_title))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Logs in as user 2 and opens the dashboard through the Mine tab's franchise entry, tapped
     * only once it is visible. The intent must carry the role 联盟商, and the member count leaving 0
     * shows the dashboard's data has arrived.
     */
    private AffiliateActivity dashboard() {
        login("2");
        MainActivity mine = tab(3);
        View franchise = mine.findViewById(R.id.img_mine_shenqing);
        Backend.await(() -> franchise.getVisibility() == View.VISIBLE);
        click(franchise);
        Intent intent = next(mine);
        assertEquals("联盟商", intent.getStringExtra("franchiseename"));
        AffiliateActivity dashboard = open(AffiliateActivity.class, intent);
        Backend.await(() -> !"0".equals(text(dashboard, R.id.tv_affiliate_allHuiYuan)));
        return dashboard;
    }

    /**
     * Looks the id up anywhere in the activity's window through its decor view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Casts to TextView, so the id must name a TextView under root. A missing id fails with an
     * exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
