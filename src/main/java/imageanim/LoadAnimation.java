package imageanim;

/**
 * How a loaded picture appears on its target; handed to LoadTarget.onLoaded. The loader shows
 * pictures without a transition, so it passes none (null).
 */
public interface LoadAnimation<R> {

    /**
     * Runs the transition for the given resource; false when the target should set it itself.
     */
    boolean animate(R current);
}
