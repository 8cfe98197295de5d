package messagecontext

import android.view.View

/** What the message composer hands its parts: the composer view they belong to. */
class ComposerContext(val composerView: View)
