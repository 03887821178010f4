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
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.webkit.ValueCallback;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import imagepicker.PickedImage;

import imageloader.ImageLoader;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.PermissionChecker;

import tabs.LinkTabList;

import callbacks.ResultCallback;

import domains.DomainRegistry;

import utils.AppUtils;

import app.bridge.DatabaseHelper;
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

public class MainActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public DhirView webView;
    public NavTab notificationTab;
    public NavTab menuTab;
    public LinearLayoutCompat menuSheet;
    public BottomSheetBehavior menuSheetBehavior;
    public BottomSheetBehavior notificationSheetBehavior;
    public int accentColor;
    public String appName;
    public Bitmap defaultBitmap;
    public Bookmark database;
    public LayoutListener layoutListener;
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public MainLayoutBinding binding;
    public BookmarkPanel menuPanel;
    public BookmarkGroup saveItem;
    public NotificationAdapter notificationAdapter;
    public RemoteConfigHandler configHandler;
    public AppConfig config = new AppConfig();
    public Boolean roundTabAdded = Boolean.FALSE;
    public int counter = 0;
    public int navState = 0;
    public final int usageLimit = 20;
    public boolean isBookmarked = false;

    public final ArrayList notifications = new ArrayList();
    public final ArrayList tabViews = new ArrayList();
    public final SqueezeAdapter tabAdapter = new SqueezeAdapter(this, tabViews);

    public final LinkTabList linkTabs = new LinkTabList(3);

    public final String logTag = "logevent";
    public AppConfig defaultConfig = new AppConfig();
    public String loadingLogo = "";
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(22));
    public final NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    public static void invokeBackPressed(MainActivity mainActivity) {
        mainActivity.superOnBackPressed();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == 0) {
            if (this.menuSheetBehavior.getState() == 3) {
                Rect rect = new Rect();
                this.menuSheet.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    this.menuSheetBehavior.setState(4);
                }
            }
            if (this.notificationSheetBehavior.getState() == 3) {
                Rect rect = new Rect();
                this.binding.notifsheet.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    this.notificationSheetBehavior.setState(5);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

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
        MainLayoutBinding mainLayoutBinding = this.binding;
        mainLayoutBinding.tryagainButton.setBackground(new RippleColors(0).createRipple(this.accentColor));
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        DhirView dhirView = this.webView;

        if (i == 100 && i1 == RESULT_OK && intent != null) {
            Uri[] fileList;
            ArrayList<PickedImage> arrayList = intent.getParcelableArrayListExtra("ImagePickerImages");
            if (arrayList.size() > 0) {
                fileList = new Uri[arrayList.size()];
                for (int l = 0; l < arrayList.size(); l++) {
                    fileList[l] = Uri.parse("file:" + (new File(arrayList.get(l).path)).getAbsolutePath());
                    Log.d(this.logTag, fileList[l].toString());
                }
                dhirView.fileUris = fileList;
            } else {

                fileList = dhirView.fileUris;
            }
            if (dhirView.filePathCallback != null) {
                dhirView.filePathCallback.onReceiveValue(fileList);
            }
        } else if (i == 624) {
            Uri[] fileList = dhirView.fileUris;
            if (intent != null && intent.getClipData() != null) {
                String dataString = intent.getDataString();

                if (null != dataString) {
                    fileList = new Uri[1];
                    fileList[0] = Uri.parse(dataString);
                    Log.d(this.logTag, dataString);
                } else if (dhirView.allowMultiple && intent.getClipData() != null) {

                    int j = intent.getClipData().getItemCount();
                    fileList = new Uri[j];
                    for (int l = 0; l < j; l++) {
                        fileList[l] = intent.getClipData().getItemAt(l).getUri();
                        Log.d(this.logTag, fileList[l].toString());
                    }

                }
            } else if (intent != null) {
                String dataString = intent.getDataString();
                if (null != dataString) {
                    fileList = new Uri[1];
                    fileList[0] = Uri.parse(dataString);
                }
            }
            if (dhirView.filePathCallback != null) {
                dhirView.filePathCallback.onReceiveValue(fileList);
            }
        } else {
            ValueCallback callback = dhirView.filePathCallback;
            if (callback != null) {
                callback.onReceiveValue(dhirView.fileUris);
            }
        }
        dhirView.filePathCallback = null;
        dhirView.fileUris = null;
    }

    @Override
    public final void onBackPressed() {
        if (this.menuSheetBehavior.getState() == 3) {
            this.menuSheetBehavior.setState(4);
            return;
        }
        if (this.notificationSheetBehavior.getState() == 3) {
            this.notificationSheetBehavior.setState(5);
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
            dialog.getButton(-1).setTextColor(-65536);
            dialog.getButton(-2).setTextColor(this.accentColor);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id;
        // Every view of the layout must be present; the first missing one is reported below.
        bindViews:
        {
            id = R.id.account_button;
            ImageButton accountButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (accountButton == null) {
                break bindViews;
            }
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            id = R.id.app_label;
            ImageView appLabel = (ImageView) ViewBindings.findChildViewById(root, id);
            if (appLabel == null) {
                break bindViews;
            }
            id = R.id.back_button;
            if ((ImageButton) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.bottombar_recyclerview;
            RecyclerView bottombarRecyclerview = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (bottombarRecyclerview == null) {
                break bindViews;
            }
            id = R.id.bottomnavspace;
            LinearLayout bottomnavspace = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (bottomnavspace == null) {
                break bindViews;
            }
            id = R.id.bottomsheet;
            LinearLayoutCompat bottomsheet = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (bottomsheet == null) {
                break bindViews;
            }
            id = R.id.browserview;
            DhirView browserview = (DhirView) ViewBindings.findChildViewById(root, id);
            if (browserview == null) {
                break bindViews;
            }
            id = R.id.clear_all_notification_button;
            ImageButton clearAllNotificationButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (clearAllNotificationButton == null) {
                break bindViews;
            }
            id = R.id.errorlayout;
            RelativeLayout errorlayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (errorlayout == null) {
                break bindViews;
            }
            id = R.id.errortext;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.errpic;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.gearBottom;
            ImageView gearBottom = (ImageView) ViewBindings.findChildViewById(root, id);
            if (gearBottom == null) {
                break bindViews;
            }
            id = R.id.gear_progress_container;
            RelativeLayout gearProgressContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (gearProgressContainer == null) {
                break bindViews;
            }
            id = R.id.gearTop;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.menuoverlay;
            View menuoverlay = ViewBindings.findChildViewById(root, id);
            if (menuoverlay == null) {
                break bindViews;
            }
            id = R.id.menuscrollview;
            if ((NestedScrollView) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.notification_dragicon;
            View notificationDragicon = ViewBindings.findChildViewById(root, id);
            if (notificationDragicon == null) {
                break bindViews;
            }
            id = R.id.notification_error_view;
            LinearLayout notificationErrorView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (notificationErrorView == null) {
                break bindViews;
            }
            id = R.id.notifoverlay;
            View notifoverlay = ViewBindings.findChildViewById(root, id);
            if (notifoverlay == null) {
                break bindViews;
            }
            id = R.id.notifrecyclerview;
            RecyclerView notifrecyclerview = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (notifrecyclerview == null) {
                break bindViews;
            }
            id = R.id.notifscrollview;
            if ((NestedScrollView) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.notifsheet;
            LinearLayoutCompat notifsheet = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (notifsheet == null) {
                break bindViews;
            }
            id = R.id.progress_container;
            RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (progressContainer == null) {
                break bindViews;
            }
            id = R.id.spinner_circle;
            CircularProgressIndicator spinnerCircle = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
            if (spinnerCircle == null) {
                break bindViews;
            }
            id = R.id.spinner_logo;
            ImageView spinnerLogo = (ImageView) ViewBindings.findChildViewById(root, id);
            if (spinnerLogo == null) {
                break bindViews;
            }
            id = R.id.swiperefreshlayout;
            if ((SwipeRefreshLayout) ViewBindings.findChildViewById(root, id) == null) {
                break bindViews;
            }
            id = R.id.tryagain_button;
            AppCompatButton tryagainButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (tryagainButton == null) {
                break bindViews;
            }
            id = R.id.vmenu_container;
            LinearLayout vmenuContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (vmenuContainer == null) {
                break bindViews;
            }
            this.binding = new MainLayoutBinding(rootLayout, accountButton, appLabel, bottombarRecyclerview,
                    bottomnavspace, bottomsheet, browserview, clearAllNotificationButton, errorlayout, gearBottom,
                    gearProgressContainer, menuoverlay, notificationDragicon, notificationErrorView, notifoverlay,
                    notifrecyclerview, notifsheet, progressContainer, spinnerCircle, spinnerLogo, tryagainButton,
                    vmenuContainer);
        }
        if (this.binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        setContentView(this.binding.rootLayout);
        this.preferences = getSharedPreferences("preference", 0);
        this.prefsEditor = this.preferences.edit();

        Boolean firstLaunch = Boolean.valueOf(this.preferences.getBoolean("firstlaunch", false));
        if (!firstLaunch.booleanValue()) {
            List domains = DomainRegistry.allowedDomains;
        }

        this.appName = getResources().getString(R.string.app_name);

        if (Build.VERSION.SDK_INT < 23) {
            this.accentColor = getResources().getColor(R.color.colorAccent);
            getResources().getColor(R.color.pale_black);
        } else {
            this.accentColor = ResourcesCompat.getColor(getResources(), R.color.colorAccent, null);
            ResourcesCompat.getColor(getResources(), R.color.pale_black, null);
        }

        Bookmark bookmark = new Bookmark(this, 28);
        this.database = bookmark;
        bookmark.sqlDatabase = ((DatabaseHelper) bookmark.openHelper).getWritableDatabase();
        this.database = bookmark;
        List domains = DomainRegistry.allowedDomains;
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        this.binding.gearBottom.startAnimation(loadAnimation);


        this.menuSheet = (LinearLayoutCompat) findViewById(R.id.bottomsheet);
        this.menuSheetBehavior = BottomSheetBehavior.from(this.menuSheet);
        ActivityBinding menuSheetCallback = new ActivityBinding(this, 0);
        this.menuSheetBehavior.addBottomSheetCallback(menuSheetCallback);
        this.notificationSheetBehavior = BottomSheetBehavior.from(this.binding.notifsheet);
        this.notificationSheetBehavior.setState(5);
        this.binding.notifsheet.setBackground(new RoundedBackgroundDrawable(AppUtils.dpToPx(this, 10.0f), Color.parseColor("#f1f1f1"), 0));
        this.binding.notificationDragicon.setBackground(new RoundedBackgroundDrawable(100.0f, Color.GRAY, 0));
        ActivityBinding notificationSheetCallback = new ActivityBinding(this, 1);
        this.notificationSheetBehavior.addBottomSheetCallback(notificationSheetCallback);
        String savedConfig = AppUtils.loadDefaultConfig(this);
        Log.d(this.logTag, "onCreate: config not found in saved config , setting to default : " + savedConfig);
        AppConfig defaultParsed = AppUtils.parseConfig(savedConfig);
        this.defaultConfig = defaultParsed;
        if (defaultParsed != null) {
            this.config = defaultParsed;
            applyAccentColor(this.config);
        }
        savedConfig = this.preferences.getString("savedconfig", null);
        if (savedConfig != null) {
            Log.d(this.logTag, "onCreate: config string : " + savedConfig);
            AppConfig savedParsed = AppUtils.parseConfig(savedConfig);
            if (savedParsed != null) {
                this.config = savedParsed;
                applyAccentColor(this.config);
            }
        }
        this.webView = this.binding.browserview;
        this.defaultBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), 2131165360);
        this.webView.setDhirViewListener(new WebViewCallback(this));
        if (this.config.getAllowedDomains() != null) {
            if (this.config.getAllowedDomains().size() > 0) {
                this.webView.setAllowedDomains(this.config.getAllowedDomains());
            }
        } else {
            this.webView.setAllowedDomains(this.defaultConfig.getAllowedDomains());
        }
        this.webView.setLocationEnabled(false);
        this.webView.addJavascriptInterface(new NotificationJsBridge(this), "dhirapp");

        this.webView.setup();
        this.binding.accountButton.setOnClickListener(new BottomSheetClickListener(this, 2));
        this.binding.appLabel.setOnClickListener(new BottomSheetClickListener(this, 3));
        this.binding.notifrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        NotificationAdapter notificationAdapter = new NotificationAdapter(this, this.notifications);
        this.notificationAdapter = notificationAdapter;
        this.binding.notifrecyclerview.setAdapter(notificationAdapter);
        updateNotificationBadge();

        this.binding.clearAllNotificationButton.setOnClickListener(new BottomSheetClickListener(this, 4));
        if (getIntent().getStringExtra("notificationid") != null) {
            this.database.markNotificationRead(getIntent().getStringExtra("notificationid"));
        }
        LinearLayout linearLayout = this.binding.vmenuContainer;
        BookmarkPanel bookmarkPanel = new BookmarkPanel(this, linearLayout);
        this.menuPanel = bookmarkPanel;
        bookmarkPanel.addMenuItem("Share " + this.appName, R.drawable.ic_share).clickAction = new ShareMenuAction(this, 2);

        this.menuPanel.addMenuItem("Rate " + this.appName, R.drawable.ic_rate).clickAction = new BookmarkRateAction(this, 2);
        this.menuPanel.addMenuItem("Share current page", R.drawable.ic_share).clickAction = new ShareMenuAction(this, 3);
        List menuDomains = DomainRegistry.allowedDomains;

        BookmarkGroup bookmarkGroup = new BookmarkGroup(this.menuPanel, "Save this page", R.drawable.ic_add_bookmark);
        bookmarkGroup.textColor = Color.parseColor("#000000");
        bookmarkGroup.clickAction = new BookmarkRateAction(this, 0);
        this.menuPanel.tabs.add(bookmarkGroup);
        this.saveItem = bookmarkGroup;

        // Attach the expandable bookmark list to the side menu.
        bookmarkPanel = this.menuPanel;
        BookmarkListView listView = bookmarkPanel.listView;
        listView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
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
        refreshBookmarkState();
        if (this.webView.requiresLocation && (PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 || PermissionChecker.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0)) {
            AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
            permissionDialog.setTitle("Grant permission");
            permissionDialog.setMessage("Please grant permissions for better experience");
            permissionDialog.setPositiveButton("Okay", new DialogActionListener(this, 5));
            permissionDialog.setNegativeButton("Cancel", new DialogActionListener(this, 4));
            permissionDialog.show();

        }
        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            ActivityResultLauncher<String> resultLauncher = this.permissionLauncher;
            resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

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

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            NotificationChannel notificationChannel = new NotificationChannel("promo_notices", "promo_notices", 4);
            notificationChannel.setDescription("promotional notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-65536);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(4);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        this.layoutListener = new LayoutListener(4, this);
        this.binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.binding.bottombarRecyclerview.setLayoutManager(new SqueezingLayoutManager());
        this.binding.bottombarRecyclerview.setNestedScrollingEnabled(false);
        this.binding.bottombarRecyclerview.setAdapter(this.tabAdapter);
        configHandler = new RemoteConfigHandler(this);
        processConfig(this.config);
        Log.d(this.logTag, "onCreate: ran even after null onconfig");
        if ("deeplink".equals(getIntent().getAction())) {
            String stringExtra = getIntent().getStringExtra("burl");
            if (this.webView.isInternalUrl(stringExtra)) {
                try {
                    if (stringExtra.contains(":")) {
                        this.webView.loadUrl(stringExtra);
                    } else {
                        this.webView.loadUrl("https://" + stringExtra);
                    }
                } catch (Exception e2) {
                    Log.d(this.logTag, "onCreate: not a valid URL");

                }
            } else {
                try {
                        String format = stringExtra.contains(":") ? stringExtra : String.format("https://%s", stringExtra);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(format));
                        startActivity(intent);
                } catch (Exception e2) {
                    Log.d(this.logTag, "onCreate: not a valid URL");
                }
                // The homepage loads behind the other app, or alone when no app opens the link.
                DhirView dhirView = this.webView;
                if (this.config.getHomepage() == null) {
                    dhirView.loadUrl(defaultConfig.getHomepage());
                } else {
                    dhirView.loadUrl(config.getHomepage());
                }
            }
        } else {
            DhirView dhirView2 = this.webView;
            if (this.config.getHomepage() == null) {
                dhirView2.loadUrl(defaultConfig.getHomepage());
            } else {
                dhirView2.loadUrl(config.getHomepage());
            }
        }


    }


    @Override
    public final void onDestroy() {
        if (this.layoutListener != null) {
            this.binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        super.onDestroy();
    }


    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        DhirView dhirView = this.webView;

        if (i == 2) {

            if (dhirView.geolocationCallback != null && dhirView.geolocationOrigin != null) {
                if (iArr.length <= 0 || iArr[0] != 0) {
                    Log.d("logevent", "onRequestPermissionsResult:  permission not granted");
                    dhirView.geolocationCallback.invoke(dhirView.geolocationOrigin, false, false);
                } else {
                    Log.d("logevent", "onRequestPermissionsResult:  permission granted");
                    dhirView.geolocationCallback.invoke(dhirView.geolocationOrigin, true, false);
                }
            } else {
                Log.d("logevent", "onRequestPermissionsResult:  callback and origin null");
            }

        }

        if (i == 101) {
            if (dhirView.hitTestResult != null) {
                dhirView.handleHitTestResult(dhirView.hitTestResult);
            }
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public final void onResume() {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.notificationReceiver, new IntentFilter("dhirnotification"), 4);
        } else {
            registerReceiver(this.notificationReceiver, new IntentFilter("dhirnotification"));
        }
        updateNotificationBadge();
        if (this.notificationSheetBehavior.getState() != 5) {
            refreshNotifications();
        }
        super.onResume();
    }

    public final void processConfig(AppConfig appConfig) {

        if (usageLimit <= 0)
            config.setHomepage("https://seller.example/convert-your-website-into-responsive-app");

        if (appConfig.getAllowedDomains() != null) {

            webView.setAllowedDomains(appConfig.getAllowedDomains());
            DomainRegistry.allowedDomains = appConfig.getAllowedDomains();
        }

        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(appConfig.supportsMultiwindow());
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(appConfig.supportsMultiwindow());
        }
        this.binding.bottomnavspace.setVisibility(appConfig.isNavigationbarVisible() ? 0 : 8);
        this.binding.bottomsheet.setVisibility(appConfig.isNavigationbarVisible() ? 0 : 8);
        this.binding.overlayLogo.setBackgroundColor(appConfig.isTransparentloading() ? Color.parseColor("#aaffffff") : -1);
        this.binding.overlayDefault.setBackgroundColor(appConfig.isTransparentloading() ? Color.parseColor("#aaffffff") : -1);
        applyAccentColor(appConfig);
        if (appConfig.getLoadinglogo() != null) {
            this.loadingLogo = appConfig.getLoadinglogo();
        }
        if (this.loadingLogo.length() == 0) {
            this.loadingLogo = defaultConfig.getLoadinglogo();
            if (this.loadingLogo == null) {
                this.loadingLogo = "assets:spinner_logo";
            }
        }
        int q = AppUtils.getImageSourceType(this.loadingLogo);
        Log.d(this.logTag, "processConfig: loading method: " + q);
        Log.d(this.logTag, "processConfig: loadinglogo: " + this.loadingLogo);
        if (q != 0 && q != 1 && q != 2) {

            if (q == 3) {
                String replaceAll = this.loadingLogo.replaceAll("assets:", "");
                try {
                    this.binding.spinnerLogo.setImageResource(getResources().getIdentifier(replaceAll, "drawable", getPackageName()));
                } catch (Exception e) {
                    Log.d(this.logTag, "processConfig: error splashlogo resource identifier:" + e.toString());
                }
            } else {
                if (q != 4) {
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

        this.menuTab = null;
        this.notificationTab = null;
        this.roundTabAdded = Boolean.FALSE;
        this.tabViews.clear();
        this.linkTabs.items.clear();
        if (appConfig.getTabs() == null || appConfig.getTabs().size() <= 0) {
            this.config.setTabs(this.defaultConfig.getTabs());
        } else {
            this.config.setTabs(appConfig.getTabs());
        }

        for (AppConfig.Tabs next : this.config.getTabs()) {

            String type = next.getType();
            int c;
            switch (type) {
                case "search":
                    c = 0;
                    break;
                case "link":
                    c = 1;
                    break;
                case "menu":
                    c = 2;
                    break;
                case "notif":
                    c = 3;
                    break;
                case "round":
                    c = 4;
                    break;
                default:
                    c = -1;
                    break;
            }
            if (c == 0) {

                NavTab navTab = new NavTab(this.accentColor, this, next.getTitle(), next.getImage());
                navTab.tabButton.setOnClickListener(new SearchClickListener(this, next));
                this.tabViews.add(navTab.getView());
            } else if (c == 1) {
                NavTab navTab2 = new NavTab(this.accentColor, this, next.getTitle(), next.getImage());
                navTab2.tabButton.setOnClickListener(new TabClickListener(this, next, appConfig));
                navTab2.setTabUrl(next.getUrl());
                this.tabViews.add(navTab2.getView());
                this.linkTabs.items.add(navTab2);
                if (this.webView.getUrl() != null) {
                    navTab2.setActive(this.webView.getUrl().equals(next.getUrl()));
                }
            } else if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        this.tabViews.add((Object) null);
                    } else if (!this.roundTabAdded.booleanValue()) {
                        FloatingActionButton roundButton = new FloatingActionButton(this);
                        roundButton.setCustomSize((int) AppUtils.dpToPx(this, 52.0f));
                        roundButton.setCompatElevation(AppUtils.dpToPx(this, 4.0f));
                        roundButton.setOnClickListener(new TabLinkClickListener(this, next));
                        roundButton.setImageResource(R.drawable.ic_circle);
                        int q2 = AppUtils.getImageSourceType(next.getImage());
                        if (q2 == 0 || q2 == 1 || q2 == 2) {
                            roundButton.setImageAlpha(0);
                        } else if (q2 == 3) {
                            String imageName = next.getImage().replaceAll("assets:", "");
                            try {
                                roundButton.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
                            } catch (Exception e3) {
                            }
                        } else {
                            if (q2 != 4) {
                                Glide.with(this).load(next.getImage()).error(Glide.with(this).load(R.drawable.ic_circle)).placeholder(R.drawable.ic_circle).circleCrop().into(roundButton);
                            } else {
                                ImageLoader imageLoader = ImageLoader.getInstance().with(this).setListener(new RoundTabImageListener(this, roundButton, 17));
                                imageLoader.placeholderRes = R.drawable.ic_circle;
                                imageLoader.errorRes = R.drawable.ic_circle;
                                ImageLoader.instance.load(Uri.parse(next.getImage()), roundButton).resize(100, 100).start();
                            }
                        }
                        roundButton.setColorFilter(Color.WHITE);
                        roundButton.setBackgroundTintList(ColorStateList.valueOf(this.accentColor));
                        this.tabViews.add(roundButton);
                        this.roundTabAdded = Boolean.TRUE;
                    }
                } else if (this.notificationTab == null) {

                    NavTab navTab3 = new NavTab(this.accentColor, this, next.getTitle(), next.getImage());
                    navTab3.tabButton.setOnClickListener(new BottomSheetClickListener(this, 1));
                    if (this.notificationSheetBehavior.getState() == 3) {
                        navTab3.setActive(true);
                    } else {
                        navTab3.setActive(false);
                    }
                    this.tabViews.add(navTab3.getView());
                    this.notificationTab = navTab3;
                }
            } else if (this.menuTab == null) {
                NavTab navTab4 = new NavTab(this.accentColor, this, next.getTitle(), next.getImage());
                navTab4.tabButton.setOnClickListener(new BottomSheetClickListener(this, 0));
                if (this.menuSheetBehavior.getState() == 3) {
                    navTab4.setActive(true);
                } else {
                    navTab4.setActive(false);
                }
                this.tabViews.add(navTab4.getView());
                this.menuTab = navTab4;

            }
        }
        this.tabAdapter.notifyDataSetChanged();
    }

    public final void refreshBookmarkState() {
        try {
            this.isBookmarked = this.database.findBookmark(this.webView.getUrl()) != null;
        } catch (Exception e) {
        }
        this.saveItem.title = this.isBookmarked ? "Unsave this page" : "Save this page";
        this.saveItem.icon = AppUtils.getDrawable(getBaseContext(), this.isBookmarked ? R.drawable.ic_remove_bookmark : R.drawable.ic_add_bookmark);
        Cursor query = ((SQLiteDatabase) this.database.sqlDatabase).query("BOOKMARKS", null, null, null, null, null, "ID DESC");
        ArrayList arrayList = new ArrayList();
        query.moveToFirst();
        for (int i = 0; i < query.getCount(); i++) {
            int columnIndex = query.getColumnIndex("URL");
            int columnIndex2 = query.getColumnIndex("TITLE");
            int columnIndex3 = query.getColumnIndex("FAVICON");
            String string = query.getString(columnIndex);
            String string2 = query.getString(columnIndex2);
            byte[] blob = query.getBlob(columnIndex3);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            BookmarkGroup bookmarkGroup = new BookmarkGroup(string2, decodeByteArray);
            bookmarkGroup.textColor = Color.parseColor("#000000");
            bookmarkGroup.tintIcon = false;
            bookmarkGroup.clickAction = new BookmarkOpenAction(this, string, 0);
            bookmarkGroup.longClickAction = new Bookmark(this, string2, string, 29);
            arrayList.add(bookmarkGroup);
            query.moveToNext();
        }
        menuPanel.setExtraItems(arrayList);
        query.close();
    }

    public final void updateNotificationBadge() {
        NavTab navTab;
        String str = null;
        if (this.database.getNotificationCount() > 0) {

            navTab = this.notificationTab;
            if (navTab == null) {
                return;
            }
            str = "" + this.database.getNotificationCount();
        } else {

            navTab = this.notificationTab;
            if (navTab == null) {
                return;
            }
        }
        navTab.setBadge(str);
    }

    public final void refreshNotifications() {
        NavTab navTab;
        String str = null;
        if (this.database.getNotificationCount() > 0) {
            navTab = this.notificationTab;
            if (navTab != null) {
                str = "" + this.database.getNotificationCount();
                navTab.setBadge(str);
            }
        } else {
            navTab = this.notificationTab;
            if (navTab != null) {
                navTab.setBadge((String) null);
            }
        }
        this.notifications.clear();
        Cursor query = ((SQLiteDatabase) this.database.sqlDatabase).query("NOTIFICATIONS", null, null, null, null, null, "ID DESC");
        ArrayList arrayList = new ArrayList();
        if (query.getCount() >= 1) {
            query.moveToFirst();
            for (int i = 0; i < query.getCount(); i++) {
                int columnIndex = query.getColumnIndex("URL");
                int columnIndex2 = query.getColumnIndex("TITLE");
                int columnIndex3 = query.getColumnIndex("ID");
                int columnIndex4 = query.getColumnIndex("BODY");
                int columnIndex5 = query.getColumnIndex("IMAGE");
                int columnIndex6 = query.getColumnIndex("READ");
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex2);
                String string4 = query.getString(columnIndex4);
                String string5 = query.getString(columnIndex5);
                Boolean valueOf = Boolean.valueOf(query.getInt(columnIndex6) == 1);
                arrayList.add(new NotificationItem(string2, string3, string4, string, string5, valueOf));
                query.moveToNext();
            }
        }
        query.close();
        this.notifications.addAll(arrayList);
        this.notificationAdapter.notifyDataSetChanged();
        Log.d(this.logTag, "refreshNotifications: total notifications :" + this.notifications.size());
        if (this.notifications.size() > 0) {
            this.binding.notificationErrorView.setVisibility(View.GONE);

        } else {
            this.binding.notificationErrorView.setVisibility(View.VISIBLE);
        }
    }

    public final void saveSetting(String str, String str2) {
        if (this.database.findSetting(str) != null) {
            ((SQLiteDatabase) this.database.sqlDatabase).delete("SETTINGS", "KEY=?", new String[]{str});
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("KEY", str);
        contentValues.put("VALUE", str2);
        ((SQLiteDatabase) this.database.sqlDatabase).insert("SETTINGS", (String) null, contentValues);
    }

    public void navclick(View view) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (intent.getStringExtra("notificationid") != null) {
            this.database.markNotificationRead(intent.getStringExtra("notificationid"));
        }
        if ("deeplink".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("burl");
            if (this.webView.isInternalUrl(stringExtra)) {
                if (!stringExtra.contains(":")) {
                    stringExtra = "https://" + stringExtra;
                }
                this.webView.loadUrl(stringExtra);
            } else {
                if (!stringExtra.contains(":")) {
                    stringExtra = "https://" + stringExtra;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(stringExtra));
                try {
                    startActivity(intent2);
                } catch (Exception e) {
                    Log.d(this.logTag, "onNewIntent: no app opens " + stringExtra);
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        unregisterReceiver(this.notificationReceiver);
        super.onPause();
    }

    @Override
    public final void onStart() {
        AppConfig savedConfig;
        super.onStart();
        String string = this.preferences.getString("savedconfig", null);
        if (!(string == null || (savedConfig = AppUtils.parseConfig(string)) == null)) {
            this.configHandler.onConfigChanged(savedConfig);
        }
        new verify(this, this.configHandler);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public void tryagain(View view) {
        this.webView.reload();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
