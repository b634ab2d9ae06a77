/*
 * Turns ProjectManager items into rows of item_book_tech_project, each bound through a
 * BookTechProjectHolder.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.book.holder.BookTechProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class BookTechProjectAdapter extends BaseAdapter2<ProjectManager> {

    public BookTechProjectAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // Inflates a fresh row that is not attached; the parent only supplies layout parameters,
        // and adding the view is left to the caller.
        return new BookTechProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_tech_project, parent, false));
    }

}
