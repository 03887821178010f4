/*
 * Hosts the app's single web screen. onCreate binds the layout, then reads the bundled default
 * config and any JSON saved under "savedconfig". It sets up the DhirView, the side menu with
 * bookmarks, the notification sheet, Firebase topic subscriptions and a notification channel, and
 * then loads a deep link or the homepage. processConfig applies an AppConfig and rebuilds the
 * bottom tab bar; it runs at the end of onCreate and can run again with another config. Bookmark
 * and notification lists come from the BOOKMARKS and NOTIFICATIONS tables of the SQLite database
 * held by the Bookmark helper in database. Touch and back handling close an open bottom sheet
 * before doing anything else.
 */
package eauto.co.in;

import app.bookmarks.BookmarkGroup;
import app.bookmarks.BookmarkListAdapter;
import widgets.BookmarkListView;
import app.bookmarks.BookmarkLongClickListener;
import app.bookmarks.BookmarkPanel;
import app.bookmarks.ChildClickListener;
import app.bookmarks.GroupClickListener;
import widgets.NavTab;
import app.bookmarks.RippleColors;
import app.bookmarks.RoundedBackgroundDrawable;
import widgets.SqueezeAdapter;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.core.content.res.ResourcesCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import eauto.co.in.nav.SqueezingLayoutManager;
import eauto.co.in.verifier.AppConfig;
import eauto.co.in.verifier.verify;

import app.webview.WebViewCallback;

import layout.LayoutListener;

import imagepicker.ImagePickerBuilder;
import imagepicker.PickedImage;

import imageloader.ImageLoader;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import androidx.core.content.PermissionChecker;

import tabs.LinkTabList;

import callbacks.ResultCallback;

import domains.DomainRegistry;

import utils.AppUtils;

import app.bridge.ImageLoadListener;
import app.bridge.NotificationAdapter;
import app.bridge.NotificationItem;
import app.bridge.NotificationJsBridge;
import handlers.NotificationReceiver;
import app.bridge.RemoteConfigHandler;
import app.bridge.ActivityBinding;
import app.bridge.TabLinkClickListener;
import app.bridge.BookmarkRateAction;
import app.bridge.TabClickListener;
import app.bridge.SearchClickListener;
import app.bridge.BottomSheetClickListener;
import app.bridge.DialogActionListener;
import app.bridge.ShareMenuAction;

import helpers.Bookmark;
import helpers.BookmarkOpenAction;
import helpers.RoundTabImageListener;
import helpers.TopicSubscribeListener;

import databinding.MainLayoutBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fields are public, and the listener, bridge and adapter objects built in onCreate are each given
 * this activity. The view, sheet and database fields stay null until onCreate has bound the
 * layout, so no other method may run before it.
 */
