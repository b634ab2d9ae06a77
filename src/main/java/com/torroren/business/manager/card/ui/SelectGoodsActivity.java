/*
 * Lets the user pick up to max products from the list a CardGoodsLoader fetches, and returns the
 * picked CardGoods in a "data" result extra when the title bar's 确定 action is tapped. After each
 * load, onDataLoaded marks products whose goodsId is a key of the "map" extra as selected, copies
 * their saved properties and delivery type onto them, plus number for type 0 or discount
 * otherwise, then wires item clicks and the search box. selectedNum, isSelectAll and each bean's
 * isSelected flag are shared state that item clicks, the select-all row and refresh keep in step.
 * Typing filters by goods name without changing dataList, and a Message2 of type 147 reloads and
 * clears the search.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardPresentGoodsAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.bean.GoodsSimpleInfo;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.store.ui.GoodsAddActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.card.CardGoodsLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

/**
 * 选择产品
 */

public class SelectGoodsActivity extends LoadListActivity<CardGoodsLoader, CardGoods> implements TextWatcher {

    @BindView(R.id.card_select_goods_keyword)
    public EditText etKey;
    @BindView(R.id.card_select_goods_tip_host)
    public AutoRelativeLayout rlTipHost;
    @BindView(R.id.card_select_goods_count)
    public TextView tvCount;
    @BindView(R.id.card_select_goods_tip)
    public TextView tvTip;
    @BindView(R.id.card_select_goods_iv_all)
    public ImageView ivAll;
    @BindView(R.id.card_select_goods_all_host)
    public AutoLinearLayout llAllHost;

    /**
     * Holds the current search matches; it is cleared and refilled on every text change and given
     * to the adapter in place of dataList.
     */
    public List<CardGoods> changedGoodsList = new ArrayList<>();
    /**
     * Set by refresh to whether selectedNum equals the size of dataList, and flipped by
     * onViewClicked.
     */
    public boolean isSelectAll = false;
    /**
     * Kept by hand rather than recounted: item clicks add or subtract one, select-all sets it to
     * all or zero, and preselection sets it from the map's size.
     */
    public int selectedNum = 0;
    /**
     * Selection cap read from the int extra "data" in initData; with the default 0, every item
     * click that tries to select hits the cap and shows the toast.
     */
    public int max = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_card_select_goods_success;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public CardGoodsLoader createPresenter() {
        return new CardGoodsLoader();
    }

    @Override
    public BaseAdapter2<CardGoods> createAdapter() {
        return new CardPresentGoodsAdapter(dataList);
    }

