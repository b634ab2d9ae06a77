/*
 * Lets the user build and edit a card's list of discount entries, where each entry gathers the
 * selected projects, goods or group deals of one kind under a per-item or unified discount.
 * initData loads the list from the launching intent, sets a has-kind flag for each kind found and
 * fills one lookup map per kind from the existing details. The add button, the type dialog and
 * EventBus messages open a selection screen with startActivityForResult, passing that kind's map.
 * onActivityResult then rebuilds the entry at editPosition or appends a new one. Other messages
 * delete entries or items and update map values, and the title-bar button validates the list and
 * returns it as the result.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardDiscountAdapter;
import card.CardDiscountDisableAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.bean.CardGroup;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardProject;
import com.torroren.business.bean.GoodsSimpleInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomAddOneItem;

import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.util.DialogLauncher;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class CardDiscountActivity extends SimpleActivity {

    @BindView(R.id.card_present_list)
    public RecyclerView rvList;
    @BindView(R.id.card_present_add)
    public CustomAddOneItem tvAdd;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * of the first three ties one selection screen to the branch that rebuilds an entry of that
     * kind.
     */
    public static final int REQUEST_PROJECT = 0;
    public static final int REQUEST_GOODS = 1;
    public static final int REQUEST_GROUP = 2;
    public static final int REQUEST_MEMO = 3;

    // 自定义适配器
    public BaseAdapter2<CardPresent> presentAdapter;

    // 优惠列表
    public ArrayList<CardPresent> presents;

    // 可选项目/商品/团购 用于传递数据
    public HashMap<String, String> projectDiscounts;
    /**
     * Unlike the project and group maps, which hold only a discount per id, this one keeps spec,
     * spec name, delivery type and discount per goods id, so messages 56 to 58 can edit any of
     * them in place.
     */
    public HashMap<String, GoodsSimpleInfo> goodsInfos;
    public HashMap<String, String> groupDiscounts;

    /**
     * Index of the entry the next selection result overwrites; -1 means the result is appended as
     * a new entry. Messages 46 to 48 set it, and the add dialog resets it.
     */
    public int editPosition = -1;
    /**
     * Read from the intent; false hides the add button, blanks the confirm text and picks the
     * read-only adapter.
     */
    public boolean editable = true;

    /**
     * True while the list holds an entry of that kind; once all three are true the add button is
     * hidden, and the flags are also handed to the add dialog.
     */
    public boolean hasProjects = false;
    public boolean hasGoods = false;
    public boolean hasGroups = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_present;
    }

    @Override
    public void bindViews() {
        // The three maps are created here because initData writes into them, so they must exist
        // before it runs; the EventBus registration is undone in onDestroy.
        super.bindViews();
        EventBus.getDefault().register(this);

        projectDiscounts = new HashMap<>();
        goodsInfos = new HashMap<>();
        groupDiscounts = new HashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without an intent changes nothing, for the memo case as well.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PROJECT: {
                    // Unchecked cast of the serialized selection; a missing list leaves the
                    // entries and map untouched.
                    ArrayList<CardProject> results = (ArrayList<CardProject>) data.getSerializableExtra("data");
                    if (results == null) {
                        return;
                    }
                    CardPresent present;
                    // Example: with two entries and editPosition -1, a new entry is appended and
                    // editPosition becomes 2, so the scroll below lands on it.
                    if (editPosition == -1) {
                        present = new CardPresent("PROJECT");
                        presents.add(present);
                        editPosition = presents.size() - 1;
                    } else if (editPosition < presents.size()){
                        present = presents.get(editPosition);
                    } else {
                        return;
                    }
                    // The selection replaces the entry's details instead of merging, and the map
                    // is cleared wholesale, so afterwards it mirrors only this result.
                    present.shopSubjectDetails.clear();
                    projectDiscounts.clear();

                    // Both counts equal the number selected, e.g. 3 picks give 3 and 3; a single
                    // pick forces presentType 0, otherwise the entry keeps its existing
                    // presentType.
                    present.totalKindNum = results.size();
                    present.optionalKindNum = present.totalKindNum;
                    if (present.optionalKindNum == 1) {
                        present.presentType = 0;
                    }

                    for (CardProject project : results) {
                        // The second argument is 0 here, 1 in the goods branch and 2 in the group
                        // branch, the same per-kind numbering initData uses.
                        CardPresentDetail presentDetail = new CardPresentDetail(present.presentType,
                                0, project.projectId,
                                project.projectName, project.projectLogo, project.projectPrice, project.projectDuring,
                                project.discount, project.isOpen);
                        present.shopSubjectDetails.add(presentDetail);
                        projectDiscounts.put(project.projectId, project.discount);

                    }
                    // The whole list is refreshed because an entry may have been added, then the
                    // view scrolls to the row that changed.
                    presentAdapter.notifyDataSetChanged();
                    rvList.smoothScrollToPosition(editPosition);

                    // Setting the flag before refreshAddButton lets the button hide once all three
                    // kinds are present.
                    hasProjects = true;
                    refreshAddButton();

                    break;
                }
                case REQUEST_GOODS: {
                    ArrayList<CardGoods> results = (ArrayList<CardGoods>) data.getSerializableExtra("data");
                    if (results == null) {
                        return;
                    }
                    CardPresent present;
                    if (editPosition == -1) {
                        present = new CardPresent("MALLGOODS");
                        presents.add(present);
                        editPosition = presents.size() - 1;
                    } else if (editPosition < presents.size()) {
                        present = presents.get(editPosition);
                    } else {
                        return;
                    }
                    present.shopSubjectDetails.clear();
                    goodsInfos.clear();

                    present.totalKindNum = results.size();
                    present.optionalKindNum = present.totalKindNum;
                    if (present.optionalKindNum == 1) {
                        present.presentType = 0;
                    }

                    for (CardGoods goods : results) {
                        CardPresentDetail presentDetail = new CardPresentDetail(present.presentType,
                                1, goods.goodsId,
                                goods.goodsName, goods.goodsLogo, goods.goodsPrice, goods.properties, goods.propertiesName,
                                goods.inventory, goods.dispatchingType, goods.expressType, goods.discount, goods.skuList);
                        present.shopSubjectDetails.add(presentDetail);
                        // A separate GoodsSimpleInfo per goods id holds the editable fields that
                        // messages 56 to 58 change later by id.
                        goodsInfos.put(goods.goodsId, new GoodsSimpleInfo(goods.properties, goods.propertiesName,
                                goods.dispatchingType, goods.discount));
                    }
                    presentAdapter.notifyDataSetChanged();
                    rvList.smoothScrollToPosition(editPosition);

                    hasGoods = true;
                    refreshAddButton();

                    break;
                }
                case REQUEST_GROUP: {
                    ArrayList<CardGroup> results = (ArrayList<CardGroup>) data.getSerializableExtra("data");
                    if (results == null) {
                        return;
                    }
                    CardPresent present;
                    if (editPosition == -1) {
                        present = new CardPresent("ITEM");
                        presents.add(present);
                        editPosition = presents.size() - 1;
                    } else if (editPosition < presents.size()) {
                        present = presents.get(editPosition);
                    } else {
                        return;
                    }
                    present.shopSubjectDetails.clear();
                    groupDiscounts.clear();

                    present.totalKindNum = results.size();
                    present.optionalKindNum = present.totalKindNum;
                    if (present.optionalKindNum == 1) {
                        present.presentType = 0;
                    }

                    for (CardGroup group : results) {
                        // Group details take fewer fields than goods and are keyed by activity id
                        // in groupDiscounts.
                        CardPresentDetail presentDetail = new CardPresentDetail(present.presentType,
                                2, group.activityId,
                                group.activityName, group.activityLogo, group.projectPrice, group.projectDuring,
                                group.discount);
                        present.shopSubjectDetails.add(presentDetail);
                        groupDiscounts.put(group.activityId, group.discount);
                    }
                    presentAdapter.notifyDataSetChanged();
                    rvList.smoothScrollToPosition(editPosition);

                    hasGroups = true;
                    refreshAddButton();

                    break;
                }
                case REQUEST_MEMO: {
                    String memo = data.getStringExtra("content");
                    // A missing position falls back to index 0.
                    int position = data.getIntExtra("position", 0);
                    presents.get(position).memo = memo;
                    presentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void showAddDialog() {
        // The hasX flags reflect the current list, so the dialog sees which kinds already have an
        // entry.
        DialogLauncher.showCardPresentAddDialog(this, "添加折扣内容", hasProjects, hasGoods, hasGroups,
                new com.torroren.business.dialog.CardPresentAddDialog.TypeSelectListener() {
            @Override
            public void onTypeSelected(int choice) {
                // The intent starts out aimed at the project screen and is replaced for the goods
                // and group choices.
                Intent intent = new Intent(CardDiscountActivity.this, SelectProjectActivity.class);
                if (choice == 0) {
                    // The "type" extra is sent to the project and goods screens but not to the
                    // group screen; each screen also gets its kind's current map under "map".
                    intent.putExtra("type", 1);
                    intent.putExtra("data", 30);
                    intent.putExtra("map", projectDiscounts);
                    startActivityForResult(intent, REQUEST_PROJECT);
                } else if (choice == 1) {
                    intent = new Intent(CardDiscountActivity.this, SelectGoodsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", 30);
                    intent.putExtra("map", goodsInfos);
                    startActivityForResult(intent, REQUEST_GOODS);
                } else if (choice == 2) {
                    intent = new Intent(CardDiscountActivity.this, SelectGroupActivity.class);
                    intent.putExtra("data", 30);
                    intent.putExtra("map", groupDiscounts);
                    startActivityForResult(intent, REQUEST_GROUP);
                }
                // Runs after every choice, so whichever selection comes back is appended as a new
                // entry rather than overwriting the one last edited.
                editPosition = -1;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers these on the main thread. For 46 to 50 subtype is a row index; for 56 it
     * is a kind code. name carries a subject id, and label (plus summary for 58) carries the new
     * value.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // 重新选择项目
            case 46: {
                // The chosen row becomes the overwrite target; it is not range-checked here, but
                // onActivityResult discards indexes past the end.
                editPosition = message.subtype;
                Intent intent = new Intent(this, SelectProjectActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("map", projectDiscounts);
                intent.putExtra("data", 30);
                startActivityForResult(intent, REQUEST_PROJECT);
                break;
            }
            // 重新选择商品
            case 47: {
                editPosition = message.subtype;
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("map", goodsInfos);
                intent.putExtra("data", 30);
                startActivityForResult(intent, REQUEST_GOODS);
                break;
            }
            // 重新选择团购
            case 48: {
                editPosition = message.subtype;
                Intent intent = new Intent(this, SelectGroupActivity.class);
                intent.putExtra("map", groupDiscounts);
                intent.putExtra("data", 30);
                startActivityForResult(intent, REQUEST_GROUP);
                break;
            }
            // 删除折扣内容
            case 49: {
                // Out-of-range rows are ignored so a stale message cannot throw.
                if (message.subtype < 0 || message.subtype >= presents.size()) {
                    return;
                }

                CardPresent present = presents.get(message.subtype);
                // Removing an entry clears its kind's flag, which brings the add button back, and
                // drops its ids from that kind's map.
                int type = FormatUtils.productTypeCode(present.subjectType);
                switch (type) {
                    case 0: {
                        hasProjects = false;
                        if (present.shopSubjectDetails != null) {
                            for (CardPresentDetail presentDetail : present.shopSubjectDetails) {
                                projectDiscounts.remove(presentDetail.subjectId);
                            }
                        }
                        break;
                    }
                    case 1: {
                        hasGoods = false;
                        if (present.shopSubjectDetails != null) {
                            for (CardPresentDetail presentDetail : present.shopSubjectDetails) {
                                goodsInfos.remove(presentDetail.subjectId);
                            }
                        }
                        break;
                    }
                    case 2: {
                        hasGroups = false;
                        if (present.shopSubjectDetails != null) {
                            for (CardPresentDetail presentDetail : present.shopSubjectDetails) {
                                groupDiscounts.remove(presentDetail.subjectId);
                            }
                        }
                        break;
                    }
                }
                // Removal by int index happens only after the entry's details have been read for
                // the map cleanup.
                presents.remove(message.subtype);
                presentAdapter.notifyDataSetChanged();
                refreshAddButton();
                break;
            }
            // 删除单个条目
            case 50: {
                if (message.subtype < 0 || message.subtype >= presents.size()) {
                    return;
                }

                CardPresent present = presents.get(message.subtype);
                if (present == null) {
                    return;
                }
                // Only the map entry for the id in name is dropped here, and any kind code other
                // than 0 and 1 goes to the group map; the counts below are taken from the entry's
                // detail list as it currently stands.
                int type = FormatUtils.productTypeCode(present.subjectType);
                if (type == 0) {
                    projectDiscounts.remove(message.name);
                } else if (type == 1) {
                    goodsInfos.remove(message.name);
                } else {
                    groupDiscounts.remove(message.name);
                }
                present.totalKindNum = present.shopSubjectDetails.size();
                present.optionalKindNum = present.totalKindNum;
                // Example: when two details drop to one, the entry switches to a unified discount
                // and every remaining detail gets type 0.
                if (present.optionalKindNum == 1) {
                    present.presentType = 0;
                    for (CardPresentDetail presentDetail : present.shopSubjectDetails) {
                        presentDetail.type = 0;
                    }
                }
                presentAdapter.notifyDataSetChanged();
                break;
            }
            // 修改折扣
            case 56: {
                // Project and group discounts are overwritten by id, and an unknown id adds a new
                // key; goods are changed only if the id is already present.
                if (message.subtype == 0) {
                    projectDiscounts.put(message.name, message.label);
                } else if (message.subtype == 1) {
                    GoodsSimpleInfo simpleInfo = goodsInfos.get(message.name);
                    if (simpleInfo != null) {
                        simpleInfo.discount = message.label;
                    }
                } else {
                    groupDiscounts.put(message.name, message.label);
                }
                break;
            }
            // 修改配送方式
            case 57: {
                // Delivery type updates apply only to goods already in the map; unknown ids are
                // ignored.
                GoodsSimpleInfo simpleInfo = goodsInfos.get(message.name);
                if (simpleInfo != null) {
                    simpleInfo.dispatchingType = message.label;
                }
                break;
            }
            // 修改商品规格
            case 58: {
                // Spec and spec name are updated together from label and summary.
                GoodsSimpleInfo simpleInfo = goodsInfos.get(message.name);
                if (simpleInfo != null) {
                    simpleInfo.properties = message.label;
                    simpleInfo.propertiesName = message.summary;
                }
                break;
            }
        }
    }

    /**
     * Checks the entries in order and stops at the first failure with a toast. The list must be
     * non-empty; an entry with a null detail list is skipped; an empty detail list fails. A
     * unified entry (presentType 0) needs its own discount above zero, and every detail needs one
     * too, so "0" or any value that parses to zero or less fails.
     */
    private boolean validatePresents() {
        if (presents == null || presents.size() == 0) {
            showToast("请添加折扣内容");
            return false;
        }
        for (CardPresent present : presents) {
            String typeName = FormatUtils.subjectTypeName(present.subjectType);
            if (present.shopSubjectDetails == null) {
                continue;
            }
            if (present.shopSubjectDetails.size() <= 0) {
                showToast("请添加" + typeName);
                return false;
            }
            if (present.presentType == 0) {
                if (FormatUtils.parseDoubleOrZero(present.discount) <= 0) {
                    showToast("请输入" + typeName + "的统一折扣");
                    return false;
                }
            }
            for (CardPresentDetail presentDetail : present.shopSubjectDetails) {
                if (FormatUtils.parseDoubleOrZero(presentDetail.discount) <= 0) {
                    showToast("请输入" + FormatUtils.nullToEmpty(presentDetail.subjectName) + "的折扣");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: with projects and goods present but no group entry, the button stays visible; it is
     * hidden when read-only or all three kinds exist.
     */
    private void refreshAddButton() {
        if (!editable) {
            tvAdd.setVisibility(View.GONE);
        } else if(!hasProjects || !hasGoods || !hasGroups) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

        // Defaults to editable when the extra is absent.
        editable = getIntent().getBooleanExtra("editable", true);
        // A missing list becomes an empty one, which later opens the add dialog automatically.
        presents = (ArrayList<CardPresent>) getIntent().getSerializableExtra("data");
        if (presents == null) {
            presents = new ArrayList<>();
        }

        String text = editable ? "确定" : "";
        initTitleBar("折扣内容")
                .setRightText(text)
                .setRightClickListener(v -> {
                    // The same list instance, with all edits applied, is returned as the result.
                    if (validatePresents()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", presents);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

        for (CardPresent present : presents) {
            // An entry with a null or empty discount is per-item (1), otherwise unified (0). Each
            // detail's type copies that value, and its presentType is set to the kind number 0, 1
            // or 2.
            present.presentType = "".equals(FormatUtils.nullToEmpty(present.discount)) ? 1 : 0;
            int type = FormatUtils.productTypeCode(present.subjectType);
            switch (type) {
                case 0: {
                    hasProjects = true;
                    if (present.shopSubjectDetails != null) {
                        for (CardPresentDetail detail : present.shopSubjectDetails) {
                            detail.type = present.presentType;
                            detail.presentType = 0;
                            projectDiscounts.put(detail.subjectId, detail.discount);
                        }
                    }
                    break;
                }
                case 1: {
                    hasGoods = true;
                    if (present.shopSubjectDetails != null) {
                        for (CardPresentDetail detail : present.shopSubjectDetails) {
                            detail.type = present.presentType;
                            detail.presentType = 1;
                            goodsInfos.put(detail.subjectId, new GoodsSimpleInfo(detail.properties, detail.propertiesName,
                                    detail.dispatchingType, detail.discount));
                        }
                    }
                    break;
                }
                case 2: {
                    hasGroups = true;
                    if (present.shopSubjectDetails != null) {
                        for (CardPresentDetail detail : present.shopSubjectDetails) {
                            detail.type = present.presentType;
                            detail.presentType = 2;
                            groupDiscounts.put(detail.subjectId, detail.discount);
                        }
                    }
                    break;
                }
            }
        }

        // Both adapters share the list, so later changes to presents show up after
        // notifyDataSetChanged.
        if (editable) {
            presentAdapter = new CardDiscountAdapter(presents);
        } else {
            presentAdapter = new CardDiscountDisableAdapter(presents);
        }
        rvList.setAdapter(presentAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        tvAdd.setLabel("添加折扣内容");

        // An editable screen with no entries goes straight to the add dialog.
        if (editable && presents.size() <= 0) {
            showAddDialog();
        }

        // Run last so the has-kind flags set in the loop above decide the button's visibility.
        refreshAddButton();
    }

    /**
     * Wired by the view binding class through a debouncing click listener.
     */
    @OnClick(R.id.card_present_add)
    public void onViewClicked() {
        showAddDialog();
    }
}
