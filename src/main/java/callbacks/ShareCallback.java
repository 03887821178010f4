package callbacks;

/**
 * Listener of the URI/SVG image loader (imageloader.ImageLoader): resetIcon when the load failed,
 * scheduleAction when the image is ready.
 */
public interface ShareCallback {
    /**
     * The load failed.
     */
    void resetIcon();

    /**
     * The image is ready.
     */
    void scheduleAction();
}
