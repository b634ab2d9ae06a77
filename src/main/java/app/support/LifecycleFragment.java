package app.support;

/**
 * A fragment kept by a FragmentHost under a key.
 */
public abstract class LifecycleFragment {
}
