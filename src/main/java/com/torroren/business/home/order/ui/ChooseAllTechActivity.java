/*
 * Screen for choosing one technician to credit on an order, in one of three modes taken from the
 * launch intent: a list of recommend entries, a single product id with the order id, or a list of
 * products. The presenter built from orderId delivers a TechList to onDataLoaded. That method
 * groups women, then men, into TechGender sections for the adapter and enables the confirm button
 * and search. Typing filters the sections by technician number. submit finds the first selected
 * technician and sends it with the request for the active mode.
 */
package com.torroren.business.home.order.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.tech.view.SpaceDecoration;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.bean.TechGender;
import com.torroren.business.bean.TechList;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.net.order.OrderApi;

import app.order.adapter.ChooseTechGenderAdapter;

import app.shop.presenter.TechListContract;
import app.shop.presenter.TechListLoader;

import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import com.google.gson.Gson;

public class ChooseAllTechActivity extends LoadActivity<TechListContract.TechListPresenter, TechList> implements TechListContract.TechListView, TextWatcher {

    public static final String EXTRA_RECOMMEND_LIST = "recommendList";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PRODUCT_LIST = "productList";
    @BindView(R.id.choose_all_tech_rv_tech)
    public RecyclerView rvTech;
    /**
     * Looked up in initData; its text drives the filtering in afterTextChanged.
     */
    public EditText searchEdit;

