package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.UniversalSearchActivity;

import app.nav.Navigator;
import text.StringUtils;

/**
 * Opens a tapped home tile: a tile with a web link opens it; a tile of type "search" opens the
 * universal search, one of type "chat" the chats of the signed-in person; action 0 (the messages tile, the one holding the badge) opens the messages;
 * any other positive action opens the menu screen on the menu of that number (People 1,
 * Presentations 2/4, Exhibitors 5, Posters 11, Social 14, as MenuActivity numbers them). A tile
 * with no link and a negative action does nothing.
 */
public final class TileOpener {

    private TileOpener() {
    }

    public static void open(Context context, HomeScreenWidget widget) {
        if (StringUtils.hasText(widget.getWebLink())) {
            Navigator.openWebLink(context, widget.getWebLink());
        } else if ("search".equalsIgnoreCase(widget.getType())) {
            context.startActivity(new Intent(context, UniversalSearchActivity.class));
        } else if ("chat".equalsIgnoreCase(widget.getType())) {
            context.startActivity(new Intent(context, com.velnevio.mydefaultpname.chat.ChatListActivity.class));
        } else if (widget.getAction() == 0) {
            Navigator.openMessages(context);
        } else if (widget.getAction() > 0) {
            Navigator.openMenuWithExtras(context, widget.getAction(), null);
        }
    }
}
