package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/** Loads a container event and then opens it; it finishes once the event is launched. */
class ContainerLoadActivity : BaseActivity()
