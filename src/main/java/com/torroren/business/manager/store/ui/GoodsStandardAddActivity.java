/*
 * Collects a specification name and up to MAX_VALUE_COUNT value names as tags, sends them to the
 * add-property service, and finishes after posting event 33. The tag host always ends with an add
 * button. Picking a value removes that button, inserts the value tag, records the name in
 * valueNames and appends a fresh button, so the button's index equals valueNames.size(). Each
 * tag's delete icon removes both its view and its name.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.TagsLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.FormatUtils;

public class GoodsStandardAddActivity extends SimpleActivity {

    @BindView(R.id.goods_standard_add_name)
    public CustomEditLayout elName;
    @BindView(R.id.goods_standard_add_value_host)
    public TagsLayout tlHost;

    /**
     * Order matches the value tags in tlHost. The list is sent as a JSON string array on submit.
     */
    public ArrayList<String> valueNames = new ArrayList<>();

    /**
     * Once this many names exist, the add button shows a toast instead of opening the dialog.
     */
    public static final int MAX_VALUE_COUNT = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_goods_standard_add;
    }

    @Override
    public void initData() {
        initTitleBar("添加规格").setRightText("提交").setRightClickListener(v -> {
            // Submission starts only when a name and at least one value exist.
            if (!validate()) return;
            submit();
        });
        addAddValueButton();
    }

    private void submit() {
        // throttleFirst keeps only the first emission within one second. On success, event 33 is
        // posted before the screen closes.
        ApiClient.createService(ShopMallGoodsService.class)
                .addProperty(elName.getContent(), FormatUtils.toJsonStringArray(valueNames))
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

    private void addAddValueButton() {
        // Builds the trailing add button whose click either warns about the limit or opens the
        // value dialog.
        final View view = View.inflate(this, R.layout.item_tech_skill_add_big, null);
        ((TextView) view.findViewById(R.id.item_tech_skill_add)).setText("+ 添加规格值");
        view.setOnClickListener(v -> {
            if (valueNames != null && valueNames.size() >= MAX_VALUE_COUNT)
                showToast("最多只能添加" + MAX_VALUE_COUNT + "个规格");
            else
                DialogLauncher.showTagDialog(GoodsStandardAddActivity.this, "规格值", valueNames,
                        s -> {
                            // Removes the current add button, which sits right after the value
                            // tags; with two names it is at index 2. The new tag takes that slot,
                            // the name is recorded, and a fresh button is appended at the end.
                            tlHost.removeViewAt(valueNames.size());
                            addValueView(s);
                            valueNames.add(s);
                            addAddValueButton();
                        });
        });
        tlHost.addView(view);
    }

    private void addValueView(String title) {
        // Each value tag carries its own remover, bound to this view and text.
        final View view = View.inflate(this, R.layout.item_tech_skill_del, null);
        ((TextView) view.findViewById(R.id.item_tech_skill_content)).setText(title);
        ((ImageView) view.findViewById(R.id.item_tech_skill_del)).setOnClickListener(
                new StringTagRemover(tlHost, view, title));
        tlHost.addView(view);
    }

    private boolean validate() {
        if (elName.isContentEmpty()) {
            showToast("请输入规格名称");
            return false;
        }
        if (valueNames.isEmpty()) {
            showToast("请添加规格值");
            return false;
        }
        return true;
    }

    /**
     * Static accessor that returns the activity's valueNames list itself; StringTagRemover uses
     * it.
     */
    public static ArrayList getValueNames(GoodsStandardAddActivity activity) {
        return activity.valueNames;
    }

    /**
     * Delete handler for one value tag, holding the host, the tag view and its text.
     */
    public class StringTagRemover implements View.OnClickListener {

        public ViewGroup tagsHost;
        public View view;
        public String value;

        public StringTagRemover(ViewGroup tagsHost, View view, String value) {
            this.tagsHost = tagsHost;
            this.view = view;
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            tagsHost.removeView(view);
            // remove(Object) drops the first equal string. With duplicate names one equal entry
            // goes, which leaves the same contents either way.
            getValueNames(GoodsStandardAddActivity.this).remove(value);
        }
    }
}
