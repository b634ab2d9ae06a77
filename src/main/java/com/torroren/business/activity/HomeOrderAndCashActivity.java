/*
 * Runs the orders screen: three tabs each backed by its own OrderFragment, plus a search box whose
 * keyword swaps in one shared search fragment. showFragment records the current order type, hides
 * every fragment created so far and, in a single transaction, shows or creates the one to display.
 * EventBus messages close the screen, apply a status filter to the visible list or reload the
 * lists; registration happens at the end of setupViews and unregistration in onDestroy. While the
 * screen is resumed, a Timer runs OrderRefreshTask every second.
 */
package com.torroren.business.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.app.FragmentTransaction;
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
import de.greenrobot.event.EventBus;

import com.torroren.business.R;
import com.torroren.business.fragment.OrderFragment;

import java.util.Timer;
import java.util.TimerTask;

public class HomeOrderAndCashActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, OrderFragment.ScrollIdleListener {

	EditText searchEdit;
	ImageView clearImage;
	
	RelativeLayout[] tabLayouts;
	TextView[] tabTexts;
	View[] tabLines;
	
	OrderFragment orderFragment1, orderFragment2, orderFragment3;
	OrderFragment searchFragment;
	
	/**
	 * An empty keyword means the tab fragments are shown; any other text means the search fragment
	 * is shown.
	 */
	String searchKeyword = "";
	/**
	 * The type last passed to showFragment (1 to 3 from the tabs), reused when the search text
	 * changes and on reload events.
	 */
	int orderType;
	
