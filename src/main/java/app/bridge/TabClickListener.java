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
            if(activity.dhirView.isInternalUrl(tab.getUrl())){
                if(activity.loadingLogo.length() > 0){
                    activity.binding.logoLoadingOverlay.setVisibility(config.isLoadingoverlayVisible() ? View.VISIBLE : View.GONE);
                }else{
                    activity.binding.loadingOverlay.setVisibility(config.isLoadingoverlayVisible() ? View.VISIBLE : View.GONE);
                }
                activity.linkTabs.selectUrl(tab.getUrl());
                activity.dhirView.loadUrl(tab.getUrl());
            }else{
                final Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(tab.getUrl()));
                activity.startActivity(intent);
            }
    }
}
