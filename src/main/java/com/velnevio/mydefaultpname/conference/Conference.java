package com.velnevio.mydefaultpname.conference;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import database.DatabaseHelper;

/**
 * One event as the screens see it: the signed-in account, the event config, the app entry and
 * the device settings. Any part may be missing; the event and client ids come from the first
 * part that has them (app, then config, then account).
 */
public class Conference implements Serializable {

    private final AccountDetails account;
    private ConfigInfo config;
    private final AppInfo app;
    private final SettingsInfo settings;

    public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
        this.account = account;
        this.config = config;
        this.app = app;
        this.settings = settings;
    }

    /**
     * Loads the stored parts of the event from the database, or returns null when neither an app
     * entry, a config nor an account is stored for it.
     */
    public static Conference getConference(String eventId) {
        DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.instance);
        AppInfo app = null;
        ConfigInfo config = null;
        AccountDetails account = null;
        SettingsInfo settings = null;
        try {
            Dao<AppInfo, String> appDao = helper.getDao(AppInfo.class);
            app = appDao.queryForId(eventId);
            Dao<ConfigInfo, Integer> configDao = helper.getDao(ConfigInfo.class);
            config = first(configDao.queryForEq("appEventID", eventId));
            Dao<AccountDetails, Integer> accountDao = helper.getDao(AccountDetails.class);
            account = first(accountDao.queryForEq("appEventID", eventId));
            Dao<SettingsInfo, Integer> settingsDao = helper.getDao(SettingsInfo.class);
            settings = first(settingsDao.queryForAll());
        } catch (SQLException e) {
            // The parts read before the failure are kept.
        }
        if (app == null && config == null && account == null) {
            return null;
        }
        return new Conference(account, config, app, settings);
    }

    private static <T> T first(List<T> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public AccountDetails getAccount() {
        return account;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }

    public AppInfo getApp() {
        return app;
    }

    public SettingsInfo getSettings() {
        return settings;
    }

    public String getEventId() {
        if (app != null && app.getEventID() != null) {
            return app.getEventID();
        }
        if (config != null && config.getAppEventID() != null) {
            return config.getAppEventID();
        }
        return account != null ? account.getAppEventID() : null;
    }

    /** Same as {@link #getEventId()}. */
    public String getEventID() {
        return getEventId();
    }

    public String getClientId() {
        if (app != null && app.getClientID() != null) {
            return app.getClientID();
        }
        if (config != null && config.getAppClientID() != null) {
            return config.getAppClientID();
        }
        return account != null ? account.getAppClientID() : null;
    }

    /** Same as {@link #getClientId()}. */
    public String getClientID() {
        return getClientId();
    }
}
