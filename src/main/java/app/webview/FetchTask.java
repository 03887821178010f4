package app.webview;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.request.ResourceCallback;

import diskcache.CacheProvider;

import java.io.File;

/**
 * Each constructor stores different kinds of objects in these fields. run casts key to Key,
 * fetcher to ResourceEncoder and callback to LockedValue.
 * write casts key to Encoder and callback to Options.
 */
public final class FetchTask implements DiskCache.Writer {
  public Object key;
  public Object fetcher;
  public Object callback;

  public FetchTask(){}

  public FetchTask(Engine owner, ResourceCallback fetcher, LoadJob key) {
    super();
    this.callback = owner;
    this.fetcher = fetcher;
    this.key = key;
  }
  public FetchTask(Encoder key, Object data, Options callback) {
    super();
    this.key = key;
    this.fetcher = data;
    this.callback = callback;
  }

  /**
   * Writes the held value to the cache under the held key, always unlocking the value afterwards.
   */
  public final void run(CacheProvider provider, Options options) {
    try {
      // The stored entry pairs the encoder and the value with the given options.
      provider.getCache().put((Key) this.key, new FetchTask((ResourceEncoder) this.fetcher,
              (LockedValue) this.callback, options));
    }
    finally {
      ((LockedValue) this.callback).unlock();
    }
  }

  /**
   * Encodes the held value into the cache file with the held options.
   */
  @Override
  public final boolean write(File file) {
    return ((Encoder) this.key).encode(this.fetcher, file, (Options) this.callback);
  }
}
