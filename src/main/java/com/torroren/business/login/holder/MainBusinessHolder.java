/*
 * Binds one category row: it shows the category name and fills a nested two-column grid with the
 * category's sub-entries. Tapping a sub-entry hands that entry back to the hosting Activity as its
 * result and closes the Activity, so the list works as a picker.
 */
package com.torroren.business.login.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.view.CustomTextView;

import app.mainbusiness.MainBusinessInnerAdapter;

import java.io.Serializable;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MainBusinessHolder extends BaseViewHolder<MainBusiness> {

    /**
     * Taken from the item view and cast to Activity on click, so the list must be shown inside an
     * Activity or the cast throws.
     */
    public Context context;

    @BindView(R.id.item_main_business_category)
    public CustomTextView tvCategory;
    @BindView(R.id.item_main_business_list)
    public RecyclerView rvList;
    @BindView(R.id.item_main_business_space)
    public Space space;

    public MainBusinessHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(final List<MainBusiness> items, final int position, BaseAdapter2<MainBusiness> adapter) {

        tvCategory.setFormattedText(item.mainBusinessName);
        // A new inner adapter and listener are built on every bind, so a reused holder never keeps
        // the previous category's entries.
        MainBusinessInnerAdapter innerAdapter = new MainBusinessInnerAdapter(item.mainBusinessList);
        innerAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int innerPosition) {
                Intent intent = new Intent();
                // Reads from the items list and position captured at bind time; the chosen entry
                // must be Serializable or this cast throws.
                intent.putExtra("data", (Serializable) items.get(position).mainBusinessList.get(innerPosition));
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();
            }
        });
        rvList.setAdapter(innerAdapter);
        rvList.setLayoutManager(new GridLayoutManager(rvList.getContext(), 2));
        // Only the last category row shows the trailing space; with 3 rows, for example, only
        // position 2 shows it.
        space.setVisibility(position==items.size()-1?View.VISIBLE:View.GONE);
    }
}
