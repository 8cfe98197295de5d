package app.common

/** The app's dependency graph, as handed out by its provider. */
interface AppComponent
