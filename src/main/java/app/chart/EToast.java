/*
 * Toast-like overlay drawn inside the current Activity's content view instead of as a system
 * toast. The constructor reuses one tagged overlay per content view and inflates it only when none
 * exists; makeText then fills in the text and the display duration. show() fades the container in
 * and posts hideRunnable after the display duration. hideRunnable starts the hide animation and,
 * after a further animation-length delay on the main thread, clears the shared static showing
 * flag. Because showing is static, show() does nothing while any EToast is still up.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.torroren.business.R;

import java.util.concurrent.TimeUnit;

import app.util.AppActivityManager;
import app.util.ResourceUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class EToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public EToast current;

    public View toastView;

    public LinearLayout containerLayout;
    public TextView messageView;

    public Animation showAnimation;
    public Animation hideAnimation;
    public ViewGroup rootView;

    /**
     * Milliseconds used for the show animation, the hide animation and the delay before showing is
     * cleared.
     */
    public final int animDuration = 200;

    /**
     * Time in milliseconds from show() to the start of the hide animation; makeText always
     * overwrites this default.
     */
    public int displayDuration = 2000;

    /**
     * Static, so it is shared by every instance. show() sets it, while hideRunnable and hide()
     * clear it.
     */
    public static boolean showing;

    /**
     * Autoboxed and used as a view tag, so findViewWithTag can find an overlay that an earlier
     * EToast already attached to the same content view.
     */
    public int tagKey = 998;


    /**
     * A null context, a non-Activity context or a finishing Activity leaves every view field null.
     * show(), setMessage() and makeText all check for null, so such a toast silently does nothing.
     */
    public EToast(Context context) {
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
            rootView = (ViewGroup) activity
                    .findViewById(android.R.id.content);
            View view = rootView.findViewWithTag(tagKey);
            if (view == null) {
                // inflate with a non-null root attaches the layout and returns the root itself, so
                // toastView and the tag end up on the content view. The next constructor's
                // findViewWithTag then matches that view, and no second copy is inflated.
                toastView = activity.getLayoutInflater().inflate(R.layout.custom_etoast, rootView);
                toastView.setTag(tagKey);
            } else {
                toastView = view;
            }
            containerLayout = (LinearLayout) toastView.findViewById(R.id.mbContainer);
            // A reused overlay left over from an earlier toast starts hidden, unless another toast
            // is still on screen, in which case its visibility is left alone.
            if (!showing) {
                containerLayout.setVisibility(View.GONE);
            }
            messageView = (TextView) toastView.findViewById(R.id.mbMessage);
        }

    }

    public void setGravity(int gravityNone) {
        // not implemented
    }

    public void setDuration(int duration) {
        displayDuration = duration;
    }

    /**
     * @param context  Activity context
     * @param messageText The message string
     * @param duration LENGTH_SHORT or LENGTH_LONG
     * @return Toast The new EToast
     */
    public static EToast makeText(Context context, String messageText, int duration) {
        // A non-Activity context is replaced by the top Activity from AppActivityManager; if that
        // is null, the constructor returns early and the toast is empty.
        if (!(context instanceof Activity)) {
            context = AppActivityManager.getInstance().getTopActivity();
        }
        EToast EToast = new EToast(context);
        // Only LENGTH_LONG gets 3500 ms; every other value, including LENGTH_SHORT, gets 2000 ms.
        if (duration == LENGTH_LONG) {
            EToast.setDuration(3500);
        } else {
            EToast.setDuration(2000);
        }
        // Set text
        if (EToast.messageView != null) {
            EToast.messageView
                    .setText(messageText);
        }

        return EToast;
    }

    /**
     * A missing resource is logged and replaced by an empty string, so a toast is still built and
     * returned.
     */
    public static EToast makeTextResource(Context context, int textResId, int duration) {
        String s;
        try {
            s = context.getResources().getString(textResId);
        } catch (Resources.NotFoundException e) {
            s = "";
            e.printStackTrace();
        }
        return EToast.makeText(context, s, duration);
    }

    /**
     * Returns quietly when no overlay was attached, but throws when the overlay exists without its
     * message view.
     */
    public void setMessage(CharSequence message) {
        if (toastView == null) {
            return;
        }
        View layout = toastView.findViewById(R.id.mbMessage);
        if (layout == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        ((TextView) layout).setText(message);
    }

    /**
     * Example with LENGTH_LONG: the fade-in lasts 200 ms, the hide animation starts 3500 ms after
     * this call, and showing is cleared about 3700 ms after it.
     */
    public void show() {
        if (showing) return;
        if (containerLayout != null) {
            showing = true;
            // Both animations are reloaded on each call from the context that ResourceUtils
            // supplies.
            showAnimation = AnimationUtils.loadAnimation(ResourceUtils.getContext(), R.anim.toast_show);
            hideAnimation = AnimationUtils.loadAnimation(ResourceUtils.getContext(), R.anim.toast_hide);
            hideAnimation.setDuration(animDuration);
            // Hides the container once the fade-out ends, so it does not reappear after the
            // animation finishes.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (containerLayout != null) {
                        containerLayout.setVisibility(View.GONE);
                    }
                }
            });

            containerLayout.setVisibility(View.VISIBLE);


            showAnimation.setDuration(animDuration);
            containerLayout.startAnimation(showAnimation);

            // Scheduled through ResourceUtils; if the overlay is missing, nothing is scheduled and
            // showing stays false.
            ResourceUtils.postDelayed(hideRunnable, displayDuration);
        }
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            // Clears showing only after one animation length on the main thread, so a new show()
            // cannot start while the fade-out is still running.
            Observable.just(1)
                    .delay(animDuration, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer number) {
                            showing = false;
                            if (containerLayout != null) {
                                containerLayout.setVisibility(View.GONE);
                            }
                        }
                    });
            if (containerLayout != null) {
                containerLayout.startAnimation(hideAnimation);
            }
        }
    };


    public static void clearAll() {

    }

    /**
     * Hides at once, without animation. The posted hideRunnable is not removed here, so it still
     * runs at its scheduled time.
     */
    public void hide() {
        if (showing) {
            showing = false;
            containerLayout.setVisibility(View.GONE);
        }
    }

}
