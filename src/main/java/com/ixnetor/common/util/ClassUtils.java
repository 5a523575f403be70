package com.ixnetor.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the model and presenter of a screen from the type arguments of its generic base class.
 */
public class ClassUtils {

    /**
     * A new instance of the index-th type argument of the owner's generic base class (for
     * BaseActivity/BaseFragment&lt;Binding, Model, Presenter&gt;: 1 = model, 2 = presenter). The
     * arguments are followed up through generic intermediate bases to the topmost generic base of
     * the owner's class. Null when the argument is an interface, abstract or unresolved, or when it
     * cannot be instantiated with a no-arg constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, int index) {
        Class<?> type = typeArgument(owner.getClass(), index);
        if (type == null || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            LogUtils.e("ClassUtils: cannot create " + type.getName(), e);
            return null;
        }
    }

    /**
     * The class given as the index-th type argument of the topmost generic superclass of clazz,
     * with type variables of intermediate classes replaced by what their subclasses pass.
     */
    private static Class<?> typeArgument(Class<?> clazz, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type found = null;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType parameterized = (ParameterizedType) superType;
            Type[] arguments = parameterized.getActualTypeArguments();
            TypeVariable<?>[] parameters = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            for (int i = 0; i < arguments.length && i < parameters.length; i++) {
                Type argument = arguments[i];
                while (argument instanceof TypeVariable && bound.containsKey(argument)) {
                    argument = bound.get(argument);
                }
                bound.put(parameters[i], argument);
            }
            if (index < arguments.length) {
                found = bound.get(parameters[index]);
            }
        }
        if (found instanceof ParameterizedType) {
            found = ((ParameterizedType) found).getRawType();
        }
        return found instanceof Class ? (Class<?>) found : null;
    }
}
