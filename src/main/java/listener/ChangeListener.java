package listener;

/**
 * Told when a list's data changed (onChange, also named onChanged).
 */
public abstract class ChangeListener {

    public void onChange() {
        onChanged();
    }

    public void onChanged() {
    }
}
