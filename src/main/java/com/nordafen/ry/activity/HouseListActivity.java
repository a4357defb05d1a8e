/*
 * Lists a store's rooms for rent in named groups, with a side index that follows the scroll
 * position and can also drive it. The store comes from the serialized "bean" extra. loadTowers
 * fetches the building names, keeps a valid selection and then calls loadRooms, which replaces
 * roomList with the room groups for that building and the chosen floor plan. The room list and the
 * index share roomList, and an entry whose enable flag is false is the highlighted group. Choosing
 * an entry in either popup, or receiving a "rooms_list_refresh" EventBus message, reloads the
 * data.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.base.BaseActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordafen.ry.model.DoorModelsBean;
import com.nordafen.ry.bean.HouseList;
import com.nordafen.ry.bean.RoomTower;
import com.nordafen.ry.model.StoreDetailsBean;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.HomePopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseListActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rcv_index)
    RecyclerView rcvIndex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_door_dong)
    TextView tvDoorDong;
    @BindView(R.id.tv_door_style)
    TextView tvDoorStyle;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_house_list);
        ButterKnife.bind(this);
        // The guard prevents a second registration, which EventBus rejects with an exception;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitleBar();
        titleText.setText("在租房间");
        // Requires the "bean" extra with at least one information entry; storeId and the displayed
        // name come from the first entry.
        StoreDetailsBean.DataBean dataBean = (StoreDetailsBean.DataBean) getIntent().getSerializableExtra("bean");
        storeId = dataBean.getInformation().get(0).getStoreId();
        String name = dataBean.getInformation().get(0).getName();
        tvName.setText(name);
        doorModels = dataBean.getDoorModels();
        buildingNames = new ArrayList<>();
        doorStyles = new ArrayList<>();
        // "全部" ("all") sits at index 0, so each floor-plan name lands at its doorModels index plus
        // one; the style popup undoes this offset.
        doorStyles.add("全部");
        for (int i = 0; i < doorModels.size(); i++) {
            doorStyles.add(doorModels.get(i).getName());
        }
        roomList = new ArrayList<>();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(manager);
        // Each row is one room group and holds its own 3-column grid of rooms.
        roomAdapter = new CommonAdapter<HouseList.DataBean>(HouseListActivity.this, R.layout.item_houselist, roomList) {


            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final HouseList.DataBean s, int position) {
                RecyclerView rvRooms = holder.getView(R.id.recycleview);
                // Nested scrolling is turned off so the inner grid does not take scroll gestures
                // from the outer list.
                rvRooms.setNestedScrollingEnabled(false);
                rvRooms.setLayoutManager(new GridLayoutManager(HouseListActivity.this, 3));
                final List<HouseList.DataBean.RoomsBean> list = s.getRooms();
                // A new inner adapter is built on every bind, over that group's own rooms list.
                CommonAdapter<HouseList.DataBean.RoomsBean> roomAdapter = new CommonAdapter<HouseList.DataBean.RoomsBean>(HouseListActivity.this, R.layout.item_houselist_room, list) {


                    @Override
                    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HouseList.DataBean.RoomsBean item, int position) {
                        holder.setText(R.id.tv_name, item.getName());
                        holder.setText(R.id.tv_area, item.getArea() + "m²");
                        holder.setText(R.id.tv_bear, item.getBearing());
                        holder.setText(R.id.tv_price, item.getPrice() + "元/月");
                        String code = item.getCode();
                        // Rooms whose code is "YYD" show the status label and the gray background;
                        // any other code hides the label and uses the white, gray-bordered
                        // background.
                        boolean flag = code.equals("YYD");
                        holder.setVisible(R.id.tv_status, flag);
                        LinearLayout llBtm = holder.getView(R.id.ll_btm);
                        llBtm.setBackground(ResUtils.getDrawable(flag ? R.drawable.bg_gray_corner : R.drawable.bg_white_border_gray_corner_10));
                    }
                };
                rvRooms.setAdapter(roomAdapter);
                roomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View convertView, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(HouseListActivity.this, StoreDetailActivity.class);
                        // list is the group captured at bind time, so position maps to a room in
                        // the tapped group.
                        intent.putExtra("roomId", list.get(position).getRoomId());
                        intent.putExtra("type", 3);
                        intent.putExtra("storeId", storeId);
                        HouseListActivity.this.startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View convertView, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

        };
        recycleview.setAdapter(roomAdapter);
        // Keeps the index highlight on the first visible group while the user scrolls, and also
        // completes the second step of an index-driven scroll.
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last group highlighted by scrolling; it starts at 0, which matches the first group
            // that loadRooms highlights.
            private int lastPos;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a long downward smoothScrollToPosition stops, the item is only just in
                // view, so scrollToPosition runs again and this time aligns it to the top.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(recyclerView, targetPosition);
                }

                // Any stop ends an index-driven scroll, so that scrolling can update the highlight
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indexScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem = manager.findFirstVisibleItemPosition();

                // Skipped while an index tap is scrolling, so the groups passed on the way do not
                // flicker through the index.
                if (firstVisibleItem >= 0 && firstVisibleItem != lastPos && !indexScrolling) {
                    lastPos = firstVisibleItem;
                    highlightIndex(firstVisibleItem);
                }
            }
        });
        rcvIndex.setLayoutManager(new LinearLayoutManager(this));
        // Shares roomList with the room list, so both show the same groups in the same order; a
        // disabled label marks the highlighted group.
        indexAdapter = new CommonAdapter<HouseList.DataBean>(this, R.layout.item_house_index, roomList) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HouseList.DataBean s, int position) {
                holder.setText(R.id.tv, s.getName());
                holder.getView(R.id.tv).setEnabled(s.isEnable());
            }
        };
        rcvIndex.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, RecyclerView.ViewHolder holder, int position) {
                // A holder with no adapter position reports NO_POSITION, and the tap is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                // Set before scrolling so onScrolled leaves the tapped entry highlighted until the
                // scroll stops.
                indexScrolling = true;
                highlightIndex(position);
                scrollToPosition(recycleview, position);
            }

            @Override
            public boolean onItemLongClick(View convertView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadTowers();
    }

    /**
     * True while an index tap drives the scroll; it is cleared when the list goes idle or when no
     * scroll is needed.
     */
    private boolean indexScrolling;
    /**
     * Group to align once the first step of a long downward scroll stops; it is read only when
     * pendingScroll is set.
     */
    private int targetPosition;
    private boolean pendingScroll;
    /**
     * Index into buildingNames of the selected building; it resets to 0 if a reload returns fewer
     * names.
     */
    private int buildingIndex = 0;

    /**
     * Enables every group, disables only index, then redraws the index; index must be a valid
     * roomList position.
     */
    private void highlightIndex(int index) {

        for (int i = 0; i < roomList.size(); i++) {
            roomList.get(i).setEnable(true);
        }
        roomList.get(index).setEnable(false);
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * EventBus delivers posted strings to this method by its name; only "rooms_list_refresh"
     * reloads the towers and rooms.
     */
    public void onEvent(String message) {
        if (message.equals("rooms_list_refresh")) {
            loadTowers();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches the store's building names, keeps the selected index in range, shows the selected
     * name if there is one, and only then loads rooms for that building.
     */
    private void loadTowers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        HttpManager.getInstance(this).request("http://app.example:8090/je/app/queryTower", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                RoomTower roomTower = GsonUtils.fromJson(response, RoomTower.class);
                List<String> list = roomTower.getData();
                buildingNames.clear();
                buildingNames.addAll(list);
                // For example, with building 3 selected and a reload that returns 2 names, the
                // index falls back to 0.
                if (buildingIndex >= buildingNames.size()) {
                    buildingIndex = 0;
                }
                if (list.size() > 0) {
                    tvDoorDong.setText("楼栋号：" + buildingNames.get(buildingIndex));
                }
                loadRooms();
            }

            @Override
            public void onFailure(int code, String response) {
                ToastUtils.showShort(response);
            }
        });
    }

    private void loadRooms() {
        HashMap<String, String> params = new HashMap<>();
        params.put("doorModelId", doorModelId);
        // With no buildings an empty name is sent, and doorModelId is empty while "全部" is the
        // chosen style.
        params.put("buildingName", buildingNames == null || buildingNames.size() == 0 ? "" : buildingNames.get(buildingIndex));
        params.put("storeId", storeId);
        HttpManager.getInstance(this).request("http://app.example:8090/je/app/appZzRommLoad", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HouseList houseList = GsonUtils.fromJson(response, HouseList.class);
                // Replaces all groups, then enables every group and disables the first, so the
                // index starts on the top group.
                roomList.clear();
                roomList.addAll(houseList.getData());
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setEnable(true);
                }
                if (roomList.size() > 0) {
                    roomList.get(0).setEnable(false);
                }
                roomAdapter.notifyDataSetChanged();
                indexAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String response) {
                ToastUtils.showShort(response);
            }
        });
    }

    private CommonAdapter<HouseList.DataBean> roomAdapter;
    private List<HouseList.DataBean> roomList;
    private CommonAdapter<HouseList.DataBean> indexAdapter;
    private String doorModelId = "";

    /**
     * Scrolls so that position ends at the top of the list, choosing how by where it sits relative
     * to the visible children.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Above the visible range: smoothScrollToPosition scrolls up to it.
        if (position < firstVisibleItem) {
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastVisibleItem) {
            // Visible: scroll by the child's top offset; for example, first visible 3 and position
            // 5 use child 2, and a top of 400px scrolls down 400px.
            int movePosition = position - firstVisibleItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                // A group already at the top needs no scroll, so no idle event would clear the flag.
                if (top == 0) indexScrolling = false;
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Below the visible range: a downward smooth scroll stops once the item comes into
            // view at the bottom.
            recyclerView.smoothScrollToPosition(position);

            // finish aligning the item to the top once scrolling has stopped
            targetPosition = position;
            pendingScroll = true;
        }
    }

    private String storeId;
    private List<DoorModelsBean> doorModels;
    private List<String> buildingNames;
    private List<String> doorStyles;

    /**
     * Each label opens a HomePopup of names below itself; choosing an entry changes that filter
     * and reloads the rooms.
     */
    @OnClick({R.id.tv_door_dong, R.id.tv_door_style})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_door_dong:
                HomePopup popup2 = new HomePopup(HouseListActivity.this, buildingNames);
                int screenWidth = ResUtils.getScreenWidth();
                int halfScreen = screenWidth / 2;

                popup2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Shifts the popup left by half the gap between half the screen and the label
                // width; for example, with a 1080px screen and a 200px label, -(540 - 200) / 2 =
                // -170px.
                int xoff2 = -(halfScreen - tvDoorDong.getWidth()) / 2;
                popup2.showAsDropDown(tvDoorDong, xoff2, 0);
                popup2.setOutsideTouchable(true);
                popup2.setItemClickListener(new HomePopup.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // The chosen building stays selected across loadTowers reloads unless it
                        // falls out of range.
                        buildingIndex = position;
                        tvDoorDong.setText("楼栋号：" + buildingNames.get(buildingIndex));
                        loadRooms();
                    }
                });
                break;
            case R.id.tv_door_style:
                HomePopup popup = new HomePopup(HouseListActivity.this, doorStyles);
                int screenWidth2 = ResUtils.getScreenWidth();
                int halfScreen2 = screenWidth2 / 2;

                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                int xoff = -(halfScreen2 - tvDoorStyle.getWidth()) / 2;
                popup.showAsDropDown(tvDoorStyle, xoff, 0);
                popup.setOutsideTouchable(true);
                popup.setItemClickListener(new HomePopup.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        tvDoorStyle.setText(doorStyles.get(position));
                        // Entry 0 is "全部" and clears the floor-plan filter; entry n maps to
                        // doorModels[n - 1], so entry 2 selects the second floor plan.
                        if (position == 0) {
                            doorModelId = "";
                            loadRooms();
                        } else {
                            doorModelId = doorModels.get(position - 1).getDoorModelId();
                            loadRooms();
                        }
                    }
                });

                break;
        }
    }
}
