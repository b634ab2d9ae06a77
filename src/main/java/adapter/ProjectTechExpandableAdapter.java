/*
 * Shows technicians grouped under section titles: groupNames gives section order and titles, and
 * childrenByGroup maps each title to its technicians. Header and technician views are reused
 * through convertView, with a holder stored in the view's tag. Each technician row shows the
 * avatar, or the technician number when there is no avatar. Tapping a row posts an event with its
 * group, child and inverted selection flag, and leaves the item unchanged.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.view.ShapeTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.chart.GroupedListAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.util.DensityUtils;

public class ProjectTechExpandableAdapter extends GroupedListAdapter {

    /**
     * Section i is groupNames[i]; each name is also the key for that section's list in
     * childrenByGroup.
     */
    public String[] groupNames;
    /**
     * Sections follow groupNames, not the map's own order; a name missing from the map yields an
     * empty section.
     */
    public LinkedHashMap<String, ArrayList<ProjectTech>> childrenByGroup;

    /**
     * Keeps the caller's array and map, not copies, so the caller's later changes to them are seen
     * by every later lookup.
     */
    public ProjectTechExpandableAdapter(String[] groupName, LinkedHashMap<String, ArrayList<ProjectTech>> child) {
        groupNames = groupName;
        childrenByGroup = child;
    }

    @Override
    public int getSectionCount() {
        return groupNames.length;
    }

    /**
     * Example: with groupNames {"A","B"} and a map holding only "A" with 3 technicians, section 0
     * reports 3 rows and section 1 reports 0.
     */
    @Override
    public int getItemCount(int section) {
        // Looks the list up by name; a missing or null list counts as no rows.
        ArrayList<ProjectTech> children = childrenByGroup.get(groupNames[section]);
        return children == null ? 0 : children.size();
    }

    /**
     * Assumes the section's list exists and the index is in range; unlike getItemCount there is no
     * null check, so a missing name throws here.
     */
    @Override
    public ProjectTech getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupNames[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside the section, so two sections share ids 0, 1, 2 and so on,
        // and an id changes when its list is reordered.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        TechHolder holder;
        // A new view is inflated, its child views cached in a TechHolder tag and scaled once; a
        // reused view only reads the tag.
        if (convertView == null) {
            holder = new TechHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_project_tech, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_project_tech_name);
            holder.noText = (TextView) convertView.findViewById(R.id.item_project_tech_no);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_project_tech_head);
            holder.pictureText = (ShapeTextView) convertView.findViewById(R.id.item_project_tech_text_pic);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_project_tech_select);
            convertView.setTag(holder);
            DensityUtils.scaleView(convertView);
        } else {
            holder = (TechHolder) convertView.getTag();
        }
        final ProjectTech project = getChild(groupPosition, childPosition);
        String headPic = FormatUtils.nullToEmpty(project.techAvatar);
        String no = FormatUtils.nullToEmpty(project.techNo);
        // nullToEmpty turns a null avatar into "", so null and empty both take the number-badge
        // branch. Each branch sets both views' visibility because a reused view keeps whatever the
        // previous row left.
        if ("".equals(headPic)) {
            holder.headImage.setVisibility(View.GONE);
            holder.pictureText.setVisibility(View.VISIBLE);
            holder.pictureText.setText(no);
        } else {
            holder.headImage.setVisibility(View.VISIBLE);
            holder.pictureText.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(headPic, holder.headImage);
        }
        holder.noText.setText(no);
        holder.nameText.setText(FormatUtils.nullToEmpty(project.techName));
        // The listener below sends event 18 with the inverted flag captured in this bind. Because
        // isSelected is not changed here, the icon stays the same until the item changes and the
        // row is bound again.
        holder.selectIcon.setImageResource(project.isSelected ?
                R.mipmap.icon_selected : R.mipmap.icon_single_un_selected);
        // 切换技师选中状态
        convertView.setOnClickListener(v -> ResourceUtils.postEvent(
                18, groupPosition, childPosition, !project.isSelected));
        return convertView;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_project_category, parent, false);
            holder.categoryName = (TextView) convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(holder);
            DensityUtils.scaleView(convertView);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        // Set on every bind, so a reused header view never takes clicks.
        convertView.setClickable(false);
        holder.categoryName.setText(groupNames[groupPosition]);
        return convertView;
    }

    /**
     * Caches a row's child views so that reused rows skip the findViewById calls.
     */
    public class TechHolder {
        public TextView nameText;
        public TextView noText;
        public ImageView headImage;
        public ShapeTextView pictureText;
        public ImageView selectIcon;
    }

    /**
     * Caches the title view of a section header.
     */
    public class CategoryHolder {
        public TextView categoryName;
    }

}
