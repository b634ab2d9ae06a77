/*
 * Activity that only runs the base setup; it sets no layout or views.
 */
package com.torroren.business.activity;

import android.os.Bundle;

public class BaiduMapGridActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
