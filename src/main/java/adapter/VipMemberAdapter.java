/*
 * Binds each VipMember to an item_home_vip row and sends taps on the phone text to a
 * PhoneCallListener that the screen sets after construction. The compact flag is fixed at
 * construction. In compact mode every row hides both the balance and times-card lines; otherwise
 * the balance always shows and the times-card line shows only when its text is non-empty.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import app.util.NumberFormatUtil;
import model.VipMember;

/**
 * The members of the older member list: avatar, name, level, phone (a tap asks the listener to
 * call it), and, unless compact, the balance and the times cards left.
 */
public class VipMemberAdapter extends BaseListAdapter<VipMember> {

    private final boolean compact;
    /**
     * May stay null, in which case phone taps do nothing.
     */
    private PhoneCallListener phoneCallListener;

    public VipMemberAdapter(Context context, List<VipMember> items, boolean compact) {
        super(context, items);
        this.compact = compact;
    }

    public void setPhoneCallListener(PhoneCallListener phoneCallListener) {
        this.phoneCallListener = phoneCallListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_vip;
    }

    @Override
    protected void bind(int position, VipMember item, View row) {
        ImageLoader.loadHeadImage(item.getAvatar(), (ImageView) row.findViewById(R.id.item_home_vip_avatar));
        ((TextView) row.findViewById(R.id.item_home_vip_name)).setText(item.getMemberName());
        ((TextView) row.findViewById(R.id.item_home_vip_level)).setText(item.getLevelName());
        // Captured as final so each row's listener reports the number it was bound with. A rebind
        // of a recycled view installs a new listener with the new number.
        final String phone = item.getMemberPhone();
        TextView phoneView = (TextView) row.findViewById(R.id.item_home_vip_phone);
        phoneView.setText(phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneCallListener != null) phoneCallListener.onCall(phone);
            }
        });
        TextView balanceView = (TextView) row.findViewById(R.id.item_home_vip_balance);
        TextView timesView = (TextView) row.findViewById(R.id.item_home_vip_times);
        // The balance is formatted with two fixed decimals.
        balanceView.setText("余额: " + NumberFormatUtil.formatFixed(2, item.getBalance()));
        timesView.setText(item.getTimesCardText());
        balanceView.setVisibility(compact ? View.GONE : View.VISIBLE);
        // Visibility is set on every bind because a recycled row may carry the other state.
        timesView.setVisibility(compact || item.getTimesCardText() == null || item.getTimesCardText().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Told when a member's phone is tapped. */
    public interface PhoneCallListener {
        void onCall(String phoneNum);
    }
}
