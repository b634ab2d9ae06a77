/*
 * Row holder for one message-template variable: the item string becomes the input hint, and each
 * edit is cleaned and posted on EventBus with the row position. bindData swaps in a fresh
 * ValueTextWatcher on each bind. The watcher detaches itself while it rewrites the text, then
 * reattaches.
 */
package com.torroren.business.manager.sms.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.event.Message2;

/**
 * 参数变量
 */

public class MessageVariableHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_message_variable_value)
    public EditText etValue;

    public ValueTextWatcher textWatcher;

    public MessageVariableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> list, int position, BaseAdapter2<String> adapter) {

        etValue.setHint(FormatUtils.nullToEmpty(item));

        String defaultValue = "";
        if ("店铺名".equals(item))
            defaultValue = PrefsUtil.getString("shop_name");
        // The old watcher is removed before setText. Otherwise filling in the default would fire a
        // stale watcher with the previous position, or post an event for the default text.
        if (textWatcher != null) {
            etValue.removeTextChangedListener(textWatcher);
        }
        etValue.setText(defaultValue);
        textWatcher = new ValueTextWatcher(position);
        etValue.addTextChangedListener(textWatcher);
    }

    public class ValueTextWatcher implements TextWatcher {

        public int position;

        public ValueTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Strips braces, '#' and the full-width brackets; for example "a{b}#c" becomes "abc".
            String str = editable.toString();
            str = str.replaceAll("\\{", "")
                    .replaceAll("\\}", "")
                    .replaceAll("\\#", "")
                    .replaceAll("【", "")
                    .replaceAll("】", "");

            // The watcher is detached while clearing and appending, since those edits would
            // re-enter afterTextChanged.
            etValue.removeTextChangedListener(getWatcher(MessageVariableHolder.this));
            editable.clear();
            editable.append(str);

            // The subtype carries the row position, so receivers can tell which variable changed.
            Message2 message2 = new Message2(145);
            message2.setSubtype(position);
            message2.setName(editable.toString());
            EventBus.getDefault().post(message2);

            etValue.addTextChangedListener(getWatcher(MessageVariableHolder.this));
        }
    }

    /**
     * Returns the watcher currently stored on the holder, which is the one bindData last attached.
     */
    public static ValueTextWatcher getWatcher(MessageVariableHolder holder) {
        return holder.textWatcher;
    }
}
