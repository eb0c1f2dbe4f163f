/*
 * Checks the Mine tab's record screens (footprints, favourites and revealed contacts) against the
 * rows in the store. Records come from two sources: demand details opened through
 * DemandsTest.details, and shop rows inserted directly by shopRow. Each record screen is built
 * from the Intent that the Mine tab entry starts, after checking that the Intent names the
 * expected screen. A long press followed by the dialog's positive button deletes a row, and the
 * deletion is checked both on the list and in the store.
 */
package com.lanrarex.shopexpert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
import com.lanrarex.shopexpert.view.HisFindPaveActivity;
import com.lanrarex.shopexpert.view.HisHasLookedActivity;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
import com.lanrarex.shopexpert.view.mine.MyCollectionActivity;
import com.lanrarex.shopexpert.view.mine.MyFootprintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Server;
import backend.Store;

/**
 * What the details screens recorded, as the Mine tab's counters open it: footprints, favourites
 * and revealed contacts, of shops and of demands; deleting or uncollecting removes them. The shop
 * rows are put in the records as the shop details screen writes them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), Global.LOCATION, "西安");
    }

    @Test
    public void footprintsListTheViewsNewestFirstAndALongPressDeletesOne() {
        // Adds one shop footprint, for shop 3; the demand footprints come from the details opened
        // below.
        shopRow("browse_history", 3, "time");
        MainActivity main = MatchingTest.mine("1");
        // Demand 2 is opened twice but listed once, and it comes first because it was viewed last.
        for (String id : new String[]{"2", "1", "2"}) {
            DemandsTest.details(id);
        }
        MyFootprintActivity footprints = open(main, R.id.ll_spjl, MyFootprintActivity.class);
        RecyclerView rows = footprints.findViewById(R.id.rv_my_footprint);
        // The shop tab shows first and holds the single shop row.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("钟楼商圈奶茶店整体转让"), MatchingTest.texts(rows, R.id.tv_describe));
        deleteRow(rows, 0);
        Backend.await(() -> rows.getAdapter().getItemCount() == 0);
        // Once the list is emptied, the no-data view shows.
        assertEquals(View.VISIBLE, footprints.findViewById(R.id.lin_my_footprint_noData).getVisibility());

        // Switches to the demand tab.
        footprints.findViewById(R.id.lin_my_footprint_zhao).performClick();
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("碑林区找社区便利店铺面", "求租小寨附近餐饮铺面，可明火"), MatchingTest.texts(rows, R.id.tv_title));
        assertEquals("50.0㎡", MatchingTest.text(MatchingTest.row(rows, 0), R.id.tv_square));
        deleteRow(rows, 0);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        // Only one browse_history row remains, so both deletions reached the server.
        assertEquals(1, server.store().count("browse_history", h -> true));
    }

    @Test
    public void favouritesListTheCollectedAndOpenTheDemandNotTheFavourite() {
        // create_time is now-57 for shop 3 and now-56 for shop 4, so the two favourites have
        // distinct, ordered times.
        shopRow("collections", 3, "create_time");
        shopRow("collections", 4, "create_time");
        MainActivity main = MatchingTest.mine("1");
        DemandHouseActivity demand = DemandsTest.details("2");
        demand.findViewById(R.id.ll_guanzhu).performClick();
        Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Keeps the controller so the screen can be cycled through a restart later.
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class,
                started(main, R.id.ll_attention, MyCollectionActivity.class)).setup();
        MyCollectionActivity favourites = controller.get();
        RecyclerView rows = favourites.findViewById(R.id.rv_my_collection);
        // The default tab lists only the two shop favourites; the demand favourite sits on the
        // other tab.
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("凤城五路美发店低价转让", "钟楼商圈奶茶店整体转让"), MatchingTest.texts(rows, R.id.tv_describe));

        favourites.findViewById(R.id.lin_my_collection_zhao).performClick();
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        MatchingTest.row(rows, 0).performClick();
        // The row opens the demand by its own id, 2, passed as paveId.
        assertEquals("2", shadowOf(favourites).getNextStartedActivity().getStringExtra("paveId"));

        demand.findViewById(R.id.ll_guanzhu).performClick();
        Backend.await(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // Cycles the screen through stop and restart before awaiting a reload that shows the
        // now-empty favourites.
        controller.pause().stop().restart().start().resume();
        Backend.await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.lin_my_collection_noData).getVisibility());
    }

    @Test
    public void revealedContactsListTheDemandsAndShopsWhosePhoneWasShown() {
        // One revealed shop contact, for shop 3, stored before the demand reveal.
        shopRow("contact_views", 3, "ck_time");
        MainActivity main = MatchingTest.mine("1");
        DemandHouseActivity demand = DemandsTest.details("2");
        demand.findViewById(R.id.ll_call_client).performClick();
        Backend.await(() -> demand.findViewById(R.id.btn_sure) != null);
        demand.findViewById(R.id.btn_sure).performClick();
        Backend.await(() -> shadowOf(demand).getNextStartedActivity() != null);

        HisFindPaveActivity demands = open(main, R.id.ll_has_looked_qiu, HisFindPaveActivity.class);
        RecyclerView demandRows = demands.findViewById(R.id.rcv_publish);
        Backend.await(() -> demandRows.getAdapter().getItemCount() == 1);
        // Row 0 is the shop row inserted first, so row 1 is the demand reveal, and its ck_time
        // formatted by Store.date is the expected date.
        String today = Store.date(server.store().table("contact_views").get(1), "ck_time");
        assertEquals("查看时间：" + today, MatchingTest.text(MatchingTest.row(demandRows, 0), R.id.item_main_pro_demand_time));
        assertEquals("碑林区找社区便利店铺面", MatchingTest.text(MatchingTest.row(demandRows, 0), R.id.tv_title));

        HisHasLookedActivity shops = open(main, R.id.ll_has_looked, HisHasLookedActivity.class);
        RecyclerView shopRows = shops.findViewById(R.id.rcv_his);
        Backend.await(() -> shopRows.getAdapter().getItemCount() == 1);
        assertEquals("钟楼商圈奶茶店整体转让", MatchingTest.text(MatchingTest.row(shopRows, 0), R.id.tv_desc));
        // A shop row opens PaveDetailsActivity with the shop's id as paveId.
        MatchingTest.row(shopRows, 0).performClick();
        Intent details = shadowOf(shops).getNextStartedActivity();
        assertEquals(PaveDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("paveId"));
    }

    /** A row of user 1 about a shop, as the shop details screen writes it. */
    private void shopRow(String table, int shopId, String timeKey) {
        // The fields follow what the shop details screen writes, with kind seconds marking a shop
        // row.
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("kind", "seconds");
        row.addProperty("shopid", shopId);
        // A minute back, offset by the id: shop 3 gets now-57 and shop 4 gets now-56, so a higher
        // id is newer.
        row.addProperty(timeKey, Store.now() - 60 + shopId);
        server.store().insert(table, row);
    }

    private static Intent started(MainActivity main, int entry, Class<? extends Activity> screen) {
        // Idles after the click so the entry's debounced handler runs; the class check catches an
        // entry that opens a different screen.
        main.findViewById(entry).performClick();
        Backend.await(() -> true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(main, entry, screen)).setup().get();
    }

    private static void deleteRow(RecyclerView rows, int position) {
        // The long press opens a confirmation dialog, and its positive button confirms the delete.
        MatchingTest.row(rows, position).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
