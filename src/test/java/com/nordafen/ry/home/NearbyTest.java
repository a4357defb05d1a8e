/*
 * Drives NearbyActivity under Robolectric, opened with a store name and coordinates as extras, and
 * checks its five place-kind tabs and its navigation chooser. Each tab's map state is read by
 * reflection from private fields of the map object, so the assertions depend on those field names.
 * The navigation test first runs both chooser options with no map app installed. It then registers
 * the Baidu Maps package in the shadow package manager and checks the URI that the first option
 * starts.
 */
package com.nordafen.ry.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.NearbyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.com.crtamg.www.rongyu.R;

/** Nearby: five tabs, each searching the POI stand-in for its kind of place; navigation apps. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends AppTestBase {

    /**
     * Latitude and longitude go in as double extras. The name extra is the one that the Baidu URI
     * later carries, encoded, as its title.
     */
    private static NearbyActivity open(double latitude, double longitude) {
        return open(NearbyActivity.class, intent(NearbyActivity.class, "name", "融寓·南山科技园店")
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    @Test
    public void eachTabMarksTheNearestPlaceOfItsKind() {
        // These are the coordinates that the expected navigation URI echoes back; 113.9530 appears
        // there as 113.953 because Java prints the double without trailing zeros.
        NearbyActivity nearby = open(22.5405, 113.9530);
        // The fragment manager must hold exactly the five tab fragments, in the same order as the
        // latitudes array below, so that index i pairs with latitudes[i].
        List<Fragment> tabs = nearby.getSupportFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        // 地铁, 公交, 便利店, 商场, 医院 around the store, within 5 km (not 宝安区人民医院, 9 km off)
        double[] latitudes = {22.5441, 22.5392, 22.5405, 22.5348, 22.5261};
        for (int i = 0; i < 5; i++) {
            // getView must already be non-null for every tab, including tabs not on screen, or
            // this line throws.
            Object map = ((TextureMapView) tabs.get(i).getView().findViewById(R.id.mMapView)).getMap();
            assertEquals(2, ReflectionHelpers.<List<?>>getField(map, "infoWindows").size()); // the store and the place
            // There is one overlay per tab, so only the single nearest place of the tab's kind
            // gets a marker, not every result.
            assertEquals(1, ReflectionHelpers.<List<?>>getField(map, "overlays").size());
            // The map must be centred on the found place to within 1e-9; for example, the third
            // tab expects 22.5405, the store's own latitude.
            assertEquals(latitudes[i], ReflectionHelpers.<MapStatus>getField(map, "mapStatus").target.latitude, 1e-9);
        }
    }

    @Test
    public void placesWithNothingAroundSayNoneFound() {
        // At 0,0 nothing of any kind lies in range, so the screen must show its no-results toast.
        open(0, 0);
        assertEquals("未找到结果", lastToast());
    }

    @Test
    public void navigationOffersBaiduOrAmapAndSaysWhenNotInstalled() {
        NearbyActivity nearby = open(22.5405, 113.9530);
        // The two arrays are paired by index: option i on the chooser gives toast i when its app
        // is absent. The view ids tv_camera and tv_select are simply the dialog's first and second
        // options.
        String[] missing = {"没有安装百度地图", "没有安装高德地图"};
        int[] choices = {R.id.tv_camera, R.id.tv_select};
        for (int i = 0; i < 2; i++) {
            // Each click on right_tv shows a new chooser, which is why the latest dialog is
            // fetched again on every pass.
            click(nearby, R.id.right_tv);
            click(ShadowDialog.getLatestDialog().findViewById(choices[i]));
            assertEquals(missing[i], lastToast());
        }
        // Installing a package under this name is what turns the first option from a toast into an
        // activity start.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(nearby.getPackageManager()).installPackage(baidu);
        click(nearby, R.id.right_tv);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_camera).performClick();
        // The started intent's data carries latitude,longitude, the URI-encoded store name and
        // fixed traffic and src parameters.
        Intent open = shadowOf(nearby).getNextStartedActivity();
        assertEquals("baidumap://map/marker?location=22.5405,113.953&title=" + Uri.encode("融寓·南山科技园店") + "&traffic=on&src=andr.baidu.openAPIdemo",
                open.getDataString());
    }
}
