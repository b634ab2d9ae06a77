/*
 * Lets the user build or review the project list of a card package held in a CardPresent from the
 * intent, and returns the edited object as the result once the title bar's right action passes
 * validation. Projects are picked in SelectProjectActivity and remarks in RemarkActivity. Both
 * come back through onActivityResult, which rewrites the shared CardPresent and the projectNumbers
 * map. Count changes and removals arrive as EventBus messages handled on the main thread, so the
 * registration in bindViews must be matched by unregistering in onDestroy. The rule extra chooses
 * between a kind-selection mode (rule 0 or 2) and a single total-times field (any other rule).
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardProjectAdapter;
import card.CardProjectDisableAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardProject;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditText;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomWrapRemarkLayout;
import com.torroren.business.vipmember.ui.RemarkActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

/***
 * 套卡项目选择
 */
public class CardProjectActivity extends SimpleActivity {

    /**
     * Request codes passed to startActivityForResult and routed by the switch in onActivityResult;
     * they must stay distinct.
     */
    public static final int REQUEST_SELECT_PROJECT = 0x00;
    public static final int REQUEST_REMARK = 0x02;

    @BindView(R.id.card_project_mode)
    public CustomPresentModeLayout mlMode;
    @BindView(R.id.card_project_total_host)
    public AutoRelativeLayout rlTotalHost;
    @BindView(R.id.card_project_total)
    public CustomEditText etTotal;
    @BindView(R.id.card_project_tv_total)
    public CustomTextView tvTotal;
    @BindView(R.id.card_project_list)
    public RecyclerView rvList;
    @BindView(R.id.card_project_remark)
    public CustomRemarkLayout rlRemark;
    @BindView(R.id.card_project_wrap_remark)
    public CustomWrapRemarkLayout rlWrapRemark;
    @BindView(R.id.card_project_add_host)
    public AutoLinearLayout llAddHost;
    @BindView(R.id.card_project_space)
    public View space;

    public BaseAdapter2 adapter;

