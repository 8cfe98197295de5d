/*
 * Holds the views of the chat list screen: a RecyclerView, a text view and a toolbar, each kept in
 * a final field.
 */
package chat.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.Listener;

public final class ChatListBinding implements Listener {

    public final RecyclerView recyclerView;

    public final AppCompatTextView textView;

    public final Toolbar toolbar;

    /**
     * References are stored exactly as passed; nothing is looked up or inflated here, so the
     * caller must supply views already found in the layout.
     */
    public ChatListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView, Toolbar toolbar) {
        this.recyclerView = recyclerView;
        this.textView = appCompatTextView;
        this.toolbar = toolbar;
    }
}
