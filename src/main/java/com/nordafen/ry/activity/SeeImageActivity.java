/*
 * Opens a full-screen pager over the image strings handed in through the "images" extra, with one
 * SeeImageFragment per page, keeps a "position/total" counter in step with the pager, and saves
 * the image on the current page when right_tv is tapped. initView must run before showPosition or
 * saveImage, since both read the images list it fills. An absent extra becomes an empty list,
 * which leaves the pager with no pages, the counter blank and saving a no-op.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.fragment.SeeImageFragment;
import com.nordafen.ry.util.BitmapSaver;
import com.nordafen.ry.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images passed in "images" (urls or local paths), shows "n/size" under them,
 * and saves the shown one through right_tv.
 */
public class SeeImageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_tv)
    TextView mSave;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.position)
    TextView mPosition;

    private List<String> images;

    public static void start(Context context, List<String> images) {
        Intent intent = new Intent(context, SeeImageActivity.class);
        // The list is copied into a new ArrayList because putStringArrayListExtra accepts only
        // that type, so the caller's own list is never put into the Intent.
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        context.startActivity(intent);
    }

    public static void launch(Context context, List<String> images) {
        start(context, images);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_image;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("查看图片");
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        // FragmentStatePagerAdapter builds one fragment per image as pages are needed, and with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return SeeImageFragment.newInstance(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // Setting the adapter does not report a page selection for the first page, so the counter
        // is set here by hand; with three images it reads "1/3".
        showPosition(0);
    }

    private void showPosition(int position) {
        // position is zero-based, so page index 2 of 5 shows "3/5"; an empty list shows nothing
        // instead of "1/0".
        mPosition.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    /**
     * Loads the shown image as a bitmap and writes it to the app's folder.
     */
    private void saveImage() {
        if (images.isEmpty()) {
            return;
        }
        // Glide decodes the url or path of the page now shown into a Bitmap; the result arrives
        // later in one of the callbacks below, not within this method.
        Glide.with(this).asBitmap().load(images.get(mViewPager.getCurrentItem())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // BitmapSaver's result decides the toast: a non-null file reports its absolute
                // path, and null reports 保存失败.
                File file = BitmapSaver.saveBitmap(StoragePaths.getDir(), resource, activity);
                showToast(file != null ? "图片已保存至" + file.getAbsolutePath() : "保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showToast("保存失败");
            }

            // Nothing keeps the bitmap after it has been written, so there is nothing to release
            // when Glide clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                saveImage();
                break;
        }
    }
}
