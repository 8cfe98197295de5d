package applist;

import com.velnevio.mydefaultpname.apps.AppInfo;

import listitems.BaseListItem;

/** A row of the list of apps: one app's event, listed under its event name. */
public final class AppListItem extends BaseListItem {

    public AppInfo appInfo;

    public AppListItem(int type) {
        super(type, null);
    }

    @Override
    public String getDisplayName() {
        return appInfo.getEventName();
    }
}
