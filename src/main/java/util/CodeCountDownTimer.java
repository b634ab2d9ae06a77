package util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * Countdown of the "get verification code" button: while it runs the button shows the seconds
 * left ("59秒后重新获取"); at the end it reads "重新获取" and can be tapped again, with the colour it
 * had when the timer was made. Style 1 is the framed button, whose frame the callers grey out when
 * the code is sent: its background is given back too.
 */
public class CodeCountDownTimer extends CountDownTimer {

    public static final int STYLE_TEXT = 0;
    public static final int STYLE_FRAMED = 1;

    public final TextView view;
    public final int style;
    public final ColorStateList normalColor;
    public final Drawable normalBackground;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
        this(millisInFuture, countDownInterval, view, STYLE_TEXT);
    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view, int style) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.style = style;
        this.normalColor = view.getTextColors();
        this.normalBackground = view.getBackground();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText(view.getContext().getString(R.string.login_wait_temp, millisUntilFinished / 1000L));
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setEnabled(true);
        view.setTextColor(normalColor);
        if (style == STYLE_FRAMED) {
            view.setBackground(normalBackground);
        }
    }
}
