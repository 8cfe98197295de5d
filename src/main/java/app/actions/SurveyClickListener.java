/*
 * Opens QuestionDisplayActivity for the owner's presentation when its presentation data has a
 * non-empty survey id, sending the whole PresentationData under "presentation". Without an id, it
 * shows a long toast instead.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.text.TextChecks;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;

/**
 * Opens the survey questions of the presentation, or shows a toast when it has no survey id.
 */
public final class SurveyClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public SurveyClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MenuItem2 controller = owner;
        // presentation must be set on the owner, since it is read without a check.
        // getPresentationData is called again below rather than reused.
        if (TextChecks.isNotEmpty(controller.presentation.getPresentationData().getSid())) {
            Context ctx = view.getContext();
            PresentationData presentationData = controller.presentation.getPresentationData();
            Intent qIntent = new Intent(ctx, QuestionDisplayActivity.class);
            qIntent.putExtra("presentation", presentationData);
            ctx.startActivity(qIntent);
        } else {
            Toast.makeText(view.getContext(), "Survey is unavailable for this presentation.", Toast.LENGTH_LONG).show();
        }
    }
}
