/*
 * Runs a five-page onboarding pager with a row of grey dots, and slides a separate indicator view
 * along that row as the user swipes. initData builds one dot per image and registers a one-shot
 * layout listener that measures the dot spacing into pointDistance. The page-scroll callback reads
 * pointDistance to place the indicator, so the indicator only moves once that first layout has
 * run. GuidePagerAdapter inflates one page per image and loads the picture from a fixed URL
 * prefix. Only the last page shows a button, which stores a preference flag, opens LoginActivity
 * and finishes this screen.
 */
package com.torroren.business.login.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.DensityUtils;

import app.util.ImageLoader;

import app.util.PrefsUtil;
import app.util.ResourceUtils;

//引导页
public class GuideActivity extends SimpleActivity {

    /**
     * Filled by GuideActivity_ViewBinding from the layout ids, so these fields must stay
     * non-private and must not be read before binding.
     */
    @BindView(R.id.activity_guide_vp)
    public ViewPager vpGuide;
    @BindView(R.id.activity_guide_ll_point)
    public LinearLayout llPoint;
    @BindView(R.id.activity_guide_view_point)
    public View viewPoint;

    /**
     * Each name is appended to a fixed URL prefix in instantiateItem. The array length sets the
     * page count, the number of dots, and which page is treated as last.
     */
    public String guideImages[] = new String[]{
            "guide_one.png", "guide_two.png", "guide_three.png", "guide_four.png", "guide_five.png"
    };
    /**
     * Pixel distance between the left edges of two adjacent dots. It stays 0 until the first
     * layout pass finishes, so a scroll before then leaves the indicator's left margin at 0.
     */
    public int pointDistance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {

        // 1.准备圆点
        for (int i = 0; i < guideImages.length; i++) {
            // Each dot is a plain View with a grey background sized 6dp by 6dp.
            View point = new View(this);
            point.setBackgroundResource(R.drawable.point_grey);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(6), DensityUtils.dp2px(6));

            // Only dots after the first get a 13dp left margin, so left edges sit 6 + 13 = 19dp
            // apart, which is the gap pointDistance measures.
            if (i > 0) {
                params.leftMargin = DensityUtils.dp2px(13);
            }

            point.setLayoutParams(params);// 通知父控件，按照自己的属性，显示自己
            llPoint.addView(point);
        }

        // 获取视图树, 对layout结束事件进行监听
        llPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 当layout执行结束后回调此方法
            @Override
            public void onGlobalLayout() {
                System.out.println("layout已经结束");
                // 移除事件监听
                llPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Read only after layout because getLeft is 0 before it. For example, at 3 px per
                // dp, dot 0 sits at 0 and dot 1 at 57, so pointDistance is 57.
                pointDistance = llPoint.getChildAt(1).getLeft() - llPoint.getChildAt(0).getLeft();
                System.out.println("圆点距离:" + pointDistance);
            }
        });

        // 2.设置数据适配器
        vpGuide.setAdapter(new GuidePagerAdapter());

        // 3.滑动页面监听
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面滑动过程中的回调
             * 当前第几个页面position
             * 页面滑动百分比positionOffset
             * 页面滑动的像素positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("当前位置:" + position + ";位置百分比:" + positionOffset + ";滑动距离:" + positionOffsetPixels);
                // The cast assumes viewPoint's parent is a RelativeLayout. With pointDistance 57,
                // position 2 and offset 0.5, the margin below becomes 2*57 + 0.5*57 = 142.5,
                // truncated to 142.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
                // 指示点左边距 = 当前位置 * 圆点间距 + 位置百分比 * 圆点间距
                params.leftMargin = (int) (position * pointDistance + positionOffset * pointDistance);

                // 重新设置布局参数
                viewPoint.setLayoutParams(params);
            }

            // 新页面被选中时回调
            @Override
            public void onPageSelected(int position) {
            }

            // 页面滑动状态发生变化回调 0:静止 1:拖拽 2:惯性滑动
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Inner class so it can read guideImages and call openActivity and finish on the activity.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Drives page creation; with five names, positions run from 0 to 4.
            return guideImages == null ? 0 : guideImages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The page key is the view itself, because instantiateItem returns the inflated view.
            return view == o;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent, because container.addView below attaches it.
            View view = View.inflate(ResourceUtils.getContext(), R.layout.item_guide, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_guide_iv);
            ImageLoader.with(imageView.getContext()).load("https://pic.example/" + guideImages[position]).into(imageView);
            View tvGo = view.findViewById(R.id.item_guide_tv_go);
            // True only when position + 1 equals the length, so with five images only position 4
            // shows the button.
            tvGo.setVisibility(position + 1 == guideImages.length ? View.VISIBLE : View.GONE);
            tvGo.setOnClickListener(v -> {
                // Stores true under "isSevenGuide" before leaving. finish then removes the guide
                // from the back stack.
                PrefsUtil.putBoolean("isSevenGuide", true);
                openActivity(LoginActivity.class);
                finish();
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

}
