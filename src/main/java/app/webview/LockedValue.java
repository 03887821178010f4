package app.webview;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a resource and holds it locked while it is written to the disk cache: a recycle asked for
 * meanwhile waits until unlock().
 */
public final class LockedValue<Z> implements Resource<Z> {
  private final Resource<Z> resource;
  private boolean locked = true;
  private boolean recycled;

  public LockedValue(Resource<Z> resource) {
    this.resource = resource;
  }

  /**
   * A second call throws, so each wrapper is unlocked exactly once. A recycle asked for while
   * locked is carried out here.
   */
  public synchronized void unlock() {
    if (!locked) {
      throw new IllegalStateException("Already unlocked");
    }
    locked = false;
    if (recycled) {
      recycle();
    }
  }

  @Override
  public Class<Z> getResourceClass() {
    return resource.getResourceClass();
  }

  @Override
  public Z get() {
    return resource.get();
  }

  @Override
  public int getSize() {
    return resource.getSize();
  }

  @Override
  public synchronized void recycle() {
    // Set even while locked, so that unlock can run the recycle it held back.
    recycled = true;
    if (!locked) {
      resource.recycle();
    }
  }
}
