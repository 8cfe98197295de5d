package androidx.work

import android.content.Context
import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.utils.futures.b_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import app.booth.list.EvaluationClickListener
import recreate.RecreateLifecycleCallbacks

// Short names the merged l_2 tasks use, given to the classes that hold them.

/** setPeekHeight */
fun BottomSheetBehavior<*>.J(peekHeight: Int) = setPeekHeight(peekHeight)

/** The token of the activity being recreated. */
var RecreateLifecycleCallbacks.recreatingToken: Any?
    get() = currentlyRecreatingToken
    set(value) {
        currentlyRecreatingToken = value
    }

/** The booth the map event is about. */
val EvaluationClickListener.exhibitor
    get() = booth

/** The future's current value (a CancelledMarker once cancelled). */
val b_2.b: Any?
    get() = value

/** An intent for [cls] carrying one string extra. */
fun ProfileUtils.createIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String?): Intent =
    Intent(context, cls).putExtra(key, value)

/** The child's behavior. */
val CoordinatorLayout.LayoutParams.a: CoordinatorLayout.Behavior<*>?
    get() = behavior

/** cancel */
fun <T> CancellableContinuation<T>.m(cause: Throwable?): Boolean = cancel(cause)

/** resumeUndispatched: resumes on [dispatcher] without dispatching again when already on it. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> CancellableContinuation<T>.B(dispatcher: CoroutineDispatcher, value: T) =
    with(this) { dispatcher.resumeUndispatched(value) }

/** isDispatchNeeded */
fun CoroutineDispatcher.V(context: CoroutineContext): Boolean = isDispatchNeeded(context)

/** dispatch */
fun CoroutineDispatcher.R(context: CoroutineContext, block: Runnable) = dispatch(context, block)
