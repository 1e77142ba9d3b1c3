/*
 * Delivers every Message sent to this Handler to the one callback given at construction, on the
 * main looper whatever thread created the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A main-thread handler that passes its messages to a callback. */
public class MessageHandler extends Handler {
    public interface MessageCallback {
        void handleMsg(Message msg);
    }

    private final MessageCallback callback;

    public MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
