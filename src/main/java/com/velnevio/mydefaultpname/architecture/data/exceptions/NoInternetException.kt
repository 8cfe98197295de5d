/*
 * Signals that work needing the network cannot run while offline.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

class NoInternetException : Exception("There is no internet connection")
