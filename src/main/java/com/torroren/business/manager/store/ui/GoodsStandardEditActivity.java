/*
 * Edits an existing specification passed in the "data" extra. Its name and value sections are
 * shown as tags; values can be added up to MAX_VALUE_COUNT or removed, and the result is sent to
 * the edit-property service. Alternatively, the specification is deleted after a confirm dialog.
 * The sections list, valueNames and the tag views stay in the same order: addSectionView appends
 * to all three, and SectionTagRemover removes the same index from both lists. Save and delete both
 * post event 33 and finish on success.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.TagsLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.FormatUtils;

public class GoodsStandardEditActivity extends SimpleActivity {

    @BindView(R.id.goods_standard_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.goods_standard_add_value_host)
    public TagsLayout tlHost;
    @BindView(R.id.goods_standard_add_delete)
    public TextView tvDelete;

    /**
     * Read from the "data" extra. Save and delete read its propertyId, so both need it non-null.
     */
    public GoodsStandard goodsStandard;
    /**
     * Sections sent on save, in tag order. Newly added values are sections built from the entered
     * text alone.
     */
    public ArrayList<GoodsStandardSection> sections = new ArrayList<>();
    /**
     * Names of the sections, passed to the tag dialog and kept index-aligned with sections.
     */
    public ArrayList<String> valueNames = new ArrayList<>();

    /**
     * Limit on the number of sections, checked before opening the value dialog.
     */
    public static final int MAX_VALUE_COUNT = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_goods_standard_add;
    }

    @Override
    public void initData() {
        initTitleBar("编辑规格规格").setRightText("提交").setRightClickListener(v -> {
            if (!validate()) return;
            save();
        });
        // Without data the name stays empty and no tags are shown, but the add button and the
        // delete action are still set up.
        goodsStandard = (GoodsStandard) getIntent().getSerializableExtra("data");
        if (goodsStandard != null) {
            elName.setContent(goodsStandard.propertyName);
            if (goodsStandard.propertyList != null)
                for (GoodsStandardSection section : goodsStandard.propertyList) {
                    // Existing sections go through addSectionView so they enter sections and
                    // valueNames in order before the add button is appended.
                    addSectionView(section);
                }
        }
        // Added last, so the button sits at index sections.size().
        addAddValueButton();
        // The add screen uses the same layout, and only this screen sets the delete view visible.
        tvDelete.setVisibility(View.VISIBLE);
        tvDelete.setOnClickListener(v -> {
            // Deletion runs only after the user confirms.
            DialogLauncher.showConfirmDialog(this, "确定删除该规格", () -> {
                delete();
            });
        });
    }

    private void delete() {
        // Deletes by the specification's propertyId, with the same one-second throttle and success
        // path as save.
        ApiClient.createService(ShopMallGoodsService.class).deleteProperty(goodsStandard.propertyId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(33);
                        finish();
                    }
                });
    }

    private void save() {
        // Sends the id, the current name and the sections serialized by toJson.
        ApiClient.createService(ShopMallGoodsService.class)
                .editProperty(goodsStandard.propertyId, elName.getContent(), toJson(sections))
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(33);
                        finish();
                    }
                });
    }

    /**
     * Turns each section into an object with propertyId, propertyName and usageQuantity; a null or
     * empty list yields "[]". If a put throws JSONException, the trace is printed and the partly
     * filled object is still added.
     */
    private String toJson(ArrayList<GoodsStandardSection> sections) {
        final JSONArray jsonArray = new JSONArray();
        if (sections != null) for (GoodsStandardSection section : sections) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("propertyId", section.propertyId);
                jsonObject.put("propertyName", section.propertyName);
                jsonObject.put("usageQuantity", section.usageQuantity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    private void addAddValueButton() {
        final View view = View.inflate(this, R.layout.item_tech_skill_add_big, null);
        ((TextView) view.findViewById(R.id.item_tech_skill_add)).setText("+ 添加规格值");
        view.setOnClickListener(v -> {
            // Counts sections rather than valueNames; the two stay the same size.
            if (sections != null && sections.size() >= MAX_VALUE_COUNT)
                showToast("最多只能添加" + MAX_VALUE_COUNT + "个规格");
            else
                DialogLauncher.showTagDialog(this, "规格值", valueNames,
                        s -> {
                            // Removes the current add button at index sections.size(); with three
                            // sections it is at index 3. addSectionView then appends the new tag
                            // and records it, and a fresh button goes at the end.
                            tlHost.removeViewAt(sections.size());
                            addSectionView(new GoodsStandardSection(s));
                            addAddValueButton();
                        });
        });
        tlHost.addView(view);
    }

    private void addSectionView(GoodsStandardSection section) {
        // Appends the tag view and records the section and its name at the same index. A null name
        // is shown and stored as empty text.
        final View view = View.inflate(this, R.layout.item_tech_skill_del, null);
        String name = FormatUtils.nullToEmpty(section.propertyName);
        ((TextView) view.findViewById(R.id.item_tech_skill_content)).setText(name);
        ((ImageView) view.findViewById(R.id.item_tech_skill_del)).setOnClickListener(
                new SectionTagRemover(tlHost, view, section));
        tlHost.addView(view);
        sections.add(section);
        valueNames.add(name);
    }

    /**
     * Delete handler that holds the exact section object, so removal goes by its position rather
     * than by name.
     */
    public class SectionTagRemover implements View.OnClickListener {

        public ViewGroup tagsHost;
        public View view;
        public GoodsStandardSection section;

        public SectionTagRemover(ViewGroup tagsHost, View view, GoodsStandardSection section) {
            this.tagsHost = tagsHost;
            this.view = view;
            this.section = section;
        }

        @Override
        public void onClick(View v) {
            tagsHost.removeView(view);
            // Drops this exact section from the list sent on save, and its name from valueNames.
            int index = getSections(GoodsStandardEditActivity.this).indexOf(section);
            // A negative index means the section is no longer listed, and the lists are left
            // untouched.
            if (index >= 0) {
                getSections(GoodsStandardEditActivity.this).remove(index);
                // Removing the same index keeps valueNames aligned with sections.
                valueNames.remove(index);
            }
        }
    }

    /**
     * Static accessor that returns the activity's sections list itself; SectionTagRemover uses it.
     */
    public static ArrayList getSections(GoodsStandardEditActivity activity) {
        return activity.sections;
    }

    private boolean validate() {
        if (elName.isContentEmpty()) {
            showToast("请输入规格名称");
            return false;
        }
        // At least one section is required before saving.
        if (sections.isEmpty()) {
            showToast("请添加规格值");
            return false;
        }
        return true;
    }

}
