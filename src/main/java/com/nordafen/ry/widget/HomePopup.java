/*
 * Shows a popup with a vertical list of plain strings; tapping a row passes its position to the
 * registered ItemClickListener and then dismisses the popup. The two-argument constructor builds
 * the list and starts the enter animation, and callers can change the content background
 * afterwards. No window dimming is applied here.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.util.ResUtils;

import java.util.List;

public class HomePopup extends PopupWindow {

    private Context context;
    List<String> items;
    private View contentView;
    private ItemClickListener listener;

    public HomePopup(Context context, List<String> items) {
        super(context);
        this.context = context;
        this.items = items;
        initView();
    }

    private void initView(){
        contentView = ResUtils.inflateView(R.layout.pop_home);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_home,items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv,item);
            }
        };
        recyclerView.setAdapter(adapter);
        // Clicks are routed through onItemClick so that the listener call and the dismissal always
        // happen together.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1,view,position));

        setContentView(contentView);
        // Focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_top_in);
        contentView.startAnimation(animation);
    }


    public HomePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setItemClickListener must be called before any row can be tapped, because listener is called
     * without a null check. position is the adapter index, in the same order as items.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemSelected(position);

        dismiss();
    }


    public interface ItemClickListener{
        void onItemSelected(int position);
    }


    /**
     * The null check covers the AttributeSet constructors, which never inflate contentView; res is
     * passed to setBackgroundResource as a resource id.
     */
    public void setContentBackground(int res){
        if(contentView!=null)
        contentView.setBackgroundResource(res);
    }


    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

}
