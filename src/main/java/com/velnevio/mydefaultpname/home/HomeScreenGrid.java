package com.velnevio.mydefaultpname.home;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;

import java.util.ArrayList;

/**
 * A home-screen grid of an event ("Brickwall" home wall, "GrabBag" grids): its tiles, the base URL
 * of their images, its sticky banners and whether the secondary menu is hidden under it.
 */
@DatabaseTable(tableName = "HomeScreenGrid")
public class HomeScreenGrid {

    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @SerializedName("appEventID")
    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @SerializedName("gridType")
    @DatabaseField(columnName = "gridType")
    private String gridType;

    @SerializedName("imageBaseUrl")
    @DatabaseField(columnName = "imageBaseUrl")
    private String imageBaseUrl;

    @SerializedName("hideSecondaryMenu")
    @DatabaseField(columnName = "hideSecondaryMenu")
    private boolean hideSecondaryMenu;

    @SerializedName("widgetsCollection")
    @DatabaseField(columnName = "widgetsCollection", dataType = DataType.SERIALIZABLE)
    private ArrayList<HomeScreenWidget> widgetsCollection;

    @SerializedName("stickyBanners")
    @DatabaseField(columnName = "stickyBanners", dataType = DataType.SERIALIZABLE)
    private StickyBanners stickyBanners;

    public String getGridType() {
        return gridType;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    /** True when no secondary menu is shown with this grid. */
    public boolean hideSecondaryMenu() {
        return hideSecondaryMenu;
    }

    /** The grid's tiles; empty when it has none. */
    public ArrayList<HomeScreenWidget> getWidgetsCollection() {
        return widgetsCollection != null ? widgetsCollection : new ArrayList<>();
    }

    public StickyBanners getStickyBanners() {
        return stickyBanners;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }
}
