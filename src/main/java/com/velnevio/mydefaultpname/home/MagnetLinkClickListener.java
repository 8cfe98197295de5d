/*
 * Click handler that opens the trimmed fourth element of a parts array as a web link after
 * appending query parameters carrying the event ID and the application account's first name, last
 * name, email and key, each account value URI-encoded. The remaining Magnet parameters are sent
 * empty. Whether a '?' appears decides if the parameters start a new query or extend an existing
 * one.
 */
package com.velnevio.mydefaultpname.home;

import android.net.Uri;
import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Opens a Magnet link.
 */
public final class MagnetLinkClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public final String[] parts;

    public MagnetLinkClickListener(final HomeActivity activity, final String[] parts) {
        super();
        this.parts = parts;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] parts = this.parts;

        // Arrays with fewer than four elements do nothing.
        if (parts.length >= 4) {
            final String newUrl;

            // The check runs on the untrimmed string and a '?' anywhere counts as an existing
            // query; for example "page" becomes
            // "page?MagnetUserEventID=...&MagnetUserFirstName=..." and so on.
            if (parts[3].lastIndexOf('?') == -1) {
                // The event ID goes in without encoding, while the four account values pass
                // through Uri.encode so spaces or '&' in them cannot split the query.
                newUrl = parts[3].trim() + String
                        .format(
                                (new StringBuilder())
                                        .append(
                                                "?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=")
                                        .toString(), new Object[] {
                                        activity.getConfig().getEventID(),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountFirstName()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountLastName()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountEmail()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountKey()) });
            } else {
                // For example "page?a=1" gets "&" before the new parameters, while "page?" or
                // "page?a=1&" get nothing extra.
                final String baseUrl = parts[3].trim();
                // The URL already has a query; join the new parameters with '&'.
                final String separator = baseUrl.endsWith("?") || baseUrl.endsWith("&") ? "" : "&";
                newUrl = baseUrl + separator + String
                        .format(
                                (new StringBuilder())
                                        .append(
                                                "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=")
                                        .toString(), new Object[] {
                                        activity.getConfig().getEventID(),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountFirstName()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountLastName()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountEmail()),
                                        Uri.encode(EventScribeApplication.getAccount()
                                                .getAccountKey()) });
            }

            // openWebLink is used here, as for external links, rather than openUrl.
            Navigator.openWebLink(activity, newUrl);
        }
    }

}
