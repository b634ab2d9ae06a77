/*
 * Lists the card packages loaded for one id and returns the user's selection to the caller. The
 * presenter is built from the "id" extra and delivers groups of CardList to onDataLoaded. That
 * method restores any earlier selection from the "map" extra, gives the groups to
 * CardSelectAdapter, and sets the title-bar action that packs selected cards into the result
 * intent.
 */
package com.torroren.business.manager.activitycard.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.DataList;
import com.torroren.business.frame.LoadActivity;

import app.card.adapter.CardSelectAdapter;

import java.util.HashMap;

import card2.CardListPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FormatUtils;

public class CardSelectActivity extends LoadActivity<CardListPresenter, DataList<CardList>> {

  @BindView(R.id.card_select_list)
  public RecyclerView rvCardList;

  @Override
  public void initData() {
    super.initData();
    setTitleText("选择参与活动会员卡");
  }

  @Override
  public CardListPresenter createPresenter() {
    // getStringExtra yields null when the "id" extra is absent, and that null is what the
    // presenter receives.
    return new CardListPresenter(getIntent().getStringExtra("id"));
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_card_select;
  }

  @Override
  public void onDataLoaded(DataList<CardList> data) {
    // Closing without setResult gives the caller RESULT_CANCELED.
    if (data == null || data.dataList == null) {
      finish();
      return;
    }
    // The extra defaults to true; when false the right text is empty but the click listener is
    // still attached.
    boolean editable = getIntent().getBooleanExtra("editable", true);
    String text = editable ? "确定" : "";
    titleBar.setRightText(text).setRightClickListener((view) -> {
      HashMap<String, Boolean> map = new HashMap<>();
      JSONArray jsonArray = new JSONArray();
      boolean hasSelected = false;
      double amount = 0;
      // Reads isSelected at click time, so toggles made in the list count. Example: selected
      // packages priced "30" and "12.5" give amount 42.5 and a content count of 2. A packageId
      // appearing in two groups adds two array entries but one map key.
      for (CardList cardList : data.dataList) {
        for (CardManager card : cardList.dataList) {
          if (card.isSelected) {
            hasSelected = true;
            amount += FormatUtils.parseDoubleOrZero(card.packagePrice);
            map.put(card.packageId, true);
            JSONObject jsonObject = new JSONObject();
            try {
              jsonObject.put("subjectId", card.packageId);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            jsonArray.put(jsonObject);
          }
        }
      }
      // With nothing selected the screen stays open and only shows a toast.
      if (hasSelected) {
        JSONObject mapObject = new JSONObject();
        try {
          mapObject.put("subjectType", "CARD_PACKAGE");
          mapObject.put("shopSubjectDetails", jsonArray);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("data", mapObject.toString());
        intent.putExtra("content", "共" + jsonArray.length() + "种会员卡");
        intent.putExtra("map", map);
        intent.putExtra("amount", FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(amount)));
        setResult(RESULT_OK, intent);
        finish();
      } else {
        showToast("请选择会员卡");
      }
    });
    // When the caller passes back a previous "map", every card is marked selected exactly when its
    // packageId is a key, overriding loaded flags; without it the loaded flags stand.
    HashMap<String, Boolean> map = (HashMap<String, Boolean>) getIntent().getSerializableExtra("map");
    if (map != null) {
      for (CardList cardList : data.dataList) {
        for (CardManager card : cardList.dataList) {
          card.isSelected = map.containsKey(card.packageId);
        }
      }
    }
    CardSelectAdapter adapter = new CardSelectAdapter(data.dataList, editable);
    rvCardList.setAdapter(adapter);
    rvCardList.setLayoutManager(new LinearLayoutManager(this));
  }
}
