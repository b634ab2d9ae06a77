/*
 * Renders a distribution dashboard from one DistributionManager, plus a separately fetched rank
 * for a chosen date range. The loader delivers the data to onDataLoaded, which fills the setup
 * summary, pending items and totals, builds a fresh rank adapter and starts the default
 * current-month rank request. The today, yesterday and month tabs restyle themselves and call
 * loadRank, whose response goes into the adapter built in onDataLoaded. A shared sequence counter
 * makes sure only the newest rank response is shown. The title-bar icon and onViewClicked send
 * every other tap to another screen, a tip dialog or a tab change.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionActivitySet;
import com.torroren.business.bean.DistributionManager;
import com.torroren.business.bean.DistributionMatter;
import com.torroren.business.bean.DistributionRank;
import com.torroren.business.bean.DistributionSummery;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomRightTextLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.distribute.DistributionRankAdapter;
import app.distribution.api.DistributionApi;
import app.popup.SimpleListPopupAlt;
import app.distribution.DistributionManagerLoader;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Function: 分销
 */
public class DistributionManagerActivity extends LoadActivity<DistributionManagerLoader, DistributionManager> {

    /**
     * List of ranked entries for the selected period, filled by loadRank through the adapter.
     */
    @BindView(R.id.distribution_manager_rank)
    public RecyclerView rvRank;

    @BindView(R.id.distribution_manager_today)
    public TextView tvToday;
    @BindView(R.id.distribution_manager_yesterday)
    public TextView tvYesterday;
    @BindView(R.id.distribution_manager_month)
    public TextView tvMonth;
    @BindView(R.id.distribution_manager_filter_total)
    public TextView tvFilterTotal;
    @BindView(R.id.distribution_manager_filter_count)
    public TextView tvFilterCount;
    @BindView(R.id.distribution_manager_filter_amount)
    public TextView tvFilterAmount;
    @BindView(R.id.distribution_manager_total)
    public TextView tvTotal;
    @BindView(R.id.distribution_manager_count)
    public TextView tvCount;
    @BindView(R.id.distribution_manager_amount)
    public TextView tvAmount;
    @BindView(R.id.distribution_manager_set_summery)
    public TextView tvSetSummery;
    @BindView(R.id.distribution_manager_set_left)
    public TextView tvSetLeft;
    /**
     * Made visible only when the order count is above zero; nothing in this class hides it again.
     */
    @BindView(R.id.distribution_manager_summery_view)
    public CustomRightTextLayout tvSummeryView;
    @BindView(R.id.distribution_manager_tv_member_apply)
    public TextView tvMemberApply;
    @BindView(R.id.distribution_manager_tv_cash_apply)
    public TextView tvCashApply;
    @BindView(R.id.distribution_manager_tech_title)
    public TextView tvTechTitle;

    @BindView(R.id.distribution_manager_member_apply)
    public AutoRelativeLayout rlMemberApply;
    @BindView(R.id.distribution_manager_cash_apply)
    public AutoRelativeLayout rlCashApply;

    @BindView(R.id.distribution_manager_empty_host)
    public AutoLinearLayout llEmptyHost;
    @BindView(R.id.distribution_manager_empty_set)
    public AutoLinearLayout llEmptySet;
    @BindView(R.id.distribution_manager_data_host)
    public AutoLinearLayout llDataHost;
    @BindView(R.id.distribution_manager_matter)
    public AutoLinearLayout llMatter;

    /**
     * Replaced on every onDataLoaded call; a rank response writes into whichever adapter is
     * current when it arrives.
     */
    public DistributionRankAdapter adapter;

