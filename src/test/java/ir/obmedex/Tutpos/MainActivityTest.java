package ir.obmedex.Tutpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ir.obmedex.Tutpos.Activitys.MainActivity;
import ir.obmedex.Tutpos.Fragments.ContactUsFragment;
import ir.obmedex.Tutpos.Fragments.ListFragmenFragment;
import ir.obmedex.Tutpos.Fragments.ShopFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Fragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void chooseTab(MainActivity activity, int index) {
        ViewGroup tab = activity.findViewById(R.id.tab);
        tab.getChildAt(index).performClick();
    }

    @Test
    public void opensOnShopTabAndTabsSwitchScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        ViewGroup tab = activity.findViewById(R.id.tab);

        assertEquals(3, tab.getChildCount());
        assertTrue(tab.getChildAt(2).isSelected());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ShopFragment);

        chooseTab(activity, 0);
        assertTrue(shown(activity) instanceof ListFragmenFragment);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab.getChildAt(0).isSelected());
        assertFalse(tab.getChildAt(2).isSelected());

        chooseTab(activity, 1);
        assertTrue(shown(activity) instanceof ContactUsFragment);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backStepsTowardFirstPageThenLeaves() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);

        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ContactUsFragment);
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ListFragmenFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
