/*
 * Fills one write-off record card: the channel header, an optional activity type, the product
 * image and name, and a price pair. Below that sits a nested list of settled codes that collapses
 * to five. The collapse state lives in the record's isShow field, not in the holder. Tapping the
 * "more" bar flips it and redraws the whole outer adapter, so the next bindData rebuilds the
 * nested list at its new length.
 */
package com.torroren.business.manager.writeoff.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.writeoff.adapter.WriteOffCodeAdapter;

public class WriteOffRecordHolder extends BaseViewHolder<WriteOffRecord> {

    @BindView(R.id.item_write_off_record_iv_channel)
    public ImageView ivChannel;
    @BindView(R.id.item_write_off_record_tv_channel)
    public TextView tvChannel;
    @BindView(R.id.item_write_off_record_vertical_line)
    public View verticalLine;
    @BindView(R.id.item_write_off_record_tv_type)
    public TextView tvType;
    @BindView(R.id.item_write_off_record_time)
    public TextView tvTime;
    @BindView(R.id.item_write_off_record_pic)
    public ImageView ivPic;
    @BindView(R.id.item_write_off_record_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_write_off_record_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_write_off_record_more_host)
    public AutoRelativeLayout rlMoreHost;
    @BindView(R.id.item_write_off_record_total)
    public TextView tvTotal;
    @BindView(R.id.item_write_off_record_down)
    public ImageView ivDown;
    @BindView(R.id.item_write_off_record_space)
    public View space;
    @BindView(R.id.item_write_off_record_list)
    public RecyclerView list;

    /**
     * Taken from the item view once and reused for every nested LinearLayoutManager.
     */
    public Context context;

    public WriteOffRecordHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<WriteOffRecord> items, int position, BaseAdapter2<WriteOffRecord> adapter) {

        ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(item.bizChannelLogo), ivChannel);
        tvChannel.setText(FormatUtils.nullToEmpty(item.bizChannel));

        String activityTypeName = FormatUtils.nullToEmpty(item.activityTypeName);
        // With no type name, both the divider and the label are hidden, so no bare divider
        // appears.
        if ("".equals(activityTypeName)) {
            verticalLine.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        } else {
            verticalLine.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(activityTypeName);
        }

        tvTime.setText(FormatUtils.nullToEmpty(item.settleTime));

        ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), ivPic);
        tvName.setChainInfo(item.activityName, item.releaseRole);

        String duration = FormatUtils.nullToEmpty(item.projectDuring);
        String str = "";
        // The suffix needs a duration that parses to a positive number; "30" appends "/30分钟",
        // while "0", "" or text that does not parse add nothing.
        if (!"".equals(duration) && FormatUtils.parseIntOrZero(duration) > 0) {
            str = "/" + duration + "分钟";
        }

        String price1 = "\uffe5" + FormatUtils.trimTrailingZero(item.originalPrice) + str;
        // For PROJECT orders the second price is blank.
        if ("PROJECT".equals(item.orderType)) {
            price1 = "";
        }
        String price2 = "\uffe5" + FormatUtils.trimTrailingZero(item.activityPrice) + str;
        // The activity price is passed first and the original price second.
        plPrice.setPrice(price2, price1);

        // A fresh adapter and layout manager are set on every bind; the adapter starts with the
        // full list, and the code below may replace its items.
        WriteOffCodeAdapter writeOffCodeAdapter = new WriteOffCodeAdapter(item.settleList);
        list.setAdapter(writeOffCodeAdapter);
        list.setLayoutManager(new LinearLayoutManager(context));

        if (item.settleList != null) {

            int size = item.settleList.size();

            // The toggle bar and total appear only with more than five codes; with five or fewer,
            // every code shows whatever isShow holds.
            if (size > 5) {
                rlMoreHost.setVisibility(View.VISIBLE);
                // The flag is kept on the record, so the state survives row recycling and applies
                // when this position is bound again.
                rlMoreHost.setOnClickListener(v -> {
                    item.isShow = !item.isShow;
                    adapter.notifyDataSetChanged();
                });
                tvTotal.setText("共核销 " + size + " 张");
            } else {
                rlMoreHost.setVisibility(View.GONE);
            }

            if (!item.isShow) {
                List<String> temp = new ArrayList<>();
                // Collapsed rows copy the first min(size, 5) codes: 8 codes show 5, and 3 codes
                // show 3.
                for (int i = 0, n = Math.min(size, 5); i < n; i++) {
                    temp.add(item.settleList.get(i));
                }
                writeOffCodeAdapter.setItems(temp);

                // 0° for collapsed and 180° for expanded, so the arrow flips with the state.
                ivDown.setRotation(0f);
            } else {
                ivDown.setRotation(180f);
                writeOffCodeAdapter.setItems(item.settleList);
            }
        } else {
            // A null list hides the bar; the adapter built above still received the null list.
            rlMoreHost.setVisibility(View.GONE);
        }

        // Every row but the last shows the trailing spacer.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
