/*
 * Raised when an account has no stored lead retrieval licence.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

class NoLeadLicenseException : Exception("No lead retrieval licence is stored for this account")
