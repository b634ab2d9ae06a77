/*
 * Shows TechManager items as rows of item_choose_book_tech held by ChooseBookTechHolder.
 * ChooseTechAdapter takes the same item type but uses a different layout and holder, so the two
 * tech pickers can be changed separately from each other.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.book.holder.ChooseBookTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseBookTechAdapter extends BaseAdapter2<TechManager> {

    public ChooseBookTechAdapter(List<TechManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        return new ChooseBookTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_choose_book_tech, parent, false));
    }

}
