package accessibility

/** An accessibility action a view offers, by its action id (such as android.R.id.accessibilityActionPageLeft). */
class AccessibilityAction(@JvmField val id: Int)
