/*
 * Lets the user build a list of card-purchase gifts, each a group of either projects or goods, and
 * returns the list as the "data" extra once the right title-bar button passes validation. initData
 * reads the incoming list and fills two lookup tables keyed by subject id: projectNumbers and
 * goodsInfos. These tables go to the selection screens, and onActivityResult and the EventBus
 * messages from the list adapters keep them in step. selectedIndex records which gift a pending
 * selection belongs to; -1 means a new gift is appended when the result arrives. hasProjects and
 * hasGoods decide whether the add item is shown.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardProject;
import com.torroren.business.bean.GoodsSimpleInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomAddOneItem;

import card.CardPresentAdapter;
import card.CardPresentDisableAdapter;
import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.util.DialogLauncher;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 开卡赠送
 */

public class CardPresentActivity extends SimpleActivity {

    @BindView(R.id.card_present_list)
    public RecyclerView rvList;
    @BindView(R.id.card_present_add)
    public CustomAddOneItem tvAdd;

    /**
     * Handed to the adapter and put into the result intent; each entry's shopSubjectDetails is
     * rebuilt from selection results and trimmed by adapter messages.
     */
    public ArrayList<CardPresent> presents;
    /**
     * Holds a CardPresentAdapter when editable, otherwise a CardPresentDisableAdapter; every
     * change to presents is followed by notifyDataSetChanged on it.
     */
    public BaseAdapter2 adapter;

    public String title = "购卡赠送";
    // 当前选中的赠送品类
    public int selectedIndex = -1;

    // 产品-次数
    public HashMap<String, Integer> projectNumbers;
    // 商品-相关信息
    public HashMap<String, GoodsSimpleInfo> goodsInfos;

    // 是否已经添加过产品及商品
    public boolean hasProjects = false, hasGoods = false;
    // 选择产品商品时要用到
    public boolean addEnabled = true;

