/*
 * Lists CategoryProject items as item_choose_project_category rows bound through
 * ChooseProjectCategoryHolder.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.home.room.holder.ChooseProjectCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseProjectCategoryAdapter extends BaseAdapter2<CategoryProject> {

    public ChooseProjectCategoryAdapter(List<CategoryProject> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CategoryProject> createHolder(ViewGroup parent, int viewType) {
        // The parent lends its layout parameters to the new row. Passing false keeps the row
        // unattached, so the returned view is the row and not the parent.
        return new ChooseProjectCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_project_category, parent, false));
    }

}
