/*
 * Prefetches the images and downloadable files for one kind of conference content, chosen by the
 * integer kind that is fixed at construction. Work starts in canContinue, which works out its
 * answer from an optional parent DataDownloader and then runs prefetchByType. Each case of that
 * switch either reads rows for the conference's event ID from a store or reads the conference
 * config, then builds image URLs and hands the uncached ones to the shared ImageFetcher, or queues
 * file downloads on the background executor. prefetch and prefetchForRequest both feed the same
 * loader and differ only in the display options they pass. The widget, menu and sponsor helpers
 * turn nested widget objects, JSON strings and comma-separated config values into URLs for those
 * two methods.
 */
package app.prefetch;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.f_2;

import com.bumptech.glide.d_2;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.CoExhibitor;
import com.velnevio.mydefaultpname.booths.CoExhibitors;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.config.FileDownloadTask;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.DeferredActionRunnable;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListDao;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.c_2;

import app.booth.ui.BoothRepository;
import bookmarks.BookmarkStore;
import docs.DocumentAssetDao;
import download.DataDownloader;
import executors.AppExecutors;
import imageloader.ImageFetcher;
import imaging.ImageCache;
import imaging.ImageFetcherFactory;
import imaging.ImageOptions;
import menujson.MenuJsonParser;
import network.NetworkHelper;
import permissions.PermissionHelper;
import app.sync.queue.OrmDataStore;
import app.support.AppHelpers;
import text.StringUtils;
import whoswho.WhoDataHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Prefetches the images and documents of one content kind of a conference.
 */
public final class AssetPrefetcher implements DataDownloader {
    /**
     * Selects the branch of prefetchByType: 0 to 19 each pick one content kind, and any other
     * value falls to the default branch, which prefetches menu images from the config.
     */
    public final int kind;
    /**
     * Built by ImageFetcherFactory.create(0) in both constructors; its imageLoader, defaultOptions
     * and listener are shared by prefetch and prefetchForRequest.
     */
    public final ImageFetcher loader;
    /**
     * Display options built in the constructor; only prefetchForRequest passes them to the loader,
     * while prefetch uses the fetcher's defaultOptions instead.
     */
    public final ImageOptions options;
    /**
     * Optional downloader that canContinue consults; only the three-argument constructor sets it,
     * so it stays null for the two-argument one.
     */
    public DataDownloader parent = null;
    /**
     * Supplies the event ID, client ID, config and account that the branches of prefetchByType
     * read.
     */
    public final Conference conference;

