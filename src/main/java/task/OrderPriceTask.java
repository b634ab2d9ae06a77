package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;

/**
 * Works out for the older confirm-pay screen how many units of each project line the customer's
 * chosen times cards pay (the line's timesCardNum): a card pays the lines of its project, in
 * order, up to the times left on it (the whole lines while that count is not known). The lines
 * come back, as copies, to the callback on the main thread; the screen prices them.
 */
public class OrderPriceTask {

    public interface OrderPriceCallback {
        void onPriceCalculated(ArrayList<GoodsItem> goods, ArrayList<ProjectItem> services);
    }

    private final OrderPriceCallback callback;
    private final List<GoodsItem> goods;
    private final List<ProjectItem> projects;
    private final List<TimesCardItem> timesCards;

    public OrderPriceTask(Context context, OrderPriceCallback callback, List<GoodsItem> goods, List<ProjectItem> projects,
                          List<TimesCardItem> timesCards, String discount, String balance, boolean nsfDiscount,
                          boolean memsGroup, boolean showDialog) {
        this.callback = callback;
        this.goods = goods;
        this.projects = projects;
        this.timesCards = timesCards;
    }

    public void execute() {
        // times left on each chosen card's project; null: not known
        Map<Integer, BigDecimal> left = new HashMap<Integer, BigDecimal>();
        if (timesCards != null) {
            for (TimesCardItem card : timesCards) {
                if (card.isSelected()) {
                    BigDecimal count = card.totalCount;
                    if (left.containsKey(card.getProjectId())) {
                        BigDecimal prev = left.get(card.getProjectId());
                        count = prev == null || count == null ? null : prev.add(count);
                    }
                    left.put(card.getProjectId(), count);
                }
            }
        }
        final ArrayList<ProjectItem> services = new ArrayList<ProjectItem>();
        if (projects != null) {
            for (ProjectItem item : projects) {
                ProjectItem copy = item.copy();
                int paid = 0;
                if (left.containsKey(item.getProjectId())) {
                    BigDecimal rest = left.get(item.getProjectId());
                    paid = rest == null ? item.getProjectNum() : Math.min(item.getProjectNum(), rest.intValue());
                    if (rest != null) left.put(item.getProjectId(), rest.subtract(new BigDecimal(paid)));
                }
                copy.setTimesRemain(paid);
                services.add(copy);
            }
        }
        final ArrayList<GoodsItem> goodsItems = new ArrayList<GoodsItem>();
        if (goods != null) {
            for (GoodsItem item : goods) goodsItems.add(item.copy());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPriceCalculated(goodsItems, services);
            }
        });
    }
}
