/*
 * Wraps four Kotlin Function0 lambdas so they can serve as a coil.request.i_2 implementation.
 * Every callback method forwards to one stored lambda and invokes it without arguments: onStart to
 * startCallback, onSuccess to successCallback, a() to cancelCallback, b() to errorCallback. A null
 * lambda throws NullPointerException only when its method is invoked.
 */
package io.getstream.chat.android.ui.common.images.internal;

import kotlin.jvm.functions.Function0;

public final class ImageRequestListener implements coil.request.i_2 {
    /**
     * Each method's switch checks this value, yet case 0 and default run the same lambda, so any
     * int gives the same result.
     */
    public final int kind;
    public final Function0 startCallback;
    public final Function0 errorCallback;
    public final Function0 cancelCallback;
    public final Function0 successCallback;

    /**
     * Callbacks arrive in start, error, cancel, success order, with kind last.
     */
    public ImageRequestListener(Function0 startCallback, Function0 errorCallback, Function0 cancelCallback, Function0 successCallback, int kind) {
        this.kind = kind;
        this.startCallback = startCallback;
        this.errorCallback = errorCallback;
        this.cancelCallback = cancelCallback;
        this.successCallback = successCallback;
    }

    @Override // coil.request.i_2
    public final void a() {
        // For example, kind 5 falls to default and still invokes cancelCallback.
        switch (this.kind) {
            case 0:
                this.cancelCallback.invoke();
                return;
            default:
                this.cancelCallback.invoke();
                return;
        }
    }

    @Override // coil.request.i_2
    public final void b() {
        switch (this.kind) {
            case 0:
                this.errorCallback.invoke();
                return;
            default:
                this.errorCallback.invoke();
                return;
        }
    }

    @Override // coil.request.i_2
    public final void onStart() {
        switch (this.kind) {
            case 0:
                this.startCallback.invoke();
                return;
            default:
                this.startCallback.invoke();
                return;
        }
    }

    @Override // coil.request.i_2
    public final void onSuccess() {
        switch (this.kind) {
            case 0:
                this.successCallback.invoke();
                return;
            default:
                this.successCallback.invoke();
                return;
        }
    }
}
