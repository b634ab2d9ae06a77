/*
 * Wires the add-project-group screen's layout views into fields of ProjectGroupAddActivity and
 * later releases them. The constructor looks up every view by id under a root view, stores each in
 * the matching activity field, and attaches click listeners to the two selectable rows, which both
 * forward to the activity's onViewClicked. unbind reverses this by nulling each field and
 * detaching both listeners. The activity reference doubles as the bound state, so unbind may run
 * only once after construction.
 */
package com.torroren.business.manager.projectgroup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;

/**
 * 添加项目组
 */
public class ProjectGroupAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    public ProjectGroupAddActivity activity;
    /**
     * Kept so unbind can remove the click listener that the constructor attached to this view.
     */
    public View projectView;
    public View imageTextView;

    /**
     * Delegates using the window's decor view as the root, so every id is searched across the
     * whole window content.
     */
    @UiThread
    public ProjectGroupAddActivity_ViewBinding(ProjectGroupAddActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProjectGroupAddActivity_ViewBinding(final ProjectGroupAddActivity activity, View view) {
        this.activity = activity;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error message.
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.project_group_add_scroll, "field 'scrollView'", ScrollView.class);
        // Looked up as a plain View first because the listener is attached to the raw view as well
        // as to the typed field.
        View project = Utils.findRequiredView(view, R.id.project_group_add_project, "field 'slProject' and method 'onViewClicked'");
        activity.slProject = Utils.castView(project, R.id.project_group_add_project, "field 'slProject'", CustomSelectLayout.class);
        projectView = project;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // project selection twice.
        project.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both click listeners call this same handler and pass the clicked view.
                activity.onViewClicked(v);
            }
        });
        activity.elName = Utils.findRequiredViewAsType(view, R.id.project_group_add_name, "field 'elName'", CustomEditLayout.class);
        activity.miImage = Utils.findRequiredViewAsType(view, R.id.project_group_add_image, "field 'miImage'", CustomMultiImage.class);
        activity.vlVideo = Utils.findRequiredViewAsType(view, R.id.project_group_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        activity.euOriginalPrice = Utils.findRequiredViewAsType(view, R.id.project_group_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
        activity.euPrice = Utils.findRequiredViewAsType(view, R.id.project_group_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
        activity.euPioneerPrice = Utils.findRequiredViewAsType(view, R.id.project_group_add_pioneer_price, "field 'euPioneerPrice'", CustomEditUnitLayout.class);
        activity.pcCount = Utils.findRequiredViewAsType(view, R.id.project_group_add_people_count, "field 'pcCount'", CustomPeopleCount.class);
        activity.lcLimit = Utils.findRequiredViewAsType(view, R.id.project_group_add_limit, "field 'lcLimit'", CustomLimitCount.class);
        activity.stStart = Utils.findRequiredViewAsType(view, R.id.project_group_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
        activity.stEnd = Utils.findRequiredViewAsType(view, R.id.project_group_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
        activity.seek = Utils.findRequiredViewAsType(view, R.id.project_group_add_seek, "field 'seek'", CustomSeekBar.class);
        activity.autoGroupLayout = Utils.findRequiredViewAsType(view, R.id.project_group_add_auto_group, "field 'autoGroupLayout'", CustomAutoGroupLayout.class);
        activity.slShow = Utils.findRequiredViewAsType(view, R.id.project_group_add_show, "field 'slShow'", CustomSwitchLayout.class);
        activity.tvShowTip = Utils.findRequiredViewAsType(view, R.id.project_group_add_show_tip, "field 'tvShowTip'", TextView.class);
        activity.nlDetail = Utils.findRequiredViewAsType(view, R.id.project_group_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
        // Same pattern as the project row: a typed field, a kept raw view and a forwarding
        // listener.
        View imageText = Utils.findRequiredView(view, R.id.project_group_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        activity.slImageText = Utils.castView(imageText, R.id.project_group_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        imageTextView = imageText;
        imageText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.dsUseTime = Utils.findRequiredViewAsType(view, R.id.project_group_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
        activity.euPeriod = Utils.findRequiredViewAsType(view, R.id.project_group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        activity.nlInstructions = Utils.findRequiredViewAsType(view, R.id.project_group_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
        activity.tbSubmit = Utils.findRequiredViewAsType(view, R.id.project_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the activity reference is
        // nulled.
        ProjectGroupAddActivity target = activity;
        // A second unbind fails here, before any listener removal is attempted on the already
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a failure later in this method still marks the binding as released.
        activity = null;
        target.scrollView = null;
        target.slProject = null;
        target.elName = null;
        target.miImage = null;
        target.vlVideo = null;
        target.euOriginalPrice = null;
        target.euPrice = null;
        target.euPioneerPrice = null;
        target.pcCount = null;
        target.lcLimit = null;
        target.stStart = null;
        target.stEnd = null;
        target.seek = null;
        target.autoGroupLayout = null;
        target.slShow = null;
        target.tvShowTip = null;
        target.nlDetail = null;
        target.slImageText = null;
        target.dsUseTime = null;
        target.euPeriod = null;
        target.nlInstructions = null;
        target.tbSubmit = null;
        // Removing the listeners drops the anonymous listeners and, through them, their reference
        // to the activity.
        projectView.setOnClickListener(null);
        projectView = null;
        imageTextView.setOnClickListener(null);
        imageTextView = null;
    }
}
