/*
 * Lists the super admins found under "superAdminList" in the "result" JSON argument. Each entry's
 * name and phone are copied into two parallel arrays, which SuperAdminAdapter turns into the rows
 * of the list view.
 */
package com.torroren.business.fragment.bindshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cf.SuperAdminAdapter;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.fragment.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchShopNoAuthFragment extends BaseFragment {

    ListView shopList;

    /**
     * Parallel arrays: index i of adminNames and of adminPhones describe the same admin.
     */
    String[] adminNames;
    String[] adminPhones;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_shop_no_auth, container, false);
        shopList = (ListView) view.findViewById(R.id.fragment_match_shop_no_auth_list);
        loadAdminList();
        return view;
    }

    /**
     * An entry missing "name" or "phone" throws before setAdapter, so the list gets no adapter and
     * shows nothing. An empty array yields an adapter with zero rows.
     */
    private void loadAdminList() {
        try {
            JSONObject object = new JSONObject(getArguments().getString("result"));
            JSONArray array = object.getJSONArray("superAdminList");

            adminNames = new String[array.length()];
            adminPhones = new String[array.length()];

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                adminNames[i] = obj.getString("name");
                adminPhones[i] = obj.getString("phone");
            }

            // The cast requires the host activity to be a BaseActivity.
            shopList.setAdapter(new SuperAdminAdapter((BaseActivity) getActivity(), adminNames, adminPhones));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        super.onClick(v);
    }

}
