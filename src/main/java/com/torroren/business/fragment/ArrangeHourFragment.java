/*
 * Loads one arrangement type's technician round list, parses it into TechRound objects, reorders
 * them and shows them in a DragGridView through an ArrangeCallbacks adapter. The same
 * ArrangeHourTask load runs in onCreate, in onRefresh, and whenever a Message2 with code 1003
 * arrives; the fragment registers with the EventBus in onCreate and unregisters in onDestroy.
 * responseCallback reuses techList and creates the adapter only on the first successful load,
 * later calling updateData. An add button, shown when there are no technicians, opens
 * TechAddActivity. getTechListJson exposes the adapter's data as JSON.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter.ArrangeCallbacks;

import model.TechRound;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.dragview.DragGridView;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import task.ArrangeHourTask;

import app.util.IntentHelper;
import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrangeHourFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private DragGridView gridView;
    private ImageView addButton;
    private ArrangeCallbacks adapter;
    ArrayList<TechRound> techList;
    /**
     * arrangeType is sent to the server as a string, e.g. TYPE_ONE becomes "1".
     */
    public final static int TYPE_ZERO = 0;
    public final static int TYPE_ONE = 1;

    int arrangeType = TYPE_ZERO;

    ArrangeCallbacks.ArrangeListener adapterListener;

    /**
     * The no-argument constructor is what the framework uses when it recreates the fragment; on
     * that path arrangeType stays TYPE_ZERO and adapterListener stays null.
     */
    public ArrangeHourFragment() {

    }

    /**
     * Lint is suppressed for this non-default constructor; its two values are not kept in
     * arguments, so they are lost if the fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public ArrangeHourFragment(int arrangeType, ArrangeCallbacks.ArrangeListener listener) {
        adapterListener = listener;
        this.arrangeType = arrangeType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrange_hour, container, false);
        gridView = (DragGridView) view.findViewById(R.id.fragment_arrange_hour_grid);

        addButton = (ImageView) view.findViewById(R.id.fragment_arrange_hour_add);
        // Clicks are handed to this fragment's onClick override, which calls BaseFragment's
        // onClick first.
        addButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        EventBus.getDefault().register(this);
        // The response handler writes to gridView and addButton, which are set in onCreateView, so
        // it relies on the response arriving after the view is created.
        new ArrangeHourTask(getActivity(), responseCallback, arrangeType + "").execute();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jo = new JSONObject(response);
                int statusCode = jo.getInt("statusCode");
                // A statusCode of 1 means success; any other code is passed to ErrorHandler
                // together with the server's message.
                if (1 == statusCode) {
                    if (techList == null) {
                        techList = new ArrayList<>();
                    } else {
                        techList.clear();
                    }
                    jo = jo.getJSONObject("data");
                    // -1 marks totalTechCount as missing or null; the button visibility below then
                    // falls back to whether roundlist was empty.
                    int totalTechCount = -1;
                    if (!jo.isNull("totalTechCount"))
                        totalTechCount = jo.getInt("totalTechCount");
                    JSONArray ja = jo.getJSONArray("roundlist");
                    int length = ja.length();
                    JSONObject j;
                    JSONArray ra;
                    TechRound tech;
                    for (int i = 0; i < length; i++) {
                        j = ja.getJSONObject(i);
                        tech = new TechRound();
                        tech.setAvatar(j.getString("avatar"));
                        tech.setState(j.getInt("state"));
                        tech.setSchedule(j.getInt("schedule"));
                        tech.setTechNo(j.getString("tech_no"));
                        tech.setTechId(j.getInt("tech_id"));
                        tech.setRoomNo(j.getString("room_no"));
                        tech.setRound(j.getInt("round"));
                        tech.setChoseNum(j.getDouble("chose_num"));
                        tech.setTurnNum(j.getDouble("turn_num"));
                        tech.setStartTime(j.getLong("start_time"));
                        tech.setEndTime(j.getLong("end_time"));
                        tech.setDuring(j.getLong("during"));

                        ra = j.getJSONArray("roomlist");
                        int rlength = ra.length();
                        // When roomlist is empty, the three room arrays are not set on this
                        // TechRound and keep whatever TechRound holds by default.
                        if (rlength > 0) {
                            String[] roomOrder = new String[rlength];
                            String[] roomNo = new String[rlength];
                            int[] selectType = new int[rlength];
                            for (int k = 0; k < rlength; k++) {
                                // j is reused for each room object; this is harmless because the
                                // technician's own fields were already read from it.
                                j = ra.getJSONObject(k);
                                roomOrder[k] = j.getString("order_id");
                                roomNo[k] = j.getString("room_no");
                                selectType[k] = j.getInt("select_type");
                            }
                            tech.setOrderIds(roomOrder);
                            tech.setRoomNos(roomNo);
                            tech.setSelectTypes(selectType);
                        }
                        techList.add(tech);
                    }
                    // sortTechList empties the list it is given and returns a new one, so techList
                    // is reassigned before it reaches the adapter.
                    techList = sortTechList(techList);
                    if (adapter == null) {
                        adapter = new ArrangeCallbacks(context, techList, adapterListener);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.updateData(techList);
                    }
                    // Example: totalTechCount 0 shows the add button; a missing count with a
                    // roundlist of 3 hides it.
                    if (totalTechCount == -1) {
                        if (length == 0) {
                            addButton.setVisibility(View.VISIBLE);
                        } else {
                            addButton.setVisibility(View.GONE);
                        }
                    } else {
                        if (totalTechCount == 0)
                            addButton.setVisibility(View.VISIBLE);
                        else {
                            addButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(jo.getString("message")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error, such as a missing key, is reported with code 105.
                ErrorHandler.handle(context, 105, e);
            }
        }

        // On failure nothing changes, so the grid keeps showing the previous list.
        @Override
        public void onFailure() {

        }
    };

    /**
     * Following greenrobot EventBus's naming, this handler runs on the main thread; only code 1003
     * triggers a reload and all other codes are ignored.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getCode() == 1003)
            new ArrangeHourTask(getActivity(), responseCallback, arrangeType + "").execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        new ArrangeHourTask(getActivity(), responseCallback, arrangeType + "").execute();
    }

    // Moves entries into a new list: those with neither value equal to 4 first,
    // then those whose work state is 4, then those whose clock type is 4
    private ArrayList<TechRound> sortTechList(ArrayList<TechRound> technicianList) {
        // The three passes together cover every case: clock type 4 goes to the third group,
        // otherwise work state 4 goes to the second, and otherwise to the first. Each entry is
        // moved exactly once, order within a group is kept, and technicianList ends empty. The i--
        // after a removal rechecks the slot the next entry slid into; for two matching entries [a,
        // b], removing a moves b to index 0, and i-- then i++ reads index 0 again.
        ArrayList<TechRound> roundList = new ArrayList<>();
        for (int i = 0; i < technicianList.size(); i++) {
            if (technicianList.get(i).getClockType() != 4 && technicianList.get(i).getWorkState() != 4) {
                roundList.add(technicianList.get(i));
                technicianList.remove(technicianList.get(i));
                i--;
            }
        }
        for (int i = 0; i < technicianList.size(); i++) {
            if (technicianList.get(i).getWorkState() == 4 && technicianList.get(i).getClockType() != 4) {
                roundList.add(technicianList.get(i));
                technicianList.remove(technicianList.get(i));
                i--;
            }
        }
        for (int i = 0; i < technicianList.size(); i++) {
            if (technicianList.get(i).getClockType() == 4) {
                roundList.add(technicianList.get(i));
                technicianList.remove(technicianList.get(i));
                i--;
            }
        }
        return roundList;
    }

    /**
     * Returns "[]" before the first successful load has created the adapter.
     */
    public String getTechListJson() {
        return (adapter == null) ? "[]" : adapter.toJson();
    }


    @Override
    public void onClick(View v) {
        // BaseFragment's handling runs first; only the add button is handled here, and it opens
        // TechAddActivity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fragment_arrange_hour_add:
                IntentHelper.startActivity(context, TechAddActivity.class);
                break;
        }
    }
}
