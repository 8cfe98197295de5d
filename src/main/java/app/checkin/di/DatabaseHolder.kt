/*
 * Wraps a DatabaseHelper so that CheckInCallable can query app users through it.
 */
package app.checkin.di

import database.DatabaseHelper

class DatabaseHolder0(val database: DatabaseHelper)
