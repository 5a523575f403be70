package android.databinding.generated.callback;

/**
 * What the data binding compiler generates for the app: forwards onScrollStateChanged to the binding's
 * _internalCallbackOnScrollStateChanged, with the source id of the bound expression.
 */
public final class OnScrollStateChangedListener implements com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.OnScrollStateChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnScrollStateChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onScrollStateChanged(int callbackArg_0) {
        mListener._internalCallbackOnScrollStateChanged(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnScrollStateChanged(int sourceId, int callbackArg_0);
    }
}
