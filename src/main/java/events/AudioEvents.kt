package events

/** Asks the poster audio service to play (from where it paused). */
class PlayAudioEvent

/** Asks the poster audio service to play from the start. */
class ReplayAudioEvent

/** Asks the poster audio service to pause. */
class PauseAudioEvent

/** Asks the poster audio service to stop and end. */
class StopAudioEvent

/** Posted by the poster audio service when playback has started. */
class AudioPlayingEvent
