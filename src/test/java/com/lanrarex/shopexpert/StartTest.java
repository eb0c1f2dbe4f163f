/*
 * Robolectric tests of start-up against the Server started before each test. GuideActivity either
 * pages to its start button or forwards at once; SelectCityActivity stores the picked or located
 * city in preferences; MainActivity fills its home tab from the backend. Preferences choose the
 * branch, since Global.IF_SHOW_GUIDE and Global.LOCATION are set or left unset before the first
 * activity is built. The located city comes from the LocationClient.CITY_PROPERTY system property.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.GuideActivity;
import com.lanrarex.shopexpert.view.SelectCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;

/**
 * The start: the guide on a first run, the city choice (picked or located), the main screen with
 * the home tab filled from the backend, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // The located city lives in a JVM-wide system property, so it is cleared after each test
        // and can't carry into later ones.
        System.clearProperty(LocationClient.CITY_PROPERTY);
    }

    @Test
    public void firstRunShowsTheGuideThenTheCityChoiceThenTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.tv_guide_start);
        // The start button stays hidden until the last guide page is reached.
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        // Tapping start records that the guide was shown, which a later run reads.
        assertTrue((boolean) SPUtils.get(guide, Global.IF_SHOW_GUIDE, false));
        Intent cityIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), cityIntent.getComponent().getClassName());
        // From the guide the type extra is non-zero, while the home tab's city pick sends 0.
        // Choosing a city then either starts MainActivity or returns a result, as
        // cityChosenFromTheHomeTabReloadsIt shows.
        assertNotEquals(0, cityIntent.getIntExtra("type", 0));

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
        RecyclerView all = city.findViewById(R.id.rv_abwg_cooperate);
        Backend.await(() -> all.getAdapter().getItemCount() > 0);
        TextView xian = row(all, "西安");
        xian.performClick();

        assertEquals("西安", SPUtils.get(city, Global.LOCATION, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
        // After storing the city, the city screen starts MainActivity and finishes itself.
        assertTrue(city.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // With both the guide flag and a city stored, the guide forwards to MainActivity without
        // showing its pages.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.IF_SHOW_GUIDE, true);
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunWithoutACityAsksForOneFirst() {
        // With the guide flag set but no city stored, the guide forwards to the city choice
        // instead.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.IF_SHOW_GUIDE, true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getIntExtra("type", 0));
    }

    @Test
    public void locatedCityCanBeChosenOnlyWhereTheAppIsOpen() {
        // The phone-state permission is granted before locating, and the located city is set as
        // 西安市.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        System.setProperty(LocationClient.CITY_PROPERTY, "西安市");
        SelectCityActivity city = located();
        TextView here = city.findViewById(R.id.tv_select_city_location);
        // The 市 suffix is dropped, so 西安市 shows as 西安 and is stored the same way.
        assertEquals("西安", here.getText().toString());
        assertTrue(here.isEnabled());
        here.performClick();
        assertEquals("西安", SPUtils.get(city, Global.LOCATION, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());

        System.setProperty(LocationClient.CITY_PROPERTY, "深圳市");
        TextView elsewhere = located().findViewById(R.id.tv_select_city_location);
        assertEquals("深圳", elsewhere.getText().toString());
        // A located city where the app isn't open is still shown, but can't be tapped.
        assertFalse(elsewhere.isEnabled());
    }

    @Test
    public void homeTabShowsTheCitysListingsAndNoUpdateOffer() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView listings = main.findViewById(R.id.rcv_recommend);
        Backend.await(() -> listings.getAdapter() != null && listings.getAdapter().getItemCount() > 0);

        // The expected count comes from the Store's listings with city 1 and status 1 rather than
        // a fixed number, so it follows the seed data.
        int open = server.store().count("seconds", s -> s.get("city").getAsInt() == 1 && s.get("status").getAsInt() == 1);
        assertEquals(String.valueOf(open), ((TextView) main.findViewById(R.id.tv_zhuan_num)).getText().toString());
        assertEquals("西安", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // With the seed apk row, no update dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenRebuiltAfterARotationShowsOneTab() {
        // recreate destroys and rebuilds the activity as a rotation would; exactly one fragment
        // must be visible afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        Backend.await(() -> true);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void homeOffersANewerVersion() {
        // The apk row is changed in the Store before MainActivity is built, so the version check
        // made at start sees the new values.
        JsonObject apk = server.store().table("apk").get(0);
        apk.addProperty("hao", 99);
        apk.addProperty("status", "0");
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.iv_cancle).getVisibility());
    }

    @Test
    public void cityChosenFromTheHomeTabReloadsIt() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // Started from the home tab, the city screen gets type 0, so choosing a city returns a
        // result instead of starting MainActivity.
        assertEquals(0, pick.getIntExtra("type", 0));

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        RecyclerView hot = city.findViewById(R.id.rv_select_citity);
        Backend.await(() -> hot.getAdapter().getItemCount() > 0);
        row(hot, "北京").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());

        // Robolectric does not deliver the result by itself, so the city screen's result intent is
        // handed back by hand; MainActivity then shows and stores 北京.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        TextView location = main.findViewById(R.id.tv_location);
        assertEquals("北京", location.getText().toString());
        assertEquals("北京", SPUtils.get(main, Global.LOCATION, ""));
    }

    private static SelectCityActivity located() {
        // Type 1 opens the screen in the locating mode the guide uses; the wait ends once the
        // label no longer reads 定位中.
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, new Intent().putExtra("type", 1)).setup().get();
        TextView here = city.findViewById(R.id.tv_select_city_location);
        Backend.await(() -> !"定位中".contentEquals(here.getText()));
        return city;
    }

    private static TextView row(RecyclerView list, String name) {
        // Scans only laid-out children and matches rows that are TextViews themselves; a name out
        // of view or inside a wrapping row isn't found, and the AssertionError names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
