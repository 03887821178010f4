/*
 * Exposes notification subscribe and unsubscribe calls to page JavaScript. Each call is posted to
 * the activity's UI thread, since JavascriptInterface methods are invoked on a WebView background
 * thread. Each runnable receives this bridge and the call's arguments. JavaScript picks between
 * the two subscribe overloads by argument count.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import androidx.activity.UiRunnable;

import eauto.co.in.MainActivity;

import jobs.IndexedJob;

import tasks.IndexedRunnable;

public final class NotificationJsBridge {
    public final MainActivity activity;

    public NotificationJsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void subscribeForNotif(String topic) {
        this.activity.runOnUiThread(new IndexedRunnable(7, this, topic));
    }

    @JavascriptInterface
    public void subscribeForNotif(String title, String body, String url, String id) {
        this.activity.runOnUiThread(new IndexedJob(this, title, body, url, id, 3));
    }

    @JavascriptInterface
    public void unsubscribeForNotif() {
        this.activity.runOnUiThread(new UiRunnable(21, this));
    }
}
