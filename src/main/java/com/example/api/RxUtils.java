/*
 * subscribeOn nearest the source decides where the request runs: RxJava's shared io pool. A
 * subscribeOn added further downstream does not move it.
 */
package com.example.api;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler; its callers choose the thread they observe on (the lock key
 * sync stores the reply in the database before that, off the main thread).
 */
public class RxUtils {

    public static <T> Observable<T> wrap(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
