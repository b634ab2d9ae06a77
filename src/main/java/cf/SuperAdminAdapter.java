/*
 * Lists super administrators from two parallel arrays, pairing names[i] with phones[i]. Each row
 * is inflated once, refilled on reuse, and its phone view gets a call listener for that row's
 * number.
 */
package cf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;

import listener.PhoneCallClickListener;

/**
 * The shop's super administrators (bind-shop screen, shop not yet authorised): name and phone;
 * a tap on the phone calls it.
 */
public class SuperAdminAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final String[] names;
    private final String[] phones;

    public SuperAdminAdapter(BaseActivity activity, String[] names, String[] phones) {
        this.activity = activity;
        // A null array becomes empty, so the list shows no rows instead of failing in getCount.
        this.names = names == null ? new String[0] : names;
        this.phones = phones == null ? new String[0] : phones;
    }

    @Override
    public int getCount() {
        // Only complete pairs show: three names and two phones give two rows.
        return Math.min(names.length, phones.length);
    }

    @Override
    public String getItem(int position) {
        // The item is the name only; the phone is read from phones by position.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_super_admin, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_super_admin_name)).setText(names[position]);
        TextView phone = (TextView) convertView.findViewById(R.id.item_super_admin_phone);
        phone.setText(phones[position]);
        // The listener is replaced on every bind, so a recycled row calls its current number, not
        // the one it showed before.
        phone.setOnClickListener(new PhoneCallClickListener(activity, phones[position]));
        return convertView;
    }
}
