/*
 * Creates a room. The presenter loads the room categories; onDataLoaded stores them and only then
 * wires the two submit buttons. The name, capacity and weight fields, plus the category picked in
 * a dialog, are checked by validateInput and sent by submitAdd. On success the screen either
 * clears itself for another entry or closes, depending on which button was pressed. Leaving by the
 * back key or the left bar button asks for confirmation when hasChanges finds any filled field
 * while content is shown.
 */
package com.torroren.business.manager.room.ui;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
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
import app.util.ResourceUtils;

import room.RoomApi;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 添加房间
 */
public class RoomAddActivity extends LoadActivity<ProductCategoryContract.ProductCategoryListener, DataList<Category>> implements ProductCategoryContract.ProductCategoryLoader {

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

    /**
     * Set from the clicked button index just before each submit; true means the form is cleared
     * after success instead of the screen closing.
     */
    public boolean continueAdd;

    /**
     * "0" marks that no category is picked; validateInput, hasChanges and clearForm all test
     * against or reset to this value.
     */
    public String categoryId = "0";

    /**
     * Filled in onDataLoaded and passed to the category dialog; it stays null if the load returned
     * no data.
     */
    public ArrayList<Category> categories;

    /**
     * 判断输入是否有效
     */
    private boolean validateInput() {
        // Checks run in form order and stop at the first failure, so only one toast shows; for
        // example, an empty name with no category reports only the name. Weight is never checked.
        if (elName.isContentEmpty()) {
            showToast("房间名不能为空");
            return false;
        }
        if ("0".equals(categoryId)) {
            showToast("请选择房间分类");
            return false;
        }
        if (elCapacity.isContentEmpty()) {
            showToast("容纳人数不能为空");
            return false;
        }
        // Catches a capacity entered as 0: the field is not empty, but getIntValue gives 0, which
        // is below 1.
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

    private void submitAdd() {
        // throttleFirst lets through only the first emission in each 1000 ms window. On success
        // the screen shows a toast, posts event 2, then clears or closes according to continueAdd.
        ApiClient.createService(RoomApi.class)
                .addRoom(elName.getContent(), categoryId, elCapacity.getContent(), elWeight.getContent())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        showToast("房间添加成功");
                        ResourceUtils.postEvent(2);
                        if (continueAdd) {
                            clearForm();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * A new room starts blank, so any non-empty field or any picked category counts as a change.
     */
    private boolean hasChanges() {
        if (!elName.isContentEmpty()) return true;
        if (!"0".equals(categoryId)) return true;
        if (!elCapacity.isContentEmpty()) return true;
        if (!elWeight.isContentEmpty()) return true;
        return false;
    }

    private void clearForm() {
        elName.setContent("");
        categoryId = "0";
        elCapacity.setContent("");
        // The picker text is cleared together with categoryId so the shown name and the stored id
        // stay in step; focus then goes back to the name for the next entry.
        slCategory.setContent("");
        elWeight.setContent("");
        elName.requestInputFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled, and returning true consumes it so
        // the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Outside STATE_CONTENT the form is not being edited, so the screen closes without
            // asking.
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bar_left, R.id.room_add_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                if (state == STATE_CONTENT) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            case R.id.room_add_category:
                // The dialog receives the loaded list, which may be null; a null item from it
                // leaves the current choice as it was.
                DialogLauncher.showCategoryAddDialog(this, 0, categories,
                        CategoryType.ROOM, item -> {
                            if (item != null) {
                                slCategory.setContent(item.getName());
                                categoryId = item.getId();
                            }
                        });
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
        setTitleText("添加房间");
    }

    @Override
    public void onDataLoaded(DataList<Category> data) {
        if (data != null) {
            categories = data.dataList;
        }
        // The buttons get this handler only after the categories load finishes. Validation runs
        // first, so continueAdd changes only for a valid form: index 0 submits and keeps adding,
        // and any other index submits and closes.
        tbSubmit.setOnButtonClickListener(clickedIndex -> {
            if (validateInput()) {
                continueAdd = clickedIndex == 0;
                submitAdd();
            }
        });
    }

}
