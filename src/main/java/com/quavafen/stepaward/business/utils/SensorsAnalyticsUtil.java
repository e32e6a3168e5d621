/*
 * Sends a named event with its properties through the shared SensorsData instance that
 * StepAwardApplication starts.
 */
package com.quavafen.stepaward.business.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Analytics: hands events to SensorsData.
 */
public class SensorsAnalyticsUtil {

    public static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
