/*
 * Binds one detail string of a notice. In mode 0 the text appears in a tappable TextView with add
 * and remove icons; any other mode shows a plain label. A tap opens a text-entry dialog, and its
 * result is written into the shared string list, as are adds and removes. Each change is followed
 * by event 37, so whoever listens for that event redraws the list, not this holder.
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
import app.util.ResourceUtils;

public class NoticeItemHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_notice_item_content)
    public TextView tvContent;

    @BindView(R.id.item_notice_item_anchor)
    public EditText etAnchor;

    @BindView(R.id.item_notice_item_label_content)
    public TextView tvLabelContent;

    @BindView(R.id.item_notice_item_sub)
    public ImageView ivSub;

    @BindView(R.id.item_notice_item_add)
    public ImageView ivAdd;

    @BindView(R.id.item_notice_item_line)
    public View line;

    public int mode;

    /**
     * Placeholder text for the content view, applied only when it is neither null nor empty.
     */
    public String hint;

    public Context context;

    public NoticeItemHolder(View itemView, int mode, String hint) {
        super(itemView);
        this.mode = mode;
        this.hint = hint;
    }

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
    }

    @Override
    public void bindData(final List<String> items, final int position, final BaseAdapter2<String> adapter) {
        if (mode == 0) {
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
        String content = FormatUtils.nullToEmpty(item);
        tvContent.setText(content);
        String hintContent = FormatUtils.nullToEmpty(hint);
        if (!"".equals(hintContent)) tvContent.setHint(hintContent);
        tvLabelContent.setText(content);

        tvContent.setOnClickListener(v -> {
            // Moves focus to etAnchor before the dialog opens; the dialog starts with the current
            // text and does the actual editing.
            etAnchor.requestFocus();
            DialogLauncher.showEditOneThousandDialog(
                    (Activity) context,
                    "输入内容",
                    tvContent.getText().toString(),
                    "请输入",
                    text -> {
                        // Replaces the entry at the position captured at bind time; the row itself
                        // is not redrawn here.
                        this.items.set(position, text);
                        ResourceUtils.postEvent(37);
                    }
            );
        });

        // With a single entry the remove icon is INVISIBLE rather than GONE: it keeps its space
        // but takes no taps, so the last entry cannot be removed. With two or more entries it
        // shows.
        if (mode == 0) ivSub.setVisibility(this.items.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        ivSub.setOnClickListener(v -> {
            try {
                this.items.remove(position);
                ResourceUtils.postEvent(37);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ivAdd.setOnClickListener(v -> {
            // A new entry is always appended empty at the end of the list, whichever row was
            // tapped.
            this.items.add("");
            ResourceUtils.postEvent(37);
        });

        // The divider is hidden on the last row: with 3 entries, only position 2 has none.
        line.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
