/*
 * Dialog that lists a member's recharge records and deletes the ones the user picks. onCreateView
 * wires the columns and click handlers and then starts LoadVipRecordsTask, whose callback fills
 * records and builds the adapter. Each tap flips a record's flag and keeps selectedCount in step,
 * and hasSelection checks that count before the confirm dialog is shown. Confirming sends a comma
 * list of selected ids through DeleteVipMemberTask; on success the dialog closes and posts a
 * code-3012 Message2.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.RechargeRecordAdapter;

import bean.ChargeRecord;

import app.event.Message2;

import net.ApiCallbacks;
import http.DeleteVipMemberTask;

import com.torroren.business.App;
import com.torroren.business.R;

import query.LoadVipRecordsTask;

import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除充值记录Fragment
 */
public class DelVipMemberFragment extends DialogFragment implements View.OnClickListener {

    private ListView listView;
    private RechargeRecordAdapter adapter;

    /**
     * Member whose records are loaded and deleted. Only the one-argument constructor sets it, so a
     * framework-recreated instance holds null.
     */
    private String memberId;
    /**
     * Number of records currently marked; it is moved by item taps, set to the list size by
     * selectAll and tested by hasSelection.
     */
    private int selectedCount = 0;
    /**
     * Null until a load succeeds, then replaced as a whole each time.
     */
    private List<ChargeRecord> records;

    public DelVipMemberFragment() {}
    @SuppressLint("ValidFragment")
    public DelVipMemberFragment(String memberId) { this.memberId = memberId; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog content exists, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_recharge_history, container);
        TextView selectAll = (TextView) view.findViewById(R.id.del_recharge_tv_select_all);
        selectAll.setOnClickListener(this);
        TextView tvDate = (TextView) view.findViewById(R.id.del_recharge_tv_date);
        TextView tvRecharge = (TextView) view.findViewById(R.id.del_recharge_tv_recharge);
        TextView tvReward = (TextView) view.findViewById(R.id.del_recharge_tv_reward);
        // The column headings keep the layout's own text; they are only resized below.
        listView = (ListView) view.findViewById(R.id.del_recharge_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Flips the tapped record's flag and moves selectedCount one step to match.
                // position indexes records directly since the list has no header.
                boolean selected = records.get(position).isSelected();
                if (selected) {
                    selectedCount --;
                } else {
                    selectedCount ++;
                }
                records.get(position).setSelected(selected == false);
                adapter.notifyDataSetChanged();
            }
        });
        TextView del = (TextView) view.findViewById(R.id.del_recharge_btn_del);
        del.setOnClickListener(this);
        TextView cancel = (TextView) view.findViewById(R.id.del_recharge_btn_cancle);
        cancel.setOnClickListener(this);
        // Each heading gets a quarter of the screen width after 30 pixels are taken off; for
        // example, 720 gives (720 - 30) / 4 = 172 with integer division.
        int width = (App.screenWidth - 30) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        tvDate.setLayoutParams(lp);
        tvRecharge.setLayoutParams(lp);
        tvReward.setLayoutParams(lp);
        // Back and outside taps cannot close the dialog; only the cancel button or a successful
        // delete does.
        setCancelable(false);
        // Loading is asynchronous, so records and adapter stay null until the callback fills them.
        loadRecords();
        return view;
    }

    /**
     * Only the positive button proceeds to deleteSelected; the negative button just closes the
     * alert.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("是否删除所选择的充值记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelected();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_recharge_tv_select_all:
                selectAll();
                break;
            case R.id.del_recharge_btn_del:
                // With no selection, hasSelection shows a toast and the confirm dialog is skipped.
                if (hasSelection()) {
                    showDeleteConfirm();
                }
                break;
            case R.id.del_recharge_btn_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Marks every record and sets the count to the list size; it returns early before any load has
     * succeeded.
     */
    private void selectAll() {
        if (records == null || adapter == null) {
            return;
        }
        for (int i=0; i<records.size(); i++) {
            records.get(i).setSelected(true);
        }
        selectedCount = records.size();
        adapter.notifyDataSetChanged();
    }

    private boolean hasSelection() {
        if (selectedCount <= 0) {
            ToastUtil.show(getActivity(), "请先选择要删除的记录");
            return false;
        }
        return true;
    }

    /**
     * Joins the selected ids, each followed by a comma, then cuts the last character: ids 3 and 8
     * give "3,8," and are sent as "3,8". It is reached only after hasSelection found a positive
     * count; an empty string would make subSequence throw.
     */
    private void deleteSelected() {
        String ids = "";
        for (int i=0; i<records.size(); i++) {
            ChargeRecord record = records.get(i);
            ids = record.isSelected() ? ids + record.getId() + "," : ids;
        }
        String delIds = ids.subSequence(0, ids.length() - 1).toString();
        new DeleteVipMemberTask(getActivity(), deleteCallback, memberId, delIds).execute();
    }

    /**
     * The member id is sent under the card_id key and signed together with the current millisecond
     * time and a fixed suffix.
     */
    private void loadRecords() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long t = new Date().getTime();
        params.put("card_id", memberId);
        params.put("time", "" + t);
        params.put("mac", SignUtil.sign(memberId + t + "YOUR_MAC_SALT"));
        new LoadVipRecordsTask(getActivity(), loadCallback, params).execute();
    }

    /**
     * On status 1 it closes the dialog, toasts and posts Message2 code 3012 for listeners to
     * refresh. Other statuses go to ErrorHandler with the server message, and parse errors go
     * under code 101.
     */
    ApiCallbacks.ResponseCallback deleteCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    dismiss();
                    ToastUtil.show(getActivity(), "删除成功");
                    EventBus.getDefault().post(new Message2(3012));
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFailure() {}
    };

    /**
     * Builds a new records list in which the id comes from report_id, the amount from charge_price
     * and the reward from reward, with every record unselected. A missing key sends the load to
     * the catch, and no adapter is installed.
     */
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                // The raw reply is logged before parsing, so it is recorded even when parsing
                // fails.
                BusinessLogger.logDebug(response);
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    records = new ArrayList<>();
                    JSONArray array = object.getJSONArray("data");
                    int length = array.length();
                    for (int i=0; i<length; i++) {
                        JSONObject temp = array.getJSONObject(i);
                        ChargeRecord record = new ChargeRecord();
                        record.setId(temp.getString("report_id"));
                        record.setCardId(temp.getString("card_id"));
                        record.setAmount(temp.getString("charge_price"));
                        record.setReward(temp.getString("reward"));
                        record.setSelected(false);
                        // charge_time is read as a long.
                        record.setChargeTime(temp.getLong("charge_time"));
                        records.add(record);
                    }
                    adapter = new RechargeRecordAdapter(getActivity(), records);
                    listView.setAdapter(adapter);
                } else {
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFailure() {}
    };
}
