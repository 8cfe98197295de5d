/*
 * Runs the event's brick wall screen: a grid of tiles laid out in a table inside a scroll view,
 * with a secondary menu, an optional tertiary menu and an optional sticky banner. onCreate sets
 * the layout and starts a background load task that holds the activity only weakly. onStart
 * registers with the EventBus and starts an Rx chain on the io scheduler whose result comes back
 * on the main thread; onStop unregisters, and onDestroy disposes every subscription kept in the
 * shared list. The static helpers loadHomeScreenGrid and bindGrid take the activity as an argument
 * and query the stored grid for the current event or build tiles and banner from it. The grid is
 * kept in homeScreenGrid so onResume can rebuild the secondary menu.
 */
package com.velnevio.mydefaultpname.home;

import app.actions.SocialMenuConfig;
import app.adapters.TaggedDelegate;
import ads.AdViewEvent;
import ads.AdViewRequest;
import app.background.BackgroundTask;
import banners.StickyBannerClickListener;
import app.settings2.AppCallbacks;
import app.common.CallbackDispatcher;
import strings.StringConcat;
import compat.ServiceStarter;
import app.dispatch.TaskDispatcher;
import display.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import gestures.GestureHelper;
import gridtiles.BrickwallBuilder;
import gridtiles.ConferenceAdapter;
import images.ImageLoader;
import imageoptions.ImageOptions;
import loaders.BannerLoadingListener;
import menus.MenuBuilder;
import app.nav.Navigator;
import text.StringUtils;
import viewmodel.ViewModelFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.NumberUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.presentations.QueryBuilder;
import com.velnevio.mydefaultpname.presentations.ResultConsumer;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerSettings;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;



import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Handles the Brick Wall screen. All items in the feed are inflated in a
 * table layout.
 */
public class BrickWallActivity extends BaseActivity {


