/*
 * A compound row that inflates custom_radio_value_layout and switches between a label and an
 * editable value, showing a selected or unselected icon to match. The constructor reads a unit
 * text, an input mode and a length limit from the CustomRadioValueView styled attributes. setValue
 * feeds setChecked, which decides which of label and content is visible. The four child views are
 * public, so callers can read or change content directly.
 */
package app.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;
import app.util.FormatUtils;

public class CustomRadioValueView extends AutoLinearLayout {

    public ImageView icon;
    public TextView label;
    public TextView unit;
    public EditText content;

    public CustomRadioValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout to this view, so the findViewById calls below resolve inside it and
        // must run after inflation.
        LayoutInflater.from(context).inflate(R.layout.custom_radio_value_layout, this, true);
        icon = findViewById(R.id.custom_radio_value_icon);
        label = findViewById(R.id.custom_radio_value_label);
        unit = findViewById(R.id.custom_radio_value_unit);
        content = findViewById(R.id.custom_radio_value_content);

        // Attributes are read by index into the CustomRadioValueView styleable: index 2 is the
        // unit text, 1 the input mode and 0 the length limit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioValueView);
        if (typedArray != null) {
            String unitStr = typedArray.getString(2);
            // A missing or empty unit leaves whatever text the layout already gives the unit view.
            if (!"".equals(FormatUtils.nullToEmpty(unitStr))) {
                unit.setText(unitStr);
            }
            int inputType = typedArray.getInteger(1, 0);
            // The length limit defaults to 20 characters, and setFilters replaces any filters the
            // content view already had.
            int inputLimit = typedArray.getInteger(0, 20);
            content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(inputLimit)
            });
            // Mode 1 allows digits only, mode 2 allows digits with a decimal point plus a
            // TwoDecimalMaxWatcher, and any other value, including the default 0, allows plain
            // text.
            switch (inputType) {
                case 1:
                    content.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    content.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    content.addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
                default:
                    content.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            typedArray.recycle();
        }
    }

    /**
     * Zero or negative values count as unchecked and clear the field; e.g. setValue(5) shows the
     * field with "5", while setValue(0) shows the label and empties the field.
     */
    public void setValue(int value) {
        setChecked(value > 0);
        content.setText(value > 0 ? String.valueOf(value) : "");
    }

    /**
     * Exactly one of label and content is visible at a time, and GONE also removes the hidden one
     * from layout.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            label.setVisibility(GONE);
            content.setVisibility(VISIBLE);
            icon.setImageResource(R.mipmap.icon_single_selected);
        } else {
            label.setVisibility(VISIBLE);
            content.setVisibility(GONE);
            icon.setImageResource(R.mipmap.icon_single_un_selected);
        }
    }
}
