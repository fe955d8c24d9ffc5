// Stand-in for com.smarteist:autoimageslider (not on Maven Central): SliderPager, the pager that
// SliderView shows its slides in.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SliderPager extends ViewPager {

    /** Told when the pager scrolls and when a slide becomes the current one. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public SliderPager(Context context) {
        super(context);
    }

    public SliderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
