package transformers

import avatar.AvatarAppearance

/** Lets the app change a style after it is read from attributes. */
fun interface StyleTransformer<T> {
    fun transform(source: T): T
}

/** The app-wide style transformers; each leaves the style as read until one is set. */
object StyleTransformers {
    @JvmStatic
    var avatarStyleTransformer: StyleTransformer<AvatarAppearance> = StyleTransformer { it }
}
