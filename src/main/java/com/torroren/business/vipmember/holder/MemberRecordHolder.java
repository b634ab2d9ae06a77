/*
 * Binds one MemberRecord to a row: date, type label, content text in the record's own color,
 * remaining amount, and a go-to arrow. updateGoToVisibility decides the arrow from the operation
 * type and subtype, and bindData then applies the result. The content view's original colors are
 * captured on the first bind. They are reused whenever a record's color string cannot be parsed,
 * so a recycled row does not keep a previous record's color.
 */
package com.torroren.business.vipmember.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MemberRecord;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MemberRecordHolder extends BaseViewHolder<MemberRecord> {

    @BindView(R.id.item_member_record_date)
    public TextView tvDate;

    @BindView(R.id.item_member_record_type)
    public TextView tvType;

    @BindView(R.id.item_member_record_content)
    public TextView tvContent;

    @BindView(R.id.item_member_record_content_discount)
    public TextView tvContentDiscount;

    @BindView(R.id.item_member_record_left)
    public TextView tvLeft;

    @BindView(R.id.item_member_record_left_discount)
    public TextView tvLeftDiscount;

    @BindView(R.id.item_member_record_go_to)
    public ImageView ivGoTo;

    /**
     * Result of updateGoToVisibility for the item just bound; bindData reads it right after
     * computing it.
     */
    public boolean goToVisible;

    /**
     * Captured before any setTextColor call, so it holds the layout's colors, not those of a
     * previous record.
     */
    private ColorStateList defaultContentColors;

    public MemberRecordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MemberRecord> items, int position, BaseAdapter2<MemberRecord> adapter) {
        tvDate.setText(FormatUtils.formatYyMMdd(item.optTime));
        tvType.setText(FormatUtils.nullToEmpty(item.optSubTypeChinese));
        tvContent.setText(FormatUtils.nullToEmpty(item.optContent));
        // This must run before the try block. Capturing after a record's color had been applied
        // would make that color the fallback.
        if (defaultContentColors == null) {
            defaultContentColors = tvContent.getTextColors();
        }
        // A null or malformed color string throws here. The exception is caught so the row still
        // binds, and the text falls back to its original color.
        try {
            tvContent.setTextColor(Color.parseColor(item.contentColor));
        } catch (Exception e) {
            e.printStackTrace();
            tvContent.setTextColor(defaultContentColors);
        }
        tvLeft.setText(FormatUtils.nullToEmpty(item.remainContent));
        updateGoToVisibility();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the row's content
        // does not shift when the arrow is hidden.
        ivGoTo.setVisibility(goToVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Resets to false on every call, so a recycled holder never keeps a previous item's true.
     * optType 0 shows the arrow for any subtype. Otherwise only the nine listed optSubType values
     * show it: for example, optSubType 12 shows it and 13 hides it.
     */
    private void updateGoToVisibility() {
        goToVisible = false;
        if (item.optType == 0) {
            goToVisible = true;
            return;
        }
        switch (item.optSubType) {
            case 4:
            case 8:
            case 9:
            case 22:
            case 23:
            case 24:
            case 12:
            case 14:
            case 28:
                goToVisible = true;
                break;
        }
    }
}
