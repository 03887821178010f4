/*
 * Tab tap handler with the same routing as TabClickListener but without overlay or linkTabs
 * updates: null URLs are ignored, internal ones load in the web view, and others go to
 * ACTION_VIEW.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import eauto.co.in.MainActivity;
import eauto.co.in.verifier.AppConfig;

public final class TabLinkClickListener implements View.OnClickListener {

    public final AppConfig.Tabs tab;
    public final MainActivity activity;

    public TabLinkClickListener(MainActivity activity, AppConfig.Tabs tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (tab.getUrl() != null) {
            if (activity.webView.isInternalUrl(tab.getUrl()))
                activity.webView.loadUrl(tab.getUrl());
            else {
                final Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(tab.getUrl()));
                activity.startActivity(intent);
            }
        }
    }
}
