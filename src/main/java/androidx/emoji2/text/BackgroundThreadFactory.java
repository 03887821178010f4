package androidx.emoji2.text;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * The thread factory of emoji2's background loader: threads carry the given name and priority
 * THREAD_PRIORITY_BACKGROUND, as emoji2's ConcurrencyHelpers sets it.
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    public final String name;

    public BackgroundThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from this factory gets the same name.
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The thread is returned unstarted. The executor that uses this factory starts it.
        return thread;
    }
}
