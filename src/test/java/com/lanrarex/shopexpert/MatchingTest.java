/*
 * Robolectric tests that drive exclusive matching against the backend started before each test.
 * The Mine tab's matching entry starts MatchTagActivity with a state extra: 1 for user 2 and 2 for
 * user 1 here. The chosen tags are saved as SPUtils preferences, and the match button then starts
 * ProperActivity, whose list is checked. Static helpers build each screen from the intent the
 * previous one started, so every test runs in the same order: mine, next, choose or click, result.
 * row forces a layout pass so rows can be found by position, and texts and text read labels from
 * them.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.MatchTagActivity;
import com.lanrarex.shopexpert.view.ProperActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Exclusive matching (专属匹配) from the Mine tab: a seeker's shop tags filter the shops shown, an
 * owner is shown the demands that fit the owner's shops; once matched, the entry goes straight to
 * the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {

    @Before
    public void setUp() {
        Backend.start();
        // The city is preset before any MainActivity is built, as StartTest's home-tab tests also
        // do.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void seekersTagsFilterTheShopsAndTheEntryThenOpensTheResult() {
        // For user 2, next expects the Mine entry to start the tag screen in state 1, whose tag
        // groups fill rcv_match.
        MainActivity main = mine("2");
        MatchTagActivity match = Robolectric.buildActivity(MatchTagActivity.class, next(main, MatchTagActivity.class, 1))
                .setup().get();
        RecyclerView groups = match.findViewById(R.id.rcv_match);
        // The tag groups come from the backend, so the adapter stays null until they are bound,
        // and choose could find no row before then.
        Backend.await(() -> groups.getAdapter() != null);
        choose(groups, 0, 3);   // 1-2万元
        choose(groups, 1, 2);   // 100-200㎡
        choose(groups, 2, 0);   // 临街旺铺
        choose(groups, 7, 0);   // 全天, below the fold
        match.findViewById(R.id.btn_match).performClick();
        // Each chosen tag leaves a value under its group's preference key; the four are joined
        // with spaces so a mismatch shows which key differs.
        assertEquals("4 3 1 91", pref("match_price") + " " + pref("match_areas") + " " + pref("match_shops")
                + " " + pref("match_cztime"));

        // result checks that the started intent also carries state 1, and waits until the result
        // list has rows.
        ProperActivity result = result(match, 1);
        RecyclerView rows = result.findViewById(R.id.rcv_publish);
        assertEquals(List.of("小寨地铁口临街火锅店转让"), texts(rows, R.id.tv_name));
        assertEquals("匹配相似度50.00%", text(row(rows, 0), R.id.tv_degree));

        // Only the state extra of the entry's second start is checked here; its target screen is
        // not asserted.
        main.findViewById(R.id.ll_pipei).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("state", 0));
    }

    @Test
    public void matchingAgainWithNoTagsClearsTheSavedOnes() {
        MainActivity main = mine("2");
        MatchTagActivity first = Robolectric.buildActivity(MatchTagActivity.class, next(main, MatchTagActivity.class, 1))
                .setup().get();
        RecyclerView groups = first.findViewById(R.id.rcv_match);
        Backend.await(() -> groups.getAdapter() != null);
        choose(groups, 0, 3);
        first.findViewById(R.id.btn_match).performClick();
        ProperActivity result = result(first, 1);

        // The title bar's right text closes the result screen and starts the tag screen again;
        // that started intent builds the next MatchTagActivity.
        result.findViewById(R.id.tv_base_title_right).performClick();
        assertTrue(result.isFinishing());
        MatchTagActivity again = Robolectric.buildActivity(MatchTagActivity.class, shadowOf(result).getNextStartedActivity())
                .setup().get();
        RecyclerView none = again.findViewById(R.id.rcv_match);
        Backend.await(() -> none.getAdapter() != null);
        // row is called only for its measure and layout pass, so the groups are laid out with no
        // tag chosen before matching.
        row(none, 0);
        again.findViewById(R.id.btn_match).performClick();
        // Matching with nothing chosen writes the price preference back as empty, replacing the
        // 1-2万元 value saved by the first match.
        assertEquals("", pref("match_price"));
        // With the saved tags cleared, five rows come back.
        assertEquals(5, ((RecyclerView) result(again, 1).findViewById(R.id.rcv_publish)).getAdapter().getItemCount());
    }

    @Test
    public void ownerIsShownOthersDemandsForTheIndustryOrDistrictOfTheOwnersShops() {
        MainActivity main = mine("1");
        // For user 1 the same entry must carry state 2, the owner form with an industry list and a
        // budget picker.
        MatchTagActivity match = Robolectric.buildActivity(MatchTagActivity.class, next(main, MatchTagActivity.class, 2))
                .setup().get();
        RecyclerView industries = match.findViewById(R.id.rv_exclusive_match);
        // The wait needs at least one row, not just an adapter, because the industry list is
        // clicked by position next.
        Backend.await(() -> industries.getAdapter() != null && industries.getAdapter().getItemCount() > 0);
        row(industries, 1).performClick();   // 零售百货
        match.findViewById(R.id.tv_exclusive_match_yusuan).performClick();
        // The budget picker's list shows up only after the tap has been handled, so the test waits
        // for the view before tapping its third row.
        Backend.await(() -> match.findViewById(R.id.rv_dialog_exclusive_match) != null);
        row(match.findViewById(R.id.rv_dialog_exclusive_match), 2).performClick();
        match.findViewById(R.id.tv_dialog_exclusive_match_qd).performClick();
        assertEquals("5000-1万元", ((TextView) match.findViewById(R.id.tv_exclusive_match_yusuan)).getText().toString());
        match.findViewById(R.id.btn_exclusive_match).performClick();
        // The second industry row and the third budget row leave 2 and 3, stored values rather
        // than their labels.
        assertEquals("3 2", pref("match_price") + " " + pref("match_types"));

        RecyclerView rows = result(match, 2).findViewById(R.id.rcv_publish);
        // Demand rows carry their text in tv_title, while the shop rows above use tv_name.
        assertEquals(List.of("碑林区找社区便利店铺面"), texts(rows, R.id.tv_title));
        assertEquals("匹配相似度66.67%", text(row(rows, 0), R.id.tv_degree));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The main screen on the Mine tab, logged in as the user, with the user's data loaded. */
    static MainActivity mine(String userId) {
        // Writes the two preferences the app reads for the session before MainActivity is built,
        // so it opens already logged in.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", userId);
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        // The default is empty, so a non-empty user_vip_state marks the Mine tab's user data as
        // loaded.
        Backend.await(() -> !"".equals(SPUtils.get(main, "user_vip_state", "")));
        return main;
    }

    /**
     * Taps the Mine entry and returns the intent it started, after checking its target class and
     * state extra. A missing extra reads as 0 and fails against 1 or 2.
     */
    private static Intent next(MainActivity main, Class<?> screen, int state) {
        main.findViewById(R.id.ll_pipei).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(state, intent.getIntExtra("state", 0));
        return intent;
    }

    /** The result screen the match screen opened, with its list loaded. */
    private static ProperActivity result(Activity match, int state) {
        // getNextStartedActivity removes the recorded start, so a second call would not return
        // this intent again.
        Intent intent = shadowOf(match).getNextStartedActivity();
        assertEquals(state, intent.getIntExtra("state", 0));
        ProperActivity result = Robolectric.buildActivity(ProperActivity.class, intent).setup().get();
        RecyclerView rows = result.findViewById(R.id.rcv_publish);
        Backend.await(() -> rows.getAdapter().getItemCount() > 0);
        return result;
    }

    /**
     * Finds the group's row by adapter position and clicks the tag view at index tag in its
     * TagFlowLayout; the row must already be laid out, or findViewByPosition gives null.
     */
    private static void choose(RecyclerView groups, int group, int tag) {
        ((TagFlowLayout) groups.getLayoutManager().findViewByPosition(group).findViewById(R.id.flowlayout))
                .getChildAt(tag).performClick();
    }

    private static String pref(String key) {
        // Unset keys read as the empty default, so a cleared or never-saved tag compares equal to
        // "".
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    static View row(RecyclerView list, int position) {
        // Measures the list 480 pixels wide and at most 800 tall and lays it out, so the layout
        // manager has child views; a position that doesn't fit in that height has no view, and
        // null comes back.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    static List<String> texts(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        // The list is laid out again for every row, and this relies on each row fitting within the
        // 800-pixel height.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(text(row(rows, i), id));
        }
        return out;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
