package com.nordafen.ry.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.nordafen.ry.activity.CityPickerActivity;
import com.nordafen.ry.activity.DoorDetailActivity;
import com.nordafen.ry.activity.DoorMoreActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MyMsgActivity;
import com.nordafen.ry.activity.StoreDetailActivity;
import com.nordafen.ry.activity.StoreMoreActivity;
import com.nordafen.ry.adapter.BannerImageHolder;
import com.nordafen.ry.adapter.RoomsAdapter;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.util.AppUtils;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.UpdateManager;
import com.nordafen.ry.model.HomeList;
import com.nordafen.ry.model.HomeList.DataBean;
import com.nordafen.ry.model.HomeList.DataBean.DoorBean;
import com.nordafen.ry.model.HomeList.DataBean.NeighborsBean;
import com.nordafen.ry.model.HomeList.DataBean.PicBean;
import com.nordafen.ry.model.HomeList.DataBean.StoresBean;
import com.nordafen.ry.model.PPQBean;
import com.nordafen.ry.model.Update;
import com.nordafen.ry.model.User;
import com.nordafen.ry.widget.DwellDialog;
import com.nordafen.ry.widget.dm.Barrage;
import com.nordafen.ry.widget.dm.BarrageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public
class HomeFragment extends BaseFragment {


