/*
 * Shows one goods specification row: its property name and a tag layout with one chip for each
 * option marked isSelected. bindData clears the tag layout and the sections list before rebuilding
 * them, because both belong to a reused holder. Each chip's StandardClickListener walks the
 * sections list to reset every chip in the row, then marks its own option isChosen and posts event
 * 52. After a click, only that one option in the row is chosen.
 */
package com.torroren.business.manager.card.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoodsStandardSection;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.view.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 单个商品规格 Holder
 */

public class CardGoodsStandardHolder extends BaseViewHolder<GoodsStandard> {

    public ArrayList<CardGoodsStandardSection> sections = new ArrayList<>(); // 本条目可选规格选项的集合(条目复用时此集合也在复用)
    @BindView(R.id.item_card_goods_standard_name)
    public TextView tvName;
    @BindView(R.id.item_card_goods_standard_host)
    public TagsLayout tlHost;
    /**
     * Taken from the row view at construction and used to inflate each chip.
     */
    public Context context;

    public CardGoodsStandardHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<GoodsStandard> items, final int position, BaseAdapter2<GoodsStandard> adapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.propertyName));

        // Without this clearing, a recycled holder would keep the previous item's chips and stale
        // sections, and a click would reset the options of the wrong item.
        tlHost.removeAllViews();
        sections.clear();

        // Options whose isSelected is false are skipped here, so they get no chip.
        for (GoodsStandardSection standardSection : item.propertyList) {
            if (standardSection.isSelected) {
                addStandardView(standardSection);
            }
        }
    }

    private void addStandardView(final GoodsStandardSection section) {

        // Inflated without a parent; the tag layout becomes its parent through addView at the end.
        View host = View.inflate(context, R.layout.item_card_standard, null);
        final TextView textView = (TextView) host.findViewById(R.id.item_card_standard_name); // 规格名称文本
        textView.setText(FormatUtils.nullToEmpty(section.propertyName));

        if (section.isSelected) { // 被选中

            // A chosen option gets blue text and the blue outline; a selectable but unchosen
            // option gets one_level text on the grey background.
            textView.setTextColor(ResourceUtils.getColor(section.isChosen ? R.color.blue : R.color.one_level));
            host.setBackgroundResource(section.isChosen ?
                    R.drawable.shape_round_blue_line_2 : R.drawable.shape_round_gray_2_two);

            // 规格选项点击监听
            host.setOnClickListener(new StandardClickListener(host, textView, section));

            // 收集
            sections.add(new CardGoodsStandardSection(host, textView, section));

        } else { // 未被选中

            textView.setTextColor(ResourceUtils.getColor(R.color.four_level));
            host.setBackgroundResource(R.drawable.shape_round_gray_2_two);
        }

        tlHost.addView(host);
    }

    /**
     * 规格选项点击: 取消本条目其他选项, 选中当前选项并通知刷新
     */
    public class StandardClickListener implements View.OnClickListener {

        public View view;
        public TextView nameView;
        public GoodsStandardSection section;

        public StandardClickListener(View view, TextView nameView, GoodsStandardSection section) {
            this.view = view;
            this.nameView = nameView;
            this.section = section;
        }

        @Override
        public void onClick(View v) {

            if (section.isSelected) { // 可选(这是可以选择的状态)

                // The reset walks only this holder's sections, so chips in other specification
                // rows keep their chosen state.
                for (CardGoodsStandardSection stSection : sections) {
                    stSection.data.isChosen = false;

                    stSection.textView.setTextColor(ResourceUtils.getColor(R.color.one_level));
                    stSection.host.setBackgroundResource(R.drawable.shape_round_gray_2_two);
                }
                // The clicked option is marked after the loop so that the reset cannot undo it.
                section.isChosen = true;

                nameView.setTextColor(ResourceUtils.getColor(R.color.blue));
                view.setBackgroundResource(R.drawable.shape_round_blue_line_2);

                // 通知刷新商品列表
                ResourceUtils.postEvent(52);
            }
        }
    }
}
