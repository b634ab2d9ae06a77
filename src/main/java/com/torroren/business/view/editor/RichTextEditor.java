/*
 * Keeps an article as a vertical column of EditText paragraphs and ImageViews inside the scroll
 * view. Each paragraph made by createEditText records itself in lastFocused when it gains focus,
 * and insertImage splits that paragraph at its cursor, puts the image after it and moves the rest
 * of the text into a new paragraph below the image. Each image view carries its URL as its tag.
 */
package com.torroren.business.view.editor;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.util.ImageLoader;

/**
 * 图文编辑器：一列文字段落与图片。插入图片时把光标所在段落在光标处断开，图片放在两段之间。
 * Paragraphs are EditTexts and images are ImageViews in one vertical column.
 */
public class RichTextEditor extends ScrollView {

    public LinearLayout container;
    // 最后获得焦点的文字段落，图片插在它的光标处
    public EditText lastFocused;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a text paragraph at the index of the column (the end when past it).
     */
    public void addTextAt(int index, CharSequence text) {
        EditText editText = createEditText();
        editText.setText(text);
        // Clamped both ways: a negative index puts the paragraph first.
        container.addView(editText, Math.max(0, Math.min(index, container.getChildCount())));
        // The first paragraph added is the insertion target until some paragraph gains focus.
        if (lastFocused == null) {
            lastFocused = editText;
        }
    }

    /**
     * Inserts the image at the cursor of the last focused paragraph, shown width px wide (the
     * whole column when 0), and continues the text after it in a new paragraph.
     */
    public void insertImage(String url, int width) {
        // With no paragraph yet, or one no longer in the column, the image and the new paragraph
        // go at the end.
        int index = container.getChildCount();
        String after = "";
        if (lastFocused != null && lastFocused.getParent() == container) {
            Editable text = lastFocused.getText();
            // A selection start of -1 is clamped to 0, moving the whole text below the image.
            // Example: "abcdef" with the cursor at 2 keeps "ab" and moves "cdef".
            int cursor = Math.max(0, Math.min(lastFocused.getSelectionStart(), text.length()));
            after = text.subSequence(cursor, text.length()).toString();
            text.delete(cursor, text.length());
            index = container.indexOfChild(lastFocused) + 1;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(url);
        int imageWidth = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(imageView, index, new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.loadDefaultImage(url, imageView);
        // The paragraph after the image is added even when empty, so text can always be typed
        // after an image.
        addTextAt(index + 1, after);
        // Set here directly, not left to the focus listener, so the next image follows this
        // paragraph even if requestFocus does not take effect.
        lastFocused = (EditText) container.getChildAt(index + 1);
        lastFocused.requestFocus();
        // The cursor goes to the start of the moved text, right after the image.
        lastFocused.setSelection(0);
    }

    private EditText createEditText() {
        EditText editText = new EditText(getContext());
        // Without the default EditText background the paragraphs read as one page with no
        // underlines.
        editText.setBackground(null);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                lastFocused = (EditText) v;
            }
        });
        return editText;
    }
}
