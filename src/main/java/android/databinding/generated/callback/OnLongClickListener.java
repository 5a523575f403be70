package android.databinding.generated.callback;

/**
 * What the data binding compiler generates for the app: forwards onLongClick to the binding's
 * _internalCallbackOnLongClick, with the source id of the bound expression.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
