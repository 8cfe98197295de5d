package factories

import app.holder.MultiPurposeHolder
import di.ValueProvider
import module.AppModule

/** Provides part [index] of the module held by [source]. */
class IndexedFactory(private val source: MultiPurposeHolder, private val index: Int) : ValueProvider {
    override fun provide(): Any? = (source.payload as AppModule).part(index)
}
