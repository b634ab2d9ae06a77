package co;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.GoodsItem;
import model.ProjectItem;
import util.AmountUtil;
import util.CollectFilter;

/**
 * Works out the lines the member card pays at its rate on the cash page: every project line that
 * allows the member discount (less the units a group coupon pays when the group bill is on) and
 * every discountable product, each whole (discountCount). When the balance does not cover them at
 * the rate and the shop does not discount on a short balance (nsfDiscount false), none. The
 * result reaches the callback on the main thread.
 */
public class DiscountTask {

    public interface DiscountCallback {
        void onDiscountLoaded(ArrayList<GoodsItem> goodsItems, ArrayList<ProjectItem> projectItems);
    }

    private final DiscountCallback callback;
    private final List<GoodsItem> goods;
    private final List<ProjectItem> projects;
    private final BigDecimal discount;
    private final BigDecimal balance;
    private final boolean nsfDiscount;
    private final boolean groupChecked;

    public DiscountTask(Activity activity, DiscountCallback callback, List<GoodsItem> goods, List<ProjectItem> projects,
                        BigDecimal discount, BigDecimal balance, boolean nsfDiscount, boolean groupChecked) {
        this.callback = callback;
        this.goods = goods;
        this.projects = projects;
        this.discount = discount;
        this.balance = balance == null ? BigDecimal.ZERO : balance;
        this.nsfDiscount = nsfDiscount;
        this.groupChecked = groupChecked;
    }

    public void execute() {
        final ArrayList<ProjectItem> vipProjects = new ArrayList<ProjectItem>();
        final ArrayList<GoodsItem> vipGoods = new ArrayList<GoodsItem>();
        if (projects != null) {
            for (ProjectItem item : projects) {
                if (!CollectFilter.canDiscount(item, groupChecked)) continue;
                ProjectItem copy = item.copy();
                int free = groupChecked ? item.getCount() - item.getDeductCount() : item.getCount();
                copy.setCount(free);
                copy.setDiscountCount(free);
                vipProjects.add(copy);
            }
        }
        if (goods != null) {
            for (GoodsItem item : goods) {
                if (!item.isDiscount()) continue;
                GoodsItem copy = item.copy();
                copy.setDiscountCount((int) Math.floor(item.getGoodNum()));
                vipGoods.add(copy);
            }
        }
        BigDecimal atRate = AmountUtil.sumVipAmount(discount, vipGoods, vipProjects);
        if (!nsfDiscount && balance.compareTo(atRate) < 0) {
            vipProjects.clear();
            vipGoods.clear();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onDiscountLoaded(vipGoods, vipProjects);
            }
        });
    }
}
