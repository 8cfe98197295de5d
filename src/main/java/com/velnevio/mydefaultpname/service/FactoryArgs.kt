package com.velnevio.mydefaultpname.service

/** What a factory needs to build its object: the [source] it reads and the [host] it serves. */
class FactoryArgs(@JvmField val source: Any?, @JvmField val host: Any?)
