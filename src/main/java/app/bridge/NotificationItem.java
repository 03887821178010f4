package app.bridge;

/**
 * One row of the NOTIFICATIONS table as the notification sheet shows it.
 */
public final class NotificationItem {
    public final String id;
    public final String title;
    public final String body;
    public final String url;
    public final String imageUrl;
    /**
     * This is the only mutable field. It is set true once the row is marked read.
     */
    public boolean read;

    public NotificationItem(String id, String title, String body, String url, String image, Boolean read) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.url = url;
        this.imageUrl = image;
        // read is auto-unboxed here, so a null read throws NullPointerException.
        this.read = read;
    }
}