	Handler handler = new OrderHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_order_and_cash);
		setupViews();
	}
	
	@Override
	protected void setupViews() {
		super.setupViews();
		
		titleText.setText("订单&收银");
		rightView.setVisibility(View.GONE);
		
		searchEdit = (EditText) findViewById(R.id.home_arrange_hour_search);
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnFocusChangeListener(this);
		
		tabLayouts = new RelativeLayout[3];
		tabTexts = new TextView[3];
		tabLines = new View[3];
		
		tabLayouts[0] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout1);
		tabTexts[0] = (TextView) findViewById(R.id.home_order_and_cash_top_text1);
		tabLines[0] = findViewById(R.id.home_order_and_cash_top_line1);
		tabLayouts[1] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout2);
		tabTexts[1] = (TextView) findViewById(R.id.home_order_and_cash_top_text2);
		tabLines[1] = findViewById(R.id.home_order_and_cash_top_line2);
		tabLayouts[2] = (RelativeLayout) findViewById(R.id.home_order_and_cash_top_layout3);
		tabTexts[2] = (TextView) findViewById(R.id.home_order_and_cash_top_text3);
		tabLines[2] = findViewById(R.id.home_order_and_cash_top_line3);
		tabLayouts[0].setOnClickListener(this);
		tabLayouts[1].setOnClickListener(this);
		tabLayouts[2].setOnClickListener(this);
		
		// Opens tab 1 at start; the keyword is still empty, so this creates orderFragment1.
		showFragment(1, 1);
		
		// Registered only after the views and first fragment exist, since the handlers work on
		// them.
		EventBus.getDefault().register(this);
	}
	
	private void highlightTab(int i) {
		// Dropping focus from the search box also hides the keyboard through onFocusChange.
		searchEdit.clearFocus();
		for (int j = 0; j < tabLayouts.length; j++) {
			if (j == i) {
				tabTexts[j].setTextColor(getResources().getColor(R.color.background_bar));
				tabLines[j].setVisibility(View.VISIBLE);
			} else {
				tabTexts[j].setTextColor(Color.parseColor("#CCCCCC"));
				tabLines[j].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The delay reaches only an existing search fragment's search call; new fragments start from
	 * their constructor. For example, typing "a" on tab 2 with no search fragment creates one of
	 * type 2, and the next keystroke calls search(keyword, 2, 500).
	 */
	private void showFragment(int type, int delay) {
		orderType = type;
		
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Everything is hidden first, so at most one fragment is visible after the commit.
		hideFragments(transaction);
		
		if (searchKeyword.length() != 0) {
			if (searchFragment == null) {
				searchFragment = new OrderFragment(type, searchKeyword, this);
				transaction.add(R.id.home_order_and_cash_order_fragment, searchFragment);
			} else {
				searchFragment.search(searchKeyword, type, delay);
				transaction.show(searchFragment);
			}
		} else {
			if (searchFragment != null) {
				// When the keyword is cleared, the search fragment stays hidden and only its
				// orders are emptied.
				searchFragment.clearOrders();
			}
			switch (type) {
			case 1:
				
				if (orderFragment1 == null) {
					orderFragment1 = new OrderFragment(type, this);
					transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment1);
				} else {
					transaction.show(orderFragment1);
				}
				break;
			case 2:
				if (orderFragment2 == null) {
					orderFragment2 = new OrderFragment(type, this);
					transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment2);
				} else {
					transaction.show(orderFragment2);
				}
				break;
			case 3:
				if (orderFragment3 == null) {
					orderFragment3 = new OrderFragment(type, this);
					transaction.add(R.id.home_order_and_cash_order_fragment, orderFragment3);
				} else {
					transaction.show(orderFragment3);
				}
				break;
			// An unknown type leaves every fragment hidden.
			default:
				break;
			}
		}
		transaction.commit();
	}
	
	/**
	 * Each fragment exists only after it was first shown, hence the null checks.
	 */
	private void hideFragments(FragmentTransaction transaction) {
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
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.home_order_and_cash_top_layout1:
			// Tab clicks pass a 500 delay; the first load in setupViews passes 1.
			showFragment(1, 500);
			highlightTab(0);
			break;
		case R.id.home_order_and_cash_top_layout2:
			showFragment(2, 500);
			highlightTab(1);
			break;
		case R.id.home_order_and_cash_top_layout3:
			showFragment(3, 500);
			highlightTab(2);
			break;
		default:
			break;
		}
	}
	
	public void onEventMainThread(Message2 event) {
		// Type 14 closes the screen.
		if (event.getType() == 14) {
			finish();
		} else if (event.getType() == 16 && event.getArg() == 1) {
			// For type 16 with arg 1, the payload's status is passed as a string to the first
			// visible fragment among tab 1, tab 2 and the search fragment.
			FilterEvent payload = (FilterEvent) event.getData();
			if (orderFragment1 != null && orderFragment1.isVisible()) {
				orderFragment1.changeOrderStatus("" + payload.getStatus());
			} else if (orderFragment2 != null && orderFragment2.isVisible()) {
				orderFragment2.changeOrderStatus("" + payload.getStatus());
			} else if (searchFragment != null && searchFragment.isVisible()) {
				searchFragment.changeOrderStatus("" + payload.getStatus());
			}
		} else if (event.getType() == 22) {
			// the tab fragment may not exist yet if the tab was opened while searching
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
			case 3:
				if (orderFragment3 != null) {
					orderFragment3.reload();
				}
				break;
			}
			// The search fragment is reloaded too, whether or not it is the one shown.
			if (searchFragment != null) {
				searchFragment.reload();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Type 20 is posted before this screen stops listening.
		EventBus.getDefault().post(new Message2(20));
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Every edit reruns showFragment with the current type; clearing the box switches back to
		// that tab's fragment.
		searchKeyword = s.toString();
		showFragment(orderType, 500);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus hides the soft keyboard for the search box's window.
		if (!hasFocus)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);
	}
	
	Timer refreshTimer;
	TimerTask refreshTask;
	@Override
	public void onPause() {
		super.onPause();
		// A cancelled Timer cannot schedule again, so onResume builds a fresh one each time.
		refreshTimer.cancel();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Tabs 1 and 2 refresh their adapters whenever the screen comes back.
		if (orderFragment1 != null) {
			orderFragment1.refreshAdapter();
		}
		if (orderFragment2 != null) {
			orderFragment2.refreshAdapter();
		}
		refreshTimer = new Timer("OrderTimer");
		refreshTask = new OrderRefreshTask(this);
		// The task runs at once and then every 1000 ms until onPause cancels the timer.
		refreshTimer.schedule(refreshTask, 0, 1000);
	}

	@Override
	public void onScrollIdle() {
		// Scrolling a list to rest drops the search focus, which also closes the keyboard.
		searchEdit.clearFocus();
	}
}
