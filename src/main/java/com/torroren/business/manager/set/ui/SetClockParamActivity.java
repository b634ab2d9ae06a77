/*
 * Shows and edits the shop's clock-queue settings. A loaded ClockParamWrapper fills five
 * single-choice groups, a reset time, a minute count and a set of excluded tech ids, and the title
 * bar's submit button sends them all back to the server. Each choice is held in an int field that
 * the matching set* method keeps in step with its radio rows; both onDataLoaded and onViewClicked
 * go through those setters. Excluded tech ids live in notRoundTechMap, which is filled from the
 * loaded data and replaced wholesale when the picker opened with REQUEST_TECH_NOT_JOIN returns.
 * Submission runs only after isBackMinuteValid passes.
 */
package com.torroren.business.manager.set.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ClockParamWrapper;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomClockRadioLayout;
import com.torroren.business.view.CustomWrapSelectLayout;

import app.settings.SettingsApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ClockParamPresenterImpl;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 排钟设置
 */
public class SetClockParamActivity extends LoadActivity<ClockParamPresenterImpl, ClockParamWrapper> {

    /**
     * Request code handed to startActivityForResult and matched again in onActivityResult; it must
     * not clash with any other request code this activity uses.
     */
    public static final int REQUEST_TECH_NOT_JOIN = 100;   // 不参与排钟表技师跳转请求

    @BindView(R.id.clock_param_type_title)  // 排钟方式标题
    public TextView tvTitle;
    @BindView(R.id.clock_param_type_one)    // 排钟方式: 所有技师一起+轮次排
    public CustomClockRadioLayout rlTypeOne;
    @BindView(R.id.clock_param_type_two)    // 排钟方式: 所有技师按性别一起+轮次排
    public CustomClockRadioLayout rlTypeTwo;
    @BindView(R.id.clock_param_type_three)  // 排钟方式: 按技师分类+轮次排
    public CustomClockRadioLayout rlTypeThree;
    @BindView(R.id.clock_param_not_join)    // 不参与排钟表的技师
    public CustomWrapSelectLayout slNotJoin;
    @BindView(R.id.clock_param_reset_one)   // 自动重置方式: 选项一
    public CustomClockRadioLayout rlResetOne;
    @BindView(R.id.clock_param_reset_two)   // 自动重置方式: 选项二(带重置时间)
    public CustomClockRadioLayout rlResetTwo;
    @BindView(R.id.clock_param_point_one)   // 指钟排钟方式: 选项一
    public CustomClockRadioLayout rlPointOne;
    @BindView(R.id.clock_param_point_two)   // 指钟排钟方式: 选项二
    public CustomClockRadioLayout rlPointTwo;
    @BindView(R.id.clock_param_add_one)     // 加钟计算规则: 选项一
    public CustomClockRadioLayout rlAddOne;
    @BindView(R.id.clock_param_add_two)     // 加钟计算规则: 选项二
    public CustomClockRadioLayout rlAddTwo;
    @BindView(R.id.clock_param_add_three)   // 加钟计算规则: 选项三
    public CustomClockRadioLayout rlAddThree;
    @BindView(R.id.clock_param_add_four)    // 加钟计算规则: 选项四
    public CustomClockRadioLayout rlAddFour;
    @BindView(R.id.clock_param_back_one)    // 退牌方式: 选项一
    public CustomClockRadioLayout rlBackOne;
    @BindView(R.id.clock_param_back_two)    // 退牌方式: 选项二
    public CustomClockRadioLayout rlBackTwo;
    @BindView(R.id.clock_param_back_three)  // 退牌方式: 选项三(带未超过的分钟数)
    public CustomClockRadioLayout rlBackThree;

