/*
 * Shows a bottom-anchored dialog where the user picks one category from a list passed in the
 * arguments, picks none, or types a new category name that is sent to the server. onCreateView
 * finds the views, calls loadArguments to read the list, the category type and the selection mode,
 * then builds the RecyclerView over that same list. Selection is stored on the CategoryItem
 * objects themselves, and the adding flag records whether the name field or the list is active. On
 * confirm, onClick reads both, reports the result through CategorySelectListener and dismisses the
 * dialog.
 */
package com.torroren.business.manager.product.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryItem;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.ShopCategory;

import java.util.ArrayList;

import product.adapter.CategoryAdapter;
import app.api.product.CategoryService;

import app.util.ToastUtil;
import app.util.EditTextUtil;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.DividerDecoration;

public class CategoryAddDialogFragment extends DialogFragment implements View.OnClickListener {
    public TextView titleText;
    public TextView unselectedText;
    public EditText nameEditText;
    public TextView addButton;
    public ImageView unselectedIcon;
    /**
     * Filled by loadArguments, and the adapter is built over this same list, so setting selected
     * on these items and then notifying the adapter is what redraws the rows.
     */
    public ArrayList<CategoryItem> categoryItems;
    public CategoryAdapter adapter;
    // 选取模式，0 时点击总是选中
    public int selectionMode;
    // 传递过来的已经选中的品类对象
    public CategoryItem selectedItem;
    /**
     * The arguments need to carry a type under CATEGORY_TYPE_KEY, because onCreateView reads
     * isRequired and name() from it directly.
     */
    public CategoryType categoryType;
    // 是否处于正在添加视图
    public boolean adding = false;

    public static final String CATEGORY_LIST_KEY = "category_list";
    // 品类类型键名
    public static final String CATEGORY_TYPE_KEY = "category_type";

