/*
 * Gives DeductAdapter, for each project line a group coupon may cover, its name, price, bound and
 * current value. The bound is the line's count. A number written through setValue lands in both
 * remainCount and deductCount of the same ProjectItem.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.ProjectItem;

/**
 * The lines a group coupon may pay: of each line up to its count; the units chosen are kept as
 * both remainCount and deductCount.
 */
public class GroupAdapter extends DeductAdapter {

    private List<ProjectItem> items;

    public GroupAdapter(Context context, List<ProjectItem> items) {
        super(context);
        this.items = items == null ? new ArrayList<ProjectItem>() : items;
    }

    public ArrayList<ProjectItem> getItems() {
        // The list is copied, but the ProjectItem objects in it are the same ones, so they carry
        // the chosen counts.
        return new ArrayList<ProjectItem>(items);
    }

    public void setItems(List<ProjectItem> items) {
        // null becomes an empty list, and the view is redrawn at once.
        this.items = items == null ? new ArrayList<ProjectItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProjectItem getItem(int position) {
        return items.get(position);
    }

    @Override
    protected String name(int position) {
        return items.get(position).getProjectName();
    }

    @Override
    protected String price(int position) {
        return "￥" + items.get(position).getPrice();
    }

    @Override
    protected int max(int position) {
        // The line's own count is the bound returned for it.
        return items.get(position).getCount();
    }

    @Override
    protected int value(int position) {
        return items.get(position).getRemainCount();
    }

    @Override
    protected void setValue(int position, int value) {
        items.get(position).setRemainCount(value);
        items.get(position).setDeductCount(value);
    }
}
