package okhttp3

/** A web-socket request; a is the address it opens. */
class k0_2(@JvmField val a: HttpUrl)
