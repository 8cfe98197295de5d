package rx

/** A single request's state subject, under the name the home view model uses. */
typealias SingleRequest<T> = reactive.SubjectHolder<T>