    /**
     * Request codes matched in onActivityResult to tell project, goods and memo results apart.
     */
    public static final int
            REQUEST_PROJECT = 0,
            REQUEST_GOODS = 1,
            REQUEST_MEMO = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_present;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration lets onEventMainThread receive adapter messages; onDestroy unregisters to
        // balance it.
        EventBus.getDefault().register(this);
        projectNumbers = new HashMap<>();
        goodsInfos = new HashMap<>();
    }

    @Override
    public void initData() {
        // nullToEmpty makes the equals("") test below safe; an empty title falls back to the
        // default and is stored back into the field, which showAddDialog uses for its heading.
        title = FormatUtils.nullToEmpty(getIntent().getStringExtra("title"));
        // Controls both the right button text (empty text when false) and the flag passed to the
        // read-only adapter.
        boolean showDoneButton = getIntent().getBooleanExtra("edit_remark", true);
        initTitleBar(title.equals("") ? (title = "购卡赠送") : title)
                .setRightText(showDoneButton ? "确定" : "")
                .setRightClickListener(v -> {
                    // On a failed check validatePresents has already shown a toast, and the screen
                    // stays open with no result set.
                    if (validatePresents()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", presents);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        // 初始化赠送列表
        presents = (ArrayList<CardPresent>) getIntent().getSerializableExtra("data");
        // A missing extra gives an empty list, which later opens the add dialog straight away when
        // editable.
        if (presents == null) presents = new ArrayList<>();
        // presentType is 0 (give all) when every kind is given and 1 (choose some) otherwise; for
        // example 3 kinds with optionalKindNum 2 gives type 1.
        for (CardPresent present : presents) {
            // 判断赠送方式
            present.presentType = present.totalKindNum == present.optionalKindNum ? 0 : 1;
            // 初始化商品数量、信息表
            int type = FormatUtils.productTypeCode(present.subjectType);
            // Codes other than 0 and 1 leave the lookup tables untouched. The has-flag is set even
            // when details are null, and continue then moves on to the next gift.
            switch (type) {
                case 0: // 产品
                    hasProjects = true;
                    if (present.shopSubjectDetails == null) continue;
                    for (CardPresentDetail detail : present.shopSubjectDetails) {
                        detail.type = 0;
                        // Only the count is kept for projects; the table is later passed as "map"
                        // to SelectProjectActivity.
                        projectNumbers.put(detail.subjectId, detail.number);
                    }
                    break;
                case 1: // 商品
                    hasGoods = true;
                    if (present.shopSubjectDetails == null) continue;
                    for (CardPresentDetail detail : present.shopSubjectDetails) {
                        detail.type = 1;
                        goodsInfos.put(detail.subjectId,
                                new GoodsSimpleInfo(detail.properties,
                                        detail.propertiesName,
                                        detail.dispatchingType,
                                        detail.number));
                    }
                    break;
            }
        }
        // Runs after the loop, so the add item is hidden when both kinds are already present.
        updateAddVisibility();
        int type = getIntent().getIntExtra("type", 0);
        boolean editable = getIntent().getBooleanExtra("editable", true);
        // Read-only mode hides the add item and uses the disabled adapter, which also receives
        // showDoneButton.
        if (editable) {
            adapter = new CardPresentAdapter(presents, type);
        } else {
            tvAdd.setVisibility(View.GONE);
            adapter = new CardPresentDisableAdapter(presents, type, showDoneButton);
        }
        // The adapter reads presents, so the list must be complete before it is attached here.
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(CardPresentActivity.this));
        // 无赠送选项则直接弹出添加框
        if (presents.size() <= 0 && editable) showAddDialog();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored and leave selectedIndex as it was.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_PROJECT:
                ArrayList<CardProject> projects = (ArrayList<CardProject>) data.getSerializableExtra("data");
                if (projects == null) return;
                CardPresent present;
                // -1表示新赠送品类
                if (selectedIndex == -1) {
                    // With no target gift, a new project gift is appended, and selectedIndex
                    // points at it so the scroll below reaches it.
                    present = new CardPresent("PROJECT");
                    presents.add(present);
                    selectedIndex = presents.size() - 1;
                } else {
                    // Guards against an index that went stale, for example after the gift was
                    // removed while the picker was open.
                    if (selectedIndex >= presents.size()) return;
                    present = presents.get(selectedIndex);
                }
                // 更新产品列表和产品-次数
                if (present.shopSubjectDetails == null) present.shopSubjectDetails = new ArrayList<>();
                // Details and projectNumbers are cleared and rebuilt from this selection alone, so
                // deselected projects disappear from both.
                present.shopSubjectDetails.clear();
                projectNumbers.clear();
                for (CardProject project : projects) {
                    CardPresentDetail detail = new CardPresentDetail(0, project.projectId,
                            project.releaseRole, project.projectName, project.projectLogo,
                            project.projectPrice, project.projectDuring, project.number,
                            project.isOpen);
                    present.shopSubjectDetails.add(detail);
                    projectNumbers.put(project.projectId, project.number);
                }
                // 防止出现【三选二+一种产品】的组合
                present.totalKindNum = projects.size();
                // Keeps the two counts consistent. One kind forces give-all. Give-all sets
                // optional equal to total. Choose-some caps optional at total-1, so choose 3 of 3
                // becomes choose 2 of 3 when 3 projects are selected.
                if (present.totalKindNum == 1) present.presentType = 0;
                if (present.presentType == 0) {
                    present.optionalKindNum = present.totalKindNum;
                } else if (present.optionalKindNum >= present.totalKindNum) {
                    present.optionalKindNum = present.totalKindNum - 1;
                }
                // The list is refreshed before scrolling so the target position exists.
                adapter.notifyDataSetChanged();
                rvList.smoothScrollToPosition(selectedIndex);
                hasProjects = true;
                updateAddVisibility();
                break;
            case REQUEST_GOODS:
                ArrayList<CardGoods> goods = (ArrayList<CardGoods>) data.getSerializableExtra("data");
                if (goods == null) return;
                CardPresent present2;
                // -1表示新赠送品类
                if (selectedIndex == -1) {
                    // Same flow as the project branch, but it builds a goods gift and rebuilds
                    // goodsInfos, including spec, dispatching type and number.
                    present2 = new CardPresent("MALLGOODS");
                    presents.add(present2);
                    selectedIndex = presents.size() - 1;
                } else {
                    if (selectedIndex >= presents.size()) return;
                    present2 = presents.get(selectedIndex);
                }
                // 更新商品列表和商品信息
                if (present2.shopSubjectDetails == null) present2.shopSubjectDetails = new ArrayList<>();
                present2.shopSubjectDetails.clear();
                goodsInfos.clear();
                for (CardGoods gds : goods) {
                    CardPresentDetail detail = new CardPresentDetail(1, gds.goodsId,
                            gds.releaseRole, gds.goodsName, gds.goodsLogo,
                            gds.goodsPrice, gds.properties, gds.propertiesName,
                            gds.inventory, gds.dispatchingType, gds.expressType,
                            gds.number, gds.skuList);
                    present2.shopSubjectDetails.add(detail);
                    goodsInfos.put(gds.goodsId, new GoodsSimpleInfo(gds.properties,
                            gds.propertiesName, gds.dispatchingType, gds.number));
                }
                // 防止出现【三选二+一种商品】的组合
                present2.totalKindNum = goods.size();
                // Same count correction as for projects; for example 2 goods with choose 2 of 2
                // becomes choose 1 of 2.
                if (present2.totalKindNum == 1) present2.presentType = 0;
                if (present2.presentType == 0) {
                    present2.optionalKindNum = present2.totalKindNum;
                } else if (present2.optionalKindNum >= present2.totalKindNum) {
                    present2.optionalKindNum = present2.totalKindNum - 1;
                }
                adapter.notifyDataSetChanged();
                rvList.smoothScrollToPosition(selectedIndex);
                hasGoods = true;
                updateAddVisibility();
                break;
            case REQUEST_MEMO:
                String memo = data.getStringExtra("content");
                // The position defaults to 0 when the extra is absent.
                int memoIndex = data.getIntExtra("position", 0);
                presents.get(memoIndex).memo = memo;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread; the message type selects the action, and subtype
     * usually carries a gift index.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Opens project selection aimed at the existing gift at subtype, rather than at a new
            // one.
            case 46:
                selectedIndex = message.subtype;
                Intent intent = new Intent(CardPresentActivity.this, SelectProjectActivity.class);
                intent.putExtra("map", projectNumbers);
                intent.putExtra("data", 10);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            // Opens goods selection for the existing gift at subtype, passing the current goods
            // table.
            case 47:
                selectedIndex = message.subtype;
                Intent pt2 = new Intent(CardPresentActivity.this, SelectGoodsActivity.class);
                pt2.putExtra("map", goodsInfos);
                pt2.putExtra("data", 10);
                startActivityForResult(pt2, REQUEST_GOODS);
                break;
            // Keeps the lookup tables in step with in-list edits, keyed by message.name. A goods
            // number is changed only if that id is already in goodsInfos.
            case 54:
                if (message.subtype == 0) {
                    // 产品次数修改
                    projectNumbers.put(message.name, message.flags);
                } else {
                    // 商品数量修改
                    GoodsSimpleInfo info = goodsInfos.get(message.name);
                    if (info != null) info.number = message.flags;
                }
                break;
            // Only known goods ids are updated; dispatching type comes from label.
            case 57:
                // 商品配送方式修改
                GoodsSimpleInfo eInfo = goodsInfos.get(message.name);
                if (eInfo != null) eInfo.dispatchingType = message.label;
                break;
            // Spec data comes from label (properties) and summary (propertiesName).
            case 58:
                // 商品规格信息修改
                GoodsSimpleInfo gInfo = goodsInfos.get(message.name);
                if (gInfo != null) {
                    gInfo.properties = message.label;
                    gInfo.propertiesName = message.summary;
                }
                break;
            // Single item removed from a gift. Its id leaves the matching table, and the counts
            // are recomputed from the current size of shopSubjectDetails with the same correction
            // as above; for example choose 2 of 3 that drops to 2 kinds becomes choose 1 of 2.
            case 50:
                if (message.subtype < 0 || message.subtype >= presents.size()) return;
                CardPresent cp = presents.get(message.subtype);
                if (cp == null) return;
                switch (FormatUtils.productTypeCode(cp.subjectType)) {
                    case 0:
                        projectNumbers.remove(message.name);
                        break;
                    case 1:
                        goodsInfos.remove(message.name);
                        break;
                }
                if (cp.shopSubjectDetails != null) {
                    cp.totalKindNum = cp.shopSubjectDetails.size();
                    if (cp.totalKindNum == 1) cp.presentType = 0;
                    if (cp.presentType == 0) {
                        cp.optionalKindNum = cp.totalKindNum;
                    } else if (cp.optionalKindNum >= cp.totalKindNum) {
                        cp.optionalKindNum = cp.totalKindNum - 1;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // Whole gift removed. Clearing the has-flag and the gift's ids lets the add item and
            // that kind's option come back.
            case 49:
                if (message.subtype < 0 || message.subtype >= presents.size()) return;
                CardPresent removedItem = presents.get(message.subtype);
                switch (FormatUtils.productTypeCode(removedItem.subjectType)) {
                    case 0:
                        hasProjects = false;
                        if (removedItem.shopSubjectDetails != null) {
                            for (CardPresentDetail detail : removedItem.shopSubjectDetails) {
                                projectNumbers.remove(detail.subjectId);
                            }
                        }
                        break;
                    case 1:
                        hasGoods = false;
                        if (removedItem.shopSubjectDetails != null) {
                            for (CardPresentDetail detail : removedItem.shopSubjectDetails) {
                                goodsInfos.remove(detail.subjectId);
                            }
                        }
                        break;
                }
                // Removal happens after the lookup clean-up, because that clean-up reads the
                // gift's details.
                presents.remove(message.subtype);
                adapter.notifyDataSetChanged();
                updateAddVisibility();
                break;
        }
    }

    @OnClick(R.id.card_present_add)
    public void onViewClicked() {
        showAddDialog();
    }

    /**
     * res 0 opens project selection and res 1 opens goods selection; selectedIndex is reset to -1
     * in both cases, so the returned selection becomes a new gift.
     */
    private void showAddDialog() {
        DialogLauncher.showCardPresentAddDialog(CardPresentActivity.this, "添加" + title,
                hasProjects, hasGoods, addEnabled,
                res -> {
                    Intent it = new Intent(CardPresentActivity.this, SelectProjectActivity.class);
                    if (res == 0) {
                        // 选择产品
                        it.putExtra("map", projectNumbers);
                        it.putExtra("data", 10);
                        startActivityForResult(it, REQUEST_PROJECT);
                    } else if (res == 1) {
                        // 选择商品
                        Intent pt2 = new Intent(CardPresentActivity.this, SelectGoodsActivity.class);
                        pt2.putExtra("map", goodsInfos);
                        pt2.putExtra("data", 10);
                        startActivityForResult(pt2, REQUEST_GOODS);
                    }
                    selectedIndex = -1;
                });
    }

    /**
     * Checks gifts in list order and stops at the first problem with a toast. An empty list
     * passes. Null details skip the item checks, but the validity period is still required.
     */
    private boolean validatePresents() {
        for (CardPresent present : presents) {
            String tmpName = FormatUtils.subjectTypeName(present.subjectType);
            int tmpType = FormatUtils.productTypeCode(present.subjectType);
            if (present.shopSubjectDetails != null) { // 存在赠送项目
                // 至少添加一项
                if (present.shopSubjectDetails.size() <= 0) {
                    showToast("请添加" + tmpName);
                    return false;
                }
                // 须选几项 > 0
                if (present.presentType == 1 && present.optionalKindNum <= 0) {
                    showToast("请输入要选择" + tmpName + "的数量");
                    return false;
                }
                // 赠送项目 次数 > 0
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    // 商品 规格
                    if (tmpType == 1) {
                        // A spec is required only for goods that carry a non-empty skuList.
                        if (detail.skuList != null && detail.skuList.size() > 0) {
                            if ("".equals(FormatUtils.nullToEmpty(detail.properties))) {
                                showToast("请选择产品" +
                                        FormatUtils.nullToEmpty(detail.subjectName) + "的规格");
                                return false;
                            }
                        }
                    }
                    // 数量 > 0
                    if (detail.number <= 0) {
                        showToast("请输入" + FormatUtils.nullToEmpty(detail.subjectName) + "的数量");
                        return false;
                    }
                }
            }
            // 有效期
            if (!present.isPermanentEffective &&
                    FormatUtils.parseIntOrZero(present.effectiveDays) <= 0) {
                showToast("请输入" + tmpName + "的有效期");
                return false;
            }
        }
        return true;
    }

    /**
     * The add item is hidden only when both kinds exist and addEnabled is true; in every other
     * case it is shown.
     */
    private void updateAddVisibility() {
        if (hasProjects && hasGoods && addEnabled) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }
}
