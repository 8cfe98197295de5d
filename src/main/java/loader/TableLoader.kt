package loader

import com.bumptech.glide.load.data.e_2

/** Loads a model with the loader [table] holds for its class. */
class TableLoader(private val table: LoaderTable, private val kind: Int) : DataLoader {
    override fun handles(model: Any): Boolean = table.get(model)?.handles(model) == true

    override fun fetcherFor(model: Any): e_2? = table.get(model)?.fetcherFor(model)
}
