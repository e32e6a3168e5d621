/*
 * Builds a bare WebView in code, takes the window title from the "title" extra and loads the URL
 * given in the "html" extra. The mine pages' links reach it through the "/web/CommonWebViewPage"
 * route.
 */
package com.quavafen.stepaward.module.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The "/web/CommonWebViewPage" route: shows the "title" extra and loads the "html" extra's URL.
 */
public class CommonWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("html"));
    }
}
