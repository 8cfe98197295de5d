/*
 * Starts GrabBagActivity for the owner's widget, passing the widget id under
 * "grabBagWidgetIdExtra". The id is read at click time.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;

/**
 * Starts {@link GrabBagActivity} for the widget of the owning menu item.
 */
public final class GrabBagClickListener implements View.OnClickListener {

    public final IndexedMenuItem owner;

    public GrabBagClickListener(IndexedMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context ctx = v.getContext();
        MenuItem2 controller = owner;
        // The widget must be set on the owner before the tap. IndexedMenuItem index 0 creates this
        // listener and also titles the item from the same widget.
        String grabBagWidgetId = controller.widget.getId();
        Intent grabBagIntent = new Intent(ctx, GrabBagActivity.class);
        grabBagIntent.putExtra("grabBagWidgetIdExtra", grabBagWidgetId);
        ctx.startActivity(grabBagIntent);
    }
}
