/*
 * Store-opening screen with a single scan button that opens the QR code scanner. The button is
 * bound in initViews and handled in onClick, which starts QrCodeScanActivity with an int "type"
 * extra of 1001.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.manager.writeoff.ui.QrCodeScanActivity;

public class AlipayCreateShopActivity extends BaseActivity {

    private TextView scanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_create_shop);

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("口碑店铺开店");

        scanButton = (TextView)findViewById(R.id.btn_scan);
        // The activity itself is the click listener, so taps are routed to onClick below after the
        // base class's handling.
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_scan: // 扫码
                Intent intent = new Intent(AlipayCreateShopActivity.this, QrCodeScanActivity.class);
                // The scanner screen reads this "type" value from the intent extras.
                intent.putExtra("type", 1001);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
