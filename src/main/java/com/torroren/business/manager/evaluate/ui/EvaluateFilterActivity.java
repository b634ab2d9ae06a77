/*
 * Lets the user edit an evaluation filter and hands it back to the caller. initData takes the
 * EvaluateFilter from the "filter" extra, or builds a default with empty dates, ALL scores and
 * reply true, then shows its values. Each click updates the filter field and the matching button
 * highlight together. The two-button bar either resets everything or, after checkDateRange passes,
 * returns the filter with RESULT_OK and closes.
 */
package com.torroren.business.manager.evaluate.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateFilter;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

public class EvaluateFilterActivity extends SimpleActivity {

    @BindView(R.id.evaluate_filter_not_response)
    public ImageView ivNotResponse;
    @BindView(R.id.evaluate_filter_start)
    public TextView tvStart;
    @BindView(R.id.evaluate_filter_end)
    public TextView tvEnd;
    @BindView(R.id.evaluate_filter_shop_all)
    public TextView tvShopAll;
    @BindView(R.id.evaluate_filter_shop_middle)
    public TextView tvShopMiddle;
    @BindView(R.id.evaluate_filter_shop_good)
    public TextView tvShopGood;
    @BindView(R.id.evaluate_filter_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.evaluate_filter_tech_all)
    public TextView tvTechAll;
    @BindView(R.id.evaluate_filter_tech_middle)
    public TextView tvTechMiddle;
    @BindView(R.id.evaluate_filter_tech_good)
    public TextView tvTechGood;
    @BindView(R.id.evaluate_filter_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Changed in place by every click and returned as the "filter" extra on submit.
     */
    public EvaluateFilter filter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_evaluate_filter;
    }

