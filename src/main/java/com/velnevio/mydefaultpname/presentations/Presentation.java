package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * A presentation row together with the event it belongs to: the sort orders and access checks
 * read the row's fields through it.
 */
public class Presentation {

    public final PresentationData presentationData;
    public final Conference conference;

    public Presentation(PresentationData presentationData, Conference conference) {
        this.presentationData = presentationData;
        this.conference = conference;
    }

    /** The row with the event loaded by its id. */
    public Presentation(PresentationData presentationData, String eventId) {
        this(presentationData, Conference.getConference(eventId));
    }

    public PresentationData getPresentationData() {
        return presentationData;
    }

    public Conference getConference() {
        return conference;
    }

    public String getNumber() {
        return presentationData.getNumber();
    }

    /** The number's sort key (its numeric part), used to order presentations that start together. */
    public String getAlphaNum() {
        return presentationData.getNumberSorting();
    }

    public String getTitle() {
        return presentationData.getTitle();
    }

    public String getTitleSorting() {
        return presentationData.getTitleSorting();
    }

    public String getSessionName() {
        return presentationData.getSessionName();
    }

    public String getStartUNIX() {
        return presentationData.getStartUNIX();
    }

    public String getEndUnix() {
        return presentationData.getEndUNIX();
    }

    /** The start in seconds since 1970; 0 when the row has no readable start. */
    public long getStartTime() {
        return seconds(presentationData.getStartUNIX());
    }

    /** The end in seconds since 1970; 0 when the row has no readable end. */
    public long getEndTime() {
        return seconds(presentationData.getEndUNIX());
    }

    /** True when the signed-in account holds one of the presentation's PDF unlock codes. */
    public boolean userHasCorrectUnlockCode() {
        return presentationData.userHasCorrectUnlockCode();
    }


