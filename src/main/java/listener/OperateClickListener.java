package listener;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.event.Message2;
import app.util.DialogLauncher;
import bean.OrderTech;
import de.greenrobot.event.EventBus;

/**
 * The operations bar of the older order details screen: a tap lists the operations whose keys
 * are not -1 (in the order of the keys) and the triangle turns while the list is open. Each
 * operation posts its event with the order target as data; the screen acts on it:
 * <pre>
 * 0 更换房间 -> 2018        3 结束订单 -> 2020 (asks first)
 * 1 添加技师 -> 2016        4 结账离店 -> 2020 (asks first)
 * 2 离开房间 -> 2019 (asks)  5 取消订单 -> 2017 (asks first)
 * </pre>
 */
public class OperateClickListener implements View.OnClickListener {

    private static final String[] LABELS = {"更换房间", "添加技师", "离开房间", "结束订单", "结账离店", "取消订单"};
    private static final int[] EVENTS = {2018, 2016, 2019, 2020, 2020, 2017};

    private final Activity activity;
    private OrderTech target;
    private ImageView triangle;
    private int[] keys;

    public OperateClickListener(Activity activity, OrderTech target, ImageView triangle, int... keys) {
        this.activity = activity;
        update(target, triangle, keys);
    }

    public void update(OrderTech target, ImageView triangle, int... keys) {
        this.target = target;
        this.triangle = triangle;
        this.keys = keys == null ? new int[0] : keys;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity, v);
        for (int key : keys) {
            if (key >= 0 && key < LABELS.length) {
                menu.getMenu().add(Menu.NONE, key, Menu.NONE, LABELS[key]);
            }
        }
        if (menu.getMenu().size() == 0) {
            return;
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                run(item.getItemId());
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (triangle != null) triangle.setRotation(0);
            }
        });
        if (triangle != null) triangle.setRotation(180);
        menu.show();
    }

    private void run(int key) {
        Message2 event = new Message2(EVENTS[key]);
        event.setData(target);
        switch (key) {
            case 2:
                DialogLauncher.show(activity, event, "离开房间", "确定客人已离开房间？", "确定", "取消");
                break;
            case 3:
            case 4:
                DialogLauncher.show(activity, event, LABELS[key], "结束后订单将无法修改，确定结束？", "确定", "取消");
                break;
            case 5:
                DialogLauncher.show(activity, event, "取消订单", "确定取消该订单？", "确定", "取消");
                break;
            default:
                EventBus.getDefault().post(event);
                break;
        }
    }
}
