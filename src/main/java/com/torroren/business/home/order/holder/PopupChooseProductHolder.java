/*
 * Renders a product search result and colors the part of the name or the number that matches the
 * search key red. bindData first tries the product name, then the header name, and separately the
 * product number. Each of these falls back to plain text when it has no match.
 */
package com.torroren.business.home.order.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class PopupChooseProductHolder extends BaseViewHolder<ProductManager> {

  @BindView(R.id.item_popup_choose_project_tv_name)
  public TextView tvName;
  @BindView(R.id.item_popup_choose_project_tv_code)
  public TextView tvCode;

  public PopupChooseProductHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(List<ProductManager> items, int position, BaseAdapter2<ProductManager> adapter) {
    // goodsName is lowercased but searchKey is not, so the match ignores case only when searchKey
    // is already lowercase, and searchKey must be non-null for contains. Example: goodsName "Foot
    // Massage" with searchKey "mass" gives start 5 and end 9, so "Mass" turns red.
    if (!TextUtils.isEmpty(item.goodsName)
        && item.goodsName.toLowerCase().contains(item.searchKey)) {
      SpannableStringBuilder style = new SpannableStringBuilder(item.goodsName);
      ForegroundColorSpan what = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red));
      int start = item.goodsName.toLowerCase().indexOf(item.searchKey);
      int end = item.goodsName.toLowerCase().indexOf(item.searchKey) + item.searchKey.length();
      style.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvName.setText(style);
    } else if (!TextUtils.isEmpty(item.headerName) && item.headerName.contains(item.searchKey)
        && item.goodsName != null
        && item.headerName.indexOf(item.searchKey) + item.searchKey.length() <= item.goodsName.length()) {
      // Reached when the name has no match but headerName does, matched case-sensitively. The
      // offsets come from headerName and are applied to the goodsName text, and the length check
      // in the condition keeps end within goodsName so setSpan stays in range.
      SpannableStringBuilder style = new SpannableStringBuilder(item.goodsName);
      ForegroundColorSpan what = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red));
      int start = item.headerName.indexOf(item.searchKey);
      int end = item.headerName.indexOf(item.searchKey) + item.searchKey.length();
      style.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvName.setText(style);
    } else {
      // Setting plain text also drops any red span left over from a recycled row.
      tvName.setText(item.goodsName);
    }

    // goodsNo gets the same lowercased lookup and red span, decided on its own whatever happened
    // with the name.
    if (!TextUtils.isEmpty(item.goodsNo) && item.goodsNo.toLowerCase().contains(item.searchKey)) {
      SpannableStringBuilder codeStyle = new SpannableStringBuilder(item.goodsNo);
      int codeS = item.goodsNo.toLowerCase().indexOf(item.searchKey);
      int codeE = item.goodsNo.toLowerCase().indexOf(item.searchKey) + item.searchKey.length();
      codeStyle.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)), codeS, codeE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvCode.setText(codeStyle);
    } else {
      tvCode.setText(item.goodsNo);
    }
  }
}
