/*
 * Robolectric tests of the home tab inside MainActivity. They check portal data for the chosen
 * city, the PPQ block switched by a server setting, the unread dot, the upgrade dialog and
 * download, sending a barrage line, and picking a city. openMain stores the opened activity in the
 * main field and waits for the first list to fill, and count reads list sizes from that field, so
 * every test opens main before counting. The installed version is set through Robolectric's
 * package info before main opens, so the upgrade check sees it.
 */
package com.nordafen.ry.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.CityPickerActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.model.User;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;

/** The home tab inside MainActivity: portal data, PPQ block, unread dot, upgrade, barrage, city. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestBase {

    /**
     * Set by openMain and read by count, so count needs openMain to have run first.
     */
    private MainActivity main;

    private MainActivity openMain() {
        main = open(MainActivity.class);
        // Rows in the first list are taken as the sign that the portal data has loaded.
        await(() -> count(R.id.rcv_1) > 0);
        return main;
    }

    private int count(int list) {
        RecyclerView rv = main.findViewById(list);
        // Zero while the list is missing or has no adapter, so await can poll it before the page
        // is built.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Sets the version of the installed app, as the upgrade check reads it. */
    private static void installedVersion(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the version name straight into Robolectric's package info for the app's own
        // package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    @Test
    public void homeShowsTheCitysPortalAndRefreshesTheUserAndTheUnreadDot() {
        User stale = signIn();
        // The stored user gets a false phone, so the later wait for the real phone proves the user
        // was fetched again and saved.
        stale.getData().setTel("stale");
        CryptoUtils.saveCurrentUser(stale);
        openMain();
        await(() -> count(R.id.rcv_3) > 0);
        String shown = texts(main);
        assertTrue(shown, shown.contains("融寓·南山科技园店") && shown.contains("融寓·福田中心店"));
        // No store of another city may appear.
        assertFalse(shown, shown.contains("天河"));
        // The price on the line right after the name ties that price to that store.
        assertTrue(shown, shown.contains("融寓·南山科技园店\n2800\n"));
        assertEquals(3, count(R.id.rcv_2));
        assertEquals(2, count(R.id.rcv_3));
        assertTrue(shown, shown.contains("李先生") && shown.contains("王女士"));
        // The portal data must also be kept in preferences under "appPortalData".
        assertTrue(SPUtils.getInstance().getString("appPortalData").contains("融寓·南山科技园店"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ppqRl).getVisibility());
        await(() -> PHONE.equals(CryptoUtils.getCurrentUser().getData().getTel()));
        View msg = main.findViewById(R.id.iv_msg);
        // The message icon must switch to its dotted drawable.
        await(() -> icon(msg) == R.drawable.ic_white_msg_dot);
    }

    @Test
    public void ppqBlockHidesWhenTheServerSaysZero() {
        // The server's settings object is reached by reflection through its db field, so the
        // switch can be set to "0" before the home tab asks for it.
        JsonObject settings = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "db"), "settings");
        settings.addProperty("isShowRypp", "0");
        openMain();
        await(() -> main.findViewById(R.id.ppqRl).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.ppqTv).getVisibility());
    }

    @Test
    public void upgradeCheckOffersNothingOptionalOrForcedByVersion() {
        // Three installed versions give three outcomes: 1.1.0 no dialog, 1.0 a cancelable dialog
        // with its close button shown, 0.8 a dialog that can't be cancelled and has no close
        // button.
        installedVersion("1.1.0");
        openMain();
        assertNull(ShadowDialog.getLatestDialog());

        installedVersion("1.0");
        openMain();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.findViewById(R.id.iv_close).getVisibility());
        optional.dismiss();

        installedVersion("0.8");
        openMain();
        // Waits for a dialog other than the dismissed one, since that one stays the latest until a
        // new dialog is created.
        await(() -> ShadowDialog.getLatestDialog() != optional);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void updateDownloadsWithProgressThenHandsTheFileToTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage write and package-install rights are granted up front, so the download and
        // installer steps run without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        openMain();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        await(() -> !dialog.isShowing());
        // Once the dialog closes, the progress bar must stand at 100.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressbar)).getProgress());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is passed through the app's provider authority, and the file under the external
        // cache's download folder must be non-empty.
        assertEquals("cn.com.crtamg.www.rongyu.provider", install.getData().getAuthority());
        File apk = new File(main.getExternalCacheDir(), "download/rongyu-1.1.0.apk");
        assertTrue(install.getData().getPath().endsWith("rongyu-1.1.0.apk") && apk.length() > 0);
    }

    @Test
    public void barrageLineSentRunsInTheBarrageView() {
        openMain();
        main.findViewById(R.id.edt_rl).setVisibility(View.VISIBLE); // the keyboard is up
        ((EditText) main.findViewById(R.id.edt_dm)).setText("  房间很干净  ");
        // The sent line must be trimmed and the input cleared; 100 ms of looper time lets the
        // barrage view show it.
        main.findViewById(R.id.tv_dm).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(main).contains("房间很干净\n"));
        assertEquals("", ((EditText) main.findViewById(R.id.edt_dm)).getText().toString());
    }

    @Test
    public void pickedCityIsStoredAndReloadsHomeAndFind() {
        openMain();
        // The find tab is opened first, so the city change must also reload a tab that has already
        // been shown.
        click(main, R.id.ll_tab_two);
        await(() -> texts(main).contains("距离"));
        click(main, R.id.ll_tab_one);
        click(main, R.id.pos_ll);
        CityPickerActivity picker = openNext(main, CityPickerActivity.class);
        RecyclerView cities = picker.findViewById(R.id.recyclerView);
        await(() -> cities.getAdapter().getItemCount() == 3);
        // Position 1 of the three cities is picked; the test reads the static CityConfig.city
        // right after the click.
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("广州市", CityConfig.city);
        assertTrue(picker.isFinishing());
        // Home reloads for the new city: its store appears and the old city's store disappears.
        await(() -> texts(main).contains("融寓·天河体育中心店") && !texts(main).contains("融寓·南山科技园店"));
        click(main, R.id.ll_tab_two);
        // The find tab must also show the new city and its store, and nothing of the old city.
        settle();
        String find = texts(main);
        assertTrue(find, find.contains("广州") && find.contains("融寓·天河体育中心店") && !find.contains("南山"));
    }
}
