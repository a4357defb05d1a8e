package com.nordafen.ry.service;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.crtamg.www.rongyu.R;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordafen.ry.AppTestBase;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Tapping the tabs of the service screens, and the pictures their forms pick. */
abstract class ScreenTestBase extends AppTestBase {

    static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /** A square PNG of side size in the app's cache: the kind of file the picker hands back. */
    static String image(String name, int size) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try {
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    /** The PictureSelector stand-in's pick: the files, compressed as asked, go to the screen's listener. */
    static void pick(String... paths) {
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        idle();
    }

    /** Taps tab i of the screen's tabs and gives the texts of the page it shows, once the server has answered. */
    static String tab(Activity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
        settle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
    }
}
