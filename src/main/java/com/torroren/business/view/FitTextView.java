package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One-line text that shrinks its size until it fits the width: the fitting of
 * MySingleLineTextView, under the name the layouts and holders use.
 */
public class FitTextView extends MySingleLineTextView {

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
