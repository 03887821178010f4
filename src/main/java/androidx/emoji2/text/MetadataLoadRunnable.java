package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.bridge.AppServiceAdapter;

/**
 * Kind 0: the work of emoji2's default metadata loader on its executor. It finds the default
 * emoji font config, loads the metadata with it and reports the result to the callback, or reports
 * the failure; the executor is shut down after either report.
 */
public final class MetadataLoadRunnable implements Runnable {
    public final AppServiceAdapter loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public MetadataLoadRunnable(AppServiceAdapter loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader.context);
            // A missing config is thrown into the catch below, so it reaches the callback through
            // onFailed.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The loader's work runs on this same executor, so the executor is shut down only
            // after a report.
            config.setLoadingExecutor(executor);
            config.getMetadataRepoLoader().load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo metadataRepo) {
                    try {
                        // finally shuts the executor down even when the callback throws.
                        callback.onLoaded(metadataRepo);
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable t) {
            // Failures thrown before or during the load call are reported here instead of through
            // the listener.
            callback.onFailed(t);
            executor.shutdown();
        }
    }
}
