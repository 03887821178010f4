package app.bridge;

import eauto.co.in.MainActivity;
import listeners.BaseListener;

public final class ActivityBinding extends BaseListener {

    public final int kind;
    public final MainActivity activity;

    public ActivityBinding(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
