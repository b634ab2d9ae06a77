/*
 * Fills one row of the member account record list from a MemberRecord: date and sub-type text, a
 * contact block, the change text with an optional color, and the remaining-balance text. The row
 * also gets a go-to arrow whose visibility comes from updateGoToState. Its record types match the
 * ones RecordListActivity's click listener maps to a detail screen, so the two lists must be kept
 * in step.
 */
package com.torroren.business.manager.record.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MemberRecord;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class RecordHolder extends BaseViewHolder<MemberRecord> {

    @BindView(R.id.item_shop_record_space)
    public Space space;
    @BindView(R.id.item_shop_record_date)
    public TextView tvDate;
    @BindView(R.id.item_shop_record_opt)
    public TextView tvOpt;
    @BindView(R.id.item_shop_record_content)
    public TextView tvContent;
    @BindView(R.id.item_shop_record_left)
    public TextView tvLeft;
    @BindView(R.id.item_shop_record_go_to)
    public ImageView ivGoTo;

    /**
     * Recomputed from the bound item on every bindData call, so its value from a previously bound
     * record never carries over to a recycled row.
     */
    public boolean canGoTo; // 是否可以点击 跳转

    private ColorStateList defaultContentColors;

    public RecordHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<MemberRecord> items, int position, BaseAdapter2<MemberRecord> adapter) {
        // Uses two lines, the formatted operation date and then the sub-type text, with a null
        // sub-type shown as an empty second line.
        tvDate.setText(FormatUtils.formatYyMMdd(item.optTime) + "\n" + FormatUtils.nullToEmpty(item.optSubTypeChinese));
        String operator = FormatUtils.nullToEmpty(item.memberName);
        String phone = FormatUtils.nullToEmpty(item.memberPhone);
        String code = FormatUtils.nullToEmpty(item.memberNo);
        // Joins name, phone and member number with newlines, adding a separator only after a
        // non-empty part; e.g. name "" with phone "138" and number "A1" gives "138\nA1".
        if (!"".equals(phone)) {
            if (!"".equals(operator)) {
                operator += "\n";
            }
            operator += phone;
        }
        if (!"".equals(operator)) {
            operator += "\n";
        }
        operator += code;

        tvOpt.setText(operator);
        tvContent.setText(FormatUtils.nullToEmpty(item.optContent));
        // A null or unparseable contentColor is caught, so the text goes back to the layout's color.
        if (defaultContentColors == null) {
            // Captured only once, on the first bind and before any setTextColor call, so it keeps
            // the layout's own colors and lets a recycled row drop a color set for an earlier
            // record.
            defaultContentColors = tvContent.getTextColors();
        }
        try {
            tvContent.setTextColor(Color.parseColor(item.contentColor));
        } catch (Exception e) {
            tvContent.setTextColor(defaultContentColors);
            e.printStackTrace();
        }
        tvLeft.setText(FormatUtils.nullToEmpty(item.remainContent));

        // Must run before the visibility line below, which reads the canGoTo value this call sets.
        updateGoToState();
        // INVISIBLE rather than GONE keeps the arrow's width, so rows with and without it line up.
        ivGoTo.setVisibility(canGoTo ? View.VISIBLE : View.INVISIBLE);
        // The top spacer is shown only above the first row.
        space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    private void updateGoToState() {
        canGoTo = false;
        // Any optType 0 record can be opened; otherwise only sub-types 4, 8, 9, 12, 14, 22, 23, 24
        // and 28 can, and any other sub-type leaves canGoTo false.
        if (item.optType == 0) {
            canGoTo = true;
        } else {
            switch (item.optSubType) {
                case 4:
                    canGoTo = true;
                    break;
                case 22:
                    canGoTo = true;
                    break;
                case 23:
                    canGoTo = true;
                    break;
                case 24:
                    canGoTo = true;
                    break;
                case 8:
                    canGoTo = true;
                    break;
                case 9:
                    canGoTo = true;
                    break;
                case 12:
                    canGoTo = true;
                    break;
                case 14:
                    canGoTo = true;
                    break;
                case 28:
                    canGoTo = true;
                    break;
            }
        }
    }

}
