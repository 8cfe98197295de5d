package com.velnevio.mydefaultpname.janus

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File
import java.io.IOException

/** Keeps the container-level user account record as JSON in the app's files. */
class AccountStorage(context: Context) {

    private val file = File(File(context.filesDir, "janus"), "userAccount.json")

    /** The stored account, or null when none is stored or the record can't be read. */
    fun read(): UserAccount? {
        if (!file.isFile) return null
        return try {
            Gson().fromJson(file.readText(), UserAccount::class.java)
        } catch (e: IOException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }
}
