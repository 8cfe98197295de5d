// Stand-in for the Stream Chat client's UserApi, written from this app's calls.
package io.getstream.chat.android.client.api2.endpoint

/**
 * An endpoint group the app hands to Retrofit.create. There is no chat server here (ChatClient
 * keeps chat in memory), and the app calls no endpoint on it, so it declares none.
 */
interface UserApi
