/* Stands in for the host server's collection helpers. */
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

public class CollectionUtils {
    public static <K, V> List<K> transform(Collection<V> from, Function<V, K> func) {
        List<K> ret = new ArrayList<>();
        for (V v : from) {
            ret.add(func.apply(v));
        }
        return ret;
    }

    public static <K, V> List<K> transformAndRemoveNull(Collection<V> from, Function<V, K> func) {
        List<K> ret = transform(from, func);
        ret.removeIf(Objects::isNull);
        return ret;
    }

    public static <T> T findOneOrNull(Collection<T> from, Predicate<T> p) {
        if (from == null) {
            return null;
        }
        for (T t : from) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }
}
