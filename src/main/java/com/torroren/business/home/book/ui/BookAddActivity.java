/*
 * Runs a form that creates a new reservation or edits one passed in the intent. The form collects
 * the guest, head counts, service time, room, project and technicians, then sends them to the
 * reservation API. onDataLoaded takes the shop data, fills in any existing reservation and wires a
 * debounced phone search whose results show in a pop-up member list. The project, technician,
 * member and room screens report back through onActivityResult, matched by request code. The time
 * picker rebuilds a day, hour and minute wheel from the business hours each time it opens. A null
 * bookManager means create mode for the title, for fillReserveInfo and for submitBooking.
 */
package com.torroren.business.home.book.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.book.BookAddContract;
import app.book.BookAddPresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.BookInfo;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.VipMemberInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.bean.WheelItem;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.vipmember.ui.SelectMemberActivity;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.adapter.ApiCallback;
import app.adapter.DefaultCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.booking.adapter.BookMemberAdapter;
import app.event.Message2;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.vipmember.VipMemberApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;

/**
 * As the view side of the contract, it receives member search results through showMemberList;
 * LoadActivity delivers the loaded BookInfo to onDataLoaded.
 */
public class BookAddActivity extends LoadActivity<BookAddContract.BookAddPresenter, BookInfo> implements BookAddContract.BookAddView {

    @BindView(R.id.book_add_ll_member)
    public LinearLayout llMember;
    @BindView(R.id.book_add_tv_member_name)
    public TextView tvMemberName;
    @BindView(R.id.book_add_sex_age)
    public CustomAgeLayout alSex;
    @BindView(R.id.book_add_tv_member_detail)
    public TextView tvMemberDetail;
    @BindView(R.id.book_add_et_customer_name)
    public EditText etCustomerName;
    @BindView(R.id.book_add_tv_customer_count)
    public TextView tvCount;
    @BindView(R.id.book_add_ll_customer)
    public LinearLayout llCustomer;
    @BindView(R.id.book_add_user_name)
    public EditText etUserName;
    @BindView(R.id.book_add_user_phone)
    public CustomPhoneEdit etUserPhone;
    @BindView(R.id.book_add_time)
    public TextView tvTime;
    @BindView(R.id.book_add_room)
    public TextView tvRoom;
    @BindView(R.id.book_add_project)
    public TextView tvProject;
    @BindView(R.id.book_add_techs)
    public TextView tvTechs;
    @BindView(R.id.book_add_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.book_add_et_male)
    public EditText etMale;
    @BindView(R.id.book_add_et_female)
    public EditText etFemale;

    @BindView(R.id.book_add_lock_time)
    public ImageView ivLockTime;
    @BindView(R.id.book_add_lock_label)
    public TextView tvLockLabel;

    @BindView(R.id.book_add_ll_member_list)
    public LinearLayout llMemberList;
    @BindView(R.id.book_add_rv_member)
    public RecyclerView rvMember;

    /**
     * Starts true. It is replaced by the shop data in onDataLoaded, then by the reservation's own
     * flag in fillReserveInfo when editing.
     */
    public boolean lockTime = true;
    /**
     * Sent as a JSON array on submit. fillReserveInfo replaces the list, while the technician
     * picker result refills the same instance in place.
     */
    public ArrayList<String> techIds = new ArrayList<>();  // 技师ID
    /**
     * Holds one project only. When editing, it is the first project found on the reservation;
     * later it comes from the project picker.
     */
    public String projectId;
    /**
     * Reservation being edited, read from EXTRA_RESERVE in initOrientation; null selects create
     * mode.
     */
    public BookManager bookManager;

    /**
     * Backs the pop-up list of phone search results; its items come from showMemberList.
     */
    public BookMemberAdapter memberAdapter;

    /**
     * The chosen guest. Its memberType ("MEMBER", "CUSTOMER" or anything else) decides which name
     * views show and how submitBooking builds the name, phone and id. Null means a guest typed in
     * by hand.
     */
    public VipMemberManager member;

    /**
     * Request codes that onActivityResult uses to tell the four picker screens apart.
     */
    public static final int REQUEST_PROJECT = 100;
    public static final int REQUEST_TECH = 200;
    public static final int REQUEST_MEMBER = 300;
    public static final int REQUEST_ROOM = 400;

    /**
     * Extra keys used both for the edit-mode reservation and for reading picker results.
     */
    public static final String EXTRA_TECH_IDS = "tech_ids";
    public static final String EXTRA_TECH_NOS = "tech_nos";
    public static final String EXTRA_PROJECT_NAME = "project_name";
    public static final String EXTRA_RESERVE = "reserve";

