package app.ui.support

import android.content.Context
import components.ComponentContainer
import components.ComponentFactory
import extraction.ContextValueExtractor
import payload.ComponentPayload

/**
 * A component factory chosen by kind. Kind 27 publishes [first] (a name) with the value [second]
 * (a ContextValueExtractor) reads from the container's Context.
 */
class ChannelListHolder(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : ComponentFactory {

    override fun create(container: ComponentContainer): Any? = when (kind) {
        27 -> {
            val context = container.get(Context::class.java)
                ?: throw IllegalStateException("No Context in the container")
            ComponentPayload(first as String?, (second as ContextValueExtractor).extract(context))
        }
        else -> throw IllegalStateException("Unknown factory kind: $kind")
    }
}
