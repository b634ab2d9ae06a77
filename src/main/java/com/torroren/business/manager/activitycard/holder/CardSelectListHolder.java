/*
 * Holds one row of a list of card groups, where each row shows a group title above a nested
 * vertical list of that group's cards. For each position, bindData fills the title and builds a
 * fresh inner adapter over the group's cards. When the holder was created selectable, a tap on an
 * inner card flips that card's isSelected flag.
 */
package com.torroren.business.manager.activitycard.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardManagerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardSelectListHolder extends BaseViewHolder<CardList> {

  @BindView(R.id.item_recharge_card_list_space)
  public View space;

  @BindView(R.id.item_recharge_card_list_title)
  public CustomTextView tvTitle;

  @BindView(R.id.item_recharge_card_list_inner)
  public RecyclerView rvList;

  /**
   * Read when a card is tapped, not when the row is bound, so later taps follow any change made
   * after binding.
   */
  public boolean selectable;

  public CardSelectListHolder(View view, boolean selectable) {
    super(view);
    this.selectable = selectable;
  }

  @Override
  public void bindData(List<CardList> data, int postion, BaseAdapter2<CardList> adapter2) {
    // Only position 0 shows the spacer. Row 3, for example, sets it to GONE so that it takes no
    // space.
    space.setVisibility(postion == 0 ? View.VISIBLE : View.GONE);
    tvTitle.setFormattedText(item.cardName);
    // A new adapter and layout manager are built on every bind, so a recycled row never keeps the
    // previous group's cards.
    CardManagerAdapter cardManagerAdapter = new CardManagerAdapter(item.dataList);
    rvList.setAdapter(cardManagerAdapter);
    rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
    // Toggle the tapped card's selection only when this list allows selecting
    cardManagerAdapter.setItemClickListener((inAdapter, inView, inPosition) -> {
      if (selectable) {
        // The flag lives on the CardManager item itself: the first tap turns false into true, and
        // the second turns it back to false.
        boolean isSelected = ((CardManager) cardManagerAdapter.getItem(inPosition)).isSelected;
        ((CardManager) cardManagerAdapter.getItem(inPosition)).isSelected = !isSelected;
        cardManagerAdapter.notifyDataSetChanged();
      }
    });
  }
}