    @Override
    public void initData() {
        setTitleText("筛选");
        // Null when the caller passed no filter, which leads to the default branch below.
        filter = (EvaluateFilter) getIntent().getSerializableExtra("filter");
        tvTechTitle.setText(PrefsUtil.getTechTitle() + "评分");
        if (filter != null) {
            tvStart.setText(FormatUtils.nullToEmpty(filter.start));
            tvEnd.setText(FormatUtils.nullToEmpty(filter.end));
            // Score strings map to button indexes: ALL to 0, NORMAL to 1, GOOD to 2. Any other
            // value leaves the buttons as the layout drew them.
            switch (filter.shopScore) {
                case "GOOD":
                    setShopScore(2);
                    break;
                case "ALL":
                    setShopScore(0);
                    break;
                case "NORMAL":
                    setShopScore(1);
                    break;
                default:
            }
            switch (filter.techScore) {
                case "GOOD":
                    setTechScore(2);
                    break;
                case "ALL":
                    setTechScore(0);
                    break;
                case "NORMAL":
                    setTechScore(1);
                    break;
                default:
            }
            // Runs only for an incoming filter; the default path leaves the icon as the layout set
            // it.
            updateNotResponse();
        } else {
            filter = new EvaluateFilter(true, "", "", "ALL", "ALL");
        }

        // Button 0 resets the form; any other button submits.
        tbSubmit.setOnButtonClickListener(i -> {
            if (i == 0) {
                //重置
                resetFilter();
            } else {
                // When the dates fail the check, a toast is shown and the screen stays open.
                if (checkDateRange()) {
                    Intent intent = new Intent();
                    intent.putExtra("filter", filter);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.evaluate_filter_start_host, R.id.evaluate_filter_end_host,
            R.id.evaluate_filter_not_response_host, R.id.evaluate_filter_shop_all,
            R.id.evaluate_filter_shop_middle, R.id.evaluate_filter_shop_good,
            R.id.evaluate_filter_tech_all, R.id.evaluate_filter_tech_middle,
            R.id.evaluate_filter_tech_good, R.id.evaluate_filter_not_response})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_filter_start_host:
                // The shown text is split on "-" to prefill the date dialog. Only a three-part
                // year-month-day string is used; empty text splits into a single part, so the
                // dialog gets empty strings.
                String[] startStrings = tvStart.getText().toString().split("-");
                String startYear = "", startMonth = "", startDay = "";
                if (startStrings.length == 3) {
                    startYear = startStrings[0];
                    startMonth = startStrings[1];
                    startDay = startStrings[2];
                }
                // The callback writes both the filter and the label, so the value submitted and
                // the value shown stay the same.
                DialogLauncher.showEvaluateDateDialog(this, "开始日期", startYear, startMonth, startDay, (date) -> {
                    filter.start = date;
                    tvStart.setText(date);
                });

                break;

            case R.id.evaluate_filter_end_host:
                String[] endStrings = tvEnd.getText().toString().split("-");
                String endYear = "", endMonth = "", endDay = "";
                if (endStrings.length == 3) {
                    endYear = endStrings[0];
                    endMonth = endStrings[1];
                    endDay = endStrings[2];
                }
                DialogLauncher.showEvaluateDateDialog(this, "结束日期", endYear, endMonth, endDay, (date) -> {
                    filter.end = date;
                    tvEnd.setText(date);
                });
                break;
            case R.id.evaluate_filter_not_response_host:
            case R.id.evaluate_filter_not_response:
                // Toggles the reply flag, then redraws the icon from the new value.
                filter.reply = !filter.reply;
                updateNotResponse();
                break;
            case R.id.evaluate_filter_shop_all:
                // The highlight and the filter string are set together; the string values match
                // those read in initData.
                setShopScore(0);
                filter.shopScore = "ALL";
                break;
            case R.id.evaluate_filter_shop_middle:
                setShopScore(1);
                filter.shopScore = "NORMAL";
                break;
            case R.id.evaluate_filter_shop_good:
                setShopScore(2);
                filter.shopScore = "GOOD";
                break;
            case R.id.evaluate_filter_tech_all:
                setTechScore(0);
                filter.techScore = "ALL";
                break;
            case R.id.evaluate_filter_tech_middle:
                setTechScore(1);
                filter.techScore = "NORMAL";
                break;
            case R.id.evaluate_filter_tech_good:
                setTechScore(2);
                filter.techScore = "GOOD";
                break;
            default:
                break;
        }
    }

    private void updateNotResponse() {
        // A true reply flag shows the un-selected icon and false shows the selected one, so a
        // checked mark means reply is false.
        if (filter.reply) {
            ivNotResponse.setImageResource(R.mipmap.icon_multi_un_selected);
        } else {
            ivNotResponse.setImageResource(R.mipmap.icon_multi_selected);
        }
    }

    /**
     * All three shop buttons are grayed first, then the one for the index turns green; an index
     * outside 0 to 2 leaves all of them gray.
     */
    private void setShopScore(int score) {
        resetShopScoreButtons();
        switch (score) {
            case 0:
                tvShopAll.setBackgroundResource(R.drawable.shape_round_green);
                tvShopAll.setTextColor(ResourceUtils.getColor(R.color.white));
                break;

            case 1:
                tvShopMiddle.setBackgroundResource(R.drawable.shape_round_green);
                tvShopMiddle.setTextColor(ResourceUtils.getColor(R.color.white));
                break;

            case 2:
                tvShopGood.setBackgroundResource(R.drawable.shape_round_green);
                tvShopGood.setTextColor(ResourceUtils.getColor(R.color.white));
                break;

            default:
        }
    }

    /**
     * Works like setShopScore, but for the three tech score buttons.
     */
    private void setTechScore(int score) {
        resetTechScoreButtons();
        switch (score) {
            case 0:
                tvTechAll.setBackgroundResource(R.drawable.shape_round_green);
                tvTechAll.setTextColor(ResourceUtils.getColor(R.color.white));
                break;
            case 1:
                tvTechMiddle.setBackgroundResource(R.drawable.shape_round_green);
                tvTechMiddle.setTextColor(ResourceUtils.getColor(R.color.white));
                break;
            case 2:
                tvTechGood.setBackgroundResource(R.drawable.shape_round_green);
                tvTechGood.setTextColor(ResourceUtils.getColor(R.color.white));
                break;
            default:
        }
    }

    private void resetShopScoreButtons() {
        tvShopAll.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvShopAll.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvShopMiddle.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvShopMiddle.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvShopGood.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvShopGood.setTextColor(ResourceUtils.getColor(R.color.two_level));
    }

    private void resetTechScoreButtons() {
        tvTechAll.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvTechAll.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvTechMiddle.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvTechMiddle.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvTechGood.setBackgroundResource(R.drawable.shape_round_gray_line);
        tvTechGood.setTextColor(ResourceUtils.getColor(R.color.two_level));
    }

    /**
     * Reads the labels rather than the filter. Both dates empty passes, and exactly one empty
     * fails with a toast naming the missing date. With both set, a start later than the end fails,
     * while equal dates pass.
     */
    private boolean checkDateRange() {
        String start = tvStart.getText().toString();
        String end = tvEnd.getText().toString();
        if ("".equals(start) && !"".equals(end)) {
            showToast("请选择开始日期");
            return false;
        }
        if (!"".equals(start) && "".equals(end)){
            showToast("请选择结束日期");
            return false;
        }
        if (!"".equals(start) && !"".equals(end)) {
            // The dates are compared as millisecond values of the parsed text.
            long start_millis = FormatUtils.parseDate(start).getTime();
            long end_millis = FormatUtils.parseDate(end).getTime();
            if (start_millis > end_millis) {
                showToast("开始日期不应晚于结束日期");
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the labels and highlights ALL for both scores. The icon is set to the un-selected
     * state, which updateNotResponse uses for reply true; the filter object itself is reset by
     * setToDefault.
     */
    private void resetFilter() {
        tvStart.setText("");
        tvEnd.setText("");
        setShopScore(0);
        setTechScore(0);
        ivNotResponse.setImageResource(R.mipmap.icon_multi_un_selected);
        filter.setToDefault();
    }
}
