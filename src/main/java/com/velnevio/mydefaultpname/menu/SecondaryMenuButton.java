package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

/**
 * One button of a secondary (icon strip) menu, as the event config JSON gives it: its icon, label,
 * the action it opens or its web link, and an optional popup (popUpStyle 1) with a title and body.
 */
public class SecondaryMenuButton {

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("heading")
    private String heading;

    @SerializedName("accessibilityLabel")
    private String accessibilityLabel;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("action")
    private int action;

    @SerializedName("popUpStyle")
    private int popUpStyle;

    @SerializedName("popUpTitle")
    private String popUpTitle;

    @SerializedName("popUpBody")
    private String popUpBody;

    public String getImageName() {
        return imageName;
    }

    public String getHeading() {
        return heading;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getAction() {
        return action;
    }

    public int getPopUpStyle() {
        return popUpStyle;
    }

    public void setPopUpStyle(int popUpStyle) {
        this.popUpStyle = popUpStyle;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpBody() {
        return popUpBody;
    }

    public void setPopUpBody(String popUpBody) {
        this.popUpBody = popUpBody;
    }

    /** Whether webLink opens outside the app (in the browser) rather than in the app's web view. */
    @SerializedName("externalLink")
    private boolean externalLink;

    public boolean isExternalLink() {
        return externalLink;
    }
}
