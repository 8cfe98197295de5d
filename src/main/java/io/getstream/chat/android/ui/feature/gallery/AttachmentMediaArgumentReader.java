/*
 * Reads one string extra from the activity's current intent, picked by kind, each time invoke
 * runs. An absent extra comes back as null.
 */
package io.getstream.chat.android.ui.feature.gallery;

import kotlin.jvm.functions.Function0;

public final class AttachmentMediaArgumentReader implements Function0 {
    // Selects which intent extra this instance reads.
    public final int kind;
    public final AttachmentMediaActivity activity;

    public AttachmentMediaArgumentReader(AttachmentMediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getIntent().getStringExtra("url");
            case 1:
                return this.activity.getIntent().getStringExtra("title");
            case 2:
                return this.activity.getIntent().getStringExtra("type");
            default:
                // Every kind other than 0, 1 or 2 falls through to the mime type extra.
                return this.activity.getIntent().getStringExtra("mime_type");
        }
    }
}
