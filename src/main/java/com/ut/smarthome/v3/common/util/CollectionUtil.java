/*
 * The functional interfaces are defined here, so callers pass lambdas without java.util.function.
 * Several names share one implementation: select and filter, mapList and map, forEachItem and
 * forEach, forEachMatching and matchEach with forEachPair, removeMatching and removeIf. Changing
 * one of these changes all its aliases.
 */
package com.ut.smarthome.v3.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers taking lambdas. A null list is treated as empty; the methods that return a list
 * return a new ArrayList, removeIf and removeMatching change the list given.
 */
public class CollectionUtil {

    public interface Mapper<T, R> {
        R apply(T value);
    }

    public interface Predicate<T> {
        boolean test(T value);
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    public interface PairConsumer<A, B> {
        void accept(A first, B second);
    }

    @SafeVarargs
    public static <T> List<T> newList(T... items) {
        // Copied into an ArrayList, so unlike Arrays.asList the result can grow and shrink.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> filter(List<T> list, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            // Order is kept, and the predicate must cope with null items if the list holds any.
            if (predicate.test(item)) result.add(item);
        }
        return result;
    }

    public static <T> List<T> select(List<T> list, Predicate<? super T> predicate) {
        return filter(list, predicate);
    }

    /**
     * The items for which predicate is false.
     */
    public static <T> List<T> exclude(List<T> list, Predicate<? super T> predicate) {
        // Negates the predicate and reuses filter, so a null list also gives an empty result.
        return filter(list, item -> !predicate.test(item));
    }

    public static <T, R> List<R> map(List<T> list, Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    public static <T, R> List<R> mapList(List<T> list, Mapper<? super T, ? extends R> mapper) {
        return map(list, mapper);
    }

    /**
     * The list without repeated items (equals), in first-seen order.
     */
    public static <T> List<T> distinct(List<T> list) {
        if (list == null) return new ArrayList<>();
        // LinkedHashSet keeps first occurrences: [b, a, b, c] becomes [b, a, c].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static <T> void forEach(List<T> list, Consumer<? super T> consumer) {
        if (list == null) return;
        for (T item : list) {
            consumer.accept(item);
        }
    }

    public static <T> void forEachItem(List<T> list, Consumer<? super T> consumer) {
        forEach(list, consumer);
    }

    /**
     * Calls consumer for every pair (one of first, one of second).
     */
    public static <A, B> void forEachPair(List<A> first, List<B> second, PairConsumer<? super A, ? super B> consumer) {
        if (first == null || second == null) return;
        for (A a : first) {
            for (B b : second) {
                // Every item of first is paired with every item of second, with first outermost.
                // Lists of 2 and 3 items give 6 calls: (a1,b1), (a1,b2), (a1,b3), (a2,b1) and so
                // on.
                consumer.accept(a, b);
            }
        }
    }

    public static <A, B> void forEachMatching(List<A> first, List<B> second, PairConsumer<? super A, ? super B> consumer) {
        // No matching test is applied: consumer gets every pair, exactly as in forEachPair.
        forEachPair(first, second, consumer);
    }

    public static <A, B> void matchEach(List<A> first, List<B> second, PairConsumer<? super A, ? super B> consumer) {
        forEachPair(first, second, consumer);
    }

    public static <T> void removeIf(List<T> list, Predicate<? super T> predicate) {
        if (list == null) return;
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            // Removal goes through the iterator, which avoids ConcurrentModificationException. A
            // fixed-size list such as one from Arrays.asList throws UnsupportedOperationException
            // here.
            if (predicate.test(it.next())) it.remove();
        }
    }

    /**
     * Keeps the items for which predicate is false: its one caller (DeviceConsoleFragment) passes
     * the test of the items to leave out.
     */
    public static <T> void removeMatching(List<T> list, Predicate<? super T> predicate) {
        removeIf(list, predicate);
    }
}
