/*
 * Adapts page notifications to one of three targets chosen by kind: c carries a selected position,
 * a a state value and b scroll progress. Kind 0 relays only selection to the gallery activity.
 * Kind 1 calls b(false) on its target for selection and state changes. Kind 2 fans every
 * notification out to a list of further listeners in list order, and that list must not change
 * while a dispatch is iterating it.
 */
package io.getstream.chat.android.ui.feature.gallery;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class GalleryPageChangeDispatcher extends n4.j_2 {
    // 0 forwards to the gallery activity, 1 to a back-press style callback, 2 to a list of page callbacks.
    public final int kind;
    public final Object target;

    public GalleryPageChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the fan-out form with an empty list sized for three callbacks.
     */
    public GalleryPageChangeDispatcher() {
        this.kind = 2;
        this.target = new ArrayList<>(3);
    }

    @Override // n4.j_2
    public final void c(int position) {
        switch (this.kind) {
            case 0:
                ((AttachmentGalleryActivity) this.target).onPageSelected(position);
                return;
            case 1:
                ((m4.c_2) this.target).b(false);
                return;
            default:
                // Any kind other than 0 or 1 reaches this loop, so the target is treated as a
                // callback list.
                try {
                    for (n4.j_2 callback : (ArrayList<n4.j_2>) this.target) {
                        callback.c(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
        }
    }

    @Override // n4.j_2
    public final void a(int state) {
        switch (this.kind) {
            case 1:
                ((m4.c_2) this.target).b(false);
                return;
            case 2:
                try {
                    for (n4.j_2 callback : (ArrayList<n4.j_2>) this.target) {
                        callback.a(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            // Kind 0 ignores state changes.
            default:
                return;
        }
    }

    @Override // n4.j_2
    public final void b(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 2:
                try {
                    for (n4.j_2 callback : (ArrayList<n4.j_2>) this.target) {
                        callback.b(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            // Scroll progress is forwarded only in the fan-out form; kinds 0 and 1 drop it.
            default:
                return;
        }
    }
}
