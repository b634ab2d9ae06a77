/*
 * Binds a list of BookManager items to rows built from the item_book layout, and wraps each row in
 * a BookHolder. Unlike the other adapters here, it extends BaseListAdapter and supplies rows
 * through createItemHolder rather than createHolder.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.home.book.holder.BookHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class BookAdapter extends BaseListAdapter<BookManager> {

    public BookAdapter(List<BookManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<BookManager> createItemHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
    }

}
