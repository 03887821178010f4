package diskcache;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Hands out the disk cache that FetchTask writes to.
 */
public interface CacheProvider {

  /**
   * The implementation decides whether each call returns the same cache.
   */
  DiskCache getCache();
}
