/*
 * Walks the launch path in one Robolectric run with native graphics: the guide pages, the start
 * button, the first hot city, then the main screen and three tabs. Each screen is built from the
 * intent the previous one started. The tour waits through Backend.await until that screen's list
 * has data, then calls show.
 */
package com.lanrarex.shopexpert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.lanrarex.shopexpert.view.GuideActivity;
import com.lanrarex.shopexpert.view.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's run, not a test: the app from its launcher against the backend stand-in —
 * the guide, choosing a city, the main screen and each tab — with a screenshot of each screen in
 * target/ and the texts it shows printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Test
    public void tour() {
        Backend.start();
        // Set before any screen starts, so the location client reads this city once the city
        // screen comes up.
        System.setProperty(LocationClient.CITY_PROPERTY, "西安市");

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show(guide, "1-guide");
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        show(guide, "2-guide-last");
        guide.findViewById(R.id.tv_guide_start).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        RecyclerView hot = city.findViewById(R.id.rv_select_citity);
        // The hot-city list fills asynchronously; clicking position 0 before it has items would
        // find no view.
        Backend.await(() -> hot.getAdapter().getItemCount() > 0);
        show(city, "3-select-city");
        hot.getLayoutManager().findViewByPosition(0).performClick();

        Intent main = shadowOf(city).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView recommend = activity.findViewById(R.id.rcv_recommend);
        Backend.await(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0);
        show(activity, "4-home");
        // tabs and names are parallel arrays: index i pairs a tab with its screenshot name.
        int[] tabs = {R.id.tv_main_pave, R.id.tv_main_news, R.id.tv_main_mine};
        String[] names = {"5-pave", "6-news", "7-mine"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The condition is always true, so neither call waits on state. The 300 ms sleep
            // between them gives the tab's loads real time before the screenshot.
            Backend.await(() -> true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of failing, so the tour carries on.
                Thread.currentThread().interrupt();
            }
            Backend.await(() -> true);
            show(activity, names[i]);
        }
    }

    private static void show(Activity activity, String name) {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): "
                + Backend.screenshot(activity, name));
        // Texts are collected from the window's decor view, so everything in the activity's window
        // is printed, joined by " | ".
        System.out.println(String.join(" | ", Backend.texts(activity.getWindow().getDecorView())));
    }
}
