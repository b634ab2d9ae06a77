/*
 * Lets the user pick goods specifications and set a price and inventory for every combination of
 * their selected options, then returns both lists to the caller as a RESULT_OK result. Incoming
 * extras seed the specification list, the selectedMap of chosen property ids and the
 * priceInventoryMap cache, and specifications picked in GoodsStandardListActivity are appended in
 * onActivityResult. On an EventBus message of type 32, the selected sections are chained into a
 * tree. buildValues then walks that tree depth-first, and addValueCombination emits one value per
 * path, reusing any cached price and inventory found under the combined name. The register in
 * bindViews is paired with the unregister in onDestroy.
 */
package com.torroren.business.manager.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.frame.SimpleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.Message2;

import app.util.DialogLauncher;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import store.GoodsStandardAdapter;
import store.GoodsStandardValueAdapter;

/**
 * 产品规格
 */
public class GoodsStandardActivity extends SimpleActivity {

    @BindView(R.id.goods_standard_choose)
    public TextView tvChoose;
    @BindView(R.id.goods_standard_line)
    public View line;
    @BindView(R.id.goods_standard_list)
    public RecyclerView rvList;
    @BindView(R.id.goods_standard_batch_set)
    public TextView tvBatchSet;
    @BindView(R.id.goods_standard_tip)
    public TextView tvTip;
    @BindView(R.id.goods_standard_value_tip)
    public TextView tvValueTip;
    @BindView(R.id.goods_standard_value_list)
    public RecyclerView rvValueList;

