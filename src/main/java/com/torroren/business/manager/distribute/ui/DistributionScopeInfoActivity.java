/*
 * Shows one promotion scope entry passed in the intent and lets the user set or close its
 * commissions. initData reads the entry, builds a one-entry JSON of its activity id keyed by type,
 * and picks the displayed name and price by type. It then loads each commission switch and method
 * layout from the entry. Saving checks that at least one commission switch is on and sends both
 * settings in one request. Closing asks for confirmation first. Both paths post the same event
 * code on success and finish the activity.
 */
package com.torroren.business.manager.distribute.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomDistributionMethodLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.distribution.api.DistributionApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 推广范围详情
 */
public class DistributionScopeInfoActivity extends SimpleActivity {

    @BindView(R.id.distribution_scope_info_type)
    public TextView tvType;
    @BindView(R.id.distribution_scope_info_name)
    public TextView tvName;
    @BindView(R.id.distribution_scope_info_price)
    public TextView tvPrice;
    @BindView(R.id.distribution_scope_info_customer)
    public CustomSwitchLayout slCustomer;
    @BindView(R.id.distribution_scope_info_customer_method)
    public CustomDistributionMethodLayout mlCustomer;
    @BindView(R.id.distribution_scope_info_tech)
    public CustomSwitchLayout slTech;
    @BindView(R.id.distribution_scope_info_tech_method)
    public CustomDistributionMethodLayout mlTech;
    @BindView(R.id.distribution_scope_info_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.distribution_scope_info_save)
    public TextView tvSave;

    /**
     * This comes from the intent's "data" extra. Every later method reads its activityId and
     * activityType, so it must be non-null before any listener fires.
     */
    public DistributionScope scope;
    /**
     * Built once in initData and sent unchanged by submit.
     */
    public String activityIdsJson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_scope_info;
    }

    @Override
    public void initData() {
        setTitleText("分销详情");
        scope = (DistributionScope) getIntent().getSerializableExtra("data");
        if (scope == null) {
            // Without the extra the screen closes at once, and the return skips wiring every view
            // and listener.
            finish();
            return;
        }
        // The default is true. When false, the close/submit button pair is replaced by a single
        // save button that runs the same commission check and submit.
        boolean isOpen = getIntent().getBooleanExtra("is_open", true);
        if (!isOpen) {
            tbSubmit.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setOnClickListener(view -> {
                if (hasCommissionSet()) submit();
            });
        }
        // A null type becomes "", which matches no case below and no activity type, so the package
        // name and price stay on screen.
        String type = FormatUtils.nullToEmpty(scope.activityType);
        // activity ids keyed by their activity type, sent as JSON
        Map<String, List<Object>> idMap = new HashMap<>();
        // The list always holds exactly one id. For example, type "ITEM" with activityId 12
        // serializes as {"ITEM":[12]}.
        List<Object> idList = new ArrayList<>();
        idList.add(scope.activityId);
        idMap.put(type, idList);
        activityIdsJson = new JSONObject(idMap).toString();
        tvType.setText(FormatUtils.cardTypeCodeLabel(type));
        String name = FormatUtils.nullToEmpty(scope.packageName);
        // The package name and price are the fallback for any type that isn't listed in the
        // switch.
        String price = FormatUtils.moneyText(scope.packagePrice);
        // activity types show the activity's own name and price
        switch (type) {
            // These eight activity types use the activity's name and its activityPrice together
            // with projectDuring.
            case "ACTIVITY_CARD":
            case "CARD_SECKILL":
            case "CARD_GROUP":
            case "PROJECT_GROUP":
            case "SECKILL":
            case "ITEM":
            case "PROJECT":
            case "MALLGOODS": {
                name = FormatUtils.nullToEmpty(scope.activityName);
                price = FormatUtils.priceWithMinutes(scope.activityPrice, scope.projectDuring);
                break;
            }
            // Bargain entries show lowestPrice instead of activityPrice.
            case "BARGAIN": {
                name = FormatUtils.nullToEmpty(scope.activityName);
                price = FormatUtils.priceWithMinutes(scope.lowestPrice, scope.projectDuring);
                break;
            }
        }
        tvName.setText(name);
        tvPrice.setText(price);
        // Each switch's toggle shows or hides its method layout, so the commission inputs are
        // visible only while that commission is on.
        slCustomer.setOnToggleListener(checked ->
                mlCustomer.setVisibility(checked ? View.VISIBLE : View.GONE));
        slCustomer.setChecked(scope.isPromoterOpen);
        mlCustomer.setData(scope.promoterDistributionType,
                scope.promoterDistributionFirst, scope.promoterDistributionSecond);
        // The technician label uses the configured title, as on the rule screen.
        slTech.setLabel("设置" + PrefsUtil.getTechTitle() + "佣金");
        slTech.setOnToggleListener(checked ->
                mlTech.setVisibility(checked ? View.VISIBLE : View.GONE));
        slTech.setChecked(scope.isTechOpen);
        mlTech.setData(scope.techDistributionType,
                scope.techDistributionFirst, scope.techDistributionSecond);
        tbSubmit.highlightFirst();
        // Button 0 asks for confirmation before closing the scope. Any other button saves, but
        // only after the commission check passes.
        tbSubmit.setOnButtonClickListener(button -> {
            if (button == 0) {
                DialogLauncher.showConfirmDialog(this, "确定关闭该分销", () -> closeScope());
            } else {
                if (hasCommissionSet()) submit();
            }
        });
    }

    /**
     * Closes this scope through the API using its id and type. On success it posts the event code
     * also used by submit, then finishes.
     */
    private void closeScope() {
        ApiClient.createService(DistributionApi.class)
                .closeActivity(scope.activityId, scope.activityType)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        ResourceUtils.postEvent(69);
                        DistributionScopeInfoActivity.this.finish();
                    }
                });
    }

    /**
     * Returns false and shows a toast when both switches are off. Returns true when either switch
     * or both are on.
     */
    private boolean hasCommissionSet() {
        if (!slCustomer.isChecked() && !slTech.isChecked()) {
            showToast("请给分销员或" + PrefsUtil.getTechTitle() + "设置佣金");
            return false;
        }
        return true;
    }

    /**
     * Sends the two switch states, each commission's type, rate and value, and the one-entry id
     * JSON in one request, with true as the first argument. A method layout's values are sent even
     * when its switch is off.
     */
    private void submit() {
        ApiClient.createService(DistributionApi.class)
                .batchSetActivityParams(true,
                        slCustomer.isChecked(),
                        mlCustomer.getType(),
                        mlCustomer.getRate(),
                        mlCustomer.getValue(),
                        slTech.isChecked(),
                        mlTech.getType(),
                        mlTech.getRate(),
                        mlTech.getValue(),
                        activityIdsJson)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        ResourceUtils.postEvent(69);
                        DistributionScopeInfoActivity.this.finish();
                    }
                });
    }

}
