/*
 * Backs a sectioned festival list. categoryNames gives the order and count of sections, and
 * festivalsByCategory supplies each section's rows. Headers and rows keep their child views in
 * holders stored as view tags and reuse them when a view is recycled. Each row is drawn either as
 * a month header or as a festival entry with name, date and selected mark, chosen by the
 * festival's isMonth flag.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.Festival;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.FormatUtils;

import app.chart.GroupedListAdapter;

import app.util.DensityUtils;

public class FestivalGroupAdapter extends GroupedListAdapter {

    /**
     * Each name must be a key in festivalsByCategory, because getItemCount and getChild call
     * methods on the lookup result with no null check.
     */
    public String[] categoryNames;
    public HashMap<String, ArrayList<Festival>> festivalsByCategory;

    public FestivalGroupAdapter(String[] names, HashMap<String, ArrayList<Festival>> map) {
        categoryNames = names;
        festivalsByCategory = map;
    }

    @Override
    public int getSectionCount() {
        return categoryNames.length;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // Inflates and caches the title view only when no recycled header is given. Otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_project_category, parent, false);
            holder.categoryName = convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(holder);
            DensityUtils.autoSize(convertView);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        convertView.setClickable(false);
        holder.categoryName.setText(categoryNames[groupPosition]);
        return convertView;
    }

    @Override
    public int getItemCount(int groupPosition) {
        return festivalsByCategory.get(categoryNames[groupPosition]).size();
    }

    @Override
    public Festival getChild(int groupPosition, int childPosition) {
        return festivalsByCategory.get(categoryNames[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the section, so rows in different sections share ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        FestivalViewHolder holder;
        if (convertView == null) {
            holder = new FestivalViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_list, parent, false);
            holder.nameText = convertView.findViewById(R.id.item_festival_list_name);
            holder.monthText = convertView.findViewById(R.id.item_festival_list_month);
            holder.dayText = convertView.findViewById(R.id.item_festival_list_day);
            holder.selectedImage = convertView.findViewById(R.id.item_festival_list_selected);
            holder.hostLayout = convertView.findViewById(R.id.item_festival_list_host);
            convertView.setTag(holder);
            DensityUtils.autoSize(convertView);
        } else {
            holder = (FestivalViewHolder) convertView.getTag();
        }

        Festival festival = getChild(groupPosition, childPosition);
        // Month rows show only monthText and hide hostLayout; other rows do the reverse. Both
        // visibilities are set in each branch so a recycled view drops the previous row's layout.
        if (festival.isMonth) {
            holder.monthText.setVisibility(View.VISIBLE);
            holder.hostLayout.setVisibility(View.GONE);
            holder.monthText.setText(FormatUtils.nullToEmpty(festival.month));
        } else {
            holder.monthText.setVisibility(View.GONE);
            holder.hostLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(FormatUtils.nullToEmpty(festival.dateName));
            // Month and day are joined with no separator inside parentheses. For example, month
            // "5" and day "1" give "(51)".
            holder.dayText.setText("(" + FormatUtils.nullToEmpty(festival.month) + FormatUtils.nullToEmpty(festival.day) + ")");
            // Set only for festival rows; a month row leaves selectedImage untouched.
            holder.selectedImage.setVisibility(festival.isSelected ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }


    public class CategoryViewHolder {

        public TextView categoryName;
    }

    /**
     * hostLayout is the group that month rows hide.
     */
    public class FestivalViewHolder {

        public TextView nameText;
        public AutoRelativeLayout hostLayout;
        public ImageView selectedImage;
        public TextView monthText;
        public TextView dayText;
    }
}
