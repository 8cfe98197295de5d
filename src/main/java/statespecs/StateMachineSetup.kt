package statespecs

import machines.MachineBuilder
import userstate.UserState
import userstate.UserUpdatedEvent

/**
 * Defines a state machine of [owner]; kind 24 is the chat user state: it starts with no user, and
 * an update of the set user replaces it. Other events keep the state.
 */
class StateMachineSetup(private val owner: Any, private val kind: Int) : (MachineBuilder) -> Unit {
    override fun invoke(builder: MachineBuilder) {
        builder.initialState = UserState.NotSet
        builder.on(UserState.UserSet::class, UserUpdatedEvent::class) { _, event ->
            UserState.UserSet((event as UserUpdatedEvent).user)
        }
        builder.defaultHandler = { state, _ -> state }
    }
}
