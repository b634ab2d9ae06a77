/*
 * Shows the fragment_user_qrcode layout in a dialog without a title bar, holding no state and
 * handling no input.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torroren.business.R;

public class UserQrcodeFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Passing false leaves attaching the view to the dialog's own window handling.
        return inflater.inflate(R.layout.fragment_user_qrcode, container, false);
    }


    protected void prepareActivity() {
        getActivity();
    }
}
