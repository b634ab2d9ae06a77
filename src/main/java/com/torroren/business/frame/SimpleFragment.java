/*
 * Base fragment that inflates the layout a subclass names, binds its annotated views with
 * ButterKnife, then lets the subclass set them up. onCreateView runs its steps in a fixed order:
 * beforeInflate, inflate, background color, bindButterKnife, initViews. Rx subscriptions
 * registered through addDisposable are cleared in onDestroyView along with the view bindings.
 * onResume and onPause report page start and end to MobclickAgent under the host activity's local
 * class name.
 */
package com.torroren.business.frame;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torroren.business.R;
import com.umeng.analytics.MobclickAgent;

import app.util.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

abstract public class SimpleFragment extends Fragment {

    /**
     * Layout resource inflated as the root view on every onCreateView.
     */
    abstract public int getLayoutId();

    /**
     * Runs after binding, so the annotated view fields are already set when it is called.
     */
    abstract public void initViews();

    public Activity activity;
    public String className;
    public CompositeDisposable disposables;
    public Unbinder unbinder;
    public View rootView;

    private void setActivity(Context context) {
        activity = (Activity) context;
    }

    /**
     * Hook that runs before the layout id is read and inflated; it does nothing by default.
     */
    public void beforeInflate() {

    }

    public void bindButterKnife() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setActivity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the value stored in onAttach with the host activity the fragment is attached
        // to.
        activity = getActivity();
        className = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeInflate();
        rootView = inflater.inflate(getLayoutId(), null);
        rootView.setBackgroundColor(ResourceUtils.getContext().getResources().getColor(R.color.background_app));
        bindButterKnife();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when bindButterKnife was overridden without setting the unbinder.
        if (unbinder != null) unbinder.unbind();
        disposeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getLocalClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getLocalClassName());
    }

    public void disposeAll() {
        // clear disposes every added subscription but keeps the container usable, so addDisposable
        // still works after the view is recreated.
        if (disposables != null) disposables.clear();
    }

    @Override
    public void startActivity(Intent intent) {
        // Tags every launch with this fragment's simple class name under "activity_from"; a null
        // intent is passed on unchanged.
        if (intent != null) intent.putExtra("activity_from", getClass().getSimpleName());
        super.startActivity(intent);
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily on the first subscription, so disposeAll has to allow for null.
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the framework calls only this overload, so the activity is stored here; on
        // newer versions onAttach(Context) has already stored it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setActivity(activity);
        }
    }

    /**
     * Uses the activity field as the context, so it must be called after the fragment is attached.
     */
    public void openActivity(Class<? extends Activity> cp) {
        startActivity(new Intent(activity, cp));
    }
}
