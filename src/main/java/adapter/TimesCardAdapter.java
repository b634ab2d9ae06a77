/*
 * Serves one list that may hold PackageInfo cards or TimesCardItem deductions, and tells them
 * apart per row with instanceof. Deduction rows show only their text and drop any click listener.
 * Card rows show project, times left and a bound card number, and install a click that opens a
 * PopupMenu whose item ids index LABELS and EVENTS. Choosing an item posts a Message2 carrying the
 * event code and the card on the default EventBus, so whichever screen subscribes does the actual
 * work.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;
import app.util.NumberFormatUtil;
import de.greenrobot.event.EventBus;
import model.PackageInfo;
import model.TimesCardItem;

/**
 * Times cards in two places of the older screens:
 * <ul>
 * <li>a member's times cards (model.PackageInfo): project, times left and the bound card number;
 * a tap lists the card's operations, posted with the card as data: 申请实体次卡 3002, 次卡扣除
 * 3004, 撤销次卡充值 3017, 撤销次卡扣除 3018, 次卡退卡 3019;</li>
 * <li>the times-card deductions of a paid order (model.TimesCardItem): its display text.</li>
 * </ul>
 */
public class TimesCardAdapter extends BaseAdapter {

    /**
     * LABELS and EVENTS are parallel: menu item id i shows LABELS[i] and posts EVENTS[i], so both
     * arrays must keep the same length and order.
     */
    private static final String[] LABELS = {"申请实体次卡", "次卡扣除", "撤销次卡充值", "撤销次卡扣除", "次卡退卡"};
    private static final int[] EVENTS = {3002, 3004, 3017, 3018, 3019};

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Every element that is not a TimesCardItem is cast to PackageInfo in getView, so the list
     * must hold only these two types.
     */
    private List<?> items;

    public TimesCardAdapter(Context context, List<?> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<Object>() : items;
    }

    public void setData(List<?> items) {
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<Object>() : items;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_times_card, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_times_card_name);
        TextView rest = (TextView) convertView.findViewById(R.id.item_times_card_rest);
        TextView cardNo = (TextView) convertView.findViewById(R.id.item_times_card_no);
        Object item = items.get(position);
        if (item instanceof TimesCardItem) {
            TimesCardItem deduction = (TimesCardItem) item;
            // Falls back to the project name when no display text is set.
            name.setText(deduction.getDisplayText() != null ? deduction.getDisplayText() : deduction.getProjectName());
            rest.setText("");
            cardNo.setVisibility(View.GONE);
            // Clears a listener that a recycled card row may have left, so tapping a deduction
            // opens no menu.
            convertView.setOnClickListener(null);
            return convertView;
        }
        final PackageInfo card = (PackageInfo) item;
        name.setText(card.getProjectName());
        rest.setText("剩余" + NumberFormatUtil.format(card.getRestNum()) + "次");
        String no = card.getCardNo();
        // Null, empty and the literal text "null" all count as no bound card, and each hides the
        // card-number line.
        boolean bound = no != null && no.length() > 0 && !"null".equals(no);
        cardNo.setVisibility(bound ? View.VISIBLE : View.GONE);
        cardNo.setText(bound ? "实体卡号：" + no : "");
        // A new listener is set on every bind and captures this row's card, so a recycled row
        // posts the card it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(context, v);
                for (int i = 0; i < LABELS.length; i++) {
                    menu.getMenu().add(Menu.NONE, i, Menu.NONE, LABELS[i]);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The item id is the loop index i, so for example the second label posts
                        // 3004.
                        Message2 event = new Message2(EVENTS[menuItem.getItemId()]);
                        event.setData(card);
                        EventBus.getDefault().post(event);
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                menu.show();
            }
        });
        return convertView;
    }
}
