/*
 * Renders a project's name and number in a picker list and colours red the part that matches the
 * item's searchKey. The name is first matched against its own lower-cased text, then against
 * headerName, and is otherwise shown plain. The number is matched separately in the same way.
 * searchKey is compared as it stands against the lower-cased project text.
 */
package com.torroren.business.home.room.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class PopupChooseProjectHolder extends BaseViewHolder<ProjectManager> {

	@BindView(R.id.item_popup_choose_project_tv_name)
	public CustomTextView tvName;
	@BindView(R.id.item_popup_choose_project_tv_code)
	public CustomTextView tvCode;

	public PopupChooseProjectHolder(View itemView) { super(itemView); }

	@Override
	public void bindData(List<ProjectManager> items, int position, BaseAdapter2<ProjectManager> adapter) {
		// 搜索 - 标记
		if (!TextUtils.isEmpty(item.projectName) && item.projectName.toLowerCase().contains(item.searchKey)) {
			SpannableStringBuilder style = new SpannableStringBuilder(item.projectName);
			// The span runs from indexOf to indexOf plus the key length, measured on the
			// lower-cased text. For example, name "Foot Spa" with key "spa" gives index 5, so
			// characters 5 to 8 turn red.
			style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)),
					item.projectName.toLowerCase().indexOf(item.searchKey),
					item.projectName.toLowerCase().indexOf(item.searchKey) + item.searchKey.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvName.setText(style);
		} else if (!TextUtils.isEmpty(item.headerName) && item.headerName.contains(item.searchKey)
				&& item.projectName != null
				&& item.headerName.indexOf(item.searchKey) + item.searchKey.length() <= item.projectName.length()) {
			SpannableStringBuilder style = new SpannableStringBuilder(item.projectName);
			// The span position comes from headerName but is applied to projectName. The length
			// condition above keeps the end inside projectName: header "AB" with key "B" gives
			// span 1 to 2, which needs a name of at least 2 characters.
			style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)),
					item.headerName.indexOf(item.searchKey),
					item.headerName.indexOf(item.searchKey) + item.searchKey.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvName.setText(style);
		} else {
			tvName.setFormattedText(item.projectName);
		}
		// The number is matched independently of the name, so one key can highlight both views on
		// the same row.
		if (!TextUtils.isEmpty(item.projectNo) && item.projectNo.toLowerCase().contains(item.searchKey)) {
			SpannableStringBuilder style = new SpannableStringBuilder(item.projectNo);
			style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)),
					item.projectNo.toLowerCase().indexOf(item.searchKey),
					item.projectNo.toLowerCase().indexOf(item.searchKey) + item.searchKey.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvCode.setText(style);
		} else {
			tvCode.setFormattedText(item.projectNo);
		}
	}
}