	public static final int DEFAULT_INDEX = 0;
	/**
	 * These view fields are filled by BrickWallActivity_ViewBinding from the content view and set
	 * back to null by its unbind, so they only hold views between the two.
	 */
	@BindView(R.id.brickwall) TableLayout brickwall;
	@BindView(R.id.full_view) View fullView;
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.brickwall_scroller) ScrollView scrollView;
	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner;
	@BindView(R.id.loading) View loading;
	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout;
	/**
	 * Assigned in bindGrid once a grid exists; stays null until then.
	 */
	public BrickwallBuilder brickwallBuilder = null;
	/**
	 * Fetched in onCreate and passed to menus, tiles and the sticky banner, which uses it to
	 * record banner views.
	 */
	public CallbackDispatcher tracker = null;
	public ViewModelFactory presenter;
	/**
	 * Written only by setupSecondaryMenu when the grid keeps its secondary menu, so onResume
	 * rebuilds the menu only after such a grid has been shown.
	 */
	public HomeScreenGrid homeScreenGrid;
	/**
	 * Each onStart adds one subscription here; onDestroy disposes all of them.
	 */
	public final ArrayList<Disposable> disposables = new ArrayList<>();

	@Override
	public final void showLoading() {
		// Skips the change once the activity is finishing or destroyed, so late calls do not touch
		// views of a closing screen.
		if (!isDestroyed() && !isFinishing()) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void hideLoading() {
		// Same guard as showLoading.
		if (!isDestroyed() && !isFinishing()) {
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public final void setUpScreen() {
		screenOptions = com.twitter.sdk.android.tweetui.l_2.h(7, getConference());
		AppInfo appInfo = getAppInfo();
		header = new io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(appInfo, repository,
				imageLoader, tracker)
				.k("Home");
	}

	/**
	 * The activity itself serves as lifecycle owner and view-model store owner for the presenter.
	 */
	@Override
	public final LifecycleOwner getLifecycleOwner(){
		return this;
	}

	@Override
	public final ViewModelStoreOwner getViewModelStoreOwner(){
		return this;
	}

	@Override
	public final ViewModelFactory getPresenter(){
		return presenter;
	}

	@Override
	public final void onBackPressed() {
		// finishAffinity closes this activity and those below it in the task; a container is then
		// reopened using the type stored under "loadedContainerType", with 2 as the fallback
		// value.
		finishAffinity();
		int loadedContainerType = com.twitter.sdk.android.tweetui.l_2.p().getInt("loadedContainerType", 2);
		ContainerEvent cE = new ContainerEvent(loadedContainerType, "20689");
		cE.open(this, true);
	}

	/**
	 * Plays the intro audio once per event and starts the asynchronous load
	 * of the brick wall.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		android.support.v4.media.session.g_2.k(this);

		super.onCreate(savedInstanceState);

		// Set before the layout and menus are built, since they receive this tracker.
		tracker = getTracker();

		EventScribeApplication.getAccountDetails().getAccountID();

		config = EventScribeApplication.getConfigInfo();
		if (StringUtils.hasText(config.getAudioIntro())) {//Play the Intro Audio file
			// The lookup key joins client ID, "audioPlayed" and event ID, so each event of each
			// client keeps its own flag; client 5 and event 12 give "5audioPlayed12".
			String audioPlayed = com.twitter.sdk.android.tweetui.l_2.r(
					getConference().getClientId() + "audioPlayed" + getConference().getEventId());

			// Only the value "-1" starts playback; writing "audioPlayed" under the same key below
			// makes later launches read a different value and skip the audio.
			if ("-1".equals(audioPlayed)) {

				Intent ands = new Intent(getApplicationContext(), IntroAudioService.class);
				ands.putExtra("playMe", "playMe");
				ServiceStarter.startForegroundService(this, ands);

				com.twitter.sdk.android.tweetui.l_2.G(
						getConference().getClientId() + "audioPlayed" + getConference().getEventId(),
						"audioPlayed");
			}

		}

		// The layout is set before the load task starts, so the task works against this screen's
		// views.
		setContentLayout(R.layout.brickwall);

		//Load the file.
		BrickWallLoadTask bsdt = new BrickWallLoadTask();
		// The weak reference lets the activity be collected if it is destroyed while the task is
		// still running.
		bsdt.activityRef = new WeakReference<>(this);
		bsdt.execute();
	}

	@Override
	public final void onDestroy() {
		// Disposing each subscription stops results from reaching this activity after it is
		// destroyed.
		disposables.forEach(new DisposeConsumer());
		super.onDestroy();
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Expects the two-element {scrollX, scrollY} array written by onSaveInstanceState.
		int[] position = savedInstanceState.getIntArray("scrollState");
		if (position != null) {
			// Posting to the scroll view's queue delays the scroll until the restored content has
			// had a chance to lay out.
			scrollView.post(new DeferredActionRunnable(this, position));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Null until setupSecondaryMenu has stored a grid, so on an early resume no secondary menu
		// is built here.
		HomeScreenGrid grid = homeScreenGrid;
		if (grid != null) {
			setupSecondaryMenu(grid);
		}

		if (isLeadRetrievalEnabled()) {
			SocialMenuConfig s = new SocialMenuConfig(this);
			s.conference = getConference();
			s.accountDetails = EventScribeApplication.getAccountDetails();
			s.tracker = getTracker();
			s.facebookUrl = getConference().getConfig().getFacebookURL();
			config = EventScribeApplication.getConfigInfo();
			s.twitterUrl = config.getTwitterURL();

			MenuBuilder mB = new MenuBuilder();
			mB.context = this;
			mB.imageLoader = imageLoader;
			mB.conference = getConference();

			Gson gson = new Gson();
			config = EventScribeApplication.getConfigInfo();
			// The lead retrieval menu JSON is parsed so one button can be edited and then
			// serialised back at the end.
			SecondaryMenuJson sm = gson.fromJson(config.getLeadRetrievalMenu(), SecondaryMenuJson.class);

			// Only the first button whose label matches the instructions string, ignoring case,
			// becomes a pop-up of style 1 titled with its label and showing the lead retrieval
			// instructions; the loop stops there.
			for (SecondaryMenuButton b : sm.getHsMenuBtns()) {
				if (b.getAccessibilityLabel().equalsIgnoreCase(getResources().getString(R.string.instructions))) {
					b.setPopUpStyle(1);
					b.setPopUpTitle(b.getAccessibilityLabel());
					config = EventScribeApplication.getConfigInfo();
					b.setPopUpBody(config.getLeadRetrieval().getContent().getInstructions());
					break;
				}
			}
			// MenuBuilder takes the menu as a JSON string, so the edited object is written back to
			// JSON.
			mB.menuString = gson.toJson(sm);
			mB.backgroundImageView = tertiaryMenuBackground;
			mB.relativeLayout = tertiaryMenuLayout;
			mB.linearLayout = tertiaryMenuIconLayout;
			mB.menuConfigs = s;
			// Marks this build as the tertiary menu, drawn into the tertiary layout views set
			// above.
			mB.tertiaryMenu = true;

			mB.build().show();
		} else {
			GestureHelper.apply(0, tertiaryMenuLayout);
		}

		config = EventScribeApplication.getConfigInfo();
		com.bumptech.glide.e_2.H(EventScribeApplication.getAccountDetails(), config, headerSettings, this);
	}

	@Override
	public final void onStop() {
		// Pairs with the registration in onStart, so events reach this activity only while it is
		// started.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("scrollState", scrollView.getScrollY());
		// This second put uses the same key and replaces the int stored above, leaving the array
		// that onRestoreInstanceState reads.
		outState.putIntArray("scrollState", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
	}

	/**
	 * Reloads the grid in the background and, if the wall holds an adView
	 * tile, posts a request to check if banner ads should be shown.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop limits event delivery to the started state.
		EventBus.getDefault().register(this);
		// The callable runs on the io scheduler, SyncStepFunction maps its result on that thread,
		// and ResultConsumer receives it on the main thread; errors go to ErrorConsumer.
		Disposable disposable = Single.fromCallable(new BackgroundTask(this,4))
				.map(new SyncStepFunction(this,0))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResultConsumer(this,2), new ErrorConsumer(0));
		// Kept so onDestroy can dispose it.
		disposables.add(disposable);
		// Every child of the table is cast to TableRow, and each cell's tag is compared to
		// "adView" ignoring case.
		if (brickwall.getChildCount() > 0) {
			for (int i = 0; i < brickwall.getChildCount(); i++) {
				TableRow tr = (TableRow) brickwall.getChildAt(i);
				for (int j = 0; j < tr.getChildCount(); j++) {
					if (tr.getChildAt(j).getTag().toString().equalsIgnoreCase("adView")) {
						EventBus.getDefault().post(new AdViewRequest());
						// Returning at the first ad tile posts at most one AdViewRequest per
						// onStart.
						return;

					}
				}
			}
		}
	}

	/**
	 * Handles an ad view event on the UI thread.
	 */
	@Subscribe
	public void onEvent(final AdViewEvent adViewEvent) {
		// EventBus delivers by default on the posting thread, so the work is moved to the UI
		// thread before it touches views.
		runOnUiThread(new TaskDispatcher(8,this,adViewEvent));
	}

	/**
	 * Rebuilds the home menu.
	 */
	@Subscribe(priority = 1)
	public void onEvent(AppEvent event) {
		// The home header is rebuilt from current app info, repository, image loader and tracker,
		// under the label "Home".
		AppInfo appInfo = getAppInfo();
		AppCallbacks callbacks = new AppCallbacks(9);
		io.getstream.chat.android.offline.repository.domain.threads.internal.c_2 menuFactory =
				new io.getstream.chat.android.offline.repository.domain.threads.internal.c_2();
		menuFactory.c = appInfo;
		menuFactory.e = repository;
		menuFactory.f = imageLoader;
		menuFactory.h = this.tracker;
		menuFactory.j = callbacks;
		header = menuFactory.k("Home");
	}

	@Subscribe(priority = 1)
	public void onEvent(RefreshEvent event) {
		// The refresh runs on the UI thread because it changes the wall's views.
		runOnUiThread(new BrickWallRefresher(this));
	}

	public final void setupSecondaryMenu(HomeScreenGrid grid) {
		// A null grid or one that hides the secondary menu leaves homeScreenGrid unchanged and
		// passes the secondary layout to GestureHelper instead.
		if (grid != null && !grid.hideSecondaryMenu()) {
			homeScreenGrid = grid;
			SocialMenuConfig s = new SocialMenuConfig(this);
			s.conference = getConference();
			s.accountDetails = EventScribeApplication.getAccountDetails();
			s.tracker = getTracker();
			s.facebookUrl = getConference().getConfig().getFacebookURL();
			config = EventScribeApplication.getConfigInfo();
			s.twitterUrl = config.getTwitterURL();

			MenuBuilder mB = new MenuBuilder();
			mB.context = this;
			mB.imageLoader = imageLoader;
			mB.conference = getConference();
			config = EventScribeApplication.getConfigInfo();
			// Menu content comes from the config's menus JSON, read fresh at each call.
			mB.menuString = config.getMenusJson();
			mB.backgroundImageView = secondaryMenuBackground;
			mB.relativeLayout = secondaryMenuLayout;
			mB.linearLayout = secondaryMenuIconLayout;
			mB.menuConfigs = s;
			mB.returnToRoot = false;

			mB.build().show();
		} else {
			GestureHelper.apply(0, secondaryMenuLayout);
		}
	}

	public static HomeScreenGrid loadHomeScreenGrid(BrickWallActivity activity) {
		// The DAO receives a query matching the current event ID and grid type "Brickwall", and
		// its result is cast to HomeScreenGrid.
		androidx.media3.common.f_2 dao = new HomeScreenGridDao(activity.getApplicationContext());
		QueryBuilder query = new QueryBuilder();
		query.whereEquals("appEventID", activity.getConference().getEventId());
		query.whereEquals("gridType", "Brickwall");
		return (HomeScreenGrid) dao.k(query);
	}

		public static void bindGrid(BrickWallActivity activity, HomeScreenGrid grid) {
			// With no stored grid, no tiles are built and data retrieval is started for this event
			// instead.
			if (grid == null) {
				Navigator.startDataRetrieval(23, activity.getConference().getEventId());
			} else {
				// Without account details the role list stays empty.
				List roles = new ArrayList<>();
				AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
				if (accountDetails != null) {
					roles = accountDetails.getRoleTiles();
				}
				// The builder is attached to the scroll view before it builds rows into the table;
				// the argument list also refreshes activity.config as a side effect.
				activity.brickwallBuilder = new BrickwallBuilder(activity, grid, roles, activity.scrollView,
						activity.tracker);
				activity.brickwallBuilder.attach(activity.scrollView);
				activity.brickwallBuilder.build(activity.brickwall, activity.getConference(),
						new TaggedDelegate(EventScribeApplication.getAccountDetails().getAccountAccessLevel(), 18,
								new io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2(activity,
										new ConferenceAdapter(activity.getConference()),
										EventScribeApplication.getAccountDetails(), activity.tracker,
										activity.config = EventScribeApplication.getConfigInfo(), 28),
								false));
				// The banner section runs only when the grid defines sticky banners.
				if (grid.getStickyBanners() != null) {
					StickyBanners b = grid.getStickyBanners();
					String imageBaseUrl = grid.getImageBaseUrl();
					AccountDetails bannerAccountDetails = EventScribeApplication.getAccountDetails();
					StickyBannerSettings bannerSettings = b.getSettings();
					io.getstream.chat.android.offline.repository.domain.user.internal.c_2 stickyBannerBinder =
							new io.getstream.chat.android.offline.repository.domain.user.internal.c_2();
					com.nostra13.universalimageloader.core.c_2 optionsBuilder =
							new com.nostra13.universalimageloader.core.c_2();
					optionsBuilder.f = ImageScaleType.EXACTLY;
					optionsBuilder.d = true;
					optionsBuilder.e = true;
					ImageOptions options = new ImageOptions();
					options.displayOptions = new com.nostra13.universalimageloader.core.c_2(optionsBuilder);
					stickyBannerBinder.m = options;
					stickyBannerBinder.b = activity;
					stickyBannerBinder.h_2 = activity.imageLoader;
					stickyBannerBinder.c = bannerAccountDetails;
					stickyBannerBinder.e = activity.tracker;
					// Appends a missing trailing slash, so "img" becomes "img/" and the image name
					// can be joined directly.
					stickyBannerBinder.j = !imageBaseUrl.endsWith("/") ? imageBaseUrl.concat("/") : imageBaseUrl;
					stickyBannerBinder.f = bannerSettings;
					ImageView stickyBanner = activity.stickyBanner;
					TableLayout brickwall = activity.brickwall;
					Collection bannerCollection = b.getBannerCollection();
					StickyBanner s = null;

					if (bannerCollection != null && bannerCollection.size() != 0) {
						// Sunrise and sunset strings are parsed in the pattern "M/d/yyyy hh:mm a"
						// with the US locale.
						DateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm a", Locale.US);
						ArrayList<StickyBanner> candidates = new ArrayList<>();
						// Banners with a sunrise and sunset only show between the two.
						for (StickyBanner banner : (Collection<StickyBanner>) bannerCollection) {
							// A banner with both times, while the settings enable sunrise and
							// sunset, is kept only if now is strictly between them; an unparsable
							// time prints a trace and drops it, and continue skips the add below.
							// Every other banner is always kept.
							if (banner.getSunrise() != null && banner.getSunset() != null) {
								StickyBannerSettings activeSettings = (StickyBannerSettings) stickyBannerBinder.f;
								if (activeSettings.isSunriseSunsetEnabled()) {
									try {
										Date now = new Date();
										Date sunrise = format.parse(banner.getSunrise());
										Date sunset = format.parse(banner.getSunset());
										if (sunrise.before(now) && sunset.after(now)
												&& activeSettings.isSunriseSunsetEnabled()) {
											candidates.add(banner);
										}
									} catch (ParseException e) {
										e.printStackTrace();
									}
									continue;
								}
							}
							candidates.add(banner);
						}
						// With a single candidate the loop just leaves s set to it.
						if (candidates.size() == 1) {
							Iterator<StickyBanner> iterator = candidates.iterator();
							while (iterator.hasNext()) {
								s = iterator.next();
							}
						} else {
							// Pick at random, weighted by chance multiplier, skipping the banner picked last.
							float cumulative = 0.0F;
							float total = 0.0F;
							for (StickyBanner banner : candidates) {
								// The static field assigned after the pick holds the last chosen
								// internal ID; a candidate with that ID adds no weight and cannot
								// be picked.
								if (banner.getInternalId()
										!= io.getstream.chat.android.offline.repository.domain.user.internal.c_2.n) {
									total += banner.getChanceMult();
								}
							}
							float pick = NumberUtils.interpolate(total, 0.0F, new Random().nextFloat(), 0.0F);
							for (StickyBanner banner : candidates) {
								if (banner.getInternalId()
										!= io.getstream.chat.android.offline.repository.domain.user.internal.c_2.n) {
									cumulative = banner.getChanceMult() + cumulative;
									// The s == null check keeps the first banner whose running sum
									// passes pick: with weights 2 and 3 and pick 3.4, sums are 2
									// then 5, so the second banner wins. With no candidates, or
									// all matching the last ID, s stays null.
									if (pick < cumulative && s == null) {
										s = banner;
									}
								}
							}
							if (s != null) {
								// Storing the winner's ID in this static field keeps the same
								// banner from being picked twice in a row, across instances of the
								// activity.
								io.getstream.chat.android.offline.repository.domain.user.internal.c_2.n = s.getInternalId();
							}
						}
					}

					if (s != null) {
						// Landscape orientation uses the landscape image, otherwise the portrait
						// image.
						String image = DisplayUtils.isLandscape((BrickWallActivity) stickyBannerBinder.b)
								? s.getLandImage() : s.getPortImage();
						// A view is tracked only for banners with a positive ID.
						if (s.getId() > 0) {
							CallbackDispatcher bannerTracker = (CallbackDispatcher) stickyBannerBinder.e;
							bannerTracker.trackEvent("" + s.getId(), "ItemViewed");
						}
						stickyBanner.setAlpha(s.getOpacity());
						stickyBanner.setContentDescription(s.getAccessibilityLabel());
						BannerLoadingListener listener = new BannerLoadingListener(brickwall);
						stickyBanner.setOnClickListener(new StickyBannerClickListener(stickyBannerBinder, s, stickyBanner));
						// The banner URL is the slash-terminated base URL followed by the image
						// name.
						String url = StringConcat.join(new StringBuilder(), (String) stickyBannerBinder.j, image);
						ImageOptions bannerOptions = (ImageOptions) stickyBannerBinder.m;
						((ImageLoader) stickyBannerBinder.h_2).displayWithOptions(stickyBanner, url, bannerOptions, listener);
					}
				}
			}
		}
	}
