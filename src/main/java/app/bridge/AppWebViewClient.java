/*
 * Reacts to WebView page events and link clicks according to mode, acting on target. In mode 1 the
 * page callbacks report start, finish and errors to the DhirView's listener and reset its loading
 * state. Link clicks in mode 1 keep internal URLs in the view and pass external ones to the
 * system. In mode 0 the page callbacks fall through to the default WebViewClient, and each link is
 * handed to another activity: a NewtabActivity for internal URLs or an ACTION_VIEW intent
 * otherwise.
 */
package app.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eauto.co.in.DhirView;
import eauto.co.in.NewtabActivity;

/**
 * Shared WebView client: mode 1 manages a DhirView's page-load state, and mode 0 sends every link
 * out of the view it serves; target is a DhirView or a DhirChromeClient to match.
 */
public final class AppWebViewClient extends WebViewClient {
    /**
     * A mode other than 0 or 1 gets only the default page callbacks but still takes the DhirView
     * link handling below.
     */
    public final int mode;
    /**
     * Must be a DhirChromeClient when mode is 0 and a DhirView otherwise; a mismatch fails with a
     * ClassCastException at the first cast.
     */
    public final Object target;
    public AppWebViewClient(int mode, Object target) {
        this.mode=mode;
        this.target=target;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode){
            case 1:
                DhirView dhirView=((DhirView)target);
                // After each finished page the listener is asked to hide its custom view, the
                // refresh spinner stops if the view has one, and loadingUrl is reset to null.
                dhirView.listener.hideCustomView();
                if (dhirView.swipeRefresh != null) {
                    dhirView.swipeRefresh.setRefreshing(false);
                }
                dhirView.loadingUrl=null;
                super.onPageFinished(view, url);
                break;
            default:
                super.onPageFinished(view, url);
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView view, final String url, Bitmap favicon) {
        switch (mode){
            case 1:
                ((DhirView)target).listener.onPageStarted(url);
                super.onPageStarted(view, url, favicon);
                break;
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode){
            case 1:
                ((DhirView)target).listener.onError(errorCode,description, failingUrl);
                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }
    }

    // decides whether a link stays inside the app or opens in an external app
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode){
            case 0:
                DhirChromeClient client=(DhirChromeClient)target;
                if(!client.dhirView.isInternalUrl(url)){
                    try {
                        client.dhirView.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                    } catch (Exception exception) {
                        Log.d("logevent", "shouldOverrideUrlLoading: newtab open error:" + exception.toString());
                    }
                } else {
                    Log.d("logevent", "shouldOverrideUrlLoading newtab: "+url+"; isinternal ? "+client.dhirView.isInternalUrl(url));
                    // Internal URLs open a NewtabActivity carrying the URL as its intent data
                    // instead of loading here.
                    client.dhirView.getContext().startActivity(
                            new Intent(client.dhirView.getContext(), NewtabActivity.class)
                                    .setData(Uri.parse(url))
                                    .setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                }

                // Every mode-0 path ends in return true, so the served view never loads a link
                // itself, even when starting the activity throws.
                break;
            default:
                if(!url.contains(":")){
                    url="https://"+url;
                }

                Log.d("logevent", "shouldOverrideUrlLoading: "+url);
                // This login-error page is neither loaded nor sent out; returning true drops it.
                if(url.contains("https://m.facebook.com/oauth/error/?error_code=PLATFORM__LOGIN_DISABLED_FROM_WEBVIEW")){
                    Log.d("logevent","shouldOverrideUrlLoading: denied connection");
                    return true;
                }
                //internal links load in this WebView
                if (((DhirView)target).isInternalUrl(url)){
                    DhirViewListener listener = ((DhirView)target).listener;
                    if(listener!=null) listener.onPageStarted(url);
                    // Returning false lets the WebView load the internal URL itself.
                    return false;
                }
                Log.d("logevent","ext:"+url);
                //opening external link in another app
                try {
                    ((DhirView) target).getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    Log.d("logevent", "shouldOverrideUrlLoading: error opening:"+e.toString());
                }

                // If startActivity throws, the error is logged and the final return true still
                // keeps the WebView from loading the link.
                break;
        }

        return true;
    }



}
