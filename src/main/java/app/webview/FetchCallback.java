package app.webview;

import com.bumptech.glide.load.data.e_2;

import load.CacheKey;
import load.DataOrigin;

/**
 * Receives the outcome of an attempt to fetch data.
 */
public interface FetchCallback {

  void onReady();

  void onDataReady(CacheKey key, Object data, e_2 fetcher, DataOrigin dataSource, CacheKey originalKey);

  void onLoadFailed(CacheKey key, Exception e, e_2 fetcher, DataOrigin dataSource);
}
