/*
 * Holds the views of activity_main as final fields, so code reaches them without repeated lookups;
 * the constructor only stores each argument, so every field is set once and never changes.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import eauto.co.in.DhirView;

/** The views of layout activity_main that the code uses, bound once by MainActivity.onCreate. */
public final class MainLayoutBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton accountButton;
    public final ImageView appLabel;
    public final RecyclerView bottombarRecyclerview;
    public final LinearLayout bottomnavspace;
    public final LinearLayoutCompat bottomsheet;
    /**
     * The DhirView whose allowed-domain checks and shared state the web clients use.
     */
    public final DhirView browserview;
    public final ImageButton clearAllNotificationButton;
    public final RelativeLayout errorView;
    public final ImageView gearBottom;
    public final RelativeLayout overlayDefault;
    public final View menuoverlay;
    public final View notificationDragicon;
    public final LinearLayout notificationErrorView;
    public final View notifoverlay;
    public final RecyclerView notifrecyclerview;
    public final LinearLayoutCompat notifsheet;
    public final RelativeLayout overlayLogo;
    public final CircularProgressIndicator spinnerCircle;
    /**
     * UiRunnable kind 20 invalidates this view through ShareMenuAction's activity to redraw the
     * loading logo.
     */
    public final ImageView spinnerLogo;
    public final AppCompatButton tryagainButton;
    public final LinearLayout vmenuContainer;

    /**
     * Arguments are positional and 22 long; errorlayout, gearProgressContainer and
     * progressContainer are all RelativeLayout, so swapping two of them still compiles but wires
     * the wrong view.
     */
    public MainLayoutBinding(CoordinatorLayout rootLayout, ImageButton accountButton, ImageView appLabel,
                             RecyclerView bottombarRecyclerview, LinearLayout bottomnavspace,
                             LinearLayoutCompat bottomsheet, DhirView browserview,
                             ImageButton clearAllNotificationButton, RelativeLayout errorlayout,
                             ImageView gearBottom, RelativeLayout gearProgressContainer, View menuoverlay,
                             View notificationDragicon, LinearLayout notificationErrorView, View notifoverlay,
                             RecyclerView notifrecyclerview, LinearLayoutCompat notifsheet,
                             RelativeLayout progressContainer, CircularProgressIndicator spinnerCircle,
                             ImageView spinnerLogo, AppCompatButton tryagainButton, LinearLayout vmenuContainer) {
        // Nothing is checked for null: a null view is stored as is and fails only where it is
        // used.
        this.rootLayout = rootLayout;
        this.accountButton = accountButton;
        this.appLabel = appLabel;
        this.bottombarRecyclerview = bottombarRecyclerview;
        this.bottomnavspace = bottomnavspace;
        this.bottomsheet = bottomsheet;
        this.browserview = browserview;
        this.clearAllNotificationButton = clearAllNotificationButton;
        // Stored from the parameter errorlayout, so the field and parameter names differ.
        this.errorView = errorlayout;
        this.gearBottom = gearBottom;
        // Takes the gearProgressContainer argument; search for either name when tracing this view.
        this.overlayDefault = gearProgressContainer;
        this.menuoverlay = menuoverlay;
        this.notificationDragicon = notificationDragicon;
        this.notificationErrorView = notificationErrorView;
        this.notifoverlay = notifoverlay;
        this.notifrecyclerview = notifrecyclerview;
        this.notifsheet = notifsheet;
        // Takes the progressContainer argument, not a parameter named overlayLogo.
        this.overlayLogo = progressContainer;
        this.spinnerCircle = spinnerCircle;
        this.spinnerLogo = spinnerLogo;
        this.tryagainButton = tryagainButton;
        this.vmenuContainer = vmenuContainer;
    }
}
