/*
 * Hosts two list pages, order and member, in one content container and switches between them with
 * a pair of tab headers. initData picks the opening tab from the intent's "type" extra, and taps
 * on either header reach the same showOrderTab/showMemberTab methods through onViewClicked. Each
 * show method restyles both headers and then calls switchTab. switchTab adds a fragment the first
 * time its tab is shown, and after that only shows or hides the existing instances.
 */
package com.torroren.business.home.checkout.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.ResourceUtils;

public class CheckoutManagerActivity extends SimpleActivity {

    /**
     * The four header fields are assigned by CheckoutManagerActivity_ViewBinding and must be set
     * before either show method runs, because those methods use them directly.
     */
    @BindView(R.id.check_out_tv_order)
    public TextView tvOrder;
    @BindView(R.id.check_out_order_line)
    public View orderLine;
    @BindView(R.id.check_out_tv_vip)
    public TextView tvVip;
    @BindView(R.id.check_out_vip_line)
    public View vipLine;

    /**
     * Cached tab fragments stay null until switchTab finds them by tag or creates them.
     */
    public Fragment orderFragment;
    public Fragment memberFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_out;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.home_account));
        // A missing extra reads as 0, so the order tab is the default; any other value, such as 1,
        // opens the member tab.
        if (getIntent().getIntExtra("type", 0) == 0) {
            showOrderTab();
        } else {
            showMemberTab();
        }
    }

    @OnClick({R.id.check_out_order_host, R.id.check_out_vip_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_out_order_host:
                showOrderTab();
                break;
            case R.id.check_out_vip_host:
                showMemberTab();
                break;
            default:
                break;
        }
    }

    private void showOrderTab() {
        tvOrder.setTextColor(ResourceUtils.getColor(R.color.blue));
        orderLine.setVisibility(View.VISIBLE);
        tvVip.setTextColor(ResourceUtils.getColor(R.color.three_level));
        vipLine.setVisibility(View.GONE);
        switchTab(0);
    }

    private void showMemberTab() {
        tvOrder.setTextColor(ResourceUtils.getColor(R.color.three_level));
        orderLine.setVisibility(View.GONE);
        tvVip.setTextColor(ResourceUtils.getColor(R.color.blue));
        vipLine.setVisibility(View.VISIBLE);
        switchTab(1);
    }

    private void switchTab(int index) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // After the activity is recreated these fields start null while the fragment manager may
        // still hold the tagged fragments, so looking them up first keeps a second copy from being
        // added on top.
        if (orderFragment == null) {
            orderFragment = getFragmentManager().findFragmentByTag("order");
        }
        if (memberFragment == null) {
            memberFragment = getFragmentManager().findFragmentByTag("member");
        }
        if (index == 0) {
            if (orderFragment == null) {
                orderFragment = new CheckoutOrderFragment();
                fragmentTransaction.add(R.id.check_out_content, orderFragment, "order");
            } else {
                fragmentTransaction.show(orderFragment);
            }

            if (memberFragment != null) {
                fragmentTransaction.hide(memberFragment);
            }
        } else {
            if (memberFragment == null) {
                memberFragment = new CheckoutMemberFragment();
                fragmentTransaction.add(R.id.check_out_content, memberFragment, "member");
            } else {
                fragmentTransaction.show(memberFragment);
            }

            if (orderFragment != null) {
                fragmentTransaction.hide(orderFragment);
            }
        }
        // Commits even after the activity state was saved, so this tab change may be lost on
        // restore but does not throw.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
