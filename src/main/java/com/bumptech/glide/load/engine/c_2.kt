package com.bumptech.glide.load.engine

/** Told when a load job finishes or is cancelled, and when a loaded resource is released. */
interface c_2
