/*
 * Loads one order by the "order_id" extra and lets the user pick goods to ship, choose an express
 * company, enter a tracking number and submit the shipment. onDataLoaded fills the receiver block,
 * buyer message, goods list and the sent-packages link. It finishes the screen instead when
 * orderInfo, its goods list or its shipping info is null. Selection lives in each
 * StoreOrderGoods.select flag; the row click listener and updateSelectAll keep selectAll and its
 * icon in step, and the submit text is recomputed from the selected buy counts. expressId comes
 * back from SelectExpressActivity through onActivityResult, and submitShipment runs only after
 * validateInput passes.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.shop.request.StoreOrderDetailContract;
import app.shop.request.StoreOrderDetailRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Express;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.bean.StoreOrderWrapper;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import store.StoreOrderGoodsAdapter;

/**
 * 发货
 */
public class SendGoodsActivity extends LoadActivity<StoreOrderDetailContract.StoreOrderDetailView, StoreOrderWrapper> {

    /**
     * Identifies the SelectExpressActivity result in onActivityResult.
     */
    public static final int REQUEST_CODE_EXPRESS = 200;

    @BindView(R.id.send_goods_tv_name)
    public TextView tvName;

    @BindView(R.id.send_goods_tv_phone)
    public TextView tvPhone;

    @BindView(R.id.send_goods_address_host)
    public AutoLinearLayout llAddressHost;

    @BindView(R.id.send_goods_edit_address_host)
    public AutoRelativeLayout rlEditAddressHost;

    @BindView(R.id.send_goods_tv_address)
    public TextView tvAddress;

    @BindView(R.id.send_goods_rl_message)
    public AutoRelativeLayout rlMessageHost;

    @BindView(R.id.send_goods_tv_message)
    public TextView tvMessage;

    @BindView(R.id.send_goods_tv_express_company)
    public TextView tvExpressCompany;

    @BindView(R.id.send_goods_et_express_no)
    public EditText etExpressNo;

    @BindView(R.id.send_goods_iv_select_all)
    public ImageView ivSelectAll;

    @BindView(R.id.send_goods_list)
    public RecyclerView rvList;

    @BindView(R.id.send_goods_view)
    public TextView tvView;

    @BindView(R.id.send_goods_submit)
    public TextView tvSubmit;

    public String orderId;

    /**
     * Starts as "", which validateInput treats as no company chosen. It is also passed to
     * SelectExpressActivity as its "id" extra.
     */
    public String expressId = "";  // 快递公司id

    /**
     * Set in onDataLoaded: true only when receiver name, phone and address are all non-empty.
     * While it is false, validateInput blocks submission.
     */
    public boolean addressValid;

    /**
     * True only when every goods row is selected. It is flipped by the select-all row and
     * recomputed by row clicks.
     */
    public boolean selectAll = false; // 是否全选

    /**
     * Holds info.goodsList. Its select flags are the selection state read by validateInput,
     * buildSelectedDetailIds, the row click listener and updateSelectAll.
     */
    public ArrayList<StoreOrderGoods> goodsList;

