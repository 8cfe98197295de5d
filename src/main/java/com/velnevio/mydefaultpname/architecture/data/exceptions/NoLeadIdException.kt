/*
 * Raised for a lead the server has not numbered yet.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

class NoLeadIdException : Exception("The lead has no server id yet")
