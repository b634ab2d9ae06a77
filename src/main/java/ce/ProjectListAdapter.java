/*
 * Shows ProjectItem3 entries in item_book_project_select rows; BaseListAdapter holds the list and
 * calls bind for each row, and the adapter keeps no selection state of its own but reads it from
 * each item.
 */
package ce;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import adapter.BaseListAdapter;
import bean.ProjectItem3;

/**
 * The shop's projects on the booking's project pick: name, duration and price, with a check mark
 * on the chosen ones.
 */
public class ProjectListAdapter extends BaseListAdapter<ProjectItem3> {

    public ProjectListAdapter(Context context, List<ProjectItem3> projects) {
        super(context, projects);
    }

    /**
     * Returns the same object as getItem, typed as ProjectItem3.
     */
    public ProjectItem3 getProject(int position) {
        return getItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_project_select;
    }

    /**
     * Duration gets a 分钟 suffix and price a ￥ prefix by plain concatenation, so a during of 30
     * shows "30分钟"; the check icon follows isSelected only when bind runs again for the row.
     */
    @Override
    protected void bind(int position, ProjectItem3 item, View row) {
        ((TextView) row.findViewById(R.id.item_book_project_select_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.item_book_project_select_during)).setText(item.getDuring() + "分钟");
        ((TextView) row.findViewById(R.id.item_book_project_select_price)).setText("￥" + item.getPrice());
        ((ImageView) row.findViewById(R.id.item_book_project_select_check))
                .setImageResource(item.isSelected() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
    }
}
