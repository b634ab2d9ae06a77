/*
 * Lists CategoryProject items as item_select_project_category rows through
 * SelectProjectCategoryHolder. ChooseProjectCategoryAdapter handles the same item type with its
 * own layout and holder.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.home.book.holder.SelectProjectCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelectProjectCategoryAdapter extends BaseAdapter2<CategoryProject> {

    public SelectProjectCategoryAdapter(List<CategoryProject> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CategoryProject> createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent so it gets layout parameters, but it is not
        // attached; attaching is left to the caller.
        return new SelectProjectCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_project_category, parent, false));
    }

}
