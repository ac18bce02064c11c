/*
 * Finds a concrete type argument by reflection, walking up the superclass chain from the given
 * class.
 */
package com.ut.smarthome.v3.common.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeResolver {

    /**
     * The class given as type argument number index to the nearest generic superclass of clazz,
     * e.g. VM of BaseFragment<T, VM> for index 1; null when there is none.
     */
    public static Class<?> getTypeArgument(Class<?> clazz, int index) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            // index counts within each level's own argument list; a type variable there is skipped
            // and the walk goes one level up.
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof Class) return (Class<?>) arg;
                    // A parameterised argument such as List<String> gives its raw class, List.
                    if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
