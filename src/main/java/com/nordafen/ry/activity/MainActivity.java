/*
 * Hosts a four-tab bottom bar that swaps fragments inside main_content_layout. initView adds the
 * home fragment and records it as currentFragment. Later taps, or the "main_house" bus event,
 * create the other fragments on first use, and switchFragment then hides the current one and adds
 * or shows the target. After each switch, resetTabStyles clears every tab and selectTab highlights
 * one, so a single tab stays highlighted. A second back press within two seconds closes all
 * activities.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.UpdateManager;
import com.nordafen.ry.fragment.FamilyFragment;
import com.nordafen.ry.fragment.FindFragment;
import com.nordafen.ry.fragment.HomeFragment;
import com.nordafen.ry.fragment.MeFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_tab_one)
    ImageView ivTabOne;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;

    @BindView(R.id.iv_tab_two)
    ImageView ivTabTwo;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;

    @BindView(R.id.iv_tab_three)
    ImageView ivTabThree;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;

    @BindView(R.id.iv_tab_four)
    ImageView ivTabFour;
    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;
    @BindView(R.id.main_bottom_ll)
    LinearLayout mainBottomLl;

    /**
     * Each tab fragment is created lazily on its first selection and kept afterwards, so returning
     * to a tab reuses the same instance rather than a new one.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private FamilyFragment familyFragment;
    private MeFragment meFragment;
    /**
     * Fragment now visible; switchFragment hides it, and returns early when asked to switch to it.
     */
    private Fragment currentFragment;

    /**
     * Time in milliseconds of the last back press that showed the toast; 0 means none yet, so the
     * first press always toasts.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        homeFragment = new HomeFragment();
        // Recorded before any tab switch, because switchFragment hides currentFragment and would
        // have nothing to hide otherwise.
        currentFragment = homeFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only home is added here; the other tabs are added to the same container on their first
        // selection.
        transaction.add(R.id.main_content_layout, homeFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 re-runs UpdateManager's install-permission check when that screen
        // returns, whatever the result code.
        if (requestCode == 1002) {
            UpdateManager.checkInstallPermission(this);
        }
    }

    /**
     * 双击退出应用程序
     */
    @Override
    public void onBackPressed() {
        // Worked example: with last at 0, a press at 10000 ms gives 10000 > 2000, so it toasts and
        // stores 10000; a press at 11500 gives 1500 and exits, while one at 12001 gives 2001 and
        // toasts again. A gap of exactly 2000 exits.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Closes every activity that ActivityUtils tracks, not only this one.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    /**
     * Bus handler for tag "main_house": selects the third tab exactly as tapping ll_tab_three
     * does.
     */
    @BusUtils.Bus(tag = "main_house")
    public void onEvent() {
        if (familyFragment == null) {
            familyFragment = new FamilyFragment();
        }
        switchFragment(familyFragment);
        resetTabStyles();
        selectTab(2);
    }

    /**
     * Puts all four tabs back to their plain icon and non-bold label; selectTab then highlights
     * one, so the two must run in this order.
     */
    private void resetTabStyles() {
        ivTabOne.setImageResource(R.drawable.ic_home_tab);
        ivTabTwo.setImageResource(R.drawable.ic_house_tab);
        ivTabThree.setImageResource(R.drawable.ic_family_tab);
        ivTabFour.setImageResource(R.drawable.ic_me_tab);
        tvTabOne.getPaint().setFakeBoldText(false);
        tvTabTwo.getPaint().setFakeBoldText(false);
        tvTabThree.getPaint().setFakeBoldText(false);
        tvTabFour.getPaint().setFakeBoldText(false);
    }

    @OnClick({R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four})
    public void onViewClicked(View view) {
        // Each case lazily creates its fragment, switches to it, then restyles the bar with tab
        // index 0 to 3, following the order ll_tab_one to ll_tab_four.
        switch (view.getId()) {
            case R.id.ll_tab_one:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                switchFragment(homeFragment);
                resetTabStyles();
                selectTab(0);
                break;
            case R.id.ll_tab_two:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                switchFragment(findFragment);
                resetTabStyles();
                selectTab(1);
                break;
            case R.id.ll_tab_three:
                if (familyFragment == null) {
                    familyFragment = new FamilyFragment();
                }
                switchFragment(familyFragment);
                resetTabStyles();
                selectTab(2);
                break;
            case R.id.ll_tab_four:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }

                switchFragment(meFragment);
                resetTabStyles();
                selectTab(3);
                break;
        }
    }

    private void switchFragment(Fragment target) {
        // Reselecting the shown tab does nothing, which also avoids hiding the fragment that is
        // about to be shown.
        if (currentFragment == target) {
            return;
        }
        // isAdded decides between adding a fragment for the first time and showing one that was
        // hidden earlier.
        if (!target.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.add(R.id.main_content_layout, target);
            // commitAllowingStateLoss lets the switch go through even after the activity state is
            // saved, at the cost of the change possibly not being restored.
            transaction.commitAllowingStateLoss();
        } else {
            // 隐藏当前的fragment，显示下一个
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.show(target);
            transaction.commitAllowingStateLoss();
            // Called directly after show so a re-shown fragment runs its onStart logic again,
            // since hiding and showing alone leave its lifecycle state unchanged.
            target.onStart();
        }
        // Updated after the transaction is queued, so the next switch hides this target.
        currentFragment = target;
    }

    /**
     * An index outside 0 to 3 matches no case and leaves every tab plain.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                ivTabOne.setImageResource(R.drawable.ic_home_tab_pre);
                tvTabOne.getPaint().setFakeBoldText(true);
                break;
            case 1:
                ivTabTwo.setImageResource(R.drawable.ic_house_tab_pre);
                tvTabTwo.getPaint().setFakeBoldText(true);
                break;
            case 2:
                ivTabThree.setImageResource(R.drawable.ic_family_tab_pre);
                tvTabThree.getPaint().setFakeBoldText(true);
                break;
            case 3:
                ivTabFour.setImageResource(R.drawable.ic_me_tab_pre);
                tvTabFour.getPaint().setFakeBoldText(true);
                break;
        }
    }

}
