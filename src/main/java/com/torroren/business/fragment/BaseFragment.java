package com.torroren.business.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;

    /** The hosting activity, set when the fragment is attached (null while detached). */
    protected Activity context;
    protected BaseActivity baseActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        this.activity = activity;
        baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** Hooks of the older fragments; initView lets the bar's left button close the activity. */
    protected void initView() {
        View left = getView() == null ? null : getView().findViewById(R.id.bar_left);
        if (left != null) left.setOnClickListener(this);
    }

    protected void initViews() {
        initView();
    }

    /** The cash desk pages' name for initView. */
    protected void init() {
        initView();
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * getActivity() is null while the fragment is detached, so activity may hold null.
     */
    public void cacheActivity() {
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onClick(View v) {
        // The bar's left button closes the hosting activity; this needs the fragment attached.
        if (v.getId() == R.id.bar_left) {
            getActivity().finish();
        }
    }
}
