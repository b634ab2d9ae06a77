/*
 * Binds one Notice, a title plus a list of detail strings, either in an editable form (mode 0)
 * with a title EditText and a delete control, or in a read-only label form for any other mode.
 * Edits are written straight back into the Notice's title and refresh a tip. When the notice is
 * marked checked, that tip reports a missing title or empty details. Details appear in a nested
 * list through NoticeItemAdapter with the same mode, and deleting removes the notice from the
 * shared list and refreshes the whole adapter.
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
import com.torroren.business.bean.Notice;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.group.adapter.NoticeItemAdapter;
import app.util.FormatUtils;

public class NoticeHolder extends BaseViewHolder<Notice> {

    @BindView(R.id.item_notice_content)
    public EditText etContent;

    @BindView(R.id.item_notice_label_content)
    public TextView tvContent;

    @BindView(R.id.item_notice_sub)
    public AutoLinearLayout llSub;

    @BindView(R.id.item_notice_list)
    public RecyclerView rvList;

    @BindView(R.id.item_notice_tip)
    public TextView tvTip;

    @BindView(R.id.item_notice_space)
    public View space;

    /**
     * 0 selects the editable layout and every other value the read-only one; the same value is
     * passed to NoticeItemAdapter.
     */
    public int mode;

    /**
     * Set in init rather than the constructor, and used for the nested list's layout manager.
     */
    public Context context;

    /**
     * The watcher from the last bind, kept so that a recycled row can detach it before new data is
     * bound.
     */
    private TextWatcher contentWatcher;

    public NoticeHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
    }

    @Override
    public void bindData(final List<Notice> items, final int position, final BaseAdapter2<Notice> adapter) {
        if (mode == 0) {
            etContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            llSub.setVisibility(View.VISIBLE);
        } else {
            etContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            llSub.setVisibility(View.GONE);
        }
        String content = FormatUtils.nullToEmpty(item.title);
        tvContent.setText(content);
        // Detaching the old watcher before setText keeps the new text from being written into the
        // previously bound notice's title. Attaching the new watcher only after setText keeps the
        // bind itself from counting as an edit.
        if (contentWatcher != null) {
            etContent.removeTextChangedListener(contentWatcher);
        }
        etContent.setText(content);
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke goes into the model, so the list data stays current without a
                // save step; position is the value captured at bind time.
                item.title = s.toString();
                updateTip(position);
            }
        };
        etContent.addTextChangedListener(contentWatcher);

        // A new nested adapter and layout manager are created on every bind, so the detail list
        // always reflects the currently bound notice.
        NoticeItemAdapter noticeItemAdapter = new NoticeItemAdapter(item.details, mode);
        rvList.setAdapter(noticeItemAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        llSub.setOnClickListener(v -> {
            try {
                // Removes by the position captured at bind time; any exception, such as an
                // out-of-range index, is printed and otherwise ignored.
                this.items.remove(position);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        updateTip(position);
    }

    private void updateTip(int position) {
        String title = FormatUtils.nullToEmpty(item.title);
        //标记是否有空值
        boolean isContentFull = true;
        // Any null or empty detail marks the content as incomplete; an empty details list counts
        // as full.
        for (String itemString : item.details) {
            if ("".equals(FormatUtils.nullToEmpty(itemString))) {
                isContentFull = false;
                break;
            }
        }

        //需要打开校验才校验为空
        if (item.isChecked && ("".equals(title) || !isContentFull)) {
            space.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            // Example: title "" with details ["a", ""] gives the title-and-content message, and
            // title "x" with the same details gives the content-only message.
            if ("".equals(title))
                tvTip.setText(isContentFull ? "标题未填写" : "标题与内容未填写");
            else
                tvTip.setText("内容未填写");
        } else {
            // With no tip shown, the spacer hides only on the last row; while the tip shows, it
            // takes the spacer's place.
            space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        }
    }
}
