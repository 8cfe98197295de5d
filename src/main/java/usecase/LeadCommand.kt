package usecase

import io.reactivex.rxjava3.core.Completable

/**
 * A lead operation with its parameters; run() gives the deferred work.
 */
interface LeadCommand {
    fun run(): Completable
}
