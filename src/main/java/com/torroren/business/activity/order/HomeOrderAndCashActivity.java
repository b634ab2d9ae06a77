/*
 * Shows a three-tab order list plus a keyword search, all sharing one fragment container, and
 * offers phone-call and route actions for the orders. Tab taps and search-box edits both go
 * through showOrderFragment, which hides every fragment and then shows or lazily creates one;
 * orderType records the last tab so later searches and reload events use it. While the activity is
 * resumed, a one-second timer posts to a main-thread handler that refreshes the first two tab
 * lists. Bus events reload, filter or close the screen, and the subscription lasts from initViews
 * to onDestroy.
 */
package com.torroren.business.activity.order;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.FilterEvent;

import app.event.Message2;

import listener.PermissionCallback;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.fragment.OrderFragment;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragments report scroll idle back through ScrollIdleListener, and the same object watches
 * the search box for text and focus changes.
 */
public class HomeOrderAndCashActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, OrderFragment.ScrollIdleListener {

    /*
     * 订单模块（首页）
     */

    EditText searchEdit;

    ImageView searchIcon;

    RelativeLayout[] topLayouts;

    TextView[] topTexts;

    View[] topLines;

    /**
     * Each tab fragment is created on first use and then kept, so tab switches only hide and show
     * it and keep its loaded list.
     */
    OrderFragment orderFragment1;

    OrderFragment orderFragment2;

    OrderFragment orderFragment3;

    /**
     * A single fragment serves search for every tab; it is created with the first non-empty
     * keyword and then reused with a new keyword and type.
     */
    OrderFragment searchFragment;

    /**
     * An empty keyword means tab mode; any other value sends showOrderFragment to the search
     * fragment.
     */
    String searchKeyword = "";

    /**
     * Holds 1, 2 or 3 and is rewritten on every showOrderFragment call, so typing searches within
     * the tab last shown.
     */
    int orderType;

