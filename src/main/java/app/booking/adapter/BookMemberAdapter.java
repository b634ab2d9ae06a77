/*
 * Shows VipMemberManager items as rows of the item_book_member layout, each wrapped in a
 * BookMemberHolder.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.home.book.holder.BookMemberHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class BookMemberAdapter extends BaseAdapter2<VipMemberManager> {

    public BookMemberAdapter(List<VipMemberManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberManager> createHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that the inflated root gets layout parameters from it, and false
        // leaves attaching the view to the caller.
        return new BookMemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_book_member, parent, false));
    }

}
