/*
 * Lists TechManager items in item_book_tech rows through BookTechHolder and cuts the list to its
 * first two entries until showAll is set. The count override is the only place in this class that
 * reads the flag.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.book.holder.BookTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class BookTechAdapter extends BaseAdapter2<TechManager> {

    // when false, at most two items are shown
    public boolean showAll;

    public BookTechAdapter(List<TechManager> data) {
        super(data);
        this.showAll = false;
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        return new BookTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_book_tech, parent, false));
    }

    @Override
    public int getItemCount() {
        // With showAll false the count is min(size, 2): five techs give 2, one gives 1 and none
        // gives 0. The data list itself is never trimmed.
        if (showAll) return super.getItemCount();
        else return super.getItemCount() <= 2 ? super.getItemCount() : 2;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

}