    // 营业时间
    public int startHour, startMinute, endHour, endMinute;
    /**
     * True when the closing time is at or before the opening time on the clock, e.g. 14:00 to
     * 02:00. Equal times also count, so 02:00 to 02:00 is treated as a span that wraps through
     * midnight.
     */
    public boolean crossesMidnight; // 营业时间是否跨过午夜
    // 已选预约时间
    public String selectedTime;
    // 预约时间所在包房
    public String roomId;
    // 默认选中的时间
    public int dayIndexDefault = 0, hourIndexDefault = 0, minuteIndexDefault = 0;
    // 可选的预约时间
    public List<WheelItem> timeOptions;

    /**
     * The presenter runs the phone search and calls back into showMemberList.
     */
    @Override
    public BookAddContract.BookAddPresenter createPresenter() {
        return new BookAddPresenterImpl();
    }

    /**
     * Sets up the form once shop data arrives: title bar, technician title, lock switch, business
     * hours and phone search. It then applies any reservation being edited.
     */
    @Override
    public void onDataLoaded(BookInfo data) {
        // The right title bar button is bar_right, which onViewClicked routes to submitBooking.
        titleBar.setRightText("确定");
        String techTitle = PrefsUtil.getTechTitle();
        int titleLength = techTitle.length();
        // Pads the title without changing its characters. One character gets three ideographic
        // spaces appended. Two characters get two ideographic spaces between them. Three
        // characters get two plain spaces between each pair. Longer titles are left as they are.
        if (titleLength == 1) {
            techTitle += "\u3000\u3000\u3000";
        } else if (titleLength == 2) {
            techTitle = techTitle.substring(0, 1) + "\u3000\u3000" + techTitle.substring(1, 2);
        } else if (titleLength == 3) {
            techTitle = techTitle.substring(0, 1) + "  " + techTitle.substring(1, 2) + "  " + techTitle.substring(2, 3);
        }
        tvTechTitle.setText(techTitle);
        // The shop value sets the default. Only the off state changes the icon here; in edit mode
        // fillReserveInfo later sets the icon both ways.
        lockTime = data.isTakeTime;
        if (!lockTime) {
            ivLockTime.setImageResource(R.mipmap.icon_off);
        }
        // The label uses the raw title from preferences, not the padded one.
        tvLockLabel.setText(String.format("锁定%s时间", PrefsUtil.getTechTitle()));
        // 初始化时间选取的可选时间范围
        String start = DateUtil.formatDate(data.businessStartTime, "HH:mm");
        String end = DateUtil.formatDate(data.businessEndTime, "HH:mm");
        Calendar.getInstance().setTimeInMillis(data.businessStartTime);
        Calendar.getInstance().setTimeInMillis(data.businessEndTime);
        // Splits the HH:mm strings into numbers, e.g. "09:30" gives hour 9 and minute 30. The time
        // picker reads these values later.
        startHour = Integer.parseInt(start.split(":")[0]);
        startMinute = Integer.parseInt(start.split(":")[1]);
        endHour = Integer.parseInt(end.split(":")[0]);
        endMinute = Integer.parseInt(end.split(":")[1]);
        // 判断是否跨过零点（例如 14:00 - 次日02:00）
        crossesMidnight = endHour < startHour || (endHour == startHour && endMinute <= startMinute);
        // Runs after lockTime takes the shop value, so an edited reservation's own flag wins.
        fillReserveInfo();
        // 监听手机号输入
        RxTextView.textChangeEvents(etUserPhone).debounce(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> {
                    // Text with 3 or fewer digits (spaces removed) hides the result list and drops
                    // the event.
                    boolean b = event.text().toString().replaceAll(" ", "").length() > 3;
                    if (!b) {
                        llMemberList.setVisibility(View.GONE);
                    }
                    return b;
                }).subscribe(event -> {
            String phone = event.view().getText().toString();
            // 如果会员有效，则不重新触发查询
            if (member != null && (phone.replaceAll(" ", "").length() == 11 ||
                    TextUtils.isEmpty(phone))) {
                return;
            }
            // Any other edit drops the chosen guest and goes back to the plain name field.
            member = null;
            llCustomer.setVisibility(View.GONE);
            llMember.setVisibility(View.GONE);
            etUserName.setVisibility(View.VISIBLE);
            // Length here counts spaces, but the search uses the digits only; e.g. "138 1" is 5
            // characters and searches "1381".
            if (phone.length() >= 5) {
                final String p = phone.replaceAll(" ", "");
                presenter.searchByPhone(p);
            } else {
                llMemberList.setVisibility(View.GONE);
            }
        });

        // The adapter starts with no items; showMemberList fills it.
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new BookMemberAdapter(null);
        rvMember.setAdapter(memberAdapter);
        rvMember.addItemDecoration(new DividerDecoration(getContext()));
        // Picks a search result. All three name areas are hidden first, then the one matching the
        // type is shown; any type other than "MEMBER" is handled as a plain customer. Setting the
        // phone fires the watcher, which keeps this member when the phone has 11 digits.
        memberAdapter.setItemClickListener((adapter, view, position) -> {
            member = memberAdapter.getItems().get(position);
            if (member != null) {
                llMember.setVisibility(View.GONE);
                etUserName.setVisibility(View.GONE);
                llCustomer.setVisibility(View.GONE);
                etUserPhone.setText(member.memberPhone);
                if (!"MEMBER".equals(member.memberType)) { // 顾客
                    llCustomer.setVisibility(View.VISIBLE);
                    etCustomerName.setText(member.memberName);
                    // A guest with visits shows the visit count and the amount with trailing zeros
                    // stripped. A guest with none shows the first-visit text.
                    tvCount.setText(member.consumeTimes > 0 ? ("已消费" + member.consumeTimes + "次(￥" + DecimalMath.stripZeros(member.consumeAmt) + ") 未办卡") : "首次消费 未办卡");
                } else { // 会员
                    llMember.setVisibility(View.VISIBLE);
                    refreshMemberView();
                }
            }
            // Hides the list after every tap, even when the tapped item was null.
            llMemberList.setVisibility(View.GONE);
        });
    }

