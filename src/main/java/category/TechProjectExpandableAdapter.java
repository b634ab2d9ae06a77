/*
 * Sectioned project list grouped by category: categoryIds and categoryNames hold one entry per
 * section in the same order, and projectsByCategory maps each id to that section's projects.
 * Headers and project rows each reuse convertView through a holder kept in the view's tag. A tap
 * on a project posts an event with its section, position and the opposite of its selection; the
 * flag itself is left unchanged here.
 */
package category;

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

/**
 * 筛选项目列表适配器
 */
public class TechProjectExpandableAdapter extends GroupedListAdapter {

    /**
     * Index i is section i, and categoryNames[i] is its title, so both arrays need the same
     * length.
     */
    public int[] categoryIds;
    public String[] categoryNames;
    /**
     * Each id in categoryIds needs a non-null list here, or getItemCount and getChild throw.
     */
    public HashMap<Integer, ArrayList<ProjectManager>> projectsByCategory;

    public TechProjectExpandableAdapter(int[] categoryIds, String[] categoryNames, HashMap<Integer, ArrayList<ProjectManager>> projectsByCategory) {
        this.categoryIds = categoryIds;
        this.categoryNames = categoryNames;
        this.projectsByCategory = projectsByCategory;
    }

    @Override
    public int getSectionCount() {
        return categoryIds.length;
    }

    @Override
    public int getItemCount(int section) {
        // The int id is boxed to match the Integer keys; for example, section 0 holding id 7
        // counts the list stored under 7.
        return projectsByCategory.get(categoryIds[section]).size();
    }

    @Override
    public ProjectManager getChild(int groupPosition, int childPosition) {
        return projectsByCategory.get(categoryIds[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the position within a section is used, so children of different sections share ids.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {

        ProjectViewHolder holder;

        // A new row is inflated, its views are cached in a holder stored as the tag, and it is
        // passed once to DensityUtils.autoSize; a recycled row just reads the holder back.
        if (null == convertView) {
            holder = new ProjectViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_project, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_tech_project_name);
            holder.noText = (TextView) convertView.findViewById(R.id.item_tech_project_no);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_tech_project_head);
            holder.picNameText = (TextView) convertView.findViewById(R.id.item_tech_project_pic_name);
            holder.vipPriceText = (TextView) convertView.findViewById(R.id.item_tech_project_vip_price);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_tech_project_price);
            holder.countText = (TextView) convertView.findViewById(R.id.item_tech_project_count);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_tech_project_select);
            convertView.setTag(holder);

            DensityUtils.autoSize(convertView);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        // Each visible field below is reset on every bind, so a recycled row shows nothing of its
        // previous project.
        final ProjectManager project = getChild(groupPosition, childPosition);

        String logoUrl = FormatUtils.nullToEmpty(project.projectLogo);
        String projectName = FormatUtils.nullToEmpty(project.projectName);
        // With no logo the name text takes the image's place; with one, the text is hidden and the
        // thumbnail is loaded.
        if ("".equals(logoUrl)) {
            holder.headImage.setVisibility(View.GONE);
            holder.picNameText.setVisibility(View.VISIBLE);
            holder.picNameText.setText(projectName);
        } else {
            holder.headImage.setVisibility(View.VISIBLE);
            holder.picNameText.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(logoUrl, holder.headImage);
        }

        holder.nameText.setText(projectName);

        String no = FormatUtils.nullToEmpty(project.projectNo);
        holder.noText.setText(no);
        holder.noText.setVisibility("".equals(no) ? View.GONE : View.VISIBLE);

        // 项目价格
        holder.priceText.setText("￥" + FormatUtils.trimTrailingZero(project.projectPrice) + "/" + project.projectDuring +"分钟");

        // 会员价
        String memberPrice = FormatUtils.trimTrailingZero(project.memberPrice);
        // A member price that formats to empty falls back to the list price.
        if ("".equals(memberPrice)) {
            memberPrice = FormatUtils.trimTrailingZero(project.projectPrice);
        }
        holder.vipPriceText.setText("会员价：￥" + memberPrice + "起");

        // 销量
        holder.countText.setText(project.salesVolume + "单");

        // 是否选择
        holder.selectIcon.setImageResource(project.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_single_un_selected);

        // The listener is rebound on every call and captures this project, so a tap reports the
        // row's current item; 17 goes out with the section, child index and negated selection.
        convertView.setOnClickListener(view -> ResourceUtils.postEvent(17, groupPosition, childPosition, !project.isSelected));

        return convertView;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {

        CategoryViewHolder holder;

        if (null == convertView) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tech_project_category, parent, false);
            holder.categoryName = (TextView) convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(holder);

            DensityUtils.autoSize(convertView);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        convertView.setClickable(false);
        // The title is read by section index, independent of the id lookup used for children.
        holder.categoryName.setText(categoryNames[groupPosition]);
        return convertView;
    }

    public class CategoryViewHolder {
        public TextView categoryName;
    }

    /**
     * Filled once per inflated project row and reused while that row is recycled.
     */
    public class ProjectViewHolder {
        public TextView nameText;
        public TextView noText;
        public TextView picNameText;
        public ImageView headImage;
        public TextView vipPriceText;
        public TextView priceText;
        public TextView countText;
        public ImageView selectIcon;
    }
}
