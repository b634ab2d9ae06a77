package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import java.util.ArrayList;

import app.event.Message2;
import app.util.FormatUtils;
import app.util.NumberFormatUtil;
import bean.ItemKey;
import bean.OrderProject;
import de.greenrobot.event.EventBus;
import model.Order;
import net.OrderListRequest;
import util.OrderService;

/**
 * The older order list's rows: room (or booking), status, guest, serve time and amount, with a
 * call button when the guest left a phone and a route button when the order has a place. A tap
 * opens the order's details.
 */
public class OrderAdapter extends BaseListAdapter<Order> {

    /** Told when a row is chosen for a change of its order's status. */
    public interface SelectionListener {
        void onItemSelected(int position);
    }

    public interface PhoneListener {
        void onCall(String phone);
    }

    public interface LocationListener {
        void onNavigate(double latitude, double longitude);
    }

    private final Activity activity;
    private PhoneListener phoneListener;
    private LocationListener locationListener;

    /** The rows are the same for every orderType; they start no status change or load of their own. */
    public OrderAdapter(Activity activity, ArrayList<Order> orders, int orderType, SelectionListener selectionListener,
                        OrderListRequest.OrderListCallback callback) {
        super(activity, orders);
        this.activity = activity;
    }

    /** Shows orders (the list the fragment keeps, so both change together). */
    public void setOrders(ArrayList<Order> orders) {
        setData(orders);
    }

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_order;
    }

    @Override
    protected void bind(int position, final Order order, View row) {
        String room = order.getRoomName();
        ((TextView) row.findViewById(R.id.item_home_order_room)).setText(room == null || room.length() == 0 ? "预约订单" : room);
        TextView statusText = (TextView) row.findViewById(R.id.item_home_order_status);
        if (order.getState() == 0) {
            statusText.setText("进行中");
        } else if (order.getState() == 1) {
            statusText.setText("已取消");
        } else {
            OrderService.setStatusLabel(order.getState(), statusText);
        }
        ((TextView) row.findViewById(R.id.item_home_order_name)).setText(order.getName());
        ((TextView) row.findViewById(R.id.item_home_order_time)).setText(FormatUtils.formatShortDateTime(order.getServeTime()));
        ((TextView) row.findViewById(R.id.item_home_order_amount)).setText("￥" + order.getTotalAmount());
        View phoneView = row.findViewById(R.id.item_home_order_phone);
        final String phone = order.getContactPhone();
        phoneView.setVisibility(phone == null || phone.length() == 0 ? View.GONE : View.VISIBLE);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneListener != null) phoneListener.onCall(phone);
            }
        });
        View locationView = row.findViewById(R.id.item_home_order_location);
        locationView.setVisibility(order.getLatitude() == 0 || order.getLongitude() == 0 ? View.GONE : View.VISIBLE);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationListener != null) locationListener.onNavigate(order.getLatitude(), order.getLongitude());
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeOrderDetailsActivity.class);
                intent.putExtra("orderId", "" + order.getOrderId());
                activity.startActivity(intent);
            }
        });
    }

    // ---- The older order details screen (activity/HomeOrderDetailsActivity): the rows are the
    // projects of one order, each with its technician; a tap lists the row's operations, each
    // posted as an event with an ItemKey naming the row (its index, technician, order and room):
    // 上钟 48, 下钟 49, 更换项目 66, 添加小项 44, 更换技师 45, 删除技师 46 (the screen asks first).
    // While that list is open the screen counts as editing and takes no collection or room tap.

    private static final String[] OPERATIONS = {"上钟", "下钟", "更换项目", "添加小项", "更换技师", "删除技师"};
    private static final int[] OPERATION_EVENTS = {48, 49, 66, 44, 45, 46};

    private Order order;
    private boolean editing;

    public OrderAdapter(Activity activity, Order order) {
        super(activity, null);
        this.activity = activity;
        this.order = order;
    }

    public void setOrder(Order order) {
        this.order = order;
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public int getCount() {
        return order == null ? super.getCount() : order.getProjects().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (order == null) return super.getView(position, convertView, parent);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_order_details_project, parent, false);
        }
        final OrderProject project = order.getProjects().get(position);
        String[] states = {"待上钟", "服务中", "已下钟"};
        ((TextView) convertView.findViewById(R.id.item_home_order_details_project_tech)).setText(project.getTechName()
                + (project.getState() >= 0 && project.getState() < states.length ? " " + states[project.getState()] : ""));
        ((TextView) convertView.findViewById(R.id.item_home_order_details_project_name)).setText(project.getProjectName());
        ((TextView) convertView.findViewById(R.id.item_home_order_details_project_price)).setText("￥" + NumberFormatUtil.format(project.getPrice()));
        final ItemKey key = new ItemKey(position, project.getTechId(), order.getOrderId(), order.getRoomId());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getState() != 0) return;
                PopupMenu menu = new PopupMenu(activity, v);
                for (int i = 0; i < OPERATIONS.length; i++) {
                    menu.getMenu().add(Menu.NONE, i, Menu.NONE, OPERATIONS[i]);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Message2 event = new Message2(OPERATION_EVENTS[item.getItemId()]);
                        event.setData(key);
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        editing = false;
                    }
                });
                editing = true;
                menu.show();
            }
        });
        return convertView;
    }
}
