package tasks

/** The UI-thread task runner under the name the LMS home posts it by. */
typealias CaseRunnable = app.tasks.TaskRunnable
