package util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * The title row put above the plans lists (view/rootView holds the row, title/titleView its text).
 */
public class HeaderHolder {

    public final View view;
    public final View rootView;
    public final TextView title;
    public final TextView titleView;

    public HeaderHolder(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.item_list_header, null);
        rootView = view;
        title = (TextView) view.findViewById(R.id.item_list_header_title);
        titleView = title;
    }
}
