/*
 * Receives page events from the web view layer; the chrome client calls it only when a listener is
 * set.
 */
package app.bridge;

public interface DhirViewListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgress(int progress);

    void onTitleReceived(String title);

    void onError(int errorCode, String description, String failingUrl);

    void closeWindow();

    void hideCustomView();
}
