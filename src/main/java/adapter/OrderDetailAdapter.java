/*
 * Turns an OrderInfo into a flat list of rows and drives a RecyclerView with them. setOrder walks
 * each technician in turn and adds his own row, one row per project and, when showGoods is set,
 * one row per credited product; the order's own products come last. Each row is an Object[]
 * holding the view type, the technician index, the TechEntry and the project or product. The view
 * type picks one of three layouts, and the bind methods fill it. When editable, a tap opens a
 * PopupMenu (products post at once) and sends a Message2 on the default EventBus whose data is an
 * OrderTech built by target().
 */
package adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;
import app.util.ImageLoader;
import app.util.NumberFormatUtil;
import bean.OrderInfo;
import bean.OrderTech;
import bean.ProjectEntry;
import bean.ServiceType;
import bean.TechEntry;
import de.greenrobot.event.EventBus;
import model.GoodsItem;

/**
 * The rows of the older order details screen: each technician (number, name, clock state) with
 * his projects and the products credited to him, then the products of the order itself. A tap
 * opens the row's operations, each posted as an event carrying an OrderTech that names the
 * technician (his index and id), the order and room, and the project or product:
 * <pre>
 * technician: 上钟 2014, 下钟 2015, 到店服务 2007, 已到达 2008 (door orders), 更换技师 2011,
 *             添加项目 2028, 添加小项 2010, 删除技师 2012
 * project:    详情 2029, 更换项目 2026, 选择销售 2022, 删除项目 2027
 * product:    2032 (the product popup)
 * </pre>
 * With editable false the rows only show; with showGoods false the products are left out.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view types, stored as row[0]; onCreateViewHolder treats any value other than TECH
     * and PROJECT as GOODS.
     */
    private static final int TECH = 0, PROJECT = 1, GOODS = 2;

    private final Activity activity;
    private final LayoutInflater inflater;
    private final boolean editable;
    private final boolean showGoods;
    /**
     * Replaced by setOrder; target() reads it when the tap happens, so a menu opened after a
     * reload carries the current order's id and room, while the technician and project are those
     * captured at bind time.
     */
    private OrderInfo order;
    /**
     * Each row is {type, technician index or -1, TechEntry or null, ProjectEntry or GoodsItem or
     * null}; e.g. two technicians, the first with two projects and one product and the second with
     * none, plus one order product, give six rows: T, P, P, G, T, G(-1).
     */
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public OrderDetailAdapter(Activity activity, OrderInfo order, boolean editable, boolean showGoods) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.editable = editable;
        this.showGoods = showGoods;
        setOrder(order);
    }

    /** Shows another load of the order. */
    public void setOrder(OrderInfo order) {
        this.order = order;
        // Cleared before the null check, so passing null empties the list instead of keeping the
        // last order.
        rows.clear();
        if (order != null) {
            List<TechEntry> techs = order.getTechs();
            for (int i = 0; i < techs.size(); i++) {
                TechEntry tech = techs.get(i);
                // i is the technician's position in getTechs; target() sends it so a receiver can
                // find him in that same list.
                rows.add(new Object[]{TECH, i, tech, null});
                for (ProjectEntry project : tech.getProjects()) {
                    rows.add(new Object[]{PROJECT, i, tech, project});
                }
                if (showGoods) {
                    for (GoodsItem goods : tech.getGoodsList()) {
                        rows.add(new Object[]{GOODS, i, tech, goods});
                    }
                }
            }
            if (showGoods) {
                for (GoodsItem goods : order.getGoodsList()) {
                    // Order-level products have no technician, which is marked by index -1 and a
                    // null TechEntry.
                    rows.add(new Object[]{GOODS, -1, null, goods});
                }
            }
        }
        // Every reload redraws all rows, since no finer change notifications are worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (Integer) rows.get(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TECH) {
            view = inflater.inflate(R.layout.item_order_detail_tech, parent, false);
        } else if (viewType == PROJECT) {
            view = inflater.inflate(R.layout.item_order_detail_project, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_order_detail_goods, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the views are
        // looked up through itemView on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] row = rows.get(position);
        int type = (Integer) row[0];
        int index = (Integer) row[1];
        TechEntry tech = (TechEntry) row[2];
        View view = holder.itemView;
        if (type == TECH) {
            bindTech(view, index, tech);
        } else if (type == PROJECT) {
            bindProject(view, index, tech, (ProjectEntry) row[3]);
        } else {
            bindGoods(view, index, tech, (GoodsItem) row[3]);
        }
    }

    private OrderTech target(int index, TechEntry tech, int projectId, int goodsId) {
        // Maps an order product's index -1 to 0 and its null technician to tech id 0, e.g. (-1,
        // null, 5, 9) gives OrderTech(0, 0, order id, room id, 5, 9); it needs a non-null order,
        // which holds whenever rows exist because setOrder only adds rows for a non-null order.
        return new OrderTech(Math.max(index, 0), tech == null ? 0 : tech.getTechId(), order.getId(), order.getRoomId(),
                projectId, goodsId);
    }

    private void bindTech(View view, final int index, final TechEntry tech) {
        ImageView avatar = (ImageView) view.findViewById(R.id.item_order_detail_tech_avatar);
        TextView name = (TextView) view.findViewById(R.id.item_order_detail_tech_name);
        TextView clock = (TextView) view.findViewById(R.id.item_order_detail_tech_clock);
        TextView state = (TextView) view.findViewById(R.id.item_order_detail_tech_state);
        ImageLoader.loadHeadImage(tech.getAvatar(), avatar);
        name.setText(tech.getTechNo() + "号 " + tech.getTechName());
        clock.setText(tech.isPoint() ? "点钟" : "轮钟");
        String[] states = {"等待上钟", "服务中", "已下钟"};
        // Status 0, 1 and 2 pick a label; any other value, negatives included, leaves the text
        // blank.
        state.setText(tech.getStatus() >= 0 && tech.getStatus() < states.length ? states[tech.getStatus()] : "");
        if (!editable) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(activity, v);
                Menu m = menu.getMenu();
                // At most one clock item appears: status 0 offers 2014, status 1 offers 2015, and
                // status 2 offers neither.
                if (tech.getStatus() == 0) m.add(Menu.NONE, 2014, Menu.NONE, "上钟");
                if (tech.getStatus() == 1) m.add(Menu.NONE, 2015, Menu.NONE, "下钟");
                // A door-service order offers 2008 until the technician has arrived; any other
                // order offers 2007 only while it has no room (room id 0).
                if (order.getServiceType() == ServiceType.doorService) {
                    if (!tech.isArrived()) m.add(Menu.NONE, 2008, Menu.NONE, "已到达");
                } else if (order.getRoomId() == 0) {
                    m.add(Menu.NONE, 2007, Menu.NONE, "到店服务");
                }
                m.add(Menu.NONE, 2011, Menu.NONE, "更换技师");
                m.add(Menu.NONE, 2028, Menu.NONE, "添加项目");
                m.add(Menu.NONE, 2010, Menu.NONE, "添加小项");
                m.add(Menu.NONE, 2012, Menu.NONE, "删除技师");
                post(menu, target(index, tech, 0, 0));
            }
        });
    }

    private void bindProject(View view, final int index, final TechEntry tech, final ProjectEntry project) {
        TextView name = (TextView) view.findViewById(R.id.item_order_detail_project_name);
        TextView price = (TextView) view.findViewById(R.id.item_order_detail_project_price);
        TextView saler = (TextView) view.findViewById(R.id.item_order_detail_project_saler);
        // e.g. a 60-minute project shows its name plus "(60分钟)"; a duration of 0 or less adds
        // nothing.
        name.setText(project.getProjectName() + (project.getDuring() > 0 ? "(" + project.getDuring() + "分钟)" : ""));
        price.setText("￥" + NumberFormatUtil.format(project.getPrice()));
        // The seller name must not be null, as length() is called on it; an empty one hides the
        // label.
        saler.setText(project.getSalerName().length() == 0 ? "" : "销售：" + project.getSalerName());
        if (!editable) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(activity, v);
                Menu m = menu.getMenu();
                m.add(Menu.NONE, 2029, Menu.NONE, "项目详情");
                m.add(Menu.NONE, 2026, Menu.NONE, "更换项目");
                m.add(Menu.NONE, 2022, Menu.NONE, "选择销售");
                m.add(Menu.NONE, 2027, Menu.NONE, "删除项目");
                // The target carries the project entry's own project id and goods id.
                post(menu, target(index, tech, project.getProjectId(), project.getGoodsId()));
            }
        });
    }

    private void bindGoods(View view, final int index, final TechEntry tech, final GoodsItem goods) {
        TextView name = (TextView) view.findViewById(R.id.item_order_detail_goods_name);
        TextView count = (TextView) view.findViewById(R.id.item_order_detail_goods_count);
        TextView price = (TextView) view.findViewById(R.id.item_order_detail_goods_price);
        name.setText(goods.getName());
        count.setText("×" + NumberFormatUtil.format(goods.getGoodNum()));
        price.setText("￥" + NumberFormatUtil.format(goods.getPrice()));
        if (!editable) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product rows skip the popup and post 2032 on the first tap.
                Message2 event = new Message2(2032);
                // For an order-level product, target() turns this into technician index 0 and tech
                // id 0.
                event.setData(target(index, tech, goods.getProjectId(), goods.getGoodsId()));
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Shared by technician and project rows: the chosen item's id becomes the event code, the same
     * target goes with every item of the menu, and returning true marks the click as handled.
     */
    private void post(PopupMenu menu, final OrderTech target) {
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Message2 event = new Message2(item.getItemId());
                event.setData(target);
                EventBus.getDefault().post(event);
                return true;
            }
        });
        menu.show();
    }
}
