package k9

import com.nostra13.universalimageloader.core.c_2

/** How images are shown: the display options they are loaded with. */
class DisplayConfig {
    @JvmField
    var options: c_2? = null
}
