package com.torroren.business.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.torroren.business.R;
import com.torroren.business.activity.SelectAddressActivity;
import com.torroren.business.bean.Address;
import com.torroren.business.login.ui.MainBusinessActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.event.Message2;
import de.greenrobot.event.EventBus;

/**
 * Steps that several screens share: the main business picker, the address picker's answer, and
 * waiting for a toast.
 */
public final class Pickers {

    private Pickers() {
    }

    /**
     * Taps the screen's main business row, picks the first entry in the picker it opens, and hands
     * the picker's result back to the screen; returns the entry's name.
     */
    public static String pickMainBusiness(Activity screen, int rowId) throws InterruptedException {
        press(screen, rowId);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        assertNotNull("the row opens the picker", started);
        assertEquals(MainBusinessActivity.class.getName(), started.intent.getComponent().getClassName());
        MainBusinessActivity picker = Robolectric.buildActivity(MainBusinessActivity.class, started.intent).setup().get();
        ServerTestCase.await(() -> picker.dataList == null || picker.dataList.isEmpty() ? null : true);
        RecyclerView inner = row(picker.lvLoad, 0).findViewById(R.id.item_main_business_list);
        row(inner, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        return ((com.torroren.business.bean.MainBusiness) result.getSerializableExtra("data")).mainBusinessName;
    }

    /** The row at the position of a list, laid out first (Robolectric draws nothing by itself). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * The device's geocoder in a test that names it (@Config(shadows = Pickers.Place.class)): one
     * place, 青枫商务楼 at 浙江省杭州市西湖区青枫路18号, found near any point and by its name.
     */
    @Implements(Geocoder.class)
    public static class Place {

        private static final android.location.Address PLACE = new android.location.Address(Locale.CHINA);

        static {
            PLACE.setLatitude(30.2745);
            PLACE.setLongitude(120.1559);
            PLACE.setAdminArea("浙江省");
            PLACE.setLocality("杭州市");
            PLACE.setSubLocality("西湖区");
            PLACE.setThoroughfare("青枫路");
            PLACE.setSubThoroughfare("18号");
            PLACE.setFeatureName("青枫商务楼");
            PLACE.setAddressLine(0, "浙江省杭州市西湖区青枫路18号");
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(PLACE);
        }

        @Implementation
        protected List<android.location.Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
            return name.contains(PLACE.getFeatureName()) ? Collections.singletonList(PLACE) : Collections.emptyList();
        }
    }

    /**
     * Gives the device a location fix (and the app leave to read it), taps the screen's address
     * row, waits until the picker's list shows its places with their addresses, and taps the
     * first; returns its name. The test names Place as the geocoder's shadow.
     */
    public static String pickPlace(Activity screen, int rowId) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(screen.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        press(screen, rowId);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), started.getComponent().getClassName());
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, started).setup().get();
        ServerTestCase.await(() -> picker.resultAddresses.get(0).getProvince());
        View row = picker.listView.getAdapter().getView(0, null, picker.listView);
        picker.listView.performItemClick(row, 0, 0);
        assertTrue("a picked place closes the picker", picker.isFinishing());
        return ((TextView) row.findViewById(R.id.item_baidusuggestionsearch_name)).getText().toString();
    }

    /** What the address picker posts when the owner picks a place (its map needs the device). */
    public static Address pickAddress(String street, String number) {
        Address a = new Address();
        a.setProvince("浙江省");
        a.setCity("杭州市");
        a.setDistrict("西湖区");
        a.setStreet(street);
        a.setStreetNumber(number);
        a.setLatLng(new LatLng(30.25, 120.15));
        Message2 m = new Message2(15);
        m.setData(a);
        EventBus.getDefault().post(m);
        return a;
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife drops a second click until a posted
     * task runs, as it does between two real taps. Toasts shown before the tap are forgotten, so a
     * toast awaited next is one the tap caused.
     */
    public static void press(Activity activity, int id) {
        ShadowToast.reset();
        ServerTestCase.tap(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast reads the text; returns the latest toast. */
    public static String toast(String text) throws InterruptedException {
        String seen = ServerTestCase.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
        return seen != null ? seen : ShadowToast.getTextOfLatestToast();
    }
}
