/*
 * Answers a permission library's explain-reason step by showing a dialog for the denied
 * permissions, with title and message as its text and the platform's OK and Cancel labels as its
 * buttons; the view only supplies the context for those labels.
 */
package app.permissions;

import android.view.View;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

import app.imageloading.ChatMediaHelper;

/** After a denial, explains why the permissions are needed (title and message) and offers to ask again. */
public class ReasonDialogCallback implements ExplainReasonCallback {
    public final ChatMediaHelper helper;
    private final View view;
    private final String title;
    private final String message;

    public ReasonDialogCallback(ChatMediaHelper helper, View view, String title, String message) {
        this.helper = helper;
        this.view = view;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        // A blank line separates title from message.
        scope.showRequestReasonDialog(deniedList, title + "\n\n" + message,
                view.getContext().getString(android.R.string.ok),
                view.getContext().getString(android.R.string.cancel));
    }
}
