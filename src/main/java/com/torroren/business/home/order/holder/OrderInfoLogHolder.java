/*
 * Shows one operation-log entry: the time, the action text, and who performed it, with that last
 * part decided by the entry's role code. A technician entry can fill a second name view, which is
 * otherwise hidden.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfoLog;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DateUtil;
import app.util.FormatUtils;

public class OrderInfoLogHolder extends BaseViewHolder<OrderInfoLog> {

  @BindView(R.id.item_order_info_log_tv_opt_time) public TextView tvOptTime;
  @BindView(R.id.item_order_info_log_tv_opt_content) public CustomTextView tvOptContent;
  @BindView(R.id.item_order_info_log_tv_opt_name) public TextView tvOptName;
  @BindView(R.id.item_order_info_log_tv_opt_tech) public TextView tvOptTech;

  public OrderInfoLogHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(List<OrderInfoLog> data, int position, BaseAdapter2<OrderInfoLog> adapter) {
    // The date and the time go on two lines, for example "03-15" above "14:30".
    tvOptTime.setText(DateUtil.formatDate(item.optTime, "MM-dd\nHH:mm"));
    tvOptContent.setFormattedText(item.optContent);
    // Null name and technician number become "", so the empty checks below treat missing and empty
    // alike.
    String optName = FormatUtils.nullToEmpty(item.optName);
    String optTechNo = FormatUtils.nullToEmpty(item.optTechNo);
    // The technician view is hidden first, so only a role "2" entry with a name shows it.
    tvOptTech.setVisibility(View.GONE);
    // The switch is on a String, so a null optRole throws NullPointerException. A role outside "0"
    // to "3" leaves tvOptName holding its earlier text.
    switch (item.optRole) {
      case "0":
        tvOptName.setText("系统");
        break;
      case "1":
        tvOptName.setText("用户");
        break;
      case "2":
        //技师
        if ("".equals(optName)) {
          tvOptName.setText(optTechNo);
        } else {
          tvOptName.setText(optTechNo);
          tvOptTech.setVisibility(View.VISIBLE);
          tvOptTech.setText(optName);
        }
        break;
      case "3":
        // Role "3" shows the operator's name, or the system label when no name is given.
        if ("".equals(optName)) {
          tvOptName.setText("系统");
        } else {
          tvOptName.setText(optName);
        }
        break;
    }
  }
}
