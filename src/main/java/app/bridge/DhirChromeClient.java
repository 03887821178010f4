/*
 * Answers the browser-side callbacks of one DhirView: new and closed windows, console messages,
 * location and media permission prompts, fullscreen video, load progress, titles and file
 * choosing. Pending callbacks, such as the geolocation callback with its origin and the file path
 * callback, are stored on the DhirView so they stay there while a permission dialog or picker is
 * open. The fullscreen pair shares state: onShowCustomView saves the window's system UI flags,
 * orientation and callback in fields that onHideCustomView restores and clears. Every cast of the
 * view's context to Activity assumes the DhirView was built with an Activity.
 */
package app.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import eauto.co.in.DhirView;
import imagepicker.ImagePickerBuilder;
import pickerconfig.ImagePickerConfig;
import pickerconfig.SavePath;

public final class DhirChromeClient extends WebChromeClient {

    public final DhirView dhirView;
    /**
     * Non-null only while fullscreen content from onShowCustomView is on screen.
     */
    public View customView;
    /**
     * Requested orientation saved when fullscreen began and restored when it ends.
     */
    public int originalOrientation;
    /**
     * System UI visibility flags saved when fullscreen began and restored when it ends.
     */
    public int originalUiVisibility;
    public CustomViewCallback customViewCallback;

