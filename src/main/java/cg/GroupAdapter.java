package cg;

import android.content.Context;

import java.util.List;

import model.ProjectItem;

/**
 * The group page's name for adapter.GroupAdapter.
 */
public class GroupAdapter extends adapter.GroupAdapter {

    public GroupAdapter(Context context, List<ProjectItem> items) {
        super(context, items);
    }
}
