package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ki.b_2

/**
 * Makes view models from the graph's registrations: [modules] maps each view-model class to the
 * provider that builds it. A subclass of a registered class is served by that class's provider.
 */
class ViewModelFactory(private val modules: Map<*, *>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = (modules[modelClass]
            ?: modules.entries.firstOrNull { (key, _) -> key is Class<*> && key.isAssignableFrom(modelClass) }?.value)
            as? b_2<*>
            ?: throw IllegalArgumentException("Unknown model class $modelClass")
        return provider.get() as T
    }
}
