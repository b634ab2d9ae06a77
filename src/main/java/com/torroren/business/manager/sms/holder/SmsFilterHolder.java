/*
 * Draws one SMS filter chip whose look depends on whether it is selected and on the variant passed
 * to the constructor.
 */
package com.torroren.business.manager.sms.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.FilterItem;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 短信筛选条件
 */

public class SmsFilterHolder extends BaseViewHolder<FilterItem> {

    @BindView(R.id.item_sms_filter_content)
    public TextView tvContent;

    /**
     * Fixed per holder: 0 picks the green filled style, and any other value picks the blue outline
     * style.
     */
    public int variant;

    public SmsFilterHolder(View itemView, int variant) {
        super(itemView);
        this.variant = variant;
    }

    @Override
    public void bindData(List<FilterItem> list, int position, BaseAdapter2<FilterItem> adapter) {

        tvContent.setText(FormatUtils.nullToEmpty(item.content));

        // Selected with variant 0 gives a green background with white text. Selected with any
        // other variant gives a blue outline with blue text. Unselected gives a gray outline with
        // two_level text, whatever the variant.
        if (item.select) {
            if (variant == 0) {
                tvContent.setBackgroundResource(R.drawable.shape_round_green);
                tvContent.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvContent.setBackgroundResource(R.drawable.shape_round_blue_line1);
                tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
            }
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_round_gray_line);
            tvContent.setTextColor(ResourceUtils.getColor(R.color.two_level));
        }
    }
}
