package eauto.co.in;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.bridge.AppWebViewClient;
import app.bridge.DhirChromeClient;
import app.bridge.DhirViewListener;
import app.bridge.DialogPermissionListener;
import app.bridge.DownloadClickListener;
import app.bridge.WebViewLongClickListener;
import domains.DomainRegistry;

/**
 * The app's web view: it keeps the state its clients share (listener, file chooser, geolocation
 * and long-press results) and decides which URLs belong to the app.
 */
public class DhirView extends WebView {
    public Uri[] fileUris;
    public ValueCallback<Uri[]> filePathCallback;
    public boolean allowMultiple;
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    public WebView.HitTestResult hitTestResult;
    public boolean requiresLocation;
    public DhirViewListener listener;
    public SwipeRefreshLayout swipeRefresh;
    public String loadingUrl;
    public ProgressBar progressBar;
    // null until setAllowedDomains; then the shared DomainRegistry list is used
    private List<String> allowedDomains;

    public DhirView(Context context) {
        super(context);
    }

    public DhirView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setDhirViewListener(DhirViewListener listener) {
        this.listener = listener;
    }

    public void setAllowedDomains(List<String> domains) {
        this.allowedDomains = domains;
    }

    public void setLocationEnabled(boolean enabled) {
        this.requiresLocation = enabled;
    }

    /** Settings, clients and pull-to-refresh; called once the listener and domains are set. */
    public void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // The clients are given this view and read its state through it, such as the listener and
        // the shared fields above.
        setWebViewClient(new AppWebViewClient(1, this));
        setWebChromeClient(new DhirChromeClient(this));
        setOnLongClickListener(new WebViewLongClickListener(this));
        // Pull-to-refresh works only when the layout puts this view directly inside a
        // SwipeRefreshLayout. Otherwise swipeRefresh stays null.
        if (getParent() instanceof SwipeRefreshLayout) {
            swipeRefresh = (SwipeRefreshLayout) getParent();
            // A pull reloads the page currently shown.
            swipeRefresh.setOnRefreshListener(this::reload);
        }
    }

    /** True when the URL's host is an allowed domain or a subdomain of one; "host/path" counts as https. */
    public boolean isInternalUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.contains(":") ? url : "https://" + url).getHost();
        // A list given to setAllowedDomains, even an empty one, replaces the shared list.
        List<String> domains = allowedDomains != null ? allowedDomains : DomainRegistry.allowedDomains;
        if (host == null || domains == null) {
            return false;
        }
        // Both sides are lowercased, so letter case never decides a match.
        host = host.toLowerCase();
        for (String domain : domains) {
            String d = domain.toLowerCase();
            // The leading dot keeps look-alike hosts out. With "example.com", "a.example.com"
            // matches and "badexample.com" does not.
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Long press on an image: asks for the storage permission first where it is needed (below
     * API 29; the answer comes back to MainActivity with code 101, which calls this again), else
     * offers to download the image.
     */
    public void handleHitTestResult(WebView.HitTestResult result) {
        this.hitTestResult = result;
        int type = result.getType();
        // Only image hits go on. Other hits are recorded in hitTestResult but get no dialog.
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return;
        }
        // From API 29 the download dialog appears without asking for any storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Permission needed")
                    .setMessage("Allow storage access to download images")
                    .setPositiveButton("Allow", new DialogPermissionListener(this, 1))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            // For both image hit types, getExtra holds the image's URL.
            String url = result.getExtra();
            String fileName = URLUtil.guessFileName(url, null, "image/*");
            new AlertDialog.Builder(getContext())
                    .setTitle("Download image?")
                    .setMessage(fileName)
                    .setPositiveButton("Download", new DownloadClickListener(this, url, fileName))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }
}
