/*
 * Holds the remote app configuration that Gson builds from the "config" object of the verification
 * reply. Each JSON key maps to a field through @SerializedName, and the nested Tabs type gives one
 * entry per element of the "tabs" array. The object is filled once by deserialization and then
 * read by whoever receives it through the listener; the setters only replace fields. Only the
 * accent colour getter changes its value rather than returning it as stored.
 */
package eauto.co.in.verifier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    @SerializedName("homepage")
    @Expose
    private String homepage;
    @SerializedName("loadinglogo")
    @Expose
    private String loadinglogo;
    /**
     * Boolean keys missing from the JSON leave these flags at false.
     */
    @SerializedName("multiwindow")
    @Expose
    private boolean multiwindow;
    @SerializedName("loadingoverlay")
    @Expose
    private boolean loadingoverlay;
    @SerializedName("transparentloading")
    @Expose
    private boolean transparentloading;
    @SerializedName("tabs")
    @Expose
    private List<Tabs> tabs = new ArrayList<>();
    @SerializedName("navigationbar")
    @Expose
    private boolean navigationbar;
    @SerializedName("splashlogo")
    @Expose
    private String splashlogo;
    @SerializedName("splash")
    @Expose
    private String splash;
    /**
     * The JSON key "androidjs" feeds the field named javascript, so the Java name and the wire
     * name differ here.
     */
    @SerializedName("androidjs")
    @Expose
    private String javascript;
    @SerializedName("accentcolor")
    @Expose
    private String accentcolor;
    @SerializedName("alloweddomains")
    @Expose
    private List<String> alloweddomains = new ArrayList<>();


    public List<String> getAllowedDomains() {
        return alloweddomains;
    }

    public void setAllowedDomains(List<String> alloweddomains) {
        this.alloweddomains = alloweddomains;
    }
    
    public String getJavascript() {
        return javascript;
    }
    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public String getAccentcolor() {
        if(accentcolor==null)
            return null;
        // The '#' is removed only for the hex check; the raw value, with any '#', goes to
        // AppUtils.toHexColor, and a '#' is put before its result. A value failing the check, such
        // as "#zz", becomes "#000000". A missing key returns null, so callers can tell unset from
        // invalid.
        return AppUtils.isHexString(accentcolor.replace("#",""))?"#"+AppUtils.toHexColor(accentcolor):"#000000";
    }
    public void setAccentcolor(String accentcolor) {
        this.accentcolor = accentcolor;
    }


    public String getSplashlogo() {
        return splashlogo;
    }
    public void setSplashlogo(String splashlogo) {
        this.splashlogo = splashlogo;
    }

    public String getSplash() {
        return splash;
    }
    public void setSplash(String splash) {
        this.splash = splash;
    }

    public boolean isTransparentloading() {
        return transparentloading;
    }
    public void setTransparentloading(boolean transparentloading) {
        this.transparentloading = transparentloading;
    }

    public boolean isNavigationbarVisible() {
        return navigationbar;
    }
    public void setNavigationbarVisibility(boolean navigationbar) {
        this.navigationbar = navigationbar;
    }

    public boolean isLoadingoverlayVisible() {
        return loadingoverlay;
    }
    public void setLoadingoverlay(boolean loadingoverlay) {
        this.loadingoverlay = loadingoverlay;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }
    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }

    public String getHomepage() {
        return homepage;
    }
    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getLoadinglogo() {
        return loadinglogo;
    }
    public void setLoadinglogo(String logo) {
        this.loadinglogo = logo;
    }

    public boolean supportsMultiwindow() {
        return multiwindow;
    }
    public void setMultiwindowSupport(boolean multiwindow) {
        this.multiwindow = multiwindow;
    }


    /**
     * One element of the "tabs" array; all four fields are plain strings kept as sent, and a key
     * missing from an element leaves its field null.
     */
    public static class Tabs {
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("image")
        @Expose
        private String image;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
    }
}
