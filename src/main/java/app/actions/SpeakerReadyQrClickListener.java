/*
 * Starts the speaker-ready QR flow by asking for the CAMERA permission. It hands an ActionHost,
 * built with code 22 and the presenter's harvester id, to the activity to run once the permission
 * is handled. Users who may not use the action get one of two messages instead.
 */
package app.actions;

import android.view.View;

import app.toast.ChannelAction;
import app.common.ActionHost;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Requests the CAMERA permission for the speaker-ready QR action when the user's role allows it;
 * otherwise shows a message explaining why the action is unavailable.
 */
public final class SpeakerReadyQrClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public SpeakerReadyQrClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MenuItem2 controller = owner;
        // Both a presenter and a role listed in the event's speaker-ready QR button roles are
        // needed. The config chain requires conference, its config, the event JSON and the boost
        // settings to be set.
        if (controller.presenter != null && controller.conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(controller.account.getRole())) {
            // The clicked view's context is cast to BaseActivity, so the button must sit in such
            // an activity.
            BaseActivity activity = (BaseActivity) v.getContext();
            ActionHost permissionCallback = new ActionHost(22, activity, controller.presenter.getHarvesterId());
            if (activity != null) {
                activity.runWithPermissions(new String[]{"android.permission.CAMERA"}, permissionCallback);
            }
        } else if ("7".equals(controller.account.getRole())) {
            ChannelAction.showMessage(v.getContext(), v.getContext().getString(R.string.action_unavailable_for_roll));
        } else {
            ChannelAction.showMessage(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
        }
    }
}
