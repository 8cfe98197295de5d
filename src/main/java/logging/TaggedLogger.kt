package logging

import io.getstream.log.IsLoggableValidator
import io.getstream.log.StreamLogger

/** A logger for one tag: [validator] says which priorities are written, [writer] writes them. */
class TaggedLogger(val tag: String, val validator: IsLoggableValidator, val writer: StreamLogger)
