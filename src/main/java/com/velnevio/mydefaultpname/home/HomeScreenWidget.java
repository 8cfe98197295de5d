package com.velnevio.mydefaultpname.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A home-screen tile (also the base of more-info elements): its title and the action it opens. */
public class HomeScreenWidget implements Serializable {

    @SerializedName("title")
    private String title;

    /** The action number of the tile; 0 for none. */
    @SerializedName("action")
    private int action;

    public String getTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }

    /** The access level the tile needs (Basic, Standard or Premium); empty for all. */
    @SerializedName("accessLevel")
    private String accessLevel;

    /** The message shown when the account's level is too low. */
    @SerializedName("accessLevelErrMsg")
    private String accessLevelErrMsg;

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getAccessLevelErrMsg() {
        return accessLevelErrMsg;
    }

    /** The tile's icons: type 0 for messages, any other type for the other rows. */
    @SerializedName("iconCollection")
    private java.util.ArrayList<HomeScreenIcon> iconCollection;

    /** The tile's icons; null when it has none. */
    public java.util.ArrayList<HomeScreenIcon> getIconCollection() {
        return iconCollection;
    }

    /** One icon of a tile: its type and the image file name under the grid's image base URL. */
    public static class Icon implements Serializable {

        @SerializedName("iconType")
        private int iconType;

        @SerializedName("iconName")
        private String iconName;

        public int getIconType() {
            return iconType;
        }

        public String getIconName() {
            return iconName;
        }
    }

    // Tile content the image prefetcher reads (type, images, links, ads, sponsor screen, rows).

    @SerializedName("type")
    private String type;

    @SerializedName("iconName")
    private String iconName;

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("gradientImageName")
    private String gradientImageName;

    @SerializedName("bgImage")
    private String bgImage;

    @SerializedName("backgroundPhoneImage")
    private String backgroundPhoneImage;

    @SerializedName("phoneImage")
    private String phoneImage;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("heroImage1")
    private String heroImage1;

    @SerializedName("heroImage2")
    private String heroImage2;

    @SerializedName("heroImage3")
    private String heroImage3;

    @SerializedName("landImage")
    private String landImage;

    @SerializedName("portImage")
    private String portImage;

    @SerializedName("adViewCollection")
    private java.util.List<com.velnevio.mydefaultpname.adview.AdView> adViewCollection;

    @SerializedName("screen")
    private com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen screen;

    @SerializedName("tileRowCollection")
    private java.util.List<com.velnevio.mydefaultpname.tiles.TileRow> tileRowCollection;

    public String getType() {
        return type;
    }

    public String getIconName() {
        return iconName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getGradientImageName() {
        return gradientImageName;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBackgroundPhoneImage() {
        return backgroundPhoneImage;
    }

    public String getPhoneImage() {
        return phoneImage;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getHeroImage1() {
        return heroImage1;
    }

    public String getHeroImage2() {
        return heroImage2;
    }

    public String getHeroImage3() {
        return heroImage3;
    }

    public String getLandImage() {
        return landImage;
    }

    public String getPortImage() {
        return portImage;
    }

    public java.util.List<com.velnevio.mydefaultpname.adview.AdView> getAdViewCollection() {
        return adViewCollection != null ? adViewCollection : new java.util.ArrayList<>();
    }

    public com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen getScreen() {
        return screen;
    }

    public java.util.List<com.velnevio.mydefaultpname.tiles.TileRow> getTileRowCollection() {
        return tileRowCollection;
    }
}
