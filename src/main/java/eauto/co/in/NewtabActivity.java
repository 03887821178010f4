package eauto.co.in;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.DhirViewListener;
import app.bridge.NavClickListener;

/**
 * A page the site opened in a new window (an internal link): the intent's URL in the app's web
 * view, with a back button and a close button. It is its web view's listener, so page loads need
 * nothing from MainActivity; a page closing its window closes this screen.
 */
public class NewtabActivity extends AppCompatActivity implements DhirViewListener {
    public DhirView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newtab);
        this.webView = findViewById(R.id.newtab_webview);
        // The progress bar is handed to the web view before setup, like the listener.
        this.webView.progressBar = findViewById(R.id.newtab_progress);
        this.webView.setDhirViewListener(this);
        this.webView.setup();
        // Kind 1 is the back button and kind 0 is the close button.
        findViewById(R.id.newtab_back).setOnClickListener(new NavClickListener(this, 1));
        findViewById(R.id.newtab_close).setOnClickListener(new NavClickListener(this, 0));
        // Without a data URI the web view stays empty.
        if (getIntent().getData() != null) {
            this.webView.loadUrl(getIntent().getDataString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and closes the screen only at its start.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page events need nothing here; only closeWindow acts.
     */
    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTitleReceived(String title) {
    }

    @Override
    public void onError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void closeWindow() {
        finish();
    }

    @Override
    public void hideCustomView() {
    }
}
