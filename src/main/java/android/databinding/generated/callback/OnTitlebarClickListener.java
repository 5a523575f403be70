package android.databinding.generated.callback;

/**
 * What the data binding compiler generates for the app: forwards onTitlebarClick to the binding's
 * _internalCallbackOnTitlebarClick, with the source id of the bound expression.
 */
public final class OnTitlebarClickListener implements com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnTitlebarClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTitlebarClick(android.view.View callbackArg_0, int callbackArg_1) {
        mListener._internalCallbackOnTitlebarClick(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnTitlebarClick(int sourceId, android.view.View callbackArg_0, int callbackArg_1);
    }
}