    public ChooseTechGenderAdapter techAdapter;
    public String orderId;
    public List<RecommendManager> recommendList;
    public List<ProductManager> productList;
    /**
     * Full sections built in onDataLoaded; filtering never changes it, and the selected technician
     * is read from it.
     */
    public List<TechGender> genders;
    public String productId;
    /**
     * Reused buffer for search results, cleared on every text change; its sections hold the same
     * TechManager objects as genders.
     */
    public List<TechGender> filteredGenders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_normal_tech;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_choose_all_tech;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText(buildTitle());
        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名");
    }

    @Override
    public TechListContract.TechListPresenter createPresenter() {
        // Extras are read here because the presenter needs orderId at creation.
        if (getIntent() != null) {
            recommendList = (List<RecommendManager>)
                    getIntent().getSerializableExtra(EXTRA_RECOMMEND_LIST);
            productList = (List<ProductManager>)
                    getIntent().getSerializableExtra(EXTRA_PRODUCT_LIST);
            orderId = getIntent().getStringExtra("order_id");
            productId = getIntent().getStringExtra("productId");
        }
        return new TechListLoader(orderId);
    }

    private String buildTitle() {
        String title = PrefsUtil.getTechTitle();
        // Recommends get their own title; products or a product id share another; with none of the
        // three the title is empty.
        if (hasRecommends()) {
            return "选择推荐提成" + title;
        } else if (hasProducts()) {
            return "选择提成" + title;
        } else {
            if (hasProductId()) {
                return "选择提成" + title;
            } else {
                return "";
            }
        }
    }

    @Override
    public void onDataLoaded(TechList techList) {
        // When both lists are null or empty, the empty state shows and no confirm button or search
        // listener is added.
        if ((techList.menList == null || techList.menList.isEmpty()) &&
                (techList.wommenList == null || techList.wommenList.isEmpty())) {
            showEmpty();
        } else {
            titleBar.setRightText("确定")
                    .setRightClickListener(view -> submit());
            // The search listener is attached only once data exists, so filtering always has
            // sections to work on.
            searchEdit.addTextChangedListener(this);

            genders = new ArrayList<>();
            // Women are added before men; this order is kept by filtering and decides which
            // selected technician getSelectedTechId meets first.
            if (techList.wommenList != null && techList.wommenList.size() > 0) {
                TechGender target = new TechGender();
                target.gender = "女" + PrefsUtil.getTechTitle();
                target.list = new ArrayList<>();
                target.list.addAll(techList.wommenList);
                genders.add(target);
            }
            if (techList.menList != null && techList.menList.size() > 0) {
                TechGender target = new TechGender();
                target.gender = "男" + PrefsUtil.getTechTitle();
                target.list = new ArrayList<>();
                target.list.addAll(techList.menList);
                genders.add(target);
            }
            techAdapter = new ChooseTechGenderAdapter(genders);
            rvTech.addItemDecoration(new SpaceDecoration());
            rvTech.setAdapter(techAdapter);
            rvTech.setLayoutManager(new LinearLayoutManager(this));

            // Text typed before the data arrived is applied now; the null argument is fine because
            // afterTextChanged reads searchEdit directly.
            if (!FormatUtils.isBlank(searchEdit.getText().toString())) {
                afterTextChanged(null);
            }
        }
    }

    private void submit() {
        // Nothing is sent until some technician is marked selected.
        if (TextUtils.isEmpty(getSelectedTechId())) {
            showToast("请先选择" + PrefsUtil.getTechTitle());
            return;
        }
        // Modes are checked in the order recommends, product id, products, so only the first that
        // applies is submitted.
        if (hasRecommends()) {
            int techId;
            if (getSelectedTechId() == null) {
                techId = 0;
            } else {
                techId = Integer.parseInt(getSelectedTechId());
            }
            // Every recommend entry gets the same technician, and the list is then sent as JSON in
            // addGoods' third argument, with empty JSON arrays in the second and fourth.
            for (RecommendManager recommendManager : recommendList) {
                recommendManager.techId = techId;
            }
            ApiClient.createService(OrderApi.class)
                    .addGoods(orderId, new JSONArray().toString(), new Gson().toJson(recommendList), new JSONArray().toString())
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            showToast("添加成功");
                            ResourceUtils.postEvent(2039);
                            // Also closes ChooseRecommendActivity through AppActivityManager
                            // before finishing this screen.
                            AppActivityManager.getInstance().finishActivityByClass(ChooseRecommendActivity.class);
                            finish();
                        }
                    });
        } else if (hasProductId()) {
            String techId = getSelectedTechId();
            // Single product: the technician id goes as a string with productId and orderId
            // through setRecTech.
            ApiClient.createService(OrderApi.class)
                    .setRecTech(productId, orderId, techId)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object info) {
                            showToast("添加成功");
                            ResourceUtils.postEvent(2039);
                            finish();
                        }
                    });
        } else if (hasProducts()) {
            String techId = getSelectedTechId();
            // Each product's techId is parsed from the selected id, which must therefore be
            // numeric text. The list then goes in addGoods' fourth argument, and
            // ChooseProductActivity is closed on success.
            for (ProductManager manager : productList) {
                manager.techId = Integer.parseInt(techId);
            }
            ApiClient.createService(OrderApi.class)
                    .addGoods(orderId, new JSONArray().toString(), new JSONArray().toString(), new Gson().toJson(productList))
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            showToast("添加成功");
                            ResourceUtils.postEvent(2039);
                            AppActivityManager.getInstance().finishActivityByClass(ChooseProductActivity.class);
                            finish();
                        }
                    });
        }
    }

    public List<TechGender> getGenders() {
        return genders;
    }

    public boolean hasRecommends() {
        return recommendList != null && !recommendList.isEmpty();
    }

    private boolean hasProducts() {
        return productList != null && !productList.isEmpty();
    }

    /**
     * Needs both an order id and a product id; if either is empty this mode is off.
     */
    private boolean hasProductId() {
        return !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId);
    }

    /**
     * Walks sections and their technicians in order and returns the techId of the first with
     * isSelect set. It returns null if genders is not built yet or nothing is selected. Filtered
     * sections share the same objects, so an isSelect set while filtering is seen here too.
     */
    private String getSelectedTechId() {
        if (genders != null) {
            for (TechGender gender : genders) {
                if (gender.list != null) {
                    for (TechManager manager : gender.list) {
                        if (manager.isSelect) {
                            return manager.techId;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Does nothing until onDataLoaded has built the adapter and at least one section.
        if (techAdapter == null || genders == null || genders.isEmpty()) return;
        String key = searchEdit.getText().toString().trim();
        filteredGenders.clear();
        // Blank text restores the full sections.
        if (FormatUtils.isBlank(key)) {
            techAdapter.setItems(genders);
        } else {
            // Matching is a case-insensitive substring test on techNo: key "A1" becomes "a1" and
            // keeps techNo "A12" but not "B1". Technicians with a blank techNo never match.
            key = key.toLowerCase();
            for (TechGender techGender : genders) {
                TechGender genderTarget = null;
                if (techGender != null && techGender.list != null) {
                    for (TechManager tech : techGender.list) {
                        if (tech != null && !FormatUtils.isBlank(tech.techNo) && tech.techNo.toLowerCase().contains(key)) {
                            // A section is created only on its first match, so genders without
                            // matches are left out and section order follows genders.
                            if (genderTarget == null) {
                                genderTarget = new TechGender();
                                genderTarget.gender = techGender.gender;
                                genderTarget.list = new ArrayList<>();
                                filteredGenders.add(genderTarget);
                            }
                            genderTarget.list.add(tech);
                        }
                    }
                }
            }
            techAdapter.setItems(filteredGenders);
        }
        // No matching sections shows the search-empty state; otherwise the content is shown again.
        if (techAdapter.getItems().isEmpty()) {
            showSearchEmpty();
        } else {
            showContent();
        }
    }
}
