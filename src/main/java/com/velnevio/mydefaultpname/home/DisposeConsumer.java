/*
 * Implements java.util.function.Consumer rather than the RxJava Consumer, so any accepted RxJava 3
 * Disposable has dispose() called on it at once.
 */
package com.velnevio.mydefaultpname.home;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.function.Consumer;

/**
 * Disposes RxJava 3 subscriptions.
 */
public final class DisposeConsumer implements Consumer<Disposable> {

    @Override
    public void accept(Disposable disposable) {
        disposable.dispose();
    }

}
