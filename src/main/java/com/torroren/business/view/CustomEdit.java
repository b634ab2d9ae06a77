/*
 * Groups the text with a space after the third and seventh non-space characters, so "12345678901"
 * becomes "123 4567 8901". InputWatcher records where each user edit happened and how many
 * characters it replaced and inserted, and forwards the edit to an optional OnInputChangeListener.
 * The regrouping runs in onDraw whenever the text differs from lastText. It rebuilds the text and
 * sets it with selfChange raised, so the listener is not told. It then places the cursor from the
 * recorded edit plus the number of separators added.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEdit extends EditText {

	char separator = ' ';
	/**
	 * The text onDraw last handled; onDraw skips all work while the current text still equals it.
	 */
	private String lastText = "";
	int separatorCount = 0;
	InputWatcher watcher = new InputWatcher();
	OnInputChangeListener listener;

	public CustomEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.addTextChangedListener(watcher);
	}

	class InputWatcher implements TextWatcher {
		int selectionStart = 0;
		int selectionEnd = 0;
		int changeLength = 0;
		boolean selfChange = false;
		boolean formatted = false;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// 非自身格式化引起的修改
			if (!this.selfChange) {
				if (listener != null)
					listener.beforeInput(s, start, count, after);
				this.selectionStart = start;
				// Stores the count of replaced characters, not an end index; a value of 1 means
				// one character was deleted or replaced.
				this.selectionEnd = count;
				this.changeLength = after;
			} else {
				if (this.formatted) {
					this.selectionEnd = count;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 非自身格式化引起的修改
			if (!this.selfChange) {
				if (listener != null) {
					listener.onInput(s, start, before, count);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

			// 非自身格式化引起的修改
			if (!this.selfChange) {
				if (listener != null) {
					listener.afterInput(s);
				}
			} else {
				// The view's own setText fires all three callbacks synchronously, so clearing the
				// flag here readies the watcher for the next user edit.
				this.selfChange = false;
			}
		}

	}

	// 绘制前重新格式化文本并重设光标
	@Override
	protected void onDraw(Canvas canvas) {

		String text = CustomEdit.this.getText().toString();
		// When the edit inserted text, separatorCount starts at minus the separators already in
		// lastText. It gains one for each separator written below, so it ends as the net change in
		// separators.
		separatorCount = 0;
		for (int i = 0; i < this.lastText.length(); i++) {
			if (this.lastText.charAt(i) == this.separator && this.watcher.changeLength > 0)
				this.separatorCount--;
		}
		if (!this.lastText.equals(text)) {
			StringBuilder formatText = null;
			// 如果是删除光标正好在分隔符位置
			if ((this.watcher.selectionStart == 3 || this.watcher.selectionStart == 8)
					&& this.watcher.selectionEnd == 1) {
				// Position 3 or 8 with one replaced character means the space after a group was
				// deleted, so the character before it is removed too. For example, "123 4567"
				// becomes "124567", which regroups as "124 567".
				text = "" + text.subSequence(0, this.watcher.selectionStart - 1)
						+ text.subSequence(this.watcher.selectionStart, text.length());
				String showText = text.replaceAll("" + this.separator, "");
				formatText = new StringBuilder();
				for (int i = 0; i < showText.length(); i++) {
					if (i != 2 && i != 6) {
						formatText.append(showText.charAt(i));
					} else {
						if (i != showText.length() - 1) {
							formatText.append(showText.charAt(i)).append(this.separator);
							if (this.watcher.changeLength > 0)
								this.separatorCount++;
						} else {
							formatText.append(showText.charAt(i));
						}
					}
				}
				// 修正光标偏移
				if (this.watcher.selectionStart + this.watcher.changeLength + this.separatorCount
						+ 1 < formatText.length()) {
					this.separatorCount--;
				} else if (this.watcher.selectionStart + this.watcher.changeLength
						+ this.separatorCount == formatText.length()) {
					this.separatorCount--;
				}
				this.watcher.formatted = true;
				this.lastText = formatText.toString();
			} else {
				this.watcher.formatted = false;
				this.lastText = text;
				String showText = text.replaceAll("" + this.separator, "");
				formatText = new StringBuilder();
				for (int i = 0; i < showText.length(); i++) {
					if (i != 2 && i != 6) {
						formatText.append(showText.charAt(i));
					} else {
						if (i != showText.length() - 1) {
							formatText.append(showText.charAt(i)).append(this.separator);
							if (this.watcher.changeLength > 0)
								this.separatorCount++;
						} else {
							formatText.append(showText.charAt(i));
						}
					}
				}
			}
			// Raised before setText so the watcher forwards none of the callbacks that setText
			// causes.
			this.watcher.selfChange = true;
			CustomEdit.this.setText(formatText.toString());

			// The cursor goes to the edit start plus the inserted length plus the separator
			// change, kept between 0 and 13.
			if (this.watcher.selectionStart + this.watcher.changeLength + this.separatorCount > formatText
					.length() - 1) {
				CustomEdit.this.setSelection(Math.min(13, formatText.length()));
			} else if (this.watcher.selectionStart + this.watcher.changeLength
					+ this.separatorCount < 0) {
				CustomEdit.this.setSelection(0);
			} else {
				CustomEdit.this.setSelection(Math.min(13, this.watcher.selectionStart
						+ this.watcher.changeLength + this.separatorCount));
			}
		}
		super.onDraw(canvas);
	}

	public interface OnInputChangeListener {
		public void beforeInput(CharSequence s, int start, int count, int after);

		public void onInput(CharSequence s, int start, int before, int count);

		public void afterInput(Editable s);
	}

	public void setOnInputChangeListener(OnInputChangeListener listener) {
		this.listener = listener;
	}

}
