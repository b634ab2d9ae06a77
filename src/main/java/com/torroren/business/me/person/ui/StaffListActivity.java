/*
 * Lists staff who can receive the admin role, filters them by a keyword, and returns the tapped
 * entry to the caller as the "person" extra. The base class loads dataList. onDataLoaded marks any
 * previously chosen person, sets an item click that finishes with RESULT_OK, and attaches this
 * activity as the keyword field's TextWatcher. afterTextChanged matches dataList by name or phone
 * into filteredStaff, swaps the adapter's items, and switches between the content and search-empty
 * views. EventBus registration in bindViews is paired with onDestroy, and a type-130 message
 * reloads the list and clears the keyword.
 */
package com.torroren.business.me.person.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.LoadListActivity;

import app.adapter.BaseAdapter2;
import app.adapter.staff.StaffAdapter;
import app.event.Message2;
import app.util.FormatUtils;

import presenter.StaffListContract;
import presenter.StaffListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class StaffListActivity extends LoadListActivity<StaffListContract.Presenter, StaffManager>
        implements StaffListContract.View, TextWatcher {

    /**
     * Found and assigned in onDataLoaded, so it is null until the first load completes.
     */
    public EditText keywordEdit;
    /**
     * Reused buffer, cleared and refilled on every keyword change. The adapter shows it while a
     * keyword is present.
     */
    public List<StaffManager> filteredStaff = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_staff;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_staff_list_success;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.pager_empty;
    }

    @Override
    public StaffListContract.Presenter createPresenter() {
        return new StaffListPresenter();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        ((TextView) findViewById(R.id.pager_empty_tv_prompt)).setText("暂无受让人账号");
    }

    @Override
    public BaseAdapter2<StaffManager> createAdapter() {
        return new StaffAdapter(dataList);
    }

    @Override
    public void showDataList(List<StaffManager> items) {
        super.showDataList(items);
        // Setting the text fires afterTextChanged once the watcher is attached, which resets the
        // adapter to the full list.
        keywordEdit.setText("");
    }

    @Override
    public void onDataLoaded(StaffManager data) {
        super.onDataLoaded(data);

        StaffManager person = (StaffManager) getIntent().getSerializableExtra("person");
        if (person != null) {
            for (StaffManager item : dataList) {
                // A null mid counts as empty. For example, with person.mid "42" only items whose
                // mid is "42" get isSelect true, and every other item is set false.
                item.isSelect = FormatUtils.nullToEmpty(item.mid).equals(person.mid);
            }
            adapter.notifyDataSetChanged();
        }
        // 选中后将受让人返回上一页
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent();
            // Reads from the adapter's current items, so while a filter is active the position
            // indexes filteredStaff, not dataList.
            intent.putExtra("person", (Serializable) adapter.getItems().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        keywordEdit = (EditText) findViewById(R.id.manager_staff_keyword);
        keywordEdit.setText("");
        keywordEdit.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        setTitleText("受让人账号");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = keywordEdit.getText().toString();
        filteredStaff.clear();
        // An empty keyword shows the full dataList again.
        if ("".equals(keyword)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null)
                return;
            // Case-insensitive substring match against name or phone. Keyword "li" matches the
            // names "Lily" and "ALI", and "138" matches any phone containing those digits.
            String keywordLow = keyword.toLowerCase();
            for (StaffManager staff : dataList) {
                String nameLow = FormatUtils.nullToEmpty(staff.staffName).toLowerCase();
                String phoneLow = FormatUtils.nullToEmpty(staff.contactPhone).toLowerCase();
                if (nameLow.contains(keywordLow) || phoneLow.contains(keywordLow)) {
                    filteredStaff.add(staff);
                }
            }
            adapter.setItems(filteredStaff);
        }

        // The search-empty or content view is chosen only when the unfiltered list has rows. An
        // empty source list keeps the base empty view, with the prompt set in onEmptyShown.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showSearchEmpty();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void retry() {
        super.retry();
    }

    public void onEventMainThread(Message2 message) {
        // Reloads the candidates and clears the keyword, so the new list is not shown through the
        // old filter.
        if (message.getType() == 130) {
            loadData(false);
            keywordEdit.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }
}
