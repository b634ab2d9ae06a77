/*
 * Shows one member's stored-value card and times cards inside a pull-to-refresh layout. The host
 * pushes the data in through showCardInfo, and a pull reloads through the host's loadData.
 * showCardInfo keeps the card number, card id, user id, balance and discount text in fields, and
 * the EventBus handler later reads them to open bind, deduct or card-back screens for the event
 * type it receives. The fragment stays registered with EventBus from onCreateView to
 * onDestroyView, and any operate menu opened from onClick is closed each time card data is shown.
 */
package com.torroren.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.TimesCardAdapter;

import model.PackageInfo;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.BindObjectCardActivity;
import com.torroren.business.activity.HomeTimesCardDeductActivity;
import com.torroren.business.activity.HomeVipCardBackActivity;
import com.torroren.business.activity.HomeVipCardDeductActivity;
import com.torroren.business.activity.HomeVipDetail;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.OperatePopup;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserVipCardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	private SwipeRefreshLayout refreshLayout;
	LinearLayout cardLayout;
	FrameLayout cardFrame;
	LinearLayout picHost;
	TextView shopNameView;
	TextView balanceView;
	TextView discountView;
	TextView shopAddressView;
	TextView titleView;
	LinearLayout timesCardLayout;
	TextView timesCardTitleView;
	MyListView timesCardList;
	TimesCardAdapter timesCardAdapter;
	TextView operateView;
	ImageView operateTriangle;
	OperatePopup operatePopup;

	/**
	 * Filled by setUserInfo and showCardInfo and read by onEventMainThread; until those run they
	 * are null, except cardId, which starts empty.
	 */
	String userName;
	String userPhone;
	String cardNo;//卡号
	String cardId = "";
	String balanceText;//余额
	String discountText;//折扣
	String userId;

	/**
	 * Reused across calls to showCardInfo, so the adapter keeps working on the same list.
	 */
	ArrayList<PackageInfo> timesCards;

	/**
	 * On success it shows a toast and posts event 3012 to other subscribers. A status other than 1
	 * goes to ErrorHandler with that status, a body that fails to parse goes with code 101, and a
	 * network failure does nothing.
	 */
	ApiCallbacks.ResponseCallback deleteCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject json = new JSONObject(response);
				int statusCode = json.getInt("statusCode");
				if (1 == statusCode) {
					ToastUtil.show(getActivity(), "删除成功");
					EventBus.getDefault().post(new Message2(3012));
				} else {
					ErrorHandler.handle(getActivity(), statusCode, new Throwable(json.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(getActivity(), 101, e);
			}
		}

		@Override
		public void onFailure() {}
	};

	public UserVipCardFragment(){
	
	}

	/**
	 * 设置 会员信息
	 */
	public void setUserInfo(String name,String phone){
		userName=name;
		userPhone=phone;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView, so events are handled only while the view
		// exists.
		EventBus.getDefault().register(this);
		
		View view = inflater.inflate(R.layout.fragment_user_vip_card, container,  
		         false);
		refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.user_vip_card_swipe);
		refreshLayout.setOnRefreshListener(this);
		cardLayout=(LinearLayout) view.findViewById(R.id.user_vip_card_layout);
		cardFrame=(FrameLayout) view.findViewById(R.id.user_vip_card_framelayout);
		picHost=(LinearLayout) view.findViewById(R.id.user_vip_card_pic_host);
		shopNameView=(TextView) view.findViewById(R.id.user_vip_card_shop_name);
		balanceView=(TextView) view.findViewById(R.id.user_vip_card_balance);
		discountView=(TextView) view.findViewById(R.id.user_vip_card_discount_text);
		shopAddressView=(TextView) view.findViewById(R.id.user_vip_card_shop_address);
		shopAddressView.setOnClickListener(this);
		titleView=(TextView) view.findViewById(R.id.user_vip_card_title);
		titleView.setOnClickListener(this);
		timesCardLayout=(LinearLayout) view.findViewById(R.id.user_vip_card_times_card_layout);
		timesCardTitleView=(TextView) view.findViewById(R.id.user_vip_card_times_card_title);
		timesCardTitleView.setOnClickListener(this);
		timesCardList=(MyListView) view.findViewById(R.id.user_vip_card_times_card_list);
		operateView=(TextView) view.findViewById(R.id.user_vip_card_operate);
		operateView.setOnClickListener(this);
		operateTriangle=(ImageView) view.findViewById(R.id.user_vip_card_operate_triangle);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_vip_card_title:
			//显示/隐藏 会员卡详情布局
			cardFrame.setVisibility(cardFrame.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardFrame.getVisibility()==View.VISIBLE?R.drawable.icon_down:R.drawable.icon_up, 0);
			break;
		case R.id.user_vip_card_operate://操作
			// The card counts as bound only when the number is non-null, non-empty and not the
			// text "null".
			boolean isBound = cardNo!=null&&!cardNo.equals("")&&!cardNo.equals("null");//是否绑定实体卡号
			//显示操作菜单
			operatePopup = new OperatePopup(getActivity(), isBound?1:0, 2, 3, 4, 5);
			operatePopup.show(operateTriangle, 0);
			break;
		case R.id.user_vip_card_times_card_title://次卡
			timesCardList.setVisibility(timesCardList.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			timesCardTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, timesCardList.getVisibility() == View.VISIBLE ? R.drawable.icon_down : R.drawable.icon_up, 0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示 会员卡、次卡信息
	 */
	public void showCardInfo(JSONObject vipCard,JSONArray cards){		
		//会员卡信息
		try {
			// A JSON null card is treated like a missing one and hides the member card section.
			if(vipCard!=null&&!vipCard.equals(JSONObject.NULL)){
				userId = vipCard.getString("user_id");
				cardId = vipCard.getString("card_id");
				cardLayout.setVisibility(View.VISIBLE);
				shopNameView.setText(vipCard.getString("shop_name"));

				//是否共享
				int isShare =vipCard.getInt("is_memcard_share");
				shopNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShare==1? R.drawable.icon_vip_share:0, 0);
				// The discount is multiplied by ten, e.g. "0.85" gives 8.5 and "1" gives 10. A
				// value needing two decimals after scaling, such as "0.855", rounds half up.
				BigDecimal discount =new BigDecimal(vipCard.getString("consume_discount")).multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
				discountText = discount.toPlainString();
				balanceText = NumberFormatUtil.format(vipCard.getDouble("balance"));
				// Example: a balance formatted as "0.00" is shown as "0", and any other text, such
				// as "12.50", is shown as formatted.
				balanceView.setText(balanceText.equals("0.00")?"0":balanceText);
				// compareTo ignores scale, so "1", stripped to 1E+1, equals TEN and hides the
				// label, while "0.85" shows "(8.5折卡)".
				if(discount.compareTo(BigDecimal.TEN)==0){//折扣10折
					discountView.setVisibility(View.GONE);
				}else{
					discountView.setVisibility(View.VISIBLE);
					discountView.setText("("+discountText+"折卡)");
				} 
				
				cardNo = vipCard.getString("card_no");
				// The label shows either the bound number or a not-bound notice, and cardNo keeps
				// the raw text for the operate menu and event 3001.
				if(cardNo.equals("")||cardNo.equals("null")){
					shopAddressView.setText("未绑定实体卡号");
				}else{
					shopAddressView.setText("实体卡号:"+cardNo);
				}
			}else{
				cardLayout.setVisibility(View.GONE);
			}
			// A null or empty array hides the section; otherwise the list is cleared and rebuilt
			// in server order.
			if(cards!=null&&cards.length()!=0){
				timesCardLayout.setVisibility(View.VISIBLE);
				if (timesCards==null){
					timesCards = new ArrayList<>();
				}else{
					timesCards.clear();
				}
				for (int i = 0,length=cards.length(); i < length; i++) {
					PackageInfo card = new PackageInfo();
					
					JSONObject obj = cards.getJSONObject(i);
					card.setCardId(obj.getString("tcard_id"));
					
					card.setUserId(obj.getString("user_id"));
					
					card.setCardNo(obj.getString("card_no"));

					card.setIsOpen(obj.getInt("is_open"));
					
					card.setIsShare(obj.getInt("is_timescard_share"));
				
					card.setProjectName(obj.getString("project_name"));
					
					card.setProjectId(obj.getString("project_id"));
					
					card.setLogo(obj.getString("logo"));
						
					card.setShopId(obj.getString("shop_id"));
					
					card.setShopName(obj.getString("shop_name"));
					
					card.setAddress(obj.getString("address"));
					
					card.setOnSiteType(obj.getInt("on_site_type"));
					
					card.setRestNum(obj.getDouble("rest_num"));
					
					// Colors cycle by position: cards 0, 1 and 2 get 0, 1 and 2, and card 3 starts
					// again at 0.
					card.setColorIndex(i%3);
					// charge_id is read only for a card whose charge flag is 1.
					if(card.getChargeFlag()==1){
						card.setChargeId(obj.getString("charge_id"));
					}
					
					timesCards.add(card);
				}
				if (timesCardAdapter == null) {
					timesCardAdapter = new TimesCardAdapter(context, timesCards);
				} else {
					timesCardAdapter.setData(timesCards);
				}
				timesCardList.setAdapter(timesCardAdapter);
			}else{
				timesCardLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// A missing or mistyped field stops parsing here, and views and list entries set
			// before it stay as they are.
			e.printStackTrace();
		}finally{
			// Runs on every path: the adapter redraws whatever list it holds, and an open operate
			// menu is closed so it cannot act on card data that has been replaced.
			if (null != timesCardAdapter) {
				timesCardAdapter.refresh();
			}
			if (operatePopup != null && operatePopup.isShowing()) {
				operatePopup.dismiss();
			}
		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 接收 EventBus 消息
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(Message2 event) {
		// Each event type opens one screen. 3001 and 3003 use the member card fields from
		// showCardInfo, while 3002, 3004 and 3017 to 3019 need a PackageInfo as event data because
		// it is cast without a check.
		Intent intent;
		switch (event.getType()) {
		case 3001://实体会员卡申请
			intent = new Intent();
			intent.setClass(getActivity(), BindObjectCardActivity.class);
			intent.putExtra("user_name", userName);
			// This is the member card's user id, which stays null until showCardInfo has received
			// a card.
			intent.putExtra("user_id", userId);
			intent.putExtra("user_phone",userPhone);
			intent.putExtra("card_no", cardNo);//卡号
			intent.putExtra("card_type", BindObjectCardActivity.MEMBER_CARD_TYPE);
				
			getActivity().startActivity(intent);
			break;
		case 3002://实体次卡申请
			PackageInfo card = (PackageInfo) event.getData();
			intent = new Intent();
			intent.setClass(getActivity(), BindObjectCardActivity.class);
			intent.putExtra("user_name", userName);
			intent.putExtra("user_id", card.getUserId());
			intent.putExtra("user_phone",userPhone);
			intent.putExtra("project_id", card.getProjectId());
			intent.putExtra("card_no", card.getCardNo());
			intent.putExtra("card_type", BindObjectCardActivity.TIMES_CARD_TYPE);//实体次卡
			getActivity().startActivity(intent);
			break;
		case 3003://会员卡扣款
			intent = new Intent();
			intent.setClass(getActivity(), HomeVipCardDeductActivity.class);
			intent.putExtra("balance", balanceText);
			intent.putExtra("discount", discountText);
			// Balance and discount are passed as the display text built in showCardInfo, for
			// example "8.5" for the discount.
			intent.putExtra("userId", userId);
			getActivity().startActivity(intent);
			break;
		case 3004://次卡扣款
			card = (PackageInfo) event.getData();
			intent = new Intent();
			intent.setClass(getActivity(), HomeTimesCardDeductActivity.class);
			intent.putExtra("restTimes", card.getRestNum());
			intent.putExtra("projectId", card.getProjectId());
			intent.putExtra("projectName", card.getProjectName());
			intent.putExtra("userId", card.getUserId());
			getActivity().startActivity(intent);
			break;
		// 3014 to 3016 open HomeVipCardBackActivity for the member card's cardId with types 0, 1
		// and 2, and 3017 to 3019 use the times card's own id with types 3, 4 and 5.
		case 3014:
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("cardId", cardId);
			context.startActivity(intent);
			break;
		case 3015:
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("cardId", cardId);
			context.startActivity(intent);
			break;
		case 3016:
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("cardId", cardId);
			context.startActivity(intent);
			break;
		case 3017:
			card = (PackageInfo) event.getData();
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("cardId", card.getCardId());
			context.startActivity(intent);
			break;
		case 3018:
			card = (PackageInfo) event.getData();
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("cardId", card.getCardId());
			context.startActivity(intent);
			break;
		case 3019:
			card = (PackageInfo) event.getData();
			intent = new Intent();
			intent.setClass(context, HomeVipCardBackActivity.class);
			intent.putExtra("type", 5);
			intent.putExtra("cardId", card.getCardId());
			context.startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	/**
	 * The cast requires the host activity to be HomeVipDetail, which does the reload; the spinner
	 * keeps running until stopRefreshing is called.
	 */
	@Override
	public void onRefresh() {
		((HomeVipDetail)context).loadData();
	}

	/**
	 * Both spinner helpers do nothing until onCreateView has set refreshLayout.
	 */
	public void stopRefreshing() {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}

	public void startRefreshing() {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(true);
		}
	}
	
}
