package g

import androidx.appcompat.app.AppCompatActivity

/** The app's base for screens that need nothing beyond AppCompat (no event header). */
open class n_2 : AppCompatActivity()
