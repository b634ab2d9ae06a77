/*
 * Shows the clock-scheduling settings screen with a draggable image and two entries that open the
 * parameter screen and the sequence screen. Touches on the image go to gestureDetector. A single
 * tap swaps the image between two icons and flips tapState between 0 and 1. A scroll moves the
 * image up or down within llHost's height.
 */
package com.torroren.business.manager.set.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class SetClockActivity extends SimpleActivity {

    @BindView(R.id.clock_set_tap)
    public ImageView ivTap;
    @BindView(R.id.clock_set_host)
    public AutoLinearLayout llHost;

    /**
     * A value of 0 pairs with icon_festival_all and a value of 1 with icon_festival_code.
     */
    public int tapState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_set_clock;
    }

    @Override
    public void initData() {
        setTitleText("排钟设置");
        ivTap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Created when the activity object is constructed, so it already exists when the touch
     * listener set in initData first uses it.
     */
    public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to receive the rest of the
            // gesture, so taps and scrolls are reported.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (tapState == 0) {
                ivTap.setImageResource(R.mipmap.icon_festival_code);
                tapState = 1;
            } else {
                ivTap.setImageResource(R.mipmap.icon_festival_all);
                tapState = 0;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // y is the vertical distance from the gesture's first down event to the current point,
            // and it is added to the image's current top and bottom.
            int y = (int) (e2.getY() - e1.getY());
            // flag is llHost's height and serves as the lower limit. For example, with a 600 px
            // host and a 100 px image, a move that gives top -20 pins the image to 0..100, and one
            // that gives bottom 620 pins it to 500..600.
            int flag = llHost.getBottom() - llHost.getTop();
            int top = ivTap.getTop() + y;
            int bottom = ivTap.getBottom() + y;
            // Move the tap view vertically, clamped to the host's height
            if (top > 0 && bottom < flag) {
                ivTap.layout(ivTap.getLeft(), top, ivTap.getRight(), bottom);
            } else {
                if (top <= 0) {
                    ivTap.layout(ivTap.getLeft(), 0, ivTap.getRight(), ivTap.getMeasuredHeight());
                }
                if (bottom >= flag) {
                    ivTap.layout(ivTap.getLeft(), flag - ivTap.getMeasuredHeight(), ivTap.getRight(), flag);
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    @OnClick({R.id.clock_set_param, R.id.clock_set_sequence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clock_set_param:
                openActivity(SetClockParamActivity.class);
                break;
            case R.id.clock_set_sequence:
                openActivity(SetClockSequenceActivity.class);
                break;
        }
    }

}
