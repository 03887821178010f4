/*
 * Share menu action: action 2 shares an invitation text with the app name and its store link, and
 * any other action shares the web view's current page. The class is also the ShareCallback passed
 * to ImageLoadListener, which calls resetIcon when a load fails and scheduleAction when it
 * succeeds.
 */
package app.bridge;

import android.content.Intent;
import android.os.Handler;

import actions.ActionCallback;
import callbacks.ShareCallback;
import eauto.co.in.MainActivity;
import eauto.co.in.R;

public final class ShareMenuAction implements ActionCallback, ShareCallback {
    public final int action;
    public final MainActivity activity;

    public ShareMenuAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                try {
                    String content = "\nHey, I'm using this app." + activity.appName + " is awesome. Give it a try.\n\n";
                    content = content + "https://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName() + " \n\n";
                    activity.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.SUBJECT", activity.appName).putExtra("android.intent.extra.TEXT", content), "Share " + activity.appName));
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", activity.appName);
                    // getOriginalUrl is the URL that started the current page, before any
                    // redirects.
                    intent.putExtra("android.intent.extra.TEXT", activity.webView.getOriginalUrl());
                    activity.startActivity(Intent.createChooser(intent, "Share current page"));
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public void resetIcon() {
        activity.binding.spinnerLogo.setImageResource(R.drawable.ic_transparent);
    }

    @Override
    public void scheduleAction() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the UiRunnable runs 1000 ms later.
        new Handler().postDelayed(new androidx.activity.UiRunnable(20, this), 1000L);
    }
}
