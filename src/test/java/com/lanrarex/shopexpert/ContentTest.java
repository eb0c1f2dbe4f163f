/*
 * Drives the home and Mine tabs of MainActivity under Robolectric against a backend started for
 * each test, tapping through to each content screen. It then checks the rows the screen shows, its
 * search results, the extras of the intents it starts, and what the backend stored. Most paths use
 * the static helpers: tab opens MainActivity, click idles the main looper around a tap, next pops
 * the intent that tap started, and open builds and sets up that screen. Checks wait through
 * Backend.await because the screens fill in only after their requests answer. FranchiseTest reuses
 * these helpers.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.base.ImageDetilsActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.CounsetorActivity;
import com.lanrarex.shopexpert.view.GongLueActivity;
import com.lanrarex.shopexpert.view.NewsHeadLineActivity;
import com.lanrarex.shopexpert.view.PraiseActivity;
import com.lanrarex.shopexpert.view.SucessStoryActivity;
import com.lanrarex.shopexpert.view.VideoPlayerActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Server;
import backend.Store;

/** Content from the home page and the Mine tab: guides, headlines, praise, stories, advisors, service pages; customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentTest {

    /**
     * Lets tests seed or edit store rows before the screens open, and read back what the screens
     * wrote.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        // The city is stored before any screen opens, so screens that read Global.LOCATION during
        // setup see 西安.
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void guidesShowEachCategorysArticlesAndOpenOne() {
        MainActivity main = tab(0);
        click(main.findViewById(R.id.ll_more_sucess));
        GongLueActivity guides = open(GongLueActivity.class, next(main));
        ViewPager pages = guides.findViewById(R.id.vp_gonglue);
        // The tab titles come from the backend, so the pager's adapter exists only after they
        // arrive.
        Backend.await(() -> pages.getAdapter() != null);
        assertEquals(Arrays.asList("全部资讯", "开店指南", "转让须知"), Backend.texts(guides.findViewById(R.id.magic)));

        // Page 0 lists all three articles, while page 2 lists only the one filed under 转让须知.
        RecyclerView all = page(pages, 0);
        Backend.await(() -> all.getAdapter().getItemCount() == 3);
        // ViewPager keeps one page off screen by default, so page 2 has no fragment view until it
        // is selected.
        pages.setCurrentItem(2);
        RecyclerView transfer = page(pages, 2);
        Backend.await(() -> transfer.getChildCount() == 1);
        assertTrue(Backend.texts(transfer).contains("餐饮店转让费怎么谈"));

        // The first article on page 0 opens WebLinkActivity with its Story link and title as
        // extras.
        click(all.getChildAt(0));
        Intent web = next(guides);
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("link").endsWith("Story/index?id=1"));
        assertEquals("转铺前要准备哪些材料？", web.getStringExtra("title"));
    }

    @Test
    public void headlinesListNewestFirstAndOpenTheirLink() {
        MainActivity main = tab(0);
        click(main.findViewById(R.id.ll_zxzx));
        NewsHeadLineActivity news = open(NewsHeadLineActivity.class, next(main));
        RecyclerView list = news.findViewById(R.id.rcv_headline);
        // Two headlines are shown with the newest first. The second row opens its own stored link
        // rather than a Story page.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("铺专家上线安选服务，转铺更放心", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        click(list.getChildAt(1));
        Intent web = next(news);
        assertEquals("http://site.shop.example/zsjm.html", web.getStringExtra("link"));
        assertEquals("西安区域合伙人火热招募中", web.getStringExtra("title"));
    }

    @Test
    public void praiseNeedsLoginListsSearchesAndShowsPictures() {
        MainActivity main = tab(0);
        click(main.findViewById(R.id.ll_hpqz));
        // Before login the entry starts LoginActivity instead of the praise screen.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // login only writes preferences, so the same tap now opens the praise list.
        login("1");
        click(main.findViewById(R.id.ll_hpqz));
        PraiseActivity praise = open(PraiseActivity.class, next(main));
        RecyclerView list = praise.findViewById(R.id.rcv_praise);
        Backend.await(() -> list.getChildCount() == 2);
        assertTrue(Backend.texts(list.getChildAt(0)).containsAll(Arrays.asList("王先生", "服务好", "顾问很专业，三天就有人来看店")));

        click(praise.findViewById(R.id.tv_search)); // an empty box searches nothing
        // The count is read right after the tap with no wait, so an empty search must leave both
        // rows in place.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) praise.findViewById(R.id.search_input)).setText("李");
        click(praise.findViewById(R.id.tv_search));
        // A search for 李 narrows the two rows to the single one for 李女士.
        Backend.await(() -> list.getChildCount() == 1 && Backend.texts(list).contains("李女士"));

        ((EditText) praise.findViewById(R.id.search_input)).setText("王");
        click(praise.findViewById(R.id.tv_search));
        Backend.await(() -> Backend.texts(list).contains("王先生"));
        // After a 王 search, 王先生 is the first row. Tapping its second picture opens the viewer at
        // index 1 with both picture URLs.
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.rv_pic);
        click(pictures.getChildAt(1));
        Intent viewer = next(praise);
        assertEquals(ImageDetilsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", 0));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("image_urls")).size());
    }

    @Test
    public void aPraiseSearchPullsUpItsOwnNextPage() {
        login("1");
        // Evaluation 2 plus PAGE_SIZE copies of it make PAGE_SIZE + 1 matches for 李. The first
        // search page therefore leaves exactly one row, which only a pull-up that keeps the search
        // term can add.
        JsonObject found = server.store().find("evaluations", 2).get();
        for (int i = 0; i < Store.PAGE_SIZE; i++) {
            server.store().insert("evaluations", found.deepCopy());
        }
        PraiseActivity praise = open(PraiseActivity.class, new Intent());
        RecyclerView list = praise.findViewById(R.id.rcv_praise);
        Backend.await(() -> Backend.texts(list).contains("王先生"));
        ((EditText) praise.findViewById(R.id.search_input)).setText("李");
        click(praise.findViewById(R.id.tv_search));
        // Waiting for 王先生 to vanish makes sure the search result has replaced the unfiltered list
        // before the pull-up.
        Backend.await(() -> !Backend.texts(list).contains("王先生"));
        Backend.pullUp(praise.findViewById(R.id.refresh));
        Backend.await(() -> list.getAdapter().getItemCount() == Store.PAGE_SIZE + 1);
    }

    @Test
    public void storiesOfTheCityOpenWithTheirViewsCounted() {
        MainActivity main = tab(0);
        RecyclerView grid = main.findViewById(R.id.rcv_sort);
        // Cell 3 of the four-cell home grid opens the city's success stories.
        Backend.await(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        click(grid.getChildAt(3));
        SucessStoryActivity stories = open(SucessStoryActivity.class, next(main));
        RecyclerView list = stories.findViewById(R.id.rcv_sucess_story);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        click(list.getChildAt(0));
        VideoPlayerActivity story = open(VideoPlayerActivity.class, next(stories));
        TextView title = story.findViewById(R.id.tv_title);
        Backend.await(() -> title.length() > 0);
        assertEquals("小寨火锅店七天成功转让", title.getText().toString());
        // The shown view count and the stored hits both read 521, so the screen displays the count
        // the backend holds after this visit.
        assertTrue(((TextView) story.findViewById(R.id.tv_hint)).getText().toString().endsWith("浏览521次"));
        assertEquals(521, server.store().find("stories", 1).get().get("hits").getAsInt());
        RecyclerView others = story.findViewById(R.id.rcv_recommend);
        // Read without waiting, once the title has arrived.
        assertEquals(1, others.getAdapter().getItemCount());
    }

    @Test
    public void advisorsOpenFromTheHomePage() {
        MainActivity main = tab(0);
        click(main.findViewById(R.id.ll_more_counsetor));
        CounsetorActivity advisors = open(CounsetorActivity.class, next(main));
        // Read straight after setup, with no wait.
        assertEquals(10, ((RecyclerView) advisors.findViewById(R.id.rcv_counsetor)).getAdapter().getItemCount());
    }

    @Test
    public void serviceCentreShowsOneSlotAnEntryAndOpensItsPage() {
        // remove(2) drops the fwsc entry at index 2. The Mine tab must then hide the third slot
        // while keeping its spacer visible.
        server.store().table("fwsc").remove(2);
        login("1");
        MainActivity main = tab(3);
        View second = main.findViewById(R.id.ll_mine_fuwuzhongxin2);
        Backend.await(() -> main.findViewById(R.id.ll_mine_fuwuzhongxin3).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.space_mine_fuwuzhongxin3).getVisibility());

        click(second);
        Intent page = next(main);
        // The link ends with the row id. WebLinkActivity shows the row's name as its title and
        // loads exactly that link.
        assertTrue(page.getStringExtra("link").endsWith("/fwsc/id/2"));
        WebLinkActivity web = open(WebLinkActivity.class, page);
        assertEquals("品牌选址", ((TextView) web.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals(page.getStringExtra("link"), shadowOf((WebView) web.findViewById(R.id.webview_normal)).getLastLoadedUrl());

        // A fixed entry beside the slots opens a page titled 快转服务.
        click(main.findViewById(R.id.ll_mine_kzfw));
        assertEquals("快转服务", next(main).getStringExtra("title"));
    }

    @Test
    public void customerServiceChatIsUnavailableAndTheHotlineDials() {
        MainActivity main = tab(0);
        click(main.findViewById(R.id.iv_kefu));
        // Chat only raises KfStartHelper's unavailable toast.
        assertEquals(KfStartHelper.UNAVAILABLE_TEXT, ShadowToast.getTextOfLatestToast());

        MainActivity mine = tab(3);
        click(mine.findViewById(R.id.ll_kefu));
        Intent dial = next(mine);
        // The hotline uses ACTION_DIAL with the phone_kefu string as a tel: URI, so no call
        // permission is needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mine.getString(R.string.phone_kefu), dial.getDataString());
    }

    /**
     * Opens MainActivity on the tab named by the type extra: 0 for home and 3 for Mine in these
     * tests. For home it waits until tv_zhuan_num holds a count other than 0, so callers tap
     * entries only after that data has arrived.
     */
    static MainActivity tab(int type) {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", type));
        if (type == 0) {
            TextView count = main.findViewById(R.id.tv_zhuan_num);
            Backend.await(() -> count.length() > 0 && !"0".contentEquals(count.getText()));
        }
        return main;
    }

    /**
     * Writes only the two preference keys for the current user. It must run before the screen that
     * reads them opens.
     */
    static void login(String userId) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", userId);
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
    }

    /** A tap between runs of the main looper: a ButterKnife listener ignores taps until its re-enabling post ran. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // The second idle runs whatever the tap posted before the caller inspects views or started
        // intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity from) {
        // Pops the oldest started intent not yet read, so each call sees the next one. It returns
        // null when nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Waits until the pager has created the fragment for this index and its view exists, then
     * returns that page's list.
     */
    private static RecyclerView page(ViewPager pages, int index) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        Backend.await(() -> adapter.getItem(index).getView() != null);
        return adapter.getItem(index).getView().findViewById(R.id.rcv_gonglue);
    }
}
