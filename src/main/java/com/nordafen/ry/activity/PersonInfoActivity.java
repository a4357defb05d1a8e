/*
 * Shows the signed-in user's profile read from CryptoUtils.getCurrentUser(): real name, ID number
 * with its middle masked, and a masked phone number. The back arrow is the only interaction.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.model.User;


public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    public static void start(Context context){
        if(ClickGuard.canClick()) {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        // The status bar is set to white to match this screen's title area.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("个人资料");
        User user = CryptoUtils.getCurrentUser();
        String idCard = user.getData().getRealCode();
        // Keep the first 6 and the trailing characters, mask the middle of the ID number
        if(!TextFormatter.isEmpty(idCard)){
            // Requires at least 14 characters for substring(14). For an 18-character ID, the
            // result is 6 kept characters, 8 asterisks and the last 4.
            idCard = idCard.substring(0, 6)+"********"+idCard.substring(14, idCard.length());
        }
        tvIdcard.setText(idCard);
        tvName.setText(user.getData().getRealName());
        tvMobile.setText(TextFormatter.maskPhone(user.getData().getTel()));
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // The switch has only the back case, matching the single @OnClick id.
        switch (view.getId()){
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }
}