    @BindView(R.id.title_rl)
    RelativeLayout     titleRl;
    @BindView(R.id.tv_dm)
    ImageView          tvDm;
    @BindView(R.id.iv_msg)
    ImageView          ivMsg;
    @BindView(R.id.iv_pos)
    ImageView          ivPos;
    @BindView(R.id.tv_pos)
    TextView           tvPos;
    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.indicator)
    LinearLayout                indicator;
    @BindView(R.id.tv_msg)
    TextView                    tvMsg;
    private List<ImageView>        indicatorViews       = new ArrayList<>();
    /**
     * 扉页数据模型
     */
    private List<PicBean>          picList;
    private List<Barrage>          barrages = new ArrayList<>();
    private int                    selectedIndicatorRes   = R.drawable.ic_indicator;
    private int                    unselectedIndicatorRes = R.drawable.ic_indicator1;
    private StoreAdapter           storeAdapter;
    private RoomsAdapter           roomsAdapter;
    private NeighborAdapter        neighborAdapter;
    @BindView(R.id.ppqRl) RelativeLayout        ppqRl;
    /**
     * 轮播页码
     */
    private int                    currentPage          = 0;
    /**
     * 标题是否白色
     */
    private boolean                isTitleWhite=true;
    @BindView(R.id.scrollView)
    NestedScrollView            scrollView;
    @BindView(R.id.rcv_1)
    RecyclerView                rcv1;
    @BindView(R.id.rcv_2)
    RecyclerView                rcv2;
    @BindView(R.id.rcv_3)
    RecyclerView                rcv3;
    @BindView(R.id.edt_dm)
    EditText                    edtDm;
    @BindView(R.id.edt_rl)
    RelativeLayout              edtRl;
    @BindView(R.id.barrageView)
    BarrageView                 barrageView;
    @BindView(R.id.scrollView_ll)
    LinearLayout                scrollViewLl;
    @BindView(R.id.ppqTv) TextView                    ppqTv;

    @Override
    protected
    int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected
    void initView(View view) {
        // Order matters here. initRecyclerViews must create the adapters before loadHomeData's
        // callback fills them and before bindListeners attaches click listeners to them.
        initBarrages();

        initRecyclerViews();

        loadHomeData();

        loadUserInfo();

        requestUpgrade();

        bindListeners();
    }

    /**
     * 初始化轮播图指示器
     */
    private
    void initIndicators() {
        // indicatorViews must hold exactly one view per picture, because onPageSelected indexes it
        // by the wrapped page position. It is rebuilt on every data load.
        indicatorViews.clear();
        // The first indicator is selected again below, so the page it stands for is too.
        currentPage = 0;
        if (indicator != null) {
            indicator.removeAllViews();
        }
        for (int i = 0; i < picList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(2.0f);
            params.rightMargin = SizeUtils.dp2px(2.0f);
            if (i == 0) {
                // The first indicator starts selected, matching the banner's first page.
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            if (indicator==null)return;
            indicator.addView(imageView, params);
        }
    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 leads back to UpdateManager's install permission check.
        if (requestCode == 1002) {
            UpdateManager.checkInstallPermission(getActivity());
        }
    }

    @Override
    public
    void onDestroyView() {
        // This removes the keyboard listener registered in bindListeners. Without it the callback
        // would outlive the view and reach unbound fields.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        if (barrageView != null) {
            barrageView.destroy();
        }
        super.onDestroyView();
    }

    @BusUtils.Bus(tag = "home_weather")
    public
    void onEvent() {
        // tvPos is null once the views are unbound, so the reload happens only while the view
        // exists.
        if (tvPos != null) {
            tvPos.setText(CityConfig.city);
            showLoading();
            loadHomeData();
        }
    }

    @Override
    public
    void onStart() {
        super.onStart();
        // The count is reloaded on every start, so the dot updates after returning from the
        // message screen.
        loadUnreadCount();
    }

    public
    int blendTitleColor(int color, float ratio) {

        // The icon and text colours switch as a side effect once the title is more than half
        // opaque. isTitleWhite is not changed here, so the unread dot still uses the value left by
        // the last scroll extreme.
        if (ratio> 0.5) {
            ivMsg.setImageResource(R.drawable.ic_orange_msg);

            ivPos.setImageResource(R.drawable.ic_black_subscript);
            tvPos.setTextColor(ColorUtils.getColor(R.color.black_33));
        } else {
            ivMsg.setImageResource(R.drawable.ic_white_msg);
            ivPos.setImageResource(R.drawable.ic_white_subscript);
            tvPos.setTextColor(ColorUtils.getColor(R.color.white));
        }
        // 提取RGB分量
        int red   = Color.red(color);
        int green = Color.green(color);
        int blue  = Color.blue(color);

        // 计算新的Alpha值
        int alpha = (int) (Color.alpha(color) * ratio);

        // 将新的Alpha值设置到颜色中
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 开始轮播
     */
    private
    void loadBanners(List<PicBean> picList) {
        if (destroyed) return;
        // Indicators are built before the banner starts, so the page listener always finds a view
        // at each index.
        initIndicators();
        //设置轮播的动画效果,内含动画效果
        setupBanner(picList);
    }

    private
    void requestUpgrade() {
        HashMap<String, String> param = new HashMap<>();
        param.put("platform", "1");
        // The current version text is sent, so the server decides whether the update dialog has
        // anything to offer. A failure is ignored.
        param.put("code", AppUtils.getVersionText(1));
        httpClient.post("/je/app/v1/queryUpgrade", param, new HttpCallback<String>() {
            @Override
            public
            void onSuccess(String response) {
                Update update = GsonUtils.fromJson(response, Update.class);
                UpdateManager.showUpdateDialog(getActivity(), update);
            }

            @Override
            public
            void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 门店数据
     */
    private
    void loadHomeData() {
        HashMap<String, String> param = new HashMap<>();
        // The city sent to the server is the text shown in the title. onEvent writes the new city
        // into tvPos before calling this method.
        param.put("city", tvPos.getText().toString());
        httpClient.post("je/app/v3/appPortalData", param, new HttpCallback<String>() {
            @Override
            public
            void onFailure(int errorCode, String errorMsg) {
                if (destroyed) return;
                // Both outcomes dismiss the loading indicator that onEvent shows.
                dismissLoading();
            }

            @Override
            public
            void onSuccess(String response) {
                // Callbacks can arrive after the view is destroyed. The check stops them from
                // touching released views.
                if (destroyed) return;
                dismissLoading();
                // The raw response is kept under "appPortalData" before parsing, so the stored
                // copy always holds the last successful payload.
                SPUtils.getInstance().put("appPortalData", response);
                HomeList homeList = GsonUtils.fromJson(response, HomeList.class);
                DataBean data = homeList.getData();

                picList = data.getPic();
                loadBanners(picList);

                List<StoresBean> stores = data.getStores();
                storeAdapter.setNewData(stores);

                List<DoorBean> doors = data.getDoorModels();
                roomsAdapter.setNewData(doors);

                List<NeighborsBean> neighbors = data.getNeighbors();
                neighborAdapter.setNewData(neighbors);
            }
        });

        httpClient.post("/je/app/appPPQ", new HashMap<String, String>(), new HttpCallback<String>() {
            @Override
            public
            void onFailure(int errorCode, String errorMsg) {
                if (destroyed) return;
                // This request runs independently of the portal data request, so the block's
                // visibility does not depend on it.
                ppqTv.setVisibility(View.GONE);
                ppqRl.setVisibility(View.GONE);
            }

            @Override
            public
            void onSuccess(String response) {
                if (destroyed) return;
                PPQBean ppqBean = GsonUtils.fromJson(response, PPQBean.class);

                // The block is hidden only when the flag is exactly "0". A null or any other value
                // shows it, and a failed request hides it.
                if (ppqBean.getIsShowRypp()!=null&& "0".equals(ppqBean.getIsShowRypp())){
                    ppqTv.setVisibility(View.GONE);
                    ppqRl.setVisibility(View.GONE);
                } else {
                    ppqTv.setVisibility(View.VISIBLE);
                    ppqRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private
    void loadUserInfo() {
        if (CryptoUtils.getCurrentUser() == null) return;

        HashMap<String, String> param = new HashMap<>();
        // This is skipped when no user is stored. On success the stored user is replaced by the
        // fresh copy.
        param.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.post("/je/app/appGetUser", param, new HttpCallback<String>() {
            @Override
            public
            void onSuccess(String response) {
                if (destroyed) return;
                User user = GsonUtils.fromJson(response, User.class);
                // An answer without the user keeps the stored one, and so the login.
                if (user == null || user.getData() == null) return;
                CryptoUtils.saveCurrentUser(user);
            }

            @Override
            public
            void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private
    void loadUnreadCount() {
        if (CryptoUtils.getCurrentUser() == null) return;
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.post("/je/msg/unread", param, new HttpCallback<String>() {
            @Override
            public
            void onSuccess(String response) {
                if (destroyed) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing msgNum counts as no unread messages. A response without "data"
                    // throws, is caught, and leaves the icon as it was.
                    int msgNum = data.has("msgNum") ? data.getInt("msgNum") : 0;
                    if (msgNum == 0) {

                        // isTitleWhite picks the icon set, so the dot matches the title colour set
                        // by the last scroll to the top or past 70dp.
                        if(isTitleWhite){
                            ivMsg.setImageResource(R.drawable.ic_white_msg);
                        }else {
                            ivMsg.setImageResource(R.drawable.ic_orange_msg);
                        }

                    } else {
                        if(isTitleWhite){
                            ivMsg.setImageResource(R.drawable.ic_white_msg_dot);
                        }else {
                            ivMsg.setImageResource(R.drawable.ic_orange_msg_dot);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public
            void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private
    void setupBanner(List<PicBean> pics) {
        // The banner pages automatically every 5000 ms. Each data load installs a new page
        // listener bound to the new picture list.
        banner.setAutoPlay(true)
                .setPages(pics, new BannerImageHolder())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .setDelayTime(5000)
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public
            void onPageScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {

            }

            @Override
            public
            void onPageSelected(int position) {
                int count = pics.size();
                // 将当前选中页的指示器设置为未选中状态
                indicatorViews.get((currentPage + count) % count).setImageResource(unselectedIndicatorRes);
                // 将新的选中页的指示器设置为选中状态
                indicatorViews.get((position + count) % count).setImageResource(selectedIndicatorRes);
                // The raw position is stored, and the next call wraps it again before clearing
                // that indicator.
                currentPage = position;
            }

            @Override
            public
            void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 绑定各种监听以及事件处理
     */
    private
    void bindListeners() {
        //item
        storeAdapter.setOnItemClickListener((BaseQuickAdapter adapter,View view,int position) -> {
           // Clicks are passed to named methods that read the tapped item from the adapter's
           // current data.
           onStoreClick(adapter, view, position);
        });

        roomsAdapter.setOnItemClickListener((BaseQuickAdapter adapter,View view,int position) -> {
            onDoorClick(adapter, view, position);
        });

        // 滚动监听

            scrollView.setOnScrollChangeListener((NestedScrollView v,
                                                                                            int scrollX,
                                                                                            int scrollY,
                                                                                            int oldScrollX,
                                                                                            int oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });

 KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            onKeyboardVisibilityChanged(height);
        });
    }


    private
    void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv1.setLayoutManager(layoutManager);

        storeAdapter = new StoreAdapter();
        rcv1.setAdapter(storeAdapter);


        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcv2.setLayoutManager(staggeredGridLayoutManager);
        roomsAdapter = new RoomsAdapter();
        rcv2.setAdapter(roomsAdapter);

        LinearLayoutManager lm2 = new LinearLayoutManager(context);

        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv3.setLayoutManager(lm2);
        neighborAdapter = new NeighborAdapter();
        rcv3.setAdapter(neighborAdapter);
    }

    /**
     * 门店列表
     */
    private
    class StoreAdapter extends BaseQuickAdapter<StoresBean, BaseViewHolder> {

        public
        StoreAdapter() {
            super(R.layout.item_home_store);
        }

        @Override
        protected
        void convert(BaseViewHolder helper, StoresBean item) {
            ImageView imageView = helper.getView(R.id.iv);
            // The picture field is a path appended to the image host, not a full URL.
            Glide.with(mContext).load("https://images.example/" + item.getPic())
                 .apply(new RequestOptions().placeholder(R.drawable.ic_home_placeholder))
                 .into(imageView);
            helper.setText(R.id.address_tv, item.getStoreName());

            helper.setText(R.id.price_tv, TextFormatter.formatNumber(item.getPrice()));

        }
    }

    /**
     * 邻居列表
     */
    private
    class NeighborAdapter
            extends BaseQuickAdapter<NeighborsBean, BaseViewHolder> {

        public
        NeighborAdapter() {
            super(R.layout.item_home_neighbor);
        }

        @Override
        protected
        void convert(BaseViewHolder helper, NeighborsBean item) {
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            // Two cards fit across the screen after 40dp of margins. For example, a 1080px screen
            // at density 3 gives (1080 - 120) / 2 = 480px.
            float itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 2f;
            params.width = (int) itemWidth;
            helper.itemView.setLayoutParams(params);
            String sex=item.getSex();
            // The sex field must be a numeric string. "0" gives 先生 and the manager head image; any
            // other number gives 女士 and the girl head image.
            int sexInt = Integer.parseInt(sex);
            String title="先生";
            if (sexInt==0){
                title="先生";
            }else {
                title= "女士";
            }
            // The name must have at least one character, because only its first character is shown
            // before the title.
            helper.setText(R.id.tv_name, item.getName().substring(0,1)+title);
            helper.setText(R.id.tv_price, item.getPrice());
            ImageView imageView = helper.getView(R.id.iv);

            Glide.with(mContext)
                    .load("https://images.example/" + item.getPic())
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);


            ImageView ivHead = helper.getView(R.id.iv_head);
            Drawable headres;
            if (sexInt==0){
                headres=ResUtils.getDrawable(R.drawable.iv_head_manager);
            }else {
                headres= ResUtils.getDrawable(R.drawable.iv_head_girl);
            }
            Glide.with(mContext)
                    .load(headres)
                    .apply(new RequestOptions().centerCrop())
                    .into(ivHead);
        }
    }

    /**
     * 门店点击
     */
    private
    void onStoreClick( BaseQuickAdapter adapter,View view, int position) {
        // The position indexes the adapter's current list, so it must match the data set by the
        // last load.
        StoresBean item = (StoresBean) adapter.getData().get(position);
        StoreDetailActivity.launch(context, item.getStoreId());
    }
    /**
     * 房型点击
     */
    private
    void onDoorClick( BaseQuickAdapter adapter, View view,int position) {
        DoorBean item = (DoorBean) adapter.getData().get(position);
        DoorDetailActivity.launch(context, item.getDoorModelId());
    }

    /**
     * 滚动处理
     */
    private
    void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title fades over the first 70dp of scrolling. At 0 or less it is fully transparent
        // with white icons; at 70dp or more it is solid white with dark icons.
        int height=SizeUtils.dp2px(70);
        if (scrollY <= 0) {


            isTitleWhite=true;
            titleRl.setBackgroundResource(R.color.translate);
            ivMsg.setImageResource(R.drawable.ic_white_msg);
            ivPos.setImageResource(R.drawable.ic_white_subscript);
            tvPos.setTextColor(ColorUtils.getColor(R.color.white));
        } else if (scrollY < height) {

            // At 35dp of scroll the ratio is 0.5, which gives alpha 127. The icons stay white
            // because the switch needs a ratio strictly above 0.5.
            float ratio=((float) scrollY) / height;
            titleRl.setBackgroundColor(blendTitleColor(0xFFFFFFFF,ratio));
        } else {
            isTitleWhite=false;
            titleRl.setBackgroundResource(R.color.white);
            ivMsg.setImageResource(R.drawable.ic_orange_msg);
            ivPos.setImageResource(R.drawable.ic_black_subscript);
            tvPos.setTextColor(ColorUtils.getColor(R.color.black_33));
        }
    }

    /**
     * 键盘事件
     */
    private
    void onKeyboardVisibilityChanged(int height) {
        // A keyboard height of 0 means the keyboard is hidden. The input row is visible only while
        // the keyboard is up.
        if (height == 0) {
            edtRl.setVisibility(View.GONE);
                      } else {
            edtRl.setVisibility(View.VISIBLE);
                        }
    }

    @OnClick({R.id.door_more_tv,R.id.store_more_tv, R.id.tv_dm, R.id.iv_msg, R.id.pos_ll,R.id.home_rl,R.id.home_tab2_iv,R.id.home_tab1_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_rl:
                BusUtils.post("main_house");
                break;
            case R.id.door_more_tv:
                DoorMoreActivity.start(context);
                break;
            case R.id.home_tab1_iv:
                showToast("活动已结束,敬请期待新活动发布");
                break;

            case R.id.home_tab2_iv:
                DwellDialog dialog = new DwellDialog(context);
                dialog.show();
                dialog.setListener(() -> {
                    dialog.dismiss();
                });

                break;

            case R.id.store_more_tv:
                StoreMoreActivity.start(context);
                break;
            case R.id.tv_dm: {
                // The input row being visible means the keyboard is open. That state decides
                // whether this button sends a message or opens input.
                if (edtRl.getVisibility() == View.VISIBLE) {
                    // Blank or whitespace-only input is not posted, but the keyboard is still
                    // closed.
                    if(!TextUtils.isEmpty(edtDm.getText().toString().trim())){
                        barrageView.addBarrage(new Barrage(edtDm.getText().toString().trim(), R.color.white,  0xFFFF0000));
                        edtDm.setText("");
                    }
                    KeyboardUtils.hideSoftInput(getActivity());

                } else {
                    // 使用 NestedScrollView 的 scrollTo 方法滚动到底部

                    scrollView.scrollTo(0, scrollViewLl.getMeasuredHeight() - scrollView.getHeight());
                    KeyboardUtils.showSoftInput(edtDm);
                }
            }
            break;

            case R.id.iv_msg:
                // Without a stored user, the message icon opens login instead.
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                } else {
                    MyMsgActivity.start(context);
                }
                break;
            case R.id.pos_ll: {
                String city = tvPos.getText().toString();
                // The picker receives the city currently shown, so it can start from it.
                CityPickerActivity.start(context, city);
            }
            break;
        }
    }

    /**
     * 弹幕初始化
     */
    private
    void initBarrages() {
        // The list is cleared first, so running initView again does not duplicate the preset
        // messages.
        barrages.clear();
        barrages.add(new Barrage("超赞的入住体验，首先地点一流，下楼就是商圈"));
        barrages.add(new Barrage("床舒服，非常干净"));
        barrages.add(new Barrage("服务和性价比很高的一家长租公寓了"));
        barrages.add(new Barrage("前台小姐姐服务态度非常热情，做事周到又细致，给小姐姐点赞！"));
        barrages.add(new Barrage("很赞~会推荐给朋友！"));
        barrages.add(new Barrage("价格很划算！管家很贴心！推荐！！"));
        barrages.add(new Barrage("房间整体来讲卫生整洁，住起来很舒服"));

        barrageView.setBarrages(barrages);
    }
}
