/*
 * Feeds SectionedBaseAdapter from two inputs. groupNames fixes the count and order of sections,
 * and each name is looked up in groups to get that section's rows, which getSectionView and
 * getRowView then inflate and fill. The constructor turns null inputs into empty collections, and
 * a name with no entry in the map yields zero rows rather than null. The mode fixed at
 * construction decides for every row whether the check icon shows and follows the technician's
 * selected flag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sectionadapter.SectionedBaseAdapter;
import app.util.ImageLoader;
import bean.Technician3;

/**
 * The technicians of the pick and switch screens, grouped under titles (on duty, off duty, next
 * turn) for PinnedHeaderListView. groupNames gives the order of the groups, groups their rows;
 * a title without rows shows nothing. In MODE_PICK each row carries a check mark that follows
 * Technician3.isSelected(); MODE_SWITCH (a single tap picks) has none.
 */
public class TechnicianListAdapter extends SectionedBaseAdapter {

    /**
     * Only equality with MODE_PICK is tested in getRowView, so any other value, not just
     * MODE_SWITCH, hides the check icon.
     */
    public static final int MODE_PICK = 0;
    public static final int MODE_SWITCH = 1;

    protected final Context context;
    private final LayoutInflater inflater;
    private final List<String> groupNames;
    /**
     * Keyed by the same strings as groupNames. The caller's lists are held as given, so later
     * changes the caller makes to them are what the row lookups read.
     */
    private final Map<String, List<Technician3>> groups;
    private final int mode;

    /**
     * Defaults to MODE_PICK, so rows built through this constructor always show the check icon.
     */
    public TechnicianListAdapter(Context context, List<String> groupNames, Map<String, List<Technician3>> groups) {
        this(context, groupNames, groups, MODE_PICK);
    }

    public TechnicianListAdapter(Context context, List<String> groupNames, Map<String, List<Technician3>> groups, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupNames = groupNames == null ? new ArrayList<String>() : groupNames;
        this.groups = groups == null ? new HashMap<String, List<Technician3>>() : groups;
        this.mode = mode;
    }

    /**
     * Throws IndexOutOfBoundsException for a section outside 0 to groupNames.size() - 1.
     */
    public String getGroupName(int section) {
        return groupNames.get(section);
    }

    /**
     * Returns a new empty list when the name is missing from the map or mapped to null, so counts
     * never meet null. get on that empty list still throws for any position.
     */
    private List<Technician3> rows(int section) {
        List<Technician3> list = groups.get(groupNames.get(section));
        return list == null ? new ArrayList<Technician3>() : list;
    }

    public Technician3 getChild(int section, int position) {
        return rows(section).get(position);
    }

    public Technician3 getItem(int section, int position) {
        return getChild(section, position);
    }

    /** All rows of all groups (a technician listed in two groups counts twice). */
    public int getTechCount() {
        // Example: on duty with 3 rows, off duty unmapped, next turn with 2 rows gives 3 + 0 + 2 =
        // 5.
        int count = 0;
        for (int i = 0; i < groupNames.size(); i++) {
            count += rows(i).size();
        }
        return count;
    }

    /**
     * Same result as getTechCount.
     */
    public int getTechnicianCount() {
        return getTechCount();
    }

    @Override
    public int getSectionCount() {
        return groupNames.size();
    }

    @Override
    public int getRowCount(int section) {
        return rows(section).size();
    }

    @Override
    public Object getRowItem(int section, int position) {
        return getChild(section, position);
    }

    @Override
    public long getRowId(int section, int position) {
        // Ids restart at 0 in every section, so they are unique only within one section.
        return position;
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching to parent; the list attaches the returned view itself.
            convertView = inflater.inflate(R.layout.item_tech_select_group, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.item_tech_select_group_title);
        title.setText(getGroupName(section));
        return convertView;
    }

    @Override
    public View getRowView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tech_select, parent, false);
        }
        Technician3 tech = getChild(section, position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.item_tech_select_avatar);
        TextView no = (TextView) convertView.findViewById(R.id.item_tech_select_no);
        TextView name = (TextView) convertView.findViewById(R.id.item_tech_select_name);
        TextView orders = (TextView) convertView.findViewById(R.id.item_tech_select_orders);
        ImageView check = (ImageView) convertView.findViewById(R.id.item_tech_select_check);
        // Every field is rewritten on each call, so a recycled row keeps nothing from the
        // technician it showed before.
        ImageLoader.loadHeadImage(tech.getAvatar(), avatar);
        no.setText(tech.getTechNo());
        name.setText(tech.getTechName());
        orders.setText("已接" + tech.getOrderCount() + "单");
        // Visibility is set in both branches because a recycled view may come from a row bound in
        // the other state.
        if (mode == MODE_PICK) {
            check.setVisibility(View.VISIBLE);
            check.setImageResource(tech.isSelected() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        } else {
            check.setVisibility(View.GONE);
        }
        return convertView;
    }
}
