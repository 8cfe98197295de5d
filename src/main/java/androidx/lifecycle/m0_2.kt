package androidx.lifecycle

/** The live data a view model sets. */
typealias m0_2<T> = MutableLiveData<T>
