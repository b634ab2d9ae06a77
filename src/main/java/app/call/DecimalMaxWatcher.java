/*
 * Keeps decimal input to at most two fractional digits and, when a maximum is set, replaces any
 * larger number with that maximum. The maximum is a BigDecimal, and a null maximum turns the cap
 * off, as with the no-argument constructor.
 */
package app.call;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

public class DecimalMaxWatcher implements TextWatcher {

    public BigDecimal maxValue;
    public boolean editing = false;

    public DecimalMaxWatcher() {
    }

    /**
     * Text that BigDecimal cannot parse sets the maximum to zero, so any positive input is then
     * replaced by 0.
     */
    public DecimalMaxWatcher(String maxValue) {
        try {
            this.maxValue = new BigDecimal(maxValue);
        } catch (Exception e) {
            this.maxValue = BigDecimal.ZERO;
        }
    }

    public DecimalMaxWatcher(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValue(String maxValue) {
        try {
            this.maxValue = new BigDecimal(maxValue);
        } catch (Exception e) {
            this.maxValue = BigDecimal.ZERO;
        }
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void clearMaxValue() {
        this.maxValue = null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The edits below change the Editable, which fires afterTextChanged again; editing makes
        // those nested calls return at once.
        if (editing) {
            return;
        }
        // check decimal first
        String[] array = editable.toString().split("\\.");
        if (array.length == 2 && array[1].length() > 2) {
            editing = true;
            // Cuts the fraction to two digits: for "12.3456" the length is 7 and the fraction 4,
            // so characters 5 to 7 go, leaving "12.34". Text with more than one point is left
            // alone.
            editable.delete(editable.length() - array[1].length() + 2, editable.length());
            editing = false;
        }
        // null means not check max value
        if (maxValue == null) {
            return;
        }
        // max value check
        BigDecimal value = BigDecimal.ZERO;
        try {
            value = new BigDecimal(editable.toString());
        } catch (Exception e) { // nothing to do
        }
        if (value.compareTo(maxValue) > 0) {
            editing = true;
            editable.clear();
            editable.append(maxValue.stripTrailingZeros().toPlainString());
            editing = false;
        }
    }

}
