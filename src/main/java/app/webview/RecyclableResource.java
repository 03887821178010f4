package app.webview;

/**
 * A resource whose memory can be given back; MessageCallback and WebViewCallback.post recycle it.
 */
public interface RecyclableResource {

  /**
   * Called when the holder is done with the resource, to give its memory back.
   */
  void recycle();
}
