/*
 * Lays out a ChainInfo as up to three single-row sections in the order basic, extra, buy. Which
 * sections appear depends on whether basicList and extraList are empty. getItemCount and
 * getItemViewType derive this from the same two checks. Every holder is bound with the whole
 * ChainInfo, its position and this adapter, and each new holder is resized by
 * DensityUtils.autoSize.
 */
package app.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;
import com.torroren.business.me.mall.holder.MallChainBasicHolder;
import com.torroren.business.me.mall.holder.MallChainBuyHolder;
import com.torroren.business.me.mall.holder.MallChainExtraHolder;

import app.adapter.BaseViewHolder;

import app.util.DensityUtils;

public class MallChainAdapter extends RecyclerView.Adapter {

  public static final int TYPE_BASIC = 0;
  public static final int TYPE_EXTRA = 1;
  public static final int TYPE_BUY = 2;

  /**
   * Read on every count and type query, so changes to its lists show up on the next layout pass.
   */
  public final ChainInfo chainInfo;

  public MallChainAdapter(ChainInfo chainInfo) {
    this.chainInfo = chainInfo;
  }

  @Override
  public int getItemCount() {
    // the extra and basic sections are only shown when they have items; the buy section is always shown
    int n = chainInfo.extraList.isEmpty() ? 2 : 3;
    // Example: both lists empty gives 2 then 1, leaving only the buy row; extraList empty with
    // basicList filled gives 2 rows, basic then buy.
    if (chainInfo.basicList.isEmpty()) n -= 1;
    return n;
  }

  @Override
  public int getItemViewType(int position) {
    int n = getItemCount();
    // With three rows both lists are filled, so the fixed order basic, extra, buy applies
    // directly.
    if (n == 3) {
      switch (position) {
        case 0: return TYPE_BASIC;
        case 1: return TYPE_EXTRA;
        case 2: return TYPE_BUY;
        default: return TYPE_BASIC;
      }
    } else {
      // Position 0 is basic if basicList has items, otherwise extra if extraList has items,
      // otherwise buy.
      if (position == 0) {
        if (!chainInfo.basicList.isEmpty()) return TYPE_BASIC;
        return chainInfo.extraList.isEmpty() ? TYPE_BUY : TYPE_EXTRA;
      }
      if (position == 1) {
        // A two-row layout always has exactly one empty list, so here row 1 resolves to the buy
        // row.
        if (chainInfo.basicList.isEmpty() || chainInfo.extraList.isEmpty()) {
          return TYPE_BUY;
        } else {
          return TYPE_EXTRA;
        }
      }
      return position == 2 ? TYPE_BUY : TYPE_BASIC;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Holders that are not a BaseViewHolder are left unbound.
    if (holder instanceof BaseViewHolder) {
      ((BaseViewHolder) holder).bindWithExtra(chainInfo, position, this);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case TYPE_BASIC: {
        holder = new MallChainBasicHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_mall_chain_basic, parent, false));
        break;
      }
      case TYPE_EXTRA: {
        holder = new MallChainExtraHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_mall_chain_extra, parent, false));
        break;
      }
      case TYPE_BUY: {
        holder = new MallChainBuyHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_mall_chain_buy, parent, false));
        break;
      }
    }
    // The null check covers view types other than the three constants.
    if (holder != null) DensityUtils.autoSize(holder.itemView);
    return holder;
  }

}
