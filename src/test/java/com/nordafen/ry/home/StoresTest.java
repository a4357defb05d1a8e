/*
 * Covers the store side of the app against the test server: the find tab's sortable list on
 * MainActivity, the all-stores list, a store's detail screen, a unit type's detail screen, and a
 * store's paged unit-type list. The static helpers read RecyclerView rows by binding them
 * off-screen, wait for a screen's first rows, check the call dialog, read map info windows by
 * reflection, and synthesize a pull-up gesture. Several tests then change server data or the
 * client's base URL before opening a screen. They use that to cover a missing longitude and a
 * failed page load.
 */
package com.nordafen.ry.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.DoorDetailActivity;
import com.nordafen.ry.activity.DoorMoreActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.activity.NearbyActivity;
import com.nordafen.ry.activity.OrderSeeActivity;
import com.nordafen.ry.activity.StoreDetailActivity;
import com.nordafen.ry.activity.StoreMoreActivity;
import com.nordafen.ry.activity.WebActivity;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.com.crtamg.www.rongyu.R;

/** The find tab, all stores, a store, a unit type and a store's unit types, against the server. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest extends AppTestBase {

    /** The rows of list (not its empty view). */
    static int rows(RecyclerView list) {
        // A list with no adapter yet counts as zero, so polling before the adapter is attached is
        // harmless.
        RecyclerView.Adapter adapter = list.getAdapter();
        // For a BaseQuickAdapter the count comes from its data list, because its item count can
        // include header, footer or empty-view rows. Any other adapter falls back to getItemCount.
        return adapter == null ? 0 : adapter instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    /** Row pos of list as its adapter binds it: the text of the row's view id. */
    static String row(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound, rather than read from an attached child, so rows
        // that were never laid out can still be read. The id must name a TextView in that row's
        // layout, or the cast fails.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Opens the screen and waits for the rows of its list. */
    static <T extends Activity> T openWithRows(Class<T> screen, Intent intent, int list) {
        T activity = open(screen, intent);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); // autoRefresh's delay
        // The list is looked up once and captured by the polling lambda, so it must exist by the
        // time the screen is open.
        RecyclerView rv = activity.findViewById(list);
        await(() -> rows(rv) > 0);
        return activity;
    }

    /** The call dialog shows the number; calling it, with CALL_PHONE granted, dials it. */
    static void callsThrough(Activity activity, String tel) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tel, ((TextView) dialog.findViewById(R.id.tv_tel)).getText().toString());
        // Without CALL_PHONE granted, the OK button would not produce the ACTION_CALL intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is the same number that the dialog shows, prefixed with tel:.
        assertEquals("tel:" + tel, call.getDataString());
    }

    @Test
    public void findTabSortsByDistanceAndPriceAsItsTabsCycleAndOpensAndCallsAStore() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_two);
        RecyclerView list = main.findViewById(R.id.recycleview);
        // Both stores must be listed before any sort tab is clicked.
        await(() -> rows(list) == 2);
        // from the city centre 福田 is 0.7 km, 南山 10.8 km; their lowest free rents: 福田 3200, 南山 2800
        String f = "融寓·福田中心店", n = "融寓·南山科技园店";
        // firsts[i] is the store expected first after clicking tabs[i]. Each click on the same tab
        // flips the order. Distance starts nearest-first (福田 at 0.7 km, then 南山, then 福田 again).
        // Rent starts cheapest-first (南山 at 2800, then 福田 at 3200, then 南山).
        String[] firsts = {f, n, f, n, f, n};
        int[] tabs = {R.id.tv_near, R.id.tv_near, R.id.tv_near, R.id.tv_rent, R.id.tv_rent, R.id.tv_rent};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // The value is copied into a final local so that the lambda can capture it.
            String first = firsts[i];
            await(() -> row(list, 0, R.id.tv_name).equals(first));
        }
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshlayout);
        refresh.setRefreshing(true);
        // The listener is taken from SwipeRefreshLayout's private mListener field and called
        // directly, because setRefreshing(true) by itself does not notify it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The wait needs the screen to clear the refreshing flag once the reload ends.
        await(() -> !refresh.isRefreshing());
        // After the reload, 南山 is still first, as the last rent click left it.
        assertEquals(n, row(list, 0, R.id.tv_name));

        row(list, 0).performClick();
        // The first row is 南山, whose storeId extra is S1.
        assertEquals("S1", next(main, StoreDetailActivity.class).getStringExtra("storeId"));
        row(list, 0).findViewById(R.id.ll_tel).performClick();
        // The phone area of the same row opens the call dialog with the store's number.
        callsThrough(main, "075586000001");
    }

    @Test
    public void allStoresListsTheCitysStoresAndOpensOne() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.store_more_tv);
        // store_more_tv starts StoreMoreActivity; that intent is then launched for real, and the
        // test waits for its rows.
        StoreMoreActivity stores = openWithRows(StoreMoreActivity.class, next(main, StoreMoreActivity.class), R.id.recyclerView);
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list));
        assertEquals("融寓·南山科技园店", row(list, 0, R.id.tv_name));
        assertEquals("2800", row(list, 0, R.id.tv_price));
        // Row 1 is 福田, 0.7 km away, so this list is not ordered by distance.
        assertEquals("距您：0.7km", row(list, 1, R.id.distance_tv));
        // The main looper runs one second ahead before the row click, so that anything posted in
        // that time has run first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(list, 1).performClick();
        assertEquals("S2", next(stores, StoreDetailActivity.class).getStringExtra("storeId"));
    }

    /** The info windows shown on the screen's map. */
    static List<?> marks(Activity activity, int map) {
        // The returned object is the map's own infoWindows list, not a copy, which is why the
        // release test can watch it empty after destroy.
        return ReflectionHelpers.getField(((TextureMapView) activity.findViewById(map)).getMap(), "infoWindows");
    }

    @Test
    public void storeShowsItsPartsAndOpensTheirScreens() {
        StoreDetailActivity store = openWithRows(StoreDetailActivity.class, intent(StoreDetailActivity.class, "storeId", "S1"), R.id.rcv_1);
        String shown = texts(store);
        // The joined texts must show the name directly above the rent, plus the address.
        assertTrue(shown, shown.contains("融寓·南山科技园店\n2800\n") && shown.contains("深圳市南山区科技园南路18号"));
        assertEquals("3", ((TextView) store.findViewById(R.id.size_tv)).getText().toString());
        RecyclerView sets = store.findViewById(R.id.rcv_1);
        assertEquals(8, sets.getAdapter().getItemCount());
        TextView wifi = row(sets, 0).findViewById(R.id.tv);
        // The top drawable is index 1 of the left, top, right, bottom array. It is checked by the
        // resource it was created from.
        assertEquals(R.drawable.wf, shadowOf(wifi.getCompoundDrawables()[1]).getCreatedFromResId());
        // The store lists two unit types, and its map carries one info window for the store.
        assertEquals(2, ((RecyclerView) store.findViewById(R.id.rcv_2)).getAdapter().getItemCount());
        assertEquals(1, marks(store, R.id.mMapView).size());

        // The second unit-type row opens the D2 detail.
        row(store.findViewById(R.id.rcv_2), 1).performClick();
        assertEquals("D2", next(store, DoorDetailActivity.class).getStringExtra("doorId"));
        click(store, R.id.tv_door_type);
        assertEquals("S1", next(store, DoorMoreActivity.class).getStringExtra("storeId"));
        click(store, R.id.nearby_rl);
        // The nearby screen receives the store's own latitude, 22.5405.
        assertEquals(22.5405, next(store, NearbyActivity.class).getDoubleExtra("latitude", 0), 1e-9);
        click(store, R.id.iv_play);
        assertEquals("https://vr.example/s1", next(store, WebActivity.class).getStringExtra("url"));
        click(store, R.id.tv_door_complete);
        // tv_door_complete shows a popup listing nine facilities, one more than the eight in
        // rcv_1.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        assertEquals(9, ((RecyclerView) sheet.getContentView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void callingAndBookingAskForLoginWhenSignedOutElseCallOrBook() {
        StoreDetailActivity store = openWithRows(StoreDetailActivity.class, intent(StoreDetailActivity.class, "storeId", "S1"), R.id.rcv_1);
        // While signed out, both bottom buttons are expected to start LoginActivity, each checked
        // on its own.
        click(store, R.id.tv_btm_1);
        next(store, LoginActivity.class);
        click(store, R.id.tv_btm_2);
        next(store, LoginActivity.class);

        // The same screen instance, not reopened, now calls and books, so the buttons must read
        // the sign-in state when clicked.
        signIn();
        click(store, R.id.tv_btm_1);
        callsThrough(store, "075586000001");
        click(store, R.id.tv_btm_2);
        Intent book = next(store, OrderSeeActivity.class);
        assertEquals("S1", book.getStringExtra("storeId"));
        assertEquals("融寓·南山科技园店", book.getStringExtra("name"));
        // The booking intent carries the store's name and three banner entries with it.
        assertEquals(3, book.getStringArrayListExtra("banners").size());
    }

    @Test
    public void unitTypeShowsItsPartsAndOpensOtherTypesAndBooking() {
        // Signing in first lets the booking button at the end go straight to OrderSeeActivity.
        signIn();
        DoorDetailActivity door = openWithRows(DoorDetailActivity.class, intent(DoorDetailActivity.class, "doorId", "D1"), R.id.rcv_1);
        String shown = texts(door);
        assertTrue(shown, shown.contains("一室一厅") && shown.contains("35-42m²") && shown.contains("朝南") && shown.contains("2800"));
        RecyclerView sets = door.findViewById(R.id.rcv_1);
        assertEquals(8, sets.getAdapter().getItemCount());
        TextView air = row(sets, 0).findViewById(R.id.tv);
        assertEquals(R.drawable.ac, shadowOf(air.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(1, marks(door, R.id.mMapView).size());

        RecyclerView others = door.findViewById(R.id.rcv_2);
        // The store has two unit types, but here the other-types list shows one, and it opens D2,
        // so D1 is not listed on its own page.
        assertEquals(1, others.getAdapter().getItemCount());
        row(others, 0).performClick();
        assertEquals("D2", next(door, DoorDetailActivity.class).getStringExtra("doorId"));
        click(door, R.id.tv_bearby_complete);
        // tv_bearby_complete, spelled as in the layout, shows a popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(door, R.id.tv_btm_2);
        Intent book = next(door, OrderSeeActivity.class);
        // Unit-type bookings pass the type under d_id and d_name, alongside storeId.
        assertEquals("D1", book.getStringExtra("d_id"));
        assertEquals("一室一厅", book.getStringExtra("d_name"));
        assertEquals("S1", book.getStringExtra("storeId"));
    }

    @Test
    public void aStoreOrUnitTypeWithoutALongitudeShowsItsPartsWithoutAMark() {
        for (JsonObject store : table("stores")) {
            // After this, every store row has an empty longitude string.
            store.addProperty("longitude", "");
        }
        StoreDetailActivity store = openWithRows(StoreDetailActivity.class, intent(StoreDetailActivity.class, "storeId", "S1"), R.id.rcv_1);
        // Both screens must still load their unit-type lists (two and one, as with coordinates)
        // while placing no info window on the map.
        assertEquals(2, ((RecyclerView) store.findViewById(R.id.rcv_2)).getAdapter().getItemCount());
        DoorDetailActivity door = openWithRows(DoorDetailActivity.class, intent(DoorDetailActivity.class, "doorId", "D1"), R.id.rcv_1);
        assertEquals(1, ((RecyclerView) door.findViewById(R.id.rcv_2)).getAdapter().getItemCount());
        assertTrue(marks(store, R.id.mMapView).isEmpty() && marks(door, R.id.mMapView).isEmpty());
    }

    @Test
    public void closingAStoreOrUnitTypeReleasesItsMap() {
        // Built with setup() instead of open, so that each controller can later drive pause, stop
        // and destroy itself.
        ActivityController<StoreDetailActivity> store = Robolectric.buildActivity(StoreDetailActivity.class, intent(StoreDetailActivity.class, "storeId", "S1")).setup();
        ActivityController<DoorDetailActivity> door = Robolectric.buildActivity(DoorDetailActivity.class, intent(DoorDetailActivity.class, "doorId", "D1")).setup();
        settle();
        for (ActivityController<? extends Activity> screen : Arrays.asList(store, door)) {
            // The list is kept from before destroy and checked after it, so destroying the screen
            // must empty the map's info windows in place.
            List<?> marks = marks(screen.get(), R.id.mMapView);
            assertEquals(1, marks.size());
            screen.pause().stop().destroy();
            assertTrue(marks.isEmpty());
        }
    }

    /** Pulls the screen's list up past its end, as a finger does. */
    private static void pullUp(Activity screen) {
        SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Four events at x 100, all sharing one down time and spaced 10 ms apart: down at y 400,
        // moves to 100 and 50, then up at 50. That is an upward drag of 350 px past the list's
        // end.
        float[] ys = {400, 100, 50, 50};
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, moves[i], 100, ys[i], 0));
        }
    }

    @Test
    public void aUnitTypePageThatFailedIsAskedForAgain() {
        // The store has 12 unit types: a full first page and a second of two.
        List<JsonObject> doors = table("doorModels");
        // The existing two rows plus ten copies of the first one make twelve unit types for the
        // store. Each copy needs its own doorModelId, DX0 to DX9.
        for (int i = 0; i < 10; i++) {
            JsonObject door = doors.get(0).deepCopy();
            door.addProperty("doorModelId", "DX" + i);
            doors.add(door);
        }
        DoorMoreActivity types = openWithRows(DoorMoreActivity.class, intent(DoorMoreActivity.class, "storeId", "S1"), R.id.recyclerView);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // The first page holds ten rows.
        assertEquals(10, rows(list));
        // Requests to the /down path fail, so the pull for page two fails. The base URL is
        // restored before the second pull.
        HttpManager.setBaseUrl(server.url() + "/down");
        pullUp(types);
        settle();
        HttpManager.setBaseUrl(server.url());
        // A second passes before the retry pull.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(types);
        settle();
        // Twelve rows mean the failed page was asked for again and appended once, neither skipped
        // nor duplicated.
        assertEquals(12, rows(list));
    }

    @Test
    public void storesUnitTypesOpenADetailOrReturnThePickToTheBooking() {
        Intent intent = intent(DoorMoreActivity.class, "storeId", "S1");
        DoorMoreActivity types = openWithRows(DoorMoreActivity.class, intent, R.id.recyclerView);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Only two unit types exist, fewer than a page.
        assertEquals(2, rows(list));
        assertEquals("精品开间", row(list, 1, R.id.tv_name));
        // pulled up at its end, the list asks the next page of ten, whose shortness ends paging
        pullUp(types);
        TextView footer = types.findViewById(R.id.footer_view);
        // ClassicsFooter.NO_MORE is the footer text once paging has ended; the row count stays at
        // two afterwards.
        await(() -> ClassicsFooter.NO_MORE.equals(footer.getText().toString()));
        assertEquals(2, rows(list));
        row(list, 1).performClick();
        assertEquals("D2", next(types, DoorDetailActivity.class).getStringExtra("doorId"));

        // The same intent plus type 1 turns the list into a picker. A row click finishes the
        // screen with RESULT_OK and returns doorModelId and name, instead of opening a detail.
        DoorMoreActivity pick = openWithRows(DoorMoreActivity.class, new Intent(intent).putExtra("type", 1), R.id.recyclerView);
        row(pick.findViewById(R.id.recyclerView), 1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("D2", picked.getStringExtra("doorModelId"));
        assertEquals("精品开间", picked.getStringExtra("name"));
    }
}
