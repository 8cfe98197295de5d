package com.velnevio.mydefaultpname.team_members.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the event's team members, opened from the menu screen (MenuActivity).
 */
class TeamMemberSearchActivity : BaseActivity()
