package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener the binding Impls attach to their views (the stand-in for data binding's generated
 * callback classes). Each instance carries a fixed source id and forwards the event to its
 * callback, normally the binding itself, which switches on that id.
 */
public final class ClickHandler implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /** Implemented by the binding Impls. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback mCallback;
    private final int mSourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mCallback.onClick(mSourceId, view);
    }

    /**
     * For switches and check boxes: the callback receives the button and reads isChecked() from
     * it, which already holds the new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mCallback.onClick(mSourceId, buttonView);
    }
}
