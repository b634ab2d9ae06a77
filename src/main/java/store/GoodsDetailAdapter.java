/*
 * Shows goods details as a RecyclerView list with a head row followed by content rows.
 * getItemViewType marks position 0 as the head and every other position as content.
 * onCreateViewHolder inflates the matching layout and scales it with DensityUtils.
 * onBindViewHolder passes the whole list, the position and this adapter to the holder's
 * bindWithExtra, so each holder picks its own data.
 */
package store;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsDetailData;
import com.torroren.business.manager.store.holder.GoodsContentHolder;
import com.torroren.business.manager.store.holder.GoodsHeadHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.util.DensityUtils;

/**
 * 商品详情
 */
public class GoodsDetailAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * The head row is not an extra row: it takes list index 0, so the first element is bound as
     * the head. An empty list shows nothing, not even the head.
     */
    public List<GoodsDetailData> goodsList;
    /**
     * The title is handed to GoodsHeadHolder when the head holder is created; changing it later
     * does not update a head holder that already exists.
     */
    public String headTitle;

    public GoodsDetailAdapter(List<GoodsDetailData> list, String title) {
        goodsList = list;
        headTitle = title;
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, with no row added for the head. For example, three
        // elements give three rows: one head and two content rows.
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only BaseViewHolder subclasses are bound. They receive the full list plus position, not
        // a single item, so they index into goodsList themselves.
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).bindWithExtra(goodsList, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_CONTENT: // 内容
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_content, parent, false);
                holder = new GoodsContentHolder(v);
                break;
            case TYPE_HEAD: // 头部
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_head, parent, false);
                holder = new GoodsHeadHolder(v, headTitle);
                break;
        }
        // DensityUtils scales each row once, when its holder is created, so reused holders are not
        // scaled again.
        if (holder != null)
            DensityUtils.scaleView(holder.itemView);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the very first position is the head. With five elements, position 0 is TYPE_HEAD
        // and positions 1 to 4 are TYPE_CONTENT.
        if (position == 0)
            return TYPE_HEAD;
        return TYPE_CONTENT;
    }


}
