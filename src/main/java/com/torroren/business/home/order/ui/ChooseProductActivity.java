/*
 * Lets the user pick product quantities for an order, grouped by category, and then either submits
 * them or passes them on to the technician chooser. The presenter loads a DataList of categories.
 * onDataLoaded then wires up a category list that swaps the product list, plus a search popup that
 * filters products by name or code and jumps to a hit's category and row. submitProducts and
 * goToChooseTech read the quantities from goodsNum on the loaded ProductManager objects. EventBus
 * messages update per-category prompt counts or trigger a reload; registration in initData is
 * paired with unregistration in onDestroy.
 */
package com.torroren.business.home.order.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.torroren.business.R;
import com.torroren.business.bean.CategoryProduct;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.product.ui.ProductAddActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.order.OrderApi;

import org.json.JSONArray;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;

import app.order.adapter.ChooseProductAdapter;
import app.order.adapter.ChooseProductCategoryAdapter;
import app.order.adapter.PopupChooseProductAdapter;

import com.github.stuxuhai.jpinyin.PinyinHelper;

import com.google.gson.Gson;

import app.shop.presenter.CategoryContract;
import app.shop.presenter.CategoryLoader;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 下单添加：添加产品
 */

public class ChooseProductActivity extends LoadActivity<CategoryContract.CategoryPresenter, DataList<CategoryProduct>> implements CategoryContract.CategoryView, TextWatcher, View.OnClickListener {

    @BindView(R.id.choose_project_rv_category) public RecyclerView chooseProjectRvCategory;
    @BindView(R.id.choose_project_rv_project) public RecyclerView chooseProjectRvProject;
    @BindView(R.id.choose_project_popup_bg) public View popupBg;
    @BindView(R.id.choose_project_ll_need_tech) public LinearLayout llNeedTech;
    @BindView(R.id.choose_project_tv_need_tech) public TextView tvNeedTech;
    @BindView(R.id.choose_project_tv_confirm) public TextView tvConfirm;

    public ChooseProductCategoryAdapter categoryAdapter;
    public ChooseProductAdapter projectAdapter;
    public LinearLayoutManager categoryLayoutManager;
    /**
     * These layout managers are kept so that a search hit can scroll both lists.
     * projectLayoutManager also serves as a marker of whether the product divider has already been
     * added.
     */
    public LinearLayoutManager projectLayoutManager;

    public EditText searchEt;
    public LinearLayout searchRoot;

    public PopupWindow popupWindow;
    public PopupChooseProductAdapter searchAdapter;
    /**
     * The same list instance is handed to searchAdapter, and afterTextChanged clears and refills
     * it in place on every text change.
     */
    public List<ProductManager> searchResults = new ArrayList<>();

