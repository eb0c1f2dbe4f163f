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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanrarex.shopexpert.view.mine.PromotionPosterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Server;
import backend.Store;

/** Referral (poster, fans) and the franchisee business, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FranchiseTest {

    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void posterOffersTheTemplatesAndFansShowWhoRegisteredWithMyInvite() {
        login("2");
        MainActivity mine = tab(3);
        click(mine.findViewById(R.id.ll_kefu_tuiguangma));
        PromotionPosterActivity poster = open(PromotionPosterActivity.class, next(mine));
        RecyclerView templates = poster.findViewById(R.id.rv_promotion_poster);
        Backend.await(() -> templates.getAdapter().getItemCount() == 2);
        templates.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, templates.getChildAt(1).findViewById(R.id.img_item_promotion_poster_bg).getVisibility());

        JsonObject invitee = new JsonObject(); // what registering through reg.html?sid=2 writes
        invitee.addProperty("nickname", "新粉丝");
        invitee.addProperty("parent_id", 2);
        invitee.addProperty("reg_time", Store.now());
        server.store().insert("users", invitee);
        poster.findViewById(R.id.btn_promotion_poster_fensi).performClick();
        MyFansActivity fans = open(MyFansActivity.class, next(poster));
        RecyclerView list = fans.findViewById(R.id.rcv_fans);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("新粉丝", text(list.getChildAt(0), R.id.tv_nickname));
        assertEquals("铺小二", text(list.getChildAt(1), R.id.tv_nickname));
    }

    @Test
    public void aUserAppliesOnceForTheLevelOfTheBannerTapped() {
        login("1");
        MainActivity mine = tab(3);
        ViewPager banner = (ViewPager) ((ViewGroup) mine.findViewById(R.id.banner_mine)).getChildAt(0);
        Backend.await(() -> banner.getAdapter() != null && banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        assertEquals(WebLinkActivity.class.getName(), next(mine).getComponent().getClassName());
        banner.getChildAt(1).performClick();
        Intent intent = next(mine);
        assertEquals("创客", intent.getStringExtra("name"));

        AffiliateApplicationActivity apply = open(AffiliateApplicationActivity.class, intent);
        assertEquals("申请创客", text(apply.getWindow().getDecorView(), R.id.tv_head_title));
        apply.findViewById(R.id.btn_affiliate_application_buy).performClick();
        Backend.await(apply::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("创客", server.store().table("franchisee_applications").get(0).get("cat_name").getAsString());

        AffiliateApplicationActivity again = open(AffiliateApplicationActivity.class, intent);
        again.findViewById(R.id.btn_affiliate_application_buy).performClick();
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
        LineDataSet income = (LineDataSet) ((LineChart) dashboard.findViewById(R.id.lic_affiliate_shouyi)).getData().getDataSets().get(0);
        assertEquals(0f, income.getEntryForIndex(6).getY(), 0.001); // today
        assertEquals(29.8f, income.getEntryForIndex(5).getY(), 0.001);
        assertEquals(5f, income.getEntryForIndex(4).getY(), 0.001);
    }

    @Test
    public void teamShowsDirectThenIndirectMembersAndTheMonthsIncome() {
        for (JsonObject rebate : server.store().table("rebates")) {
            rebate.addProperty("create_time", Store.now());
        }
        AffiliateActivity dashboard = dashboard();
        dashboard.findViewById(R.id.lin_affiliate_wodetuandui).performClick();
        MyTeamActivity team = open(MyTeamActivity.class, next(dashboard));
        RecyclerView members = team.findViewById(R.id.rv_my_team);
        Backend.await(() -> members.getAdapter().getItemCount() == 1 && members.getChildCount() == 1);
        assertEquals("直推（1）", text(team, R.id.tv_my_team_zhi));
        assertEquals("34.8", text(team, R.id.tv_my_team_hdsy));
        View direct = members.getChildAt(0);
        assertEquals("铺小二", text(direct, R.id.tv_item_my_team_name));
        assertEquals("团队1人", text(direct, R.id.tv_item_my_team_tuandui));
        assertEquals("398.0", text(direct, R.id.tv_item_my_team_tuanduiyeji));
        assertEquals("29.8", text(direct, R.id.tv_item_my_team_shouyi));

        team.findViewById(R.id.lin_my_team_jian).performClick();
        Backend.await(() -> members.getChildCount() == 1 && "小寨奶茶".equals(text(members.getChildAt(0), R.id.tv_item_my_team_name)));

        team.findViewById(R.id.tv_my_team_list).performClick();
        IncomeListActivity income = open(IncomeListActivity.class, next(team));
        RecyclerView rows = income.findViewById(R.id.rv_income_list);
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("￥34.8", text(income, R.id.tv_income_list_price));
    }

    private AffiliateActivity dashboard() {
        login("2");
        MainActivity mine = tab(3);
        View franchise = mine.findViewById(R.id.img_mine_shenqing);
        Backend.await(() -> franchise.getVisibility() == View.VISIBLE);
        franchise.performClick();
        Intent intent = next(mine);
        assertEquals("联盟商", intent.getStringExtra("franchiseename"));
        AffiliateActivity dashboard = open(AffiliateActivity.class, intent);
        Backend.await(() -> !"0".equals(text(dashboard, R.id.tv_affiliate_allHuiYuan)));
        return dashboard;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
