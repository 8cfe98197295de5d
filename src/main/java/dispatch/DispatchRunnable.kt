package dispatch

/** The dispatcher of UI-thread tasks under the name the lead profile posts it by. */
typealias DispatchRunnable = app.dispatch.TaskDispatcher
