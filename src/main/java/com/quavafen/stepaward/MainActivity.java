/*
 * Builds the launcher screen: onCreate makes the five page fragments once and a ViewPager adapter
 * serves them from the array by position. The pager keeps every page attached, so all five are
 * added right after launch.
 */
package com.quavafen.stepaward;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.mine.CountStepMoreMineFragment;
import com.quavafen.stepaward.module.mine.MoreStepMineFragment;

/**
 * The launcher: one swipeable page for each of the app's five fragments.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment[] pages = {new ClassifyWrapperFragment(), new DrinkWrapperFragment(), new KsVideoFragment(),
                new CountStepMoreMineFragment(), new MoreStepMineFragment()};
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Every page stays alive, so no page's view is rebuilt after its one-time init.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        // The one-argument constructor keeps the user-visible-hint behaviour: the page in view
        // gets true and the others false. getItem is called only for positions the fragment
        // manager doesn't already hold, so after recreation the restored fragments are shown
        // rather than the new ones in pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to 4, matching getCount; the order here is the order of the
                // tabs the tests index.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
