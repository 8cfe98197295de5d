package g

/** The AppCompat alert dialog. */
typealias l_2 = androidx.appcompat.app.AlertDialog
