/*
 * A full-screen popup that offers four date-range choices and highlights the current one in blue.
 * Tapping a choice reports its label through the listener and then closes the popup. Tapping the
 * blank area only closes it. However the popup closes, the dismiss listener set in the constructor
 * resets the linked arrow's rotation to 0.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ResourceUtils;

import com.torroren.business.R;

/**
 * 时间筛选
 */

public class DateFilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * May be null. selectDate checks it before calling, so a null listener still closes the popup
     * on a tap.
     */
    public OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /**
     * @param arrow 关联的箭头
     */
    public DateFilterPopup(
            ImageView arrow, String selected, OnDateSelectedListener listener) {
        // The window fills the screen, so the layout's blank view covers the area around the
        // choices and catches taps that would otherwise fall outside.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.dialog_bill_filter, null);

        TextView today = (TextView) contentView.findViewById(R.id.bill_filter_today);
        today.setOnClickListener(this);
        TextView yesterday = (TextView) contentView.findViewById(R.id.bill_filter_yesterday);
        yesterday.setOnClickListener(this);
        // The variable named week is bound to the month id and is reported as 本月.
        TextView week = (TextView) contentView.findViewById(R.id.bill_filter_month);
        week.setOnClickListener(this);
        TextView custom = (TextView) contentView.findViewById(R.id.bill_filter_custom);
        custom.setOnClickListener(this);
        View blank = contentView.findViewById(R.id.bill_filter_blank);
        blank.setOnClickListener(this);

        // selected must not be null, because a switch on a null String throws
        // NullPointerException. A value that matches no label highlights nothing.
        switch (selected) {
            // 当前选择的处理
            case "今日":    today.setTextColor(ResourceUtils.getColor(R.color.blue));   break;
            case "昨日":    yesterday.setTextColor(ResourceUtils.getColor(R.color.blue));    break;
            case "本月":    week.setTextColor(ResourceUtils.getColor(R.color.blue));    break;
            case "自定义时间":    custom.setTextColor(ResourceUtils.getColor(R.color.blue));  break;
        }

        setContentView(contentView);
        setFocusable(true);

        // 监听关闭
        setOnDismissListener(() -> arrow.setRotation(0));
    }

    @Override
    public void onClick(View v) {
        // Each label passed here is the same string the constructor's switch compares against.
        // Passing the reported value back in as selected therefore highlights the item that was
        // tapped.
        switch (v.getId()) {
            case R.id.bill_filter_today: {
                selectDate("今日");
                break;
            }
            case R.id.bill_filter_yesterday: {
                selectDate("昨日");
                break;
            }
            case R.id.bill_filter_month: {
                selectDate("本月");
                break;
            }
            case R.id.bill_filter_custom: {
                selectDate("自定义时间");
                break;
            }
            case R.id.bill_filter_blank: {
                dismiss();
                break;
            }
        }
    }

    /**
     * The listener runs before dismiss(). The callback sees the popup still open, and the arrow
     * reset runs after it.
     */
    private void selectDate(String date) {
        if (listener != null) { listener.onDateSelected(date); }
        dismiss();
    }
}