    public CardPresent present;
    public HashMap<String, Integer> projectNumbers = new HashMap<>(); // 记录当前套卡所有已选项目id及项目次数
    /**
     * Read from the "rule" extra, defaulting to 0; values 0 and 2 take the mode-layout path, every
     * other value takes the total-times path.
     */
    public int rule;
    /**
     * Only read on the rule 0/2 path; a nonzero value keeps the mode layout hidden, and that
     * hiding is repeated after each later setMode call.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_project;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registers for Message2 events delivered to onEventMainThread; onDestroy unregisters, so
        // the activity is not held after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Defaults to true, so callers must pass false explicitly to get the read-only layout and
        // adapter.
        boolean editable = getIntent().getBooleanExtra("editable", true);

        present = (CardPresent) getIntent().getSerializableExtra("data");
        rule = getIntent().getIntExtra("rule", 0);
        // Returns right after finishing so that no later step dereferences a missing CardPresent.
        if (present == null) {
            finish();
            return;
        }

        // Rule values below 2 get the first title and all others the second; in read-only mode the
        // right action has empty text.
        String title = rule < 2 ? "疗程卡项目" : "期限卡项目";
        String right = editable ? "确定" : "";
        initTitleBar(title).
                setRightText(right).
                setRightClickListener(view -> {
                    // validateInput may also write totalTimesNum, so the CardPresent is put into
                    // the result only after it returns true.
                    if(validateInput()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", present);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });


        // Guarantees a non-null list, because the adapter, the size checks and onActivityResult
        // all use it directly.
        if (present.shopSubjectDetails == null) {
            present.shopSubjectDetails = new ArrayList<>();
        }
        // Seeds the id-to-count map from the incoming details so that the selector opened later
        // starts with the current choices.
        for (CardPresentDetail detail : present.shopSubjectDetails) {
            projectNumbers.put(detail.subjectId, detail.number);
        }

        if (rule == 0 || rule == 2) {
            // 疗程卡/期限卡，套卡类型选择
            rlTotalHost.setVisibility(View.GONE);
            mlMode.setAllTitle("以下全部包含");
            mlMode.setMode(present.totalKindNum, present.optionalKindNum, present.presentType);
            mlMode.addValueWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only clamps while presentType is not 0; it goes through getPresent so it
                    // reads whatever CardPresent the field holds when the text changes.
                    if (getPresent(CardProjectActivity.this).presentType != 0) {
                        int value = FormatUtils.parseIntOrZero(s.toString());
                        if (!"".equals(s.toString()) && value <= 0) {
                            // Replacing text inside afterTextChanged triggers the watcher again
                            // with the new value. For example, with totalKindNum 4, typing 7
                            // becomes 3, and that second pass stores 3 in optionalKindNum.
                            s.replace(0, s.length(), "1");
                        } else if (getPresent(CardProjectActivity.this).totalKindNum > 1 && getPresent(CardProjectActivity.this).totalKindNum <= value) {
                            s.replace(0, s.length(), String.valueOf(getPresent(CardProjectActivity.this).totalKindNum - 1));
                        } else {
                            // Empty text also reaches this branch and stores 0, which
                            // validateInput later rejects when presentType is 1.
                            getPresent(CardProjectActivity.this).optionalKindNum = FormatUtils.parseIntOrZero(s.toString());
                        }
                    }
                }
            });
            mlMode.setOnModeChangedListener(mode -> {
                present.presentType = mode;
                // Mode 0 means every kind is included, so optionalKindNum mirrors totalKindNum;
                // any other mode resets it to 0 until a number is typed.
                if (mode == 0) {
                    present.optionalKindNum = present.totalKindNum;
                } else {
                    present.optionalKindNum = 0;
                }

            });

            type = getIntent().getIntExtra("type", 0);
            if (type != 0) {
                mlMode.setVisibility(View.GONE);
            }
        } else {
            // 按总次数计
            mlMode.setVisibility(View.GONE);
            // The total-times row appears only when at least one project is present.
            rlTotalHost.setVisibility(present.shopSubjectDetails.size() > 0 ? View.VISIBLE : View.GONE);
            // The field is prefilled only for a positive stored total, so a new card shows an
            // empty input.
            if (present.totalTimesNum > 0) {
                etTotal.setContentText(String.valueOf(present.totalTimesNum));
                tvTotal.setFormattedText(etTotal.getContent());
            }
        }


        // Both adapters wrap the same shopSubjectDetails list, so later clear and add calls on it
        // show up after notifyDataSetChanged.
        if (editable) {
            adapter = new CardProjectAdapter(present.shopSubjectDetails, rule);
        } else {
            mlMode.disableClicks();
            etTotal.setVisibility(View.GONE);
            tvTotal.setVisibility(View.VISIBLE);
            llAddHost.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);

            rlRemark.setVisibility(View.GONE);
            rlWrapRemark.setVisibility(View.VISIBLE);

            adapter = new CardProjectDisableAdapter(present.shopSubjectDetails, rule);
        }
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        rlRemark.setRemark(present.memo);
        rlWrapRemark.setText(present.memo);

        // When there are no projects yet, the selector opens at once.
        if (present.shopSubjectDetails.size() <= 0) {
            openProjectSelector(); // 进入页面，默认选择项目
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_PROJECT:
                @SuppressWarnings("unchecked")
                ArrayList<CardProject> list = (ArrayList<CardProject>) data.getSerializableExtra("data");
                if (list == null) {
                    return;
                }
                // The returned selection replaces the previous one entirely, so both the detail
                // list and the count map are cleared before they are rebuilt.
                present.shopSubjectDetails.clear();
                projectNumbers.clear();
                for (CardProject item : list) {
                    // The local variable shadows the field here, which is why the next lines reach
                    // the card through this.present; each new detail gets id 0.
                    CardPresentDetail present = new CardPresentDetail(0, item.projectId, item.releaseRole, item.projectName, item.projectLogo, item.projectPrice, item.projectDuring, item.number, item.isOpen);
                    this.present.shopSubjectDetails.add(present);

                    this.projectNumbers.put(item.projectId, item.number);
                }
                adapter.notifyDataSetChanged();

                // Example: with 3 projects returned, presentType 1 and optionalKindNum 5, the
                // count is clamped to 2 so that at least one kind stays optional; a single project
                // forces presentType 0.
                present.totalKindNum = list.size();
                if (rule == 0 || rule == 2) {
                    if (present.totalKindNum == 1) {
                        present.presentType = 0;
                    }
                    if (present.presentType == 0) {
                        present.optionalKindNum = present.totalKindNum;
                    } else {
                        if (present.optionalKindNum >= present.totalKindNum) {
                            present.optionalKindNum = present.totalKindNum - 1;
                        }
                    }
                    // On the kind-selection path the total-times value is reset to 0.
                    present.totalTimesNum = 0;
                    mlMode.setMode(present.totalKindNum, present.optionalKindNum, present.presentType);
                    if (type != 0) {
                        mlMode.setVisibility(View.GONE);
                    }
                } else {
                    present.optionalKindNum = present.totalKindNum;
                    rlTotalHost.setVisibility(present.shopSubjectDetails.size() > 0 ? View.VISIBLE : View.GONE);
                }

                break;

            case REQUEST_REMARK:
                // A null content extra is stored as an empty memo rather than null.
                present.memo = FormatUtils.nullToEmpty(data.getStringExtra("content"));
                rlRemark.setRemark(present.memo);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Message names carry project ids, the same keys projectNumbers uses.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // The subtype field holds the new count stored for the project id.
            case 55:
                // 项目次数变更
                projectNumbers.put(message.name, message.subtype);
                break;

            case 51:
                // 项目被移除
                projectNumbers.remove(message.name);
                // Recounts from the list as it stands when the event arrives, then reapplies the
                // same clamping as onActivityResult so the mode layout matches the remaining
                // projects.
                present.totalKindNum = present.shopSubjectDetails.size();
                if (rule == 0 || rule == 2) {
                    if (present.totalKindNum == 1) {
                        present.presentType = 0;
                    }
                    if (present.presentType == 0) {
                        present.optionalKindNum = present.totalKindNum;
                    } else {
                        if (present.optionalKindNum >= present.totalKindNum) {
                            present.optionalKindNum = present.totalKindNum - 1;
                        }
                    }
                    present.totalTimesNum = 0;
                    mlMode.setMode(present.totalKindNum, present.optionalKindNum, present.presentType);
                    if (type != 0) {
                        mlMode.setVisibility(View.GONE);
                    }
                } else {
                    present.optionalKindNum = present.totalKindNum;
                    // The total row is hidden once the last project is gone, but it is not reshown
                    // here.
                    if (present.shopSubjectDetails.size() == 0) {
                        rlTotalHost.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }


    @OnClick({R.id.card_project_add_host, R.id.card_project_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_project_add_host:
                openProjectSelector();
                break;

            case R.id.card_project_remark:
                Intent intent = new Intent(this, RemarkActivity.class);
                // The remark editor gets a 30-character limit, a hint and the current remark text
                // to edit.
                intent.putExtra("max_length", 30);
                intent.putExtra("hint", "例如：每次需付手工费30元");
                intent.putExtra("content", rlRemark.getRemark());
                startActivityForResult(intent, REQUEST_REMARK);
                break;
        }
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // An empty project list fails for every rule.
        if (present.shopSubjectDetails.size() <= 0) {
            showToast("请添加项目");
            return false;
        }
        if(rule == 0 || rule == 2) {
            if(present.presentType == 1 && present.optionalKindNum <= 0) {
                showToast("请输入要选择项目的数量");
                return false;
            }
            // The per-item count check applies only to rule 0; rule 2 accepts items whatever their
            // number.
            for (CardPresentDetail item : present.shopSubjectDetails) {
                if(rule == 0 && item.number <= 0) {
                    showToast("请输入" + FormatUtils.nullToEmpty(item.subjectName) + "的次数");
                    return false;
                }
            }
        } else {
            // Unparsable text counts as 0 and is rejected; a valid total is written into the
            // CardPresent here, which is why this runs before the result is built.
            int total = FormatUtils.parseIntOrZero(etTotal.getContent());
            if(total <= 0 ) {
                showToast("请输入总次数");
                return false;
            }
            present.totalTimesNum = total;
        }
        return true;
    }

    private void openProjectSelector() {
        Intent intent = new Intent(this, SelectProjectActivity.class);
        // Passes the current id-to-count map so the selector can show what is already chosen; the
        // returned list comes back as REQUEST_SELECT_PROJECT.
        intent.putExtra("map", projectNumbers);
        intent.putExtra("data", 30);
        startActivityForResult(intent, REQUEST_SELECT_PROJECT);
    }

    /**
     * Static accessor used by the anonymous TextWatcher to read the live present field of a given
     * activity.
     */
    public static CardPresent getPresent(CardProjectActivity activity) {
        return activity.present;
    }
}
