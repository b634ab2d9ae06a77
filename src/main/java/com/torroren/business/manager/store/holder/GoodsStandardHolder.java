/*
 * Shows one spec group as a name and a row of value tags; in editable mode 0 the user can toggle
 * values and delete the group. A toggle is refused when the product of selected counts across all
 * groups in the holder's items would exceed 50. Each accepted toggle and each deletion is
 * announced through ResourceUtils.postEvent with code 32.
 */
package com.torroren.business.manager.store.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.view.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

// 商品规格
public class GoodsStandardHolder extends BaseViewHolder<GoodsStandard> {

    @BindView(R.id.item_goods_standard_name)
    public TextView tvName;
    @BindView(R.id.item_goods_standard_host)
    public TagsLayout tlHost;
    @BindView(R.id.item_goods_standard_iv_delete)
    public ImageView ivDel;
    @BindView(R.id.item_goods_standard_delete)
    public TextView tvDel;

    public Context context;
    public int mode; // 0 为可编辑

    public GoodsStandardHolder(View view, int mode) {
        super(view);
        this.mode = mode;
        context = view.getContext();
    }

    /**
     * Returns the holder's items list, which the cap check in SectionClickListener walks across
     * every group.
     */
    public static List getStandardList(GoodsStandardHolder holder) {
        return holder.items;
    }

    @Override
    public void bindData(List<GoodsStandard> list, int position, BaseAdapter2<GoodsStandard> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.propertyName));

        // The holder is reused, so old tags are cleared before redrawing. Otherwise they would
        // pile up. A null propertyList adds no tags.
        tlHost.removeAllViews();
        if (item.propertyList != null) {
            for (GoodsStandardSection section : item.propertyList) {
                addSectionView(section);
            }
        }

        // Mode 0 shows the text delete button and hides the icon; any other mode does the reverse.
        tvDel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        ivDel.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        // Each bind installs a new listener that captures this bind's position;
        // notifyDataSetChanged makes the adapter rebind the rows, so their positions are refreshed
        // after a removal.
        tvDel.setOnClickListener(v -> {
            // The id is read before the removal so the event can still carry it.
            String propertyId = item.propertyId;
            items.remove(position); // 从数据集中删除
            adapter.notifyDataSetChanged();
            ResourceUtils.postEvent(32, propertyId);
        });
    }

    private void addSectionView(GoodsStandardSection section) {
        // The tag is inflated without a parent and only attached to tlHost at the end of this
        // method.
        View view = View.inflate(context, R.layout.item_standard, null);
        TextView tvName = (TextView) view.findViewById(R.id.item_standard_name);
        tvName.setText(FormatUtils.nullToEmpty(section.propertyName));
        tvName.setTextColor(ResourceUtils.getColor(section.isSelected ? R.color.blue : R.color.two_level));
        view.setBackgroundResource(section.isSelected ? R.drawable.shape_round_blue_line4 : R.drawable.shape_round_gray_4);

        // Tags are clickable only in mode 0.
        if (mode == 0) {
            view.setOnClickListener(new SectionClickListener(view, tvName, section));
        }

        tlHost.addView(view);
    }

    public class SectionClickListener implements View.OnClickListener {
        public TextView nameView;
        public GoodsStandardSection section;
        public View view;

        public SectionClickListener(View view, TextView tv, GoodsStandardSection section) {
            super();
            this.view = view;
            this.nameView = tv;
            this.section = section;
        }

        @Override
        public void onClick(View view) {
            // The flag is flipped first so the count below includes the new selection; deselecting
            // skips the check entirely.
            section.isSelected = !section.isSelected;
            // 规格总组合 <= 50条
            if (section.isSelected) {
                List<GoodsStandard> propertyValues = getStandardList(GoodsStandardHolder.this);
                int total = 1;
                for (GoodsStandard pv : propertyValues) {
                    int pCount = 0;
                    ArrayList<GoodsStandardSection> ps = pv.propertyList;
                    if (ps != null) {
                        for (GoodsStandardSection s : ps) {
                            if (s.isSelected) {
                                pCount += 1;
                            }
                        }
                    }
                    // Groups with nothing selected are skipped so they do not zero the product.
                    // For example, 5 and 10 selected values give 50, which is accepted, while an
                    // 11th value in the second group gives 55 and is rejected.
                    if (pCount != 0) {
                        total = total * pCount;
                    }
                }
                if (total > 50) {
                    // A rejection restores the flag and returns before any repaint or event.
                    section.isSelected = !section.isSelected;
                    ToastUtil.showText("规格组合不可超过50条");
                    return;
                }
            }

            nameView.setTextColor(ResourceUtils.getColor(section.isSelected ? R.color.blue : R.color.two_level));
            this.view.setBackgroundResource(section.isSelected ? R.drawable.shape_round_blue_line4 : R.drawable.shape_round_gray_4);

            // This event is posted without a payload, while the deletion event carries the
            // property id.
            ResourceUtils.postEvent(32);
        }
    }

}
