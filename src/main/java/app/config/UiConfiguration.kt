package app.config

/** Settings of the chat UI screens. */
class UiConfiguration
