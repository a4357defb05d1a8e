/*
 * Lets the user write a suggestion, with a live count against 200 characters, optionally tied to
 * one of their rooms, and posts it to the server. initView starts loadRooms, whose response fills
 * rooms and the parallel roomNames list and shows the first name. The date_rl dropdown then
 * changes selectedRoomIndex, which indexes both lists. On tv_ok the trimmed text is stored in
 * remark and submitSuggest sends it with the selected room's storeId and the user's id and phone.
 * A successful post broadcasts a refresh event and shows a dialog whose listener closes the page.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.ReserveData;
import com.nordafen.ry.model.User;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.HomePopup;
import com.nordafen.ry.widget.OrderSeeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddSuggestActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.date_rl)
    RelativeLayout dateRl;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    private int textLength;//文字长度
    /**
     * Armed when the text reaches 199 characters, so the 200-character toast fires once for each
     * approach from 199.
     */
    private boolean limitWarned;

    /**
     * Parallel to rooms: entry i is the store name of rooms[i] followed directly by its room name.
     */
    private List<String> roomNames;
    private List<ReserveData.DataBean> rooms;
    /**
     * Index into both rooms and roomNames. It starts at 0 so it matches the name loadRooms shows
     * first and the storeId sent if the dropdown is never opened.
     */
    private int selectedRoomIndex = 0;
    private String remark;

    /**
     * Starts the page only when ClickGuard.canClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, AddSuggestActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_suggest;
    }

    @Override
    protected void initView() {

        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("我要建议");

        // Rooms are requested once here. Until the response arrives roomNames is null and clicks
        // on date_rl are ignored.
        loadRooms();
    }

    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable ed) {
        // Typing from 198 to 199 arms limitWarned, and the next character, reaching 200, shows the
        // toast and disarms it. Deleting back to 199 re-arms it. Reaching 200 without passing
        // through 199, for example by pasting, shows no toast.
        textLength = ed.length();
        idEditorDetailFontCount.setText(ed.length() + "/" + 200);
        if (textLength == 199) limitWarned = true;
        if (textLength == 200 && limitWarned) {
            ToastUtils.showShort("您已达上线（200字）");
            limitWarned = false;
        }
    }

    @OnClick({R.id.back_iv, R.id.date_rl, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.date_rl:
                if (roomNames == null || roomNames.size() == 0) return;
                HomePopup homePopup = new HomePopup(this, roomNames);
                // The popup is as wide as the row it drops from and as tall as its content.
                homePopup.setWidth(dateRl.getWidth());
                homePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                homePopup.showAsDropDown(dateRl, 0, 0);
                homePopup.setOutsideTouchable(true);
                homePopup.setItemClickListener(new HomePopup.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // The stored index changes in both branches; the label is rewritten only
                        // when a different room was picked.
                        if (position == selectedRoomIndex) {
                            selectedRoomIndex = position;
                        } else {
                            selectedRoomIndex = position;
                            tvName.setText(roomNames.get(position));
                        }
                    }
                });
                break;
            case R.id.tv_ok:
                // Trimmed so that input made only of whitespace counts as empty and is rejected
                // below.
                remark = descriptionEt.getText().toString().trim();

                if (TextUtils.isEmpty(remark)) {
                    this.showToast("请你输入建议内容");
                    return;
                }
                submitSuggest();
                break;
        }
    }

    private void submitSuggest() {
        HashMap<String, String> params = new HashMap<>();
        User currentUser = CryptoUtils.getCurrentUser();
        // Without a stored user nothing is sent and no loading dialog is shown.
        if (currentUser == null) {
            return;
        }
        this.showLoading();
        // storeId is left out when rooms never loaded or came back empty, so the suggestion is
        // then sent without a room.
        if (rooms != null && rooms.size() > 0) {
            params.put("storeId", rooms.get(selectedRoomIndex).getStoreId());
        }
        params.put("remark", remark);
        params.put("userId", currentUser.getData().getUserId());
        params.put("phone", currentUser.getData().getTel());

        api.postRequest("/je/complaintandsuggest/addSuggestInfo", params, new HttpCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The loading dialog is hidden on failure too, so it never stays up after a failed
                // request, and the user is told why the suggestion was not sent.
                hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String body) {
                // Views and the dialog are touched only while the activity is alive, because
                // BaseActivity.onDestroy unbinds the view fields.
                if (!isDestroyed) {
                    hideLoading();
                    // Notifies other BusUtils subscribers to refresh. This activity itself closes
                    // only through the dialog's listener.
                    BusUtils.post("refresh_complain");
                    OrderSeeDialog dialog = new OrderSeeDialog(activity, R.drawable.ic_msg_success, "建议成功，我们将尽快为您处理问题，\n敬请期待哦！");
                    dialog.show();
                    dialog.setListener(() -> finishPage());
                }
            }

            private void finishPage() {
                finish();
            }
        });
    }

    private void loadRooms() {
        HashMap<String, String> params = new HashMap<>();
        params.put("style", "0");
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        api.postRequest("/je/app/queryUserRooms", params, new HttpCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String body) {
                // Skips all view work once the activity is destroyed, since its bound views are
                // null after unbind.
                if (isDestroyed) return;
                ReserveData reserveData = GsonUtils.fromJson(body, ReserveData.class);
                rooms = reserveData.getData();
                roomNames = new ArrayList<>();

                for (int i = 0; i < rooms.size(); i++) {
                    ReserveData.DataBean roomData = rooms.get(i);
                    // No separator is added between the store name and the room name.
                    roomNames.add(roomData.getStoreName() + roomData.getRoomName());
                }
                // tvName is made visible only when at least one room exists; with no rooms it
                // keeps the visibility set by the layout.
                if (roomNames.size() > 0) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(roomNames.get(selectedRoomIndex));
                }
            }
        });
    }
}
