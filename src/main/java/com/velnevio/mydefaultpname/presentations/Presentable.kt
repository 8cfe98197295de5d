package com.velnevio.mydefaultpname.presentations

/** Marks the presentation rows (PresentationData) the screens list and open. */
interface Presentable
