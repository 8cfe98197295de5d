/*
 * Declares an empty final class with no fields or methods, only the default constructor.
 */
package com.velnevio.mydefaultpname.home;

public final class Presentable {
}
