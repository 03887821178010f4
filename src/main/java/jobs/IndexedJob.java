package jobs;

import app.bridge.NotificationJsBridge;

import eauto.co.in.PushService;

/**
 * Kind 3: posts the notification a page describes through the JS bridge; it is stored and shown
 * like a push, under the page's id.
 */
public final class IndexedJob implements Runnable {
    public final int kind;
    public final NotificationJsBridge bridge;
    public final String title;
    public final String body;
    public final String url;
    public final String id;

    public IndexedJob(NotificationJsBridge bridge, String title, String body, String url, String id, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.title = title;
        this.body = body;
        this.url = url;
        this.id = id;
    }

    @Override
    public void run() {
        // The row is stored under the page's id. With no image, the sheet shows the row without an
        // image frame.
        PushService.post(bridge.activity, id, title, body, url, null);
    }
}
