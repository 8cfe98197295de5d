package memberactions

/** Makes the action of a team member row; says whether the actions are on and stay shown. */
interface MemberActionFactory {
    fun create(obj: Any?): MemberAction
    fun isEnabled(): Boolean
    fun isSticky(): Boolean
}
