/*
 * Shows package titles. BaseAdapter2 calls createHolder for each row, which inflates
 * item_package_title and binds it with PackageTitleHolder, and no state is kept besides the list.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PackageTitle;
import com.torroren.business.manager.store.holder.PackageTitleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 套餐标题
 */
public class PackageTitleAdapter extends BaseAdapter2<PackageTitle> {

    public PackageTitleAdapter(List<PackageTitle> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<PackageTitle> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_title, parent, false);
        return new PackageTitleHolder(v);
    }

}
