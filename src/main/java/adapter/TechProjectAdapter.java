/*
 * Binds each TechProject to an item_tech_project row through BaseListAdapter. Each row shows the
 * project name, the shop price after a yuan sign, and a check box that is ticked only when
 * getIsRelated() returns 1.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import ch.TechProject;

/**
 * The projects a technician can serve, checked when related.
 */
public class TechProjectAdapter extends BaseListAdapter<TechProject> {

    public TechProjectAdapter(Context context, List<TechProject> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tech_project;
    }

    /**
     * Any isRelated value other than 1 leaves the box unticked. The box is set on every bind, so a
     * reused row never keeps the checked state of the row it showed before.
     */
    @Override
    protected void bind(int position, TechProject item, View row) {
        ((TextView) row.findViewById(R.id.item_tech_project_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.item_tech_project_price)).setText("￥" + item.getShopPrice());
        ((CheckBox) row.findViewById(R.id.item_tech_project_check)).setChecked(item.getIsRelated() == 1);
    }
}
