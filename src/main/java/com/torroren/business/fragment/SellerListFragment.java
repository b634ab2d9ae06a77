/*
 * Keeps one list of technicians that loadList replaces on each response and that show then
 * redraws, with an empty text chosen by the current keyword. loadList stores the keyword before it
 * checks for an activity. So a call made before the view exists only sets the query, and
 * onCreateView then loads it. setIds has to come before that first load, or tech_id and project_id
 * are sent as 0. The host drives the search through loadList and clearList. A tap goes to pick,
 * which posts the choice on the EventBus and finishes the activity.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.event.Message2;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import de.greenrobot.event.EventBus;
import model.FilterEvent;
import model.SalerItem;
import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's technicians to credit a sale to (HomeSellerListActivity), all or those matching a
 * keyword (number, name or phone), loaded from v1/tech/salerList (shop_id, keyword, tech_id,
 * project_id; data.datalist [{tech_id, tech_name, tech_no, avatar}]). A tap picks the technician
 * and closes the screen: as the card saler (type 0) it posts event 3021 with a SalerItem; as the
 * saler of an order's project (type 1) it posts event 16 (arg 2) with a FilterEvent whose id is
 * the technician's.
 */
public class SellerListFragment extends Fragment {

    /**
     * 1 means an order's project; every other value, including the default 0, is treated as the
     * card saler.
     */
    private int type;
    /**
     * Never null: the constructors and loadList turn null into "".
     */
    private String keyword = "";
    private int techId;
    private int projectId;
    /**
     * Shared by the adapter and the click listener; a successful response clears it and refills
     * it.
     */
    private final List<SalerItem> salers = new ArrayList<SalerItem>();
    private ListView listView;
    private TextView emptyView;
    private SalerAdapter adapter;

    public SellerListFragment() {
    }

    @SuppressLint("ValidFragment")
    public SellerListFragment(int type) {
        this.type = type;
    }

    @SuppressLint("ValidFragment")
    public SellerListFragment(int type, String keyword) {
        this.type = type;
        this.keyword = keyword == null ? "" : keyword;
    }

    /** The technician and project of the order line the saler is picked for (type 1). */
    public void setIds(int techId, int projectId) {
        this.techId = techId;
        this.projectId = projectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_list, container, false);
        listView = (ListView) view.findViewById(R.id.fragment_seller_list_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_seller_list_empty);
        adapter = new SalerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list has no header rows, so the position indexes salers directly.
                pick(salers.get(position));
            }
        });
        // The first load uses the keyword passed to the constructor, or "" for all technicians.
        loadList(keyword);
        return view;
    }

    /** Empties the list (the keyword was cleared). */
    public void clearList() {
        // Sends no request and does not call show, so only the adapter is refreshed.
        salers.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Loads the technicians matching keyword ("" for all). */
    public void loadList(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        // Without an activity no request is made; the keyword just stored is loaded later by
        // onCreateView.
        if (getActivity() == null) return;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shop_id", PrefsUtil.getString("shop_id"));
        params.put("keyword", this.keyword);
        params.put("tech_id", String.valueOf(techId));
        params.put("project_id", String.valueOf(projectId));
        new HttpTask(getActivity(), new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Cleared before parsing, so a status other than 1 leaves the list empty.
                salers.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("statusCode") == 1) {
                        JSONArray list = json.getJSONObject("data").optJSONArray("datalist");
                        // A missing datalist is treated as an empty list.
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject o = list.getJSONObject(i);
                            SalerItem item = new SalerItem();
                            // optString gives "" for a field that is absent.
                            item.setId(o.optString("tech_id"));
                            item.setName(o.optString("tech_name"));
                            item.setNumber(o.optString("tech_no"));
                            item.setAvatar(o.optString("avatar"));
                            salers.add(item);
                        }
                    }
                } catch (Exception e) {
                    // Items added before a parse failure stay in the list and are shown.
                    e.printStackTrace();
                }
                show();
            }

            @Override
            public void onFailure() {
                // A failed request keeps the previous list and only refreshes the view.
                show();
            }
        }, "v1/tech/salerList", params, false).execute();
    }

    private void show() {
        // adapter is null before onCreateView; the list still keeps the loaded data for later.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(salers.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is chosen by keyword, not by result: with a keyword such as "12" it says no
        // such technician was found, and with "" it says the shop has no technicians yet.
        emptyView.setText(keyword.length() > 0 ? "没有找到该技师" : "店铺尚未添加技师");
    }

    private void pick(SalerItem saler) {
        // For an order's project, the technician's id is carried in the FilterEvent's room id
        // field.
        if (type == 1) {
            FilterEvent choice = new FilterEvent();
            choice.setRoomId(saler.getId());
            Message2 event = new Message2(16, 2);
            event.setData(choice);
            EventBus.getDefault().post(event);
        } else {
            Message2 event = new Message2(3021);
            event.setData(saler);
            EventBus.getDefault().post(event);
        }
        // The activity is finished after the event is posted, so the receiver gets the choice
        // before the screen closes.
        if (getActivity() != null) getActivity().finish();
    }

    private class SalerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return salers.size();
        }

        @Override
        public SalerItem getItem(int position) {
            return salers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused, and all three fields are set again on every call.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller, parent, false);
            }
            SalerItem saler = salers.get(position);
            ImageLoader.loadHeadImage(saler.getAvatar(), (ImageView) convertView.findViewById(R.id.item_seller_avatar));
            ((TextView) convertView.findViewById(R.id.item_seller_name)).setText(saler.getName());
            ((TextView) convertView.findViewById(R.id.item_seller_no)).setText(saler.getNumber() + "号");
            return convertView;
        }
    }
}
