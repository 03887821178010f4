/*
 * Takes remote config updates for the activity; null is ignored, so the current config stays.
 */
package app.bridge;

import eauto.co.in.MainActivity;
import eauto.co.in.verifier.AppConfig;
import eauto.co.in.verifier.verify;

public final class RemoteConfigHandler implements verify.remoteConfigListener {
    public final MainActivity activity;

    public RemoteConfigHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigChanged(AppConfig configNew) {
        if (configNew == null) {
            return;
        }
        // The config is stored before processConfig, so code reading activity.config sees the new
        // values.
        activity.config = configNew;
        activity.processConfig(configNew);
    }
}
