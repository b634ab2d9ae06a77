/*
 * Shows a ChainInfo's basicList as a nested vertical list inside one row. Each holder owns its own
 * MallBasicAdapter, set up once in the constructor. bindData swaps in the list taken from the
 * inherited extra field.
 */
package com.torroren.business.me.mall.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.mall.adapter.MallBasicAdapter;

public class MallChainBasicHolder extends BaseViewHolder {

    /**
     * Starts with no items. The list is supplied later by bindData through setItems.
     */
    public final MallBasicAdapter basicAdapter = new MallBasicAdapter(null);

    @BindView(R.id.item_mall_chain_basic_rv)
    public RecyclerView rvBasic;

    public MallChainBasicHolder(View itemView) {
        super(itemView);
        // Adapter, layout manager and divider are added once per holder, so rebinding does not
        // stack extra dividers.
        rvBasic.setAdapter(basicAdapter);
        rvBasic.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvBasic.addItemDecoration(new DividerDecoration(itemView.getContext()));
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {
        // If extra is not a ChainInfo, the adapter keeps its previous list.
        if (extra instanceof ChainInfo) {
            basicAdapter.setItems(((ChainInfo) extra).basicList);
        }
    }
}
