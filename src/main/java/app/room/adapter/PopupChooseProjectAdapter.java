/*
 * Shows ProjectManager items as item_popup_choose_project rows bound by PopupChooseProjectHolder.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.room.holder.PopupChooseProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class PopupChooseProjectAdapter extends BaseAdapter2<ProjectManager> {

    public PopupChooseProjectAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // A new row is inflated for each holder requested; the parent supplies layout parameters,
        // and attaching the row is left to the caller.
        return new PopupChooseProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_choose_project, parent, false));
    }

}
