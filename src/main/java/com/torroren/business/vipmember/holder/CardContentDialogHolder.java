/*
 * Renders one content section of a card dialog. The entry's type chooses the section title and the
 * column headers, and its list is shown in a nested RecyclerView through a
 * CardContentDialogInnerAdapter built with that same type. Types 0 and 1 show three header
 * columns, while type 2 hides the middle one. A spacer below the section is visible only for the
 * last entry of items.
 */
package com.torroren.business.vipmember.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardContent;

import vipmember.adapter.CardContentDialogInnerAdapter;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardContentDialogHolder extends BaseViewHolder<CardContent> {

    @BindView(R.id.item_card_present_dialog_title)
    public TextView tvTitle;
    /**
     * 第一列
     */
    @BindView(R.id.item_card_present_dialog_first_column)
    public TextView tvFirstColumn;
    /**
     * 第二列
     */
    @BindView(R.id.item_card_present_dialog_second_column)
    public TextView tvSecondColumn;
    /**
     * 第三列
     */
    @BindView(R.id.item_card_present_dialog_third_column)
    public TextView tvThirdColumn;

    @BindView(R.id.item_card_present_dialog_list)
    public RecyclerView rvList;
    /**
     * 空白
     */
    @BindView(R.id.item_card_present_dialog_space)
    public View space;

    public CardContentDialogHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardContent> items, int position, BaseAdapter2<CardContent> adapter) {
        // Reset first: type 2 hides this column, and without this a reused holder would keep it
        // hidden for a type 0 or 1 entry.
        tvSecondColumn.setVisibility(View.VISIBLE);
        // A type other than 0, 1 or 2 changes no header text, so the views keep what they showed
        // before.
        switch (item.type) {
            case 0:
                tvTitle.setText("包含项目");
                tvFirstColumn.setText("项目");
                tvThirdColumn.setText("次数");
                break;
            case 1:
                tvTitle.setText("折扣内容");
                tvFirstColumn.setText("项目/产品/团购");
                tvThirdColumn.setText("折扣");
                break;
            case 2:
                tvTitle.setText("包含项目");
                tvFirstColumn.setText("项目");
                tvSecondColumn.setVisibility(View.GONE);
                tvThirdColumn.setText("价格/时长");
                break;
        }

        // A fresh adapter and layout manager are made on every bind, so the nested list always
        // shows the current entry's list and type.
        CardContentDialogInnerAdapter adapter1 = new CardContentDialogInnerAdapter(item.list, item.type);
        rvList.setAdapter(adapter1);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));

        // 最后一条显示底部空白
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
