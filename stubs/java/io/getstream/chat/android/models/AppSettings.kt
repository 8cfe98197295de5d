// Stand-in for the Stream Chat models' AppSettings, App and FileUploadConfig (the upload rules of a chat app).
package io.getstream.chat.android.models

data class AppSettings(val app: App)

data class App(val name: String, val fileUploadConfig: FileUploadConfig, val imageUploadConfig: FileUploadConfig)

/** Upload rules: allowed and blocked file extensions and MIME types (empty lists set no rule). */
data class FileUploadConfig(
    val allowedFileExtensions: List<String> = emptyList(),
    val allowedMimeTypes: List<String> = emptyList(),
    val blockedFileExtensions: List<String> = emptyList(),
    val blockedMimeTypes: List<String> = emptyList(),
)
