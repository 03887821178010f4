/*
 * Long-press handler for a DhirView: image and linked-image hits go to
 * DhirView.handleHitTestResult and the press is consumed; any other hit returns false so the
 * default long-press handling runs.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;

import eauto.co.in.DhirView;

public final class WebViewLongClickListener implements View.OnLongClickListener {
	public final DhirView webView;
	public WebViewLongClickListener(DhirView webView) {
		this.webView = webView;
	}

	@Override
	final public boolean onLongClick(View v) {
		// The pressed view must be a WebView, and its hit test, not webView's, is the one handled.
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();
		int type = result.getType();
		if (type == WebView.HitTestResult.IMAGE_TYPE ||
				type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			webView.handleHitTestResult(result);
			return true;
		}
		return false;
	}
}
