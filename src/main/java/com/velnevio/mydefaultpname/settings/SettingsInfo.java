package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The device's download and playback choices (one row). A choice is null until the user has made
 * it; "1" means on.
 */
@DatabaseTable(tableName = "SettingsInfo")
public class SettingsInfo implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;

    /** Download only over Wi-Fi. */
    @DatabaseField(columnName = "wifiOnly")
    private String wifiOnly;

    /** Download slides in high resolution. */
    @DatabaseField(columnName = "retinaSlides")
    private String retinaSlides;

    /** Copy favourites to the device calendar. */
    @DatabaseField(columnName = "calendarSync")
    private String calendarSync;

    /** Do not advance slides when their audio ends. */
    @DatabaseField(columnName = "skipAudioAutoPlay")
    private String skipAudioAutoPlay;

    public boolean isWifiOnly() {
        return "1".equals(wifiOnly);
    }

    /** True once the Wi-Fi download choice has been made. */
    public boolean isWifiDownloadSet() {
        return wifiOnly != null;
    }

    /** True once the slide quality choice has been made. */
    public boolean isRetinaSlidesOptionSet() {
        return retinaSlides != null;
    }

    /** True once the calendar sync choice has been made. */
    public boolean isCalendarOptionSet() {
        return calendarSync != null;
    }

    public void setWifiOnly(String wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setRetinaSlides(String retinaSlides) {
        this.retinaSlides = retinaSlides;
    }

    public void setCalendarSync(String calendarSync) {
        this.calendarSync = calendarSync;
    }

    public String getSkipAudioAutoPlay() {
        return skipAudioAutoPlay;
    }

    public void setSkipAudioAutoPlay(String skipAudioAutoPlay) {
        this.skipAudioAutoPlay = skipAudioAutoPlay;
    }
}
