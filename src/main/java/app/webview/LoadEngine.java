package app.webview;

/**
 * The engine that starts loads; FetchTask's load-status form keeps it as the owner of its job.
 */
public final class LoadEngine {
}
