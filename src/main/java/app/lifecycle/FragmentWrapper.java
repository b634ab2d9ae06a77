/*
 * Adapts a framework android.app.Fragment to FragmentDelegate.Base by forwarding each call to the
 * wrapped fragment. Framework objects such as the view, activity and resources cross the interface
 * inside IObjectWrapper values made by ObjectWrapper.wrap, and views passed in for context menus
 * are unwrapped the same way. Parent and target fragments are returned as new wrappers, so callers
 * never receive the Fragment itself. The NewApi lint warning is suppressed for these framework
 * calls.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

@SuppressLint("NewApi")
public final class FragmentWrapper extends FragmentDelegate.Base {
    public Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null for a null fragment, so getParentFragment and getTargetFragment yield null when
     * there is no parent or target.
     */
    public static FragmentWrapper wrap(Fragment fragment) {
        return fragment != null ? new FragmentWrapper(fragment) : null;
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void unregisterContextMenu(IObjectWrapper iObjectWrapper) {
        // The unwrapped object is cast to View, so a wrapper around anything else throws
        // ClassCastException.
        View view = (View) ObjectWrapper.unwrap(iObjectWrapper);
        fragment.unregisterForContextMenu(view);
    }

    @Override
    public IObjectWrapper getView() {
        // The view is looked up on each call, not cached.
        return ObjectWrapper.wrap(fragment.getView());
    }

    @Override
    public void registerContextMenu(IObjectWrapper iObjectWrapper) {
        View view = (View) ObjectWrapper.unwrap(iObjectWrapper);
        fragment.registerForContextMenu(view);
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        fragment.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isHidden() {
        return fragment.isHidden();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        fragment.setMenuVisibility(menuVisible);
    }

    @Override
    public boolean getUserVisibleHint() {
        return fragment.getUserVisibleHint();
    }

    @Override
    public void setRetainInstance(boolean isRetained) {
        fragment.setRetainInstance(isRetained);
    }

    @Override
    public boolean isDetached() {
        return fragment.isDetached();
    }

    @Override
    public int getId() {
        return fragment.getId();
    }

    @Override
    public String getTag() {
        return fragment.getTag();
    }

    @Override
    public boolean getRetainInstance() {
        return fragment.getRetainInstance();
    }

    @Override
    public boolean isVisible() {
        return fragment.isVisible();
    }

    @Override
    public boolean isInLayout() {
        return fragment.isInLayout();
    }

    @Override
    public IObjectWrapper getActivity() {
        return ObjectWrapper.wrap(fragment.getActivity());
    }

    @Override
    public boolean isRemoving() {
        return fragment.isRemoving();
    }

    @Override
    public boolean isResumed() {
        return fragment.isResumed();
    }

    @Override
    public boolean isAdded() {
        return fragment.isAdded();
    }

    @Override
    public FragmentDelegate getParentFragment() {
        // A new wrapper is built on every call, so two calls return different objects for the same
        // parent.
        return wrap(fragment.getParentFragment());
    }

    @Override
    public Bundle getArguments() {
        return fragment.getArguments();
    }

    @Override
    public int getTargetRequestCode() {
        return fragment.getTargetRequestCode();
    }

    @Override
    public IObjectWrapper getResources() {
        return ObjectWrapper.wrap(fragment.getResources());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public FragmentDelegate getTargetFragment() {
        return wrap(fragment.getTargetFragment());
    }
}