    /**
     * Incremented by each loadRank call. A response is applied only if its captured value still
     * equals this one. Example: tapping month (seq 1) and then today (seq 2) means a late month
     * response sees 1 != 2 and is dropped.
     */
    private int rankRequestSeq;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("分销");
        // Hides the text on the right of the title bar and shows the icon instead. Tapping the
        // icon opens a two-item popup anchored to it.
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setOnClickListener(v -> {
            // 分销设置
            List<String> items = Arrays.asList("规则设置", "提现申请");
            new SimpleListPopupAlt.Builder()
                    .setAnchor(titleBar.rightIcon)
                    .setItems(items)
                    .setListener((adapter, view, position) -> {
                        if (position == 0) {// 规则设置
                            openActivity(DistributionRuleActivity.class);
                        } else if (position == 1) {// 提现申请
                            openActivity(DistributionWithdrawActivity.class);
                        }
                    }).show();
        });
    }

    @Override
    public DistributionManagerLoader createPresenter() {
        return new DistributionManagerLoader();
    }

    @Override
    public void onDataLoaded(DistributionManager data) {
        // If any of the three sections is missing, the screen closes without rendering anything.
        if (data == null || data.backlog == null
                || data.popularize == null || data.summary == null) {
            finish();
            return;
        }

        // The title is prefixed with a value read from preferences, the same value the tip dialogs
        // use.
        tvTechTitle.setText(PrefsUtil.getTechTitle() + "分销");
        // The adapter has to exist before selectMonth() runs, since the rank request's onSuccess
        // writes straight into it. A new adapter is built on every onDataLoaded call.
        adapter = new DistributionRankAdapter(null);
        rvRank.setAdapter(adapter);
        // Fixed size is declared, and nested scrolling is turned off so the list does not take
        // part in nested scrolling with its container.
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setHasFixedSize(true);
        rvRank.setNestedScrollingEnabled(false);

        // 受邀员工排名默认本月
        selectMonth();

        DistributionActivitySet set = data.popularize;
        // These two counts drive the remaining-items text in both branches below.
        int unsetActivity = set.unSetActivityNum;
        int unsetItem = set.unSetGoodsItemNum;
        // With nothing set up, the statistics area is hidden and the empty host shows the setup
        // prompt, whatever the summary numbers are.
        if (set.setNum == 0) {// 分销推广设置
            tvSetSummery.setText("设置推广范围 开启分销赚钱");
            if (unsetActivity == 0 && unsetItem == 0) {
                tvSetLeft.setText("门店暂无任何活动、产品、团购");
            } else {
                showUnsetCount(unsetActivity, unsetItem);
            }
            llDataHost.setVisibility(View.GONE);// 隐藏分销统计
            // 分销设置空页面可见
            llEmptyHost.setVisibility(View.VISIBLE);
            llEmptySet.setVisibility(View.VISIBLE);
        } else {
            tvSetSummery.setText("已设置" + data.popularize.setNum + "项内容参与分销");
            if (unsetActivity == 0 && unsetItem == 0) {
                tvSetLeft.setText("全部内容已设置分销");
            } else {
                showUnsetCount(unsetActivity, unsetItem);
            }

            // 分销效果
            DistributionSummery summery = data.summary;
            // The order count arrives as a string and is parsed. Example: "3" gives 3, so the
            // statistics block and the summary link are shown; "0" gives 0, so the empty host is
            // shown instead.
            if (FormatUtils.parseIntOrZero(summery.orderNum) > 0) {// 分销交易笔数 > 0
                llEmptyHost.setVisibility(View.GONE);
                llDataHost.setVisibility(View.VISIBLE);
                tvSummeryView.setVisibility(View.VISIBLE);
            } else {// 分销交易笔数 == 0
                llEmptyHost.setVisibility(View.VISIBLE);
                llDataHost.setVisibility(View.GONE);
            }
        }

        // 待处理事项
        DistributionMatter matter = data.backlog;
        int memberApplyNum = matter.distributorApplyNum;
        int cashApplyNum = matter.cashApplyNum;
        // The pending block is hidden only when both counts are zero. Otherwise each row is shown
        // just for a nonzero count. Example: 2 member applications and 0 cash applications shows
        // the block and the member row, and hides the cash row.
        if (memberApplyNum == 0 && cashApplyNum == 0) {
            llMatter.setVisibility(View.GONE);
        } else {
            llMatter.setVisibility(View.VISIBLE);
            rlMemberApply.setVisibility(memberApplyNum == 0 ? View.GONE : View.VISIBLE);
            rlCashApply.setVisibility(cashApplyNum == 0 ? View.GONE : View.VISIBLE);
            // The count is wrapped in braces to mark it as the placeholder, and it is passed to
            // highlightPlaceholder along with two ARGB colours.
            tvMemberApply.setText(FormatUtils.highlightPlaceholder("推广员申请({" + memberApplyNum + "})", 0xFF00AAEE, 0xFF323232));
            tvCashApply.setText(FormatUtils.highlightPlaceholder("提现申请({" + cashApplyNum + "})", 0xFF00AAEE, 0xFF323232));
        }

        // 交易额等
        tvTotal.setText(FormatUtils.trimTrailingZero(data.summary.tradeAmt));
        // The order count is shown as the raw string; the two amounts are passed through
        // trimTrailingZero.
        tvCount.setText(data.summary.orderNum);
        tvAmount.setText(FormatUtils.trimTrailingZero(data.summary.distributionAmt));
    }

    // 显示未设置个数
    private void showUnsetCount(int unsetActivity, int unsetItem) {
        if (unsetActivity > 0 && unsetItem > 0) {
            tvSetLeft.setText(unsetActivity + "个活动、" +
                    unsetItem + "个产品、团购未设置");
        } else if (unsetActivity > 0) {
            tvSetLeft.setText(unsetActivity + "个活动未设置");
        } else {
            tvSetLeft.setText(unsetItem + "个产品、团购未设置");
        }
    }

    // 选择本月分销排名
    private void selectMonth() {
        tvMonth.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvMonth.setBackgroundResource(R.drawable.shape_round_blue_line);
        tvYesterday.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvYesterday.setBackgroundResource(R.drawable.shape_round_gray_line1);
        tvToday.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvToday.setBackgroundResource(R.drawable.shape_round_gray_line1);
        Calendar c = Calendar.getInstance();
        String endDate = FormatUtils.formatDate(c.getTimeInMillis());
        // The end date must be formatted before this line, because set() changes the same
        // Calendar.
        c.set(Calendar.DAY_OF_MONTH, 1);// 当月第一天
        String firstDate = FormatUtils.formatDate(c.getTimeInMillis());
        loadRank(firstDate, endDate);
    }

    // 选择今天分销排名
    private void selectToday() {
        tvMonth.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvMonth.setBackgroundResource(R.drawable.shape_round_gray_line1);
        tvYesterday.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvYesterday.setBackgroundResource(R.drawable.shape_round_gray_line1);
        tvToday.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvToday.setBackgroundResource(R.drawable.shape_round_blue_line);
        Calendar c = Calendar.getInstance();
        String today = FormatUtils.formatDate(c.getTimeInMillis());
        loadRank(today, today);
    }

    // 选择昨天分销排名
    private void selectYesterday() {
        tvMonth.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvMonth.setBackgroundResource(R.drawable.shape_round_gray_line1);
        tvYesterday.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvYesterday.setBackgroundResource(R.drawable.shape_round_blue_line);
        tvToday.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvToday.setBackgroundResource(R.drawable.shape_round_gray_line1);
        Calendar c = Calendar.getInstance();
        // add() rolls across month and year boundaries. Example: on 1 March this gives the last
        // day of February.
        c.add(Calendar.DAY_OF_YEAR, -1);// 昨天
        String yesterday = FormatUtils.formatDate(c.getTimeInMillis());
        loadRank(yesterday, yesterday);
    }

    /**
     * Several ids share a case: both setup entries open the scope screen, and both effect entries
     * open the effect screen. The three info icons show tip dialogs built from the same preference
     * title.
     */
    @OnClick({R.id.distribution_manager_set,
            R.id.distribution_manager_empty_set,
            R.id.distribution_manager_summery_view,
            R.id.distribution_manager_tech,
            R.id.distribution_manager_customer,
            R.id.distribution_manager_month,
            R.id.distribution_manager_yesterday,
            R.id.distribution_manager_member_apply_deal,
            R.id.distribution_manager_cash_apply_deal,
            R.id.distribution_manager_view,
            R.id.distribution_manager_other,
            R.id.distribution_manager_today,
            R.id.distribution_manager_iv_total,
            R.id.distribution_manager_iv_count,
            R.id.distribution_manager_iv_amount})
    public void onViewClicked(View view) {
        // Read on every click but used only by the tip-dialog cases.
        String name = PrefsUtil.getTechTitle();
        Intent intent;
        switch (view.getId()) {
            case R.id.distribution_manager_set:// 分销设置
            case R.id.distribution_manager_empty_set:
                openActivity(DistributionScopeActivity.class);
                break;
            case R.id.distribution_manager_summery_view:// 分销效果查看详情
            case R.id.distribution_manager_view:
                openActivity(DistributionEffectActivity.class);
                break;
            case R.id.distribution_manager_tech:// 受邀员工
                intent = new Intent(this, DistributionTechActivity.class);
                // The URL comes from the loaded data held by the base class and is passed as an
                // empty string when absent.
                intent.putExtra("url", FormatUtils.nullToEmpty(data.techBannerJumpUrl));
                startActivity(intent);
                break;
            case R.id.distribution_manager_customer:// 受邀客户
                intent = new Intent(this, DistributionCustomerActivity.class);
                intent.putExtra("url", FormatUtils.nullToEmpty(data.guestsBannerJumpUrl));
                startActivity(intent);
                break;
            case R.id.distribution_manager_month:// 受邀员工，本月
                selectMonth();
                break;
            case R.id.distribution_manager_today:// 受邀员工，今日
                selectToday();
                break;
            case R.id.distribution_manager_yesterday:// 受邀员工，昨日
                selectYesterday();
                break;
            // This entry shows a toast and opens nothing.
            case R.id.distribution_manager_other:
                showToast("敬请期待");
                break;
            case R.id.distribution_manager_member_apply_deal:// 待处理事项，推广员申请
                // Opens the same screen as the customer entry with the same URL, adding an "index"
                // extra of 1.
                intent = new Intent(this, DistributionCustomerActivity.class);
                intent.putExtra("url", FormatUtils.nullToEmpty(data.guestsBannerJumpUrl));
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.distribution_manager_cash_apply_deal:// 待处理事项，提现申请
                openActivity(DistributionWithdrawActivity.class);
                break;
            case R.id.distribution_manager_iv_total:
                DialogLauncher.showTipDialog(this, "推广员与" + name + "分销促成的交易金额，已剔除已退款金额");
                break;
            case R.id.distribution_manager_iv_count:
                DialogLauncher.showTipDialog(this, "推广员与" + name + "分销促成的交易订单，已剔除已退款订单");
                break;
            case R.id.distribution_manager_iv_amount:
                DialogLauncher.showTipDialog(this, "推广员与" + name + "分销促成交易，需付出佣金");
                break;
        }
    }

    // 获取分销排名
    private void loadRank(String firstDate, String endDate) {
        // Captured per call so the callback can tell whether a newer request has started since.
        final int seq = ++rankRequestSeq;
        ApiClient.createService(DistributionApi.class)
                .getIndexData(firstDate, endDate)
                .compose(new ResponseTransformer<DistributionRank>())
                .subscribeWith(new BaseResultObserver<DistributionRank>() {
                    @Override
                    public void onSuccess(DistributionRank rank) {
                        // A newer tab selection has superseded this request, so its result is
                        // ignored.
                        if (seq != rankRequestSeq) {
                            return;
                        }
                        // Both parts are required; if either is missing, the previous figures and
                        // list stay as they are.
                        if (rank.summary != null
                                && rank.rankList != null) {
                            tvFilterTotal.setText(FormatUtils.trimTrailingZero(rank.summary.tradeAmt));
                            // The order count is shown after a slash separator, with a count
                            // suffix.
                            tvFilterCount.setText(" / "
                                    + rank.summary.orderNum + "笔");
                            // The commission amount is shown raw after a currency sign, unlike the
                            // trade amount, which is trimmed of trailing zeros.
                            tvFilterAmount.setText("￥" + rank.summary.distributionAmt);

                            // Replaces the list contents of the adapter created in the most recent
                            // onDataLoaded.
                            adapter.setItems(rank.rankList);
                        }
                    }
                });
    }

}
