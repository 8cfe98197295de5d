package androidx.fragment.app

/** A fragment transaction under the name the settings task uses: l removes a fragment, h commits. */
class a_2(fragmentManager: FragmentManager) {
    private val transaction = fragmentManager.beginTransaction()

    fun l(fragment: Fragment): a_2 {
        transaction.remove(fragment)
        return this
    }

    fun h(): Int = transaction.commit()
}
