/*
 * Adapter over a list of image strings in which each row inflates item_multi_pic and is bound by
 * MultiImageHolder. imageSize is read each time createHolder runs, so changing the public field
 * affects only holders created afterwards.
 */
package projectgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.projectgroup.holder.MultiImageHolder;

import java.util.ArrayList;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MultiImageAdapter extends BaseAdapter2<String> {

    public int imageSize;

    public MultiImageAdapter(ArrayList<String> list, int imageSize) {
        super(list);
        this.imageSize = imageSize;
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_pic, parent, false);
        return new MultiImageHolder(view, imageSize);
    }
}
