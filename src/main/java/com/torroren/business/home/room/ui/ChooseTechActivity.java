/*
 * Lets the user pick technicians from category tabs and then returns the choice or submits a
 * technician change. It supports three modes: booking (isReserve), replacing one technician on an
 * order (a non-empty tech_id extra) and, otherwise, opening an order with several technicians.
 * createPresenter reads the launch extras before the presenter exists, initData wires the search
 * box and clock-type radios, and onDataLoaded builds the counters, the grid adapter and the search
 * popup. The selected flag on each ClockTech, the per-category counts and selectedCount are shared
 * state that every click handler must keep in step. confirmSelection reads the flags to build the
 * result.
 */
package com.torroren.business.home.room.ui;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.booking.ClockTableContract;
import app.booking.ClockTablePresenterImpl;
import app.event.Message2;
import app.net.order.OrderApi;
import app.room.adapter.PopupChooseProjectAdapter;
import app.tech.view.ChangeTechCallback;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import clock.ClockTechAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.ClockCategory;
import com.torroren.business.bean.ClockTable;
import com.torroren.business.bean.ClockTableWrapper;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechCheck;
import com.torroren.business.bean.TechGender;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.AutoTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;

public class ChooseTechActivity
		extends LoadActivity<ClockTableContract.ClockTablePresenter, ClockTableWrapper>
		implements ClockTableContract.ClockTableView, TextWatcher {

	// 搜索框
	public LinearLayout searchRoot;
	public EditText searchEditText;

	/**
	 * These three radios set clockType; their listeners make them behave as one group by
	 * unchecking the others by hand.
	 */
	public RadioButton turnRadio, pointRadio,extraRadio;
	public LinearLayout clockLayout;
	/**
	 * Copied onto every chosen tech as selectType in confirmSelection; the radios set it to TURN,
	 * POINT or ADD.
	 */
	public String clockType = "TURN";
	public String projectId;       // 更改后不返回
	public String techId;          // 更换时有值
	public String orderId;         // 更换时有值
	/**
	 * Ids from the caller whose techs syncTechSelection removes from the loaded lists, so they are
	 * not offered.
	 */
	public List<String> selectedTechIds;
	public GridLayoutManager techLayoutManager;
	/**
	 * Holds one counter per dataList entry, in the same order, so a tech's categoryIndex addresses
	 * its counter here.
	 */
	public ArrayList<ClockCategory> categories;
	/**
	 * Total of flagged techs across all categories; refreshConfirmButton derives the button's
	 * label and enabled state from it.
	 */
	public int selectedCount;
	public PopupWindow searchPopup;
	public PopupChooseProjectAdapter searchAdapter;
	/**
	 * Backing list of the search popup, rebuilt on each text change; popup item clicks index into
	 * it by position.
	 */
	public List<ProjectManager> searchResults = new ArrayList<>();
	public View searchBg;

	// 预约界面选择技师
	public boolean isReserve;
	/**
	 * In booking mode, ids that syncTechSelection pre-marks as selected.
	 */
	public ArrayList<String> reserveTechIds;
	public String recordDate; // 记录日期，非空时需要日期校验

	@BindView(R.id.clock_tl)
	public AutoTabLayout tlCategory;
	@BindView(R.id.clock_table_tech)
	public RecyclerView rvTech;
	@BindView(R.id.ll_pager_empty)
	public LinearLayout llEmpty;
	@BindView(R.id.clock_table_tv_confirm)
	public TextView tvConfirm;

	public static final String KEY_PROJECT_ID = "projectId";
	public static final String KEY_TECH_LIST = "techList";
	public static final String KEY_TECH_IDS = "techIds";

	@Override public int getLayoutId() { return R.layout.activity_choose_tech_base; }
	@Override public int getContentLayoutId() { return R.layout.activity_home_clock_table; }

	/**
	 * Replace mode is decided only by a non-empty tech_id extra; it makes selection single-choice,
	 * hides the clock-type row and routes confirm to changeTech.
	 */
	public boolean isChangingTech() { return !TextUtils.isEmpty(techId); }

	public String getRecordDate() { return recordDate; }

	public List<TechGender> getGenderFilters() { return null; }

	public boolean needsDateCheck() { return !FormatUtils.isBlank(recordDate) || isReserve; }

	/**
	 * 读取启动参数并创建 Presenter
	 */
	@Override
	public ClockTableContract.ClockTablePresenter createPresenter() {
		// Paired with the unregister in onDestroy; onEventMainThread receives the posted Message2
		// events.
		EventBus.getDefault().register(this);
		if (getIntent() != null) {
			projectId = getIntent().getStringExtra(KEY_PROJECT_ID);
			// A missing or empty project id becomes "0", which goes to the presenter and back in
			// the result Intent.
			projectId = TextUtils.isEmpty(projectId) ? "0" : projectId;

			techId = getIntent().getStringExtra("tech_id");
			orderId = getIntent().getStringExtra("order_id");
			selectedTechIds = getIntent().getStringArrayListExtra(KEY_TECH_IDS);
			recordDate = getIntent().getStringExtra("recordDate");

			isReserve = getIntent().getBooleanExtra("isReserve", false);
			reserveTechIds = getIntent().getStringArrayListExtra("tech_ids");
		}
		// Without an Intent every id stays null and isReserve stays false, which selects
		// open-order mode.
		return new ClockTablePresenterImpl(isReserve, projectId, techId, recordDate, orderId);
	}

	@Override
	public void onDataLoaded(final ClockTableWrapper wrapper) {
		// Prunes excluded techs and pre-marks booking ids before the counters are built below.
		syncTechSelection();

		tvConfirm.setVisibility(View.VISIBLE);
		tvConfirm.setOnClickListener(v -> confirmSelection());

		searchEditText.setText("");
		searchEditText.clearFocus();
		ResourceUtils.hideKeyboard(searchEditText);
		// On the first load the watcher is added after the reset, so setText("") above does not
		// run a search.
		searchEditText.addTextChangedListener(this);

		categories = new ArrayList<>();
		selectedCount = 0;
		// Stamps each tech with categoryIndex and index, its positions in dataList and in its
		// techList, which the search click uses to switch tab and scroll. The same pass seeds the
		// counts from techs already flagged: categories holding 1 and 2 flagged techs get counts 1
		// and 2 and selectedCount 3.
		for (int i = 0; i < wrapper.dataList.size(); i++) {
			// A null category name becomes an empty tab label.
			ClockCategory category = new ClockCategory(FormatUtils.nullToEmpty(wrapper.dataList.get(i).categoryName));
			categories.add(category);
			if (wrapper.dataList.get(i).techList != null) {
				for (int j = 0; j < wrapper.dataList.get(i).techList.size(); j++) {
					wrapper.dataList.get(i).techList.get(j).categoryIndex = i;
					wrapper.dataList.get(i).techList.get(j).index = j;
					if (wrapper.dataList.get(i).techList.get(j).selected) {
						selectedCount++;
						category.count++;
					}
				}
			}
		}
		// The first tab starts selected, matching the adapter's initial list taken from dataList
		// index 0.
		if (categories.size() > 0) categories.get(0).selected = true;

		refreshEmptyView();
		refreshConfirmButton();

		final ClockTechAdapter ca = new ClockTechAdapter(wrapper.dataList.isEmpty()
				? new ArrayList<ClockTech>() : wrapper.dataList.get(0).techList);
		tlCategory.setCategories(categories);

		tlCategory.setTabListener(pos -> {
			refreshEmptyView();
			ca.setItems(wrapper.dataList.get(pos).techList);
		});

		new LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL);
		rvTech.setAdapter(ca);
		techLayoutManager = new GridLayoutManager(this, 3);
		rvTech.setLayoutManager(techLayoutManager);
		ca.setItemClickListener((adapter, view, i) -> {
			ClockTech clockTech = ca.getItem(i);

			// A tech not linked to the project cannot be toggled; the click only shows a toast.
			if (!clockTech.isRelated) {
				ToastUtil.showText(clockTech.techNo + PrefsUtil.getTechTitle() + "不提供该项目的服务，请重新选择");
				return;
			}

			// Open-order mode toggles the tech, and the change is counted on the current tab
			// because the clicked tech is shown from that tab's list.
			if (TextUtils.isEmpty(techId)) {
				// 开单场景下支持多选技师
				clockTech.selected = !clockTech.selected;
				if (clockTech.selected) {
					categories.get(tlCategory.getSelectedIndex()).count++;
					selectedCount++;
				} else {
					categories.get(tlCategory.getSelectedIndex()).count--;
					selectedCount--;
				}
				ca.notifyDataSetChanged();
				tlCategory.updateTabViews();
				refreshConfirmButton();
			} else {
				// 换钟场景下仅支持单选技师
				if (!clockTech.selected) {
					// Clears the flags in every category and then zeroes all counts, so exactly
					// one tech stays selected afterwards.
					for (ClockTable ct : data.dataList) {
						if (ct.techList == null) continue;
						for (ClockTech ct2 : ct.techList) {
							ct2.selected = false;
						}
					}
					clockTech.selected = true;

					for (ClockCategory lc : categories) {
						lc.count = 0;
					}
					categories.get(tlCategory.getSelectedIndex()).count = 1;
					selectedCount = 1;

					ca.notifyDataSetChanged();
					tlCategory.updateTabViews();
					refreshConfirmButton();
				}
			}
		});

		View contentView = View.inflate(this, R.layout.popwindow_choose_project, null);
		searchPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		searchPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// With outside touches off, the popup closes only through its background, the dimmed
		// searchBg or an item click.
		searchPopup.setOutsideTouchable(false);

		RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.popwindow_choose_project_rv);
		contentView.findViewById(R.id.popwindow_choose_project_bg).setOnClickListener(v -> {
            searchPopup.dismiss();
            searchBg.setVisibility(View.GONE);
        });

		searchAdapter = new PopupChooseProjectAdapter(searchResults);
		rv.setAdapter(searchAdapter);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.addItemDecoration(new DividerDecoration(this));
		// Each dismissal clears the search text, which makes afterTextChanged empty searchResults.
		searchPopup.setOnDismissListener(() ->  {
            searchBg.setVisibility(View.GONE);
            searchEditText.setText("");
            searchEditText.clearFocus();
            ResourceUtils.hideKeyboard(searchEditText);
        });

		searchBg.setOnClickListener(v -> {
			searchPopup.dismiss();
			searchBg.setVisibility(View.GONE);
		});
		// Touching the box opens the popup even before typing; returning false lets the EditText
		// still handle the touch for focus and cursor.
		searchEditText.setOnTouchListener((v, event) -> {
            if (!searchPopup.isShowing()) {
                searchPopup.showAsDropDown(searchRoot);
                searchBg.setVisibility(View.VISIBLE);
            }
            return false;
        });
		searchAdapter.setItemClickListener((adapter, view, position) -> {
            // Search results map techNo to projectName and techId to projectId, so pro.projectId
            // is compared with tech ids below.
            ProjectManager pro = searchResults.get(position);
            if (!pro.isOpen) {
                ToastUtil.showText(pro.projectName + PrefsUtil.getTechTitle() + "不提供该项目的服务，请重新选择");
                return;
            }
            // If no tech matches, these defaults select the first tab and scroll to the top.
            int categoryIndex = 0;
            int techIndex = 0;
            // Open-order mode only adds: a tech that is already selected is left flagged and
            // counted once.
            if (!isChangingTech()) {
                // 只处理第一个匹配的技师
                outer:
                for (ClockTable ct : data.dataList) {
                    if (ct == null || ct.techList == null) continue;
                    for (ClockTech ct2 : ct.techList) {
                        if (ct2.techId.equals(pro.projectId)) {
                            if (!ct2.selected) {
                                ct2.selected = true;
                                categories.get(ct2.categoryIndex).count++;
                                selectedCount++;
                            }
                            categoryIndex = ct2.categoryIndex;
                            techIndex = ct2.index;
                            break outer;
                        }
                    }
                }
            } else {
                // Replace mode resets every count, flags the matching tech, and clears the flag on
                // all the others.
                for (ClockCategory category : categories) {
                    category.count = 0;
                }
                for (ClockTable ct : data.dataList) {
                    if (ct == null || ct.techList == null) continue;
                    for (ClockTech ct2 : ct.techList) {
                        if (ct2.techId.equals(pro.projectId)) {
                            ct2.selected = true;
                            categories.get(ct2.categoryIndex).count = 1;
                            selectedCount = 1;
                            categoryIndex = ct2.categoryIndex;
                            techIndex = ct2.index;
                        } else {
                            ct2.selected = false;
                        }
                    }
                }
            }
            ca.notifyDataSetChanged();
            // ct2.index is the tech's position within its own category's techList, not within the
            // whole dataList.
            techLayoutManager.scrollToPositionWithOffset(techIndex, 0);
            tlCategory.updateTabViews();
            tlCategory.selectTab(categoryIndex);
            refreshConfirmButton();
            searchPopup.dismiss();
        });
	}

	@Override
	public void initData() {
		super.initData();
		String mTech = PrefsUtil.getTechTitle();
		// The title switches between the change and choose wording, followed by the configured
		// tech title.
		setTitleText((isChangingTech() ? "更换" : "选择") + mTech);
		searchRoot = (LinearLayout) findViewById(R.id.search_ll_root);
		searchEditText = (EditText) findViewById(R.id.search_et);
		searchEditText.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名");
		turnRadio = (RadioButton) findViewById(R.id.choose_tech_rb_turn_clock);
		pointRadio = (RadioButton) findViewById(R.id.choose_tech_rb_point_clock);
		extraRadio = (RadioButton) findViewById(R.id.choose_tech_rb_extra_clock);
		clockLayout = (LinearLayout) findViewById(R.id.choose_tech_ll_clock);
		searchBg = findViewById(R.id.choose_tech_popup_bg);

		// The clock-type row is hidden in replace and booking modes, and clockType keeps its
		// "TURN" default.
		if(isChangingTech()||isReserve){
			clockLayout.setVisibility(View.GONE);
		}

		turnRadio.setChecked(true);
		turnRadio.setTextColor(ResourceUtils.getColor( R.color.blue));

		// When one radio is checked, the other two are unchecked, and their own listeners then
		// only recolor them grey.
		turnRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					turnRadio.setTextColor(ResourceUtils.getColor( R.color.blue));
					clockType="TURN";
					pointRadio.setChecked(false);
					extraRadio.setChecked(false);
				}else{
					turnRadio.setTextColor(ResourceUtils.getColor( R.color.three_level));
				}
			}
		});
		pointRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					pointRadio.setTextColor(ResourceUtils.getColor( R.color.blue));
					clockType="POINT";
					turnRadio.setChecked(false);
					extraRadio.setChecked(false);
				}else{
					pointRadio.setTextColor(ResourceUtils.getColor( R.color.three_level));
				}
			}
		});
		extraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					extraRadio.setTextColor(ResourceUtils.getColor( R.color.blue));
					clockType="ADD";
					pointRadio.setChecked(false);
					turnRadio.setChecked(false);
				}else{
                    extraRadio.setTextColor(ResourceUtils.getColor( R.color.three_level));
                }
			}
		});
	}

	private void refreshEmptyView() {
		// Looks at the tab tlCategory reports as selected; the grid is hidden when there are no
		// categories or that tab's list is null or empty.
		if (data.dataList.isEmpty()
				|| data.dataList.get(tlCategory.getSelectedIndex()).techList == null
				|| data.dataList.get(tlCategory.getSelectedIndex()).techList.isEmpty()) {
			rvTech.setVisibility(View.GONE);
			llEmpty.setVisibility(View.VISIBLE);
		} else {
			rvTech.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) { }
	@Override
	public void onTextChanged(CharSequence sequence, int i, int i2, int i3) { }

	/**
	 * Matches the lowercased text as a substring of each techNo in all categories, so typing "A1"
	 * matches "a12" and "XA1". Each hit becomes a ProjectManager that carries the lowercased key.
	 * Non-empty text opens the popup if it is closed; empty text leaves it open with no results.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// 搜索
		String keyWord = editable.toString();
		if (!TextUtils.isEmpty(keyWord)
				&& !searchPopup.isShowing()) {
			searchPopup.showAsDropDown(searchRoot);
			searchBg.setVisibility(View.VISIBLE);
		}
		// Clearing happens before the emptiness check, so erasing the field also empties the popup
		// list.
		searchResults.clear();
		if (!TextUtils.isEmpty(keyWord)) {
			String search = keyWord.toLowerCase();
			for (ClockTable ct : data.dataList) {
				if (ct == null || ct.techList == null) continue;
				for (ClockTech ct2 : ct.techList) {
					if (ct2 == null || TextUtils.isEmpty(ct2.techNo)) continue;
					if (ct2.techNo.toLowerCase().contains(search)) {
						ProjectManager project = new ProjectManager();
						project.projectName = ct2.techNo;
						project.searchKey = search;
						project.isOpen = ct2.isRelated;
						project.projectId = ct2.techId;
						searchResults.add(project);
					}
				}
			}
		}
		searchAdapter.setItems(searchResults);
	}

	/**
	 * In open-order mode the label shows the count, so 3 selected gives "确认(已选3个)"; replace mode
	 * shows the plain label, and zero selected greys the button out and disables it.
	 */
	private void refreshConfirmButton() {
		if (selectedCount > 0) {
			String text = isChangingTech()
					? "确认"
					: ("确认(已选" + selectedCount + "个)");
			tvConfirm.setText(text);
			tvConfirm.setEnabled(true);
			tvConfirm.setBackgroundColor(ResourceUtils.getColor( R.color.blue));
		} else {
			tvConfirm.setText("确认");
			tvConfirm.setEnabled(false);
			tvConfirm.setBackgroundColor(ResourceUtils.getColor( R.color.three_level));
		}
	}

	/**
	 * 移除已传入的技师；预约场景下将已选技师标记为选中。
	 */
	private void syncTechSelection() {
		if (data != null && selectedTechIds != null && !selectedTechIds.isEmpty()) {
			if (data.dataList != null) {
				for (ClockTable ct : data.dataList) {
					if (ct == null || ct.techList == null) continue;
					Iterator<ClockTech> iterator = ct.techList.iterator();
					while (iterator.hasNext()) {
						ClockTech ct2 = iterator.next();
						if (selectedTechIds.contains(ct2.techId)) {
							iterator.remove();
						}
					}
				}
			}
		}
		// Pre-marking applies only in booking mode with a non-empty id list.
		if (data == null || !isReserve || reserveTechIds == null || reserveTechIds.isEmpty())
			return;

		if (data.dataList != null) {
			for (ClockTable ct : data.dataList) {
				if (ct == null || ct.techList == null) continue;
				for (ClockTech ct2 : ct.techList) {
					for (String techId : reserveTechIds) {
						if (ct2.techId.equals(techId)) ct2.selected = true;
					}
				}
			}
		}
	}

	private void confirmSelection() {
		if (selectedCount <= 0) return;

		ArrayList<TechManager> techList = new ArrayList<>();
		ArrayList<String> techIdList = new ArrayList<>();
		StringBuilder sbNo = new StringBuilder();
		StringBuilder sbId = new StringBuilder();

		for (ClockTable ct : data.dataList) {
			if (ct == null || ct.techList == null) continue;
			for (ClockTech clockTech : ct.techList) {
				if (clockTech == null || !clockTech.selected) continue;

				// The clock type is set before serialization so that it is carried into the
				// TechManager copy.
				clockTech.selectType = clockType;
				// The Gson round trip converts ClockTech to TechManager by matching JSON field
				// names.
				TechManager techManager = new Gson().fromJson(new Gson().toJson(clockTech), TechManager.class);
				techList.add(techManager);
				sbId.append(clockTech.techId).append(",");
				techIdList.add(clockTech.techId);
				sbNo.append(clockTech.techNo).append("、");
			}
		}

		// Drops the trailing comma, so "t1,t2," becomes "t1,t2".
		String techIds = sbId.length() > 0 ? sbId.deleteCharAt(sbId.length() - 1).toString() : "";

		// Booking mode returns ids and numbers without a server check, open-order mode asks
		// checkTechs whether techs are busy, and replace mode checks and then calls changeTech.
		if (isReserve) {
			Intent intent = new Intent();
			// The tech numbers are joined with "、" after the trailing separator is removed.
			String techNos = sbNo.length() > 0 ? sbNo.deleteCharAt(sbNo.length() - 1).toString() : "";
			intent.putExtra("tech_ids", techIdList);
			intent.putExtra("tech_nos", techNos);
			setResult(RESULT_OK, intent);
			finish();
		} else if (!isChangingTech()) {
			if (techIds.length() > 0) {
				ApiClient.createService(OrderApi.class)
						.checkTechs(null, null, projectId, techIds, null)
						.compose(new ResponseTransformer())
						.subscribeWith(new ApiCallback<TechCheck>(this) {
							@Override
							public void onSuccess(TechCheck call) {
								// Lists each busy tech number on its own line and then asks for
								// confirmation, using plural wording when more than one is busy;
								// only confirming returns the list.
								if (call.isBusy && call.dataList != null && !call.dataList.isEmpty()) {
									StringBuilder techStr = new StringBuilder();
									for (String techNo : call.dataList) {
										techStr.append(techNo).append(",\n");
									}
									StringBuilder message = new StringBuilder()
											.append(techStr)
											.append(call.dataList.size() > 1
													? "确定选择这些" : "确定选择该")
											.append(PrefsUtil.getTechTitle()).append("开单?");
									DialogLauncher.showConfirmDialog(ChooseTechActivity.this, message.toString(),
											() -> finishWithTechList(techList));
								} else {
									finishWithTechList(techList);
								}
							}
						});
			} else {
				finishWithTechList(techList);
			}
		} else if (techList.isEmpty()) {
			// Replace mode with no flagged tech closes without a result.
			finish();
		} else {
			// 换钟检查
			ApiClient.createService(OrderApi.class)
					.checkTechs(techId, orderId, null, techIds, null)
					.compose(new ResponseTransformer())
					.subscribeWith(new ApiCallback<TechCheck>(this) {
						@Override
						public void onSuccess(TechCheck call) {
							if (call.isBusy && call.dataList != null && !call.dataList.isEmpty()) {
								StringBuilder techStr = new StringBuilder();
								for (String techNo : call.dataList) {
									techStr.append(techNo).append(",\n");
								}
								StringBuilder message = new StringBuilder()
										.append(techStr)
										.append(call.dataList.size() > 1
												? "确定选择这些" : "确定选择该")
										.append(PrefsUtil.getTechTitle()).append("开单?");
								// In the busy case the confirm dialog and the changeTech call are
								// each posted 100 ms later, after hideLoading.
								hideLoading();
								ResourceUtils.postDelayed(() -> {
									DialogLauncher.showConfirmDialog(ChooseTechActivity.this, message.toString(), () -> {
										ResourceUtils.postDelayed(() -> {
											// The first collected tech is the new one and techId
											// is the one it replaces; in replace mode only one
											// tech is flagged.
											ApiClient.createService(OrderApi.class)
													.changeTech(orderId,
															techList.get(0).techId,
                                                            techId)
											.compose(new ResponseTransformer())
											.subscribeWith(new ChangeTechCallback(ChooseTechActivity.this, ChooseTechActivity.this));
										}, 100L);
									});
								}, 100L);
							} else {
								// When no tech is busy, the change is sent at once and loading is
								// hidden on both success and error.
								ApiClient.createService(OrderApi.class)
										.changeTech(orderId, techList.get(0).techId, techId)
										.compose(new ResponseTransformer())
										.subscribeWith(new BaseResultObserver<Object>() {
											@Override
											public void onSuccess(Object t) {
												showToast("更换成功");
												ResourceUtils.postEvent(2039);
												ChooseTechActivity.this.finish();
												hideLoading();
											}

											@Override
											public void onError(Throwable e) {
												super.onError(e);
												hideLoading();
											}
										});
							}
						}

						// Left empty; in this path hideLoading is called from the branches above.
						@Override
						public void onComplete() { }
					});
		}
	}

	/**
	 * Returns the chosen techs together with projectId, which is "0" when the caller passed none.
	 */
	private void finishWithTechList(ArrayList<TechManager> techList) {
		Intent intent = new Intent();
		intent.putExtra(KEY_TECH_LIST, techList);
		intent.putExtra(KEY_PROJECT_ID, projectId);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Message2 message2) {
		// Message2 events of other types are ignored.
		if (message2.getType() == 10) loadData(false);
	}
}