    /**
     * These keys are used both to read the incoming lists and to return the confirmed lists, so
     * the caller reads and writes the same names.
     */
    public static final String EXTRA_LIST = "list";
    public static final String EXTRA_VALUE_LIST = "value_list";
    /**
     * Mode read from the "type" extra, default 0. Only 0 shows the choose row and its divider, and
     * the value is handed to both adapters and to the batch dialog.
     */
    public int type;
    public ArrayList<GoodsStandard> goodsStandards;
    public GoodsStandardAdapter standardAdapter;
    public ArrayList<GoodsStandardValue> values = new ArrayList<>();
    public GoodsStandardValueAdapter valueAdapter;
    /**
     * Rebuilt on each type 32 message with one inner list per specification that has at least one
     * selected section, in goodsStandards order. Specifications with nothing selected are skipped.
     */
    public List<List<GoodsStandardSection>> selectedSections = new ArrayList<>();  // 已选规格转二维集合
    public String batchPrice;      // 批量设置价格
    public String batchInventory;  // 批量设置库存
    /**
     * Entries are "price;inventory" strings keyed by the quoted combination name that
     * addValueCombination builds, so a combination keeps its numbers when the value list is
     * regenerated.
     */
    public Map<String, String> priceInventoryMap = new HashMap<>();    // 名称为缓存键值的价格和库存
    /**
     * Property ids already chosen, sent to GoodsStandardListActivity as the "map" extra. Entries
     * are added when input is loaded and on each pick, and removed by message name on type 32.
     */
    public HashMap<String, Boolean> selectedMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_goods_standard;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets onEventMainThread receive Message2 events until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        initTitleBar("产品规格").setRightText("确定").setRightClickListener(v -> {
            // 确定选择规格
            if (!validate()) return;
            // Both lists go back only after validate passes; on failure validate has already shown
            // a toast and the screen stays open.
            Intent i = new Intent();
            i.putExtra(EXTRA_LIST, goodsStandards);
            i.putExtra(EXTRA_VALUE_LIST, values);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
        type = getIntent().getIntExtra("type", 0);
        // The extras must hold ArrayLists, or the cast throws ClassCastException.
        goodsStandards = (ArrayList<GoodsStandard>) getIntent().getSerializableExtra(EXTRA_LIST);
        values = (ArrayList<GoodsStandardValue>) getIntent().getSerializableExtra(EXTRA_VALUE_LIST);
        // A missing list becomes empty. Given specifications are marked in selectedMap by
        // propertyId so the list screen sees them as already chosen.
        if (goodsStandards == null) goodsStandards = new ArrayList<>();     // 初始规格
        else {
            for (GoodsStandard goodsStandard : goodsStandards)
                selectedMap.put(goodsStandard.propertyId, true);
        }
        // Must run after goodsStandards is non-null, because it reads its size.
        updateListVisibility();
        if (values == null) values = new ArrayList<>();     // 初始规格值
        else {
            for (GoodsStandardValue value : values) {
                // Seeds the cache with the incoming price and inventory, so a later rebuild of the
                // value list restores them.
                priceInventoryMap.put(value.propertiesName, value.price + ";" + value.inventory);
            }
        }
        updateValueVisibility();

        // 规格列表
        tvChoose.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        line.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Later code refills values in place and calls notifyDataSetChanged rather than creating a
        // new adapter.
        standardAdapter = new GoodsStandardAdapter(goodsStandards, type);
        rvList.setAdapter(standardAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // 值列表
        valueAdapter = new GoodsStandardValueAdapter(values, type);
        rvValueList.setAdapter(valueAdapter);
        rvValueList.setLayoutManager(new LinearLayoutManager(this));

        // 批量设置
        tvBatchSet.setOnClickListener(v -> DialogLauncher.showBatchEditPriceAndStockDialog(GoodsStandardActivity.this, batchPrice, batchInventory, type, (price, inventory) -> {
            // The last batch inputs are kept so the dialog reopens prefilled. An empty string
            // leaves that field of every value unchanged: price "9.9" with inventory "" sets each
            // price to 9.9 and keeps each inventory.
            batchPrice = price;
            batchInventory = inventory;
            for (GoodsStandardValue value : values) {
                if (!"".equals(price)) value.price = price;
                if (!"".equals(inventory)) value.inventory = inventory;
                // The cache is refreshed as well, otherwise the next rebuild would bring back the
                // old numbers. nullToEmpty keeps the entry in "price;inventory" form.
                priceInventoryMap.put(value.propertiesName, FormatUtils.nullToEmpty(value.price) + ";" + FormatUtils.nullToEmpty(value.inventory));
            }
            valueAdapter.notifyDataSetChanged();
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick appends the returned specification and marks its propertyId, so the
        // list screen flags it as chosen next time. The value list is not rebuilt here; that
        // happens on the next type 32 message.
        if (resultCode == Activity.RESULT_OK && data != null) {
            GoodsStandard goodsStandard = (GoodsStandard) data.getSerializableExtra("data");
            selectedMap.put(goodsStandard.propertyId, true);
            goodsStandards.add(goodsStandard);
            standardAdapter.notifyDataSetChanged();
            updateListVisibility();
        }
    }

    @OnClick(R.id.goods_standard_choose)
    public void onViewClicked() {
        // 从规格表中选择已有规格
        Intent intent = new Intent(this, GoodsStandardListActivity.class);
        // Sends the chosen ids so the list screen can tell which specifications are already
        // present. The picked specification comes back through onActivityResult.
        intent.putExtra("map", selectedMap);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in bindViews, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 取消勾选规格时更新规格值，或缓存规格值的价格和库存
    public void onEventMainThread(Message2 message) {
        // Runs on the main thread, so views and adapters are touched directly. Message types other
        // than 32 and 34 are ignored.
        switch (message.getType()) {
            case 32:
                // A null name skips the removal, but the lists are still rebuilt.
                if (message.name != null) selectedMap.remove(message.name);
                updateListVisibility();
                // 刷新规格值列表
                selectedSections.clear();
                // Collects the selected sections of each specification and first clears every
                // section's childList, so no links from an earlier rebuild survive. For example,
                // colors red and blue selected plus size S selected give [[red, blue], [S]].
                for (GoodsStandard goodsStandard : goodsStandards) {
                    List<GoodsStandardSection> sections = new ArrayList<>();
                    for (GoodsStandardSection section : goodsStandard.propertyList) {
                        List<GoodsStandardSection> sectionList = section.childList;
                        if (sectionList != null) sectionList.clear();
                        if (section.isSelected)
                            sections.add(section);
                    }
                    if (sections.size() > 0)
                        selectedSections.add(sections);
                }
                int length = selectedSections.size();
                // 计算规格值列表
                if (length > 1) {
                    // Links each level to the next, working from the second-to-last level upward,
                    // so every section at level i gets all sections of level i+1 as children. With
                    // [[red, blue], [S, M]], red and blue each get S and M, which gives 2 × 2 leaf
                    // paths. The last level keeps no children.
                    for (int i = length - 2; i >= 0; i--) {
                        for (GoodsStandardSection section : selectedSections.get(i)) {
                            List<GoodsStandardSection> sectionList = section.childList;
                            if (sectionList != null)
                                sectionList.clear();
                            else
                                section.childList = new ArrayList<>();
                            section.childList.addAll(selectedSections.get(i + 1));
                        }
                    }
                }
                // 展开规格列表
                GoodsStandardSection goodsStandardSection = null;
                // A blank root ties the first level together so one recursive call covers every
                // path; its empty name and properties are skipped when the strings are built. With
                // nothing selected the root stays null and no values are produced.
                if (length > 0) {
                    goodsStandardSection = new GoodsStandardSection("");    // 虚拟隐藏的根节点
                    goodsStandardSection.childList = new ArrayList<>();
                    goodsStandardSection.childList.addAll(selectedSections.get(0));
                }
                List<String> tempNames = new ArrayList<>();
                List<String> tempProperties = new ArrayList<>();
                // Cleared in place, so the adapter still sees the same list object.
                values.clear();
                buildValues(tempNames, tempProperties, goodsStandardSection, values);
                valueAdapter.notifyDataSetChanged();
                updateValueVisibility();
                break;
            case 34:
                priceInventoryMap.put(message.name, message.label);
                break;
        }
    }

    /**
     * 规格值列表
     */
    public void buildValues(List<String> names, List<String> properties, GoodsStandardSection section, List<GoodsStandardValue> resultValues) {
        // A null section returns without touching the path lists.
        if (section == null) return;
        // Pushes this node onto the shared path lists. At a leaf they hold exactly the
        // root-to-leaf path, for example the root entry, then red, then S.
        names.add(section.propertyName);
        properties.add(section.properties);
        List<GoodsStandardSection> sectionList = section.childList;
        if (sectionList == null || sectionList.isEmpty()) {
            addValueCombination(names, properties, resultValues);
        } else {
            for (GoodsStandardSection subSection : sectionList) {
                buildValues(names, properties, subSection, resultValues);
            }
        }
        // Popping restores the lists for the sibling calls that follow.
        names.remove(names.size() - 1);
        properties.remove(properties.size() - 1);
    }

    /**
     * 添加新的规格值组合
     */
    public void addValueCombination(List<String> names, List<String> properties, List<GoodsStandardValue> resultValues) {
        // Quotes every non-empty name and joins them with '+', dropping the trailing '+'. Names
        // red and S give "red"+"S" with the double quotes included.
        StringBuilder namesBuilder = new StringBuilder();
        for (String name : names) {
            name = FormatUtils.nullToEmpty(name);
            if (!"".equals(name))
                namesBuilder.append('"').append(name).append("\"+");
        }
        if (namesBuilder.length() > 0) namesBuilder.deleteCharAt(namesBuilder.length() - 1);
        // Properties are joined with ';' the same way, skipping null or empty entries.
        StringBuilder propertiesBuilder = new StringBuilder();
        for (String property : properties) {
            property = FormatUtils.nullToEmpty(property);
            if (!"".equals(property))
                propertiesBuilder.append(property).append(";");
        }
        if (propertiesBuilder.length() > 0) propertiesBuilder.deleteCharAt(propertiesBuilder.length() - 1);
        GoodsStandardValue value = new GoodsStandardValue(namesBuilder.toString(), propertiesBuilder.toString());
        String name = namesBuilder.toString();
        // The quoted name is the cache key, so a combination that existed before a rebuild gets
        // its numbers back. "12;5" gives price 12 and inventory 5, and ";5" gives an empty price
        // and inventory 5. "12;" leaves inventory as constructed, because split drops the trailing
        // empty string.
        if (priceInventoryMap.containsKey(name)) {
            String cachedValue = priceInventoryMap.get(name);
            String[] strings = cachedValue.split(";");
            if (strings.length > 0)
                value.price = strings[0];
            if (strings.length > 1)
                value.inventory = strings[1];
        }
        resultValues.add(value);
    }

    /**
     * 校验已选规格及规格值的价格和库存
     */
    private boolean validate() {
        // Each specification needs at least one selected section. The first one without any stops
        // validation with a toast naming it.
        if (goodsStandards.size() > 0) {
            boolean hasSelected;
            for (GoodsStandard goodsStandard : goodsStandards) {
                hasSelected = false;
                for (GoodsStandardSection section : goodsStandard.propertyList) {
                    if (section.isSelected) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    showToast("请选择" + goodsStandard.propertyName + "的规格");
                    return false;
                }
            }
        }
        // 规格值非空，价格和库存必填
        if (goodsStandards.size() > 0 && values.size() <= 0) {
            // Reached when specifications exist but no combination was built.
            showToast("请选择产品规格的值");
            return false;
        }
        // Every combination needs a non-empty price that is not a lone '.' and that parses above
        // zero, plus a non-empty inventory. "0" or "0.00" fails the greater-than-zero check. With
        // no specifications and no values, validation passes.
        for (GoodsStandardValue value : values) {
            String price = FormatUtils.nullToEmpty(value.price);
            String inventory = FormatUtils.nullToEmpty(value.inventory);
            if ("".equals(price)) {
                showToast("请输入" + value.propertiesName + "的价格");
                return false;
            }
            if (".".equals(price)) {
                showToast(value.propertiesName + "的价格输入有误");
                return false;
            }
            if (FormatUtils.parseDoubleOrZero(price) <= 0) {
                showToast(value.propertiesName + "的价格需大于0元");
                return false;
            }
            if ("".equals(inventory)) {
                showToast("请输入" + value.propertiesName + "的库存");
                return false;
            }
        }
        return true;
    }

    private void updateListVisibility() {
        // Shows either the empty tip or the list, depending on whether any specification is
        // present.
        tvTip.setVisibility(goodsStandards.size() > 0 ? View.GONE : View.VISIBLE);
        rvList.setVisibility(goodsStandards.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateValueVisibility() {
        tvValueTip.setVisibility(values.size() > 0 ? View.GONE : View.VISIBLE);
        rvValueList.setVisibility(values.size() > 0 ? View.VISIBLE : View.GONE);
        // Batch setting is offered only with two or more combinations. INVISIBLE rather than GONE
        // keeps its space in the layout.
        tvBatchSet.setVisibility(values.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
