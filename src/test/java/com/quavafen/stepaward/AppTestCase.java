/*
 * Base for the Robolectric tests: each test gets ARouter rebuilt on its own Application, launch()
 * starts MainActivity and drains the main looper, and the helpers reach the ViewPager and its
 * pages by position.
 */
package com.quavafen.stepaward;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: its Application, then the launcher activity.
 */
public abstract class AppTestCase {

    @Before
    public void reinitRouter() {
        // ARouter keeps the first test's Application in its statics: it is started again on this one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        StepAwardApplication.initRouter(RuntimeEnvironment.getApplication());
    }

    protected MainActivity launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs work posted to the main looper during start before the test reads any view.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes to the page, as the user would. */
    protected static void show(MainActivity activity, int position) {
        // Without a smooth scroll the page changes at once; idle then runs anything that posted.
        pager(activity).setCurrentItem(position, false);
        idle();
    }

    protected static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(MainActivity activity, int position) {
        // FragmentPagerAdapter finds the fragment already added at that position and returns it,
        // so this reads the live page rather than making a new one.
        return (T) pager(activity).getAdapter().instantiateItem(pager(activity), position);
    }
}
