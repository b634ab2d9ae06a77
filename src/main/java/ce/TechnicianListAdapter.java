package ce;

import android.content.Context;

import java.util.List;
import java.util.Map;

import bean.Technician3;

/**
 * The booking screen's name for adapter.TechnicianListAdapter (pick mode: rows carry a check mark).
 */
public class TechnicianListAdapter extends adapter.TechnicianListAdapter {

    public TechnicianListAdapter(Context context, List<String> groupNames, Map<String, List<Technician3>> groups) {
        super(context, groupNames, groups, MODE_PICK);
    }
}
