/*
 * Starts the process-wide services when the app starts. It keeps the Application in a static for
 * getApp(), sets up ARouter with four routes added by hand, then starts SensorsData. initRouter is
 * package-visible so the tests can rebuild routing for each test's Application.
 */
package com.quavafen.stepaward;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.quavafen.stepaward.module.about.AboutusActivity;
import com.quavafen.stepaward.module.mall.ClassifyFragment;
import com.quavafen.stepaward.module.web.CommonWebViewActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import account.login.WxLoginActivity;

public class StepAwardApplication extends Application {

    /**
     * Null until onCreate runs; PreferenceUtil reaches the preferences through it, so they can't
     * be used any earlier.
     */
    private static StepAwardApplication sApp;

    public static StepAwardApplication getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        initRouter(this);
        SAConfigOptions options = new SAConfigOptions(getString(R.string.sensors_server_url));
        // Only clicks are tracked automatically; any other event must be sent with a track call.
        options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK);
        SensorsDataAPI.startWithConfigOptions(this, options);
    }

    static void initRouter(Application app) {
        // ARouter finds its groups by scanning dex files; where it finds none, its own group is handed in.
        try {
            // A failure here is rethrown unchecked, so start-up stops rather than running without
            // these routes.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(app);
        // addRoute goes through ARouter.getInstance(), which needs ARouter.init to have run, so
        // these calls must follow it.
        addRoute(RouteType.FRAGMENT, ClassifyFragment.class, "/fake_mall/ClassifyFragment");
        addRoute(RouteType.ACTIVITY, CommonWebViewActivity.class, "/web/CommonWebViewPage");
        addRoute(RouteType.ACTIVITY, AboutusActivity.class, "/main/AboutusPage");
        addRoute(RouteType.ACTIVITY, WxLoginActivity.class, "/account/login");
    }

    private static void addRoute(RouteType type, Class<?> destination, String path) {
        // The group is the first path segment: "/web/CommonWebViewPage" gives "web". A path with
        // no second slash makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
