package app.webview;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Receives the outcome of an attempt to fetch data.
 */
public interface FetchCallback {

  void onReady();

  void onDataReady(Key key, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key originalKey);

  void onLoadFailed(Key key, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
}