public class MainActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Set from binding.browserview in onCreate. onActivityResult and onRequestPermissionsResult
     * read its file chooser, geolocation and hit test fields and answer the page through them.
     */
    public DhirView webView;
    public NavTab notificationTab;
    public NavTab menuTab;
    public LinearLayoutCompat menuSheet;
    public BottomSheetBehavior menuSheetBehavior;
    public BottomSheetBehavior notificationSheetBehavior;
    /**
     * Colour used for the spinner, retry button, tabs and exit dialog. It is first read from the
     * colorAccent resource and then overwritten by applyAccentColor each time a config is applied.
     */
    public int accentColor;
    public String appName;
    public Bitmap defaultBitmap;
    /**
     * Bookmark helper whose sqlDatabase is opened writable in onCreate. This class queries that
     * database directly for the BOOKMARKS, NOTIFICATIONS and SETTINGS tables.
     */
    public Bookmark database;
    public LayoutListener layoutListener;
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public MainLayoutBinding binding;
    public BookmarkPanel menuPanel;
    /**
     * The "Save this page" menu entry. refreshBookmarkState rewrites its title and icon to match
     * whether the current URL is bookmarked.
     */
    public BookmarkGroup saveItem;
    public NotificationAdapter notificationAdapter;
    public RemoteConfigHandler configHandler;
    /**
     * The config in force. It starts empty and is replaced in onCreate by the parsed default, then
     * by the saved config. processConfig also writes the chosen tab list into it.
     */
    public AppConfig config = new AppConfig();
    /**
     * Lets processConfig put at most one round floating button in the tab bar per rebuild; it is
     * reset to FALSE at the start of each rebuild.
     */
    public Boolean roundTabAdded = Boolean.FALSE;
    public int counter = 0;
    public int navState = 0;
    public final int usageLimit = 20;
    public boolean isBookmarked = false;

    /**
     * Backing list handed to notificationAdapter. refreshNotifications clears and refills this
     * same object instead of replacing it.
     */
    public final ArrayList notifications = new ArrayList();
    /**
     * Views of the bottom bar in display order, shared with tabAdapter. processConfig clears and
     * refills it, and a tab of unknown type adds a null entry.
     */
    public final ArrayList tabViews = new ArrayList();
    public final SqueezeAdapter tabAdapter = new SqueezeAdapter(this, tabViews);

    /**
     * Collects the NavTab of every "link" tab built by processConfig; it is cleared at the start
     * of each rebuild.
     */
    public final LinkTabList linkTabs = new LinkTabList(3);

    public final String logTag = "logevent";
    /**
     * Parsed from the bundled default config. It is the fallback for accent colour, allowed
     * domains, homepage, loading logo and tabs when the active config leaves them out.
     */
    public AppConfig defaultConfig = new AppConfig();
    /**
     * Image source of the spinner logo. While it is empty, processConfig falls back to the default
     * config's logo and then to "assets:spinner_logo".
     */
    public String loadingLogo = "";
    /**
     * Built as a field initialiser because registerForActivityResult must be called before the
     * activity is started. onCreate launches it to ask for POST_NOTIFICATIONS.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(22));
    /**
     * Registered in onResume and unregistered in onPause for the "dhirnotification" action, so it
     * only receives broadcasts while the activity is in the foreground.
     */
    public final NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    /**
     * Gives other classes the platform back behaviour without the sheet and exit-dialog logic of
     * onBackPressed. It goes through the private superOnBackPressed because super can only be
     * called from inside this class.
     */
    public static void invokeBackPressed(MainActivity mainActivity) {
        mainActivity.superOnBackPressed();
    }

    /**
     * On each finger-down, an expanded sheet is closed if the touch lands outside its on-screen
     * rectangle: the menu sheet collapses and the notification sheet hides. Raw coordinates are
     * compared because getGlobalVisibleRect gives screen coordinates. The event is always passed
     * on to super, so the tap still reaches the view under it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                this.menuSheet.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    this.menuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            // Checked separately from the menu sheet, so one tap outside both can close both when
            // both are expanded.
            if (this.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                this.binding.notifsheet.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    this.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Picks the accent colour from appConfig, else from defaultConfig, else black, and paints the
     * loading spinner and retry button with it. Any exception inside the try also gives black,
     * whether from a malformed colour string or a null defaultConfig. Example: appConfig colour
     * null and default "#FF5722" gives that orange, while appConfig "blue-ish" fails to parse and
     * gives Color.BLACK.
     */
    public final void applyAccentColor(AppConfig appConfig) {

        try {
            if (appConfig.getAccentcolor() == null) {
                if (defaultConfig.getAccentcolor() == null) {
                    this.accentColor = Color.parseColor("#000000");
                } else {
                    this.accentColor = Color.parseColor(defaultConfig.getAccentcolor());
                }
            } else {
                this.accentColor = Color.parseColor(appConfig.getAccentcolor());
            }
        } catch (Exception e) {
            this.accentColor = Color.BLACK;
        }
        this.binding.spinnerCircle.setIndicatorColor(this.accentColor);
        // The retry button's ripple background is rebuilt from the new colour on every call, so it
        // follows each config change.
        this.binding.tryagainButton.setBackground(new RippleColors(0).createRipple(this.accentColor));
    }

    /**
     * Answers a web page's file chooser through webView.filePathCallback. For an image picker
     * result, each picked path becomes a file: URI. Request code 624 takes a single data URI, or
     * every clip item when multiple selection is allowed. In any other case the stored
     * webView.fileUris are passed back unchanged. The callback and fileUris are cleared afterwards
     * on every path, so the next chooser starts with nothing left from this one.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == ImagePickerBuilder.REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            Uri[] fileList;
            ArrayList<PickedImage> pickedImages = intent.getParcelableArrayListExtra("ImagePickerImages");
            // If nothing was picked, the page gets whatever fileUris the web view already held.
            if (pickedImages.size() > 0) {
                fileList = new Uri[pickedImages.size()];
                for (int i = 0; i < pickedImages.size(); i++) {
                    // Each path is made absolute and prefixed with "file:" so the page receives a
                    // URI rather than a bare path. Example: "/sdcard/a.jpg" becomes
                    // file:/sdcard/a.jpg.
                    fileList[i] = Uri.parse("file:" + (new File(pickedImages.get(i).path)).getAbsolutePath());
                    Log.d(this.logTag, fileList[i].toString());
                }
                this.webView.fileUris = fileList;
            } else {

                fileList = this.webView.fileUris;
            }
            if (this.webView.filePathCallback != null) {
                this.webView.filePathCallback.onReceiveValue(fileList);
            }
        } else if (requestCode == 624) {
            Uri[] fileList = this.webView.fileUris;
            // When clip data is present, a single data string still wins. The clip items are used
            // only if there is no data string and the web view allows multiple selection;
            // otherwise the previous fileUris stay.
            if (intent != null && intent.getClipData() != null) {
                String dataString = intent.getDataString();

                if (null != dataString) {
                    fileList = new Uri[1];
                    fileList[0] = Uri.parse(dataString);
                    Log.d(this.logTag, dataString);
                } else if (this.webView.allowMultiple && intent.getClipData() != null) {

                    int itemCount = intent.getClipData().getItemCount();
                    fileList = new Uri[itemCount];
                    for (int i = 0; i < itemCount; i++) {
                        fileList[i] = intent.getClipData().getItemAt(i).getUri();
                        Log.d(this.logTag, fileList[i].toString());
                    }

                }
            } else if (intent != null) {
                // Without clip data only the data string counts; a null string leaves the previous
                // fileUris in place.
                String dataString = intent.getDataString();
                if (null != dataString) {
                    fileList = new Uri[1];
                    fileList[0] = Uri.parse(dataString);
                }
            }
            if (this.webView.filePathCallback != null) {
                this.webView.filePathCallback.onReceiveValue(fileList);
            }
        } else {
            // Results that are cancelled or unrelated still answer the chooser, with the stored
            // fileUris, which may be null.
            if (this.webView.filePathCallback != null) {
                this.webView.filePathCallback.onReceiveValue(this.webView.fileUris);
            }
        }
        this.webView.filePathCallback = null;
        this.webView.fileUris = null;
    }

    /**
     * Back first closes whichever sheet is expanded, checking the menu before notifications, and
     * stops there. Otherwise it steps back in web history, and only when there is no history does
     * it ask whether to exit. The Yes and No buttons go to DialogActionListener with codes 1 and
     * 0. The buttons are coloured only after show(), because getButton returns null until the
     * dialog has been created.
     */
    @Override
    public final void onBackPressed() {
        if (this.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.menuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        if (this.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }

        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit " + this.appName);
            builder.setMessage("Are you sure you want to exit?");
            builder.setPositiveButton("Yes", new DialogActionListener(this, 1));
            builder.setNegativeButton("No", new DialogActionListener(this, 0));
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.accentColor);
        }
    }

    /**
     * Builds the screen in a fixed order: layout binding, preferences, database, bottom sheets,
     * config (default, then saved), web view, notification list, side menu, permissions and
     * Firebase topics, tab bar, and finally the first page load. processConfig must come after the
     * web view, both sheet behaviours and tabAdapter exist, since it reads webView and both sheet
     * states and notifies tabAdapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Holds the id of the last lookup, so after an early break it names the view that was
        // missing.
        int id;
        // Every view of the layout must be present; the first missing one is reported below.
        bindViews:
        {
            id = R.id.account_button;
            ImageButton accountButton = ViewBindings.findChildViewById(root, id);
            if (accountButton == null) {
                break bindViews;
            }
            // The inflated root is itself the CoordinatorLayout; it is cast only after the first
            // lookup has succeeded.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            id = R.id.app_label;
            ImageView appLabel = ViewBindings.findChildViewById(root, id);
            if (appLabel == null) {
                break bindViews;
            }
            id = R.id.back_button;
            // Views the binding does not keep are still looked up, so their absence is reported in
            // the same way.
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.bottombar_recyclerview;
            RecyclerView bottombarRecyclerview = ViewBindings.findChildViewById(root, id);
            if (bottombarRecyclerview == null) {
                break bindViews;
            }
            id = R.id.bottomnavspace;
            LinearLayout bottomnavspace = ViewBindings.findChildViewById(root, id);
            if (bottomnavspace == null) {
                break bindViews;
            }
            id = R.id.bottomsheet;
            LinearLayoutCompat bottomsheet = ViewBindings.findChildViewById(root, id);
            if (bottomsheet == null) {
                break bindViews;
            }
            id = R.id.browserview;
            DhirView browserview = ViewBindings.findChildViewById(root, id);
            if (browserview == null) {
                break bindViews;
            }
            id = R.id.clear_all_notification_button;
            ImageButton clearAllNotificationButton = ViewBindings.findChildViewById(root, id);
            if (clearAllNotificationButton == null) {
                break bindViews;
            }
            id = R.id.errorlayout;
            RelativeLayout errorlayout = ViewBindings.findChildViewById(root, id);
            if (errorlayout == null) {
                break bindViews;
            }
            id = R.id.errortext;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.errpic;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.gearBottom;
            ImageView gearBottom = ViewBindings.findChildViewById(root, id);
            if (gearBottom == null) {
                break bindViews;
            }
            id = R.id.gear_progress_container;
            RelativeLayout gearProgressContainer = ViewBindings.findChildViewById(root, id);
            if (gearProgressContainer == null) {
                break bindViews;
            }
            id = R.id.gearTop;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.menuoverlay;
            View menuoverlay = ViewBindings.findChildViewById(root, id);
            if (menuoverlay == null) {
                break bindViews;
            }
            id = R.id.menuscrollview;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.notification_dragicon;
            View notificationDragicon = ViewBindings.findChildViewById(root, id);
            if (notificationDragicon == null) {
                break bindViews;
            }
            id = R.id.notification_error_view;
            LinearLayout notificationErrorView = ViewBindings.findChildViewById(root, id);
            if (notificationErrorView == null) {
                break bindViews;
            }
            id = R.id.notifoverlay;
            View notifoverlay = ViewBindings.findChildViewById(root, id);
            if (notifoverlay == null) {
                break bindViews;
            }
            id = R.id.notifrecyclerview;
            RecyclerView notifrecyclerview = ViewBindings.findChildViewById(root, id);
            if (notifrecyclerview == null) {
                break bindViews;
            }
            id = R.id.notifscrollview;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.notifsheet;
            LinearLayoutCompat notifsheet = ViewBindings.findChildViewById(root, id);
            if (notifsheet == null) {
                break bindViews;
            }
            id = R.id.progress_container;
            RelativeLayout progressContainer = ViewBindings.findChildViewById(root, id);
            if (progressContainer == null) {
                break bindViews;
            }
            id = R.id.spinner_circle;
            CircularProgressIndicator spinnerCircle = ViewBindings.findChildViewById(root, id);
            if (spinnerCircle == null) {
                break bindViews;
            }
            id = R.id.spinner_logo;
            ImageView spinnerLogo = ViewBindings.findChildViewById(root, id);
            if (spinnerLogo == null) {
                break bindViews;
            }
            id = R.id.swiperefreshlayout;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.tryagain_button;
            AppCompatButton tryagainButton = ViewBindings.findChildViewById(root, id);
            if (tryagainButton == null) {
                break bindViews;
            }
            id = R.id.vmenu_container;
            LinearLayout vmenuContainer = ViewBindings.findChildViewById(root, id);
            if (vmenuContainer == null) {
                break bindViews;
            }
            // Reached only when every lookup found its view; any break above leaves binding null.
            this.binding = new MainLayoutBinding(rootLayout, accountButton, appLabel, bottombarRecyclerview,
                    bottomnavspace, bottomsheet, browserview, clearAllNotificationButton, errorlayout, gearBottom,
                    gearProgressContainer, menuoverlay, notificationDragicon, notificationErrorView, notifoverlay,
                    notifrecyclerview, notifsheet, progressContainer, spinnerCircle, spinnerLogo, tryagainButton,
                    vmenuContainer);
        }
        if (this.binding == null) {
            // Fails at once with the resource name of the missing view, for example
            // eauto.co.in:id/errortext, rather than failing later on a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        setContentView(this.binding.rootLayout);
        this.preferences = getSharedPreferences("preference", MODE_PRIVATE);
        this.prefsEditor = this.preferences.edit();

        this.appName = getResources().getString(R.string.app_name);

        // Before API 23, Resources.getColor takes no theme, so the older call is used there. Both
        // branches read the same colorAccent resource, which applyAccentColor overrides once a
        // config parses.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.accentColor = getResources().getColor(R.color.colorAccent);
        } else {
            this.accentColor = ResourcesCompat.getColor(getResources(), R.color.colorAccent, null);
        }

        // The helper's sqlDatabase has to be opened here, before refreshBookmarkState,
        // refreshNotifications or saveSetting query it directly.
        Bookmark bookmark = new Bookmark(this, 28);
        bookmark.sqlDatabase = bookmark.openHelper.getWritableDatabase();
        this.database = bookmark;
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        this.binding.gearBottom.startAnimation(rotation);


        // findViewById works here only because setContentView has already installed the bound
        // root.
        this.menuSheet = findViewById(R.id.bottomsheet);
        this.menuSheetBehavior = BottomSheetBehavior.from(this.menuSheet);
        ActivityBinding menuSheetCallback = new ActivityBinding(this, 0);
        this.menuSheetBehavior.addBottomSheetCallback(menuSheetCallback);
        this.notificationSheetBehavior = BottomSheetBehavior.from(this.binding.notifsheet);
        // The notification sheet starts hidden while the menu sheet keeps its layout state.
        // dispatchTouchEvent, onBackPressed and the tab builders compare against these states.
        this.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.binding.notifsheet.setBackground(new RoundedBackgroundDrawable(AppUtils.dpToPx(this, 10.0f), Color.parseColor("#f1f1f1"), 0));
        this.binding.notificationDragicon.setBackground(new RoundedBackgroundDrawable(100.0f, Color.GRAY, 0));
        ActivityBinding notificationSheetCallback = new ActivityBinding(this, 1);
        this.notificationSheetBehavior.addBottomSheetCallback(notificationSheetCallback);
        // Config is layered: the bundled default is parsed and applied first, then a config saved
        // under "savedconfig" replaces it if it parses. A saved string that fails to parse leaves
        // the default in force.
        String configJson = AppUtils.loadDefaultConfig(this);
        Log.d(this.logTag, "onCreate: config not found in saved config , setting to default : " + configJson);
        AppConfig defaultParsed = AppUtils.parseConfig(configJson);
        this.defaultConfig = defaultParsed;
        if (defaultParsed != null) {
            this.config = defaultParsed;
            applyAccentColor(this.config);
        }
        configJson = this.preferences.getString("savedconfig", null);
        if (configJson != null) {
            Log.d(this.logTag, "onCreate: config string : " + configJson);
            AppConfig savedParsed = AppUtils.parseConfig(configJson);
            if (savedParsed != null) {
                this.config = savedParsed;
                applyAccentColor(this.config);
            }
        }
        this.webView = this.binding.browserview;
        this.defaultBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), 2131165360);
        this.webView.setDhirViewListener(new WebViewCallback(this));
        // Allowed domains: a non-empty list from the active config is used. An empty list leaves
        // the web view's domains untouched, and a null list falls back to the default config's
        // list.
        if (this.config.getAllowedDomains() != null) {
            if (this.config.getAllowedDomains().size() > 0) {
                this.webView.setAllowedDomains(this.config.getAllowedDomains());
            }
        } else {
            this.webView.setAllowedDomains(this.defaultConfig.getAllowedDomains());
        }
        this.webView.setLocationEnabled(false);
        // Pages reach NotificationJsBridge through the JavaScript object named dhirapp. It is
        // added before setup and before any page loads, so the first page already sees it.
        this.webView.addJavascriptInterface(new NotificationJsBridge(this), "dhirapp");

        this.webView.setup();
        this.binding.accountButton.setOnClickListener(new BottomSheetClickListener(this, 2));
        this.binding.appLabel.setOnClickListener(new BottomSheetClickListener(this, 3));
        this.binding.notifrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.notificationAdapter = new NotificationAdapter(this, this.notifications);
        this.binding.notifrecyclerview.setAdapter(this.notificationAdapter);
        // notificationTab is still null here, so this call returns without a badge. The badge
        // appears once processConfig has created the tab and onResume calls this again.
        updateNotificationBadge();

        this.binding.clearAllNotificationButton.setOnClickListener(new BottomSheetClickListener(this, 4));
        // If the activity was opened from a notification carrying notificationid, that
        // notification is marked read.
        if (getIntent().getStringExtra("notificationid") != null) {
            this.database.markNotificationRead(getIntent().getStringExtra("notificationid"));
        }
        BookmarkPanel bookmarkPanel = new BookmarkPanel(this, this.binding.vmenuContainer);
        this.menuPanel = bookmarkPanel;
        // addMenuItem returns the new entry, so its click action is attached in the same
        // statement.
        bookmarkPanel.addMenuItem("Share " + this.appName, R.drawable.ic_share).clickAction = new ShareMenuAction(this, 2);

        this.menuPanel.addMenuItem("Rate " + this.appName, R.drawable.ic_rate).clickAction = new BookmarkRateAction(this, 2);
        this.menuPanel.addMenuItem("Share current page", R.drawable.ic_share).clickAction = new ShareMenuAction(this, 3);

        // The save entry is built on its own and kept in saveItem because refreshBookmarkState
        // swaps its title and icon later.
        BookmarkGroup bookmarkGroup = new BookmarkGroup(this.menuPanel, "Save this page", R.drawable.ic_add_bookmark);
        bookmarkGroup.textColor = Color.parseColor("#000000");
        bookmarkGroup.clickAction = new BookmarkRateAction(this, 0);
        this.menuPanel.menuItems.add(bookmarkGroup);
        this.saveItem = bookmarkGroup;

        // Attach the expandable bookmark list to the side menu.
        BookmarkListView listView = bookmarkPanel.listView;
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        listView.setChildIndicator(null);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        listView.setChildDivider(null);
        bookmarkPanel.adapter = new BookmarkListAdapter(bookmarkPanel, bookmarkPanel.combinedItems);
        bookmarkPanel.setExtraItems(bookmarkPanel.extraItems);
        listView.setOnGroupClickListener(new GroupClickListener(bookmarkPanel));
        listView.setOnChildClickListener(new ChildClickListener(bookmarkPanel));
        listView.setOnItemLongClickListener(new BookmarkLongClickListener(bookmarkPanel));
        listView.setAdapter(bookmarkPanel.adapter);
        bookmarkPanel.editContainer.addView(listView);
        // Runs only after saveItem and the panel's list exist, since it writes to both. It also
        // fills the side menu with the stored bookmarks.
        refreshBookmarkState();
        // Location is asked for only when the web view reports that it needs it and either
        // location permission is missing. The dialog's buttons hand off to DialogActionListener
        // with codes 5 and 4.
        if (this.webView.requiresLocation && (PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PermissionChecker.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PermissionChecker.PERMISSION_GRANTED)) {
            AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
            permissionDialog.setTitle("Grant permission");
            permissionDialog.setMessage("Please grant permissions for better experience");
            permissionDialog.setPositiveButton("Okay", new DialogActionListener(this, 5));
            permissionDialog.setNegativeButton("Cancel", new DialogActionListener(this, 4));
            permissionDialog.show();

        }
        // On API 33 and later, POST_NOTIFICATIONS is requested directly unless the system says a
        // rationale should be shown; in that case no request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PermissionChecker.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

        // Each topic subscription has its own try, so a failure on the package-name topic neither
        // skips the "all" topic nor aborts the rest of onCreate.
        try {
            String packageName = getPackageName();
            FirebaseMessaging.getInstance().subscribeToTopic(packageName).addOnCompleteListener(new TopicSubscribeListener(this, packageName, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new BookmarkRateAction(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notification channels exist only from API 26. The channel is created on every onCreate;
        // creating an existing channel id again does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            NotificationChannel notificationChannel = new NotificationChannel("promo_notices", "promo_notices", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("promotional notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The layout listener is kept in a field so onDestroy can detach the same instance.
        this.layoutListener = new LayoutListener(4, this);
        this.binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.binding.bottombarRecyclerview.setLayoutManager(new SqueezingLayoutManager());
        this.binding.bottombarRecyclerview.setNestedScrollingEnabled(false);
        // tabAdapter is attached while tabViews is still empty; processConfig fills the list and
        // notifies the adapter.
        this.binding.bottombarRecyclerview.setAdapter(this.tabAdapter);
        // configHandler must exist before onStart, which passes it the saved config and gives it
        // to verify.
        configHandler = new RemoteConfigHandler(this);
        processConfig(this.config);
        Log.d(this.logTag, "onCreate: ran even after null onconfig");
        if ("deeplink".equals(getIntent().getAction())) {
            String url = getIntent().getStringExtra("burl");
            if (this.webView.isInternalUrl(url)) {
                try {
                    if (url.contains(":")) {
                        this.webView.loadUrl(url);
                    } else {
                        this.webView.loadUrl("https://" + url);
                    }
                } catch (Exception e) {
                    Log.d(this.logTag, "onCreate: not a valid URL");

                }
            } else {
                try {
                        String address = url.contains(":") ? url : String.format("https://%s", url);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(address));
                        startActivity(intent);
                } catch (Exception e) {
                    Log.d(this.logTag, "onCreate: not a valid URL");
                }
                // The homepage loads behind the other app, or alone when no app opens the link.
                if (this.config.getHomepage() == null) {
                    this.webView.loadUrl(defaultConfig.getHomepage());
                } else {
                    this.webView.loadUrl(config.getHomepage());
                }
            }
        } else {
            // Without a deep link, the homepage comes from the active config, or from the default
            // config when the active one has none.
            if (this.config.getHomepage() == null) {
                this.webView.loadUrl(defaultConfig.getHomepage());
            } else {
                this.webView.loadUrl(config.getHomepage());
            }
        }


    }


    /**
     * Detaches the global layout listener registered in onCreate before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        if (this.layoutListener != null) {
            this.binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        super.onDestroy();
    }


    /**
     * Request code 2 answers a pending web page geolocation prompt. It is granted if the first
     * result is PERMISSION_GRANTED and denied otherwise, including the empty arrays a cancelled
     * request gives; the false third argument means the choice is not retained. Code 101 handles
     * the stored hit test result again once its permission prompt is answered, whatever the
     * outcome.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {

            if (this.webView.geolocationCallback != null && this.webView.geolocationOrigin != null) {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.d("logevent", "onRequestPermissionsResult:  permission not granted");
                    this.webView.geolocationCallback.invoke(this.webView.geolocationOrigin, false, false);
                } else {
                    Log.d("logevent", "onRequestPermissionsResult:  permission granted");
                    this.webView.geolocationCallback.invoke(this.webView.geolocationOrigin, true, false);
                }
            } else {
                Log.d("logevent", "onRequestPermissionsResult:  callback and origin null");
            }

        }

        if (requestCode == 101) {
            if (this.webView.hitTestResult != null) {
                this.webView.handleHitTestResult(this.webView.hitTestResult);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Registers the receiver for "dhirnotification" each time the activity comes forward, paired
     * with the unregister in onPause. From API 33 a runtime receiver must state whether it is
     * exported; here it is not, so other apps' broadcasts do not reach it. The badge is then
     * refreshed, and the list is reloaded if the notification sheet is not hidden.
     */
    @Override
    public final void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.notificationReceiver, new IntentFilter("dhirnotification"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.notificationReceiver, new IntentFilter("dhirnotification"));
        }
        updateNotificationBadge();
        if (this.notificationSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            refreshNotifications();
        }
        super.onResume();
    }

    /**
     * Applies a config to the web view settings, bottom bar visibility, loading overlays, accent
     * colour and spinner logo, then rebuilds the tab bar from scratch. Tabs come from appConfig
     * when it has entries, else from defaultConfig, and are stored in this.config. Types map to
     * kinds: search 0, link 1, menu 2, notif 3, round 4, anything else -1. For menu, notif and
     * round, only the first tab of that type is kept.
     */
    public final void processConfig(AppConfig appConfig) {

        if (usageLimit <= 0)
            config.setHomepage("https://seller.example/convert-your-website-into-responsive-app");

        // Only a non-null domain list replaces the current one; it is also copied to the static
        // DomainRegistry.allowedDomains.
        if (appConfig.getAllowedDomains() != null) {

            webView.setAllowedDomains(appConfig.getAllowedDomains());
            DomainRegistry.allowedDomains = appConfig.getAllowedDomains();
        }

        if (webView != null) {
            // Multiple-window support and JavaScript opening windows by itself both follow the
            // same supportsMultiwindow flag.
            webView.getSettings().setSupportMultipleWindows(appConfig.supportsMultiwindow());
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(appConfig.supportsMultiwindow());
        }
        // Hiding the navigation bar hides both the space reserved for it and the menu sheet.
        this.binding.bottomnavspace.setVisibility(appConfig.isNavigationbarVisible() ? View.VISIBLE : View.GONE);
        this.binding.bottomsheet.setVisibility(appConfig.isNavigationbarVisible() ? View.VISIBLE : View.GONE);
        // With transparent loading the overlays are white with partial alpha, so the page shows
        // through; otherwise they are solid white.
        this.binding.overlayLogo.setBackgroundColor(appConfig.isTransparentloading() ? Color.parseColor("#aaffffff") : Color.WHITE);
        this.binding.overlayDefault.setBackgroundColor(appConfig.isTransparentloading() ? Color.parseColor("#aaffffff") : Color.WHITE);
        // The accent colour is reapplied before the tabs are built, because every NavTab takes
        // accentColor when it is constructed.
        applyAccentColor(appConfig);
        // loadingLogo keeps its previous value when appConfig has none. Only an empty value falls
        // back, first to the default config's logo and then to "assets:spinner_logo".
        if (appConfig.getLoadinglogo() != null) {
            this.loadingLogo = appConfig.getLoadinglogo();
        }
        if (this.loadingLogo.length() == 0) {
            this.loadingLogo = defaultConfig.getLoadinglogo();
            if (this.loadingLogo == null) {
                this.loadingLogo = "assets:spinner_logo";
            }
        }
        // The logo's source type picks the loader. Types 0 to 2 leave the spinner image unchanged,
        // 3 uses a drawable named after the text following "assets:", 4 uses ImageLoader resized
        // to 600 by 600, and any other type uses Glide with a transparent placeholder. Example for
        // type 3: "assets:logo" is stripped to "logo" and looked up as a drawable of this package.
        int sourceType = AppUtils.getImageSourceType(this.loadingLogo);
        Log.d(this.logTag, "processConfig: loading method: " + sourceType);
        Log.d(this.logTag, "processConfig: loadinglogo: " + this.loadingLogo);
        if (sourceType != 0 && sourceType != 1 && sourceType != 2) {

            if (sourceType == 3) {
                String drawableName = this.loadingLogo.replaceAll("assets:", "");
                try {
                    // getIdentifier returns 0 when no drawable has that name; the catch only logs
                    // exceptions thrown while setting the image.
                    this.binding.spinnerLogo.setImageResource(getResources().getIdentifier(drawableName, "drawable", getPackageName()));
                } catch (Exception e) {
                    Log.d(this.logTag, "processConfig: error splashlogo resource identifier:" + e.toString());
                }
            } else {
                if (sourceType != 4) {
                    Glide.with(this)
                            .load(this.loadingLogo)
                            .listener(new ImageLoadListener(0, this))
                            .fitCenter()
                            .placeholder(R.drawable.ic_transparent)
                            .into(this.binding.spinnerLogo);
                } else {
                    ImageLoader
                            .getInstance()
                            .with(this)
                            .setListener(new ShareMenuAction(this, 1))
                            .load(Uri.parse(this.loadingLogo), this.binding.spinnerLogo)
                            .placeholder(R.drawable.ic_transparent)
                            .resize(600, 600)
                            .start();
                }
            }

        }

        // All tab state is reset before the rebuild, so calling processConfig again never
        // duplicates tabs or keeps an old menu, notification or round tab.
        this.menuTab = null;
        this.notificationTab = null;
        this.roundTabAdded = Boolean.FALSE;
        this.tabViews.clear();
        this.linkTabs.items.clear();
        // The chosen list is written into this.config even when appConfig is a different object,
        // so the loop below reads this.config's tabs in every case.
        if (appConfig.getTabs() == null || appConfig.getTabs().size() <= 0) {
            this.config.setTabs(this.defaultConfig.getTabs());
        } else {
            this.config.setTabs(appConfig.getTabs());
        }

        for (AppConfig.Tabs tab : this.config.getTabs()) {

            String type = tab.getType();
            int tabKind;
            switch (type) {
                case "search":
                    tabKind = 0;
                    break;
                case "link":
                    tabKind = 1;
                    break;
                case "menu":
                    tabKind = 2;
                    break;
                case "notif":
                    tabKind = 3;
                    break;
                case "round":
                    tabKind = 4;
                    break;
                default:
                    tabKind = -1;
                    break;
            }
            // Search and link tabs may appear any number of times. Each link tab is also recorded
            // in linkTabs and starts active when the page already shown has exactly the tab's URL.
            if (tabKind == 0) {

                NavTab searchTab = new NavTab(this.accentColor, this, tab.getTitle(), tab.getImage());
                searchTab.tabButton.setOnClickListener(new SearchClickListener(this, tab));
                this.tabViews.add(searchTab.getView());
            } else if (tabKind == 1) {
                NavTab linkTab = new NavTab(this.accentColor, this, tab.getTitle(), tab.getImage());
                linkTab.tabButton.setOnClickListener(new TabClickListener(this, tab, appConfig));
                linkTab.setTabUrl(tab.getUrl());
                this.tabViews.add(linkTab.getView());
                this.linkTabs.items.add(linkTab);
                if (this.webView.getUrl() != null) {
                    linkTab.setActive(this.webView.getUrl().equals(tab.getUrl()));
                }
            } else if (tabKind != 2) {
                if (tabKind != 3) {
                    if (tabKind != 4) {
                        // An unknown tab type keeps its position as a null entry in tabViews.
                        this.tabViews.add(null);
                    } else if (!this.roundTabAdded.booleanValue()) {
                        // The round tab is a floating action button 52 dp across with 4 dp
                        // elevation, tinted with the accent colour and with its icon drawn in
                        // white.
                        FloatingActionButton roundButton = new FloatingActionButton(this);
                        roundButton.setCustomSize((int) AppUtils.dpToPx(this, 52.0f));
                        roundButton.setCompatElevation(AppUtils.dpToPx(this, 4.0f));
                        roundButton.setOnClickListener(new TabLinkClickListener(this, tab));
                        roundButton.setImageResource(R.drawable.ic_circle);
                        // The icon follows the same source types as the loading logo. Types 0 to 2
                        // make the image fully transparent, 3 uses a named drawable, 4 uses
                        // ImageLoader at 100 by 100, and any other type uses Glide cropped to a
                        // circle with ic_circle as placeholder and error image.
                        int imageSourceType = AppUtils.getImageSourceType(tab.getImage());
                        if (imageSourceType == 0 || imageSourceType == 1 || imageSourceType == 2) {
                            roundButton.setImageAlpha(0);
                        } else if (imageSourceType == 3) {
                            String imageName = tab.getImage().replaceAll("assets:", "");
                            try {
                                roundButton.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
                            } catch (Exception e) {
                            }
                        } else {
                            if (imageSourceType != 4) {
                                Glide.with(this).load(tab.getImage()).error(Glide.with(this).load(R.drawable.ic_circle)).placeholder(R.drawable.ic_circle).circleCrop().into(roundButton);
                            } else {
                                ImageLoader imageLoader = ImageLoader.getInstance().with(this).setListener(new RoundTabImageListener(this, roundButton, 17));
                                imageLoader.placeholderRes = R.drawable.ic_circle;
                                imageLoader.errorRes = R.drawable.ic_circle;
                                ImageLoader.instance.load(Uri.parse(tab.getImage()), roundButton).resize(100, 100).start();
                            }
                        }
                        roundButton.setColorFilter(Color.WHITE);
                        roundButton.setBackgroundTintList(ColorStateList.valueOf(this.accentColor));
                        this.tabViews.add(roundButton);
                        this.roundTabAdded = Boolean.TRUE;
                    }
                } else if (this.notificationTab == null) {

                    // The notification tab starts active only if the notification sheet is
                    // expanded at rebuild time. It is kept in notificationTab for the badge
                    // methods.
                    NavTab notificationNavTab = new NavTab(this.accentColor, this, tab.getTitle(), tab.getImage());
                    notificationNavTab.tabButton.setOnClickListener(new BottomSheetClickListener(this, 1));
                    if (this.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        notificationNavTab.setActive(true);
                    } else {
                        notificationNavTab.setActive(false);
                    }
                    this.tabViews.add(notificationNavTab.getView());
                    this.notificationTab = notificationNavTab;
                }
            } else if (this.menuTab == null) {
                // The menu tab starts active only if the menu sheet is expanded at rebuild time.
                NavTab menuNavTab = new NavTab(this.accentColor, this, tab.getTitle(), tab.getImage());
                menuNavTab.tabButton.setOnClickListener(new BottomSheetClickListener(this, 0));
                if (this.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    menuNavTab.setActive(true);
                } else {
                    menuNavTab.setActive(false);
                }
                this.tabViews.add(menuNavTab.getView());
                this.menuTab = menuNavTab;

            }
        }
        // A single notify after the whole rebuild lets the bar redraw from the new list.
        this.tabAdapter.notifyDataSetChanged();
    }

    /**
     * Sets isBookmarked when findBookmark returns a row for the current URL; if the lookup throws,
     * the previous value stays. It then reloads every BOOKMARKS row as a menu entry that opens its
     * URL and hands the list to the panel. Each row must have a non-null FAVICON blob, because the
     * blob's length is read.
     */
    public final void refreshBookmarkState() {
        try {
            this.isBookmarked = this.database.findBookmark(this.webView.getUrl()) != null;
        } catch (Exception e) {
        }
        this.saveItem.title = this.isBookmarked ? "Unsave this page" : "Save this page";
        this.saveItem.icon = AppUtils.getDrawable(getBaseContext(), this.isBookmarked ? R.drawable.ic_remove_bookmark : R.drawable.ic_add_bookmark);
        // Sorted by ID descending, so rows with higher IDs appear first in the menu.
        Cursor cursor = this.database.sqlDatabase.query("BOOKMARKS", null, null, null, null, null, "ID DESC");
        ArrayList bookmarks = new ArrayList();
        cursor.moveToFirst();
        // The loop walks exactly getCount rows, moving the cursor after each one; with no rows the
        // body never runs and the panel gets an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            int urlColumn = cursor.getColumnIndex("URL");
            int titleColumn = cursor.getColumnIndex("TITLE");
            int faviconColumn = cursor.getColumnIndex("FAVICON");
            String url = cursor.getString(urlColumn);
            String title = cursor.getString(titleColumn);
            byte[] faviconBytes = cursor.getBlob(faviconColumn);
            Bitmap favicon = BitmapFactory.decodeByteArray(faviconBytes, 0, faviconBytes.length);
            BookmarkGroup bookmarkGroup = new BookmarkGroup(title, favicon);
            bookmarkGroup.textColor = Color.parseColor("#000000");
            bookmarkGroup.tintIcon = false;
            bookmarkGroup.clickAction = new BookmarkOpenAction(this, url, 0);
            // Each entry also carries a Bookmark holding its title and URL.
            bookmarkGroup.bookmark = new Bookmark(this, title, url, 29);
            bookmarks.add(bookmarkGroup);
            cursor.moveToNext();
        }
        menuPanel.setExtraItems(bookmarks);
        cursor.close();
    }

    /**
     * Puts the database's notification count on the tab as text, or clears the badge with null
     * when the count is zero or less. It returns without change when no notification tab exists,
     * for example before processConfig runs or when the config has no notif tab. Example: a count
     * of 3 shows "3".
     */
    public final void updateNotificationBadge() {
        NavTab navTab;
        String badge = null;
        if (this.database.getNotificationCount() > 0) {

            navTab = this.notificationTab;
            if (navTab == null) {
                return;
            }
            badge = "" + this.database.getNotificationCount();
        } else {

            navTab = this.notificationTab;
            if (navTab == null) {
                return;
            }
        }
        navTab.setBadge(badge);
    }

    /**
     * Updates the badge the same way as updateNotificationBadge, then rebuilds the list from every
     * NOTIFICATIONS row, highest ID first. READ counts as read only when it equals 1. Rows are
     * gathered into a separate list, added in one step, and the adapter is notified once. The
     * empty view shows exactly when no rows were found.
     */
    public final void refreshNotifications() {
        NavTab navTab;
        String badge = null;
        if (this.database.getNotificationCount() > 0) {
            navTab = this.notificationTab;
            if (navTab != null) {
                badge = "" + this.database.getNotificationCount();
                navTab.setBadge(badge);
            }
        } else {
            navTab = this.notificationTab;
            if (navTab != null) {
                navTab.setBadge(null);
            }
        }
        // notifications is cleared rather than replaced, because notificationAdapter was built
        // with this same list object.
        this.notifications.clear();
        Cursor cursor = this.database.sqlDatabase.query("NOTIFICATIONS", null, null, null, null, null, "ID DESC");
        ArrayList items = new ArrayList();
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int urlColumn = cursor.getColumnIndex("URL");
                int titleColumn = cursor.getColumnIndex("TITLE");
                int idColumn = cursor.getColumnIndex("ID");
                int bodyColumn = cursor.getColumnIndex("BODY");
                int imageColumn = cursor.getColumnIndex("IMAGE");
                int readColumn = cursor.getColumnIndex("READ");
                String url = cursor.getString(urlColumn);
                String id = cursor.getString(idColumn);
                String title = cursor.getString(titleColumn);
                String body = cursor.getString(bodyColumn);
                String image = cursor.getString(imageColumn);
                Boolean read = Boolean.valueOf(cursor.getInt(readColumn) == 1);
                items.add(new NotificationItem(id, title, body, url, image, read));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.notifications.addAll(items);
        this.notificationAdapter.notifyDataSetChanged();
        Log.d(this.logTag, "refreshNotifications: total notifications :" + this.notifications.size());
        if (this.notifications.size() > 0) {
            this.binding.notificationErrorView.setVisibility(View.GONE);

        } else {
            this.binding.notificationErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores one setting in SETTINGS. When findSetting finds the key, every row with that KEY is
     * deleted before the insert, so the new value is the only one left. A null value is stored as
     * SQL NULL.
     */
    public final void saveSetting(String key, String value) {
        if (this.database.findSetting(key) != null) {
            this.database.sqlDatabase.delete("SETTINGS", "KEY=?", new String[]{key});
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("KEY", key);
        contentValues.put("VALUE", value);
        this.database.sqlDatabase.insert("SETTINGS", null, contentValues);
    }

    public void navclick(View view) {
    }

    /**
     * Handles intents sent to the running activity the way onCreate handles its starting intent:
     * it marks a notification read and follows a "deeplink". Unlike onCreate, an external link
     * does not reload the homepage, so the current page stays.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (intent.getStringExtra("notificationid") != null) {
            this.database.markNotificationRead(intent.getStringExtra("notificationid"));
        }
        if ("deeplink".equals(intent.getAction())) {
            String url = intent.getStringExtra("burl");
            if (this.webView.isInternalUrl(url)) {
                if (!url.contains(":")) {
                    url = "https://" + url;
                }
                this.webView.loadUrl(url);
            } else {
                if (!url.contains(":")) {
                    url = "https://" + url;
                }
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(url));
                try {
                    startActivity(viewIntent);
                } catch (Exception e) {
                    Log.d(this.logTag, "onNewIntent: no app opens " + url);
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Unregisters the receiver registered in onResume. The two calls must stay paired, because
     * unregistering a receiver that is not registered throws.
     */
    @Override
    public final void onPause() {
        unregisterReceiver(this.notificationReceiver);
        super.onPause();
    }

    /**
     * On every start, a saved config that still parses is passed to configHandler.onConfigChanged.
     * A new verify is then created with this activity and the same handler; the instance is not
     * stored in a field.
     */
    @Override
    public final void onStart() {
        AppConfig savedConfig;
        super.onStart();
        String savedJson = this.preferences.getString("savedconfig", null);
        if (!(savedJson == null || (savedConfig = AppUtils.parseConfig(savedJson)) == null)) {
            this.configHandler.onConfigChanged(savedConfig);
        }
        new verify(this, this.configHandler);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Reloads whatever page the web view currently holds; the View argument is not used.
     */
    public void tryagain(View view) {
        this.webView.reload();
    }

    /**
     * onBackPressed never calls this, so the platform back behaviour is reached only through
     * invokeBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
