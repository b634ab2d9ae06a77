/*
 * Shows one SMS template per list row: the template text goes into a text view, and a bottom
 * spacer is shown only under the row at the last position, so the list gets extra room after its
 * final entry.
 */
package com.torroren.business.manager.sms.holder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SmsTemplate;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class SmsTemplateListHolder extends BaseViewHolder<SmsTemplate> {

    @BindView(R.id.item_template_list_content)
    public TextView tvContent;

    @BindView(R.id.item_template_list_space)
    public Space space;

    public SmsTemplateListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<SmsTemplate> items, int position, BaseAdapter2<SmsTemplate> adapter) {
        SmsTemplate item = this.item;
        tvContent.setText(FormatUtils.nullToEmpty(item.templateContent));
        // the last item shows the bottom spacer
        if (position == items.size() - 1) {
            space.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because holders are reused. A row that was once last would
            // otherwise keep its spacer after being rebound to an earlier position.
            space.setVisibility(View.GONE);
        }
    }
}
