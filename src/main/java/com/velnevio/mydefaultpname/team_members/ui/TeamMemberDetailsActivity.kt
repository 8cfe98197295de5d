/*
 * Shows the serialized team member from the intent as one text view, closing at once when the
 * extra is missing or not a TeamMember.
 */
package com.velnevio.mydefaultpname.team_members.ui

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.recycler.RowViews
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.team_members.TeamMember

/** Shows one team member (extra "teamMember"): name and credentials, position, organisation, phones and biography. */
class TeamMemberDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val member = intent.getSerializableExtra("teamMember") as? TeamMember
        if (member == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply {
            // Nested joins put name and credentials on the first line, separated by a comma, and
            // each later field on its own line.
            text = RowViews.join("\n", RowViews.join(", ", RowViews.join(" ", member.firstName, member.lastName), member.credentials),
                member.position, member.organization, member.cellPhone, member.officePhone, member.bio)
        })
    }
}
