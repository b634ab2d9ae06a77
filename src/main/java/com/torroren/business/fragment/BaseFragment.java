package com.torroren.business.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;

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
