/*
 * Lets the user pick a technician, showing one of two SellerListFragment instances in the same
 * container: an unfiltered list while the search box is empty and a keyword search list otherwise.
 * Each text change runs switchFragment. It hides both fragments, creates the needed one on first
 * use or reloads and shows the existing one, and empties the search list when the box is cleared.
 * The "type" extra picks the title and is passed to both fragments along with the techId and
 * projectId extras.
 */
package com.torroren.business.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.fragment.SellerListFragment;

public class HomeSellerListActivity extends BaseActivity implements TextWatcher {

    public static final int TYPE_SELLER = 0;
    public static final int TYPE_RECOMMEND = 1;

    int type = TYPE_SELLER;
    /**
     * Last keyword passed to switchFragment; empty selects the unfiltered list.
     */
    String keyword = "";

    SellerListFragment sellerFragment;
    SellerListFragment searchFragment;
    private EditText keywordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_saler_list);

        // Read before initViews, which chooses the title from it.
        type = getIntent().getIntExtra("type", TYPE_SELLER);
        initViews();

        // 预填传入的电话号码
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !phone.equals("")) {
            // setText fires afterTextChanged, which already runs switchFragment and stores the
            // trimmed phone in keyword. The call below then reloads the search fragment with that
            // same text.
            keywordEdit.setText(phone);
            keywordEdit.setSelection(phone.length() - 1);
        }

        switchFragment(keyword);
    }

    @Override
    protected void initViews() {
        super.initViews();

        switch (type) {
            case TYPE_SELLER:
                titleText.setText("选择售卡技师");
                break;
            case TYPE_RECOMMEND:
                titleText.setText("选择推荐技师");
                break;
            default:
                titleText.setText("选择技师");
                break;
        }

        keywordEdit = (EditText) findViewById(R.id.home_saler_list_et_keyword);
        keywordEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 重新按keyword搜索
        switchFragment(s.toString().trim());
    }

    /**
     * keyword must not be null; the empty string selects the unfiltered fragment, any other text
     * the search fragment.
     */
    private void switchFragment(String keyword) {
        this.keyword = keyword;
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding both first leaves only the fragment shown or added below visible.
        hideFragments(transaction);

        if (keyword.equals("")) {
            if (sellerFragment == null) {
                sellerFragment = new SellerListFragment(type);
                sellerFragment.setIds(getIntent().getIntExtra("techId", 0),
                        getIntent().getIntExtra("projectId", 0));
                transaction.add(R.id.home_saler_list_fragment, sellerFragment);
            } else {
                transaction.show(sellerFragment);
            }

            if (searchFragment != null) {
                // Empties the search rows when the box is cleared, before that fragment is shown
                // for a new keyword.
                searchFragment.clearList();
            }

        } else {
            if (searchFragment == null) {
                searchFragment = new SellerListFragment(type, keyword);
                searchFragment.setIds(getIntent().getIntExtra("techId", 0),
                        getIntent().getIntExtra("projectId", 0));
                transaction.add(R.id.home_saler_list_fragment, searchFragment);
            } else {
                // Reuses the existing fragment, asking it to load the new keyword.
                searchFragment.loadList(keyword);
                transaction.show(searchFragment);
            }
        }

        // commitAllowingStateLoss commits even after the activity's state was saved, accepting
        // that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (sellerFragment != null) {
            transaction.hide(sellerFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
    }
}
