/*
 * Stand-in for the bottom tab strip library, which no registry serves: written from MainActivity's
 * calls, with only the members that it uses. It keeps the selected item, shown selected in its own
 * colour and the others in the default colour, in step with a ViewPager, and tells the listeners.
 */
package me.majiajie.pagerbottomtabstrip;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<LinearLayout> items;
    private final List<Integer> colors;
    private final int defaultColor;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected;

    NavigationController(List<LinearLayout> items, List<Integer> colors, int defaultColor) {
        this.items = items;
        this.colors = colors;
        this.defaultColor = defaultColor;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> {
                if (index == selected) {
                    for (OnTabItemSelectedListener listener : listeners) {
                        listener.onRepeat(index);
                    }
                } else {
                    select(index);
                }
            });
        }
        show(0);
    }

    /** Starts on the pager's current page; from then on a page change selects its item. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        show(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page moved by select() is already the selected item, so nothing loops back.
                if (position != selected) {
                    select(position);
                }
            }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        int old = selected;
        show(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onSelected(index, old);
        }
    }

    private void show(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = items.get(i);
            boolean on = i == index;
            item.setSelected(on);
            item.setBackgroundColor(on ? colors.get(i) : Color.TRANSPARENT);
            ((TextView) item.getChildAt(1)).setTextColor(on ? Color.WHITE : defaultColor);
        }
    }
}