    /**
     * Builds each image URL as the grid's image base URL plus a file name, for example base "img/"
     * and icon "a.png" give "img/a.png", and sends it through prefetchForRequest. Most single
     * names are checked for emptiness first; the hero land and port images, sponsor screen images
     * and tile subwidget images are appended without that check.
     */
    public void prefetchWidget(HomeScreenGrid homeScreenGrid, HomeScreenWidget homeScreenWidget) {
        if (StringUtils.isNotEmpty(homeScreenWidget.getIconName())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getIconName());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getImageName())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getImageName());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getGradientImageName())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getGradientImageName());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getBgImage())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getBgImage());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getBackgroundPhoneImage())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getBackgroundPhoneImage());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getPhoneImage())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getPhoneImage());
        }
        // The icon collection may be null; when present, each icon with a name gets its own
        // request under the grid base URL.
        if (homeScreenWidget.getIconCollection() != null) {
            for (HomeScreenIcon homeScreenIcon : homeScreenWidget.getIconCollection()) {
                if (StringUtils.isNotEmpty(homeScreenIcon.getIconName())) {
                    prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenIcon.getIconName());
                }
            }
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getHeroImage1())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getHeroImage1());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getHeroImage2())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getHeroImage2());
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getHeroImage3())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getHeroImage3());
        }
        // For heroImage widgets both the landscape and the portrait image are requested, whether
        // or not the names are empty.
        if ("heroImage".equals(homeScreenWidget.getType())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getLandImage());
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getPortImage());
        }
        // For adView widgets the ad view collection is iterated without a null check, so it must
        // be present for this type.
        if ("adView".equals(homeScreenWidget.getType())) {
            for (AdView adView : homeScreenWidget.getAdViewCollection()) {
                if (StringUtils.isNotEmpty(adView.getImageName())) {
                    prefetchForRequest(homeScreenGrid.getImageBaseUrl() + adView.getImageName());
                }
            }
        }
        // Sponsor screen images use the screen's own image URL joined with "/", not the grid base;
        // each image set of each screen widget yields one portrait and one landscape request.
        if (homeScreenWidget.getScreen() != null) {
            SponsorScreen screen = homeScreenWidget.getScreen();
            Iterator<SponsorScreenWidget> it = screen.getWidgetsCollection().iterator();
            while (it.hasNext()) {
                for (SponsorScreenImageSet sponsorScreenImageSet : it.next().getImageSet()) {
                    prefetchForRequest(screen.getImageUrl() + "/" + sponsorScreenImageSet.getPortImage());
                    prefetchForRequest(screen.getImageUrl() + "/" + sponsorScreenImageSet.getLandImage());
                }
            }
        }
        if (StringUtils.isNotEmpty(homeScreenWidget.getGradientImageName())) {
            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + homeScreenWidget.getGradientImageName());
        }
        // Either level of the tile collection may be null and is then skipped; only subwidgets of
        // type 1 are fetched, and their names are joined to the grid base with an extra "/".
        if (homeScreenWidget.getTileRowCollection() != null) {
            for (TileRow tileRow : homeScreenWidget.getTileRowCollection()) {
                if (tileRow.getSubwidgetCollection() != null) {
                    for (Subwidget subwidget : tileRow.getSubwidgetCollection()) {
                        if (subwidget.getType() == 1) {
                            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + "/" + subwidget.getImageName());
                        }
                    }
                }
            }
        }
        // When the web link is non-empty and d_2.o accepts it, the target file in the public
        // Downloads directory is named by d_2.g from the link. A DeferredActionRunnable for it is
        // queued on the background executor only when that file does not exist yet, so a later
        // pass skips files already saved.
        if (StringUtils.isNotEmpty(homeScreenWidget.getWebLink()) && d_2.o(homeScreenWidget.getWebLink())) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), d_2.g(homeScreenWidget.getWebLink()));
            if (!file.exists()) {
                AppExecutors.background.execute(new DeferredActionRunnable(file, homeScreenWidget.getWebLink()));
            }
        }
    }

    /**
     * Parses the text with MenuJsonParser.parseSecondaryMenu and prefetches its images. Null or
     * empty text and a null parse result do nothing, and malformed JSON is swallowed, so one bad
     * menu in the default branch does not stop the menus after it.
     */
    public void prefetchSecondaryMenu(String json) {
        if (StringUtils.isNotEmpty(json)) {
            try {
                SecondaryMenuJson menuJson = MenuJsonParser.parseSecondaryMenu(json);
                if (menuJson != null) {
                    prefetchMenuImages(menuJson);
                }
            } catch (JsonSyntaxException unused) {
            }
        }
    }

    /**
     * Takes one sponsor config value already split on commas and uses its third field as the logo
     * file name under a fixed sponsor upload path. For example "a,b,logo.png" gives three fields
     * and requests logo.png; a value with fewer than three fields requests nothing.
     */
    public void prefetchSponsorLogos(String[] fields) {
        if (fields.length >= 3) {
            prefetch("http://www.event-app.example/upload/app/sponsors/" + fields[2]);
        }
    }

    /** Loads an uncached image with the fetcher's own options. */
    public final void prefetch(String url) {
        // A null or empty URL, or one already held by ImageCache, is skipped, so asking again for
        // a cached image costs only the lookup.
        if (StringUtils.isNotEmpty(url) && ImageCache.get(url) == null) {
            loader.imageLoader.w(url, loader.defaultOptions, loader.listener);
        }
    }

    @Override
    public final boolean canContinue() {
        boolean result;
        DataDownloader dataDownloader = this.parent;
        if (dataDownloader == null || !dataDownloader.isReady()) {
            result = true;
        } else {
            result = dataDownloader.canContinue();
        }
        prefetchByType();
        return result;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    /** Loads an uncached image with this prefetcher's caching options. */
    public final void prefetchForRequest(String url) {
        // Same cache check as prefetch; the only difference is the display options taken from this
        // prefetcher's options field.
        if (StringUtils.isNotEmpty(url) && ImageCache.get(url) == null) {
            this.loader.imageLoader.w(url, this.options.getDisplayOptions(), this.loader.listener);
        }
    }

    /**
     * Each branch that reads a store passes a ParamMap with "appEventID" set to the conference's
     * event ID, so only that event's rows are read. Store queries and the image-request calls run
     * on the thread that called canContinue; only the file downloads are handed to the background
     * executor.
     */
    public final void prefetchByType() {
        Conference conference = this.conference;
        switch (this.kind) {
            case 0:
                // Missions are read only when the config exists and the mission list is non-empty;
                // the main image comes first, then the icon of each non-null mission, all joined
                // to the base URL with "/".
                if (conference.getConfig() != null) {
                    MissionJson missions = conference.getConfig().getMissions();
                    if (missions != null && missions.getMissionList() != null && missions.getMissionList().size() > 0) {
                        prefetchForRequest(missions.getBaseUrl() + "/" + missions.getMainImage());
                        for (Mission mission : missions.getMissionList()) {
                            if (mission != null) {
                                prefetchForRequest(missions.getBaseUrl() + "/" + mission.getIcon());
                            }
                        }
                    }
                }
                return;
            case 1:
                // App user photos go through prefetch, which drops null or empty photo names.
                f_2 appUserDao = new AppUserDao(EventScribeApplication.instance);
                ParamMap appUserParams = new ParamMap();
                appUserParams.put("appEventID", conference.getEventId());
                Iterator appUserIterator = appUserDao.z(appUserParams).iterator();
                while (appUserIterator.hasNext()) {
                    prefetch(((AppUser) appUserIterator.next()).getPhoto());
                }
                return;
            case 2:
                // Here the store returns a single ConfigInfo through k rather than a list; when it
                // is null, or the event has no tutorial, nothing is fetched.
                f_2 configStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 5);
                ParamMap configParams = new ParamMap();
                configParams.put("appEventID", conference.getEventId());
                ConfigInfo configInfo = (ConfigInfo) configStore.k(configParams);
                if (configInfo != null) {
                    EventJson eventJson = configInfo.getEventJson();
                    if (eventJson.hasTutorial()) {
                        String imageBaseUrl = eventJson.getTutorialSettings().getImageBaseUrl();
                        // A "/" is appended only when missing, so both forms join with exactly one
                        // separator: base "t" becomes "t/" and gives "t/p.png", and base "t/"
                        // stays as it is.
                        if (!imageBaseUrl.endsWith("/")) {
                            imageBaseUrl = imageBaseUrl.concat("/");
                        }
                        Iterator<SponsorScreenWidget> widgetIterator = eventJson.getTutorialSettings().getSponsorScreenWidgets().iterator();
                        while (widgetIterator.hasNext()) {
                            // Each image set in each tutorial widget's image map yields a portrait
                            // and a landscape request under the normalised base URL.
                            for (SponsorScreenImageSet imageSet : widgetIterator.next().getImages().values()) {
                                prefetchForRequest(kotlin.collections.a_2.p(imageBaseUrl).append(imageSet.getPortImage()).toString());
                                prefetchForRequest(imageBaseUrl + imageSet.getLandImage());
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (conference.getConfig() != null) {
                    // Each of the three sponsor values is split on commas and handed to
                    // prefetchSponsorLogos; the config must exist, and the three values must be
                    // non-null for split to work.
                    prefetchSponsorLogos(conference.getConfig().getSponsor1().split(","));
                    prefetchSponsorLogos(conference.getConfig().getSponsor2().split(","));
                    prefetchSponsorLogos(conference.getConfig().getSponsor3().split(","));
                    return;
                }
                return;
            case 4:
                // Documents are fetched only when the Wi-Fi-only setting is off or the device is
                // on Wi-Fi, and only when storage permissions are held; otherwise this kind does
                // nothing on this pass.
                if (!EventScribeApplication.getSettings().isWifiOnly() || NetworkHelper.isOnWifi(EventScribeApplication.instance)) {
                    if (PermissionHelper.hasPermissions(EventScribeApplication.instance, PermissionHelper.STORAGE_PERMISSIONS)) {
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        ParamMap documentParams = new ParamMap();
                        documentParams.put("appEventID", conference.getEventId());
                        documentParams.put("appClientID", conference.getClientId());
                        // Document rows are filtered by both the event ID and the client ID.
                        Iterator documentIterator = new DocumentAssetDao(EventScribeApplication.instance).z(documentParams).iterator();
                        while (documentIterator.hasNext()) {
                            DocumentAssetData documentAssetData = (DocumentAssetData) documentIterator.next();
                            // Only PDF and MP3 assets are saved, under the lower-cased file name
                            // taken from the asset URL; a file that already exists in Downloads is
                            // not queued again.
                            if (documentAssetData.isPdf() || documentAssetData.isMp3()) {
                                File file = new File(externalStoragePublicDirectory, AppHelpers.getLowerCaseFileName(documentAssetData.getUrl()));
                                if (!file.exists()) {
                                    androidx.work.l_2 dispatchRunnable = new androidx.work.l_2(3, documentAssetData, file);
                                    // With the Wi-Fi-only setting on, the download runnable is
                                    // wrapped once more, together with the application instance,
                                    // before it is queued on the background executor.
                                    if (EventScribeApplication.getSettings().isWifiOnly()) {
                                        dispatchRunnable = new androidx.work.l_2(17, EventScribeApplication.instance, dispatchRunnable);
                                    }
                                    AppExecutors.background.execute(dispatchRunnable);
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // For every home screen grid of the event, Brickwall grids first get the account's
                // role tiles, then each grid widget goes through prefetchWidget, and finally each
                // sticky banner gets a portrait and a landscape request.
                f_2 gridDao = new HomeScreenGridDao(EventScribeApplication.instance);
                ParamMap gridParams = new ParamMap();
                gridParams.put("appEventID", conference.getEventId());
                Iterator gridIterator = gridDao.z(gridParams).iterator();
                while (gridIterator.hasNext()) {
                    HomeScreenGrid homeScreenGrid = (HomeScreenGrid) gridIterator.next();
                    if ("Brickwall".equals(homeScreenGrid.getGridType())) {
                        // The account and its role tile list must be non-null for Brickwall grids,
                        // since neither is checked here.
                        List<HomeScreenWidget> roleTiles = conference.getAccount().getRoleTiles();
                        for (int i = 0; i < roleTiles.size(); i++) {
                            prefetchWidget(homeScreenGrid, roleTiles.get(i));
                        }
                    }
                    Iterator<HomeScreenWidget> widgetIterator = homeScreenGrid.getWidgetsCollection().iterator();
                    while (widgetIterator.hasNext()) {
                        prefetchWidget(homeScreenGrid, widgetIterator.next());
                    }
                    // Banners are skipped when either the sticky banner holder or its collection
                    // is null.
                    if (!(homeScreenGrid.getStickyBanners() == null || homeScreenGrid.getStickyBanners().getBannerCollection() == null)) {
                        Iterator<StickyBanner> bannerIterator = homeScreenGrid.getStickyBanners().getBannerCollection().iterator();
                        while (bannerIterator.hasNext()) {
                            StickyBanner banner = bannerIterator.next();
                            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + banner.getPortImage());
                            prefetchForRequest(homeScreenGrid.getImageBaseUrl() + banner.getLandImage());
                        }
                    }
                }
                return;
            case 6:
                // Posters are read from store 10; a thumbnail is fetched only when bmpExists
                // reports one, in the size given by the thumbnail_poster_size string resource.
                f_2 posterStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 10);
                ParamMap posterParams = new ParamMap();
                posterParams.put("appEventID", conference.getEventId());
                Iterator posterIterator = posterStore.z(posterParams).iterator();
                while (posterIterator.hasNext()) {
                    PosterData posterData = (PosterData) posterIterator.next();
                    if (posterData.bmpExists()) {
                        prefetch(posterData.getThumbnailURL(EventScribeApplication.instance.getResources().getString(R.string.thumbnail_poster_size)));
                    }
                    if (StringUtils.isNotEmpty(posterData.getPresenterPhotoFileName())) {
                        // The presenter photo is joined with "/" to the poster's own photo URL
                        // when it has one, and otherwise to a fixed photo-host path.
                        if (StringUtils.isNotEmpty(posterData.getPhotoUrl())) {
                            prefetch(posterData.getPhotoUrl() + "/" + posterData.getPresenterPhotoFileName());
                        } else {
                            prefetch("http://www.photo-host.example/Uploads/photos/" + posterData.getPresenterPhotoFileName());
                        }
                    }
                    if (StringUtils.isNotEmpty(posterData.getBadges())) {
                        // The badge string is parsed with Gson into Badges; a JsonSyntaxException
                        // here is not caught, unlike in the menu helpers, so it would end this
                        // pass and leave canContinue through the exception.
                        List<Badge> badges = new Gson().fromJson(posterData.getBadges(), Badges.class).getBadges();
                        for (int i = 0; i < badges.size(); i++) {
                            prefetch(badges.get(i).getImageUrl());
                        }
                    }
                }
                return;
            case 7:
                // Each presentation row is wrapped in a Presentation with the conference before
                // its thumbnail and badge images are read.
                f_2 presentationDao = new PresentationDao(EventScribeApplication.instance, conference);
                ParamMap presentationParams = new ParamMap();
                presentationParams.put("appEventID", conference.getEventId());
                Iterator presentationIterator = presentationDao.z(presentationParams).iterator();
                while (presentationIterator.hasNext()) {
                    Presentation presentation = new Presentation((PresentationData) presentationIterator.next(), conference);
                    if (presentation.bmpExists()) {
                        prefetch(presentation.getThumbnailURL());
                    }
                    if (presentation.hasBadges()) {
                        List<Badge> badges = presentation.getBadges();
                        for (int i = 0; i < badges.size(); i++) {
                            prefetch(badges.get(i).getImageUrl());
                        }
                    }
                }
                return;
            case 8:
                // Each presenter row is wrapped in a Presenter with the conference; only
                // presenters reporting an icon are fetched.
                f_2 presenterDao = new PresenterListDao(EventScribeApplication.instance, conference);
                ParamMap presenterParams = new ParamMap();
                presenterParams.put("appEventID", conference.getEventId());
                Iterator presenterIterator = presenterDao.z(presenterParams).iterator();
                while (presenterIterator.hasNext()) {
                    Presenter presenter = new Presenter((PresenterData) presenterIterator.next(), conference);
                    if (presenter.hasIcon()) {
                        prefetch(presenter.getIconURL());
                    }
                }
                return;
            case 9:
                // Who's who photos are joined to a fixed photo-host path, and only non-empty photo
                // names are requested.
                f_2 who = new WhoDataHelper(EventScribeApplication.instance, conference);
                ParamMap whoParams = new ParamMap();
                whoParams.put("appEventID", conference.getEventId());
                Iterator whoIterator = who.z(whoParams).iterator();
                while (whoIterator.hasNext()) {
                    WhoData whoData = (WhoData) whoIterator.next();
                    if (StringUtils.isNotEmpty(whoData.getWhoPhoto())) {
                        prefetch("http://www.photo-host.example/Uploads/photos/" + whoData.getWhoPhoto());
                    }
                }
                return;
            case 10:
                // For each booth, the main logo is fetched only when hasLogo reports one, the four
                // exhibitor logos are passed to prefetch, which drops empty ones, and the logo of
                // each co-exhibitor that reports one is fetched.
                f_2 boothStore = new BoothRepository(EventScribeApplication.instance);
                ParamMap boothParams = new ParamMap();
                boothParams.put("appEventID", conference.getEventId());
                Iterator boothIterator = boothStore.z(boothParams).iterator();
                while (boothIterator.hasNext()) {
                    BoothData boothData = (BoothData) boothIterator.next();
                    if (boothData.hasLogo()) {
                        prefetch(boothData.getBitmapURL());
                    }
                    prefetch(boothData.getExLogo1());
                    prefetch(boothData.getExLogo2());
                    prefetch(boothData.getExLogo3());
                    prefetch(boothData.getExLogo4());
                    if (boothData.hasCoExhibitors()) {
                        CoExhibitors coExhibitors = boothData.getCoExhibitors();
                        // The co-exhibitor holder or its list may be null even when
                        // hasCoExhibitors is true; both are checked before indexing.
                        if (!(coExhibitors == null || coExhibitors.getCoExhibitorList() == null)) {
                            int size = coExhibitors.getCoExhibitorList().size();
                            for (int i = 0; i < size; i++) {
                                CoExhibitor coExhibitor = coExhibitors.getCoExhibitorList().get(i);
                                if (coExhibitor.hasLogo()) {
                                    prefetch(coExhibitor.getLogoUrl());
                                }
                            }
                        }
                    }
                }
                return;
            case 11:
                // Unlike cases 0 and 3, the config is not null-checked here, so it must exist for
                // this kind.
                prefetch(conference.getConfig().getExMapImage());
                return;
            case 12:
                f_2 grabBagGridDao = new HomeScreenGridDao(EventScribeApplication.instance);
                ParamMap grabBagParams = new ParamMap();
                grabBagParams.put("appEventID", conference.getEventId());
                // Only grids of type "GrabBag" are read. Unlike prefetchWidget, these images go
                // through prefetch with the fetcher's default options. A widget without an icon
                // collection has no icons to fetch, as in prefetchWidget.
                grabBagParams.put("gridType", "GrabBag");
                Iterator grabBagIterator = grabBagGridDao.z(grabBagParams).iterator();
                while (grabBagIterator.hasNext()) {
                    HomeScreenGrid homeScreenGrid = (HomeScreenGrid) grabBagIterator.next();
                    Iterator<HomeScreenWidget> widgetIterator = homeScreenGrid.getWidgetsCollection().iterator();
                    while (widgetIterator.hasNext()) {
                        HomeScreenWidget widget = widgetIterator.next();
                        // The else-if means a widget yields at most one of these: its icon when it
                        // is an iconView, or its image when it is an imageView; prefetchWidget
                        // instead requests both whenever they are present.
                        if ("iconView".equals(widget.getType()) && StringUtils.isNotEmpty(widget.getIconName())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getIconName());
                        } else if ("imageView".equals(widget.getType()) && StringUtils.isNotEmpty(widget.getImageName())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getImageName());
                        }
                        if (StringUtils.isNotEmpty(widget.getBgImage())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getBgImage());
                        }
                        if (StringUtils.isNotEmpty(widget.getBackgroundPhoneImage())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
                        }
                        if (StringUtils.isNotEmpty(widget.getPhoneImage())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getPhoneImage());
                        }
                        if (widget.getIconCollection() != null) {
                            Iterator<HomeScreenIcon> iconIterator = widget.getIconCollection().iterator();
                            while (iconIterator.hasNext()) {
                                String iconName = iconIterator.next().getIconName();
                                if (StringUtils.isNotEmpty(iconName)) {
                                    prefetch(homeScreenGrid.getImageBaseUrl() + iconName);
                                }
                            }
                        }
                        if (StringUtils.isNotEmpty(widget.getHeroImage1())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getHeroImage1());
                        }
                        if (StringUtils.isNotEmpty(widget.getHeroImage2())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getHeroImage2());
                        }
                        if (StringUtils.isNotEmpty(widget.getHeroImage3())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getHeroImage3());
                        }
                        if ("heroImage".equals(widget.getType())) {
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getLandImage());
                            prefetch(homeScreenGrid.getImageBaseUrl() + widget.getPortImage());
                        }
                        if ("adView".equals(widget.getType())) {
                            for (AdView adView : widget.getAdViewCollection()) {
                                if (StringUtils.isNotEmpty(adView.getImageName())) {
                                    prefetch(homeScreenGrid.getImageBaseUrl() + adView.getImageName());
                                }
                            }
                        }
                        // A web link that AppHelpers.isImageFile accepts is fetched directly as an
                        // image, without the grid base URL.
                        if (StringUtils.isNotEmpty(widget.getWebLink()) && AppHelpers.isImageFile(widget.getWebLink())) {
                            prefetch(widget.getWebLink());
                        }
                        if (widget.getTileRowCollection() != null) {
                            for (TileRow tileRow : widget.getTileRowCollection()) {
                                if (tileRow.getSubwidgetCollection() != null) {
                                    for (Subwidget subwidget : tileRow.getSubwidgetCollection()) {
                                        if (subwidget.getType() == 1) {
                                            prefetch(homeScreenGrid.getImageBaseUrl() + "/" + subwidget.getImageName());
                                        }
                                    }
                                }
                            }
                        }
                        // Links that d_2.o accepts are saved to Downloads under the name from
                        // d_2.g by a FileDownloadTask with mode 1, and only when the file is
                        // absent; case 15 uses mode 2 for pages.
                        if (StringUtils.isNotEmpty(widget.getWebLink()) && d_2.o(widget.getWebLink())) {
                            String webLink = widget.getWebLink();
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), d_2.g(webLink));
                            if (!file.exists()) {
                                AppExecutors.background.execute(new FileDownloadTask(webLink, file, 1));
                            }
                        }
                    }
                }
                return;
            case 13:
                // Sponsor rows come from store 15, and each sponsor's URL goes through prefetch.
                f_2 sponsorStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 15);
                ParamMap sponsorParams = new ParamMap();
                sponsorParams.put("appEventID", conference.getEventId());
                Iterator sponsorIterator = sponsorStore.z(sponsorParams).iterator();
                while (sponsorIterator.hasNext()) {
                    prefetch(((SponsorData) sponsorIterator.next()).getSpURL());
                }
                return;
            case 14:
                // News rows come from store 16, and their icon field holds names joined by "@@@".
                // For example "a.png@@@b.png" gives two requests, image URL plus "a.png" and image
                // URL plus "b.png"; a null icon field gives none.
                f_2 newsStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 16);
                ParamMap newsParams = new ParamMap();
                newsParams.put("appEventID", conference.getEventId());
                Iterator newsIterator = newsStore.z(newsParams).iterator();
                while (newsIterator.hasNext()) {
                    NewsData newsData = (NewsData) newsIterator.next();
                    if (newsData.getIcons() != null) {
                        for (String icon : newsData.getIcons().split("@@@")) {
                            prefetch(newsData.getImageUrl() + icon);
                        }
                    }
                }
                return;
            case 15:
                f_2 pageStore = new OrmDataStore(EventScribeApplication.instance, 19);
                ParamMap pageParams = new ParamMap();
                pageParams.put("appEventID", conference.getEventId());
                // For each page whose info d_2.o accepts, a missing file is downloaded in mode 2,
                // and only while storage permissions are held; the permission check runs per page
                // after the file check.
                Iterator pageIterator = pageStore.z(pageParams).iterator();
                while (pageIterator.hasNext()) {
                    PageData pageData = (PageData) pageIterator.next();
                    String info = pageData.getInfo();
                    if (d_2.o(info)) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), d_2.g(info));
                        if (!file.exists()) {
                            if (PermissionHelper.hasPermissions(EventScribeApplication.instance, PermissionHelper.STORAGE_PERMISSIONS)) {
                                AppExecutors.background.execute(new FileDownloadTask(info, file, 2));
                            }
                        }
                    }
                }
                return;
            case 16:
                // Task logos from store 27 go through prefetch, then the event's task logo URI,
                // when set, goes through prefetchForRequest; the config must exist here, since it
                // is read without a check.
                f_2 taskStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 27);
                ParamMap taskParams = new ParamMap();
                taskParams.put("appEventID", conference.getEventId());
                Iterator taskIterator = taskStore.z(taskParams).iterator();
                while (taskIterator.hasNext()) {
                    prefetch(((TaskData) taskIterator.next()).getLogo());
                }
                EventJson taskEventJson = conference.getConfig().getEventJson();
                if (taskEventJson != null) {
                    String taskLogoUri = taskEventJson.getTaskLogoUri();
                    if (StringUtils.isNotEmpty(taskLogoUri)) {
                        prefetchForRequest(taskLogoUri);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // Player rows come from store 29, and each photo URI goes through prefetch.
                f_2 playerStore = new OrmDataStore((android.content.Context) EventScribeApplication.instance, 29);
                ParamMap playerParams = new ParamMap();
                playerParams.put("appEventID", conference.getEventId());
                Iterator playerIterator = playerStore.z(playerParams).iterator();
                while (playerIterator.hasNext()) {
                    prefetch(((PlayerData) playerIterator.next()).getPhotoUri());
                }
                return;
            case 18:
                // Team member rows come from a BookmarkStore built with 1; only members with a
                // non-empty photo are fetched.
                f_2 teamStore = new BookmarkStore(EventScribeApplication.instance, 1);
                ParamMap teamParams = new ParamMap();
                teamParams.put("appEventID", conference.getEventId());
                Iterator teamIterator = teamStore.z(teamParams).iterator();
                while (teamIterator.hasNext()) {
                    TeamMember teamMember = (TeamMember) teamIterator.next();
                    if (StringUtils.isNotEmpty(teamMember.getPhoto())) {
                        prefetch(teamMember.getPhoto());
                    }
                }
                return;
            case 19:
                // Map rows come from a BookmarkStore built with the application as a
                // ContextWrapper, and each map URL goes through prefetch.
                f_2 mapStore = new BookmarkStore((android.content.ContextWrapper) EventScribeApplication.instance);
                ParamMap mapParams = new ParamMap();
                mapParams.put("appEventID", conference.getEventId());
                Iterator mapIterator = mapStore.z(mapParams).iterator();
                while (mapIterator.hasNext()) {
                    prefetch(((MapData) mapIterator.next()).getUrl());
                }
                return;
            default:
                // Without a config nothing is fetched. Otherwise the eight main menu JSON strings
                // go through prefetchMenu and the six secondary menu strings through
                // prefetchSecondaryMenu; both parse the same way and ignore empty or malformed
                // input.
                if (conference.getConfig() != null) {
                    ConfigInfo config = conference.getConfig();
                    prefetchMenu(config.getMenusJson());
                    prefetchMenu(config.getSpeakerJson());
                    prefetchMenu(config.getPresenterJson());
                    prefetchMenu(config.getAppUserJson());
                    prefetchMenu(config.getBoothJson());
                    prefetchMenu(config.getExpoHubJson());
                    prefetchMenu(config.getPresentationJson());
                    prefetchMenu(config.getPosterJson());
                    prefetchSecondaryMenu(config.getLeadRetrievalMenu());
                    prefetchSecondaryMenu(config.getLeadProfileMenu());
                    prefetchSecondaryMenu(config.getMeetingPlannerAppUserSecondaryMenuJson());
                    prefetchSecondaryMenu(config.getMeetingPlannerPresentationSecondaryMenuJson());
                    prefetchSecondaryMenu(config.getMeetingPlannerSpeakerSecondaryMenuJson());
                    prefetchSecondaryMenu(config.getMeetingPlannerTeamMemberSecondaryMenuJson());
                    return;
                }
                return;
        }
    }

    /**
     * Parses and fetches just as prefetchSecondaryMenu does: empty text, a null parse result and
     * malformed JSON all result in no requests.
     */
    public void prefetchMenu(String json) {
        if (StringUtils.isNotEmpty(json)) {
            try {
                SecondaryMenuJson menuJson = MenuJsonParser.parseSecondaryMenu(json);
                if (menuJson != null) {
                    prefetchMenuImages(menuJson);
                }
            } catch (JsonSyntaxException unused) {
            }
        }
    }

    /**
     * Creates a prefetcher with no parent, so canContinue returns true on its own and then
     * prefetches this kind. The builder's d and e flags are set and its j field gets a Handler on
     * the main looper; the options copied from it are the ones prefetchForRequest passes to the
     * loader.
     */
    public AssetPrefetcher(int kind, Conference conference) {
        this.kind = kind;
        this.parent = null;
        this.loader = ImageFetcherFactory.create(0);
        c_2 optionsBuilder = new c_2();
        optionsBuilder.d = true;
        optionsBuilder.e = true;
        optionsBuilder.j = new Handler(Looper.getMainLooper());
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.displayOptions = null;
        imageOptions.displayOptions = new c_2(optionsBuilder);
        this.options = imageOptions;
        this.parent = null;
        this.conference = conference;
    }

    /**
     * The bar image and the image of each non-null button with a name are requested under a fixed
     * filled-menu image path through prefetchForRequest; a null button list skips the buttons.
     */
    public void prefetchMenuImages(SecondaryMenuJson secondaryMenuJson) {
        if (StringUtils.isNotEmpty(secondaryMenuJson.getBarImage())) {
            prefetchForRequest("https://www.event-app.example/uploads/imageLibrary/menuimagesfilled/" + secondaryMenuJson.getBarImage());
        }
        if (secondaryMenuJson.getHsMenuBtns() != null) {
            Iterator<SecondaryMenuButton> it = secondaryMenuJson.getHsMenuBtns().iterator();
            while (it.hasNext()) {
                SecondaryMenuButton button = it.next();
                if (button != null && StringUtils.isNotEmpty(button.getImageName())) {
                    prefetchForRequest("https://www.event-app.example/uploads/imageLibrary/menuimagesfilled/" + button.getImageName());
                }
            }
        }
    }

    /**
     * Builds the same fetcher and display options as the two-argument constructor, but keeps
     * dataDownloader as the parent, so canContinue defers to it whenever it reports isReady; note
     * that the argument order differs from the other constructor.
     */
    public AssetPrefetcher(DataDownloader dataDownloader, Conference conference, int kind) {
        this.kind = kind;
        this.parent = null;
        this.loader = ImageFetcherFactory.create(0);
        c_2 optionsBuilder = new c_2();
        optionsBuilder.d = true;
        optionsBuilder.e = true;
        optionsBuilder.j = new Handler(Looper.getMainLooper());
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.displayOptions = null;
        imageOptions.displayOptions = new c_2(optionsBuilder);
        this.options = imageOptions;
        this.parent = dataDownloader;
        this.conference = conference;
    }
}
