/*
 * Tests the first three tabs through the launched activity. The mall and drink tabs host their
 * child fragments under fixed tags and pass on the user-visible hint. The video tab shows progress
 * or a fail view according to AdWorker.content, and the three tabs each send one page_view event.
 */
package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.quavafen.stepaward.AppTestCase;
import com.quavafen.stepaward.MainActivity;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.mall.ClassifyFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTestCase {

    /**
     * AdWorker.content is static and outlives a test, so it is reset to null after each one, which
     * makes the failing load the default.
     */
    @After
    public void noAdContent() {
        AdWorker.content = null;
    }

    private static Fragment child(Fragment page, String tag) {
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void mallPageHostsTheRoutedClassifyFragmentAndForwardsTheHint() {
        MainActivity activity = launch();
        Fragment mall = child(page(activity, 0), "classifyFragment");
        assertTrue(mall instanceof ClassifyFragment);
        assertTrue(mall.isAdded());
        // Launch leaves page 0 current; swiping to 1 turns the child's hint false, and swiping
        // back turns it true.
        show(activity, 1);
        assertFalse(mall.getUserVisibleHint());
        show(activity, 0);
        assertTrue(mall.getUserVisibleHint());
    }

    @Test
    public void drinkPageHostsADrinkFragmentAndForwardsTheHint() {
        MainActivity activity = launch();
        Fragment drink = child(page(activity, 1), "drinkFragment");
        assertTrue(drink instanceof DrinkFragment);
        // The child's view must sit directly inside the wrapper's fl_fragment container.
        assertEquals(page(activity, 1).getView().findViewById(R.id.fl_fragment), drink.getView().getParent());
        // Showing page 1 first makes the move to page 2 a real change of primary page.
        show(activity, 1);
        show(activity, 2);
        assertFalse(drink.getUserVisibleHint());
        show(activity, 1);
        assertTrue(drink.getUserVisibleHint());
    }

    @Test
    public void videoPageShowsTheFailViewAndItsRefreshLoadsAgain() {
        View video = page(launch(), 2).getView();
        View progress = video.findViewById(R.id.progressBar2);
        View failView = video.findViewById(R.id.loadFailView);
        // With null content the first load has already failed by launch: progress hidden, fail
        // view shown.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, failView.getVisibility());

        failView.findViewById(android.R.id.button1).performClick();
        // Refresh swaps the two views at once; the retry finishes only when the looper idles, and
        // fails again with null content.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, failView.getVisibility());
        idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, failView.getVisibility());
    }

    @Test
    public void videoPageHidesOnlyTheProgressOnContent() {
        // Set before launch, so the first load already sees content.
        AdWorker.content = "video";
        View video = page(launch(), 2).getView();
        assertEquals(View.GONE, video.findViewById(R.id.progressBar2).getVisibility());
        // On success both views end hidden, unlike the fail case where the fail view stays.
        assertEquals(View.GONE, video.findViewById(R.id.loadFailView).getVisibility());
    }

    @Test
    public void eachPageSendsItsPageViewToSensorsData() throws InterruptedException {
        Set<String> pageViews = ConcurrentHashMap.newKeySet();
        // The callback runs on SensorsData's own thread, hence the concurrent set; returning true
        // lets each event still be tracked.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            if (event.equals("page_view")) {
                pageViews.add(properties.optString("page_name"));
            }
            return true;
        });
        launch();
        // SensorsData tracks on a thread of its own.
        for (int i = 0; i < 100 && pageViews.size() < 3; i++) {
            Thread.sleep(50);
        }
        // Equality means launch sends page_view for exactly these three tabs and no page name
        // besides them.
        assertEquals(Set.of("商城假页面", "原生喝水", "快手视频"), pageViews);
    }
}
