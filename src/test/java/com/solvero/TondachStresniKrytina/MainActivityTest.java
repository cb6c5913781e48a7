/*
 * Robolectric tests start MainActivity and check that its bridge WebView loads the web app from
 * localhost and that a FirebaseAnalytics logEvent call posted through the bridge resolves or
 * rejects.
 */
package com.solvero.TondachStresniKrytina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.getcapacitor.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly started
     * activity and WebView.
     */
    private final WebView webView = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView();

    private String logEvent(String options) {
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(
            "{'callbackId':'1','pluginId':'FirebaseAnalytics','methodName':'logEvent','options':" + options + "}");
        // Queued work on every looper is run so the plugin call finishes; the main looper is then
        // idled so the reply gets evaluated.
        for (var looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        ShadowLooper.idleMainLooper();
        // The bridge answers by evaluating JavaScript, so the last evaluated script holds the
        // call's result.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startLoadsTheWebAppFromLocalhost() {
        assertEquals("http://localhost", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void logEventResolvesWithANameAndRejectsWithout() {
        assertTrue(logEvent("{'name':'login'}").contains("\"success\":true"));
        // Empty options carry no name, so the call is expected to be rejected with this message.
        assertTrue(logEvent("{}").contains("name property is missing"));
    }
}
