package android.databinding.generated.callback;

/**
 * What the data binding compiler generates for the app: forwards onPageSelected to the binding's
 * _internalCallbackOnPageSelected, with the source id of the bound expression.
 */
public final class OnPageSelectedListener implements com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener {
    final Listener mListener;
    final int mSourceId;

    public OnPageSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onPageSelected(int callbackArg_0) {
        mListener._internalCallbackOnPageSelected(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnPageSelected(int sourceId, int callbackArg_0);
    }
}
