package com.velnevio.mydefaultpname.architecture.domain.util

/** Outcome states of a request a screen waits for. */
class Result private constructor() {
    enum class Status { LOADING, SUCCESS, ERROR }
}
