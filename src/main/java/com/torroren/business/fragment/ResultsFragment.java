/*
 * Two-tab results screen that switches between a store-results child and a technician-results
 * child inside results_content. Tapping a tab recolors both labels, toggles the indicators and
 * calls switchTab. switchTab hides both children, then shows the chosen one or adds it on first
 * use. Children are looked up by tag first, so instances already held by the fragment manager are
 * reused rather than added a second time.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * 结果页面
 */
public class ResultsFragment extends BaseFragment {

    private RelativeLayout shopTab;
    private RelativeLayout technicianTab;
    private TextView shopTabText;
    private TextView technicianTabText;
    private View shopIndicator;
    private View technicianIndicator;

    private Fragment storeFragment;
    private Fragment technicianFragment;

    public ResultsFragment() {
        super();
    }
    /**
     * Passed on to ResultsStoreFragment; it is null when the no-argument constructor was used.
     */
    private Context context;
    @SuppressLint("ValidFragment")
    public ResultsFragment(Context context){
        super();
        this.context=context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The default tab shows the store child but does not call selectShopTab, so the tab colors
        // start as the layout sets them.
        showDefaultTab();
    }

    @Override
    protected void initView() {
        super.initView();
        View view = getView();
        shopTab = (RelativeLayout) view.findViewById(R.id.results_rl_shop);
        shopTab.setOnClickListener(this);
        technicianTab = (RelativeLayout) view.findViewById(R.id.results_rl_technician);
        technicianTab.setOnClickListener(this);
        shopTabText = (TextView) view.findViewById(R.id.results_tv_shop);
        technicianTabText = (TextView) view.findViewById(R.id.results_tv_technician);
        shopIndicator = view.findViewById(R.id.results_v_shop);
        technicianIndicator = view.findViewById(R.id.results_v_technician);
    }

    private void showDefaultTab() {
        switchTab(0);
    }

    private void selectShopTab() {
        shopTabText.setTextColor(getResources().getColor(R.color.background_bar));
        shopIndicator.setVisibility(View.VISIBLE);

        technicianTabText.setTextColor(getResources().getColor(R.color.three_level));
        technicianIndicator.setVisibility(View.GONE);
    }

    private void selectTechnicianTab() {
        shopTabText.setTextColor(getResources().getColor(R.color.three_level));
        shopIndicator.setVisibility(View.GONE);

        technicianTabText.setTextColor(getResources().getColor(R.color.background_bar));
        technicianIndicator.setVisibility(View.VISIBLE);
    }

    private void  hideFragments(FragmentTransaction transaction) {
        if(this.storeFragment != null){
            transaction.hide(this.storeFragment);
        }
        if(this.technicianFragment != null){
            transaction.hide(this.technicianFragment);
        }
    }

    private void switchTab(int index){
        // Uses the manager that holds this fragment, not a child manager, so the two tags share
        // its namespace.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if(this.storeFragment == null){
            this.storeFragment = getFragmentManager().findFragmentByTag("results_store");
        }
        if(this.technicianFragment == null){
            this.technicianFragment = getFragmentManager().findFragmentByTag("results_technician");
        }
        // Hiding both children first means only the child chosen below is visible when the
        // transaction commits.
        hideFragments(transaction);
        if(index == 0){
            if(this.storeFragment == null){
                this.storeFragment = new ResultsStoreFragment(context);
                transaction.add(R.id.results_content, this.storeFragment, "results_store");
            }else{
                transaction.show(this.storeFragment);
            }
        }else if(index == 1){
            if(this.technicianFragment == null){
                this.technicianFragment = new ResultTechnicianFragment();
                transaction.add(R.id.results_content, this.technicianFragment, "results_technician");
            }else{
                transaction.show(this.technicianFragment);
            }
        }
        // The commit is applied asynchronously by the fragment manager.
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.results_rl_shop:
                selectShopTab();
                switchTab(0);
                break;

            case R.id.results_rl_technician:
                selectTechnicianTab();
                switchTab(1);
                break;

            default:
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the store child is told about the change; the technician child is not notified.
        storeFragment.onHiddenChanged(hidden);
    }
}