    public StoreOrderGoodsAdapter goodsAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_store_send_goods;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 订阅event
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("发货");
    }

    @Override
    public String getErrorText() {
        return "";
    }

    @Override
    public StoreOrderDetailContract.StoreOrderDetailView createPresenter() {
        // orderId is captured where the request is built. The edit-address, package and submit
        // actions reuse it later.
        orderId = getIntent().getStringExtra("order_id");
        return new StoreOrderDetailRequest(orderId);
    }

    @Override
    public void onDataLoaded(StoreOrderWrapper orderWrapper) {
        StoreOrderInfo info = orderWrapper.orderInfo;
        // Any of these missing closes the screen before any view is filled, so the rest of this
        // method can rely on all three.
        if (info == null || info.goodsList == null || info.shippingInfo == null) {
            finish();
            return;
        }

        // 地址
        String name = FormatUtils.nullToEmpty(info.shippingInfo.receiverName);
        String phone = FormatUtils.nullToEmpty(info.shippingInfo.receiverPhone);
        String address = FormatUtils.nullToEmpty(info.shippingInfo.receiverAddress);
        // If any one of the three fields is empty, the address is marked invalid and the
        // edit-address row is shown in place of the receiver block.
        if ("".equals(name) || "".equals(phone) || "".equals(address)) {
            addressValid = false;
            llAddressHost.setVisibility(View.GONE);
            rlEditAddressHost.setVisibility(View.VISIBLE);
        } else {
            llAddressHost.setVisibility(View.VISIBLE);
            rlEditAddressHost.setVisibility(View.GONE);
            addressValid = true;
            tvName.setText("收货人：" + name);
            tvPhone.setText(phone);
            tvAddress.setText("收货地址：" + address);
        }

        // 买家留言
        String message = FormatUtils.nullToEmpty(info.shippingInfo.buyerMessage);
        // An empty or null buyer message hides the whole message row.
        rlMessageHost.setVisibility("".equals(message) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);

        // 商品列表
        goodsList = info.goodsList;
        if (goodsList != null) {
            rvList.setHasFixedSize(true);
            rvList.setNestedScrollingEnabled(false);
            goodsAdapter = new StoreOrderGoodsAdapter(goodsList, 1);
            rvList.setAdapter(goodsAdapter);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            // A fresh load, including one triggered by event 61, resets selectAll and its icon.
            // Select flags that come with the goods are kept, and updateSubmitText counts them.
            selectAll = false;
            ivSelectAll.setImageResource(R.mipmap.icon_single_un_selected);
            updateSubmitText();

            // Tapping toggles the row's flag in place. Example: with 3 goods, 2 already selected,
            // selecting the third finds no unselected row, so selectAll becomes true and the icon
            // switches to selected.
            goodsAdapter.setItemClickListener((adapterView, view, position) -> {
                StoreOrderGoods goods = goodsAdapter.getItem(position);
                boolean isSelect = goods.select;
                goods.select = !isSelect;
                // The full scan is needed only when a row was just selected, since only then can
                // every row become selected.
                if (!isSelect) {
                    boolean isSelectAll = true;
                    for (StoreOrderGoods g : goodsList) {
                        if (!g.select) {
                            isSelectAll = false;
                            break;
                        }
                    }
                    if (isSelectAll) {
                        ivSelectAll.setImageResource(R.mipmap.icon_selected);
                        selectAll = true;
                    } else {
                        ivSelectAll.setImageResource(R.mipmap.icon_single_un_selected);
                        selectAll = false;
                    }
                } else {
                    // Deselecting any row means not all rows are selected, so no scan is needed.
                    selectAll = false;
                    ivSelectAll.setImageResource(R.mipmap.icon_single_un_selected);
                }
                // Flags change on shared objects in place, so all rows are redrawn and the submit
                // count is recomputed.
                goodsAdapter.notifyDataSetChanged();
                updateSubmitText();
            });
        }

        // 查看已发包裹
        if (info.packageNum > 0) {
            // Example: packageNum 2 gives the link text "查看已发货包裹(2)".
            tvView.setVisibility(View.VISIBLE);
            tvView.setText("查看已发货包裹(" + info.packageNum + ")");
        } else {
            tvView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.send_goods_edit_address_host, R.id.send_goods_tv_express_company, R.id.send_goods_view, R.id.send_goods_submit, R.id.send_goods_ll_select_all_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_goods_edit_address_host: // 编辑地址
                Intent intentEdit = new Intent(this, EditAddressActivity.class);
                intentEdit.putExtra("id", orderId);
                startActivity(intentEdit);
                break;
            case R.id.send_goods_tv_express_company: // 选择快递公司
                Intent intentCompany = new Intent(this, SelectExpressActivity.class);
                intentCompany.putExtra("id", expressId);
                // The current expressId lets the picker receive the existing choice. The result
                // comes back under REQUEST_CODE_EXPRESS.
                startActivityForResult(intentCompany, REQUEST_CODE_EXPRESS);
                break;
            case R.id.send_goods_view: // 查看已发包裹
                Intent intentView = new Intent(this, ExpressPackageActivity.class);
                intentView.putExtra("id", orderId);
                startActivity(intentView);
                break;
            case R.id.send_goods_submit: // 发货
                boolean valid = validateInput();
                if (valid) {
                    submitShipment();
                }
                break;
            case R.id.send_goods_ll_select_all_host: // 全选
                // The flag is flipped first; updateSelectAll then pushes the new value to every
                // row.
                selectAll = !selectAll;
                updateSelectAll();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-null Express changes the company; a cancel keeps the
        // previous choice.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EXPRESS) {
                if (data != null) {
                    Express express = (Express) data.getSerializableExtra("data");
                    if (express != null) {
                        tvExpressCompany.setText(FormatUtils.nullToEmpty(express.logisticsName));
                        // A null logisticsId becomes "", so validateInput again asks for a
                        // company.
                        expressId = FormatUtils.nullToEmpty(express.logisticsId);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Type 61 reloads the order, and onDataLoaded then builds a new adapter and resets
            // selectAll. Other message types are ignored.
            case 61:
                loadData(false);
                break;
        }
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Checks run in a fixed order: address, company, tracking number, then at least one
        // selected good. The first failure shows its toast and returns false.
        String expressNo = etExpressNo.getText().toString().trim();
        if (!addressValid) {
            showToast("请选择收货地址");
            return false;
        } else if ("".equals(expressId)) {
            showToast("请选择快递公司");
            return false;
        } else if ("".equals(expressNo)) {
            showToast("请填写快递单号");
            return false;
        } else {
            // A null goodsList counts as nothing selected.
            boolean hasGoods = false;
            if (goodsList != null) {
                for (StoreOrderGoods goods : goodsList) {
                    if (goods.select) {
                        hasGoods = true;
                        break;
                    }
                }
            }
            if (!hasGoods) {
                showToast("请选择要发货的产品");
                return false;
            }
        }
        return true;
    }

    /**
     * 发货
     */
    private void submitShipment() {
        String expressNo = etExpressNo.getText().toString().trim();
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        // Sends the order id, chosen company id, trimmed tracking number and the comma-joined
        // detail ids. The response passes through ResponseTransformer, and throttleFirst keeps
        // only the first emission in any 1000 ms window.
        service.sendOut(orderId, expressId, expressNo, buildSelectedDetailIds())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // On success, shows the toast, posts events 16, 9 and 71, and closes the
                        // screen. Failures are left to ApiCallback.
                        SendGoodsActivity.this.showToast("已发货");
                        ResourceUtils.postEvent(16);
                        ResourceUtils.postEvent(9);
                        ResourceUtils.postEvent(71);
                        SendGoodsActivity.this.finish();
                    }
                });
    }

    private String buildSelectedDetailIds() {
        // Requires a non-null goodsList. Example: selected detailIds 11 and 12 build "11,12,", and
        // the trailing comma is removed to give "11,12". With nothing selected, the result is "".
        StringBuilder builder = new StringBuilder();
        for (StoreOrderGoods goods : goodsList) {
            if (goods.select) {
                builder.append(goods.detailId).append(",");
            }
        }
        // The comma is removed only when at least one id was appended, so an empty builder is left
        // alone.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 按已选商品件数更新提交按钮文字
     */
    private void updateSubmitText() {
        // Adds up each selected row's buyNum after parseIntOrZero. It reads goodsAdapter, so it
        // may only run after onDataLoaded has built the adapter.
        int shipCount = 0;
        for (StoreOrderGoods g : goodsAdapter.getItems()) {
            if (g.select) {
                shipCount = shipCount + FormatUtils.parseIntOrZero(g.buyNum);
            }
        }
        // Example: selected rows with buyNum "2" and "3" give "共5件，确认发货"; a total of 0 shows only
        // "确认发货".
        String submitText = shipCount > 0 ? "共" + shipCount + "件，确认发货" : "确认发货";
        tvSubmit.setText(submitText);
    }

    /**
     * 全选
     */
    private void updateSelectAll() {
        // Does nothing until onDataLoaded has built the list and adapter.
        if (goodsList != null && goodsAdapter != null) {
            if (selectAll) {
                int size = 0;
                for (StoreOrderGoods goods : goodsList) {
                    goods.select = true;
                    size = size + FormatUtils.parseIntOrZero(goods.buyNum);
                }
                ivSelectAll.setImageResource(R.mipmap.icon_selected);
                // The total covers every row because all rows were just selected, giving the same
                // count updateSubmitText would compute.
                tvSubmit.setText("共" + size + "件，确认发货");
            } else {
                for (StoreOrderGoods goods : goodsList) {
                    goods.select = false;
                }
                ivSelectAll.setImageResource(R.mipmap.icon_single_un_selected);
                tvSubmit.setText("确认发货");
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

}
