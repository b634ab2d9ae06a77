/*
 * Runs as an activity styled as a dialog that lets the user choose between two shop-creation paths
 * and opens the matching screen. onCreate sizes the window from App's screen dimensions and wires
 * the click listeners. The two rows create_shop_ll_ali and create_shop_ll_ali_ext both select type
 * 0, and the self row selects type 1. Submit starts AlipayCreateShopActivity for type 0 and
 * ShopAuthFirstStep for any other value, then finishes; cancel only finishes.
 */
package com.torroren.business.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.AlipayCreateShopActivity;
import com.torroren.business.activity.ShopAuthFirstStep;

import app.util.IntentHelper;
import app.util.DensityUtil;

public class CreateShopDialog extends AppCompatActivity implements View.OnClickListener {

    private ImageView aliIcon, selfIcon;
    /**
     * Defaults to 0, so submitting without tapping a row takes the AlipayCreateShopActivity path.
     */
    private int selectedType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_create_shop);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Height is five elevenths of the screen height using integer division, e.g. 1920 * 5 / 11
        // = 872. Width leaves 10dp on each side, e.g. 1080 - 30 * 2 = 1020 if dpToPx returns 30.
        lp.height = App.screenHeight * 5 / 11;
        lp.width = App.screenWidth - DensityUtil.dpToPx(this, 10f) * 2;
        dialogWindow.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        ((LinearLayout) findViewById(R.id.create_shop_ll_ali)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.create_shop_ll_self)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.create_shop_ll_ali_ext)).setOnClickListener(this);

        aliIcon = (ImageView) findViewById(R.id.create_shop_iv_ali);
        selfIcon = (ImageView) findViewById(R.id.create_shop_iv_self);

        ((TextView) findViewById(R.id.create_shop_cancel)).setOnClickListener(this);
        ((TextView) findViewById(R.id.create_shop_submit)).setOnClickListener(this);
    }


    /**
     * The two icons are always set as a pair, so only one shows as selected, and selectedType is
     * kept in step with them.
     */
    private void selectAli() {
        aliIcon.setImageResource(R.drawable.icon_selected);
        selfIcon.setImageResource(R.drawable.icon_unselected);
        selectedType = 0;
    }

    private void selectSelf() {
        aliIcon.setImageResource(R.drawable.icon_unselected);
        selfIcon.setImageResource(R.drawable.icon_selected);
        selectedType = 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_shop_ll_ali:
            case R.id.create_shop_ll_ali_ext:
                selectAli();
                break;
            case R.id.create_shop_ll_self:
                selectSelf();
                break;
            case R.id.create_shop_cancel:
                finish();
                break;
            case R.id.create_shop_submit:
                // Only 0 leads to AlipayCreateShopActivity; every other value falls through to
                // ShopAuthFirstStep.
                if (selectedType == 0) {
                    IntentHelper.startActivity(this, AlipayCreateShopActivity.class);
                } else {
                    IntentHelper.startActivity(this, ShopAuthFirstStep.class);
                }
                // Finishing after starting the next screen closes the dialog so it does not remain
                // behind it.
                finish();
                break;
        }
    }

}
