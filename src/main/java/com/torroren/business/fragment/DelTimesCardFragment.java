/*
 * Dialog that lists the recharge records of one times card and deletes the ones the user picks.
 * onCreateView sets up the columns and click handlers and then calls loadRecords, whose callback
 * fills records and the adapter. Each tap flips a record's selected flag and keeps selectedCount
 * in step; hasSelection checks that count before the confirm dialog. Confirming joins the selected
 * ids into a comma list for DeleteTimesCardTask, and on success the dialog closes and posts a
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

import com.torroren.business.App;
import com.torroren.business.R;

import delete.DeleteTimesCardTask;

import query.LoadTimesCardRecordsTask;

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
 * 删除计次卡充值记录Fragment
 */
public class DelTimesCardFragment extends DialogFragment implements View.OnClickListener {

    private ListView listView;
    private RechargeRecordAdapter adapter;

    /**
     * Card whose records are loaded and deleted. Only the one-argument constructor sets it, so an
     * instance recreated by the framework holds null.
     */
    private String cardId;
    /**
     * Number of records currently marked; it is moved by item taps, set to the list size by
     * selectAll and tested by hasSelection.
     */
    private int selectedCount = 0;
    /**
     * Null until a load succeeds, then replaced as a whole on each successful load.
     */
    private List<ChargeRecord> records;

    public DelTimesCardFragment() {}
    @SuppressLint("ValidFragment")
    public DelTimesCardFragment(String cardId) { this.cardId = cardId; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_recharge_history, container);
        TextView selectAll = (TextView) view.findViewById(R.id.del_recharge_tv_select_all);
        selectAll.setOnClickListener(this);
        TextView tvDate = (TextView) view.findViewById(R.id.del_recharge_tv_date);
        TextView tvRecharge = (TextView) view.findViewById(R.id.del_recharge_tv_recharge);
        TextView tvReward = (TextView) view.findViewById(R.id.del_recharge_tv_reward);
        // The column headings of the shared layout are relabeled here for times-card records.
        tvRecharge.setText("办卡金额");
        tvReward.setText("办卡项目");
        listView = (ListView) view.findViewById(R.id.del_recharge_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Flips the tapped record's flag and moves selectedCount one step in the same
                // direction. position indexes records directly because this list has no header
                // rows.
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
        // Each of the three column headings gets a quarter of the screen width after 30 pixels are
        // taken off; for example, a width of 1080 gives (1080 - 30) / 4 = 262 with integer
        // division.
        int width = (App.screenWidth - 30) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        tvDate.setLayoutParams(lp);
        tvRecharge.setLayoutParams(lp);
        tvReward.setLayoutParams(lp);
        // Back and outside taps cannot close the dialog; only the cancel button or a successful
        // delete does.
        setCancelable(false);
        // Loading is asynchronous, so records and adapter stay null until the callback runs;
        // selectAll returns early in that case.
        loadRecords();
        return view;
    }

    /**
     * Only the positive button goes on to deleteSelected; the negative button just closes the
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
                // When nothing is selected, hasSelection shows a toast and the confirm dialog is
                // skipped.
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
     * Marks every record and sets the count to the list size; it does nothing before a load has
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
     * Appends each selected id followed by a comma, then drops the last character: ids 5 and 9
     * give "5,9," and are sent as "5,9". It runs only after hasSelection found a positive count;
     * on an empty string the end index would be -1 and subSequence would throw.
     */
    private void deleteSelected() {
        String ids = "";
        for (int i=0; i<records.size(); i++) {
            ChargeRecord record = records.get(i);
            ids = record.isSelected() ? ids + record.getId() + "," : ids;
        }
        String delIds = ids.subSequence(0, ids.length() - 1).toString();
        new DeleteTimesCardTask(getActivity(), deleteCallback, cardId, delIds).execute();
    }

    /**
     * Uses the same signing scheme as the other requests: card id plus the current millisecond
     * time plus a fixed suffix, passed through SignUtil.sign.
     */
    private void loadRecords() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long t = new Date().getTime();
        params.put("card_id", cardId);
        params.put("time", "" + t);
        params.put("mac", SignUtil.sign(cardId + t + "YOUR_MAC_SALT"));
        new LoadTimesCardRecordsTask(getActivity(), loadCallback, params).execute();
    }

    /**
     * On status 1 it closes the dialog, shows a toast and posts Message2 code 3012 so listeners
     * can refresh. Other statuses go to ErrorHandler with the server message, and parse errors go
     * under code 101.
     */
    ApiCallbacks.ResponseCallback deleteCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                // The raw reply is logged before parsing, so it is recorded even when parsing
                // fails.
                BusinessLogger.logDebug(response);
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
     * Builds a new records list from the data array. The id comes from charge_id and the amount
     * from times_price, along with the project name and times count, and every record starts
     * unselected. A missing key sends the load to the catch, and no adapter is installed.
     */
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    records = new ArrayList<>();
                    JSONArray array = object.getJSONArray("data");
                    int length = array.length();
                    for (int i=0; i<length; i++) {
                        JSONObject temp = array.getJSONObject(i);
                        ChargeRecord record = new ChargeRecord();
                        // Type 1 is set on every record here; the member dialog never calls
                        // setType.
                        record.setType(1);
                        record.setId(temp.getString("charge_id"));
                        record.setCardId(temp.getString("card_id"));
                        record.setAmount(temp.getString("times_price"));
                        record.setProjectName(temp.getString("project_name"));
                        record.setTimesNum(temp.getString("times_num"));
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
