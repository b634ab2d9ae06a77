/*
 * Shows one shop row in a list: the shop name, an edition icon and, for two of the editions, an
 * expiry line. bindData first hides the icon and the expiry line, then matches basicServiceName
 * against three fixed names to turn them back on. The three public view fields are filled by
 * MyShopHolder_ViewBinding.
 */
package com.torroren.business.me.myshop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Shop;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MyShopHolder extends BaseViewHolder<Shop> {

    @BindView(R.id.item_my_shop_tv_name)
    public TextView tvName;
    @BindView(R.id.item_my_shop_iv_version)
    public ImageView ivVersion;
    @BindView(R.id.item_my_shop_tv_deadline)
    public TextView tvDeadLine;

    public MyShopHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Shop> data, int position, BaseAdapter2<Shop> adapter) {
        tvName.setText(item.shopName);
        // Both views are hidden before the checks because a holder is reused for other rows. A
        // name that matches none of the three branches leaves them hidden instead of showing the
        // previous row's icon or date.
        ivVersion.setVisibility(View.GONE);
        tvDeadLine.setVisibility(View.GONE);
        if ("免费版".equals(item.basicServiceName)) {
            ivVersion.setVisibility(View.VISIBLE);
            ivVersion.setImageResource(R.mipmap.version_free);
        } else if ("基础版".equals(item.basicServiceName)) {
            ivVersion.setVisibility(View.VISIBLE);
            ivVersion.setImageResource(R.mipmap.version_base);
            //是基础版,显示该
            tvDeadLine.setVisibility(View.VISIBLE);
            tvDeadLine.setText(item.basicExpirationDateNew + "到期");
        } else if ("高级版".equals(item.basicServiceName)) {
            ivVersion.setVisibility(View.VISIBLE);
            ivVersion.setImageResource(R.mipmap.version_advanced);
            tvDeadLine.setVisibility(View.VISIBLE);
            tvDeadLine.setText(item.basicExpirationDateNew + "到期");
        }
    }
}
