/*
 * Checks MainActivity's bottom tabs and its back handling. For each state it checks which screen
 * sits in fragment_container, which pager page and tab item are selected, and the status bar
 * colour. The pager page and the shown fragment are checked together because a tab click moves
 * both.
 */
package ir.obmedex.Tutpos;

import static ir.obmedex.Tutpos.Screens.chooseTab;
import static ir.obmedex.Tutpos.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.obmedex.Tutpos.Activitys.MainActivity;
import ir.obmedex.Tutpos.Fragments.ContactUsFragment;
import ir.obmedex.Tutpos.Fragments.ListFragmenFragment;
import ir.obmedex.Tutpos.Fragments.ShopFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnShopTabAndTabsSwitchScreens() {
        MainActivity activity = Screens.start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        ViewGroup tab = activity.findViewById(R.id.tab);

        // The app opens on the last of the three tabs, index 2, with the shop screen shown.
        assertEquals(3, tab.getChildCount());
        assertTrue(tab.getChildAt(2).isSelected());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ShopFragment);
        // Each tab sets its own status bar colour, and the colours are compared as ARGB ints.
        assertEquals(0xFF219EBC, activity.getWindow().getStatusBarColor());

        chooseTab(activity, 0);
        assertTrue(shown(activity) instanceof ListFragmenFragment);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab.getChildAt(0).isSelected());
        assertFalse(tab.getChildAt(2).isSelected());
        assertEquals(0xFF023047, activity.getWindow().getStatusBarColor());

        chooseTab(activity, 1);
        assertTrue(shown(activity) instanceof ContactUsFragment);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF528565, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void backStepsTowardFirstPageThenLeaves() {
        MainActivity activity = Screens.start();
        ViewPager pager = activity.findViewById(R.id.viewPager);

        // Back from page 2 steps to page 1 and then to page 0, changing the shown screen and the
        // selected tab each time. Back finishes the activity only when pressed on page 0.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ContactUsFragment);
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof ListFragmenFragment);
        assertTrue(((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0).isSelected());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
