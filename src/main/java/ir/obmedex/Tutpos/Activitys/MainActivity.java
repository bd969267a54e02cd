/*
 * Shows a three-tab bottom strip that drives both a ViewPager and a fragment container, and starts
 * on the shop tab. Choosing a tab moves the pager to the same index and puts a new fragment for
 * that index into fragment_container. Back first steps the pager down one page at a time, and the
 * activity only closes from page 0.
 */
package ir.obmedex.Tutpos.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ir.obmedex.Tutpos.Fragments.ContactUsFragment;
import ir.obmedex.Tutpos.Fragments.ListFragmenFragment;
import ir.obmedex.Tutpos.Fragments.ShopFragment;
import ir.obmedex.Tutpos.R;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends AppCompatActivity {

    NavigationController mNavigationController;

    /**
     * ARGB colors for the tabs, in the order the items are added below.
     */
    int[] tabColors = new int[]{0xFF023047, 0xFF528565, 0xFF219EBC};



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

        PageNavigationView tab = findViewById(R.id.tab);

        // The order of addItem calls fixes the indices 0 to 2 that onSelected switches on.
        mNavigationController = tab.material()

                .addItem(R.drawable.baseline_format_list_numbered_24, "سفارش خرید", tabColors[0])

                .addItem(R.drawable.baseline_perm_contact_calendar_24, "تماس با ما", tabColors[1])

                .addItem(R.drawable.baseline_add_shopping_cart_24, "فروشگاه", tabColors[2])

                .setDefaultColor(0x89FFFFFF)

                .setMode(3)

                .build();
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));


        // Index 2 is the third item added, which matches the ShopFragment committed below.
        viewPager.setCurrentItem(2);


        mNavigationController.setupWithViewPager(viewPager);



        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ShopFragment()).commit();

        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {

            @Override

            public void onSelected(int index, int old) {

                // Each selection commits a new fragment instance in place of the current one. An
                // index outside 0 to 2 leaves the container unchanged.
                switch (index){
                    case 0:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ListFragmenFragment()).commit();
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ContactUsFragment()).commit();
                        break;
                    case 2:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ShopFragment()).commit();
                        break;
                }
                // Keeps the pager page in step with the tab that was picked.
                viewPager.setCurrentItem(index);



            }



            @Override

            public void onRepeat(int index) {

            }

        });



    }
    @Override
    public void onBackPressed() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        int currentItem = viewPager.getCurrentItem();
        // Example: starting on page 2, one back press goes to page 1, the next goes to page 0, and
        // a third closes the activity.
        if (currentItem != 0) {
            viewPager.setCurrentItem(currentItem - 1, true);
        } else {
            super.onBackPressed();
        }
    }
}
