package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    private View viewRlSetting;
    private View viewRlInfo;
    private View viewRlOrder;
    private View viewRlSee;
    private View viewRlTicket;
    private View viewRlAbout;
    private View viewRlServiceTel;
    private View viewDoorMoreTv;
    private View viewWxRl;
    private View viewIvMsg;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
        target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        viewIvMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
        viewRlSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
        viewRlInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
        viewRlOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_see, "method 'onViewClicked'");
        viewRlSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ticket, "method 'onViewClicked'");
        viewRlTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        viewRlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_tel, "method 'onViewClicked'");
        viewRlServiceTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.door_more_tv, "method 'onViewClicked'");
        viewDoorMoreTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_rl, "method 'onViewClicked'");
        viewWxRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivHead = null;
        target.ivMsg = null;
        target.recyclerView = null;

        viewIvMsg.setOnClickListener(null);
        viewIvMsg = null;
        viewRlSetting.setOnClickListener(null);
        viewRlSetting = null;
        viewRlInfo.setOnClickListener(null);
        viewRlInfo = null;
        viewRlOrder.setOnClickListener(null);
        viewRlOrder = null;
        viewRlSee.setOnClickListener(null);
        viewRlSee = null;
        viewRlTicket.setOnClickListener(null);
        viewRlTicket = null;
        viewRlAbout.setOnClickListener(null);
        viewRlAbout = null;
        viewRlServiceTel.setOnClickListener(null);
        viewRlServiceTel = null;
        viewDoorMoreTv.setOnClickListener(null);
        viewDoorMoreTv = null;
        viewWxRl.setOnClickListener(null);
        viewWxRl = null;
    }
}
