package androidx.activity

/** The back-press dispatcher. */
typealias j0_2 = OnBackPressedDispatcher
