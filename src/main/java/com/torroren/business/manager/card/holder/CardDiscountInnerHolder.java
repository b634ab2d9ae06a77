/*
 * Binds one discounted subject row inside a card's discount list. The row shows a logo or a text
 * avatar, an overlay when the subject is not open, and the price with its duration. For type 0 it
 * shows a fixed discount label; for any other type it shows an editable discount field. The
 * field's watcher turns the input into a value below 10, writes it back to the item and posts
 * event 56, and the delete icon removes the row from the shared list and posts event 50. For
 * presentType 1 it also shows pickup and dispatch buttons, and choosePickup, chooseDispatch and
 * the two highlight helpers keep the button styles and the item's dispatchingType in step.
 */
package com.torroren.business.manager.card.holder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

/**
 * 折扣 内容(内层) Holder
 */

public class CardDiscountInnerHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_card_discount_inner_del)
    public ImageView ivDel;
    @BindView(R.id.item_card_discount_inner_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_discount_inner_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_discount_inner_shadow)
    public View shadow;
    @BindView(R.id.item_card_discount_inner_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_discount_inner_name)
    public CustomTextView tvName;
    @BindView(R.id.item_card_discount_inner_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_discount_inner_value)
    public EditText etValue;
    @BindView(R.id.item_card_discount_inner_content)
    public TextView tvContent;
    @BindView(R.id.item_card_discount_inner_express_host)
    public AutoLinearLayout llExpressHost;
    @BindView(R.id.item_card_discount_inner_by_self)
    public TextView tvBySelf;
    @BindView(R.id.item_card_discount_inner_by_express)
    public TextView tvByExpress;

    /**
     * Passed unchanged as the first payload of event 50 when this row is deleted, so listeners
     * receive the value the holder was constructed with.
     */
    public int sourceType;

    /**
     * The watcher currently attached to etValue, kept so that the next bindData can detach it
     * before this recycled view is rebound to another item.
     */
    private TextWatcher discountWatcher;

    public CardDiscountInnerHolder(View itemView, int sourceType) {
        super(itemView);
        this.sourceType = sourceType;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(final List<CardPresentDetail> items, final int position, BaseAdapter2<CardPresentDetail> adapter) {

        // 头像
        String headIcon = FormatUtils.nullToEmpty(item.subjectLogo);
        // An empty or null logo falls back to a text avatar built from the subject name; each
        // branch sets both views, so exactly one of ivPic and tvPic is visible on a recycled row.
        if ("".equals(headIcon)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(headIcon, ivPic);
        }

        // 状态
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        // The shadow overlay and the open label are shown only for subjects whose subjectIsOpen is
        // false.
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);

        // 姓名
        tvName.setFormattedText(item.subjectName);

        // 计价
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.subjectDuring));

        // For type 0 the discount is read-only and the EditText is hidden; any other type exposes
        // the EditText with a fixed 折 suffix.
        if (item.type == 0) {

            etValue.setVisibility(View.GONE);
            // 折扣 + 文本
            /**
             * 折扣0-10
             */
            if (FormatUtils.parseDoubleOrZero(item.discount) > 0) {
                // The label appears only when the discount parses above 0, showing the trimmed
                // value followed by 折; otherwise it is hidden instead of showing a zero.
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(FormatUtils.trimTrailingZero(item.discount) + "折");
            } else {
                tvContent.setVisibility(View.GONE);
            }

        } else {
            // 输入框 + 文本
            etValue.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("折");
        }

        // Detach the old watcher before setText, otherwise filling in this item's value would run
        // the previous binding's watcher, overwrite that item's discount and post a spurious
        // event.
        if (discountWatcher != null) {
            etValue.removeTextChangedListener(discountWatcher);
        }
        // Set while no watcher is attached, so showing the stored value does not itself count as
        // an edit.
        etValue.setText(FormatUtils.trimTrailingZero(item.discount));

        discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String discount = s.toString();
                // A lone decimal point is cleared rather than parsed; the clear re-enters
                // afterTextChanged with empty text, which then stores an empty discount.
                if (".".equals(discount)) {
                    s.clear();
                    return;
                }

                double dis = FormatUtils.parseDoubleOrZero(discount);

                int ind = s.length();
                // Exactly 10 is refused by dropping the last character, e.g. "10" becomes "1"; the
                // deletion re-runs the watcher, which then stores the shorter text.
                if (dis == 10) {
                    s.delete(ind - 1, ind);
                    return;
                } else if (dis > 10) {
                    // 两位整数时在两位之间插入小数点
                    String trueDiscount = (int) (dis / 10) + "." + (int) (dis % 10);
                    // Values above 10 are read as two digits with a point between them: typing 85
                    // gives (int)(85 / 10) = 8 and (int)(85 % 10) = 5, so the text becomes "8.5";
                    // the replace re-enters the watcher, which accepts 8.5.
                    s.replace(0, s.length(), trueDiscount);
                    return;
                }
                // Only text that parses below 10 reaches here, and the raw text, not the parsed
                // number, is stored on the item and sent with the event.
                item.discount = s.toString();
                // 通知折扣已修改
                ResourceUtils.postEvent(56, item.presentType, item.subjectId, item.discount);
            }
        };
        etValue.addTextChangedListener(discountWatcher);

        /**
         * 删除
         */
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position this row was bound with from the list passed
                // to bindData, then redraws every row before posting event 50 with sourceType and
                // the subject id.
                items.remove(position);
                adapter.notifyDataSetChanged();
                // 通知取消选中
                ResourceUtils.postEvent(50, sourceType, item.subjectId);
            }
        });

        // Delivery choices apply only to presentType 1; for all other items the whole button row
        // is hidden.
        if (item.presentType == 1) {
            llExpressHost.setVisibility(View.VISIBLE);

            // Each recognised support value sets the visibility of both buttons; a value that
            // matches no case leaves them as an earlier binding set them.
            switch (((CardPresentDetail) item).supportDispatchingType) {
                case "DISPATCH":
                    tvBySelf.setVisibility(View.GONE);
                    tvByExpress.setVisibility(View.VISIBLE);
                    break;
                case "PICKUP":
                    tvBySelf.setVisibility(View.VISIBLE);
                    tvByExpress.setVisibility(View.GONE);
                    break;
                case "BOTH":
                    tvBySelf.setVisibility(View.VISIBLE);
                    tvByExpress.setVisibility(View.VISIBLE);
                    break;
            }

            // Any dispatchingType other than "PICKUP", including null, highlights the express
            // button.
            if ("PICKUP".equals(item.dispatchingType)) {
                highlightSelfPickup();
            } else {
                highlightExpress();
            }

            // The listeners are reattached on every bind, and the methods they call read the
            // holder's item when clicked.
            tvBySelf.setOnClickListener(v -> choosePickup());

            tvByExpress.setOnClickListener(v -> chooseDispatch());
        } else {
            llExpressHost.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the buttons first, then records the choice on the item and posts event 57 with the
     * subject id and the new type.
     */
    private void choosePickup() {
        highlightSelfPickup();
        item.dispatchingType = "PICKUP";
        // 通知配送方式已修改
        ResourceUtils.postEvent(57, item.subjectId, item.dispatchingType);
    }

    private void chooseDispatch() {
        highlightExpress();
        item.dispatchingType = "DISPATCH";
        // 通知配送方式已修改
        ResourceUtils.postEvent(57, item.subjectId, item.dispatchingType);
    }

    /**
     * The two highlight helpers apply opposite styles, so after either call one button has the
     * blue outline with the fixed blue text color and the other is grey with three_level text.
     */
    private void highlightSelfPickup() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        tvBySelf.setTextColor(Color.parseColor("#5188B5"));

        tvByExpress.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvByExpress.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightExpress() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvBySelf.setTextColor(ResourceUtils.getColor(R.color.three_level));

        tvByExpress.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        tvByExpress.setTextColor(Color.parseColor("#5188B5"));
    }
}
