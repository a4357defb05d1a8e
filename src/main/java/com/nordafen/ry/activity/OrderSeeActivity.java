/*
 * Collects the details for booking a house viewing and submits them. initView reads the house data
 * passed in the Intent and fills the header texts. It starts a banner whose page changes move a
 * row of indicator dots, while scrolling fades the title bar from clear to white. The time comes
 * from OrderSeeTimePopup and the house type from DoorMoreActivity, whose result updates
 * doorModelId in onActivityResult. tv_ok checks that all four inputs are non-empty before
 * submitAppointment posts them, and a success dialog leads to MySeeListActivity. onStart and
 * onStop resume and pause banner autoplay.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.ms.banner.Banner;
import com.nordafen.ry.adapter.BannerImageHolder;
import com.nordafen.ry.util.KeyboardUtils2;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.OrderSeeTimePopup;
import com.nordafen.ry.widget.OrderSeeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSeeActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_housetype)
    TextView tvHousetype;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Holds one dot per banner image, in page order, filled by addIndicators; onPageSelected
     * indexes it by page position.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private int selectedIndicatorRes = R.drawable.ic_indicator;
    private int unselectedIndicatorRes = R.drawable.ic_indicator1;
    /**
     * Holds the last selected page, so the next onPageSelected knows which dot to reset. It starts
     * at 0 to match the dot that addIndicators pre-selects.
     */
    private int currentPosition = 0;
    /**
     * Sent with the appointment and also passed to DoorMoreActivity, which lists the house types.
     */
    private String storeId;       //小区id
    /**
     * Starts as the d_id extra and is replaced by the picker result in onActivityResult;
     * submitAppointment sends whichever value is current.
     */
    private String doorModelId;       //户型id
    private String tel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_see;
    }

    /**
     * Expects a non-null list. sizeTv shows the total count and positionTv the 1-based current
     * page.
     */
    private void initBanner(List<String> images) {
        addIndicators(images);
        int imageSize = images.size();
        sizeTv.setText(String.valueOf(imageSize));
        banner.setAutoPlay(true)
                .setPages(images, new BannerImageHolder())
                .setBannerStyle(0)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with 3 images, moving from page 0 to page 4: dot (0+3)%3=0 is reset, dot
                // (3+4)%3=1 is selected and currentPosition becomes 4, so positions past the end
                // also wrap.
                positionTv.setText(String.valueOf(position + 1));
                // selectedIndicatorRes marks the shown page and unselectedIndicatorRes marks every
                // other page, as set up in addIndicators. Adding images.size() before the modulo
                // keeps the index non-negative for positions down to -size.
                indicatorViews.get((currentPosition + images.size()) % images.size()).setImageResource(unselectedIndicatorRes);
                indicatorViews.get((images.size() + position) % images.size()).setImageResource(selectedIndicatorRes);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each dot gets 2dp side margins and is added to both indicatorViews and the indicator layout,
     * which keeps the two in the same order.
     */
    private void addIndicators(List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(2.0F);
            params.rightMargin = SizeUtils.dp2px(2.0F);
            // Only page 0 starts with selectedIndicatorRes, since it is shown first.
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            indicator.addView(imageView, params);
        }
    }

    private void initScrollListener() {
        // The cast selects NestedScrollView's listener overload; an uncast lambda also fits View's
        // five-argument listener, which would make the call ambiguous.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below 70dp of scroll the bar fades in; from 70dp on it is solid white with a dark icon
        // and title. Example: where 70dp is 210px, scrollY 105 gives scale 0.5 and alpha
        // (int)(255*0.5)=127, and since 0.5 is not above 0.5 the icon and title stay white.
        int mMinHeight = SizeUtils.dp2px(70.0F);
        // At zero or less the bar is fully transparent and the icon and title are white.
        if (scrollY <= 0) {   //设置标题的背景颜色
            titleRl.setBackgroundResource(R.color.translate);
            backIv.setImageResource(R.drawable.ic_back_white);
            titleTv.setTextColor(ResUtils.getColor(R.color.white));
        } else if (scrollY > 0 && scrollY < mMinHeight) { //滑动过程中渐变
            float scale = (float) scrollY / mMinHeight;
            titleRl.setBackgroundColor(getAlphaColor(Color.WHITE, scale));

        } else {    //滑动到banner下面设置普通颜色
            titleRl.setBackgroundResource(R.color.white);
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));
        }
    }

    /**
     * Sends the form as shown: seeTime is tvTime's text as the popup wrote it, and doorModelId is
     * the picker's last result or the d_id extra.
     */
    private void submitAppointment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("seeName", edtName.getText().toString());
        params.put("seeTel", edtTel.getText().toString());
        params.put("seeTime", tvTime.getText().toString());
        params.put("storeId", storeId);
        params.put("doorModelId", doorModelId);
        api.request("/je/app/v1/appointmentRoom", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The answer can arrive after the screen is gone, when no dialog may be shown.
                if (isDestroyed) return;
                OrderSeeDialog dialog = new OrderSeeDialog(activity, R.drawable.ic_see_success, "您已预约成功，记得准时来看房哦！");
                dialog.show();
                dialog.setListener(() -> {
                    goToMySeeList();
                });
            }

            // finish() removes this form, so going back from the list does not return to it.
            private void goToMySeeList() {
                startActivity(new Intent(OrderSeeActivity.this, MySeeListActivity.class));
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure only shows the server's message and leaves the form filled in, so the
                // user can submit again.
                showToast(strMsg);
            }
        });
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setImmersive(this);
        // tvHousetype keeps its layout text unless d_name is non-empty, while the other labels
        // take their extras as given.
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        String price = getIntent().getStringExtra("price");
        List<String> images = getIntent().getStringArrayListExtra("banners");
        storeId = getIntent().getStringExtra("storeId");
        doorModelId = getIntent().getStringExtra("d_id");
        String doorName = getIntent().getStringExtra("d_name");
        tel = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(doorName)) {
            tvHousetype.setText(doorName);
        }
        tvName.setText(name);
        tvAddress.setText(address);
        tvPrice.setText(price);

        // The banner list must be present, because initBanner reads its size and builds one dot
        // per entry.
        initBanner(images);
        initScrollListener();
    }

    /**
     * 按比例缩放颜色的透明度，并根据透明度切换返回图标和标题颜色
     */
    public int getAlphaColor(int color, float alpha) {
        // This has a side effect: it also sets the back icon and title colour. Passing Color.WHITE
        // (opaque) gives newAlpha = 255 * alpha, truncated.
        if (alpha > 0.5) {
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));

        } else {
            backIv.setImageResource(R.drawable.ic_back_white);

            titleTv.setTextColor(ResUtils.getColor(R.color.white));

        }
        // Only the alpha channel changes. For example, alpha 0.3 on opaque white gives
        // argb((int)76.5 = 76, 255, 255, 255).
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int newAlpha = (int) (Color.alpha(color) * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    @OnClick({R.id.back_iv, R.id.iv, R.id.tv_time, R.id.iv1, R.id.tv_housetype, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            // The icon and the time text open the same popup. A chosen time replaces tvTime's text
            // and turns it darker.
            case R.id.iv:
            case R.id.tv_time:
                OrderSeeTimePopup popup = new OrderSeeTimePopup(this);
                popup.showAtLocation(tvTime, Gravity.BOTTOM, 0, 0);
                popup.setTimeSelectListener(new OrderSeeTimePopup.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        LogUtils.e("时间" + time);
                        tvTime.setText(time);
                        tvTime.setTextColor(ResUtils.getColor(R.color.black_86));
                    }
                });
                break;
            // Both the icon and the house-type text open DoorMoreActivity with request code 1; its
            // answer arrives in onActivityResult.
            case R.id.iv1:
            case R.id.tv_housetype:
                DoorMoreActivity.startForResult(activity, storeId, tel, 1);
                break;
            case R.id.tv_ok:
                // The keyboard is hidden first. Then all four values must pass
                // TextFormatter.isEmpty as non-empty, or a toast stops the submit.
                KeyboardUtils2.hideKeyboardIfShown(this);
                if (TextFormatter.isEmpty(edtName.getText().toString()) ||
                        TextFormatter.isEmpty(edtTel.getText().toString()) ||
                        TextFormatter.isEmpty(tvTime.getText().toString()) ||
                        TextFormatter.isEmpty(tvHousetype.getText().toString())) {
                    showToast("请填全信息");
                    return;
                }
                submitAppointment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked. Any non-null data replaces doorModelId and
        // the house-type label, while null data keeps the previous choice.
        if (data != null) {
            doorModelId = data.getStringExtra("doorModelId");
            String houseType = data.getStringExtra("name");
            tvHousetype.setText(houseType);
            tvHousetype.setTextColor(ResUtils.getColor(R.color.black_86));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay resumes only when the banner reports it is prepared and not already running;
        // onStop mirrors this to pause it while the screen is hidden.
        if (banner != null && banner.isPrepare()) {
            if (!banner.isStart()) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null && banner.isPrepare()) {
            if (banner.isStart()) {
                banner.stopAutoPlay();
            }
        }
    }
}
