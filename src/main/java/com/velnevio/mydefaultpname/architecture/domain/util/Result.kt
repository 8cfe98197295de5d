package com.velnevio.mydefaultpname.architecture.domain.util

/**
 * Outcome states of a request a screen waits for. LeadScannerResultObserver branches on the
 * ordinal, so the order SUCCESS (0), ERROR (1), LOADING (2) must hold.
 */
class Result private constructor() {
    enum class Status { SUCCESS, ERROR, LOADING }
}
