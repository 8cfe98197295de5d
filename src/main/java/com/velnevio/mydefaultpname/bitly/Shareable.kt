package com.velnevio.mydefaultpname.bitly

import java.io.File

/** Something the user can share: a text, and a file to send with it when there is one. */
open class Shareable(@JvmField val shareText: String, val shareFile: File?)
