/*
 * Shows a bottom dialog with three linked wheels for province, city and district. The starting
 * lists and the selected names come from the arguments, and onCreateView turns those names into
 * wheel positions. When the province wheel stops, requestAreas fetches that province's cities and
 * then chains a fetch for the first city's districts; when the city wheel stops, only the
 * districts are fetched again. A per-level request counter drops any response that arrives after a
 * newer request for the same level. Confirm passes the three chosen Area items and the current
 * city and district lists to the listener.
 */
package com.torroren.business.dialog;

import api.mallgoods.ShopMallGoodsService;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.wheel.AbstractWheelAdapter;
import app.wheel.OnWheelScrollListener;
import app.wheel.WheelAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.Area;
import com.torroren.business.bean.AreaWrapper;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 省市区三级联动对话框
 */
public class SelectAreaDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys read by loadArguments: the first three carry ArrayList<Area> lists, and the last
     * three carry labels matched against those lists to choose the starting wheel positions.
     */
    public static final String PROVINCE_DATA = "province_data";
    public static final String CITY_DATA = "city_data";
    public static final String AREA_DATA = "area_data";
    public static final String PROVINCE_SELECT = "province_select";
    public static final String CITY_SELECT = "city_select";
    public static final String AREA_SELECT = "area_select";

    /**
     * These are fields because requestAreas swaps their adapters after a fetch. The province wheel
     * stays local because its list is never replaced.
     */
    public WheelView cityWheel;
    public WheelView areaWheel;

    public OnAreaSelectedListener listener;
    /**
     * Each list is replaced together with its adapter in requestAreas. onClick reads items through
     * the adapters, so an adapter must always wrap the current list.
     */
    public ArrayList<Area> provinces;
    public ArrayList<Area> cities;
    public ArrayList<Area> areas;
    public AreaListAdapter provinceAdapter;
    public AreaListAdapter cityAdapter;
    public AreaListAdapter areaAdapter;

    /**
     * Each index stays 0 when the preset name is not found in its list, and it is reset to 0
     * whenever its list is replaced.
     */
    public int provinceIndex = 0;            // 当前滚动省位置
    public int cityIndex = 0;                // 当前滚动市位置
    public int areaIndex = 0;                // 当前滚动区位置

    /**
     * Each request captures the counter value it set and compares it on response. Example:
     * scrolling provinces twice quickly sets cityRequest to 1 and then 2, so the first response
     * (holding 1) is ignored and only the second province's cities are shown.
     */
    private int cityRequest = 0;             // 最近一次市列表请求序号
    private int areaRequest = 0;             // 最近一次区列表请求序号

    public String provinceSelect;            // 当前选中省的名称
    public String citySelect;                // 当前选中市的名称
    public String areaSelect;                // 当前选中区的名称

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Must run before the adapters are built below, because it fills the lists and the preset
        // names they use.
        loadArguments();
        // Android requires requestWindowFeature to be called before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_select_area, null);

        // 标题及按钮
        ((TextView) view.findViewById(R.id.pop_window_title)).setText("选择省市区");
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        WheelView provinceWheel = (WheelView) view.findViewById(R.id.dialog_select_area_province);
        cityWheel = (WheelView) view.findViewById(R.id.dialog_select_area_city);
        areaWheel = (WheelView) view.findViewById(R.id.dialog_select_area_area);
        provinceAdapter = new AreaListAdapter(getActivity(), provinces);
        cityAdapter = new AreaListAdapter(getActivity(), cities);
        areaAdapter = new AreaListAdapter(getActivity(), areas);
        provinceWheel.setViewAdapter(provinceAdapter);
        cityWheel.setViewAdapter(cityAdapter);
        areaWheel.setViewAdapter(areaAdapter);

        provinceWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // The chosen province's value is sent as the parent code, and level 1 makes the
                // response replace the city list.
                provinceIndex = wheel.getCurrentItem();
                requestAreas(1, provinces.get(provinceIndex).value);
            }
        });

        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Level 2 replaces only the district list; the province and city lists stay as
                // they are.
                cityIndex = wheel.getCurrentItem();
                requestAreas(2, cities.get(cityIndex).value);
            }
        });

        areaWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                areaIndex = wheel.getCurrentItem();
            }
        });

        // Linear search by label. The first match wins, so a duplicate label always selects the
        // earlier index.
        for (int i = 0; i < provinces.size(); i++) {

            if (provinceSelect.equals(provinces.get(i).label)) {
                provinceIndex = i;
                break;
            }
        }

        for (int i = 0; i < cities.size(); i++) {

            if (citySelect.equals(cities.get(i).label)) {
                cityIndex = i;
                break;
            }
        }

        for (int i = 0; i < areas.size(); i++) {

            if (areaSelect.equals(areas.get(i).label)) {
                areaIndex = i;
                break;
            }
        }

        // Moves each wheel to the index found above, or to 0 when no label matched.
        provinceWheel.setCurrentItem(provinceIndex);
        cityWheel.setCurrentItem(cityIndex);
        areaWheel.setCurrentItem(areaIndex);

        // Only the animation is set here; size, gravity and background are applied in onStart.
        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null)
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {

            // Full screen width, height of the content, and pinned to the bottom of the screen.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {

        // Every click, including cancel, reaches the dismiss call after the switch.
        switch (v.getId()) {

            case R.id.pop_window_confirm:                     // 确定

                // Without a listener, or with an empty city or area list, confirm only closes the
                // dialog.
                if (listener != null && cityAdapter.getItemsCount() > 0 && areaAdapter.getItemsCount() > 0) {

                    // Each index comes from a scroll listener or from a reset in requestAreas, so
                    // it points into the list its adapter currently holds.
                    Area province = provinceAdapter.getItem(provinceIndex);
                    Area city = cityAdapter.getItem(cityIndex);
                    Area area = areaAdapter.getItem(areaIndex);
                    listener.onAreasSelected(province, city, area, cities, areas);
                }
                break;
        }

        dismiss();
    }

    // 初始化参数
    private void loadArguments() {

        // With no arguments, the lists and names remain null.
        Bundle bundle = getArguments();

        if (bundle != null) {

            provinces = (ArrayList<Area>) bundle.getSerializable(PROVINCE_DATA);
            cities = (ArrayList<Area>) bundle.getSerializable(CITY_DATA);
            areas = (ArrayList<Area>) bundle.getSerializable(AREA_DATA);
            provinceSelect = bundle.getString(PROVINCE_SELECT);
            citySelect = bundle.getString(CITY_SELECT);
            areaSelect = bundle.getString(AREA_SELECT);
        }
    }

    // 按上级编码获取下级列表: level 为 1 时刷新市列表, 否则刷新区列表
    private void requestAreas(final int level, String value) {

        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        // The pre-increment makes the captured number equal to the counter right after this call.
        // For example, the third city request captures 3.
        final int request = level == 1 ? ++cityRequest : ++areaRequest;
        // throttleFirst applies only to this single call's stream. It passes the first emission
        // and drops any others within 1000 ms.
        service.getAddress(value)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<AreaWrapper>() {

                    @Override
                    public void onSuccess(AreaWrapper data) {

                        // A newer request for the same level has started since this one, so this
                        // response is ignored.
                        if (request != (level == 1 ? cityRequest : areaRequest)) {
                            return;
                        }

                        // Any exception while swapping lists is only logged. An empty city list
                        // also empties the area wheel.
                        try {
                            if (level == 1) {
                                // The index is reset to 0 along with the new list, so onClick
                                // never uses a position from the old list.
                                cities = data.map;
                                cityAdapter = new AreaListAdapter(getActivity(), cities);
                                cityWheel.setViewAdapter(cityAdapter);
                                cityIndex = 0;
                                cityWheel.setCurrentItem(cityIndex);
                                if (!cities.isEmpty()) {
                                    // This chained call increments areaRequest itself, so any
                                    // district response from an earlier city becomes stale.
                                    requestAreas(2, cities.get(0).value);
                                } else {
                                    // Incrementing the counter without a request makes any
                                    // district fetch still in flight stale, so it cannot refill
                                    // the district wheel for a province that has no cities.
                                    ++areaRequest;
                                    areas = new ArrayList<>();
                                    areaAdapter = new AreaListAdapter(getActivity(), areas);
                                    areaWheel.setViewAdapter(areaAdapter);
                                    areaIndex = 0;
                                    areaWheel.setCurrentItem(areaIndex);
                                }
                            } else {
                                areas = data.map;
                                areaAdapter = new AreaListAdapter(getActivity(), areas);
                                areaWheel.setViewAdapter(areaAdapter);
                                areaIndex = 0;
                                areaWheel.setCurrentItem(areaIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The listener is only held in this field and is not stored in the arguments.
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中省、市、区回调
     */
    public interface OnAreaSelectedListener {

        /**
         * cities and areas are the lists shown on the wheels at confirm time. They can differ from
         * the ones passed in if the user scrolled.
         */
        void onAreasSelected(Area province, Area city, Area area, ArrayList<Area> cities, ArrayList<Area> areas);
    }

    /**
     * Draws each Area's label into wheel_view_layout. It keeps a reference to the given list and
     * does not copy it.
     */
    public class AreaListAdapter extends AbstractWheelAdapter implements WheelAdapter {

        public List<Area> items;

        public AreaListAdapter(Context context, List<Area> items) {
            super(context, R.layout.wheel_view_layout, 0);
            this.items = items;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {

            View view = super.getItemView(index, cachedView, parent);
            ((TextView) view.findViewById(R.id.wheel_item)).setText(items.get(index).label);
            return view;
        }

        /**
         * The index must be within the list, because List.get throws for an index out of range.
         */
        public Area getItem(int index) {
            return items.get(index);
        }

        public List<Area> getItems() {
            return items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).label;
        }
    }
}
