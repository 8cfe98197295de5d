package memberactions

/** An action on a team member row. */
interface MemberAction {
    fun onActionClicked()
}
