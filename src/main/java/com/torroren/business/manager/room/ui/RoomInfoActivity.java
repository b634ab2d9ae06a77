/*
 * Views and edits one room, reusing the add-room layout. The presenter loads the room categories.
 * onDataLoaded then changes the layout (submit buttons hidden, delete shown, right title text
 * set), reads the room from the intent and fills the form. The right bar button validates and
 * calls updateRoom, and the delete text asks for confirmation before deleteRoom; both close the
 * screen on success. Leaving compares the form with the loaded room to decide whether to confirm.
 */
package com.torroren.business.manager.room.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.presenter.product.ProductCategoryContract;
import app.presenter.product.ProductCategoryPager;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import room.RoomApi;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 房间详情
 */
public class RoomInfoActivity extends LoadActivity<ProductCategoryContract.ProductCategoryListener, DataList<Category>> implements ProductCategoryContract.ProductCategoryLoader {

    @BindView(R.id.room_add_name)
    public CustomEditLayout elName;

    @BindView(R.id.room_add_category)
    public CustomSelectLayout slCategory;

    @BindView(R.id.room_add_capacity)
    public CustomEditLayout elCapacity;

    @BindView(R.id.room_add_weight)
    public CustomEditLayout elWeight;

    @BindView(R.id.room_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    @BindView(R.id.room_add_delete)
    public TextView tvDelete;

    /**
     * Starts as "0", is replaced in onDataLoaded by the room's own category id, and later by any
     * pick from the dialog.
     */
    public String categoryId = "0";

    public ArrayList<Category> categories;

    /**
     * Read from the "manage_item" extra in onDataLoaded; hasChanges, updateRoom and deleteRoom all
     * read its fields, so they rely on it having been set there.
     */
    public RoomManager room;

    /**
     * 判断输入是否有效
     */
    private boolean validateInput() {
        // categoryId is prefilled from the loaded room, so unlike the add screen there is no test
        // against "0".
        if (elName.isContentEmpty()) {
            showToast("房间名不能为空");
            return false;
        }
        if (elCapacity.isContentEmpty()) {
            showToast("容纳人数不能为空");
            return false;
        }
        // Same rule as when adding: a capacity of "0" is not empty, but getIntValue gives 0 and it
        // is rejected.
        if (elCapacity.getIntValue() < 1) {
            showToast("容纳人数不得低于1人");
            return false;
        }
        return true;
    }

    private void confirmExit() {
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(
                    this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    private void deleteRoom () {
        // Throttled to its first emission per 1000 ms, like the add flow; on success it posts
        // event 2 and closes.
        ApiClient.createService(RoomApi.class)
                .deleteRoom(room.roomId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        showToast("删除房间成功");
                        ResourceUtils.postEvent(2);
                        finish();
                    }
                });
    }

    private void updateRoom() {
        ApiClient.createService(RoomApi.class)
                .updateRoom(room.roomId, elName.getContent(), categoryId, elCapacity.getContent(), elWeight.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        showToast("编辑房间成功");
                        ResourceUtils.postEvent(2);
                        finish();
                    }
                });
    }

    private boolean hasChanges() {
        // Each field is compared with the room as it was loaded; the weight text is compared with
        // equals against roomWeight.
        if (!elName.getContent().equals(room.roomName)) return true;
        // room.categoryId + "" turns, for example, 5 into "5" so it can match the string
        // categoryId held by this screen.
        if (!categoryId.equals(room.categoryId + "")) return true;
        // Capacity is compared as a number from getIntValue rather than as text.
        if (elCapacity.getIntValue() != room.roomCapacity) return true;
        if (!elWeight.getContent().equals(room.roomWeight)) return true;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled, and it is consumed; the screen asks
        // before closing only when content is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bar_left, R.id.bar_right, R.id.room_add_category, R.id.room_add_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                if (state == STATE_CONTENT) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            case R.id.bar_right:
                // Submission comes from the title bar's right button because tbSubmit is hidden in
                // onDataLoaded.
                if (validateInput()) {
                    updateRoom();
                }
                break;
            case R.id.room_add_category:
                DialogLauncher.showCategoryAddDialog(this, 0, categories,
                        CategoryType.ROOM, item -> {
                            if (item != null) {
                                slCategory.setContent(item.getName());
                                categoryId = item.getId();
                            }
                        });
                break;
            case R.id.room_add_delete:
                // The room is deleted only after the user confirms in this dialog.
                DialogLauncher.showConfirmDialog(this,"确定删除该房间？",
                        () -> deleteRoom());
                break;
        }
    }

    @Override
    public ProductCategoryContract.ProductCategoryListener createPresenter() {
        return new ProductCategoryPager(CategoryType.ROOM.name());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_room_add;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("房间详情");
    }

    @Override
    public void onDataLoaded(DataList<Category> data) {
        if (data != null) {
            categories = data.dataList;
        }
        /* UI定制 */
        tbSubmit.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
        // The right title text becomes the submit action and is handled as bar_right in
        // onViewClicked.
        titleBar.setRightText("提交");
        /* 数据填充 */
        room = (RoomManager) getIntent().getSerializableExtra("manage_item");
        // Without a room there is nothing to edit, so the screen closes before any field is
        // filled.
        if (room == null) {
            finish();
            return;
        }
        elName.setContent(room.roomName);
        // categoryName may be null, so nullToEmpty turns it into empty text for the picker.
        slCategory.setContent(FormatUtils.nullToEmpty(room.categoryName));
        elCapacity.setContent(room.roomCapacity + "");
        elWeight.setContent(room.roomWeight);
        categoryId = room.categoryId + "";
        // Marks the room's current category as selected in the loaded list, so the list handed to
        // the category dialog carries the current choice. It stops at the first match and is
        // skipped when the load gave no list.
        if (categories != null) {
            for (Category it : categories) {
                if (it.getId().equals(categoryId)) {
                    it.setSelected(true);
                    break;
                }
            }
        }
    }
}
