package com.velnevio.mydefaultpname.config

/** What a more-info element shows, derived from its text (see MoreInfoElement.infoElementType). */
enum class InfoElementTypes {
    HTML,
    Action,
    PDF,
    Link
}
