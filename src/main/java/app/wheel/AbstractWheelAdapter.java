package app.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract wheel adapter providing common methods
 * <p>
 * 将预设的数据转化成字符串
 * 且为预设的字符串创建视图
 */

public abstract class AbstractWheelAdapter extends AbstractObservableAdapter {

    // Item resource id meaning: create a plain TextView
    public static final int TEXT_VIEW_NONE = -1;
    // No resource
    public static final int RESOURCE_NONE = 0;

    // Default text color
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    // Alternate text color
    public static final int ALTERNATE_TEXT_COLOR = 0xFF700070;
    // Default text size
    public static final int DEFAULT_TEXT_SIZE = 24;

    // Text color
    public int textColor = DEFAULT_TEXT_COLOR;

    // Text size
    public int textSize = DEFAULT_TEXT_SIZE;

    // Context
    public Context context;

    // Layout inflater
    public LayoutInflater inflater;

    //存储布局的资源id
    public int itemResourceId;
    //存储空条目的布局资源id
    public int itemResourceIdFallback;
    //存储布局的文字资源id
    public int textViewResourceId;

    // 构造器
    public AbstractWheelAdapter(Context context) {
        // TEXT_VIEW_NONE makes getItem build a plain TextView and style it with configureTextView.
        this(context, TEXT_VIEW_NONE);
    }

    /**
     * 构造器
     *
     * @param context        the current context
     * @param itemResourceId the resource ID for a layout file containing a TextView to use when instantiating items views
     */
    public AbstractWheelAdapter(Context context, int itemResourceId) {
        // A text id of RESOURCE_NONE (0) means the item view itself must be the TextView.
        this(context, itemResourceId, RESOURCE_NONE);
    }

    /**
     * 构造器
     *
     * @param context             the current context
     * @param itemResourceId      the resource ID for a layout file containing a TextView to use when instantiating items views
     * @param itemTextResourceId  the resource ID for a text view in the item layout
     */
    public AbstractWheelAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        textViewResourceId = itemTextResourceId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {

        View view = cachedView;

        // An index outside 0..count-1 gives null, and any cached view passed in is dropped.
        if (index >= 0 && index < getItemsCount()) {

            //在条目范围内

            if (null == view) {
                //如果条目为空，创建一个条目
                view = createItemView(itemResourceId, parent);
            }
            TextView textView = findTextView(view,textViewResourceId);
            if (textView != null) {

                //获取条目的文字
                CharSequence text = getItemText(index);

                //如果数据源中数据为空，则使用空
                if (text == null) {
                    // Null text is shown as empty, so a reused view never keeps the previous
                    // item's label.
                    text = "";
                }
                textView.setText(text);

                //设置ID为空时指定样式
                if (itemResourceId == TEXT_VIEW_NONE) {
                    // Only the generated TextView gets the default style. Inflated layouts keep
                    // their own.
                    configureTextView(textView);
                }
            }
        } else {
            //不在条目范围内
            view = null;
        }
        return view;
    }

    //获取条目的文字
    public abstract CharSequence getItemText(int index);

    /**
     * returns the resource Id of a item's text view
     */
    public int getTextViewResourceId() {
        return textViewResourceId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    public int getItemResourceId() {
        return itemResourceId;
    }

    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    /**
     * returns the resource Id used for empty items
     */
    public int getFallbackItemResourceId() {
        return itemResourceIdFallback;
    }

    public void setFallbackItemResourceId(int itemResourceIdFallback) {
        this.itemResourceIdFallback = itemResourceIdFallback;
    }

    public void setTextViewResourceId(int textViewResourceId) {
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The fallback id stays 0 unless set, and createItemView returns null for 0, so by
            // default no empty item is produced.
            view = createItemView(itemResourceIdFallback, parent);
        }
        // Styled only when the fallback is a generated TextView, mirroring getItem.
        if (itemResourceIdFallback == TEXT_VIEW_NONE && view instanceof TextView) {
            configureTextView((TextView) view);
        }
        return view;
    }

    public void configureTextView(TextView textView) {
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setLines(1);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Id 0 means the item view is the TextView. Any other id is looked up inside it. Null is
     * returned when the id is 0 and the view is not a TextView.
     */
    private TextView findTextView(View view, int textViewId) {
        try {
            //如果是view，就强制转换
            if (textViewId == 0 && view instanceof TextView) {
                return (TextView) view;
            } else if (textViewId != 0) {//findViewById()方法也是属于view的，从属关系没有问题
                return (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
            // A found view of another type is reported as an IllegalStateException instead of a
            // bare cast error.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return null;
    }

    private View createItemView(int itemResourceId, ViewGroup parent) {
        switch (itemResourceId) {
            case TEXT_VIEW_NONE:
                return new TextView(context);
            case RESOURCE_NONE:
                return null;
            default:
                // Inflated with the parent for layout params, but not attached to it.
                return inflater.inflate(itemResourceId, parent, false);
        }
    }
}
