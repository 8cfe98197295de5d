/*
 * Holds the seventeen views of a preview card. They are a root layout, a Material card, a footnote
 * and a gap view, two image views, five text views, a progress bar, two guidelines and three plain
 * views. The single constructor stores each argument in its matching final field and does no
 * lookup or checking. Callers therefore depend on passing the views in exactly the declared order.
 */
package chat.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.FootnoteView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.GapView;

import views.Listener;

public final class PreviewCardBinding implements Listener {

    public final ConstraintLayout root;

    public final TextView textView;

    public final MaterialCardView cardView;

    public final FootnoteView footnote;

    public final GapView gapView;

    public final ImageView imageView;
    public final TextView secondTextView;

    /**
     * Typed as ShapeableImageView, unlike imageView, so callers can set its shape appearance
     * without a cast.
     */
    public final ShapeableImageView shapeableImageView;
    public final TextView thirdTextView;
    public final View view;

    public final ProgressBar progressBar;

    public final Guideline guideline;

    public final Guideline secondGuideline;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    public final View secondView;

    public final View thirdView;

    /**
     * Arguments are assigned strictly by position. textView through textView5 fill textView,
     * secondTextView, thirdTextView, fourthTextView and fifthTextView in that order, and view,
     * view2 and view3 fill view, secondView and thirdView. Two same-typed arguments passed in the
     * wrong order compile fine but bind to the wrong fields.
     */
    public PreviewCardBinding(ConstraintLayout constraintLayout, TextView textView, MaterialCardView materialCardView, FootnoteView footnoteView, GapView gapView, ImageView imageView, TextView textView2, ShapeableImageView shapeableImageView, TextView textView3, View view, ProgressBar progressBar, Guideline guideline, Guideline guideline2, TextView textView4, TextView textView5, View view2, View view3) {
        this.root = constraintLayout;
        this.textView = textView;
        this.cardView = materialCardView;
        this.footnote = footnoteView;
        this.gapView = gapView;
        this.imageView = imageView;
        this.secondTextView = textView2;
        this.shapeableImageView = shapeableImageView;
        this.thirdTextView = textView3;
        this.view = view;
        this.progressBar = progressBar;
        this.guideline = guideline;
        this.secondGuideline = guideline2;
        this.fourthTextView = textView4;
        this.fifthTextView = textView5;
        this.secondView = view2;
        this.thirdView = view3;
    }
}
