package progress

/** A drawable showing progress; setProgress takes 0..1 and redraws. */
interface ProgressDrawable {
    fun setProgress(progress: Float)
}
