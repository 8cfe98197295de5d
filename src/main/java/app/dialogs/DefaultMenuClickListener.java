package app.dialogs;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnClickListener that dismisses the dialog, does nothing, or cancels the dialog,
 * depending on the type it was created with.
 */
public final class DefaultMenuClickListener implements DialogInterface.OnClickListener {

    /**
     * The switch case this listener is bound to.
     */
    public final int dismissType;

    /**
     * Types 3, 6, 8, 9, 11, 13, 15 and 16 leave the dialog open; negative types and types above 18
     * cancel it instead of dismissing.
     */
    public DefaultMenuClickListener(final int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (dismissType) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                return;
            // Cases 7, 10, 12, 14 and 17 dismiss and then fall into the following no-op case, so
            // reordering the cases changes which types dismiss.
            case 7:
                dialog.dismiss();
                // falls through
            case 6:
                return;
            case 10:
                dialog.dismiss();
                // falls through
            case 8:
            case 9:
                return;
            case 12:
                dialog.dismiss();
                // falls through
            case 11:
                return;
            case 14:
                dialog.dismiss();
                // falls through
            case 13:
                return;
            case 17:
                dialog.dismiss();
                // falls through
            case 15:
            case 16:
                return;
            case 18:
                dialog.dismiss();
                return;
            // cancel, unlike dismiss, also fires the dialog's cancel listener.
            default:
                dialog.cancel();
                return;
        }
    }
}
