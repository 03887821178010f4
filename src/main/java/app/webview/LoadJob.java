package app.webview;

/**
 * One running load; FetchTask's load-status form keeps it with the callback waiting on it.
 */
public final class LoadJob {
}
