/*
 * Binds one section of a gift-detail dialog list. Each CardPresentSimple row gets a title and
 * three column headers chosen by its type code, plus a nested RecyclerView that lists the
 * section's entries through CardPresentDialogInnerAdapter. Type codes 0 to 3 pick the header
 * wording, and type 3 drops the middle column. The view fields are filled by the matching binding
 * class before bindData runs.
 */
package com.torroren.business.vipmember.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentSimple;

import vipmember.adapter.CardPresentDialogInnerAdapter;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import java.util.List;

/**
 * @category 礼物明细
 */
public class CardPresentDialogHolder extends BaseViewHolder<CardPresentSimple> {

    @BindView(R.id.item_card_present_dialog_title)
    public TextView tvTitle;
    @BindView(R.id.item_card_present_dialog_first_column)
    public TextView tvFirstColumn;
    @BindView(R.id.item_card_present_dialog_second_column)
    public TextView tvSecondColumn;
    @BindView(R.id.item_card_present_dialog_third_column)
    public TextView tvThirdColumn;
    @BindView(R.id.item_card_present_dialog_list)
    public RecyclerView rvList;
    @BindView(R.id.item_card_present_dialog_space)
    public View space;


    public CardPresentDialogHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardPresentSimple> datas, final int position, BaseAdapter2<CardPresentSimple> adapter) {
        // 标题
        tvSecondColumn.setVisibility(View.VISIBLE);
        // A type outside 0 to 3 matches no case, so the header texts stay as the view last had
        // them.
        switch (item.type) {
            case 0:
                tvTitle.setText("购卡赠送");
                tvFirstColumn.setText("项目/产品");
                tvThirdColumn.setText("次数/份数");
                break;
            case 1:
                tvTitle.setText("包含项目");
                tvFirstColumn.setText("项目");
                tvThirdColumn.setText("次数");
                break;
            case 2:
                tvTitle.setText("折扣内容");
                tvFirstColumn.setText("项目/产品/团购");
                tvThirdColumn.setText("折扣");
                break;
            case 3:
                tvTitle.setText("包含项目");
                tvFirstColumn.setText("项目");
                tvSecondColumn.setVisibility(View.GONE);
                tvThirdColumn.setText("价格/时长");
                break;
        }
        // 内容
        CardPresentDialogInnerAdapter adapter1 = new CardPresentDialogInnerAdapter(item.list, item.type);
        // A new adapter and layout manager are attached on every bind, so the nested list always
        // reflects the current item's entries and type.
        rvList.setAdapter(adapter1);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // 仅最后一项显示底部间距
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