    /**
     * Receives the chosen item on confirm, or null when no row is selected.
     */
    public CategorySelectListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_dialog_ll_unselected:
                // 点击未选中项 (单选或多选模式均会清空)
                for (CategoryItem item : categoryItems) {
                    item.setSelected(false);
                }
                adapter.notifyDataSetChanged();
                // isShown is false here because the add button is made INVISIBLE only while the
                // name field is in front, so this branch leaves add mode.
                if (!addButton.isShown()) {
                    // 正在添加分类
                    ResourceUtils.hideKeyboard(nameEditText);
                    addButton.setVisibility(View.VISIBLE);
                    nameEditText.setVisibility(View.INVISIBLE);
                    addButton.bringToFront();
                }
                adding = false;
                unselectedIcon.setVisibility(View.VISIBLE);
                break;
            // Clearing every row before showing the name field makes confirm create a new category
            // instead of picking an existing one.
            case R.id.category_dialog_tv_add:
                if (categoryItems != null) {
                    for (CategoryItem item : categoryItems) {
                        if (item != null) {
                            item.setSelected(false);
                        }
                    }
                    adapter.setItems(categoryItems);
                }
                // 点击添加分类，清空单选状态
                unselectedIcon.setVisibility(View.GONE);
                addButton.setVisibility(View.INVISIBLE);
                nameEditText.setVisibility(View.VISIBLE);
                nameEditText.bringToFront();
                ResourceUtils.showKeyboard(nameEditText);
                adding = true;
                break;
            // Puts the selection back to the item that was selected when the dialog opened,
            // undoing any taps made in the list before closing.
            case R.id.pop_window_cancel:
                if (categoryItems != null) {
                    for (CategoryItem item : categoryItems) {
                        item.setSelected(false);
                    }
                }
                if (selectedItem != null) {
                    selectedItem.setSelected(true);
                }
                getDialog().dismiss();
                break;
            case R.id.pop_window_confirm:
                // In add mode, confirm sends the trimmed name with the type's enum name, and the
                // dialog only closes in onSuccess. In list mode it reports the first selected row.
                if (adding) {
                    // 正在添加
                    if (!FormatUtils.isBlank(FormatUtils.sanitizeEditText(nameEditText))) {
                        // 输入合法，提交请求
                        ApiClient.createService(CategoryService.class)
                                .addCategory(FormatUtils.sanitizeEditText(nameEditText), categoryType.name())
                                .compose(new ResponseTransformer<ShopCategory>())
                                .subscribeWith(new ApiCallback<ShopCategory>(getActivity()) {
                                    @Override
                                    public void onSuccess(ShopCategory category) {
                                        // The created category goes to the top of the list,
                                        // already marked selected, and is also handed straight to
                                        // the listener.
                                        if (categoryItems == null) {
                                            categoryItems = new ArrayList<>();
                                        }
                                        category.shopCategory.setSelected(true);
                                        categoryItems.add(0, category.shopCategory);
                                        listener.onCategorySelected(category.shopCategory);
                                        CategoryAddDialogFragment.this.getDialog().dismiss();
                                    }
                                });
                    } else {
                        // 输入不合法
                        if ("POSITIONAL".equals(categoryType.name())) {
                            // The empty-name message depends on the type: a fixed text for
                            // POSITIONAL, and a string resource for every other type.
                            ToastUtil.showText("职称不能为空");
                        } else {
                            ToastUtil.showRes(R.string.product_category_empty);
                            unselectedText.setText("不选择分类");
                        }
                    }
                } else {
                    // 非添加状态，选中列表
                    // 获取被选中的项
                    CategoryItem selectedItem = null;
                    if (categoryItems != null) {
                        for (CategoryItem item : categoryItems) {
                            if (item.isSelected()) {
                                selectedItem = item;
                                break;
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onCategorySelected(selectedItem);
                    }
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title bar. The request is made here, before the inflated view becomes
        // the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_category_add, null);
        LinearLayout unselectedLayout = contentView.findViewById(R.id.category_dialog_ll_unselected);
        unselectedText = contentView.findViewById(R.id.category_dialog_tv_unselected);
        unselectedIcon = contentView.findViewById(R.id.category_dialog_iv_unselected);
        titleText = contentView.findViewById(R.id.pop_window_title);
        addButton = contentView.findViewById(R.id.category_dialog_tv_add);
        unselectedText = contentView.findViewById(R.id.category_dialog_tv_unselected);
        nameEditText = contentView.findViewById(R.id.category_dialog_et_name);
        EditTextUtil.setDoneActions(nameEditText);
        contentView.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        addButton.setOnClickListener(this);

        // 需要在创建RecyclerView之前调用
        loadArguments();

        // setup列表
        RecyclerView recyclerView = contentView.findViewById(R.id.category_dialog_rv);
        // ItemDecoration
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter
        adapter = new CategoryAdapter(categoryItems);
        recyclerView.setAdapter(adapter);
        // Every row is cleared before the tapped row is set. With selectionMode 0 the tapped row
        // always ends selected. With any other mode, tapping an already selected row gives !true =
        // false, so nothing is selected and the unselected icon shows again.
        adapter.setItemClickListener((itemAdapter, v, pos) -> {
            // 该项当前选中状态
            boolean selected = categoryItems.get(pos).isSelected();
            // 取消所有选中
            for (CategoryItem item : categoryItems) {
                item.setSelected(false);
            }
            if (selectionMode == 0) {
                categoryItems.get(pos).setSelected(true);
            } else {
                categoryItems.get(pos).setSelected(!selected);
            }
            // 未选中项
            unselectedIcon.setVisibility(categoryItems.get(pos).isSelected() ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();

            // A tap on a row while the name field is showing also leaves add mode and hides the
            // keyboard.
            if (!addButton.isShown()) {
                // 正在添加分类
                addButton.setVisibility(View.VISIBLE);
                nameEditText.setVisibility(View.INVISIBLE);
                ResourceUtils.hideKeyboard(nameEditText);
                addButton.bringToFront();
            }
            adding = false;
        });

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        // 拦截点击Dialog外或者按BACK
        setCancelable(false);
        // Returning true for KEYCODE_BACK consumes the back key. Together with
        // setCancelable(false), this means only the cancel and confirm buttons close the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // 拦截软键盘弹出挤占底部dialog内容
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 不选分类点击
        unselectedLayout.setOnClickListener(this);
        // 根据categoryType与列表数量显示&隐藏未选中分类项
        if (!categoryType.isRequired && categoryItems != null && categoryItems.size() > 0) {
            // The no-category row appears only for an optional type with a non-empty list. Its
            // check icon shows when nothing was selected on open.
            unselectedLayout.setVisibility(View.VISIBLE);
            unselectedIcon.setVisibility(selectedItem == null ? View.VISIBLE : View.GONE);
            String type = categoryType.name();
            if ("POSITIONAL".equals(type)) {
                unselectedText.setText("不选择职称");
            } else if ("TECH".equals(type)) {
                unselectedText.setText("不选择分类");
            }
        } else {
            unselectedLayout.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Done in onStart, after the window is laid out. The dialog spans the full width,
            // sizes to its content and sits at the bottom over a transparent background.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Sets texts on titleText, addButton and nameEditText, so it must run after those views are
     * found. It must also run before the adapter is created, since it assigns categoryItems. With
     * no arguments, the list and the type stay null.
     */
    private void loadArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            // 加载传递过来的categoryItems
            categoryItems = (ArrayList<CategoryItem>) argument.getSerializable(CATEGORY_LIST_KEY);
            if (categoryItems != null) {
                for (CategoryItem item : categoryItems) {
                    // The first selected item is remembered so that cancel can restore it and so
                    // onCreateView can decide whether to show the unselected icon.
                    if (item.isSelected()) {
                        selectedItem = item;
                        break;
                    }
                }
            }
            // 加载传递过来的categoryType
            categoryType = (CategoryType) argument.getSerializable(CATEGORY_TYPE_KEY);
            if (categoryType != null) {
                String type = categoryType.name();
                if ("POSITIONAL".equals(type)) {
                    // POSITIONAL and TECH texts are built from PrefsUtil.getTechTitle() plus a
                    // fixed suffix. Other types take title, add and hint from the type itself.
                    titleText.setText(PrefsUtil.getTechTitle() + "职称");
                    addButton.setText("添加" + PrefsUtil.getTechTitle() + "职称");
                    nameEditText.setHint("请输入" + PrefsUtil.getTechTitle() + "职称");
                } else if ("TECH".equals(type)){
                    titleText.setText(PrefsUtil.getTechTitle() + "分类");
                    addButton.setText("添加" + PrefsUtil.getTechTitle() + "分类");
                    nameEditText.setHint("请输入" + PrefsUtil.getTechTitle() + "分类");
                } else {
                    titleText.setText(categoryType.title);
                    addButton.setText(categoryType.add);
                    nameEditText.setHint(categoryType.hint);
                }
            }
            // 选取模式
            selectionMode = argument.getInt("type");
        }
    }

    /**
     * Must be set before confirm in add mode, because onSuccess calls the listener without a null
     * check.
     */
    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per confirm, with a newly created item, a chosen row, or null.
     */
    public interface CategorySelectListener {
        void onCategorySelected(CategoryItem item);
    }
}
