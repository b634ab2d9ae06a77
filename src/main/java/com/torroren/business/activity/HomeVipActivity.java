package com.torroren.business.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.fragment.VipMembersFragment;

import app.event.Message2;
import de.greenrobot.event.EventBus;
import listener.PermissionCallback;
import model.VipMember;

/**
 * 会员: the member list (VipMembersFragment), which dials a member's number through callPhone.
 * Opened with "isSelect" it is the older screens' member picker: a tapped member goes back as
 * event 58 carrying the VipMember, and leaving without one posts event 60.
 */
public class HomeVipActivity extends BaseActivity {

    private boolean chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_vip);
        initView();
        ((TextView) findViewById(R.id.bar_title)).setText("会员");
        FrameLayout host = (FrameLayout) findViewById(R.id.home_vip_members);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(host.getId(), new VipMembersFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isSelect()) {
            ListView list = (ListView) findViewById(R.id.home_vip_list);
            list.setOnItemClickListener((parent, view, position, id) -> {
                chosen = true;
                EventBus.getDefault().post(new Message2(58, (VipMember) parent.getItemAtPosition(position)));
                finish();
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (isSelect() && !chosen && isFinishing()) {
            EventBus.getDefault().post(new Message2(60));
        }
        super.onDestroy();
    }

    /** Whether the screen picks a member for its opener. */
    protected boolean isSelect() {
        return getIntent().getBooleanExtra("isSelect", false);
    }

    /** Dials the number once CALL_PHONE is granted. */
    public void callPhone(final String phone) {
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        });
    }
}
