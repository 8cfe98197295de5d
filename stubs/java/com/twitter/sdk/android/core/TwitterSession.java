// Stands in for Twitter Kit's signed-in user session, written from this app's calls: ComposerPresenter only receives it.
package com.twitter.sdk.android.core;

/**
 * The signed-in session handed to the tweet composer. The app reads nothing from it, so it carries
 * no state here.
 */
public class TwitterSession {
}
