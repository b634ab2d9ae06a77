/*
 * Shows one mall service as a list row and starts its purchase. bindData fills the title, logo, a
 * description assembled from the scope, bundled-content and exception fields, an optional tag
 * image, and either per-month and per-year price lines or a fixed pricing note. init sets a click
 * listener on the buy button that reads item at tap time rather than at setup. The purchase
 * screens get the shop id from the hosting MallActivity: serviceId 900 opens MallChainBuyActivity,
 * and any other id opens MallBasicBuyActivity.
 */
package com.torroren.business.me.mall.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.me.mall.ui.MallBasicBuyActivity;
import com.torroren.business.me.mall.ui.MallChainBuyActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class MallVersionItemHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.fragment_mall_version_tv_basic_title)
    public TextView tvTitle;

    @BindView(R.id.fragment_mall_version_tv_basic_desc)
    public TextView tvDesc;

    @BindView(R.id.fragment_mall_version_tv_basic_per_month)
    public TextView tvBasicPerMonth;

    @BindView(R.id.fragment_mall_version_tv_basic_per_year)
    public TextView tvBasicPerYear;

    @BindView(R.id.fragment_mall_version_iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.fragment_mall_version_iv_range)
    public ImageView ivRange;

    @BindView(R.id.fragment_mall_version_tv_price_desc)
    public TextView tvPriceDesc;

    @BindView(R.id.fragment_mall_version_tv_basic_buy)
    public TextView tvBuy;

    public MallVersionItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        tvBuy.setOnClickListener(v -> {
            // Both branches cast the context to MallActivity to get the shop id, so a row hosted
            // anywhere else ignores the tap.
            if (itemView.getContext() instanceof MallActivity) {
                // Service 900 goes to the chain purchase screen, which receives only the shop id;
                // every other service passes its own id to MallBasicBuyActivity.start.
                if (item.serviceId == 900) {
                    Intent intent = new Intent(itemView.getContext(), MallChainBuyActivity.class);
                    intent.putExtra("shopId", ((MallActivity) itemView.getContext()).getShopId());
                    itemView.getContext().startActivity(intent);
                } else {
                    MallBasicBuyActivity.start((Activity) itemView.getContext(), item.serviceId, ((MallActivity) itemView.getContext()).getShopId());
                }
            }
        });
    }

    @Override
    public void bindData(List<MallInfo> items, int position, BaseAdapter2<MallInfo> adapter) {
        tvTitle.setText(item.serviceName);
        ImageLoader.loadThumbnail(item.logo, ivIcon);
        // BASIC services show whichever of useScope and containContent is non-blank, joined by a
        // full-width comma when both are, e.g. "A" and "B" give "A，B"; other types show
        // containContent alone.
        if ("BASIC".equals(item.serviceType)) {
            if (FormatUtils.isBlank(item.useScope)) {              // 使用范围为空
                if (!FormatUtils.isBlank(item.containContent)) {   // 附赠内容非空
                    tvDesc.setText(item.containContent);
                } else {                                           // 使用范围、附赠内容均为空
                    tvDesc.setText("");
                }
            } else {
                if (FormatUtils.isBlank(item.containContent)) {    // 使用范围非空，附赠内容为空
                    tvDesc.setText(item.useScope);
                } else {                                           // 使用范围、附赠内容均非空
                    tvDesc.setText(item.useScope + "，" + item.containContent);
                }
            }
        } else {           // 其他有附赠内容
            tvDesc.setText(item.containContent);
        }
        // A non-blank exceptContent is appended in full-width brackets to the text set above, so
        // "A，B" with "C" becomes "A，B（C）".
        if (!FormatUtils.isBlank(item.exceptContent)) {
            tvDesc.setText(tvDesc.getText() + "（" + item.exceptContent + "）");
        }

        // 判断appTag是否为空，如果不为空，则显示图标
        String icon = FormatUtils.nullToEmpty(item.appTag);
        // nullToEmpty turns a null appTag into an empty string, so a null or empty tag both hide
        // the tag image.
        if ("".equals(icon)) {
            ivRange.setVisibility(View.GONE);
        } else {
            ivRange.setVisibility(View.VISIBLE);
            ImageLoader.with(ivRange.getContext()).load(icon).dontAnimate().into(ivRange);
        }

        // All three price views start hidden so each branch below only turns on the ones that
        // apply.
        tvBasicPerMonth.setVisibility(View.GONE);
        tvBasicPerYear.setVisibility(View.GONE);
        tvPriceDesc.setVisibility(View.GONE);
        // A price qualifies when it is non-blank and not below zero, so "0" still prints a line.
        // The fixed note appears only when neither price qualifies. Each line is ￥, the stripped
        // price, /月/ or /年/, then priceUnit.
        if ((!FormatUtils.isBlank(item.perMonthPrice) && DecimalMath.compareStrings(item.perMonthPrice, "0") >= 0)
                || (!FormatUtils.isBlank(item.perYearPrice) && DecimalMath.compareStrings(item.perYearPrice, "0") >= 0)) {
            if (!FormatUtils.isBlank(item.perMonthPrice) && DecimalMath.compareStrings(item.perMonthPrice, "0") >= 0) {
                tvBasicPerMonth.setVisibility(View.VISIBLE);
                tvBasicPerMonth.setText("￥" + DecimalMath.stripZeros(item.perMonthPrice) + "/月/" + item.priceUnit);
            }
            if (!FormatUtils.isBlank(item.perYearPrice) && DecimalMath.compareStrings(item.perYearPrice, "0") >= 0) {
                tvBasicPerYear.setVisibility(View.VISIBLE);
                tvBasicPerYear.setText("￥" + DecimalMath.stripZeros(item.perYearPrice) + "/年/" + item.priceUnit);
            }
        } else {
            tvPriceDesc.setVisibility(View.VISIBLE);
            tvPriceDesc.setText("按版本、数量、年限付费");
        }
    }

}
