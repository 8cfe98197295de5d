package gif

/** A GIF drawable: [holder] holds the state it draws from. */
class GifDrawableState(@JvmField val holder: Holder) {
    class Holder(@JvmField val state: Any)
}
