package app.webview;

import diskcache.CacheProvider;
import load.CacheKey;
import load.DataEncoder;
import load.LoadOptions;
import load.ResultEncoder;
import request.ResultCallback;

/**
 * Each constructor stores different kinds of objects in these fields. run casts key to CacheKey,
 * fetcher to ResultEncoder and callback to LockedValue.
 */
public final class FetchTask {
  public Object key;
  public Object fetcher;
  public Object callback;

  public FetchTask(){}

  public FetchTask(LoadEngine owner, ResultCallback fetcher, LoadJob key) {
    super();
    this.callback = owner;
    this.fetcher = fetcher;
    this.key = key;
  }
  public FetchTask(DataEncoder key, Object data, LoadOptions callback) {
    super();
    this.key = key;
    this.fetcher = data;
    this.callback = callback;
  }

  /**
   * Writes the held value to the cache under the held key, always unlocking the value afterwards.
   */
  public final void run(CacheProvider provider, LoadOptions options) {
    try {
      // The stored entry pairs the encoder and the value with the given options.
      provider.getCache().put((CacheKey) this.key, new FetchTask((ResultEncoder) this.fetcher,
              (LockedValue) this.callback, options));
    }
    finally {
      ((LockedValue) this.callback).unlock();
    }
  }
}
