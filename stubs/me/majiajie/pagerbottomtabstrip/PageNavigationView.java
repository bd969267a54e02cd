/*
 * Stand-in for the bottom tab strip library, which no registry serves: written from MainActivity's
 * calls, with only the members that it uses. A row of items, one per addItem, each showing its
 * icon and title; NavigationController does the selecting.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFF263238);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<Integer> icons = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private int defaultColor = 0xFFFFFFFF;

        public MaterialBuilder addItem(int icon, String title, int color) {
            icons.add(icon);
            titles.add(title);
            colors.add(color);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /** The stand-in draws one style whatever the mode. */
        public MaterialBuilder setMode(int mode) {
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            List<LinearLayout> items = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                LinearLayout item = new LinearLayout(getContext());
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(icons.get(i));
                item.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
                TextView title = new TextView(getContext());
                title.setText(titles.get(i));
                title.setGravity(Gravity.CENTER);
                item.addView(title);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                items.add(item);
            }
            return new NavigationController(items, colors, defaultColor);
        }
    }
}
