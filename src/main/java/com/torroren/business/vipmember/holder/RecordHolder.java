/*
 * Fills one row of a member's record list from a MemberRecord: date, subtype title, content text
 * and its color, and remaining amount. bindData writes each view in turn, then calls
 * updateGoToFlag to set the shared goToVisible field before the arrow icon reads it, so that call
 * must stay ahead of the visibility line. The footer link appears only on the last row, and only
 * when the threshold given at construction is above 10. Tapping it starts VipMemberRecordActivity
 * with the memberId also given at construction.
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.vipmember.ui.VipMemberRecordActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class RecordHolder extends BaseViewHolder<MemberRecord> {

    public Context context;
    public int moreThreshold;
    public String memberId;

    @BindView(R.id.item_record_date)
    public TextView tvDate;
    @BindView(R.id.item_record_type)
    public TextView tvType;
    @BindView(R.id.item_record_content)
    public TextView tvContent;
    @BindView(R.id.item_record_left)
    public TextView tvLeft;
    @BindView(R.id.item_record_go_to)
    public ImageView ivGoTo;
    @BindView(R.id.item_record_more)
    public TextView tvMore;

    /**
     * Recomputed by updateGoToFlag on every bind, so a reused holder does not carry the previous
     * row's flag.
     */
    public boolean goToVisible;

    public RecordHolder(View itemView, int moreThreshold, String memberId) {
        super(itemView);
        this.context = itemView.getContext();
        this.moreThreshold = moreThreshold;
        this.memberId = memberId;
    }

    @Override
    public void bindData(List<MemberRecord> items, int position, BaseAdapter2<MemberRecord> mAdapter) {
        // 时间
        tvDate.setText(FormatUtils.formatYyMMdd(item.optTime));
        // 标题
        tvType.setText(FormatUtils.nullToEmpty(item.optSubTypeChinese));
        // 内容
        tvContent.setText(FormatUtils.nullToEmpty(item.optContent));
        // If contentColor cannot be parsed, the exception is caught and printed, and the content
        // text keeps its current color.
        try {
            // 内容加颜色
            tvContent.setTextColor(Color.parseColor(item.contentColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 剩余
        tvLeft.setText(FormatUtils.nullToEmpty(item.remainContent));
        // 需要展示前往箭头的几种情况
        updateGoToFlag();
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift.
        ivGoTo.setVisibility(goToVisible ? View.VISIBLE : View.INVISIBLE);
        // 更多,只展示在最下面的一条
        if (moreThreshold > 10) {
            // For example, with 5 items only position 4 shows the link; the GONE branches reset
            // reused holders.
            if (position == items.size() - 1) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener(v -> {
                    Intent intent = new Intent(context, VipMemberRecordActivity.class);
                    intent.putExtra("member_id", memberId);
                    context.startActivity(intent);
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    private void updateGoToFlag() {
        goToVisible = false;
        // Type 0 always shows the arrow; any other type shows it only for the listed subtypes.
        if (item.optType == 0) {
            goToVisible = true;
        } else {
            switch (item.optSubType) {
                case 4:
                case 12:
                case 14:
                case 28:
                case 8:
                case 9:
                case 22:
                case 23:
                case 24:
                    goToVisible = true;
                    break;
            }
        }
    }
}