    private static long seconds(String unix) {
        if (unix == null) {
            return 0L;
        }
        try {
            return Long.parseLong(unix.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }


    public String getId() {
        return presentationData.getId();
    }

    /** The number of slides shown for the speaker (-1 for the whole deck), counted as the row does. */
    public int getSlidesCount(boolean updatedSlides, int speakerId) {
        return presentationData.getSlidesCount(updatedSlides, speakerId, conference);
    }

    /** The speaker's slide version, or 0 when the row has none for that speaker. */
    public int getSlideVersionForSpeaker(int speakerId) {
        com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData speaker =
                presentationData.getSlideSpeakerDataForSpeaker(speakerId);
        return speaker == null ? 0 : speaker.getSlideVersion();
    }

    /**
     * The address of one slide image, named like the row's thumbnail but with the slide's number:
     * versioned decks "harvPID-speaker-version-NNN.jpg", slideFmt "1" "client-event-id-NNN.jpg",
     * updated decks "U-event-harvPID-NNN.jpg", others "event-harvPID-NNN.jpg".
     */
    public String getFilenameURL(String slideNumber, boolean updatedSlides, int speakerId) {
        int number = Integer.parseInt(slideNumber.trim());
        String base = helpers.PresentationHelper.getSlideBaseUrl(conference);
        int version = getSlideVersionForSpeaker(speakerId);
        String name;
        if (conference.getConfig().hasVersionedSlides() && version > 0) {
            name = String.format(java.util.Locale.US, "%s-%s-%03d-%03d.jpg",
                    presentationData.getHarvPID(), speakerId, version, number);
        } else if ("1".equals(conference.getConfig().getSlideFmt())) {
            name = String.format(java.util.Locale.US, "%s-%s-%s-%03d.jpg", presentationData.getAppClientID(),
                    presentationData.getAppEventID(), presentationData.getId(), number);
        } else if (updatedSlides) {
            name = String.format(java.util.Locale.US, "U-%s-%s-%03d.jpg",
                    presentationData.getAppEventID(), presentationData.getHarvPID(), number);
        } else {
            name = String.format(java.util.Locale.US, "%s-%s-%03d.jpg",
                    presentationData.getAppEventID(), presentationData.getHarvPID(), number);
        }
        return base + name;
    }

    /** Set while the presentation's slides are being downloaded. */
    private boolean downloadingData;

    public boolean getDownloadingData() {
        return downloadingData;
    }

    public void setDownloadingData(boolean downloadingData) {
        this.downloadingData = downloadingData;
    }


    /** The presentation's slide thumbnail URL; empty when it has none. */
    public String getThumbnailURL() {
        return presentationData.getThumbnailUrl();
    }

    /** Whether the presentation has a thumbnail to show. */
    public boolean bmpExists() {
        String url = getThumbnailURL();
        return url != null && !url.isEmpty();
    }

    /** Whether the presentation carries badges. */
    public boolean hasBadges() {
        return !getBadges().isEmpty();
    }

    /** The presentation's badges (its badges JSON); empty when it has none. */
    public java.util.List<com.velnevio.mydefaultpname.badges.Badge> getBadges() {
        String json = presentationData.getBadges();
        if (json == null || json.trim().isEmpty()) {
            return new java.util.ArrayList<>();
        }
        try {
            com.velnevio.mydefaultpname.badges.Badges badges =
                    new com.google.gson.Gson().fromJson(json, com.velnevio.mydefaultpname.badges.Badges.class);
            return badges == null || badges.getBadges() == null ? new java.util.ArrayList<>() : badges.getBadges();
        } catch (com.google.gson.JsonParseException e) {
            return new java.util.ArrayList<>();
        }
    }

    /**
     * True when the presentation has a PDF the signed-in account may open: one without unlock
     * codes, or one whose codes the account holds.
     */
    public boolean hasPdfAccess() {
        String pdf = presentationData.getPdf();
        if (pdf == null || pdf.trim().isEmpty()) {
            return false;
        }
        String codes = presentationData.getPdfUnlockCodes();
        return codes == null || codes.trim().isEmpty() || userHasCorrectUnlockCode();
    }

    /** The presentation's harvester id. */
    public String getHarvesterId() {
        return presentationData.getHarvPID();
    }

    /** The presentation's live stream url, if it has one. */
    public String getUrlLiveStream() {
        return presentationData.getUrlLiveStream();
    }
    /**
     * The pixel size of one slide image (outWidth/outHeight), read from the downloaded slide in the
     * image loader's disk cache without decoding it; -1 each when the slide is not downloaded.
     */
    public android.graphics.BitmapFactory.Options getSlideDims(int slideNumber, int speakerId, boolean updatedSlides) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = -1;
        options.outHeight = -1;
        java.io.File file = images.ImageCache.cachedFile(getFilenameURL(String.valueOf(slideNumber), updatedSlides, speakerId));
        if (file != null) {
            android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
        }
        return options;
    }

    // Codes, course and track of the presentation, for the browse menus (MenuActivity).

    public String getScheduleCode2() {
        return presentationData.getScheduleCode2();
    }

    public String getScheduleCode3() {
        return presentationData.getScheduleCode3();
    }

    public String getScheduleCodeApp() {
        return presentationData.getScheduleCodeApp();
    }

    public String getCourseName() {
        return presentationData.getCourseName();
    }

    /** The presentation's tracks: its multi-track list when it has one, otherwise its track name. */
    public String getTrack() {
        String multi = presentationData.getMultiTracks();
        return multi != null && !multi.isEmpty() ? multi
                : (presentationData.getTrackName() != null ? presentationData.getTrackName() : "");
    }

    public String getAuthorsDisplay() {
        return presentationData.getAuthorsDisplay();
    }

    /** The presentation's slides kept on the device (files/slides/<appEventID>/<presentationID>.json). */
    public java.io.File getDownloadedSlides() {
        return new java.io.File(com.velnevio.mydefaultpname.EventScribeApplication.instance.getFilesDir(),
                "slides/" + conference.getEventId() + "/" + presentationData.getId() + ".json");
    }

    /** Removes the presentation's slides kept on the device. */
    public void deleteDownloads() {
        java.io.File slides = getDownloadedSlides();
        if (slides.exists()) {
            slides.delete();
        }
    }
}
