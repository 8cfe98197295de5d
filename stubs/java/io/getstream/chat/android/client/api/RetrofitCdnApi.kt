// Stand-in for the Stream Chat client's RetrofitCdnApi, written from this app's calls.
package io.getstream.chat.android.client.api

/**
 * The file-upload endpoint group the app hands to Retrofit.create. There is no chat server here,
 * and the app calls no endpoint on it, so it declares none.
 */
interface RetrofitCdnApi
