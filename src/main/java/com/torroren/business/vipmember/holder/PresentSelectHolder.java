/*
 * Shows one gift or discount group of a card as a titled inner list from which the user may pick
 * up to optionalKindNum entries. bindData builds the title and attaches a new inner adapter over
 * shopSubjectDetails. Taps toggle CardPresentDetail.isSelected and keep item.totalSelect as the
 * running count of picks. Both are stored on the data objects, so selections survive rebinding.
 */
package com.torroren.business.vipmember.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;

import vipmember.adapter.PresentSelectInnerAdapter;

import java.util.List;

import app.util.ToastUtil;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 卡项选择赠送
 */
public class PresentSelectHolder extends BaseViewHolder<CardPresent> {

    @BindView(R.id.item_present_select_title)
    public TextView tvTitle;
    @BindView(R.id.item_present_select_list)
    public RecyclerView rvList;

    public PresentSelectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardPresent> elements, int position, BaseAdapter2<CardPresent> adapter) {
        // With totalKindNum 5 and optionalKindNum 2, the title ends in "5选2". Only isPresent
        // changes the prefix.
        String prefix = item.isPresent ? "以下" + "赠送" : "以下";
        tvTitle.setText(prefix + FormatUtils.subjectTypeName(item.subjectType) +
                " " + item.totalKindNum + "选" + item.optionalKindNum);

        // Captured once per bind, and the click listener compares the count against this captured
        // value.
        int maxNum = item.optionalKindNum;
        PresentSelectInnerAdapter adapter1 = new PresentSelectInnerAdapter(item.shopSubjectDetails);
        rvList.setAdapter(adapter1);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        adapter1.setItemClickListener((parent, view, position1) -> {
            // With a single allowed pick the list acts like radio buttons. Every entry is cleared,
            // the tapped one is set and the count is forced to 1, so tapping the selected entry
            // again leaves it selected.
            if (maxNum == 1) {
                for (CardPresentDetail detail : adapter1.getItems()) {
                    detail.isSelected = false;
                }
                adapter1.getItem(position1).isSelected = true;
                adapter1.notifyDataSetChanged();
                item.totalSelect = 1;
            } else {
                CardPresentDetail present = adapter1.getItem(position1);
                if (present.isSelected) {
                    present.isSelected = false;
                    adapter1.notifyDataSetChanged();
                    item.totalSelect -= 1;
                } else if (item.totalSelect < maxNum) {
                    present.isSelected = true;
                    adapter1.notifyDataSetChanged();
                    item.totalSelect += 1;
                } else {
                    ToastUtil.showText("最多选择" + maxNum + "个");
                }
            }
        });
    }
}
