package app.core

import android.content.Context
import org.json.JSONArray

/**
 * The access-key request form: the context it runs in and settings, the form's answers by field
 * number (18 the e-mail address the key is sent to).
 */
class HomeTouchListener(@JvmField val context: Context, @JvmField val settings: JSONArray)