    public DhirChromeClient(final DhirView webView) {
        super();
        this.dhirView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A poster is supplied only while a custom view is showing; returning null otherwise
        // leaves the choice to the WebView.
        if (customView == null) {
            return null;
        }
        return BitmapFactory.decodeResource(dhirView.getContext().getResources(), 2130837573);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The listener is optional, so each notification in this class checks for null first.
        DhirViewListener listener = dhirView.listener;
        if (listener != null) {
            listener.closeWindow();
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A console message mentioning navigator.share opens the system share sheet for the current page
        if (consoleMessage.message().contains("window.navigator.share")) {

            String url = dhirView.getUrl();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            dhirView.getContext().startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        // Every console message is logged with its source line and level, whether or not it opened
        // the share sheet.
        Log.d("logevent", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId() + " -- level --" + consoleMessage.messageLevel());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        // The new window gets its own WebView with an AppWebViewClient of kind 0 tied to this
        // client. That WebView must be placed in the WebViewTransport before sendToTarget so the
        // window loads into it. Returning true reports that a window was created.
        WebView newWebView = new WebView(dhirView.getContext());
        newWebView.setWebViewClient(new AppWebViewClient(0, this));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        final WebView.HitTestResult result = view.getHitTestResult();
        // The href is read only for the log line and may be null.
        final Object url = resultMsg.getData().get("href");
        Log.d("logevent", "target blank hit:" + url + ";data:" + result.getExtra());
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        String[] permission = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // The callback and origin are stored before the check so they are available if a
        // permission request has to be shown.
        dhirView.geolocationCallback = callback;
        dhirView.geolocationOrigin = origin;
        // With both permissions held, the origin is allowed at once; retain false means the choice
        // is not remembered for later prompts.
        if (ContextCompat.checkSelfPermission(dhirView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(dhirView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(origin, true, false);
        } else {
            // Otherwise the system dialog is shown with request code 2, and the prompt stays
            // unanswered here.
            ActivityCompat.requestPermissions((Activity) dhirView.getContext(), permission, 2);
        }
    }

    /**
     * Expects a prior onShowCustomView, since customViewCallback is set only there. The view is
     * taken off the decor view, the saved UI flags and orientation are put back, and then the
     * WebView is told fullscreen has ended.
     */
    @Override
    public void onHideCustomView() {
        ((FrameLayout) ((Activity) dhirView.getContext()).getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        ((Activity) dhirView.getContext()).getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
        ((Activity) dhirView.getContext()).setRequestedOrientation(this.originalOrientation);
        this.customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Media requests are answered only while the view's requiresLocation flag is set;
        // otherwise the method returns without granting or denying.
        if (dhirView.requiresLocation) {
            String[] permission = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            // Missing location permission is requested here, but the grant step below does not
            // wait for the answer.
            if (ContextCompat.checkSelfPermission(dhirView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(dhirView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) dhirView.getContext(), permission, 2);
            }
            // Only the app's own site gets a resource, and only one whose Android permission the
            // user has granted the app; anything else is denied.
            List<String> granted = new ArrayList<>();
            // Example: an internal origin asks for video and audio while only CAMERA is granted,
            // so just RESOURCE_VIDEO_CAPTURE is granted. Other resource types map to no permission
            // and are never granted.
            for (String resource : request.getResources()) {
                String needed = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? Manifest.permission.CAMERA
                        : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? Manifest.permission.RECORD_AUDIO : null;
                if (needed != null && dhirView.isInternalUrl(request.getOrigin().toString()) && ContextCompat.checkSelfPermission(dhirView.getContext(), needed) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(resource);
                }
            }
            // An empty list, from an external origin or from no granted permission, denies the
            // whole request.
            if (granted.isEmpty()) {
                request.deny();
            } else {
                request.grant(granted.toArray(new String[0]));
            }
        }
    }

    @Override
    public void onProgressChanged(final WebView webView, final int progress) {
        // The bar stays visible below 100 and is hidden once loading reaches 100.
        if (dhirView.getProgressBar() != null) {
            dhirView.progressBar.setProgress(progress);
            if (progress < 100) {
                dhirView.progressBar.setVisibility(View.VISIBLE);
            } else {
                dhirView.progressBar.setVisibility(View.GONE);
            }
        }
        final DhirViewListener listener = dhirView.listener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        final DhirViewListener listener = dhirView.listener;
        if (listener != null) {
            listener.onTitleReceived(view.getUrl());
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * A second show request while fullscreen is active hides the current view and returns, so the
     * new view and its callback are not kept.
     */
    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        if (this.customView != null) {
            this.onHideCustomView();
            return;
        }
        this.customView = view;
        // The flags and orientation are saved before anything changes, so onHideCustomView can put
        // them back; landscape then follows the sensor.
        this.originalUiVisibility = ((Activity) dhirView.getContext()).getWindow().getDecorView().getSystemUiVisibility();
        this.originalOrientation = ((Activity) dhirView.getContext()).getRequestedOrientation();
        ((Activity) dhirView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.customViewCallback = callback;
        // The view gets a black background and is added over the whole decor view, and immersive
        // flags hide the status and navigation bars.
        this.customView.setBackgroundColor(Color.parseColor("#000000"));
        ((FrameLayout) ((Activity) dhirView.getContext()).getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((Activity) dhirView.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        // Stored on the view so the chosen files can be passed back to the page later;
        // allowMultiple records whether the page asked for several files.
        dhirView.filePathCallback = filePathCallback;
        dhirView.allowMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        boolean isImage = false;
        String type = "*/*";
        for (String acceptType : fileChooserParams.getAcceptTypes()) {
            Log.d("logevent", "all:" + acceptType);
            if (acceptType.startsWith("image/")) {
                isImage = true;
            } else if (acceptType.length() > 0) {
                type = acceptType;
            }
        }
        if (isImage) {
            // The picker is set for multi-select of up to 10 images with camera and folder view;
            // any exception while building or starting it is only logged.
            try {
                ImagePickerBuilder builder = new ImagePickerBuilder((Activity) dhirView.getContext());
                ImagePickerConfig config = builder.config;
                config.colorAccent = "#212121";
                config.colorPrimary = "#000000";
                config.headerBackgroundColor = "#FFFFFF";
                config.statusBarColor = "#FFFFFF";
                config.seekBarThumbColor = "#4CAF50";
                config.backgroundColor = "#212121";
                config.confirmFinish = false;
                config.showCamera = true;
                config.singleSelect = false;
                config.folderMode = true;
                config.title = "Select photos";
                config.folderTitle = "Galleries";
                config.doneTitle = "Done";
                config.limitMessage = "You have reached selection limit";
                config.maxSize = 10;
                config.savePath = new SavePath("ImagePicker");
                config.showLimitMessage = true;
                config.imageQuality = 100;
                config.showDoneButton = true;
                builder.start();
            } catch (Exception ex) {
                Log.d("logevent", ex.toString());
            }
        } else {
            // Other types go through a system chooser over ACTION_GET_CONTENT for openable files,
            // always asking for multiple selection and with no extra initial intents. The result
            // returns to the activity under request code 624.
            Intent fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileSelectionIntent.setType(type);
            fileSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            Intent[] intentArray = new Intent[0];
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, fileSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            ((Activity) dhirView.getContext()).startActivityForResult(chooserIntent, 624);
        }
        // Returning true tells the WebView that the app will answer the file path callback.
        return true;
    }
}
