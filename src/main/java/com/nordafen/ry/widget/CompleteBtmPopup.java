/*
 * Shows a full-width bottom popup that lists CompleteSetBean entries as a four-column grid of
 * names, each with an optional icon above its text. All setup happens in the three-argument
 * constructor through initView, which also dims the host activity window to alpha 0.6; onDismiss
 * sets alpha back to 1. The close icon and the OK text both only dismiss the popup, so no
 * selection is reported back to the caller.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.CompleteSetBean;

import java.util.List;

public class CompleteBtmPopup extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {

    private Activity activity;
    private List<CompleteSetBean> items;
    /**
     * Chooses the header text: 1 gives "门店配套", and any other value gives "户型配套".
     */
    private int mode = 1;

    public CompleteBtmPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteBtmPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the content; the AttributeSet constructors leave activity null
     * and inflate nothing. activity must be non-null, since its window is dimmed in initView.
     */
    public CompleteBtmPopup(Activity activity, List<CompleteSetBean> items,int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        initView();
    }


    private void initView(){

        View view = ResUtils.inflateView(R.layout.popup_complete_btm);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a transparent one, is set together with outside-touchable so
        // that taps outside the popup dismiss it.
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

        tv.setText(1==mode?"门店配套":"户型配套");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        int spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        TopSpaceDecoration itemDecoration = new TopSpaceDecoration(ResUtils.dp2px( 5));
        recyclerView.addItemDecoration(itemDecoration);

        BaseQuickAdapter<CompleteSetBean, BaseViewHolder> adapter = new BaseQuickAdapter<CompleteSetBean, BaseViewHolder>(R.layout.item_complete,items) {
            @Override
            protected void convert(BaseViewHolder helper, CompleteSetBean item) {
                helper.setText(R.id.tv,item.getName());

                TextView tv = helper.getView(R.id.tv);


                // The icon key is uid, falling back to id when uid is empty; its extracted
                // uppercase letters go to ResUtils.getDrawableId, and a result of 0 is treated as
                // no icon.
                String uid = item.getUid();
                if(TextFormatter.isEmpty(item.getUid()))uid = item.getId();

                int id = ResUtils.getDrawableId(activity,TextFormatter.extractUppercaseLetters(uid));

                // Clearing first matters because rows are recycled: without it, an item with no
                // matching drawable would keep showing the previous item's icon.
                tv.setCompoundDrawables(null, null, null, null);
                if(id==0)return;
                Drawable img = ResUtils.getDrawable(id);
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size; the icon goes in the top slot, above the name.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tv.setCompoundDrawables(null, img, null, null);
                tv.setCompoundDrawablePadding(ResUtils.dp2px(5));

            }
        };
        recyclerView.setAdapter(adapter);


        this.setOnDismissListener(this);
        // Dimming happens here, at construction time, not when the popup is shown.
        dimBackground(activity,0.6f);
    }

    /**
     * context must be an Activity or the cast throws. Sets the alpha of the whole window and adds
     * FLAG_DIM_BEHIND; calling it again with 1f restores the alpha but leaves the flag set.
     */
    public static void dimBackground(Context context,float dimValue){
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
