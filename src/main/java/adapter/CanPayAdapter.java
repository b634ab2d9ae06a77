package adapter;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.ProjectItem;
import model.TimesCardItem;

/**
 * The lines the customer's times cards may pay: of each line at most what is waiting
 * (waitDeductCount) or else what its card still holds (two units a time for half clocks), capped
 * by its count; the units chosen are kept as timesRemain and deductCount, and the cards'
 * usedCount follows (getTimesCardItems).
 */
public class CanPayAdapter extends DeductAdapter {

    private List<ProjectItem> items;
    private List<TimesCardItem> cards;

    public CanPayAdapter(Context context, List<ProjectItem> items, List<TimesCardItem> cards) {
        super(context);
        setData(items, cards);
    }

    public void setData(List<ProjectItem> items, List<TimesCardItem> cards) {
        this.items = items == null ? new ArrayList<ProjectItem>() : items;
        this.cards = cards == null ? new ArrayList<TimesCardItem>() : cards;
        notifyDataSetChanged();
    }

    public void setItems(List<ProjectItem> items, List<TimesCardItem> cards) {
        setData(items, cards);
    }

    public ArrayList<ProjectItem> getItems() {
        return new ArrayList<ProjectItem>(items);
    }

    /** The cards with the times now taken from them. */
    public ArrayList<TimesCardItem> getTimesCardItems() {
        for (TimesCardItem card : cards) {
            BigDecimal used = BigDecimal.ZERO;
            for (ProjectItem item : items) {
                if (item.getProjectId() == card.getProjectId()) {
                    used = used.add(new BigDecimal(item.isHalfCount() ? item.getDeductCount() / 2.0 : item.getDeductCount()));
                }
            }
            card.setUsedCount(used);
        }
        return new ArrayList<TimesCardItem>(cards);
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
        ProjectItem item = items.get(position);
        return item.getProjectName() + (item.isHalfCount() ? "(半个钟)" : "");
    }

    @Override
    protected String price(int position) {
        return "￥" + items.get(position).getPrice();
    }

    @Override
    protected int max(int position) {
        ProjectItem item = items.get(position);
        if (item.getWaitDeductCount() > 0) return item.getWaitDeductCount();
        for (TimesCardItem card : cards) {
            if (card.getProjectId() == item.getProjectId()) {
                int left = card.getTotalCount().multiply(BigDecimal.valueOf(item.isHalfCount() ? 2 : 1)).intValue();
                return Math.min(left, item.getCount());
            }
        }
        return 0;
    }

    @Override
    protected int value(int position) {
        return items.get(position).getTimesRemain();
    }

    @Override
    protected void setValue(int position, int value) {
        items.get(position).setTimesRemain(value);
        items.get(position).setDeductCount(value);
    }
}
