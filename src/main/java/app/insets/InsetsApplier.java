package app.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Applies window insets to a view on top of the padding it started with. */
public interface InsetsApplier {
    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, SponsorInsets padding);
}
