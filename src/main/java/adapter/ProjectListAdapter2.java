/*
 * Binds choosable projects through BaseListAdapter; each row shows the name, the price as given
 * after "￥", and a check box that mirrors the item's isSelected.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import bean.ProjectItem3;

/**
 * The projects to choose from (one or several): name, price and a check.
 */
public class ProjectListAdapter2 extends BaseListAdapter<ProjectItem3> {

    /**
     * Only stored and reported by isSingle; bind neither sets nor limits choices, so each check
     * shows whatever its item holds.
     */
    private final boolean single;

    public boolean isSingle() {
        return single;
    }

    /** single: only one project can be chosen. */
    public ProjectListAdapter2(Context context, boolean single, List<ProjectItem3> items) {
        super(context, items);
        this.single = single;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_project_check;
    }

    @Override
    protected void bind(int position, ProjectItem3 item, View row) {
        ((TextView) row.findViewById(R.id.item_project_check_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.item_project_check_price)).setText("￥" + item.getPrice());
        ((CheckBox) row.findViewById(R.id.item_project_check_box)).setChecked(item.isSelected());
    }
}
