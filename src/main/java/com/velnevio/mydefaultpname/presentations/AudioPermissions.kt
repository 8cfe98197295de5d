package com.velnevio.mydefaultpname.presentations

/**
 * What the signed-in account may play of a presentation's audio: PresentationData.hasAudio takes
 * it. The account's audio unlock codes decide it (see PresentationData.userHasCorrectAudioUnlockCode).
 */
class AudioPermissions
