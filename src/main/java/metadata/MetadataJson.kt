package metadata

import org.json.JSONObject

/** The JSON object session metadata is written as. */
class MetadataJson : JSONObject()
