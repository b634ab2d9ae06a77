/*
 * Binds one editable project row: the subject picture or name text, a not-open overlay, the name
 * with its release role, price and duration, and a count with add, subtract and delete controls.
 * Every change writes item.number in place and posts event 55 with the new count and subject id.
 * Deleting removes the row from the list and posts 51 with the subject id. The only state kept
 * across binds is countWatcher, which is swapped on each bind so the EditText drives only the item
 * bound last.
 */
package com.torroren.business.manager.card.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * Editable project row. The count can be typed or stepped with add and subtract, and the row can
 * be deleted. Each change is reported through ResourceUtils.postEvent.
 */
public class CardProjectHolder extends BaseViewHolder<CardPresentDetail> {

    // 为 0 时显示数量增减操作
    public int displayMode;

    @BindView(R.id.item_card_present_inner_del)
    public ImageView ivDel;
    @BindView(R.id.item_card_present_inner_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_present_inner_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_present_inner_shadow)
    public View shadow;
    @BindView(R.id.item_card_present_inner_open)
    public TextView tvOpen;
    @BindView(R.id.item_card_present_inner_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_present_inner_info)
    public TextView tvInfo;
    @BindView(R.id.item_card_present_inner_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.item_card_present_inner_sub)
    public TextView tvSub;
    @BindView(R.id.item_card_present_inner_count)
    public EditText etCount;
    @BindView(R.id.item_card_present_inner_add)
    public TextView tvAdd;

    /**
     * Watcher of the currently bound item, kept so that the next bind can detach it before
     * changing the text.
     */
    private TextWatcher countWatcher;

    public CardProjectHolder(View view, int displayMode) {
        super(view);
        this.displayMode = displayMode;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(final List<CardPresentDetail> items, final int position, final BaseAdapter2<CardPresentDetail> adapter) {
        String subjectLogo = FormatUtils.nullToEmpty(item.subjectLogo);
        if ("".equals(subjectLogo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(subjectLogo, ivPic);
        }
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        tvName.setChainInfo(item.subjectName, item.releaseRole);
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.subjectDuring));
        // Detaching before setText matters on a recycled row. Otherwise the old watcher would
        // parse the new text into the previous item's number and post an event for the wrong
        // subject.
        if (countWatcher != null) {
            etCount.removeTextChangedListener(countWatcher);
        }
        etCount.setText(String.valueOf(item.number));
        // The new watcher is added only after the text is set, so binding itself posts no count
        // event.
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text goes through parseIntOrZero, so typing is not held to the floor of 1
                // that the subtract button keeps.
                item.number = FormatUtils.parseIntOrZero(s.toString());
                ResourceUtils.postEvent(55, item.number, item.subjectId);
            }
        };
        etCount.addTextChangedListener(countWatcher);
        llOptHost.setVisibility(displayMode == 0 ? View.VISIBLE : View.GONE);
        // Click listeners are replaced on every bind, so each click acts on the item this row
        // shows now.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.number++;
                etCount.setText(String.valueOf(item.number));
                ResourceUtils.postEvent(55, item.number, item.subjectId);
            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtract stops at 1: at count 1 a click changes nothing and posts nothing.
                if (item.number > 1) {
                    item.number--;
                    etCount.setText(String.valueOf(item.number));
                    ResourceUtils.postEvent(55, item.number, item.subjectId);
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row, so rows after it get their shifted positions before the next click.
                items.remove(position);
                adapter.notifyDataSetChanged();
                ResourceUtils.postEvent(51, item.subjectId);
            }
        });
    }

}
