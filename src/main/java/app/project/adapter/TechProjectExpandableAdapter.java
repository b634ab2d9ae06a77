/*
 * Feeds a sectioned project list: groupIds and groupNames are parallel arrays indexed by section,
 * and each id keys a ProjectManager list in projectsByCategory. Headers show the group name; child
 * rows show a logo or name placeholder, badges, prices, sales and a selection tick. A row click
 * posts event 17, shaped by selectMode. isSelected is only read here, so a tick changes only once
 * the data changes and the row is rebound.
 */
package app.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.chart.GroupedListAdapter;
import app.util.DensityUtils;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class TechProjectExpandableAdapter extends GroupedListAdapter {

    /**
     * Its length is the section count, and groupIds[section] is the key into projectsByCategory.
     */
    public int[] groupIds;
    /**
     * Read with the same section index as groupIds, so it needs at least as many entries.
     */
    public String[] groupNames;
    /**
     * A group id with no entry reads as an empty section rather than an error.
     */
    public HashMap<Integer, ArrayList<ProjectManager>> projectsByCategory;
    // 0: a click toggles the selection, otherwise the clicked project is picked
    public int selectMode;

    public TechProjectExpandableAdapter(int[] groupIds, String[] groupNames, HashMap<Integer, ArrayList<ProjectManager>> projectsWrapper) {
        this.groupIds = groupIds;
        this.groupNames = groupNames;
        this.projectsByCategory = projectsWrapper;
        this.selectMode = 0;
    }

    public TechProjectExpandableAdapter(int[] groupIds, String[] groupNames, HashMap<Integer, ArrayList<ProjectManager>> projectsWrapper, int selectMode) {
        this.groupIds = groupIds;
        this.groupNames = groupNames;
        this.projectsByCategory = projectsWrapper;
        this.selectMode = selectMode;
    }

    @Override
    public int getSectionCount() {
        return groupIds.length;
    }

    @Override
    public int getItemCount(int section) {
        // E.g. groupIds {5, 9} with only 9 mapped gives 0 items for section 0.
        ArrayList<ProjectManager> list = projectsByCategory.get(groupIds[section]);
        return list == null ? 0 : list.size();
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        CategoryHolder viewHolder;
        // Inflate and cache the title view only when there is nothing to reuse; a reused view gets
        // its holder back from the tag.
        if (convertView == null) {
            viewHolder = new CategoryHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_tech_project_category, parent, false);
            viewHolder.titleText = convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(viewHolder);
            DensityUtils.adaptView(convertView);
        } else {
            viewHolder = (CategoryHolder) convertView.getTag();
        }

        convertView.setClickable(false);
        viewHolder.titleText.setText(groupNames[section]);
        return convertView;
    }

    @Override
    public ProjectManager getChild(int section, int position) {
        ArrayList<ProjectManager> list = projectsByCategory.get(groupIds[section]);
        // Missing groups and positions past the end give null; getChildView uses the result
        // directly, so it needs a position below getItemCount.
        if (list != null && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getChildId(int section, int position) {
        return position;
    }

    @Override
    public View getChildView(final int section, final int position, View convertView, ViewGroup parent) {
        ProjectHolder holder;
        if (convertView == null) {
            holder = new ProjectHolder();
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_tech_project, parent, false);
            holder.chainText = convertView.findViewById(R.id.item_tech_project_chain);
            holder.nameText = convertView.findViewById(R.id.item_tech_project_name);
            holder.noText = convertView.findViewById(R.id.item_tech_project_no);
            holder.headImage = convertView.findViewById(R.id.item_tech_project_head);
            holder.picNameText = convertView.findViewById(R.id.item_tech_project_pic_name);
            holder.openText = convertView.findViewById(R.id.item_tech_project_open);
            holder.shadowText = convertView.findViewById(R.id.item_tech_project_shadow);
            holder.vipPriceText = convertView.findViewById(R.id.item_tech_project_vip_price);
            holder.priceText = convertView.findViewById(R.id.item_tech_project_price);
            holder.countText = convertView.findViewById(R.id.item_tech_project_count);
            holder.selectImage = convertView.findViewById(R.id.item_tech_project_select);
            convertView.setTag(holder);
            DensityUtils.adaptView(convertView);
        } else {
            holder = (ProjectHolder) convertView.getTag();
        }

        final ProjectManager data = getChild(section, position);

        // Nulls become empty strings, so the empty checks below and setText never see null.
        String projectLogo = FormatUtils.nullToEmpty(data.projectLogo);
        String projectName = FormatUtils.nullToEmpty(data.projectName);

        boolean isChain = "CHAIN".equals(data.releaseRole);
        holder.chainText.setVisibility(isChain ? View.VISIBLE : View.GONE);

        // 图片处理
        if ("".equals(projectLogo)) {
            // Without a logo, text built by wrapAtThree from the project name stands in for the
            // picture.
            holder.headImage.setVisibility(View.GONE);
            holder.picNameText.setVisibility(View.VISIBLE);
            String replaceStr = FormatUtils.wrapAtThree(data.projectName);
            holder.picNameText.setText(replaceStr);
        } else {
            holder.headImage.setVisibility(View.VISIBLE);
            holder.picNameText.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(projectLogo, holder.headImage);
        }

        // Each branch sets both views because a recycled row may come from a project in the other
        // state.
        if (data.isOpen) {
            holder.openText.setVisibility(View.GONE);
            holder.shadowText.setVisibility(View.GONE);
        } else {
            holder.openText.setVisibility(View.VISIBLE);
            holder.shadowText.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(projectName);

        String projectNo = FormatUtils.nullToEmpty(data.projectNo);
        holder.noText.setText(projectNo);
        holder.noText.setVisibility("".equals(projectNo) ? View.GONE : View.VISIBLE);

        // 项目价格
        String priceStr = "￥" + FormatUtils.trimTrailingZero(data.projectPrice) + "/" + data.projectDuring + "分钟";
        // E.g. trimTrailingZero giving 128 and projectDuring 60 yields ￥128/60分钟.
        holder.priceText.setText(priceStr);

        // “用户会员价”
        String memerPrice = FormatUtils.trimTrailingZero(data.memberPrice);
        // An empty member price falls back to the normal price: memberPrice empty and projectPrice
        // giving 98 shows 会员价：￥98起.
        if ("".equals(memerPrice)) {
            memerPrice = FormatUtils.trimTrailingZero(data.projectPrice);
        }
        String memerPriceStr = "会员价：￥" + memerPrice + "起";
        holder.vipPriceText.setText(memerPriceStr);

        String salesVolume = data.salesVolume + "单";
        holder.countText.setText(salesVolume);

        // Set on every bind so a recycled row doesn't keep another project's tick.
        holder.selectImage.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);

        // A new listener per bind captures this row's section, position and data, so a recycled
        // view never reports the row it showed before.
        convertView.setOnClickListener(v -> {
            if (selectMode == 0) {
                // Mode 0 sends coordinates and the flipped flag: section 1, position 2, unselected
                // gives 17, 1, 2, true.
                ResourceUtils.postEvent(17, section, position, !data.isSelected);
            } else {
                // Any other mode sends the ProjectManager itself.
                ResourceUtils.postEvent(17, data);
            }
        });

        return convertView;
    }

    public class CategoryHolder {
        public TextView titleText;
    }

    /**
     * Holds every child-row view found in getChildView; reuse casts the tag back to this type.
     */
    public class ProjectHolder {

        public ImageView headImage;
        public ImageView selectImage;
        public TextView chainText;
        public TextView nameText;
        public TextView noText;
        public TextView picNameText;
        public TextView countText;
        public TextView priceText;
        public TextView vipPriceText;
        public TextView openText;
        public TextView shadowText;

    }

}
