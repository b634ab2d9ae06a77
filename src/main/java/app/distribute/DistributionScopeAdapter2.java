/*
 * Shows distribution scopes as a sectioned, selectable list. Each section is a group key with a
 * header title, and each row is one DistributionScope from the map entry for that key. Headers
 * reuse a CategoryHolder and rows reuse a ScopeHolder, both cached in the view tag. Row binding
 * picks the name, price, logo, summary text and badges from the scope's activity type. Tapping a
 * row flips that scope's own isSelected flag, redraws the list and posts an event carrying
 * section, position and the new state.
 */
package app.distribute;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;

import java.util.ArrayList;
import java.util.HashMap;

import app.chart.GroupedListAdapter;
import app.util.DensityUtils;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class DistributionScopeAdapter2 extends GroupedListAdapter {

    /**
     * Parallel to groupTitles: section i looks up its rows under groupKeys[i] and shows
     * groupTitles[i] as its header. The section count comes from this array alone, so groupTitles
     * must be at least as long.
     */
    public String[] groupKeys;
    public String[] groupTitles;
    public HashMap<String, ArrayList<DistributionScope>> scopesByGroup;

    /**
     * Stores the caller's arrays and map by reference, without copying them.
     */
    public DistributionScopeAdapter2(String[] groupKeys, String[] groupTitles, HashMap<String, ArrayList<DistributionScope>> scopesByGroup) {
        this.groupKeys = groupKeys;
        this.groupTitles = groupTitles;
        this.scopesByGroup = scopesByGroup;
    }

    @Override
    public int getSectionCount() {
        return groupKeys.length;
    }

    @Override
    public int getItemCount(int section) {
        // A key with no list counts as zero rows, so a section can show only its header.
        ArrayList<DistributionScope> scopes = scopesByGroup.get(groupKeys[section]);
        return scopes == null ? 0 : scopes.size();
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // Inflating, lookup and DensityUtils adaptation happen only for a new view. A recycled
        // view already carries its holder in the tag and was adapted when it was first made.
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_project_category, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_tech_project_category_name);
            convertView.setTag(holder);
            DensityUtils.adaptView(convertView);

        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        // Set on every bind, for new and recycled headers alike.
        convertView.setClickable(false);
        holder.title.setText(groupTitles[section]);
        return convertView;
    }

    @Override
    public DistributionScope getChild(int section, int position) {
        // Returns null when the key has no list or the position is past its end. Only the upper
        // bound is checked.
        ArrayList<DistributionScope> scopes = scopesByGroup.get(groupKeys[section]);
        if (scopes != null && position < scopes.size()) {
            return scopes.get(position);
        }
        return null;
    }

    @Override
    public long getChildId(int section, int position) {
        // Uses the in-section position alone, so rows at the same position in different sections
        // share an id.
        return position;
    }

    @Override
    public View getChildView(int section, int position, View convertView, ViewGroup parent) {
        ScopeHolder holder;
        // View lookups and adaptation run once per inflated row; a recycled row reuses its cached
        // holder.
        if (convertView == null) {
            holder = new ScopeHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribute_scope_select, parent, false);
            holder.chain = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_chain);
            holder.name = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_name);
            holder.head = (ImageView) convertView.findViewById(R.id.item_distribution_scope_select_head);
            holder.picName = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_pic_name);
            holder.status = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_status);
            holder.shadow = convertView.findViewById(R.id.item_distribution_scope_select_shadow);
            holder.type = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_type);
            holder.price = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_price);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_original_price);
            // setFlags replaces the paint's flags with strike-through plus anti-alias, once per
            // holder.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.content = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_content);
            holder.time = (TextView) convertView.findViewById(R.id.item_distribution_scope_select_time);
            holder.select = (ImageView) convertView.findViewById(R.id.item_distribution_scope_select_select);
            convertView.setTag(holder);
            DensityUtils.adaptView(convertView);
        } else {
            holder = (ScopeHolder) convertView.getTag();
        }
        DistributionScope scope = getChild(section, position);

        // A null activity type becomes empty so the String switch below cannot throw on null.
        // Empty or unknown types fall through to default.
        String activityType = FormatUtils.nullToEmpty(scope.activityType);
        // 商品或服务项目的图片
        String logo = FormatUtils.nullToEmpty(scope.activityLogo);
        // 商品或服务项目的名称
        String name = FormatUtils.nullToEmpty(scope.activityName);
        // 商品或服务项目的价格
        String price = "￥" + FormatUtils.trimTrailingZero(scope.activityPrice);

        // Rows are recycled, so every optional element is hidden first and only a case that needs
        // one shows it again. Without this reset, a badge, shadow or time line from a previous row
        // would stay visible.
        holder.time.setVisibility(View.GONE);
        holder.type.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.shadow.setVisibility(View.GONE);

        String content;

        switch (activityType) {
            // The four card cases take name, price and logo from the package fields instead of the
            // activity fields.
            case "CHARGE":
                name = FormatUtils.nullToEmpty(scope.packageName);
                price = "￥" + FormatUtils.trimTrailingZero(scope.packagePrice);
                logo = FormatUtils.nullToEmpty(scope.faceBlankUrl);
                // Summary is the price, then the giving amount only when it parses above zero,
                // then the card discount only when isDiscount is set.
                content = "充" + price;
                if (FormatUtils.parseDoubleOrZero(scope.totalGivingAmt) > 0) {
                    content += " 送￥" + FormatUtils.trimTrailingZero(scope.totalGivingAmt);
                }
                if (scope.isDiscount) {
                    content += " " + FormatUtils.trimTrailingZero(scope.cardDiscount) + "折卡";
                }
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("充值卡");
                break;
            case "DISCOUNT":
                name = FormatUtils.nullToEmpty(scope.packageName);
                price = "￥" + FormatUtils.trimTrailingZero(scope.packagePrice);
                logo = FormatUtils.nullToEmpty(scope.faceBlankUrl);
                content = FormatUtils.trimTrailingZero(scope.cardDiscount) + "折";
                // The suffix marks the discount as a starting value unless isSameDiscount is set.
                if (!scope.isSameDiscount) {
                    content += "起";
                }
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("折扣卡");
                break;
            case "TERM":
                name = FormatUtils.nullToEmpty(scope.packageName);
                price = "￥" + FormatUtils.trimTrailingZero(scope.packagePrice);
                logo = FormatUtils.nullToEmpty(scope.faceBlankUrl);

                String project = FormatUtils.nullToEmpty(scope.projectName);
                // With no project name, the text comes from the kind counts. totalKindNum 5 and
                // optionalKindNum 5 give "5个项目", while 5 and 3 give "项目5选3".
                if ("".equals(project)) {
                    if (scope.totalKindNum == scope.optionalKindNum) {
                        project = scope.totalKindNum + "个项目";
                    } else {
                        project = "项目" + scope.totalKindNum + "选" + scope.optionalKindNum;
                    }
                }
                // A daily use limit appends useLimitTimes after the project text.
                if (scope.isUseLimit) {
                    content = project + " 每天最多" + scope.useLimitTimes + "次";
                } else {
                    content = project;
                }
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("期限卡");
                break;
            case "TIMES":
                name = FormatUtils.nullToEmpty(scope.packageName);
                price = "￥" + FormatUtils.trimTrailingZero(scope.packagePrice);
                logo = FormatUtils.nullToEmpty(scope.faceBlankUrl);

                String project2 = FormatUtils.nullToEmpty(scope.projectName);
                // projectText may be replaced by the kind-count text. project2 keeps the raw name
                // so the times rule below can tell whether a name was given.
                String projectText = project2;
                String times;
                if ("".equals(project2)) {
                    if (scope.totalKindNum == scope.optionalKindNum) {
                        projectText = scope.totalKindNum + "个项目";
                    } else {
                        projectText = "项目" + scope.totalKindNum + "选" + scope.optionalKindNum;
                    }
                }
                // Rule 1 shows the total count, with the 共 prefix only when no project name was
                // given; for example, no name and totalTimesNum 10 give " 共10次". Any other rule
                // shows the count only when there is a single kind, and nothing otherwise.
                if (scope.timesLimitRule == 1) {
                    times = " 共" + scope.totalTimesNum + "次";
                    if (!"".equals(project2)) {
                        times = " " + scope.totalTimesNum + "次";
                    }
                } else {
                    if (scope.totalKindNum == 1) {
                        times = " " + scope.totalTimesNum + "次";
                    } else {
                        times = "";
                    }
                }
                content = projectText + times;
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("疗程卡");
                break;
            case "SECKILL":
            case "CARD_SECKILL":
                // SECKILL and CARD_SECKILL show stock plus the start-to-end date range.
                content = "库存：" + FormatUtils.nullToEmpty(scope.inventory);
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("活动时间：" + FormatUtils.formatChineseMonthDay(scope.startTime) + "-" + FormatUtils.formatChineseMonthDay(scope.endTime));
                break;
            case "BARGAIN":
                // Bargain rows show lowestPrice in place of activityPrice.
                price = "￥" + FormatUtils.trimTrailingZero(scope.lowestPrice);
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("活动时间：" + FormatUtils.formatChineseMonthDay(scope.startTime) + "-" + FormatUtils.formatChineseMonthDay(scope.endTime));
                content = "库存：" + FormatUtils.nullToEmpty(scope.inventory);
                break;
            case "PROJECT":
                content = FormatUtils.nullToEmpty(scope.projectDuring) + "分钟";
                // A project that is not on sale gets the status badge and the shadow overlay.
                if (!scope.isOnsale) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.shadow.setVisibility(View.VISIBLE);
                    holder.status.setText("未上架");
                }
                break;
            case "PROJECT_GROUP":
            case "CARD_GROUP":
                // Group types show the people count and the date range.
                content = FormatUtils.nullToEmpty(scope.activityPeopleNum) + "人团";
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("活动时间：" + FormatUtils.formatChineseMonthDay(scope.startTime) + "-" + FormatUtils.formatChineseMonthDay(scope.endTime));
                break;
            case "ITEM":
            case "MALLGOODS":
                content = "库存：" + FormatUtils.nullToEmpty(scope.inventory);
                String status = FormatUtils.nullToEmpty(scope.activityStatus);
                // Only SELLOUT, NOT_UPPER_SHELF and WITHDRAW raise a badge. Any other status
                // leaves it hidden by the reset above.
                switch (status) {
                    case "SELLOUT":
                        holder.status.setVisibility(View.VISIBLE);
                        holder.shadow.setVisibility(View.VISIBLE);
                        holder.status.setText("已售罄");
                        break;
                    case "NOT_UPPER_SHELF":
                    case "WITHDRAW":
                        holder.status.setVisibility(View.VISIBLE);
                        holder.shadow.setVisibility(View.VISIBLE);
                        holder.status.setText("未上架");
                        break;
                }
                break;
            default:
                // Unknown types show no summary but keep the activity name, price and logo.
                content = "";
                break;
        }

        // logo holds whatever the switch settled on. When it is empty, the image is hidden and the
        // name is shown as text in its place.
        if ("".equals(logo)) {
            holder.head.setVisibility(View.GONE);
            holder.picName.setVisibility(View.VISIBLE);
            holder.picName.setText(name);
        } else {
            holder.head.setVisibility(View.VISIBLE);
            holder.picName.setVisibility(View.GONE);
            ImageLoader.loadDefaultImage(logo, holder.head);
        }

        holder.name.setText(name);
        holder.price.setText(price);
        holder.content.setText(content);
        // The icon reflects the scope's current flag, which the click handler below changes.
        holder.select.setImageResource(scope.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_un_selected);

        // A new listener is set on each bind so that it captures this row's scope, section and
        // position, not those of the row the view showed before recycling.
        convertView.setOnClickListener(view -> {
            scope.isSelected = !scope.isSelected;
            // Redraws so the select icon updates, then posts event code 68 with the section,
            // position and new flag.
            notifyDataSetChanged();
            ResourceUtils.postEvent(68, section, position, scope.isSelected);
        });

        return convertView;
    }

    /**
     * View references for one row, cached in the row's tag.
     */
    public class ScopeHolder {
        public TextView chain;
        public TextView name;
        public ImageView head;
        public TextView picName;
        public TextView status;
        public View shadow;
        public TextView type;
        public TextView price;
        public TextView originalPrice;
        public TextView content;
        public TextView time;
        public ImageView select;
    }

    /**
     * Header rows hold only the title view.
     */
    public class CategoryHolder {
        public TextView title;
    }

}
