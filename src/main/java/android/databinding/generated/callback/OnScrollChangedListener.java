package android.databinding.generated.callback;

/**
 * What the data binding compiler generates for the app: forwards onScroll to the binding's
 * _internalCallbackOnScroll, with the source id of the bound expression.
 */
public final class OnScrollChangedListener implements com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.OnScrollChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnScrollChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onScroll(int callbackArg_0, int callbackArg_1) {
        mListener._internalCallbackOnScroll(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnScroll(int sourceId, int callbackArg_0, int callbackArg_1);
    }
}
