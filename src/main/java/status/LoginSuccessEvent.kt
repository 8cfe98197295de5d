package status

/** Bus event: the account was signed in and stored. */
class LoginSuccessEvent
