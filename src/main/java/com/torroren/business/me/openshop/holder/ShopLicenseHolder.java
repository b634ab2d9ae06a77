/*
 * Renders one License row: shows the service name, colours it and shows an expiry line only for
 * the editions "基础版" and "高级版", and shows a check image when the item's isSelected flag is set.
 * The generated binding class fills the view fields before bindData runs.
 */
package com.torroren.business.me.openshop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.License;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ResourceUtils;

import java.util.List;

public class ShopLicenseHolder extends BaseViewHolder<License> {


    @BindView(R.id.item_shop_license_tv_name)
    public TextView tvName;
    @BindView(R.id.item_shop_license_tv_dead_time)
    public TextView tvDeadTime;
    @BindView(R.id.item_shop_license_iv_select)
    public ImageView ivSelect;

    public ShopLicenseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<License> list, int position, BaseAdapter2<License> adapter) {

        // Colour and expiry visibility are reset first because holders are reused, so a recycled
        // row does not keep the previous item's style or date.
        tvName.setText(item.serviceName);
        tvName.setTextColor(ResourceUtils.getColor(R.color.two_level));
        tvDeadTime.setVisibility(View.INVISIBLE);

        // Comparing from the literal means a null serviceName falls into the default grey style
        // instead of throwing.
        if ("基础版".equals(item.serviceName)) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvDeadTime.setVisibility(View.VISIBLE);
            tvDeadTime.setText(item.expirationDateNew + "到期");
        } else if ("高级版".equals(item.serviceName)) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.version_red));
            tvDeadTime.setVisibility(View.VISIBLE);
            tvDeadTime.setText(item.expirationDateNew + "到期");
        }

        // isSelected is written by ShopLicenseDialogFragment before the list is shown.
        ivSelect.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);

    }
}
