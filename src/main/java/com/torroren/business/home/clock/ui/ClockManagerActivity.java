/*
 * Manages the round order of technicians on two tabs, female (index 0) and male (index 1), each
 * backed by a ClockManagerFragment that is added the first time it is viewed and afterwards hidden
 * or shown. The fragments report drags through refreshSaveButton, which turns the title bar's
 * right text into a 保存 button. That text then acts as the unsaved-changes flag that the title's
 * back button and the hardware back key check before leaving. saveSortOrder asks each fragment
 * whether its order changed, sends each changed list as a bracketed id string with setRoundSort,
 * and closes the page once the requests succeed.
 */
package com.torroren.business.home.clock.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.SimpleActivity;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;

import java.util.List;

import scheduling.SchedulingApi;

/**
 * 排钟顺序管理
 */

public class ClockManagerActivity extends SimpleActivity {

    @BindView(R.id.clock_manager_tv_female) public TextView tvFemale;
    @BindView(R.id.clock_manager_line_female) public View lineFemale;
    @BindView(R.id.clock_manager_tv_male) public TextView tvMale;
    @BindView(R.id.clock_manager_line_male) public View lineMale;

    /**
     * Both stay null until their tab is first shown or the FragmentManager returns one by tag, so
     * saveSortOrder and refreshSaveButton check for null first.
     */
    public ClockManagerFragment femaleFragment, maleFragment;
    /**
     * 0 selects the female tab and 1 the male tab. The same values go into each fragment's "index"
     * argument and into setRoundSort's first parameter.
     */
    public int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_manager;
    }

    @Override
    public void initData() {
        initTitleBar(getString(R.string.home_schedule)).setLeftClickListener(v -> {
            // Non-empty right text means refreshSaveButton saw an unsaved order change, so leaving
            // goes through a dialog that is given saveSortOrder and finish as its two actions.
            if (!TextUtils.isEmpty(titleBar.getRightView().getText().toString())) {
                DialogLauncher.showConfirmDialogWithCancel(this, "确定保存已修改的排钟顺序", this::saveSortOrder, this::finish);
            } else {
                finish();
            }
        });

        tabIndex = 0;
        updateTabStyle();
        showCurrentFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(titleBar.getRightView().getText().toString())) {
                DialogLauncher.showConfirmDialogWithCancel(this, "确定保存已修改的排钟顺序", this::saveSortOrder, this::finish);
                // Super is skipped so the default back handling does not close the page while the
                // dialog decides between saving and finishing.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveSortOrder() {
        boolean femaleChange, maleChange;
        // A fragment that was never created cannot have changes, so a null fragment counts as
        // unchanged.
        femaleChange = femaleFragment != null && femaleFragment.hasOrderChanged();
        maleChange = maleFragment != null && maleFragment.hasOrderChanged();

        // When both lists changed, the male request is sent only from the female request's
        // onSuccess. The two saves therefore run one after the other, and the male list is not
        // sent if the female save fails.
        if (femaleChange && maleChange) {
            List<TechManager> femaleTech = femaleFragment.getTechList();
            StringBuilder femaleArr = new StringBuilder();
            for (int i = 0; i < femaleTech.size(); ++i) {
                femaleArr.append(femaleTech.get(i).techId).append(",");
            }
            if (femaleArr.length() > 0) {
                // Turns the list with its trailing comma into a bracketed string: ids 3, 5 and 9
                // give "3,5,9,", then "[3,5,9,", then "[3,5,9" and finally "[3,5,9]". An empty
                // list skips this block, so no request is sent and the page stays open.
                femaleArr.insert(0, "[").deleteCharAt(femaleArr.length() - 1).append("]");

                // First argument 0 marks the female list.
                ApiClient.createService(SchedulingApi.class).setRoundSort(0, femaleArr.toString())
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object response) {
                                // Reached only when maleChange was true, so maleFragment is
                                // non-null here.
                                List<TechManager> maleTech = maleFragment.getTechList();
                                StringBuilder maleArr = new StringBuilder();
                                for (int i = 0; i < maleTech.size(); ++i) {
                                    maleArr.append(maleTech.get(i).techId).append(",");
                                }
                                if (maleArr.length() > 0) {
                                    maleArr.insert(0, "[").deleteCharAt(maleArr.length() - 1).append("]");

                                    // hideLoading is called explicitly in this observer, both on
                                    // success and on error.
                                    ApiClient.createService(SchedulingApi.class).setRoundSort(1, maleArr.toString())
                                            .compose(new ResponseTransformer())
                                            .subscribeWith(new BaseResultObserver<Object>() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    hideLoading();
                                                    showToast("设置成功");
                                                    finish();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    hideLoading();
                                                }
                                            });
                                } else {
                                    // An empty male list has nothing to send, so the female
                                    // success alone ends the save.
                                    hideLoading();
                                    showToast("设置成功");
                                    finish();
                                }
                            }

                            // Overridden with an empty body so the base callback's completion
                            // handling does not run when the female request completes. The male
                            // step hides the loading dialog instead.
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } else if (femaleChange) {
            // With only one side changed, a single request is sent, and its success closes the
            // page.
            List<TechManager> femaleTech = femaleFragment.getTechList();
            StringBuilder femaleArr = new StringBuilder();
            for (int i = 0; i < femaleTech.size(); ++i) {
                femaleArr.append(femaleTech.get(i).techId).append(",");
            }
            if (femaleArr.length() > 0) {
                femaleArr.insert(0, "[").deleteCharAt(femaleArr.length() - 1).append("]");

                ApiClient.createService(SchedulingApi.class).setRoundSort(0, femaleArr.toString())
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object response) {
                                showToast("设置成功");
                                finish();
                            }
                        });
            }
        } else if (maleChange) {
            List<TechManager> maleTech = maleFragment.getTechList();
            StringBuilder maleArr = new StringBuilder();
            for (int i = 0; i < maleTech.size(); ++i) {
                maleArr.append(maleTech.get(i).techId).append(",");
            }
            if (maleArr.length() > 0) {
                maleArr.insert(0, "[").deleteCharAt(maleArr.length() - 1).append("]");

                ApiClient.createService(SchedulingApi.class).setRoundSort(1, maleArr.toString())
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object response) {
                                showToast("设置成功");
                                finish();
                            }
                        });
            }
        } else {
            // No changes means nothing to send, so the page just closes.
            finish();
        }
    }

    @OnClick({R.id.clock_manager_tv_female, R.id.clock_manager_tv_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clock_manager_tv_female:
                // Clicking the tab already shown returns early, so the fragment transaction is not
                // repeated.
                if (tabIndex == 0) return;
                tabIndex = 0;
                updateTabStyle();
                showCurrentFragment();
                break;

            case R.id.clock_manager_tv_male:
                if (tabIndex == 1) return;
                tabIndex = 1;
                updateTabStyle();
                showCurrentFragment();
                break;
        }
    }

    private void showCurrentFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Looks up fragments the FragmentManager already holds under the "female" and "male" tags,
        // so they are reused rather than added a second time.
        if (femaleFragment == null)
            femaleFragment = (ClockManagerFragment) getFragmentManager().findFragmentByTag("female");
        if (maleFragment == null)
            maleFragment = (ClockManagerFragment) getFragmentManager().findFragmentByTag("male");
        // Every existing fragment is hidden first, and then only the selected one is shown or
        // added, so only one tab's grid is visible.
        hideAllFragments(transaction);
        switch (tabIndex) {
            case 0:
                if (femaleFragment == null) {
                    femaleFragment = new ClockManagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    femaleFragment.setArguments(bundle);
                    // A new fragment gets its tab index as the "index" argument, which it reads in
                    // beforeInflate to load the matching list.
                    transaction.add(R.id.clock_manager_fl, femaleFragment, "female");
                } else {
                    transaction.show(femaleFragment);
                }
                break;
            case 1:
                if (maleFragment == null) {
                    maleFragment = new ClockManagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 1);
                    maleFragment.setArguments(bundle);
                    transaction.add(R.id.clock_manager_fl, maleFragment, "male");
                } else {
                    transaction.show(maleFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (femaleFragment != null) {
            transaction.hide(femaleFragment);
        }
        if (maleFragment != null) {
            transaction.hide(maleFragment);
        }
    }

    private void updateTabStyle() {
        // The selected tab gets blue text and a visible underline, and the other tab gets
        // three_level text and no underline.
        tvFemale.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineFemale.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        tvMale.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineMale.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    // 供子Fragment调用以更新保存button状态
    public void refreshSaveButton() {
        boolean femaleChange, maleChange;
        femaleChange = femaleFragment != null && femaleFragment.hasOrderChanged();
        maleChange = maleFragment != null && maleFragment.hasOrderChanged();
        if (femaleChange || maleChange) {
            // The listener is set only while there are changes. The empty text in the else branch
            // is what the back handlers read as no unsaved changes.
            titleBar.setRightText("保存").setRightClickListener(v -> saveSortOrder());
        } else {
            titleBar.setRightText("");
        }
    }
}
