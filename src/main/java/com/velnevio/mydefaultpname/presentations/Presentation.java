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
}
