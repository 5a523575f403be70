// Stand-in for the Android data binding runtime library (com.android.databinding:library, served by
// Google's Maven only, not by Maven Central): only what this app calls.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates binding layouts and binds their root views through the app's {@link DataBinderMapper}. */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapper();

    private DataBindingUtil() {
    }

    /**
     * Inflates {@code layoutId} and binds its root. When {@code attachToParent}, the root is the last
     * child added to {@code parent}. Returns null for a layout that has no binding class.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    /** Sets the activity's content to {@code layoutId} and binds the new content view. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(null, content.getChildAt(0), layoutId);
    }

    /**
     * The binding of a layout root: the existing one, or a new one found by the root's
     * "layout/<name>_0" tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        String tagString = tag instanceof String ? (String) tag : "";
        if (!tagString.startsWith("layout/") || !tagString.endsWith("_0")) {
            throw new IllegalArgumentException("View is not a binding layout: tag " + tag);
        }
        String layoutName = tagString.substring("layout/".length(), tagString.length() - 2);
        return (T) sMapper.getDataBinder(null, root, layoutName);
    }

    /** The binding of {@code root}, inflated from {@code layoutId}: the existing one or a new one. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
