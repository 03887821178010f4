/*
 * Tab tap handler: a null tab URL is ignored, an internal URL loads in the web view, and any other
 * URL is handed to ACTION_VIEW.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import eauto.co.in.MainActivity;
import eauto.co.in.verifier.AppConfig;

public final class TabClickListener implements View.OnClickListener {

    public final AppConfig.Tabs tab;
    public final MainActivity activity;
    public final AppConfig config;

    public TabClickListener(MainActivity activity, AppConfig.Tabs tab, AppConfig config) {
        this.activity = activity;
        this.tab = tab;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if(tab.getUrl() != null)
            if(activity.webView.isInternalUrl(tab.getUrl())){
                // A non-empty loadingLogo picks the logo overlay, otherwise the default one is
                // used; either is shown or hidden by the config's loading overlay setting.
                if(activity.loadingLogo.length() > 0){
                    activity.binding.overlayLogo.setVisibility(config.isLoadingoverlayVisible() ? View.VISIBLE : View.GONE);
                }else{
                    activity.binding.overlayDefault.setVisibility(config.isLoadingoverlayVisible() ? View.VISIBLE : View.GONE);
                }
                // linkTabs gets the URL before loading starts.
                activity.linkTabs.update(tab.getUrl());
                activity.webView.loadUrl(tab.getUrl());
            }else{
                final Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(tab.getUrl()));
                activity.startActivity(intent);
            }
    }
}
