/*
 * Dialog click handler that downloads url through the system DownloadManager into the public
 * Downloads directory, then shows a "Downloading File" toast. The request carries the page's
 * cookies and the DhirView's user agent, so the server sees the same session as the page. Which
 * button was pressed is not checked.
 */
package app.bridge;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import eauto.co.in.DhirView;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
	public final String url;
	public final DhirView webView;
	public final String fileName;
	public DownloadClickListener(DhirView webView, String url, String fileName) {
		this.webView = webView;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		String cookies = CookieManager.getInstance().getCookie(url);
		request.setMimeType("image/*");
		request.addRequestHeader("cookie", cookies);
		request.addRequestHeader("User-Agent", webView.getSettings().getUserAgentString());
		request.setDescription("Downloading file...");
		// The notification title uses fileName, while the stored file's name is guessed from the
		// URL below, so the two can differ.
		request.setTitle(fileName);
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, "attachment", "image/*"));
		DownloadManager manager = (DownloadManager) webView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
		Toast.makeText(webView.getContext(), "Downloading File", Toast.LENGTH_LONG).show();
	}
}
