package io.getstream.chat.android.client.socket

import io.getstream.chat.android.client.utils.observable.a_2

/** The chat socket's connection-state observable: listeners in [a] receive its connection events. */
open class p0_2 : a_2()