    @Override
    public void showMemberList(DataList<VipMemberManager> dataList, String searchKey) {
        // A null result, a null inner list or an empty list all just hide the pop-up.
        if (dataList == null || dataList.dataList == null || dataList.dataList.isEmpty()) {
            llMemberList.setVisibility(View.GONE);
        } else {
            for (VipMemberManager item : dataList.dataList) {
                // Stamps the query onto each item so the adapter has it alongside the data.
                item.searchKey = searchKey;
            }
            llMemberList.setVisibility(View.VISIBLE);
            memberAdapter.setItems(dataList.dataList);
        }
    }

    /**
     * 处理预约详情
     */
    private void fillReserveInfo() {
        // Only edit mode does anything here. A member object is built from the reservation's guest
        // fields so the picker calls and submitBooking treat it like a picked guest.
        if (bookManager == null) {
            return;
        }
        member = new VipMemberManager();
        member.memberType = bookManager.memberType;
        member.memberPhone = bookManager.guestPhone;
        member.memberName = bookManager.guestName;
        member.memberGender = bookManager.guestGender;
        member.consumeTimes = bookManager.consumeTimes;
        member.consumeAmt = bookManager.consumeAmt;
        member.shopId = bookManager.memberShopId;
        member.memberId = bookManager.memberId;

        // Resets the three name areas, then shows the one for the type. "CUSTOMER" shows the
        // editable customer name and counts; "MEMBER" shows the member card; any other type puts
        // the name in the plain field.
        llMember.setVisibility(View.GONE);
        etUserName.setVisibility(View.VISIBLE);
        llCustomer.setVisibility(View.GONE);
        etUserPhone.setText(member.memberPhone);
        if ("CUSTOMER".equals(member.memberType)) { // 顾客
            etUserName.setVisibility(View.GONE);
            llCustomer.setVisibility(View.VISIBLE);
            etCustomerName.setText(member.memberName);
            tvCount.setText(member.consumeTimes > 0 ? ("已消费" + member.consumeTimes + "次(￥" + DecimalMath.stripZeros(member.consumeAmt) + ") 未办卡") : "首次消费 未办卡");
        } else if ("MEMBER".equals(member.memberType)) { // 会员
            etUserName.setVisibility(View.GONE);
            llMember.setVisibility(View.VISIBLE);
            refreshMemberView();
        } else {
            etUserName.setText(member.memberName);
        }
        // A count of zero or less shows as an empty field, not "0".
        etMale.setText(bookManager.menNum > 0 ? bookManager.menNum + "" : "");
        etFemale.setText(bookManager.womenNum > 0 ? bookManager.womenNum + "" : "");
        // Uses the same pattern submitBooking compares against, so an unchanged past time still
        // passes validation when editing.
        selectedTime = DateUtil.formatPattern("yyyy-MM-dd HH:mm:ss", bookManager.reserveTime);
        tvTime.setText(DateUtil.formatFriendlyTime(bookManager.reserveTime));
        tvRoom.setText(bookManager.roomName);
        // A room id of zero or less becomes null, meaning no room.
        roomId = bookManager.roomId > 0 ? (bookManager.roomId + "") : null;
        // With technician details, each non-null entry adds its number to the label and its id to
        // techIds. Otherwise the project comes from the reservation-level list.
        if (bookManager.detailList != null && bookManager.detailList.size() > 0) {
            techIds = new ArrayList<>();
            StringBuilder technos = new StringBuilder();
            for (TechManager t : bookManager.detailList) {
                if (t != null) {
                    technos.append(t.techNo).append("、");
                    techIds.add(t.techId);
                }
            }
            // Removes the trailing separator, e.g. "3、7、" becomes "3、7". The length check skips
            // this when every entry was null.
            if (technos.length() > 0) {
                tvTechs.setText(technos.deleteCharAt(technos.length() - 1).toString());
            }
            // The project is taken from the first technician's first project only.
            if (bookManager.detailList.get(0).projectList != null && bookManager.detailList.get(0).projectList.size() > 0) {
                projectId = bookManager.detailList.get(0).projectList.get(0).projectId;
                tvProject.setText(bookManager.detailList.get(0).projectList.get(0).projectName);
            }
        } else {
            if (bookManager.projectList != null && bookManager.projectList.size() > 0) {
                projectId = bookManager.projectList.get(0).projectId;
                tvProject.setText(bookManager.projectList.get(0).projectName);
            }
        }
        // Overrides the shop default set in onDataLoaded, and sets the icon both ways.
        lockTime = bookManager.isTakeTime;
        if (lockTime) {
            ivLockTime.setImageResource(R.mipmap.icon_on);
        } else {
            ivLockTime.setImageResource(R.mipmap.icon_off);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_book_add;
    }

    @Override
    public void initOrientation() {
        // Reads the reservation from the intent before initData picks the title from it.
        super.initOrientation();
        if (getIntent() != null) {
            bookManager = (BookManager) getIntent().getSerializableExtra(EXTRA_RESERVE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registration here is paired with the unregister in onDestroy; onEventMainThread gets
        // messages only in between.
        setTitleText(bookManager == null ? "新建预约" : "修改预约");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PROJECT:
                    projectId = intent.getStringExtra("project_id");
                    String name = intent.getStringExtra(EXTRA_PROJECT_NAME);
                    tvProject.setText(name);
                    break;
                // Clears the list and refills it, keeping the same list instance. The returned
                // numbers replace the label as given.
                case REQUEST_TECH:
                    if (intent != null) {
                        String technos = intent.getStringExtra(EXTRA_TECH_NOS);
                        techIds.clear();
                        techIds.addAll(intent.getStringArrayListExtra(EXTRA_TECH_IDS));
                        tvTechs.setText(technos);
                    }
                    break;
                case REQUEST_MEMBER:
                    // A member from the member screen is always marked "MEMBER". submitBooking
                    // then sends its id and an empty phone.
                    if (intent != null && intent.getSerializableExtra("member") != null) {
                        member = (VipMemberManager) intent.getSerializableExtra("member");
                        if (member != null) {
                            llMember.setVisibility(View.VISIBLE);
                            etUserName.setVisibility(View.GONE);
                            llCustomer.setVisibility(View.GONE);
                            llMemberList.setVisibility(View.GONE);
                            member.memberType = "MEMBER";
                            refreshMemberView();
                        }
                    }
                    break;
                case REQUEST_ROOM:
                    // The room screen returns the name for the label and the id to submit; the id
                    // stays a string as returned.
                    if (intent != null) {
                        String roomName = intent.getStringExtra("roomName");
                        tvRoom.setText(roomName);
                        roomId = intent.getStringExtra("roomId");
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 3030 refresh messages once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bar_right, R.id.book_add_project, R.id.book_add_techs, R.id.book_add_lock_time, R.id.book_add_select_vip, R.id.book_add_room,
            R.id.book_add_tv_member_detail, R.id.book_add_member_bg, R.id.book_add_member_rv_bg, R.id.book_add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                submitBooking();
                break;
            // Passes the current project and, when a guest is set, the guest's id and type to the
            // project screen.
            case R.id.book_add_project:
                Intent intentProject = new Intent(this, SelectProjectActivity.class);
                intentProject.putExtra("project_id", projectId);
                if (member != null) {
                    intentProject.putExtra("member_id", member.memberId);
                    intentProject.putExtra("memberType", member.memberType);
                }
                startActivityForResult(intentProject, REQUEST_PROJECT);
                break;
            case R.id.book_add_techs:
                Intent intentTech = new Intent(this, ChooseTechActivity.class);
                // Passes the current ids under the same key the result is read back from, and
                // flags the screen as a reservation use.
                intentTech.putExtra("tech_ids", techIds);
                intentTech.putExtra("isReserve", true);
                startActivityForResult(intentTech, REQUEST_TECH);
                break;
            case R.id.book_add_time:
                showTimePicker();
                break;
            case R.id.book_add_select_vip:
                startActivityForResult(new Intent(this, SelectMemberActivity.class), REQUEST_MEMBER);
                break;
            case R.id.book_add_tv_member_detail:
                // The detail link does nothing without a chosen guest.
                if (member != null) {
                    Intent intent = new Intent(this, VipMemberDetailActivity.class);
                    intent.putExtra("member_id", member.memberId);
                    startActivity(intent);
                }
                break;
            case R.id.book_add_lock_time:
                toggleLockTime();
                break;
            case R.id.book_add_room:
                startActivityForResult(new Intent(this, SelectBookRoomActivity.class), REQUEST_ROOM);
                break;
            case R.id.book_add_member_bg:
            case R.id.book_add_member_rv_bg:
                llMemberList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Flips the switch and its icon together; the value is sent as the lock flag on submit.
     */
    private void toggleLockTime() {
        if (lockTime) {
            ivLockTime.setImageResource(R.mipmap.icon_off);
        } else {
            ivLockTime.setImageResource(R.mipmap.icon_on);
        }
        lockTime = !lockTime;
    }

    /**
     * Checks run in order: a time is set, the time is not in the past, then the phone format.
     * After that the request fields are built and an update or add call is sent.
     */
    private void submitBooking() {
        if (TextUtils.isEmpty(selectedTime)) {
            showToast("服务时间不能为空");
            return;
        }
        // When editing, a past time is rejected only if it was changed. An old reservation can
        // still be saved if its time is left as loaded.
        if (bookManager != null) {
            if (!selectedTime.equals(DateUtil.formatPattern("yyyy-MM-dd HH:mm:ss", bookManager.reserveTime))
                    && DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
                showToast("服务时间不能小于当前时间");
                return;
            }
        } else {
            if (DateUtil.parseTimeMillis(selectedTime, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
                showToast("服务时间不能小于当前时间");
                return;
            }
        }
        String man = etMale.getText().toString();
        String woman = etFemale.getText().toString();
        String technosString;
        // No technicians sends "[]". Otherwise Gson writes the ids as a string array, e.g.
        // ["12","15"].
        if (techIds == null || techIds.isEmpty()) {
            technosString = new JSONArray().toString();
        } else {
            technosString = new Gson().toJson(techIds);
        }
        String phone;
        // Members send an empty phone. Other guests may leave the phone empty, but a non-empty one
        // must pass FormatUtils.isPhoneNumber after spaces are removed.
        if (member != null && "MEMBER".equals(member.memberType)) {
            phone = "";
        } else {
            phone = etUserPhone.getText().toString().replaceAll(" ", "");
            if (!TextUtils.isEmpty(phone)) {
                if (!FormatUtils.isPhoneNumber(phone)) {
                    showToast("手机号格式有误");
                    return;
                }
            }
        }

        String name;
        String memberId;
        int sex;

        // A guest with no type sends the typed name, member id "0" and sex code 2. Typed guests
        // send their own id and gender, with the name taken from the customer field for "CUSTOMER"
        // and from the member card otherwise.
        if (member == null || TextUtils.isEmpty(member.memberType)) { // 不是会员
            name = etUserName.getText().toString();
            memberId = "0";
            sex = 2;
        } else {
            memberId = member.memberId;
            sex = member.memberGender;
            name = "CUSTOMER".equals(member.memberType) ? etCustomerName.getText().toString() : tvMemberName.getText().toString();
        }

        // Edit and create differ only in the call and the trailing reserveId. throttleFirst drops
        // repeat emissions within one second. On success both post event 5002 and close the
        // screen.
        if (bookManager != null) {
            ApiClient.createService(ReserveApi.class)
                    .updateReserve(phone, name, sex, memberId, man, woman, selectedTime, roomId, technosString, projectId, lockTime, bookManager.reserveId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object o) {
                            BookAddActivity.this.showToast("修改成功");
                            ResourceUtils.postEvent(5002);
                            BookAddActivity.this.finish();
                        }
                    });
        } else {
            ApiClient.createService(ReserveApi.class)
                    .addReserve(phone, name, sex, memberId, man, woman, selectedTime, roomId, technosString, projectId, lockTime)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object o) {
                            BookAddActivity.this.showToast("预约成功");
                            ResourceUtils.postEvent(5002);
                            BookAddActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Builds the picker tree: a day list, each with hours, each with minutes in 5-minute steps.
     * Today starts five minutes from now and stays within business hours. Today is followed by 14
     * more days, or 15 if today has no slot left.
     */
    private List<WheelItem> buildTimeOptions() {
        Calendar cal = Calendar.getInstance();
        // 300000 ms is five minutes, so the earliest slot is at least five minutes away.
        cal.setTimeInMillis(System.currentTimeMillis() + 300000);    // 5分钟后
        String nowTime = DateUtil.formatDate(cal.getTimeInMillis(), "HH:mm");
        int nowHour = Integer.parseInt(nowTime.split(":")[0]);
        int nowMinute = Integer.parseInt(nowTime.split(":")[1]);

        List<WheelItem> options = new ArrayList<>();
        // Number of days after today. It rises to 15 when today is dropped, so the wheel still
        // lists 15 days.
        int amount = 14;

        // "今天"
        WheelItem today = new WheelItem();
        today.itemName = "今天";
        today.items = new ArrayList<>();
        // With hours that wrap through midnight, today has three cases. Now is before closing in
        // the early morning, between closing and opening, or after opening in the evening.
        if (crossesMidnight) {
            // 跨零点情况
            if (nowHour < endHour || (nowHour == endHour && nowMinute <= endMinute)) {
                // 当前时间在零点后、结束时间之前

                // 第一段：从当前时间到结束时间
                boolean same = endHour == startHour && endMinute == startMinute;
                // First stretch, from now to closing. When opening equals closing, the closing
                // minute is excluded with a strict bound so it isn't offered twice. E.g. hours
                // 02:00 to 02:00, now 01:52: hour 1 gets 55, hour 2 gets nothing and is dropped,
                // and 02:00 comes from the evening stretch instead.
                for (int h = nowHour; h <= endHour; h++) {
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    int minStart = (h == nowHour) ? nowMinute : 0;
                    int minEnd = (h == endHour) ? endMinute : 59;
                    if (same) {
                        for (int m = minStart; m < minEnd; m++) {
                            if (m % 5 == 0) {
                                hourItem.items.add(new WheelItem(m + ""));
                            }
                        }
                    } else {
                        for (int m = minStart; m <= minEnd; m++) {
                            if (m % 5 == 0) {
                                hourItem.items.add(new WheelItem(m + ""));
                            }
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        today.items.add(hourItem);
                    }
                }

                // 第二段：从开始时间到午夜
                for (int h = startHour; h < 24; h++) {
                    int minStart = (h == startHour) ? startMinute : 0;
                    int minEnd = 59;
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    for (int m = minStart; m < minEnd + 1; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        today.items.add(hourItem);
                    }
                }
            } else if (nowHour < startHour || (nowHour == startHour && nowMinute <= startMinute)) {
                // 当前时间在开始时间之前
                for (int h = startHour; h < 24; h++) {
                    // Between closing and opening, e.g. hours 14:00 to 02:00 at 10:00: only 14:00
                    // to 23:55 is offered.
                    int minStart = (h == startHour) ? startMinute : 0;
                    int minEnd = 59;
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    for (int m = minStart; m < minEnd + 1; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        today.items.add(hourItem);
                    }
                }
            } else {
                // 当前时间在开始时间之后
                for (int h = nowHour; h < 24; h++) {
                    // After opening, the list runs from now to 23:55. An hour whose start minute
                    // is past 55 has no mark left, e.g. 22:57 starts the list at 23:00.
                    if (h == nowHour && nowMinute > 55) {
                        continue;   // 这个小时的时间过了
                    }
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    int minStart = (h == nowHour) ? nowMinute : 0;
                    int minEnd = 59;
                    for (int m = minStart; m < minEnd + 1; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        today.items.add(hourItem);
                    }
                }
            }
        } else {
            // 不跨零点情况
            if (nowHour <= endHour && (nowHour != endHour || nowMinute < endMinute)) {
                // 当前时间在结束时间之前
                if (nowHour < startHour || (nowHour == startHour && nowMinute <= startMinute)) {
                    // 当前时间在开始时间之前
                    for (int h = startHour; h <= endHour; h++) {
                        // Not yet open today: the full day from opening to closing, both minutes
                        // included, e.g. 09:30 to 22:00 gives 9:30 through 22:00. If now is at or
                        // after closing, no branch runs and today stays empty.
                        WheelItem hourItem = new WheelItem(h + "");
                        hourItem.items = new ArrayList<>();
                        int minStart = (h == startHour) ? startMinute : 0;
                        int minEnd = (h == endHour) ? endMinute : 59;
                        for (int m = minStart; m <= minEnd; m++) {
                            if (m % 5 == 0) {
                                hourItem.items.add(new WheelItem(m + ""));
                            }
                        }
                        if (!hourItem.items.isEmpty()) {
                            today.items.add(hourItem);
                        }
                    }
                } else if (endHour != nowHour) {
                    // 当前时间在开始时间之后
                    for (int h = nowHour; h <= endHour; h++) {
                        // Open, and closing is in a later hour. The current hour runs from now to
                        // 55, middle hours are full, and the closing hour ends at its minute. E.g.
                        // close 22:30, now 21:42 gives 21:45, 21:50, 21:55, then 22:00 to 22:30.
                        int minEnd;
                        int minStart;
                        if (h == nowHour) {
                            minStart = h == nowHour ? nowMinute : 0;
                            // A start minute above 55 leaves no usable mark in this hour, so
                            // the hour is not added.
                            if (minStart <= 55) {
                                WheelItem hourItem = new WheelItem(h + "");
                                hourItem.items = new ArrayList<>();
                                for (int m = minStart; m < 60; m++) {
                                    if (m % 5 == 0) {
                                        hourItem.items.add(new WheelItem(m + ""));
                                    }
                                }
                                if (!hourItem.items.isEmpty()) {
                                    today.items.add(hourItem);
                                }
                            }
                        } else {
                            minStart = 0;
                            minEnd = h == endHour ? endMinute : 59;
                            WheelItem hourItem = new WheelItem(h + "");
                            hourItem.items = new ArrayList<>();
                            for (int m = minStart; m <= minEnd; m++) {
                                if (m % 5 == 0) {
                                    hourItem.items.add(new WheelItem(m + ""));
                                }
                            }
                            if (!hourItem.items.isEmpty()) {
                                today.items.add(hourItem);
                            }
                        }
                    }
                } else {
                    // 当前时间与结束时间在同一小时
                    WheelItem hourItem = new WheelItem(nowHour + "");
                    hourItem.items = new ArrayList<>();
                    // Same hour as closing: marks from now up to the closing minute, e.g. close
                    // 22:30, now 22:12 gives 15, 20, 25 and 30.
                    for (int m = nowMinute; m <= endMinute; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        today.items.add(hourItem);
                    }
                }
            }
        }
        // An empty today is left out, so a 0 day index then means tomorrow.
        if (!today.items.isEmpty()) {
            options.add(today);
        } else {
            amount = 15;
        }

        // Starts from now and moves one day per pass. The first two labels are fixed words and
        // later ones are yyyy-MM-dd dates, which the picker callback uses as the date directly.
        Calendar nextCal = Calendar.getInstance();
        nextCal.setTimeInMillis(System.currentTimeMillis());
        for (int i = 1; i <= amount; i++) {
            WheelItem wheelItem = new WheelItem();
            nextCal.add(Calendar.DAY_OF_MONTH, 1);
            wheelItem.itemName = i == 1 ? "明天" : (i == 2 ? "后天" : DateUtil.formatDateFrom(nextCal.getTime(), "yyyy-MM-dd"));
            wheelItem.items = new ArrayList<>();

            // Later days have no "now" limit. Hours that wrap give midnight to closing, then
            // opening to 23:55; otherwise the day runs from opening to closing.
            if (crossesMidnight) {
                // 第一部分：从零点到结束时间
                boolean same = endHour == startHour && endMinute == startMinute;
                for (int h = 0; h <= endHour; h++) {
                    int minEnd = h == endHour ? endMinute : 59;
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    // The bound is strict only when opening equals closing, for the same
                    // no-duplicate reason as today's first stretch.
                    for (int m = 0; same ? m < minEnd : m <= minEnd; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        wheelItem.items.add(hourItem);
                    }
                }

                // 第二部分：从开始时间到午夜
                for (int h = startHour; h < 24; h++) {
                    int minStart = (h == startHour) ? startMinute : 0;
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    for (int m = minStart; m <= 59; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        wheelItem.items.add(hourItem);
                    }
                }
            } else {
                // 不跨零点情况
                for (int h = startHour; h <= endHour; h++) {
                    // Both the opening and closing minutes are included when they fall on a
                    // 5-minute mark.
                    int minStart = (h == startHour) ? startMinute : 0;
                    int minEnd = (h == endHour) ? endMinute : 59;
                    WheelItem hourItem = new WheelItem(h + "");
                    hourItem.items = new ArrayList<>();
                    for (int m = minStart; m <= minEnd; m++) {
                        if (m % 5 == 0) {
                            hourItem.items.add(new WheelItem(m + ""));
                        }
                    }
                    if (!hourItem.items.isEmpty()) {
                        wheelItem.items.add(hourItem);
                    }
                }
            }

            options.add(wheelItem);
        }
        return options;
    }

    private void showTimePicker() {
        // Rebuilt on every opening so today's slots follow the current time. The last picked
        // indices are then written as positions on the first day, hour and minute items.
        timeOptions = buildTimeOptions();
        if (timeOptions != null && !timeOptions.isEmpty()) {
            timeOptions.get(0).position = dayIndexDefault;
            // A saved index past the end of a shorter list falls back to the last index, e.g. a
            // saved hour 10 with 6 hour items gives 5.
            if (timeOptions.size() <= dayIndexDefault) {
                timeOptions.get(0).position = timeOptions.size() - 1;
            }
            if (timeOptions.get(0).items != null && !timeOptions.get(0).items.isEmpty()) {
                timeOptions.get(0).items.get(0).position = hourIndexDefault;
                if (timeOptions.get(0).items.size() <= hourIndexDefault) {
                    timeOptions.get(0).items.get(0).position = timeOptions.get(0).items.size() - 1;
                }
                if (timeOptions.get(0).items.get(0).items != null && !timeOptions.get(0).items.get(0).items.isEmpty()) {
                    timeOptions.get(0).items.get(0).items.get(0).position = minuteIndexDefault;
                    if (timeOptions.get(0).items.get(0).items.size() <= minuteIndexDefault) {
                        timeOptions.get(0).items.get(0).items.get(0).position = timeOptions.get(0).items.get(0).items.size() - 1;
                    }
                }
            }
        }
        // Maps the chosen day label to a date. The three word labels are worked out from the
        // current date, and any other label is already a yyyy-MM-dd date.
        DialogLauncher.showWheelDialog(this, "选择时间", timeOptions, (dayIndex, hourIndex, minuteIndex) -> {
            String d;
            if ("今天".equals(timeOptions.get(dayIndex).itemName)) {
                d = DateUtil.formatPattern("yyyy-MM-dd", new Date().getTime());
            } else if ("明天".equals(timeOptions.get(dayIndex).itemName)) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                instance.add(Calendar.DAY_OF_MONTH, 1);
                d = DateUtil.formatPattern("yyyy-MM-dd", instance.getTimeInMillis());
            } else if ("后天".equals(timeOptions.get(dayIndex).itemName)) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                instance.add(Calendar.DAY_OF_MONTH, 2);
                d = DateUtil.formatPattern("yyyy-MM-dd", instance.getTimeInMillis());
            } else {
                d = timeOptions.get(dayIndex).itemName;
            }

            // Hour and minute come from the item names and are zero-padded, e.g. 9 and 5 give
            // "09:05". selectedTime becomes the date plus " 09:05:00", the pattern submitBooking
            // parses.
            int h = Integer.parseInt(timeOptions.get(dayIndex).items.get(hourIndex).itemName);
            int m = Integer.parseInt(timeOptions.get(dayIndex).items.get(hourIndex).items.get(minuteIndex).itemName);
            String hh = String.format(Locale.CHINA, "%02d", h);
            String mm = String.format(Locale.CHINA, "%02d", m);
            selectedTime = d + " " + hh + ":" + mm + ":00";
            tvTime.setText(timeOptions.get(dayIndex).itemName + " " + hh + ":" + mm);
            // Saved so the next opening starts the wheel at the same choice.
            this.dayIndexDefault = dayIndex;
            this.hourIndexDefault = hourIndex;
            this.minuteIndexDefault = minuteIndex;
        });
    }

    private void refreshMemberView() {
        // Skips all work unless the views are bound. An empty name hides the name view.
        if (tvMemberName != null) {
            String name = FormatUtils.nullToEmpty(member.memberName);
            tvMemberName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
            tvMemberName.setText(name);
            alSex.setSexAndAge(member.memberGender, "");
            // The detail link is hidden only for a guest whose shop id is set and differs from the
            // stored shop id.
            tvMemberDetail.setVisibility(!FormatUtils.isBlank(member.shopId) && !PrefsUtil.getString("shop_id").equals(member.shopId) ? View.GONE : View.VISIBLE);
            tvMemberDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvMemberDetail.getPaint().setAntiAlias(true);   //抗锯齿
            // Setting the phone fires the phone watcher. With a member set and 11 digits, the
            // watcher keeps the choice.
            etUserPhone.setText(member.memberPhone);
        }
    }

    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            // Reloads the chosen guest when message 3030 arrives, but only if the guest has a
            // non-zero id.
            case 3030:    // 刷新会员信息
                if (member != null && !DecimalMath.isZeroOrEmpty(member.memberId)) {
                    ApiClient.createService(VipMemberApi.class).getMemberInfo(member.memberId)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new DefaultCallback<VipMemberInfo>() {
                                @Override
                                public void onSuccess(VipMemberInfo vipMemberInfo) {
                                    // Applies the reply only if the same guest is still chosen, so
                                    // a choice changed during the request is not overwritten.
                                    if (member != null && !DecimalMath.isZeroOrEmpty(member.memberId)
                                            && vipMemberInfo != null && vipMemberInfo.memberInfo != null
                                            && member.memberId.equals(vipMemberInfo.memberInfo.memberId)) {
                                        member = vipMemberInfo.memberInfo;
                                        refreshMemberView();
                                    }
                                }
                            });
                }
                break;
        }
    }
}
