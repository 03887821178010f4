/*
 * Drives the web page features of MainActivity through its WebView and DhirChromeClient under
 * Robolectric. The features are file input through the image picker or the system chooser, image
 * download on long press, storage, location and page permission requests, full-screen custom
 * views, the share fallback and links opened in new windows. setUp builds the activity, takes the
 * chrome client from the shadowed WebView and clears the activity starts made during launch, so
 * each test sees only the starts it causes. Every answer the code under test gives back to the
 * page, such as chosen files, geolocation decisions and granted or denied resources, is added to
 * the shared answers list, and the tests assert on its order.
 */
package app.bridge;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.Intent.EXTRA_INTENT;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowWebView.createHitTestResult;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import eauto.co.in.DhirView;
import eauto.co.in.MainActivity;
import eauto.co.in.NewtabActivity;
import eauto.co.in.R;
import imagepicker.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PageFeaturesTest {
    private MainActivity activity;
    private DhirView webView;
    private DhirChromeClient chrome;
    /**
     * Answers arrive in call order, so the assertions index into this list.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Used as the file-chooser callback; a cancelled choice adds null.
     */
    private final ValueCallback<Uri[]> page = answers::add;

    @Before
    public void setUp() {
        // no notification request pending from the start: a second request would be answered empty at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.webView;
        chrome = (DhirChromeClient) shadowOf(webView).getWebChromeClient();
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Opens a file chooser for one accept type in the given mode and returns the activity start it
     * caused, or null if none.
     */
    private IntentForResult choose(int mode, String type) {
        chrome.onShowFileChooser(webView, page, new FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // createIntent returns null, so the client must build its own chooser intent.
            public Intent createIntent() { return null; }
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void imageInputGoesThroughThePickerAndCancelAnswersEmpty() throws Exception {
        IntentForResult toPicker = choose(MODE_OPEN_MULTIPLE, "image/*");
        // Image types go to ImagePickerActivity under request code 100.
        assertEquals(100, toPicker.requestCode);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker in turn opens the system chooser, wrapping an intent filtered to image types.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://eauto.photos/1");
        // The picked URI must be readable, so the resolver is given two bytes to serve for it.
        shadowOf(picker.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{7, 8}));
        shadowOf(picker).receiveResult(chooser, RESULT_OK, new Intent().setData(photo));
        // The picker's result is passed back to MainActivity by hand, as the system would deliver
        // it.
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Uri file = ((Uri[]) answers.get(0))[0];
        // The page receives a file URI, not the picked content URI, so the picker's result refers
        // to a local file.
        assertEquals("file", file.getScheme());

        shadowOf(activity).receiveResult(choose(MODE_OPEN, "image/png").intent, RESULT_CANCELED, null);
        // A cancelled choice still answers the page, with null, so the page's input is released.
        assertNull(answers.get(1));
        // a result with no page waiting for it (the screen was made anew) is dropped
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, answers.size());
    }

    @Test
    public void otherInputOpensTheChooserReadsEveryPickedFileAndCancelAnswersEmpty() {
        IntentForResult chooser = choose(MODE_OPEN_MULTIPLE, "application/pdf");
        // Other accept types go straight to the system chooser under request code 624.
        assertEquals(624, chooser.requestCode);
        assertEquals("application/pdf", ((Intent) chooser.intent.getParcelableExtra(EXTRA_INTENT)).getType());
        ClipData two = ClipData.newRawUri("", Uri.parse("content://docs/1"));
        two.addItem(new ClipData.Item(Uri.parse("content://docs/2")));
        Intent picked = new Intent();
        picked.setClipData(two);
        // A multiple selection arrives as ClipData, and every item becomes one URI in the answer.
        shadowOf(activity).receiveResult(chooser.intent, RESULT_OK, picked);
        assertEquals(2, ((Uri[]) answers.get(0)).length);

        // An empty accept type still opens the chooser.
        chooser = choose(MODE_OPEN, "");
        shadowOf(activity).receiveResult(chooser.intent, RESULT_CANCELED, null);
        assertNull(answers.get(1));
        // a result with no page waiting for it (the screen was made anew) is dropped
        shadowOf(activity).receiveResult(chooser.intent, RESULT_OK, picked);
        assertEquals(2, answers.size());
    }

    @Test
    public void longPressOnAnImageOffersTheDownloadAndYesEnqueuesIt() {
        shadowOf(webView).setHitTestResult(createHitTestResult(IMAGE_TYPE, "https://eauto.co.in/img/cat.png"));
        // Returning true means the long press was consumed and the download question shown.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download is enqueued on the main looper after the button click, so it only appears
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void storageRequestIsAnsweredByRunningTheLongPressAgain() {
        // DhirView asks with DialogPermissionListener(kind 1) only below API 29; tests run at 35
        webView.hitTestResult = createHitTestResult(IMAGE_TYPE, "https://eauto.co.in/a.png");
        Dialog before = ShadowDialog.getLatestDialog();
        // Pressing yes on a kind 1 dialog asks for storage permission under request code 101.
        new DialogPermissionListener(webView, 1).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result of 0 is a grant, which runs the long press again and shows a new download
        // dialog.
        activity.onRequestPermissionsResult(101, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void geolocationIsAnsweredAtOnceWhenGrantedAndAfterTheRequestWhenRefused() {
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // With both location permissions already granted the prompt is answered true at once.
        chrome.onGeolocationPermissionsShowPrompt("https://eauto.co.in/", (o, allow, retain) -> answers.add(allow));
        shadowOf(activity.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Once they are denied, the second prompt is not answered until the permission request
        // with code 2 returns.
        chrome.onGeolocationPermissionsShowPrompt("https://eauto.co.in/", (o, allow, retain) -> answers.add(allow));
        assertEquals(List.of(true), answers);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Both results are -1, denials, so the waiting prompt is answered false.
        activity.onRequestPermissionsResult(2, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, new int[]{-1, -1});
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void pageRequestsGetOnlyWhatTheUserGaveTheAppAndOnlyOnTheAppsSite() {
        // Location is turned on for the view, yet the request below asks only for camera,
        // microphone and protected media.
        webView.setLocationEnabled(true);
        // The first request comes before the app holds CAMERA, so it is denied as a whole.
        chrome.onPermissionRequest(request("https://eauto.co.in/"));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        chrome.onPermissionRequest(request("https://eauto.co.in/"));
        chrome.onPermissionRequest(request("https://example.com/"));
        // With CAMERA granted only video capture is passed on; audio and protected media are left
        // out, and a request from another site is denied.
        assertEquals(List.of("denied", List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), "denied"), answers);
    }

    private PermissionRequest request(String origin) {
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() {
                // Every request asks for the same three resources; only the origin varies.
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID};
            }
            public void grant(String[] resources) { answers.add(List.of(resources)); }
            public void deny() { answers.add("denied"); }
        };
    }

    @Test
    public void customViewGoesFullScreenAndBack() {
        int orientation = activity.getRequestedOrientation();
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> answers.add("first hidden"));
        // The custom view is attached straight to the window's decor view.
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        // 6 is sensor landscape, the orientation forced for full-screen video.
        assertEquals(6, activity.getRequestedOrientation());
        // A default poster is supplied so the page's video element has an image before playback.
        assertNotNull(chrome.getDefaultVideoPoster());
        // A second custom view while one is showing hides the first and calls the first's
        // callback, never the second's.
        chrome.onShowCustomView(new View(activity), () -> answers.add("second refused"));
        assertNull(video.getParent());
        // Hiding the first view restores the orientation requested before it was shown.
        assertEquals(orientation, activity.getRequestedOrientation());
        assertEquals(List.of("first hidden"), answers);
    }

    @Test
    public void consoleMessageNamingNavigatorShareOpensTheShareSheet() {
        // A console error naming navigator.share is turned into a native share of the current
        // page.
        chrome.onConsoleMessage(new ConsoleMessage("window.navigator.share is not a function", "", 1, ConsoleMessage.MessageLevel.ERROR));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the URL the WebView is showing.
        assertEquals(webView.getUrl(), ((Intent) chooser.getParcelableExtra(EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newWindowLinksOpenNewtabOrAnotherAppAndNewtabButtonsGoBackAndClose() {
        // The popup WebView is handed back through this transport inside the message given to
        // onCreateWindow.
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        WebView popup = transport.getWebView();
        WebViewClient client = shadowOf(popup).getWebViewClient();
        // A link in the popup is intercepted; one on the app's own site opens NewtabActivity.
        assertTrue(client.shouldOverrideUrlLoading(popup, "https://eauto.co.in/offers"));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewtabActivity.class.getName(), tab.getComponent().getClassName());
        // A link to any other site is sent to another app with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(popup, "https://example.org/"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("https://example.org/", other.getDataString());

        // NewtabActivity is started from the intent the popup produced and loads the link it
        // carries.
        NewtabActivity newtab = Robolectric.buildActivity(NewtabActivity.class, tab).setup().get();
        assertEquals("https://eauto.co.in/offers", newtab.webView.getUrl());
        shadowOf(newtab.webView).pushEntryToHistory("https://eauto.co.in/offers");
        shadowOf(newtab.webView).pushEntryToHistory("https://eauto.co.in/offers/2");
        // With two history entries, the back button goes back one page and leaves the activity
        // open.
        newtab.findViewById(R.id.newtab_back).performClick();
        assertEquals(1, shadowOf(newtab.webView).getGoBackInvocations());
        assertFalse(newtab.isFinishing());
        // With no page left to go back to, back finishes the activity.
        newtab.findViewById(R.id.newtab_back).performClick();
        assertTrue(newtab.isFinishing());
        // A second instance checks the close button alone.
        NewtabActivity closed = Robolectric.buildActivity(NewtabActivity.class, tab).setup().get();
        closed.findViewById(R.id.newtab_close).performClick();
        assertTrue(closed.isFinishing());
    }
}
