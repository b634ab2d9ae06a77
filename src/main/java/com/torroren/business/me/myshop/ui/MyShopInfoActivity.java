/*
 * Shows one shop's details and its extra services, with links to top-up and to closing the shop.
 * start passes the shop id and owner name as extras. initOrientation copies them into fields, and
 * createPresenter hands shopId to ShopByIdLoader, whose result onDataLoaded draws. EventBus
 * messages 151, 153 and 155 reload the page. Message 159, which CloseShopActivity posts after
 * closing a shop that is not the session's, finishes this screen.
 */
package com.torroren.business.me.myshop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.event.Message2;
import app.shop.ShopByIdLoader;
import app.shop.ShopListQueries;
import app.util.DateUtil;
import app.util.FormatUtils;
import de.greenrobot.event.EventBus;

import com.torroren.business.R;
import com.torroren.business.bean.License;
import com.torroren.business.bean.Shop;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.SettingItemView;

public class MyShopInfoActivity extends LoadActivity<ShopListQueries.ShopListCallback, Shop>
        implements ShopListQueries.ShopListResult {

    @BindView(R.id.my_shop_info_tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.my_shop_info_business)
    public CustomLabelLayout llBusiness;
    @BindView(R.id.my_shop_info_tv_address)
    public TextView tvAddress;
    @BindView(R.id.my_shop_info_tv_door_no)
    public TextView tvDoorNo;
    @BindView(R.id.my_shop_info_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.my_shop_info_tv_person_name)
    public TextView tvPersonName;
    @BindView(R.id.my_shop_info_tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.my_shop_info_tv_service_name)
    public TextView tvServiceName;
    @BindView(R.id.my_shop_info_tv_dead_time)
    public TextView tvDeadTime;
    @BindView(R.id.shop_info_tv_extra_ll)
    public LinearLayout llExtra;
    @BindView(R.id.shop_info_tv_extra_name)
    public TextView tvExtraName;
    @BindView(R.id.shop_info_tv_extra_dead_time)
    public TextView tvExtraDeadTime;
    @BindView(R.id.my_shop_info_tv_close)
    public SettingItemView tvClose;

    public String shopId;
    public String ownerName;

    /**
     * The extra keys "shopId" and "ownerName" must match the ones read in initOrientation.
     */
    public static void start(Context context, String shopId, String ownerName) {
        context.startActivity(new Intent(context, MyShopInfoActivity.class)
                .putExtra("shopId", shopId)
                .putExtra("ownerName", ownerName));
    }

    @Override
    public void onDataLoaded(Shop data) {
        // The screen is drawn from the inherited data field, not from the parameter. While that
        // field is null, nothing on screen changes.
        if (this.data != null) {
            tvShopName.setText(this.data.shopName);
            String label = FormatUtils.nullToEmpty(this.data.mainBusinessName);
            llBusiness.setContent(label);
            tvAddress.setText(this.data.address);
            tvDoorNo.setText(this.data.doorNo);
            tvPhone.setText(this.data.shopPhone);
            tvPersonName.setText(ownerName);
            tvCreateTime.setText(DateUtil.formatDate(this.data.createTime, "yyyy-MM-dd"));
            tvServiceName.setText(this.data.serviceName);
            // Only the exact name "免费版" hides the expiry line. Any other service name, null
            // included, shows expirationDateNew followed by "到期".
            if ("免费版".equals(this.data.serviceName)) {
                tvDeadTime.setVisibility(View.GONE);
            } else {
                tvDeadTime.setVisibility(View.VISIBLE);
                tvDeadTime.setText(this.data.expirationDateNew + "到期");
            }
            String extraName = "";
            String extraDeadTime = "";
            boolean isVisible = false;
            // Each kept entry adds one line to two matching columns. The first column gets the
            // name. The second gets the date plus "到期", or for serviceId 2000 the value as "剩余…条".
            // Null entries and ids 200, 300 and 900 are skipped. For example, ids 200, 500 (name
            // A, value D) and 2000 (name B, value 30) give "A\nB" and "D到期\n剩余30条".
            if (this.data.extraServiceList != null) {
                for (License license : this.data.extraServiceList) {
                    if (license == null || license.serviceId == 200 || license.serviceId == 300
                            || license.serviceId == 900)
                        continue;
                    // The section is shown only if at least one entry passes the filter. A null or
                    // fully filtered list hides it and leaves both texts empty.
                    isVisible = true;
                    // The separator is added only once the text already holds something, so the
                    // first line has none.
                    if (!FormatUtils.isBlank(extraName))
                        extraName += "\n";
                    extraName += license.serviceName;
                    if (!FormatUtils.isBlank(extraDeadTime))
                        extraDeadTime += "\n";
                    if (2000 == license.serviceId) {
                        extraDeadTime += "剩余" + license.expirationDateNew + "条";
                    } else
                        extraDeadTime += license.expirationDateNew + "到期";
                }
            }
            llExtra.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            tvExtraName.setText(extraName);
            tvExtraDeadTime.setText(extraDeadTime);
            // The listener is set on each onDataLoaded call. The close screen reads the "shop_id" and
            // "shop_name" extras.
            tvClose.setOnClickListener(view -> {
                Intent intent = new Intent(MyShopInfoActivity.this, CloseShopActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("shop_name", FormatUtils.nullToEmpty(this.data.shopName));
                startActivity(intent);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 159 closes this screen instead of reloading it; the other three types fetch the shop
     * again.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 151:
            case 153:
            case 155:
                loadData(false);
                break;
            case 159:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registering here is matched by unregister in onDestroy. Without it, onEventMainThread
        // would receive no messages.
        EventBus.getDefault().register(this);
        //添加充值Label
        setTitleText("门店信息").setRightText("充值")
                .setRightClickListener(view -> {
                // The top-up action opens MallActivity with the same shopId.
                startActivity(new Intent(MyShopInfoActivity.this, MallActivity.class)
                        .putExtra("shopId", shopId));
        });
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // When there is no intent, both fields stay null, and createPresenter then passes null to
        // ShopByIdLoader.
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            ownerName = getIntent().getStringExtra("ownerName");
        }
    }

    @Override
    public ShopListQueries.ShopListCallback createPresenter() {
        return new ShopByIdLoader(shopId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_shop_info;
    }
}
