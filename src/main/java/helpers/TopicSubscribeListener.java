/*
 * Completion listener for a topic subscription task: it reads only the task's success flag and
 * writes one debug line under the "logevent" tag, naming the topic on success.
 */
package helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import eauto.co.in.MainActivity;

/**
 * Logs the result of a topic subscription.
 */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final int kind;
    public final MainActivity activity;
    public final String topic;

    public TopicSubscribeListener(MainActivity activity, String topic, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failure logs a fixed message, without the topic or the task's exception.
        Log.d("logevent", task.isSuccessful() ? "subscribed successfully as: " + topic : "failed to subscribe");
    }
}