    @Override
    public void onDataLoaded(CardGoods data) {
        super.onDataLoaded(data);
        // Confirmation goes through the title bar's 确定 action added below.
        titleBar.setRightText("确定").getRightView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The guard trusts the counter instead of scanning dataList, so the counter has to
                // stay in step with the isSelected flags.
                if (selectedNum <= 0) {
                    showToast("请选择产品");
                    return;
                }
                ArrayList<CardGoods> data = new ArrayList<>();
                // Scans the full dataList rather than the adapter's items, so picks hidden by the
                // current search are still returned.
                for (CardGoods bean : dataList) {
                    if (bean.isSelected) {
                        data.add(bean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        etKey.setHint("搜索产品名称");
        // Type 0 restores each preselected product's number; any other type restores its discount
        // instead. Both branches match beans to the map by goodsId.
        int type = getIntent().getIntExtra("type", 0);
        // The map is keyed by goodsId; without this extra no bean is preselected and selectedNum
        // keeps its current value.
        HashMap<String, GoodsSimpleInfo> cardStoreMap = (HashMap<String, GoodsSimpleInfo>) getIntent().getSerializableExtra("map");
        if (type == 0) {
            if (cardStoreMap != null) {
                for (CardGoods bean : dataList) {
                    // nullToEmpty turns a missing goodsId into an empty key for the lookup.
                    String goodsId = FormatUtils.nullToEmpty(bean.goodsId);
                    if (cardStoreMap.containsKey(goodsId)) {
                        bean.isSelected = true;
                        GoodsSimpleInfo cardStore = cardStoreMap.get(goodsId);
                        if (cardStore == null) {
                            return;
                        }
                        bean.properties = cardStore.properties;
                        bean.propertiesName = cardStore.propertiesName;
                        bean.expressType = cardStore.dispatchingType;
                        bean.number = cardStore.number;
                    } else {
                        // Products not in the map get defaults: no properties, number 1, and a
                        // delivery type taken from their own dispatchingType.
                        bean.properties = "";
                        bean.propertiesName = "";
                        bean.number = 1;
                        // A product offered both ways defaults to pickup: dispatchingType "BOTH"
                        // gives expressType "PICKUP", and any other value is copied unchanged.
                        if ("BOTH".equals(bean.dispatchingType)) {
                            bean.expressType = "PICKUP";
                        } else {
                            bean.expressType = bean.dispatchingType;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                selectedNum = cardStoreMap.size();
            }
        } else {
            if (cardStoreMap != null) {
                for (CardGoods bean : dataList) {
                    String goodsId = FormatUtils.nullToEmpty(bean.goodsId);
                    if (cardStoreMap.containsKey(goodsId)) {
                        bean.isSelected = true;
                        GoodsSimpleInfo cardStore = cardStoreMap.get(goodsId);
                        if (cardStore == null) {
                            return;
                        }
                        bean.properties = cardStore.properties;
                        bean.propertiesName = cardStore.propertiesName;
                        bean.expressType = cardStore.dispatchingType;
                        // Here discount is restored instead of number; products not in the map get
                        // an empty discount.
                        bean.discount = cardStore.discount;
                    } else {
                        bean.properties = "";
                        bean.propertiesName = "";
                        bean.discount = "";
                        if ("BOTH".equals(bean.dispatchingType)) {
                            bean.expressType = "PICKUP";
                        } else {
                            bean.expressType = bean.dispatchingType;
                        }
                    }
                }
                selectedNum = cardStoreMap.size();
            }
        }
        // Brings the select-all icon and the count text in line with the counter set above.
        refresh();

        // Select-all is offered only when every product fits under the cap: 5 products with max 5
        // show the select-all row, while 6 with max 5 hide it and show "*最多选择5个".
        if (dataList.size() <= max) {
            llAllHost.setVisibility(android.view.View.VISIBLE);
            tvTip.setVisibility(android.view.View.GONE);
        } else {
            llAllHost.setVisibility(android.view.View.GONE);
            tvTip.setVisibility(android.view.View.VISIBLE);
            tvTip.setText("*最多选择" + max + "个");
        }

        adapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, android.view.View view, int position) {
                // The bean is read through the adapter, so while a search is active the position
                // indexes the filtered list, not dataList.
                CardGoods bean = (CardGoods) SelectGoodsActivity.this.adapter.getItem(position);
                if (!bean.isSelected) {
                    // Selecting is refused once selectedNum reaches max; deselecting is always
                    // allowed and lowers the count by one.
                    if (selectedNum >= max) {
                        showToast("最多选择" + max + "个产品");
                        return;
                    } else {
                        selectedNum++;
                    }
                } else {
                    selectedNum--;
                }
                // The flag flips only after the cap check passes, so the counter and the flags
                // change together.
                bean.isSelected = !bean.isSelected;
                SelectGoodsActivity.this.adapter.notifyDataSetChanged();
                refresh();
            }
        });

        // On the first load the text is cleared before this activity becomes a watcher, so the
        // reset itself triggers no filter pass.
        etKey.setText("");
        etKey.addTextChangedListener(this);
    }

    private void refresh() {
        // With 3 products and selectedNum 3 the icon shows selected. The comparison uses the full
        // dataList even while a search shows fewer rows.
        if (selectedNum == dataList.size()) {
            ivAll.setImageResource(R.mipmap.icon_selected);
            isSelectAll = true;
        } else {
            ivAll.setImageResource(R.mipmap.icon_un_selected);
            isSelectAll = false;
        }
        // The braces around the count mark the part highlightPlaceholder colours; the two ints are
        // the colours it is given.
        tvCount.setText(FormatUtils.highlightPlaceholder("已选择{" + selectedNum + "}个", -16733458, -10197916));
    }

    @OnClick({R.id.card_select_goods_all_host})
    public void onViewClicked() {
        // Toggles every bean in dataList, including ones hidden by the search, and sets the
        // counter to all or none without checking max; the row is shown only when the whole list
        // fits under max.
        isSelectAll = !isSelectAll;
        for (CardGoods bean : dataList) {
            bean.isSelected = isSelectAll;
        }
        adapter.notifyDataSetChanged();
        selectedNum = isSelectAll ? dataList.size() : 0;
        refresh();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                openActivity(GoodsAddActivity.class);
            }
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂未添加产品");
        ((TextView) findViewById(R.id.empty_add)).setText("添加产品");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable argument; both hold the same text.
        String key = etKey.getText().toString();
        changedGoodsList.clear();
        // An empty key gives the full dataList back to the adapter.
        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) {
                return;
            } else {
                // Matching is a case-insensitive substring test on goodsName: the key "Tea"
                // matches "Green tea". A null name counts as empty and matches no non-empty key.
                key = key.toLowerCase();
                for (CardGoods item : dataList) {
                    String name = FormatUtils.nullToEmpty(item.goodsName).toLowerCase();
                    if (name.contains(key)) {
                        changedGoodsList.add(item);
                    }
                }
            }
            adapter.setItems(changedGoodsList);
        }
        // Switches between content and empty only when products exist, so a search with no hits
        // shows the empty layout, while an empty dataList keeps whatever state the load produced.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_select_goods;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in bindViews; both are given this activity.
        EventBus.getDefault().unregister(this);
    }

    // Event type 147 reloads the list and clears the search
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            loadData(false);
            // Clearing the text runs afterTextChanged with an empty key, which gives the adapter
            // the full list again.
            etKey.setText("");
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registering here lets onEventMainThread receive Message2 events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("选择产品");
        // onDataLoaded and the item clicks compare against this cap.
        max = getIntent().getIntExtra("data", 0);
    }
}
