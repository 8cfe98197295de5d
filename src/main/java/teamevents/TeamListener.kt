package teamevents

import com.velnevio.mydefaultpname.team_members.TeamMember
import teamcontext.TeamContext

/** Hears a team member row's action. */
interface TeamListener {
    fun onMemberSelected(team: TeamContext, member: TeamMember)
}
