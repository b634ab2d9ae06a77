package adapter;

import android.content.Context;

import java.util.List;

import bean.ProjectItem3;

/**
 * The order screen's grid of the shop's projects: the booking grid of ProjectAdapter (name and
 * price, the chosen ones marked).
 */
public class ProjectGridAdapter extends ProjectAdapter {

    public ProjectGridAdapter(Context context, List<ProjectItem3> projects, int columns) {
        super(context, projects, columns);
    }
}
