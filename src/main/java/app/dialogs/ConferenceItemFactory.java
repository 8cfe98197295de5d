/*
 * Builds list rows for a conference screen from entity objects, with kind fixed at construction
 * picking which row class createItem makes. The row type and conference passed to the constructor
 * are handed on to every row it creates.
 */
package app.dialogs;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import applist.AppListItem;
import listitems.BaseListItem;
import photolist.PhotoListItem;
import playerlist.PlayerListItem;

/**
 * Builds one list row per entity. kind selects the entity type, and entity must be of that type
 * or the cast throws ClassCastException.
 */
public final class ConferenceItemFactory extends BaseListItem {
		
		/**
		 * 0 attendee, 1 who's who entry, 2 booth, 3 photo, 4 player; any other value builds an app
		 * row.
		 */
		public final int kind;
		
		public ConferenceItemFactory(int type, int kind, Conference conf) {
			super(type, conf);
			this.kind = kind;
		}

		@Override
		public final BaseListItem createItem(Object entity) {
			switch (this.kind) {
			case 0:
				AttendeeData att = (AttendeeData) entity;
				// Attendees and who's who entries share ScheduleListItem and differ only by the
				// last argument, 0 here and 6 below.
				return new ScheduleListItem(att, this.conference, this.type, 0);
			case 1:
				WhoData who = (WhoData) entity;
				return new ScheduleListItem(who, this.conference, this.type, 6);
			case 2:
				BoothData booth = (BoothData) entity;
				// Booth rows use the constructor without an entity, so the booth is assigned to
				// item afterwards.
				ScheduleListItem boothItem = new ScheduleListItem(this.type, 9, this.conference);
				boothItem.item = booth;
				return boothItem;
			case 3:
				PhotoData photo = (PhotoData) entity;
			    final PhotoListItem itemPhoto = new PhotoListItem(this.type);
			    itemPhoto.photo = photo;
			    return itemPhoto;
			case 4:
				PlayerData player = (PlayerData) entity;
				final PlayerListItem itemPlayer = new PlayerListItem(this.type, this.conference);
			    itemPlayer.header = null;
			    itemPlayer.player = player;
				// The header is the fourteenth "@@@"-separated part of the tasks text, trimmed.
				// With fewer parts, for example "a@@@b" giving two, the index throws, the catch
				// swallows it and the header stays "". An exception from getConfig or split is
				// outside the try and propagates.
				String[] taskTexts = this.conference.getConfig().getTasksText().split("@@@");
				String playerHeader = "";
				
				try {
					playerHeader = taskTexts[13].trim();
				} catch (Exception ignored) {}
				
				itemPlayer.header = playerHeader;
				return itemPlayer;
			default:
				AppInfo appInfo = (AppInfo) entity;
				final AppListItem item = new AppListItem(this.type);
			    item.appInfo = appInfo;
			    return item;
			}
		}
	}
