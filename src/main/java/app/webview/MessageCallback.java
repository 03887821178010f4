package app.webview;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

/**
 * Behaviour is chosen by mode: mode 0 handles recycle messages, any other mode has no target
 * for messages 0 and 1 and fails on them.
 */
public final class MessageCallback implements Handler.Callback{
    public final int mode;

    public MessageCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode){
            case 0:{
                // message 1 carries a resource to recycle on this thread
                if (message.what == 1) {
                    ((RecyclableResource)message.obj).recycle();
                    return true;
                }
                // Returning false lets the Handler fall back to its own handleMessage.
                return false;
            }
            default:{
                if (message.what == 0){
                    Objects.requireNonNull(message.obj);
                    throw null;
                }else if (message.what == 1) {
                    Objects.requireNonNull(message.obj);
                    throw null;
                }
                return false;
            }
        }


    }
}