    /**
     * Both values come from the launching intent. A non-empty techId switches the screen to direct
     * submission for that technician and hides the need-tech option.
     */
    public String techId;
    public String orderId;
    /**
     * Toggled by the need-tech row; it decides whether confirm submits directly or opens the
     * technician chooser.
     */
    public boolean needTech;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_product_base;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_choose_product_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_choose_product;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // The add button exists only in the empty layout, so its listener is attached here rather
        // than in initData.
        findViewById(R.id.product_empty_tv_add).setOnClickListener(v -> openActivity(ProductAddActivity.class));
    }

    @Override
    public CategoryContract.CategoryPresenter createPresenter() {
        return new CategoryLoader();
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // getStringExtra returns null when an extra is absent, and TextUtils.isEmpty treats a null
        // techId the same as an empty one, meaning no technician.
        if (getIntent() != null) {
            techId = getIntent().getStringExtra("tech_id");
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public void initData() {
        // This is undone in onDestroy. EventBus delivers Message2 posts to onEventMainThread on
        // the main thread.
        EventBus.getDefault().register(this);
        super.initData();
        initTitleBar("添加产品");
        searchEt = (EditText) findViewById(R.id.search_et);
        searchRoot = (LinearLayout) findViewById(R.id.search_ll_root);
        searchEt.setHint("搜索产品编号/名称");
    }

    @Override
    public void onDataLoaded(DataList<CategoryProduct> data) {

        // When a technician is given, the title-bar button submits at once. Otherwise the
        // need-tech toggle and the confirm button choose between submitProducts and
        // goToChooseTech.
        if (!TextUtils.isEmpty(techId)) {
            initTitleBar("添加产品").setRightText("确定").setRightClickListener(v -> {
                submitProducts();
            });
            llNeedTech.setVisibility(View.GONE);
        } else {
            llNeedTech.setVisibility(View.VISIBLE);
            tvNeedTech.setText("需要选择提成" + PrefsUtil.getTechTitle());
            tvNeedTech.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }

        if (data.dataList != null) {

            // This must run before any search hit is clicked, because a hit is mapped back to its
            // category through the categoryId copied here.
            assignCategoryIds();

            categoryAdapter = new ChooseProductCategoryAdapter(data.dataList);
            chooseProjectRvCategory.setAdapter(categoryAdapter);
            categoryLayoutManager = new LinearLayoutManager(this);
            chooseProjectRvCategory.setLayoutManager(categoryLayoutManager);
            // Only one category is selected at a time: every flag is cleared before the tapped one
            // is set, and then the product list shows that category's goods.
            categoryAdapter.setItemClickListener((holder, view, pos) -> {
                for (CategoryProduct categoryProduct : data.dataList) {
                    categoryProduct.isSelected = false;
                }
                data.dataList.get(pos).isSelected = true;
                categoryAdapter.notifyDataSetChanged();
                projectAdapter.setItems(data.dataList.get(pos).goodsList);
            });

            // The first category starts out selected; with an empty category list no product
            // adapter is created.
            if (data.dataList.size() > 0) {
                data.dataList.get(0).isSelected = true;
                projectAdapter = new ChooseProductAdapter(data.dataList.get(0).goodsList);
                chooseProjectRvProject.setAdapter(projectAdapter);
                // projectLayoutManager is null only on the first load, so the divider is added
                // once even if onDataLoaded runs again after a reload.
                if (projectLayoutManager == null) {
                    chooseProjectRvProject.addItemDecoration(new DividerDecoration(this));
                }
                projectLayoutManager = new LinearLayoutManager(this);
                chooseProjectRvProject.setLayoutManager(projectLayoutManager);
            }

            // 搜索
            searchEt.addTextChangedListener(this);
            View searchPopupWindow = View.inflate(this, R.layout.popwindow_choose_project, null);
            // The popup spans the full width, wraps its height, and is anchored below searchRoot
            // whenever it is shown.
            popupWindow = new PopupWindow(searchPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(false);

            // Both tapping the popup's own backdrop and tapping popupBg dismiss the popup and hide
            // the dimmed background.
            searchPopupWindow.findViewById(R.id.popwindow_choose_project_bg).setOnClickListener(v -> {
                popupWindow.dismiss();
                popupBg.setVisibility(View.GONE);
            });

            RecyclerView searchRecycler = (RecyclerView) searchPopupWindow.findViewById(R.id.popwindow_choose_project_rv);
            searchAdapter = new PopupChooseProductAdapter(searchResults);
            searchRecycler.setAdapter(searchAdapter);
            searchRecycler.setLayoutManager(new LinearLayoutManager(this));
            searchRecycler.addItemDecoration(new DividerDecoration(this));

            // Every dismissal resets the search. Clearing the text fires afterTextChanged with an
            // empty key, which empties searchResults; then focus is dropped and the keyboard is
            // hidden.
            popupWindow.setOnDismissListener(() -> {
                popupBg.setVisibility(View.GONE);
                searchEt.setText("");
                searchEt.clearFocus();
                ResourceUtils.hideKeyboard(searchEt);
            });

            popupBg.setOnClickListener(view -> {
                popupWindow.dismiss();
                popupBg.setVisibility(View.GONE);
            });

            // Opens the popup on the first touch, even before anything is typed. Returning false
            // lets the EditText still handle the touch for focus and the cursor.
            searchEt.setOnTouchListener((view, motionEvent) -> {
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(searchRoot);
                    popupBg.setVisibility(View.VISIBLE);
                }
                return false;
            });

            // 点击搜索结果：定位到所属分类及产品
            searchAdapter.setItemClickListener((holder, view, position) -> {

                // Example: a hit whose categoryId is 7, found in the third category, selects index
                // 2, loads that category's goods, and finds the product's row by goodsId. Both
                // lists then scroll so those rows sit at the top.
                ProductManager productManager = searchResults.get(position);

                for (CategoryProduct categoryProduct : this.data.dataList) {
                    categoryProduct.isSelected = false;
                }

                // Both positions default to 0, so when no category or goodsId matches, the lists
                // scroll to their first row. The inner loop has no break, so the last equal
                // goodsId wins.
                int catePos = 0;
                int productPos = 0;
                for (int i = 0; i < this.data.dataList.size(); i++) {
                    if (this.data.dataList.get(i).categoryId == productManager.categoryId) {
                        catePos = i;
                        this.data.dataList.get(i).isSelected = true;
                        projectAdapter.setItems(this.data.dataList.get(i).goodsList);
                        for (int j = 0; j < this.data.dataList.get(i).goodsList.size(); j++) {
                            if (this.data.dataList.get(i).goodsList.get(j).goodsId.equals(productManager.goodsId)) {
                                productPos = j;
                            }
                        }
                        break;
                    }
                }

                categoryAdapter.notifyDataSetChanged();
                categoryLayoutManager.scrollToPositionWithOffset(catePos, 0);
                projectLayoutManager.scrollToPositionWithOffset(productPos, 0);

                // Dismissing also runs the dismiss listener, which clears the search text.
                popupWindow.dismiss();
            });

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // searchAdapter is only created in onDataLoaded, so typing before the first load does
        // nothing.
        if (searchAdapter == null) return;

        String key = s.toString();

        // Non-empty text opens the popup if it is not already showing, so results appear even when
        // the field was not touched first.
        if (!TextUtils.isEmpty(key) && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(searchRoot);
            popupBg.setVisibility(View.VISIBLE);
        }

        // Results are rebuilt from scratch on every change; an empty key leaves the list empty.
        searchResults.clear();
        // 判断搜索条件
        boolean hasKey = !TextUtils.isEmpty(key);
        // Matching is a case-insensitive substring test: the key "ab" matches a name "Cabin" or a
        // code "AB-01".
        key = key.toLowerCase();
        if (hasKey) {
            for (CategoryProduct categoryProduct : data.dataList) {
                if (categoryProduct == null) continue;
                List<ProductManager> managers = categoryProduct.goodsList;
                if (managers == null) continue;
                for (ProductManager productManager : managers) {
                    if (productManager == null) continue;
                    // 搜索商品name
                    if (!TextUtils.isEmpty(productManager.goodsName)) {
                        if (productManager.goodsName.toLowerCase().contains(key)) {
                            // The lowercased key is stored on the matched product itself.
                            productManager.searchKey = key;
                            searchResults.add(productManager);
                        }
                    }
                    // 搜索商品code
                    if (!searchResults.contains(productManager)) {
                        if (!TextUtils.isEmpty(productManager.goodsNo)) {
                            if (productManager.goodsNo.toLowerCase().contains(key)) {
                                productManager.searchKey = key;
                                searchResults.add(productManager);
                            }
                        }
                    }
                }
            }
        }
        searchAdapter.setItems(searchResults);
    }

    /**
     * 提交添加产品
     */
    private void submitProducts() {

        // Both id arrays stay empty and are sent as "[]"; the chosen products travel as Gson JSON
        // in the last argument.
        JSONArray pDItemIds = new JSONArray();

        JSONArray sDItemIds = new JSONArray();

        ArrayList<ProductManager> productList = new ArrayList<>();

        if (data != null && data.dataList != null) {

            for (CategoryProduct categoryProduct : data.dataList) {

                List<ProductManager> managers = categoryProduct.goodsList;
                if (managers == null) continue;

                for (ProductManager productManager : managers) {
                    if (productManager == null) continue;
                    // Only products with a positive goodsNum are submitted. Each one gets techId
                    // as an int, or 0 when techId is blank, so a non-blank techId must parse as a
                    // decimal integer or parseInt throws.
                    if (productManager.goodsNum > 0) {
                        productManager.techId = FormatUtils.isBlank(techId) ? 0 : Integer.parseInt(techId);
                        productList.add(productManager);
                    }
                }

            }
        }

        // When nothing is chosen, the screen closes without making a request.
        if (productList.isEmpty()) {
            finish();
        } else {
            // A technician id selects addTechItems, which also receives techId; otherwise addGoods
            // adds the goods to the order alone.
            if (!TextUtils.isEmpty(techId)) {
                // 含有技师
                ApiClient.createService(OrderApi.class)
                        .addTechItems(orderId, techId, sDItemIds.toString(), pDItemIds.toString(), new Gson().toJson(productList))
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object data) {
                                ChooseProductActivity.this.showToast("添加成功");
                                // Event type 2039 is posted, and the screen closes, only inside
                                // onSuccess.
                                ResourceUtils.postEvent(2039);
                                ChooseProductActivity.this.finish();
                            }
                        });
            } else {
                ApiClient.createService(OrderApi.class)
                        .addGoods(orderId, pDItemIds.toString(), sDItemIds.toString(), new Gson().toJson(productList))
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object data) {
                                ChooseProductActivity.this.showToast("添加成功");
                                ResourceUtils.postEvent(2039);
                                ChooseProductActivity.this.finish();
                            }
                        });
            }
        }
    }

    /**
     * 去选择所有技师页面
     */
    private void goToChooseTech() {

        ArrayList<ProductManager> productList = new ArrayList<>();

        if (data != null && data.dataList != null) {

            for (CategoryProduct categoryProduct : data.dataList) {

                List<ProductManager> managers = categoryProduct.goodsList;
                if (managers == null) continue;

                for (ProductManager productManager : managers) {
                    if (productManager == null) continue;
                    // This method is reached only from the confirm button, which is wired only
                    // when techId is empty, so every chosen product gets techId 0 here.
                    if (productManager.goodsNum > 0) {
                        productManager.techId = FormatUtils.isBlank(techId) ? 0 : Integer.parseInt(techId);
                        productList.add(productManager);
                    }
                }

            }
        }

        if (productList.isEmpty()) {
            showToast("请先选择产品");
        } else {
            Intent intent = new Intent(this, ChooseAllTechActivity.class);
            intent.putExtra("order_id", orderId);
            // An ArrayList goes through the Serializable putExtra overload, so ProductManager must
            // be serializable for the extra to be written.
            intent.putExtra("productList", productList);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.choose_project_tv_need_tech:
                // 点击选择提成
                needTech = !needTech;
                // setCompoundDrawables draws nothing without bounds, so the icon is first sized to
                // its minimum width and height.
                Drawable drawable = getResources().getDrawable(needTech ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvNeedTech.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.choose_project_tv_confirm:
                // When needTech is true, the chosen products go to the technician chooser; when
                // false, they are submitted straight to the order.
                if (needTech) {
                    goToChooseTech();
                } else {
                    submitProducts();
                }
                break;
        }
    }

    /**
     * Writes each named product's short pinyin, the lowercased initial letters of its syllables,
     * into headerName. A PinyinException leaves headerName as an empty string, and products
     * without a name are skipped.
     */
    private void fillHeaderNames() {
        // 以商品名的拼音作为 headerName
        if (data.dataList != null) {
            for (CategoryProduct categoryProduct : data.dataList) {
                if (categoryProduct == null) continue;
                List<ProductManager> managers = categoryProduct.goodsList;
                if (managers == null) continue;
                for (ProductManager productManager : managers) {
                    if (productManager != null && !TextUtils.isEmpty(productManager.goodsName)) {
                        String py;
                        try {
                            py = PinyinHelper.getShortPinyin(productManager.goodsName).toLowerCase();
                        } catch (PinyinException e) {
                            e.printStackTrace();
                            py = "";
                        }
                        productManager.headerName = py;
                    }
                }
            }
        }
    }

    /**
     * Copies each category's id onto every product in it; categories without a goods list are
     * skipped.
     */
    private void assignCategoryIds() {
        for (CategoryProduct categoryProduct : data.dataList) {
            List<ProductManager> managers = categoryProduct.goodsList;
            if (managers == null) continue;
            for (ProductManager productManager : managers) {
                productManager.categoryId = categoryProduct.categoryId;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 2038 sets promptCount to message.flags on the category whose id equals message.extra,
     * refreshes only the category list, and stops at the first match. Type 128 reloads through
     * loadData(false).
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 2038) {
            for (CategoryProduct categoryProduct : data.dataList) {
                if (message.extra == categoryProduct.categoryId) {
                    categoryProduct.promptCount = message.flags;
                    categoryAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (message.getType() == 128) {
            loadData(false);
        }
    }

}
