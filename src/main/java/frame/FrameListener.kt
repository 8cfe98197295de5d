package frame

/** The target a decoded frame is drawn for. */
interface FrameListener
