/*
 * Shows a list of cities fetched from the server, alongside the city passed in through start.
 * initView sets the current-city label, attaches a CityListAdapter to the RecyclerView and calls
 * loadCities, whose reply replaces the adapter's data. Tapping an item writes its name into the
 * static CityConfig.city, posts "home_weather" on BusUtils and closes the screen.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.CityListAdapter;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.model.CityPickerBean;
import com.nordafen.ry.network.CityConfig;

import java.util.HashMap;

/**
 * 城市列表
 */
public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    private CityListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    public static void start(Context context, String current) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, CityPickerActivity.class);
            intent.putExtra("city", current);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
       StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("选择城市");
        String currentCity = getIntent().getStringExtra("city");
        // A missing "city" extra gives null, which TextView shows as empty text.
        currentCityTv.setText(currentCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CityListAdapter();
        recyclerView.setAdapter(adapter);
        loadCities();
        bindItemClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sends an empty parameter map. The reply string is parsed with Gson into CityPickerBean, and
     * its list replaces whatever the adapter held.
     */
    private void loadCities() {
        HashMap<String, String> params = new HashMap<>();
        api.post("/je/app/getCityList", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                CityPickerBean bean=GsonUtils.fromJson(data,CityPickerBean.class);
                adapter.setNewData(bean.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server's message is shown and the list stays as it was, which is
                // empty on the first load.
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    private void bindItemClick() {
        // The lambda's adapter parameter is the clicked BaseQuickAdapter, which shadows the field
        // of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> onCityItemClick(adapter, view, position));
    }

    private void onCityItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to CityPickerBean.AreasBean, so the adapter's data must hold only that
        // type for the cast to succeed.
        CityConfig.city = ((CityPickerBean.AreasBean) adapter.getData().get(position)).getName();
        // CityConfig.city is set before BusUtils.post is called with "home_weather", so anything
        // reacting to that call sees the new city.
        BusUtils.post("home_weather");
        finish();
    }
}
