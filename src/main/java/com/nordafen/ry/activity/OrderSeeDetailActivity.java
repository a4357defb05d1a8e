/*
 * Shows the details of one viewing appointment, identified by the "seeId" extra, and lets the user
 * call the store. initView reads the id, posts it with the current user's id to the appointment
 * endpoint, and showDetail fills the text views and a one-image banner from the parsed response.
 * Scroll events on the NestedScrollView drive the title bar's background alpha and the colour of
 * its back icon and title. The store phone number is kept in a field that stays null until a
 * response arrives. The call button reads that field through a confirmation dialog and a
 * CALL_PHONE permission request.
 */
package com.nordafen.ry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.ms.banner.Banner;
import com.nordafen.ry.adapter.BannerImageHolder;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.OrderSeeDetail;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSeeDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_see_name)
    TextView tvSeeName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.size_tv)
    TextView sizeTv;

    @BindView(R.id.position_tv)
    TextView positionTv;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tv_housetype)
    TextView tvHousetype;
    /**
     * Read from the intent in initView; it is null when the activity was started without the
     * extra, because getStringExtra returns null for a missing key.
     */
    private String seeId;
    /**
     * Filled by showDetail from the store telephone and read by the tv_ok handler and the
     * permission callback.
     */
    private String phone;

    /**
     * Starts this screen only when ClickGuard.canClick() returns true; otherwise the call does
     * nothing and the caller is not told.
     */
    public static void start(Context context, String seeId){
        if(ClickGuard.canClick()) {
            Intent intent = new Intent(context, OrderSeeDetailActivity.class);
            intent.putExtra("seeId", seeId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersee_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setImmersive(this);
        // Must be read before loadDetail, because the request parameters include it.
        seeId=getIntent().getStringExtra("seeId");
        loadDetail();
        // The request is asynchronous, so the scroll listener is attached before any response can
        // arrive.
        initScrollListener();
    }


    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("seeId", seeId);
        api.post("/je/app/v1/appointmentInfo", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The callback can arrive after the screen has closed; the isDestroyed flag from
                // the base class stops it from touching views that are gone.
                if(!isDestroyed) {
                    OrderSeeDetail orderSeeDetail = GsonUtils.fromJson(json, OrderSeeDetail.class);
                    OrderSeeDetail.DataBean detail = orderSeeDetail.getData();
                    showDetail(detail);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server's message, so the fields stay empty and phone
                // stays null.
                showToast(msg);
            }
        });
    }


    /**
     * Holds the banner page URLs. indicatorViews holds one dot per URL in the same order, and
     * currentPosition is the last page reported by onPageSelected.
     */
    private List<String> imageUrls;
    private List<ImageView> indicatorViews = new ArrayList<>();
    private int selectedIndicatorRes = R.drawable.ic_indicator;
    private int unselectedIndicatorRes = R.drawable.ic_indicator1;
    private int currentPosition = 0;
    private void initBanner(final List<String> imageUrls) {

        // Dots are created before the banner starts, so indicatorViews has an entry for every page
        // before any page-change callback fires.
        addIndicators(imageUrls);
        int size = imageUrls.size();
        // sizeTv shows the page count and positionTv the 1-based current page, forming a "position
        // / size" pair.
        sizeTv.setText(String.valueOf(size));
        banner.setAutoPlay(true)
                .setPages(imageUrls, new BannerImageHolder())
                .setBannerStyle(0)
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionTv.setText(String.valueOf(position + 1));
                // The modulo maps any non-negative page number to a dot index. For example, with 3
                // images, position 4 gives (3+4)%3 = 1. The old dot is cleared before the new one
                // is set, so re-selecting the same page leaves its dot selected.
                indicatorViews.get(((imageUrls.size()+currentPosition) % imageUrls.size())).setImageResource(unselectedIndicatorRes);
                indicatorViews.get(((position+imageUrls.size()) % imageUrls.size())).setImageResource(selectedIndicatorRes);
                // Remembered so the next selection knows which dot to clear.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addIndicators(List<String> imageUrls) {
        // One dot per URL. Dot 0 starts selected to match currentPosition = 0.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // The 2dp margin on each side puts 4dp between neighbouring dots.
            params.leftMargin = SizeUtils.dp2px(2);
            params.rightMargin = SizeUtils.dp2px(2);

            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            // indicatorViews and the indicator layout's children are added in the same order, so
            // list index i is the dot for page i.
            indicator.addView(imageView, params);
        }
    }

    private void initScrollListener() {
        // NestedScrollView also inherits View's setOnScrollChangeListener, so the cast picks the
        // NestedScrollView listener type for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    // Fades the title bar from transparent to white while scrolling through the first 70dp
    private void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldLeft, int oldTop) {

        // Converted to pixels on every scroll event. At a density of 3, the fade range is 210px.
        final int maxScrollHeight = SizeUtils.dp2px(70);

        // At or above the top, the bar is transparent, with a white icon and title over the
        // banner.
        if (t <= 0) {
            titleRl.setBackgroundResource(R.color.translate);
            backIv.setImageResource(R.drawable.ic_back_white);
            titleTv.setTextColor(ResUtils.getColor(R.color.white));
        } else if (t > 0 && t < maxScrollHeight) {
            // Progress through the fade range from 0 to 1. For example, t = 105 with a 210px range
            // gives 0.5.
            float scale = (float) t / maxScrollHeight;
            titleRl.setBackgroundColor(computeTitleColor(Color.WHITE, scale));
        } else {
            // Past the range the bar is solid white, so the icon and title switch to dark.
            titleRl.setBackgroundResource(R.color.white);
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));
        }
    }

    private void showDetail(OrderSeeDetail.DataBean detail) {
        // The banner gets a single page, the door-mode image, so it also gets a single dot.
        imageUrls=new ArrayList<>();
        imageUrls.add(detail.getDoorModeUrl());
        initBanner(imageUrls);
        // The store name and room name are joined with no separator.
        tvName.setText(detail.getStoreName()+detail.getRoomName());
        tvAddress.setText(detail.getStoreAddress());
        tvPrice.setText(detail.getPrice());
        tvSeeName.setText(detail.getSeeName());
        tvTel.setText(detail.getSeeTel());
        tvTime.setText(detail.getSeeTime());
        tvHousetype.setText(detail.getDoorModelName());
        // Set last. From here the call button has a number to use.
        phone=detail.getStoreTel();
    }

    /**
     * Keeps the colour's RGB and scales its alpha by the fraction. With WHITE at 0.5, alpha
     * becomes (int)(255 * 0.5) = 127, giving a half-transparent white. It also switches the back
     * icon and title to dark once the fraction passes 0.5, so text stays readable as the bar turns
     * white.
     */
    public int computeTitleColor(int color, float fraction) {
        if(fraction>0.5){
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));
        }else {
            backIv.setImageResource(R.drawable.ic_back_white);
            titleTv.setTextColor(ResUtils.getColor(R.color.white));
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @OnClick({R.id.back_iv, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // Until the detail has loaded there is no number to call, and the tap does nothing.
                if (phone == null) {
                    break;
                }
                final TelephoneDialog dialog = new TelephoneDialog(this);
                dialog.show();
                dialog.setTelText(phone);
                dialog.setListener(new TelephoneDialog.OnCallListener() {
                    @Override
                    public void onCall() {
                        // Permission is requested only after the user confirms in the dialog.
                        EasyPermission request = EasyPermission.build();
                        request.mPerms(Manifest.permission.CALL_PHONE);
                        request.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo("安家需要电话权限","安家需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));
                        request.mResult(new EasyPermissionResult(){
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer, which is why CALL_PHONE must be granted first. phone is
                                // read when access is granted.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> deniedList) {
                                super.onPermissionsDismiss(requestCode, deniedList);
                                // On denial no call is made, and only a toast asks for the
                                // permission.
                                showToast("请授予权限，才能拨打电话");
                            }
                        });
                        // Starts the request. The outcome arrives through the mResult callback set
                        // above.
                        request.requestPermission();
                    }
                });
                break;
        }
    }
}