    /**
     * Created in onResume and cancelled in onPause, so a new timer exists for each resumed period.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * The TimerTask runs on the timer's own thread, so it only sends message 101 here; the adapter
     * refresh then runs on the thread this handler was created on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only tab fragments 1 and 2 are refreshed; tab 3 and the search fragment are not
                // touched by the tick.
                case 101:
                    if (orderFragment1 != null) {
                        orderFragment1.refreshAdapter();
                    }
                    if (orderFragment2 != null) {
                        orderFragment2.refreshAdapter();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_and_cash);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("订单&收银");
        titleRight.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.home_arrange_hour_search);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        topLayouts = new RelativeLayout[3];
        topTexts = new TextView[3];
        topLines = new View[3];
        topLayouts[0] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout1);
        topTexts[0] = (TextView) findViewById(R.id.home_order_and_cash_top_text1);
        topLines[0] = findViewById(R.id.home_order_and_cash_top_line1);
        topLayouts[1] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout2);
        topTexts[1] = (TextView) findViewById(R.id.home_order_and_cash_top_text2);
        topLines[1] = findViewById(R.id.home_order_and_cash_top_line2);
        topLayouts[2] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout3);
        topTexts[2] = (TextView) findViewById(R.id.home_order_and_cash_top_text3);
        topLines[2] = findViewById(R.id.home_order_and_cash_top_line3);
        // Clicks reach onClick, which this class overrides below; the base call runs first.
        topLayouts[0].setOnClickListener(this);
        topLayouts[1].setOnClickListener(this);
        topLayouts[2].setOnClickListener(this);
        // At start-up the keyword is empty, so the delay argument of 1 is not used and tab 1 is
        // created and added.
        showOrderFragment(1, 1);
        // Subscribes for onEventMainThread; it must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Clearing focus here fires onFocusChange, which hides the keyboard whenever a tab is chosen.
     */
    private void updateTopTabs(int index) {
        searchEdit.clearFocus();
        for (int i = 0; i < topLayouts.length; i++) {
            if (i == index) {
                topTexts[i].setTextColor(getResources().getColor(R.color.background_bar));
                topLines[i].setVisibility(View.VISIBLE);
            } else {
                topTexts[i].setTextColor(getResources().getColor(R.color.three_level));
                topLines[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides everything first so that exactly one fragment stays visible after commit; delay is
     * only passed on to search on a reused search fragment.
     */
    private void showOrderFragment(int type, int delay) {
        orderType = type;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        // Example: on tab 2, typing "ab" calls this with type 2; a new search fragment is built
        // from 2 and "ab", while a reused one gets search("ab", 2, 500).
        if (searchKeyword.length() != 0) {
            if (searchFragment == null) {
                searchFragment = new OrderFragment(type, searchKeyword, HomeOrderAndCashActivity.this);
                transaction.add(R.id.home_order_and_cash_order_fragment, searchFragment);
            } else {
                searchFragment.search(searchKeyword, type, delay);
                transaction.show(searchFragment);
            }
        } else {
            // Going back to an empty keyword empties the hidden search fragment so old results do
            // not reappear at the next search.
            if (searchFragment != null) {
                searchFragment.clearOrders();
            }
            // A type outside 1 to 3 adds nothing, and the commit then leaves every fragment
            // hidden.
            switch (type) {
                case 1:
                    if (orderFragment1 == null) {
                        orderFragment1 = new OrderFragment(type, HomeOrderAndCashActivity.this);
                        transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment1);
                    } else {
                        transaction.show(orderFragment1);
                    }
                    break;
                case 2:
                    if (orderFragment2 == null) {
                        orderFragment2 = new OrderFragment(type, HomeOrderAndCashActivity.this);
                        transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment2);
                    } else {
                        transaction.show(orderFragment2);
                    }
                    break;
                case 3:
                    if (orderFragment3 == null) {
                        orderFragment3 = new OrderFragment(type, HomeOrderAndCashActivity.this);
                        transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment3);
                    } else {
                        transaction.show(orderFragment3);
                    }
                    break;
                default:
                    break;
            }
        }
        transaction.commit();
    }

    /**
     * Fragments still null have not been added to the manager yet, so they are skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (orderFragment1 != null) {
            transaction.hide(orderFragment1);
        }
        if (orderFragment2 != null) {
            transaction.hide(orderFragment2);
        }
        if (orderFragment3 != null) {
            transaction.hide(orderFragment3);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
    }

    /**
     * The fragment is switched before the tab colours, and the 500 delay only matters when a
     * search keyword is active.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_order_and_cash_top_layout1:
                showOrderFragment(1, 500);
                updateTopTabs(0);
                break;
            case R.id.home_order_and_cash_top_layout2:
                showOrderFragment(2, 500);
                updateTopTabs(1);
                break;
            case R.id.home_order_and_cash_top_layout3:
                showOrderFragment(3, 500);
                updateTopTabs(2);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so fragment calls need no handler here.
     */
    public void onEventMainThread(final Message2 eventMessage) {
        switch (eventMessage.getType()) {
            // Both types reload only the current tab when it is 1 or 2, plus the search fragment
            // whenever it exists, even if hidden.
            case 2001:
            case 2004:
                switch (orderType) {
                    case 1:
                        if (orderFragment1 != null) {
                            orderFragment1.reload();
                        }
                        break;
                    case 2:
                        if (orderFragment2 != null) {
                            orderFragment2.reload();
                        }
                        break;
                    default:
                        break;
                }
                if (searchFragment != null) {
                    searchFragment.reload();
                }
                break;
            // Types 14 and 2036 both close this screen.
            case 14:
                finish();
                break;
            case 2036:
                finish();
                break;
            // Only an int value of 1 applies the filter; the status goes as a string to the first
            // visible one of tab 1, tab 2 or search, and tab 3 is never filtered here.
            case 16:
                if (eventMessage.getIntValue() == 1) {
                    FilterEvent event = (FilterEvent) eventMessage.getData();
                    if (orderFragment1 != null && orderFragment1.isVisible()) {
                        orderFragment1.changeOrderStatus("" + event.getStatus());
                    } else if (orderFragment2 != null && orderFragment2.isVisible()) {
                        orderFragment2.changeOrderStatus("" + event.getStatus());
                    } else if (searchFragment != null && searchFragment.isVisible()) {
                        searchFragment.changeOrderStatus("" + event.getStatus());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregistering before posting 2001 means this instance does not receive its own event; other
     * subscribers do.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new Message2(2001));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit, including clearing the box, re-runs fragment selection for the current tab with
     * the new keyword.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchKeyword = s.toString();
        showOrderFragment(orderType, 500);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 隐藏输入法
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Cancelling stops further ticks while paused; a new timer is made on resume because a
     * cancelled Timer cannot schedule again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 取消计时器
        timer.cancel();
    }

    /**
     * Refreshes the first two lists right away, then the timer repeats the refresh every 1000 ms
     * with no initial delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orderFragment1 != null) {
            orderFragment1.refreshAdapter();
        }
        if (orderFragment2 != null) {
            orderFragment2.refreshAdapter();
        }
        // 添加计时器
        timer = new Timer("OrderTimer");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(101);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Called by a fragment when its list stops scrolling, which drops search focus and so hides
     * the keyboard.
     */
    @Override
    public void onScrollIdle() {
        searchEdit.clearFocus();
    }

    /**
     * The permission request goes through the base activity; dialling happens only from onGranted.
     */
    public void callPhone(final String phone) {
        applyPermissions(new String[]{"android.permission.CALL_PHONE"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Checked again before dialling, since ACTION_CALL needs CALL_PHONE.
                if (ActivityCompat.checkSelfPermission(HomeOrderAndCashActivity.this, "android.permission.CALL_PHONE")
                        == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL dials straight away rather than opening the dialler with the
                    // number filled in.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    HomeOrderAndCashActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onDenied() {
            }

            // Shows a dialog that cannot be cancelled by tapping outside; its positive button
            // opens this app's settings page, and the negative button only closes it.
            @Override
            public boolean onNeverAskAgain() {
                new AlertDialog.Builder(HomeOrderAndCashActivity.this).setTitle("\u6743\u9650\u7533\u8bf7")
                        .setMessage("\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u5f00\u542f\u62e8\u6253\u7535\u8bdd\u6743\u9650\uff0c\u4ee5\u4fdd\u8bc1\u529f\u80fd\u7684\u6b63\u5e38\u4f7f\u7528")
                        .setPositiveButton("\u53bb\u5f00\u542f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", HomeOrderAndCashActivity.this.getPackageName(), null));
                        HomeOrderAndCashActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("\u53d6\u6d88", null).setCancelable(false).show();
                return true;
            }
        });
    }

    /**
     * A coordinate of exactly 0.0 on either axis opens nothing, so (0.0, 116.4) does nothing even
     * with permission.
     */
    public void openRoute(final double latitude, final double longitude) {
        applyPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new PermissionCallback() {
            // AppOpsManager.checkOp needs API 19, which the annotation marks for this method.
            @Override
            @TargetApi(19)
            public void onGranted() {
                // Xiaomi devices report location permission through AppOps
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    // On that manufacturer the app-op mode for fine location is read for this
                    // app's uid and package, beyond the runtime permission result.
                    int checkOp = ((AppOpsManager) HomeOrderAndCashActivity.this.getSystemService("appops"))
                            .checkOp("android:fine_location", HomeOrderAndCashActivity.this.getApplicationInfo().uid,
                            HomeOrderAndCashActivity.this.getPackageName());
                    // Any other mode than MODE_ALLOWED and MODE_IGNORED does nothing.
                    if (checkOp == AppOpsManager.MODE_ALLOWED) {
                        // Same zero check and intent as the general branch below: isSetPlan true
                        // plus both coordinates.
                        if (latitude != 0.0 && longitude != 0.0) {
                            Intent intent = new Intent();
                            intent.setClass(HomeOrderAndCashActivity.this, HomeOrderRoutActivity.class);
                            intent.putExtra("isSetPlan", true);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            HomeOrderAndCashActivity.this.startActivity(intent);
                        }
                    } else if (checkOp == AppOpsManager.MODE_IGNORED) {
                        // An ignored op leads to the same settings dialog used by onNeverAskAgain.
                        new AlertDialog.Builder(HomeOrderAndCashActivity.this).setTitle("\u6743\u9650\u7533\u8bf7")
                                .setMessage("\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff0c\u4ee5\u4fdd\u8bc1\u529f\u80fd\u7684\u6b63\u5e38\u4f7f\u7528")
                                .setPositiveButton("\u53bb\u5f00\u542f", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", HomeOrderAndCashActivity.this.getPackageName(),
                                        null));
                                HomeOrderAndCashActivity.this.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("\u53d6\u6d88", null).setCancelable(false).show();
                    }
                } else if (latitude != 0.0 && longitude != 0.0) {
                    // On other manufacturers the runtime grant alone is enough to open the route
                    // screen.
                    Intent intent = new Intent();
                    intent.setClass(HomeOrderAndCashActivity.this, HomeOrderRoutActivity.class);
                    intent.putExtra("isSetPlan", true);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    HomeOrderAndCashActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onDenied() {
            }

            // Same settings dialog as in callPhone, using the location message string, and it also
            // returns true.
            @Override
            public boolean onNeverAskAgain() {
                new AlertDialog.Builder(HomeOrderAndCashActivity.this).setTitle("\u6743\u9650\u7533\u8bf7")
                        .setMessage("\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff0c\u4ee5\u4fdd\u8bc1\u529f\u80fd\u7684\u6b63\u5e38\u4f7f\u7528")
                        .setPositiveButton("\u53bb\u5f00\u542f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", HomeOrderAndCashActivity.this.getPackageName(), null));
                        HomeOrderAndCashActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("\u53d6\u6d88", null).setCancelable(false).show();
                return true;
            }
        });
    }
}
