package com.velnevio.mydefaultpname.posters

/** One presenter line of a poster: role, names, organisation, photo URL and pronouns. */
data class PosterPresenterRow(
    val role: String?,
    val fullName: String?,
    val org: String?,
    val photo: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val pronouns: String?
)
