package ui.state

/** The chat client's global state (unread counts, typing users...) that the state logic updates. */
interface GlobalStateHolder
