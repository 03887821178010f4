/*
 * Handles web page events and defers resource recycling, in a role chosen by the constructor: with
 * a MainActivity owner it shows or hides the loading overlays and the error view, updates the link
 * tabs and injects JavaScript as the page loads; with no argument it owns a main-looper Handler
 * that recycles resources. Each method casts owner to the type its role needs. The loading flag is
 * shared: post uses it to guard against nested recycling, onProgress skips injection while it is
 * set, and onError and hideCustomView clear it.
 */
package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.bridge.DhirViewListener;
import app.bridge.ValueCallbackHandler;
import eauto.co.in.MainActivity;

public final class WebViewCallback implements DhirViewListener {
    /**
     * Holds a MainActivity, a BottomSheetBehavior or a main-thread Handler, depending on the
     * constructor used.
     */
    public final Object owner;
    public boolean loading;

    public WebViewCallback(MainActivity owner){
        this.owner = owner;
        this.loading = false;
    }
    public WebViewCallback(BottomSheetBehavior owner, boolean loading) {
        this.owner = owner;
        this.loading = loading;
    }

    public WebViewCallback() {
        // MessageCallback mode 0 makes this handler recycle the resource carried by each message 1
        // that post sends.
        owner = new Handler(Looper.getMainLooper(), new MessageCallback(0));
    }

    @Override
    public final void onPageStarted(String loadingUrl) {
        MainActivity act = ((MainActivity) owner);
        // A configured loading logo selects the logo overlay; otherwise the default overlay is
        // used.
        if (act.loadingLogo.length()>0)
            act.binding.overlayLogo.setVisibility(act.config.isLoadingoverlayVisible()?View.VISIBLE:View.GONE);
        else
            act.binding.overlayDefault.setVisibility(act.config.isLoadingoverlayVisible()?View.VISIBLE:View.GONE);
        Log.d(act.logTag, "onPageStarted: url=".concat(loadingUrl));
        act.linkTabs.update(loadingUrl);
        // Resetting navState lets hideCustomView hide the error view again.
        act.navState = 0;
    }

    @Override
    public final void onPageFinished(String loadingUrl) {
        MainActivity act = ((MainActivity) owner);
        act.linkTabs.update(loadingUrl);
        act.navState = 0;

    }

    /**
     * Recycles the resource right away, unless a recycle is already running or
     * the caller asks to defer it; then it is posted to the main-thread handler.
     */
    public final synchronized void post(RecyclableResource resource, boolean defer) {
        // loading is true while recycle() runs, so a post made from inside a recycle is queued
        // instead of recycling recursively.
        if (defer || loading) {
            ((Handler)owner).obtainMessage(1, resource).sendToTarget();
            return;
        }
        loading = true;
        resource.recycle();
        loading = false;
    }

    @Override
    public final void onProgress(int percent) {
        MainActivity act = (MainActivity) owner;
        // The overlay is hidden from 70 percent on: 69 keeps it visible, 70 hides it.
        if (act.loadingLogo.length()>0)
            act.binding.overlayLogo.setVisibility(percent<70&&act.config.isLoadingoverlayVisible()?View.VISIBLE:View.GONE);
        else
        act.binding.overlayDefault.setVisibility(percent<70&&act.config.isLoadingoverlayVisible()?View.VISIBLE:View.GONE);

        // Injection repeats on every progress event at 50 percent or above while loading is false.
        if (percent>=50 && !loading) {
            // A null or empty configured script falls back to the default script.
            String jsCode = act.config.getJavascript() == null ? act.defaultConfig.getJavascript() : act.config.getJavascript();
            if (jsCode.length() == 0)
                jsCode = act.defaultConfig.getJavascript();

            // the script is normally stored Base64-encoded; plain text is used as is
            try {
                byte[] data = Base64.decode(jsCode, Base64.DEFAULT);
                jsCode = new String(data, "UTF-8");
            } catch (Exception e) {}

            Log.d(act.logTag, "onPageProgressed: javascript:" + jsCode);
            // The script runs inside a function that returns 'null', so it must end with a
            // statement terminator before the appended return.
            act.webView.evaluateJavascript(
                    "(function() { " + jsCode + "return 'null'; })();",
                    new ValueCallbackHandler(this));
        }
    }

    @Override
    public final void onTitleReceived(String title) {
        Log.d("logevent", title);
        ((MainActivity) owner).refreshBookmarkState();
        ((MainActivity) owner).linkTabs.update(title);
    }

    @Override
    public final void onError(int errorCode, String description, String failingUrl) {
        MainActivity act = (MainActivity) owner;
        act.binding.errorView.setVisibility(View.VISIBLE);
        Log.d("logevent", "onError: error: " + errorCode + ". " + description + ";" + failingUrl);
        // navState counts errors since the page last started or finished loading, and
        // hideCustomView hides the error view only while it is 0.
        act.navState++;
        act.binding.overlayLogo.setVisibility(View.GONE);
        act.binding.overlayDefault.setVisibility(View.GONE);
        // Clearing loading lets later progress events inject the script again.
        loading = false;
    }

    @Override
    public final void hideCustomView() {
        MainActivity act = (MainActivity) owner;
        if (act.navState == 0)
            act.binding.errorView.setVisibility(View.GONE);
        act.binding.overlayLogo.setVisibility(View.GONE);
        act.binding.overlayDefault.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public final void closeWindow() {

    }

}
