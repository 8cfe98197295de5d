// Stand-in for the Stream Chat UI's WaveformView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The live waveform of a recording in the composer; the app's binding finds it by id. */
class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
