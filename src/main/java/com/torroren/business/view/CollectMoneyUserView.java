/*
 * Shows one member's summary inside a layout it inflates into itself. bindData fills the avatar,
 * rate, level, name with gender icon, age and call button from a JSON string and records user_id.
 * The two balance setters compose the multi-line balance, discount and times-card text. A click
 * anywhere on the view opens HomeVipDetail for the recorded user_id, so clicks do nothing until
 * bindData has stored a positive id.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import model.TimesCardItem;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.activity.HomeVipDetail;

import app.util.NumberFormatUtil;

import listener.PhoneCallClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 会员信息
 */
public class CollectMoneyUserView extends FrameLayout {

	RoundBitmapView avatarView;
	TextView rateText;
	TextView nameText;
	TextView ageText;
	TextView cardText;
	ImageView levelIcon;
	ImageView phoneIcon;
	/**
	 * Kept so the click listener can start an activity.
	 */
	Context context;

	public CollectMoneyUserView(Context context) {
		super(context);
		init(context);
	}

	public CollectMoneyUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CollectMoneyUserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Passing this as the root attaches the inflated children here, which the findViewById
		// calls below depend on.
		LayoutInflater.from(context).inflate(R.layout.item_collect_money_user, this);
		avatarView = (RoundBitmapView) findViewById(R.id.item_collect_money_user_user_avater);
		rateText = (TextView) findViewById(R.id.item_collect_money_user_user_rate);
		nameText = (TextView) findViewById(R.id.item_collect_money_user_user_name);
		ageText = (TextView) findViewById(R.id.item_collect_money_user_user_age);
		cardText = (TextView) findViewById(R.id.item_collect_money_user_user_card);
		levelIcon = (ImageView) findViewById(R.id.item_collect_money_user_user_level);
		phoneIcon = (ImageView) findViewById(R.id.item_collect_money_user_user_take_phone);

		// onUserClickListener is a field initializer, which runs before any constructor body, so
		// it is already set here even though it is declared further down.
		setOnClickListener(onUserClickListener);
	}

	/**
	 * Each getInt or getString throws on a missing key and the catch swallows it, so binding stops
	 * at the first missing field and later views keep their old contents. userId is read right
	 * after gender and age, before any view is touched. A gender of 0 selects the female icon, 1
	 * the male icon, and any other value clears the icon.
	 */
	public void bindData(BaseActivity activity, String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);

			int gender = jsonObject.getInt("member_gender");
			int age = jsonObject.getInt("member_age");
			userId = jsonObject.getInt("user_id");

			avatarView.displayCircleImage(jsonObject.getString("avatar"),
					R.drawable.head_default, true);
			// 折扣
			rateText.setText(NumberFormatUtil.formatPrice(jsonObject.getDouble("rate")));
			// 设置级别
			levelIcon.setImageResource(App.getLevel(jsonObject.getInt("level")));
			// 姓名
			nameText.setText(jsonObject.getString("member_name"));
			// 性别
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					gender == 0 ? R.drawable.vip_female : (gender == 1 ? R.drawable.vip_male
							: 0), 0);
			if (age > 0) {
				ageText.setVisibility(View.VISIBLE);
				ageText.setText(age + "岁");
			} else {
				ageText.setVisibility(View.GONE);
			}

			String phone = jsonObject.getString("member_phone");
			// The literal text "null" also counts as no phone, since getString returns that text
			// for a JSON null.
			if (phone != null && !phone.equals("") && !phone.equals("null")) {
				phoneIcon.setVisibility(View.VISIBLE);
				phoneIcon.setOnClickListener(new PhoneCallClickListener(activity, jsonObject
						.getString("member_phone")));
			} else {
				phoneIcon.setVisibility(View.GONE);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * The first line holds the balance when it is above zero and the discount unless it equals 10;
	 * each times card then follows on its own line. Example: balance 100, discount 8.5 and one
	 * card "A" with count 3 give "余额:￥100(8.5折卡)" and then "A:3次". toPlainString is needed because
	 * stripTrailingZeros alone turns 100 into 1E+2.
	 */
	public void setBalanceDetail(BigDecimal balance, BigDecimal discount,
			ArrayList<TimesCardItem> cardList) {
		StringBuilder key = new StringBuilder();
		if (balance != null && balance.compareTo(BigDecimal.ZERO) > 0) {
			key.append("余额:￥");
			key.append(balance.stripTrailingZeros().toPlainString());
		}
		if (discount != null && discount.compareTo(BigDecimal.TEN) != 0) {
			key.append("(");
			key.append(discount.stripTrailingZeros().toPlainString());
			key.append("折卡)");
		}
		// 加换行符
		if (key.length() > 0) {
			key.append("\n");
		}
		if (cardList != null && cardList.size() > 0) {
			for (TimesCardItem cardItem : cardList) {
				key.append(cardItem.getName());
				key.append(":");
				key.append(cardItem.getCount());
				key.append("次");
				key.append("\n");// 添加换行符
			}
		}
		// 有数据，显示文本
		if (key.length() > 0) {
			// Every non-empty builder ends with a newline, since the header and each card line
			// both append one, so removing only the last character is enough.
			key.delete(key.length() - 1, key.length());// 删除最后一个换行符
			cardText.setVisibility(View.VISIBLE);
			cardText.setText(key.toString());
		}
		// 没余额和次卡，隐藏文本
		else {
			cardText.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike setBalanceDetail, the balance line appears whenever balance is non-null. It shows
	 * balance minus balanceDeduction, or "0" when that is not positive (50 minus 80 shows 0).
	 * balanceDeduction must then be non-null, or subtract throws. Card lines show count minus
	 * deductCount.
	 */
	public void setBalanceDetailAfterDeduction(BigDecimal balance, BigDecimal discount,
			BigDecimal balanceDeduction, ArrayList<TimesCardItem> timesCardItems) {
		StringBuilder str = new StringBuilder();
		if (balance != null) {
			str.append("余额:￥");
			BigDecimal balanceDeductionBalance = balance.subtract(balanceDeduction);
			if (balanceDeductionBalance.compareTo(BigDecimal.ZERO) > 0)
				str.append(balanceDeductionBalance.stripTrailingZeros().toPlainString());
			else
				str.append("0");
		}

		if (discount != null && discount.compareTo(BigDecimal.TEN) != 0) {
			str.append("(");
			str.append(discount.stripTrailingZeros().toPlainString());
			str.append("折卡)");
		}
		// 加换行符
		if (str.length() > 0) {
			str.append("\n");
		}
		if (timesCardItems != null && timesCardItems.size() > 0) {
			for (TimesCardItem cardItem : timesCardItems) {
				str.append(cardItem.getName());
				str.append(":");
				str.append(cardItem.getCount() - cardItem.getDeductCount());
				str.append("次");
				str.append("\n");// 添加换行符
			}
		}

		// 有数据，显示文本
		if (str.length() > 0) {
			str.delete(str.length() - 1, str.length());// 删除最后一个换行符
			cardText.setVisibility(View.VISIBLE);
			cardText.setText(str.toString());
		} else { // 没余额和次卡，隐藏文本
			cardText.setVisibility(View.GONE);
		}
	}

	int userId = 0;
	OnClickListener onUserClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// userId stays 0 until bindData stores a positive id; until then no detail page is
			// opened.
			if (userId > 0) {
				Intent it = new Intent();
				it.putExtra("user_id", userId);
				it.setClass(context, HomeVipDetail.class);
				context.startActivity(it);
			}
		}
	};

}
