/*
 * Starts ExhibitorMapActivity from the host's stored context, telling it by name which fragment to
 * open. It then posts a ScreenEvent through dr.e_2.c().f.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import app.booth.list.ScreenEvent;

import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;

/**
 * Opens the exhibitor map screen and posts a {@link ScreenEvent}.
 */
public final class ExhibitorMapClickListener implements View.OnClickListener {

    public final MenuItemData host;

    public ExhibitorMapClickListener(MenuItemData host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        MenuItem2 controller = host;
        // FLAG_ACTIVITY_NEW_TASK is set because the start goes through controller.context rather
        // than the clicked view's context, which allows the start even when that context is not an
        // activity.
        Intent intent = new Intent(controller.context, ExhibitorMapActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("OPENFRAGMENTEXTRA", FragmentType.EXHIBITOR_MAP.getName());
        controller.context.startActivity(intent);
        dr.e_2.c().f(new ScreenEvent());
    }
}
