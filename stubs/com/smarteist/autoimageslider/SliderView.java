// Stand-in for com.smarteist:autoimageslider (not on Maven Central): SliderView, a pager of slides
// that moves on by itself every scrollTimeInSec seconds while auto cycling; only the members the
// banner calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout implements Runnable {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SliderPager sliderPager;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private int scrollTimeInSec = 2;
    private boolean cycling;
    private boolean goingBack;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sliderPager = new SliderPager(context);
        sliderPager.setId(generateViewId());
        addView(sliderPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SliderPager getSliderPager() {
        return sliderPager;
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        sliderPager.setAdapter(adapter);
    }

    /**
     * This only stores the value, and nothing here reads it, so no page indicator is drawn, unlike
     * the library's SliderView, which shows one and animates it.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /**
     * This is stored but never applied to the pager, so slides always move with the plain
     * ViewPager slide, whereas the library sets a matching page transformer.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public int getCurrentPagePosition() {
        return sliderPager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        sliderPager.setCurrentItem(position, true);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        cycling = true;
        handler.postDelayed(this, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(this);
    }

    /** Moves one slide on in the cycle direction, turning at the ends or wrapping round. */
    @Override
    public void run() {
        if (!cycling) return;
        int count = sliderPager.getAdapter() == null ? 0 : sliderPager.getAdapter().getCount();
        if (count > 1) {
            int current = sliderPager.getCurrentItem();
            int next;
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (current == count - 1) goingBack = true;
                else if (current == 0) goingBack = false;
                next = goingBack ? current - 1 : current + 1;
            } else if (autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT) {
                next = current == 0 ? count - 1 : current - 1;
            } else {
                next = current == count - 1 ? 0 : current + 1;
            }
            sliderPager.setCurrentItem(next, true);
        }
        handler.postDelayed(this, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }
}
