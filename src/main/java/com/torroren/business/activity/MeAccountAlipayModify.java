/*
 * Hosts two tabs, legal-person and authorize, each backed by a fragment, for binding an Alipay
 * account or viewing the one passed in the "account" extra. Without an account the screen opens on
 * the first tab. With one, the account's status picks the tab and its type decides whether the
 * submit button shows. Tab clicks restyle the header and swap fragments through switchTab, and the
 * submit button hands off to the current tab's fragment. Picture results for requests 1 and 2 go
 * to the authorize fragment, and a type 5 Message2 from EventBus closes the screen.
 */
package com.torroren.business.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.AlipayAccount;

import app.event.Message2;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.fragment.AuthorizeFragment;
import com.torroren.business.fragment.LegalPersonFragment;

import de.greenrobot.event.EventBus;

import java.io.File;

public class MeAccountAlipayModify extends BaseActivity {

	private AlipayAccount account;
	
	private TextView legalPersonText, authorizeText;
	private View legalPersonLine, authorizeLine;
	
	private LegalPersonFragment legalPersonFragment;
	private AuthorizeFragment authorizeFragment;
	/**
	 * 0 is the legal-person tab and 1 the authorize tab. onClick reads it to decide which fragment
	 * submits.
	 */
	private int currentTab = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_account_alipay_modify);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		barRight.setText("提交");
		RelativeLayout legalPersonRegion = (RelativeLayout) findViewById(R.id.modify_alipay_rl_legal_person);
		legalPersonRegion.setOnClickListener(this);
		RelativeLayout authorizeRegion = (RelativeLayout) findViewById(R.id.modify_alipay_rl_authorize);
		authorizeRegion.setOnClickListener(this);
		
		legalPersonText = (TextView) findViewById(R.id.modify_alipay_tv_legal_person);
		authorizeText = (TextView) findViewById(R.id.modify_alipay_tv_authorize);
		legalPersonLine = findViewById(R.id.modify_alipay_v_legal_person);
		authorizeLine = findViewById(R.id.modify_alipay_v_authorize);
		
		account = (AlipayAccount) getIntent().getSerializableExtra("account");
		
		if (account == null) {
			barTitle.setText("绑定支付宝账号");
			currentTab = 0;
			showLegalPersonTab();
			switchTab(currentTab);
		} else {
			barTitle.setText("支付宝账号");
			int type = account.getType();
			int legalPersonStatus = account.getStatus();
			// Type 0 hides the submit button and any other type shows it.
			if (type == 0) {
				barRight.setVisibility(View.GONE);
			} else {
				barRight.setVisibility(View.VISIBLE);
			}
			// A status outside 1 to 3 selects no tab, so no fragment is added and currentTab stays
			// 0.
			if (legalPersonStatus == 1
					|| legalPersonStatus == 2) {
				currentTab = 0;
				showLegalPersonTab();
				switchTab(currentTab);
			} else if (legalPersonStatus == 3) {
				currentTab = 1;
				showAuthorizeTab();
				switchTab(currentTab);
			}
		}
		
		// Registered at the end of initView and unregistered in onDestroy. onEventMainThread is
		// the subscriber method.
		EventBus.getDefault().register(this);
		
	}
	
	/**
	 * Hides every fragment created so far, so only the one shown or added afterwards in the same
	 * transaction stays visible.
	 */
	private void hideFragments(FragmentTransaction ft) {
		if (legalPersonFragment != null) {
			ft.hide(legalPersonFragment);
		}
		if (authorizeFragment != null) {
			ft.hide(authorizeFragment);
		}
	}
	
	private void showLegalPersonTab() {
		legalPersonText.setTextColor(getResources().getColor(R.color.background_bar));
		legalPersonLine.setVisibility(View.VISIBLE);
		authorizeText.setTextColor(getResources().getColor(R.color.three_level));
		authorizeLine.setVisibility(View.GONE);
	}
	
	private void showAuthorizeTab() {
		legalPersonText.setTextColor(getResources().getColor(R.color.three_level));
		legalPersonLine.setVisibility(View.GONE);
		authorizeText.setTextColor(getResources().getColor(R.color.background_bar));
		authorizeLine.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each fragment is created on first visit and only shown or hidden after that, so it keeps its
	 * state across tab switches. Both get the same account, which is null in bind mode. An index
	 * other than 0 or 1 just hides both.
	 */
	private void switchTab(int tabIndex) {
		FragmentTransaction ft = getFragmentManager().beginTransaction(); 
		hideFragments(ft);
		if (tabIndex == 0) {
			if (legalPersonFragment == null) {
				legalPersonFragment = new LegalPersonFragment(account);
				ft.add(R.id.modify_alipay_content, legalPersonFragment);
			} else {
				ft.show(legalPersonFragment);
			}
		} else if (tabIndex == 1) {
			if (authorizeFragment == null) {
				authorizeFragment = new AuthorizeFragment(account);
				ft.add(R.id.modify_alipay_content, authorizeFragment);
			} else {
				ft.show(authorizeFragment);
			}
		}
		ft.commit();
	}
	
	/**
	 * Type 5 is the event the bind screens post after a successful bind, so this screen closes
	 * once a bind completes.
	 */
	public void onEventMainThread(Message2 event) {
		switch (event.getType()) {
		case 5:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			// Submission goes to the current tab's fragment and is gated on a static flag of that
			// fragment's class.
			if (currentTab == 0) {
				if (LegalPersonFragment.submitEnabled) {
					legalPersonFragment.submit();
				}
			} else {
				if (AuthorizeFragment.isSubmitting) {
					authorizeFragment.submit();
				}
			}
			break;
		
		case R.id.modify_alipay_rl_legal_person:
			currentTab = 0;
			showLegalPersonTab();
			switchTab(currentTab);
			break;
			
		case R.id.modify_alipay_rl_authorize:
			currentTab = 1;
			showAuthorizeTab();
			switchTab(currentTab);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		account = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 1 reads the captured picture from App.tempFile rather than from the result
			// intent, and runs for every result except a cancel.
			case 1:
				if (resultCode != RESULT_CANCELED) {
					authorizeFragment.onPhotoPicked(App.tempFile);
				}
				break;
				
			case 2:
				if (data != null) {
					Uri dataUri = data.getData();
					if (dataUri != null) {
						// A content URI is resolved to a file path through the MediaStore DATA
						// column. When the query returns no cursor, no row or no DATA column, the
						// URI's own path is used.
						Cursor cursor = getContentResolver().query(dataUri, null, null, null, null);
						File file = null;
						if (cursor != null) {
							try {
								int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
								// getColumnIndex gives -1 when DATA is absent and moveToFirst
								// fails on an empty cursor. Either case leaves file null for the
								// fallback.
								if (dataIndex >= 0 && cursor.moveToFirst()) {
									Uri dataUri2 = Uri.parse(cursor.getString(dataIndex));
									file = new File(dataUri2.getPath());
								}
							} finally {
								// Closing in finally releases the cursor even if reading the row
								// throws.
								cursor.close();
							}
						}
						if (file == null) {
							file = new File(dataUri.getPath());
						}
						authorizeFragment.onPhotoPicked(file);
					}
				}
				break;
		}
	}
	
}
