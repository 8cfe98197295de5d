package extractor

/** A subtitle parser factory (see [Factory]). */
interface Decoder : Factory
