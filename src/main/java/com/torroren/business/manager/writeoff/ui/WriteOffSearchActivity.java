/*
 * Backs a search screen that looks up write-off records by a code the user types, grouping the
 * typed characters into blocks of four as they go. The three TextWatcher callbacks share
 * formatting, changeStart and previousText to reformat the field and restore the cursor without
 * looping. Tapping the right bar button calls search(), which fetches up to 10000 matching records
 * in one page. The results fill the adapter and toggle the empty-state view. Tapping a row opens
 * the order detail screen for that record.
 */
package com.torroren.business.manager.writeoff.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.writeoff.adapter.WriteOffRecordBaseAdapter;
import api.WriteOffApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.ResourceUtils;

public class WriteOffSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.write_off_search_key)
    public EditText etKey;
    @BindView(R.id.write_off_search_clean)
    public ImageView ivClean;
    @BindView(R.id.write_off_search_list)
    public RecyclerView rvList;
    @BindView(R.id.write_off_search_empty_host)
    public AutoLinearLayout llEmptyHost;

    /**
     * Starts with no items; search() replaces its contents on each successful response.
     */
    public WriteOffRecordBaseAdapter adapter;
    /**
     * True while afterTextChanged is writing its own reformatted text, so that the nested
     * callbacks fired by setText skip their work.
     */
    public boolean formatting;
    /**
     * Cursor position where the user's edit began, captured before the edit and reused to place
     * the cursor after reformatting.
     */
    public int changeStart = 0;
    public String previousText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_write_off_search;
    }

    @Override
    public void initData() {
        etKey.addTextChangedListener(this);
        ResourceUtils.showKeyboard(etKey);
        // Passing null gives an empty list until the first search succeeds.
        adapter = new WriteOffRecordBaseAdapter(null);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The row's orderId and orderType are handed to the detail screen as extras.
        adapter.setItemClickListener((obj, view, position) -> {
            WriteOffRecord item = adapter.getItem(position);
            Intent intent = new Intent(this, MarketOrderDetailActivity.class);
            intent.putExtra("orderId", item.orderId);
            intent.putExtra("orderType", item.orderType);
            startActivity(intent);
        });
    }

    @OnClick({R.id.bar_left, R.id.bar_right, R.id.write_off_search_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                finish();
                break;
            case R.id.bar_right:
                search();
                break;
            case R.id.write_off_search_clean:
                etKey.setText("");
                break;
        }
    }

    private void search() {
        // Only plain spaces are stripped, which undoes the four-character grouping; a field
        // holding only spaces counts as empty.
        String nowCode = etKey.getText().toString().replaceAll(" ", "");
        if (nowCode.length() <= 0) {
            showToast("搜索券码不能为空");
            return;
        }
        // Page 1 with size 10000 asks for every match in a single request, so there is no paging.
        ApiClient.createService(WriteOffApi.class)
                .searchWriteOffRecords(nowCode, 1, 10000)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<DataPager<WriteOffRecord>>(this) {
                    @Override
                    public void onSuccess(DataPager<WriteOffRecord> result) {
                        // A null result, dataList or list all fall through to the else branch,
                        // which clears the list and shows the empty-state view.
                        if (result != null && result.dataList != null && result.dataList.list != null) {
                            adapter.setItems(result.dataList.list);
                            llEmptyHost.setVisibility(
                                    result.dataList.list.size() > 0 ? View.GONE : View.VISIBLE
                            );
                        } else {
                            adapter.setItems(new ArrayList<>());
                            llEmptyHost.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during the nested call caused by setText, so the values from the user's real
        // edit survive until the cursor is placed.
        if (!formatting) {
            changeStart = start;
            previousText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String nowString = s.toString().replaceAll(" ", "");
        int length = nowString.length();
        // Runs on both the user pass and the nested pass, so the clear button always reflects the
        // current text.
        ivClean.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
        // The nested pass triggered by etKey.setText only resets the flag and returns, which stops
        // endless reformatting.
        if (formatting) {
            formatting = false;
            return;
        }
        formatting = true;
        // Group the code into blocks of four characters
        String nowResult;
        // Example: "123456789" becomes "1234 5678 9"; from the eighth character on, everything
        // stays in one final block.
        if (length > 8) {
            nowResult = nowString.substring(0, 4)
                    + " " + nowString.substring(4, 8)
                    + " " + nowString.substring(8);
        } else if (length > 4) {
            nowResult = nowString.substring(0, 4) + " " + nowString.substring(4);
        } else {
            // With length 0 this yields an empty string, so clearing the field also works.
            nowResult = nowString.substring(0, length);
        }
        etKey.setText(nowResult);
        int nowLength = nowResult.length();
        int preLength = previousText.length();
        // Growth example: the previous text is "1234 5678" (9), a "9" is typed at start 9, and the
        // result is "1234 5678 9" (11), so sub is 2 and the cursor goes to 11, the end.
        if (nowLength > preLength) {
            int sub = nowLength - preLength;
            if (changeStart + sub > nowLength) {
                etKey.setSelection(nowLength);
            } else {
                etKey.setSelection(changeStart + sub);
            }
        } else {
            // Shrink example: the previous text is "1234 5" (6) and "5" is deleted at start 5,
            // giving "1234" (4); since 5 is more than 4, the cursor is clamped to 4.
            if (changeStart > nowLength) {
                etKey.setSelection(nowLength);
            } else {
                etKey.setSelection(changeStart);
            }
        }
    }

}
