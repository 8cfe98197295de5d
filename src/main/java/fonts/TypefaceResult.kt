package fonts

import android.graphics.Typeface

/** A font request's result: the typeface, or a non-zero [resultCode] when it failed. */
class TypefaceResult(val typeface: Typeface?, val resultCode: Int)
