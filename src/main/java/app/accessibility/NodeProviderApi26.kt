package app.accessibility

import app.core.TaggedDelegate

/** The node provider used from Android 8 on; it answers like the older one. */
class NodeProviderApi26(host: TaggedDelegate) : NodeProviderLegacy(host)
