/*
 * Holds an order's coordinates. On click it asks the activity for fine location, then starts the
 * route screen with both coordinates and isSetPlan set to true; a refusal shows a toast instead.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.torroren.business.activity.BaseActivity;
import com.torroren.business.activity.order.HomeOrderRoutActivity;

import app.util.ToastUtil;

/**
 * A click that shows the route to a door-service order's place (HomeOrderRoutActivity), once the
 * location permission is granted; a place without coordinates (0) opens nothing.
 */
public class MapClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final double latitude;
    private final double longitude;

    public MapClickListener(BaseActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        // A coordinate of exactly 0 counts as missing, so a place on the equator or the prime
        // meridian also opens nothing.
        if (latitude == 0 || longitude == 0) return;
        // Only onGranted and onDenied are overridden, so on a permanent refusal the rationale
        // chain of PermissionCallback returns false by default and onDenied's toast follows.
        activity.requestPermission(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent();
                intent.setClass(activity, HomeOrderRoutActivity.class);
                intent.putExtra("isSetPlan", true);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                activity.startActivity(intent);
            }

            @Override
            public void onDenied() {
                ToastUtil.show(activity, "请允许定位权限后再查看路线");
            }
        });
    }
}
