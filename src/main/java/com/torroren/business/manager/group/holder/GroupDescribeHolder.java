/*
 * Binds one description section of a list, which is a title plus an inner list of detail strings,
 * with a delete control and a separator. The viewType passed to the constructor picks the mode: 0
 * shows the editable text and the delete control, and any other value shows a plain label. init
 * has to run before bindData, because bindData reads the context that init stores. Title edits are
 * written straight back into the bound item. A delete removes the entry from the shared items list
 * and then refreshes the whole adapter.
 */
package com.torroren.business.manager.group.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GroupDescribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.DividerDecoration;
import app.group.adapter.GroupDescribeInnerAdapter;
import app.util.FormatUtils;

public class GroupDescribeHolder extends BaseViewHolder<GroupDescribe> {

    /**
     * view
     */

    @BindView(R.id.item_group_describe_sub)
    public AutoLinearLayout llSub;
    @BindView(R.id.item_group_describe_space)
    public View space;
    @BindView(R.id.item_group_describe_content)
    public EditText etContent;
    @BindView(R.id.item_group_describe_label_content)
    public TextView tvContent;
    @BindView(R.id.item_group_describe_list)
    public RecyclerView rvList;

    /**
     * Set once in the constructor; 0 means edit mode and any other value means read-only, and the
     * same value is passed down to the inner list.
     */
    public int viewType;

    public GroupDescribeHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public Context context;

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
        // The divider is added here, once per holder, so that rebinding the holder does not stack
        // more decorations onto the same RecyclerView.
        rvList.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void bindData(List<GroupDescribe> items, int position, final BaseAdapter2<GroupDescribe> adapter) {

        // 0 为编辑形态
        if (viewType == 0) {
            etContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            llSub.setVisibility(View.VISIBLE);
        } else {
            etContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            llSub.setVisibility(View.GONE);
        }

        // 标题
        String content = FormatUtils.nullToEmpty(item.title);
        // The same text goes into both the label and the edit field, so switching modes shows the
        // same title.
        tvContent.setText(content);
        etContent.setText(content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke is copied into item.title, so the bound data always holds what
                // was typed and no separate save step is needed.
                item.title = s.toString();
            }
        });

        // 内容列表
        GroupDescribeInnerAdapter innerAdapter = new GroupDescribeInnerAdapter(item.details, viewType);
        rvList.setAdapter(innerAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        // 删除
        llSub.setOnClickListener(v -> {
            try {
                // Removes the entry at the position captured when the row was bound, then redraws
                // every row; any exception thrown by the removal is only printed.
                items.remove(position);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 分割线
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