    /**
     * Index 0–2, written only through setRoundWay and sent as the first argument of
     * saveRoundSettings. A loaded value outside 0–2 is still stored but leaves the rows' checked
     * states as they were.
     */
    public int roundWay;                   // 轮次排钟方式
    /**
     * Index 0 or 1, written only through setAutoResetWay; the reset time is sent whichever index
     * is chosen.
     */
    public int autoResetWay;               // 自动重置方式
    /**
     * Index 0 or 1, written only through setPointOrder.
     */
    public int pointOrder;                 // 指钟排钟方式
    /**
     * Index 0–3, written only through setAddCompute, one per add-rule row.
     */
    public int addCompute;                 // 加钟计算规则
    /**
     * Index 0–2; only 2 makes isBackMinuteValid check the minute field of rlBackThree.
     */
    public int backOrder;                  // 退牌方式
    /**
     * Keys are tech ids and every value is true, so the map works as a set. It is handed to the
     * picker as "map", and its keys are serialized in submitParams.
     */
    public HashMap<String, Boolean> notRoundTechMap = new HashMap<>();    // 不参与排钟表的技师

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_clock_param;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("排钟设置");               // 设置标题
    }

    @Override
    public ClockParamPresenterImpl createPresenter() {
        return new ClockParamPresenterImpl();
    }

    /**
     * Fills the screen from the loaded wrapper. Missing data or param closes the page. Otherwise
     * it wires the submit button, puts the stored tech title into every label, checks one row per
     * group through the setters and builds the excluded-tech label and map.
     */
    @Override
    public void onDataLoaded(ClockParamWrapper data) {
        // 数据加载成功
        if (data == null || data.param == null) {
            finish();                                           // 数据异常关闭页面
            return;
        }
        // Wired only after the null check, so nothing can be submitted before param data exists.
        // The validity check runs on every tap, so a rejected submit can be retried.
        titleBar.setRightText("提交").setRightClickListener(view -> {             // 提交按钮初始化
            if (isBackMinuteValid()) {
                submitParams();                             // 校验分钟数后提交数据
            }
        });
        String techTitle = PrefsUtil.getTechTitle();        // 展示技师称谓信息
        tvTitle.setText(techTitle + "排钟方式");
        rlTypeOne.setTitle("所有" + techTitle + "一起+轮次排");
        rlTypeTwo.setTitle("所有" + techTitle + "按性别一起+轮次排");
        rlTypeThree.setTitle("按" + techTitle + "分类+轮次排");
        slNotJoin.setLabel("不参与排钟表" + techTitle);
        setRoundWay(data.param.roundWay);               // 设置"轮次排钟方式"
        setAutoResetWay(data.param.autoResetWay);   // 设置"自动重置方式"
        // The reset time is shown on the second reset row even when the first option is the one
        // checked.
        rlResetTwo.setSelectTime(FormatUtils.nullToEmpty(data.param.resetTime));  // 设置重置时间
        setPointOrder(data.param.pointOrder);           // 设置"指钟排钟方式"
        setAddCompute(data.param.addCompute);           // 设置"加钟计算规则"
        setBackOrder(data.param.backOrder);             // 设置"退牌方式"
        // The minute count is filled in whether or not the third back option is selected.
        rlBackThree.setContent(FormatUtils.nullToEmpty(data.param.backMaxMinute)); // 设置"未超过的分钟数"
        // The label joins tech numbers while the map stores tech ids. For example, numbers "A1"
        // and "A2" build "A1、A2、", and the trailing separator is removed below to give "A1、A2".
        StringBuilder notRoundTech = new StringBuilder();   // "不参与排钟表"技师初始化
        ArrayList<ProjectTech> notRoundTechList = data.param.notRoundTechList;
        if (notRoundTechList != null) {
            for (ProjectTech tech : notRoundTechList) {
                notRoundTech.append(tech.techNo).append("、");
                notRoundTechMap.put(tech.techId, true);         // 保存"不参与排钟表"技师map
            }
            // Guard for an empty list: without it deleteCharAt(-1) would throw
            // StringIndexOutOfBoundsException.
            if (notRoundTech.length() > 0) {
                notRoundTech.deleteCharAt(notRoundTech.length() - 1);
            }
            // Reached only when the list is non-null, so a null list leaves the label's existing
            // content untouched.
            slNotJoin.setContent(notRoundTech.toString());
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelling the picker keeps the previous label and map.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TECH_NOT_JOIN:                 // "不参与排钟表"技师选择页面返回
                    // The label text comes straight from the picker's "tech_no" extra; the ids
                    // below come from a separate "tech_id" extra, and the two are not
                    // cross-checked.
                    slNotJoin.setContent(data.getStringExtra("tech_no"));
                    String notRoundTechId = data.getStringExtra("tech_id");
                    // Comma-separated ids are split. For example "3,,7" gives ["3","","7"], the
                    // empty piece is skipped below, and the map ends up with keys 3 and 7.
                    String[] idArray = FormatUtils.nullToEmpty(notRoundTechId).split(",");
                    // Cleared before refilling so that techs deselected in the picker drop out of
                    // the set.
                    notRoundTechMap.clear();                // 覆盖"不参与排钟表"技师map
                    for (String s : idArray) {              // 新的"不参与排钟表"技师map
                        if (!"".equals(s)) {
                            notRoundTechMap.put(s, true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * One handler for every bound row. Radio rows pass their position in the group (0, 1, 2…) to
     * the matching setter, and the not-join row opens the picker.
     */
    @OnClick({R.id.clock_param_type_one, R.id.clock_param_type_two, R.id.clock_param_type_three, // 排钟方式
            R.id.clock_param_not_join,                  // 不参与排钟表的技师
            R.id.clock_param_reset_one, R.id.clock_param_reset_two,     // 自动重置方式
            R.id.clock_param_point_one, R.id.clock_param_point_two,     // 指钟排钟方式
            R.id.clock_param_add_one, R.id.clock_param_add_two, R.id.clock_param_add_three, R.id.clock_param_add_four, // 加钟计算规则
            R.id.clock_param_back_one, R.id.clock_param_back_two, R.id.clock_param_back_three}) // 退牌方式
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clock_param_type_one:              // 排钟方式：所有技师一起+轮次排
                setRoundWay(0);
                break;
            case R.id.clock_param_type_two:              // 排钟方式：所有技师按性别一起+轮次排
                setRoundWay(1);
                break;
            case R.id.clock_param_type_three:            // 排钟方式：按技师分类+轮次排
                setRoundWay(2);
                break;
            case R.id.clock_param_not_join:     // "不参与排钟表"技师
                // The picker opens only when the loaded wrapper lists at least one tech; otherwise
                // a toast using the tech title is shown and nothing else changes.
                if (data.techList == null  || data.techList.size() ==0) {
                    showToast("店铺中暂无" + PrefsUtil.getTechTitle());
                    return;
                }
                Intent intentTechNotJoin = new Intent(this, TechNotJoinActivity.class);
                intentTechNotJoin.putExtra("data", data.techList);
                // Passing the current map lets the picker start from the present exclusions; its
                // answer comes back through onActivityResult.
                intentTechNotJoin.putExtra("map", notRoundTechMap);
                startActivityForResult(intentTechNotJoin, REQUEST_TECH_NOT_JOIN);
                break;
            case R.id.clock_param_reset_one:            // 自动重置方式
                setAutoResetWay(0);
                break;
            case R.id.clock_param_reset_two:            // 自动重置方式
                setAutoResetWay(1);
                break;
            case R.id.clock_param_point_one:            // 指钟排钟方式
                setPointOrder(0);
                break;
            case R.id.clock_param_point_two:            // 指钟排钟方式
                setPointOrder(1);
                break;
            case R.id.clock_param_add_one:              // 加钟计算规则
                setAddCompute(0);
                break;
            case R.id.clock_param_add_two:              // 加钟计算规则
                setAddCompute(1);
                break;
            case R.id.clock_param_add_three:            // 加钟计算规则
                setAddCompute(2);
                break;
            case R.id.clock_param_add_four:             // 加钟计算规则
                setAddCompute(3);
                break;
            case R.id.clock_param_back_one:             // 退牌方式
                setBackOrder(0);
                break;
            case R.id.clock_param_back_two:             // 退牌方式
                setBackOrder(1);
                break;
            case R.id.clock_param_back_three:           // 退牌方式
                setBackOrder(2);
                break;
        }
    }

    /**
     * 设置"轮次排钟方式"
     */
    private void setRoundWay(int roundWay) {
        // Stores the index first, then checks exactly one of the three rows and unchecks the other
        // two.
        this.roundWay = roundWay;
        switch (roundWay) {
            case 0:             // 所有技师一起+轮次排
                rlTypeOne.setChecked(true);
                rlTypeTwo.setChecked(false);
                rlTypeThree.setChecked(false);
                break;
            case 1:             // 所有技师按性别一起+轮次排
                rlTypeOne.setChecked(false);
                rlTypeTwo.setChecked(true);
                rlTypeThree.setChecked(false);
                break;
            case 2:             // 按技师分类+轮次排
                rlTypeOne.setChecked(false);
                rlTypeTwo.setChecked(false);
                rlTypeThree.setChecked(true);
                break;
        }
    }

    /**
     * 设置"自动重置方式"
     */
    private void setAutoResetWay(int autoResetWay) {
        // Same pattern for the two reset rows: the value is stored, then one row is checked and
        // the other unchecked.
        this.autoResetWay = autoResetWay;
        switch (autoResetWay) {
            case 0:
                rlResetOne.setChecked(true);
                rlResetTwo.setChecked(false);
                break;
            case 1:
                rlResetOne.setChecked(false);
                rlResetTwo.setChecked(true);
                break;
        }
    }

    /**
     * 设置"指钟排钟方式"
     */
    private void setPointOrder(int pointOrder) {
        // Same pattern for the two point-order rows.
        this.pointOrder = pointOrder;
        switch (pointOrder) {
            case 0:
                rlPointOne.setChecked(true);
                rlPointTwo.setChecked(false);
                break;
            case 1:
                rlPointOne.setChecked(false);
                rlPointTwo.setChecked(true);
                break;
        }
    }

    /**
     * 设置"加钟计算规则"
     */
    private void setAddCompute(int addCompute) {
        // Four-way version of the same pattern; indexes 0–3 map to rlAddOne through rlAddFour in
        // order.
        this.addCompute = addCompute;
        switch (addCompute) {
            case 0:
                rlAddOne.setChecked(true);
                rlAddTwo.setChecked(false);
                rlAddThree.setChecked(false);
                rlAddFour.setChecked(false);
                break;
            case 1:
                rlAddOne.setChecked(false);
                rlAddTwo.setChecked(true);
                rlAddThree.setChecked(false);
                rlAddFour.setChecked(false);
                break;
            case 2:
                rlAddOne.setChecked(false);
                rlAddTwo.setChecked(false);
                rlAddThree.setChecked(true);
                rlAddFour.setChecked(false);
                break;
            case 3:
                rlAddOne.setChecked(false);
                rlAddTwo.setChecked(false);
                rlAddThree.setChecked(false);
                rlAddFour.setChecked(true);
                break;
        }
    }

    /**
     * 设置"退牌方式"
     */
    private void setBackOrder(int backOrder) {
        // Index 2 selects the row whose minute field isBackMinuteValid later checks.
        this.backOrder = backOrder;
        switch (backOrder) {
            case 0:
                rlBackOne.setChecked(true);
                rlBackTwo.setChecked(false);
                rlBackThree.setChecked(false);
                break;
            case 1:
                rlBackOne.setChecked(false);
                rlBackTwo.setChecked(true);
                rlBackThree.setChecked(false);
                break;
            case 2:             // 需填写未超过的分钟数
                rlBackOne.setChecked(false);
                rlBackTwo.setChecked(false);
                rlBackThree.setChecked(true);
                break;
        }
    }

    /**
     * "未超过的分钟数"验证
     */
    private boolean isBackMinuteValid() {
        // Both checks apply only when the third back row is checked; otherwise its content is
        // ignored and the method returns true. For example, "0" fails the second check and "15"
        // passes.
        if (rlBackThree.isChecked() && rlBackThree.isContentEmpty()) {
            showToast("请输入未超过的分钟数");
            return false;
        }
        if (rlBackThree.isChecked() && rlBackThree.getContentAsInt() <= 0) {
            showToast("未超过的分钟数需大于0");
            return false;
        }
        return true;
    }

    /**
     * 提交设置内容
     */
    private void submitParams() {
        // Arrays.toString yields text such as "[3, 7]", with brackets and comma-space separators,
        // in HashMap iteration order rather than selection order; an empty map gives "[]".
        String notRoundTechs = Arrays.toString(notRoundTechMap.keySet().toArray());     // "不参与排钟表的技师"id列表
        // Arguments are positional and must follow saveRoundSettings' parameter order. The second
        // is a constant 1. Reset time and minute content are sent even when their options are not
        // selected.
        ApiClient.createService(SettingsApi.class).saveRoundSettings(
                roundWay,
                1,
                notRoundTechs,
                autoResetWay,
                rlResetTwo.getSelectTime(),
                pointOrder,
                addCompute,
                backOrder,
                rlBackThree.getContent())
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        // On success, posts event code 137 through ResourceUtils, shows a toast
                        // and closes the page; if onSuccess is not reached, the page stays open.
                        ResourceUtils.postEvent(137);
                        SetClockParamActivity.this.showToast("设置成功");
                        SetClockParamActivity.this.finish();
                    }
                });
    }
}
