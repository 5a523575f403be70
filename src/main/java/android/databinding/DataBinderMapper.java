package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * What the data binding compiler generates for the app: maps a layout to its binding class. A layout
 * "fragment_my_info_layout" (found by its resource entry name, or by its root's tag) has the binding
 * com.ixnetor.community.databinding.FragmentMyInfoLayoutBinding, made by its static
 * bind(View, DataBindingComponent). Resolving by name needs no R.layout constants here.
 */
class DataBinderMapper {

    private static final String BINDING_PACKAGE = "com.ixnetor.community.databinding.";

    /** Layout name to the binding's bind method; null for a layout without a binding class. */
    private final Map<String, Method> mBinders = new HashMap<>();

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return getDataBinder(bindingComponent, view, view.getResources().getResourceEntryName(layoutId));
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, String layoutName) {
        Method bind = binderFor(layoutName);
        if (bind == null) {
            return null;
        }
        try {
            return (ViewDataBinding) bind.invoke(null, view, bindingComponent);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Method binderFor(String layoutName) {
        if (mBinders.containsKey(layoutName)) {
            return mBinders.get(layoutName);
        }
        Method bind;
        try {
            Class<?> type = Class.forName(BINDING_PACKAGE + bindingClassName(layoutName), true,
                    DataBinderMapper.class.getClassLoader());
            bind = type.getMethod("bind", View.class, DataBindingComponent.class);
        } catch (ClassNotFoundException e) {
            bind = null;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("binding class of layout " + layoutName + " has no bind method", e);
        }
        mBinders.put(layoutName, bind);
        return bind;
    }

    /** "view_rank_top_3" to "ViewRankTop3Binding". */
    private static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
