/*
 * Shows a full-width bottom popup that describes the surroundings held in one NearbyBean.DataBean,
 * as four fixed rows: traffic, shopping, hospital and other. Each row's label comes from a local
 * list, while convert chooses its description text and left-hand icon from the row's position.
 * Construction inflates the layout, starts the enter animation and dims the host activity window
 * to alpha 0.6. Dismissal by the close icon, the OK text or an outside tap sets alpha back to 1.
 */
package com.nordafen.ry.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.NearbyBean;

import java.util.ArrayList;
import java.util.List;

public class NearbyBtmPopup extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {

    private Activity activity;
    /**
     * Source of the four description strings; it must be non-null by the time the list binds,
     * since convert reads it for every row.
     */
    private NearbyBean.DataBean data;

    public NearbyBtmPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearbyBtmPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the content; the AttributeSet constructors leave activity and
     * data null.
     */
    public NearbyBtmPopup(Activity activity, NearbyBean.DataBean data) {
        this.activity = activity;
        this.data = data;
        initView();
    }


    private void initView(){

        View view = ResUtils.inflateView(R.layout.popup_nearby_btm);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.choose_img_popshow);
        view.startAnimation(animation);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tv = view.findViewById(R.id.tv);
        ImageView iv = view.findViewById(R.id.iv_close);
        iv.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // 20dp is converted to pixels for the spacing decoration between rows.
        BottomSpaceDecoration itemDecoration = new BottomSpaceDecoration(ResUtils.dp2px(20));
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // The order of these labels must match the cases in convert: position 0 reads getTraffic,
        // 1 getShop, 2 getHospital and 3 getOther. Reordering one without the other pairs labels
        // with the wrong text and icons.
        List<String> items = new ArrayList<>();
        items.add("周边交通");
        items.add("购物娱乐");
        items.add("医院");
        items.add("其他");

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nearby,items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name,item);
                String content = "";
                int id = 0;
                // getLayoutPosition gives the row's place in the list; for example the third row,
                // "医院", hits case 2 and gets the hospital text and icon.
                switch (helper.getLayoutPosition()){
                    case 0:
                        content = data.getTraffic();
                        id = R.drawable.nearby_traffic;
                        break;
                    case 1:
                        content = data.getShop();
                        id = R.drawable.nearby_shop;
                        break;
                    case 2:
                        content = data.getHospital();
                        id = R.drawable.nearby_hospital;
                        break;
                    case 3:
                        content = data.getOther();
                        id = R.drawable.nearby_other;
                        break;
                }

                TextView tv = helper.getView(R.id.tv_name);
                Drawable img = ResUtils.getDrawable(id);
                // Bounds are required for setCompoundDrawables to draw. The icon sits left of the
                // label with 10dp padding, and every row sets a fresh icon, so recycled rows need
                // no clearing.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tv.setCompoundDrawables(img, null, null, null);
                tv.setCompoundDrawablePadding(ResUtils.dp2px(10));
                helper.setText(R.id.tv_content,content);

            }
        };
        recyclerView.setAdapter(adapter);

        this.setOnDismissListener(this);
        dimBackground(activity,0.6f);
    }

    /**
     * context must be an Activity or the cast throws; the method sets the window alpha and adds
     * FLAG_DIM_BEHIND.
     */
    public static void dimBackground(Context context, float dimValue){
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.alpha = dimValue;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowLayoutParams);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        dimBackground(activity,1f);
    }
}
