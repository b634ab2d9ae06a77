/*
 * Binds one row of the inner detail list. The row holds a single string that can be edited through
 * a dialog, removed, or followed by a new empty row. In mode 0 the tappable text and the delete
 * and add icons are shown; in any other mode only a read-only label is shown. Every change goes
 * into the shared items list and is followed by a full adapter refresh, so positions are
 * recomputed on the next bind.
 */
package com.torroren.business.manager.group.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DialogLauncher;
import app.util.FormatUtils;

public class GroupDescribeInnerHolder extends BaseViewHolder<String> {

    /**
     * view
     */

    @BindView(R.id.item_group_describe_inner_content)
    public TextView tvContent;
    @BindView(R.id.item_group_describe_inner_anchor)
    public EditText etAnchor;
    @BindView(R.id.item_group_describe_inner_label_content)
    public TextView tvLabelContent;
    @BindView(R.id.item_group_describe_inner_sub)
    public ImageView ivSub;
    @BindView(R.id.item_group_describe_inner_add)
    public ImageView ivAdd;

    public int viewType;
    /**
     * Placeholder text for the tappable content; it is applied only when it is neither null nor
     * empty.
     */
    public String hint;

    public GroupDescribeInnerHolder(View itemView, int viewType, String hint) {
        super(itemView);
        this.viewType = viewType;
        this.hint = hint;
    }

    public Context context;

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {

        // 编辑形态 (viewType 为 0)
        if (viewType == 0) {
            tvContent.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            tvLabelContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.GONE);
            ivSub.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tvLabelContent.setVisibility(View.VISIBLE);
        }

        // 内容
        String content = FormatUtils.nullToEmpty(item);
        tvContent.setText(content);
        String hintString = FormatUtils.nullToEmpty(hint);
        // Only a non-empty hint replaces the hint that tvContent already has.
        if (!"".equals(hintString)) tvContent.setHint(hintString);
        tvLabelContent.setText(content);

        // 编辑内容
        tvContent.setOnClickListener(v -> {
            etAnchor.requestFocus();
            // The dialog needs an Activity, so this cast fails if the item view's context is not
            // one. The confirmed text updates both the visible text and the entry at this position
            // in items.
            DialogLauncher.showEditOneThousandDialog(
                    (Activity) context, "输入内容", tvContent.getText().toString(), "请输入",
                    content1 -> {
                        tvContent.setText(content1);
                        items.set(position, content1);
                    });
        });

        // 删除
        if (viewType == 0) ivSub.setVisibility(items.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        ivSub.setOnClickListener(v -> {
            try {
                items.remove(position);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        ivAdd.setOnClickListener(v -> {
            // Appends a blank entry at the end of the list, not after this row; the refresh then
            // shows it as a new row.
            items.add("");
            adapter.notifyDataSetChanged();
        });
    }

}
