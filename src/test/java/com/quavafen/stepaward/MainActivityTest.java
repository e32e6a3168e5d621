/*
 * Checks that MainActivity's pager holds exactly five pages in the fixed array order, and that
 * each one is added to the fragment manager right after launch.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.mine.CountStepMoreMineFragment;
import com.quavafen.stepaward.module.mine.MoreStepMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsTheFivePagesInOrder() {
        MainActivity activity = launch();
        List<Class<?>> expected = Arrays.asList(ClassifyWrapperFragment.class, DrinkWrapperFragment.class,
                KsVideoFragment.class, CountStepMoreMineFragment.class, MoreStepMineFragment.class);
        // The count must match the array; a sixth page would fail here before the loop runs.
        assertEquals(5, pager(activity).getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            Fragment page = page(activity, i);
            assertEquals(expected.get(i), page.getClass());
            // Pages 3 and 4 are added without any swipe, which only holds because the offscreen
            // limit keeps all five pages.
            assertEquals(true, page.isAdded());
        }
    }
}
