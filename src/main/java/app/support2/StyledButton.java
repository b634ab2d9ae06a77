/*
 * Sets a Button's typeface, minimum size, background, text colour and label from a size code and a
 * colour scheme code. configure runs the three apply steps in order. Each step resolves resource
 * ids through the selectBy helpers, which throw IllegalStateException for codes outside 0 to 2.
 */
package app.support2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import base.res.ButtonBackgroundIds;
import base.res.ButtonStringIds;
import base.res.ButtonTextColorIds;

/**
 * A "styled" button.
 */
public final class StyledButton extends Button {
    public StyledButton(Context context) {
        this(context, null);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        // Passing android.R.attr.buttonStyle as the default style attribute gives the view the
        // theme's button styling before configure changes it.
        super(context, attrs, android.R.attr.buttonStyle);
    }

    // Sizes 0 and 1 show a label, size 2 shows only the icon.
    private int selectBySize(int size, int iconOnly, int standard) {
        switch (size) {
            case 0:
            case 1:
                return standard;
            case 2:
                return iconOnly;
            default:
                throw new IllegalStateException("Unknown button size: " + size);
        }
    }

    private int selectByColorScheme(int colorScheme, int light, int dark, int darkTranslucent) {
        switch (colorScheme) {
            case 0:
                return light;
            case 1:
                return dark;
            // Scheme 2 has its own case, but both callers in this class pass the dark resources
            // for it.
            case 2:
                return darkTranslucent;
            default:
                throw new IllegalStateException(
                        "Unknown color scheme: " + colorScheme);
        }
    }

    private void applyDefaults(Resources resources) {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(14.0f);
        // Converts 48 density-independent pixels to pixels, rounding half up. At density 2.0 this
        // is 96.5, cast to 96; at 1.5 it is 72.5, giving 72.
        int widthHeight = (int) ((48.0f * resources.getDisplayMetrics().density) + 0.5f);
        setMinHeight(widthHeight);
        setMinWidth(widthHeight);
    }

    private void applyBackground(Resources resources, int size, int colorScheme) {
        // Both colour-scheme lookups run before selectBySize, so an invalid colour scheme is
        // reported first even when the size is also invalid.
        int backgroundDrawableId = selectBySize(size,
                selectByColorScheme(colorScheme, ButtonBackgroundIds.iconOnlyLight,ButtonBackgroundIds.iconOnlyDark, ButtonBackgroundIds.iconOnlyDark),
                selectByColorScheme(colorScheme, ButtonBackgroundIds.standardLight,ButtonBackgroundIds.standardDark, ButtonBackgroundIds.standardDark));
        setBackgroundDrawable(resources.getDrawable(backgroundDrawableId));
    }

    private void applyTextAppearance(Resources resources, int size, int colorScheme) {
        int textColorResId =
                selectByColorScheme(colorScheme, ButtonTextColorIds.light,ButtonTextColorIds.dark, ButtonTextColorIds.dark);
        setTextColor(Preconditions.checkNotNull(resources.getColorStateList(textColorResId)));
        switch (size) {
            case 0:
                setText(resources.getString(ButtonStringIds.standardLabel));
                break;
            case 1:
                setText(resources.getString(ButtonStringIds.wideLabel));
                break;
            case 2:
                setText(null);
                break;
            default:
                throw new IllegalStateException("Unknown button size: " + size);
        }
        // Clearing the transformation method makes the label appear exactly as the string resource
        // gives it.
        setTransformationMethod(null);
    }

    public void configure(Resources resources, int size, int colorScheme) {
        applyDefaults(resources);
        applyBackground(resources, size, colorScheme);
        applyTextAppearance(resources, size, colorScheme);
    }
}
