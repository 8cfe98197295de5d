/*
 * Shows the home hub: a tappable menu image, a row of up to five submenu icons and a sponsor image
 * that changes on each resume. onCreate plays the intro audio once per event, turns on fullscreen
 * in landscape, picks the tap rectangles for the menu image by orientation and device-size string,
 * and creates the data store. onResume loads the menu image, attaches the touch listener, builds
 * the submenu views from the comma-separated spot strings in the app info, and picks a sponsor
 * through a static counter. onPause clears both images and removes the icons, so the next onResume
 * rebuilds the row from scratch. The rectangles are filled in onCreate, before onResume attaches
 * the touch listener, which was given this activity.
 */
package com.velnevio.mydefaultpname.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import cache.FileCache;
import app.sync.queue.OrmDataStore;
import device.DeviceUtils;
import images.ImageLoader;
import app.nav.Navigator;
import screen.ScreenRect;
import text.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The home menu "hub" for the application.
 */
@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {

	/**
	 * Static, so it outlives each instance; onResume reads it modulo 3 to pick a sponsor slot and
	 * then advances it, so every return to the screen shows the next of the three sponsors.
	 */
	public static int sponsorRotation = 0;
		
	/**
	 * One hit rectangle per menu area, all assigned in onCreate from orientation and device size;
	 * a size other than "1024", "480" or "812" gets a rectangle with all four values zero.
	 */
	public ScreenRect menuRect1 = null;
	public ScreenRect menuRect2 = null;
	public ScreenRect menuRect4 = null;
	public ScreenRect menuRect8 = null;
	public ScreenRect menuRect5 = null;
	public ScreenRect menuRect3 = null;
	public ScreenRect menuRect6 = null;
	public ScreenRect menuRect7 = null;
	
	/**
	 * Submenu views rebuilt on each onResume; a field stays null when its spot string has fewer
	 * than two comma segments, or is a download spot that names neither slides nor posters.
	 */
	public View spotView1 = null;
	public View spotView2 = null;
	public View spotView3 = null;
	public View spotView4 = null;
	public View spotView5 = null;

	/**
	 * sponsorView is looked up only when sponsor 1 is non-empty; lillypadsView holds the menu
	 * image and is looked up once in onCreate.
	 */
	public ImageView sponsorView = null;
	public ImageView lillypadsView = null;
	 
	/**
	 * Created at the end of onCreate; createSubmenuSpot uses it to count unviewed notifications
	 * for message badges, which happens in onResume, after onCreate has finished.
	 */
	public OrmDataStore dataStore = null;

	/**
	 * Handles touches on the menu image.
	 */
	public final HomeTouchListener touchListener = new HomeTouchListener(this); 
	
	
	/**
	 * Sets the inherited screenOptions and header fields; the header is built from the menu
	 * config, header settings, shared image loader and header options, and is then passed the
	 * string "Home".
	 */
	@Override
	public final void setUpScreen() {
		screenOptions = com.twitter.sdk.android.tweetui.l_2.h(7, getEventInfo());
		header = new io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(getMenuConfig(), headerSettings, imageLoader, getHeaderOptions()).k("Home");
	}


	/**
	 * Plays the intro audio once per event, loads the layout and sets the
	 * touch areas of the menu image.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EventScribeApplication.getAccount().getAccountID();

		appInfo = EventScribeApplication.getAppInfo();
		// The key joins client id, the text "audioPlayed" and event id, so client 12 with event 7
		// reads key "12audioPlayed7"; only a stored value of "-1" starts the audio.
		if (StringUtils.isNotEmpty(appInfo.getAudioIntro())) {
			String played = com.twitter.sdk.android.tweetui.l_2.r(getEventInfo().getClientId() +
					"audioPlayed" + getEventInfo().getEventId());
			
			if ("-1".equals(played)) {
				// The "playMe" extra goes to IntroAudioService; ContextCompat starts it as a
				// foreground service on newer platforms and as a normal service on older ones.
				Intent i = new Intent(getApplicationContext(), IntroAudioService.class);
				i.putExtra("playMe", "playMe");
				 // Start the service
		            ContextCompat.startForegroundService(this, i);
				// Written right after the start, so the key no longer reads "-1" and a later
				// onCreate for the same event, including one after a rotation, skips the audio.
				com.twitter.sdk.android.tweetui.l_2.G(getEventInfo().getClientId() + "audioPlayed" + getEventInfo().getEventId(), "audioPlayed");
			}
		}
		
		
		// set the screen to full screen when in landscape mode
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Set before setContentView so the layout is inflated into a window that already hides
			// the status bar.
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.home);
		
		
		// set the clickable rectangles for the main menu based on screen rotation and device size
		
		int orientation = this.getResources().getConfiguration().orientation;
		
		// Each of the eight blocks below compares this string against "1024", "480" and "812" for
		// the current orientation; any other value gives that rectangle all zeros.
		String deviceSize = DeviceUtils.getDeviceSize();
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				// Example: a landscape device whose size string is "1024" gets menuRect1 = (125,
				// 450, 450, 730), and its portrait counterpart below is (30, 355, 550, 830).
				menuRect1 = new ScreenRect(125f, 450f, 450f, 730f);
			} else if (deviceSize.equals("480")) {
				menuRect1 = new ScreenRect(10f, 180f, 135f, 280f);
			} else if(deviceSize.equals("812")) {
				menuRect1 = new ScreenRect(20f, 190f, 135f, 285f);
			} else {
				menuRect1 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect1 = new ScreenRect(30f, 355f, 550f, 830f);
			} else if (deviceSize.equals("480")) {
				menuRect1 = new ScreenRect(10f, 185f, 195f, 345f);
			} else if(deviceSize.equals("812")) {
				menuRect1 = new ScreenRect(15f, 185f, 215f, 370f);
			} else {
				menuRect1 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect2 = new ScreenRect(250f, 565f, 45f, 320f);
			} else if (deviceSize.equals("480")) {
				menuRect2 = new ScreenRect(180f, 355f, 5f, 155f);
			} else if(deviceSize.equals("812")) {
				menuRect2 = new ScreenRect(195f, 365f, 10f, 160f);
			} else {
				menuRect2 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect2 = new ScreenRect(190f, 515f, 250f, 530f);
			} else if (deviceSize.equals("480")) {
				menuRect2 = new ScreenRect(85f, 255f, 25f, 175f);
			} else if(deviceSize.equals("812")) {
				menuRect2 = new ScreenRect(95f, 270f, 55f, 205f);
			} else {
				menuRect2 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect5 = new ScreenRect(1565f, 1880f, 590f, 860f);
			} else if (deviceSize.equals("480")) {
				menuRect5 = new ScreenRect(640f, 815f, 280f, 435f);
			} else if(deviceSize.equals("812")) {
				menuRect5 = new ScreenRect(775f, 945f, 280f, 430f);
			} else {
				menuRect5 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect5 = new ScreenRect(1180f, 1500f, 890f, 1170f);
			} else if (deviceSize.equals("480")) {
				menuRect5 = new ScreenRect(440f, 615f, 475f, 630f);
			} else if(deviceSize.equals("812")) {
				menuRect5 = new ScreenRect(440f, 615f, 610f, 765f);
			} else {
				menuRect5 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect8 = new ScreenRect(1645f, 1965f, 275f, 550f);
			} else if (deviceSize.equals("480")) {
				menuRect8 = new ScreenRect(775f, 945f, 135f, 285f);
			} else if(deviceSize.equals("812")) {
				menuRect8 = new ScreenRect(940f, 1110f, 140f, 290f);
			} else {
				menuRect8 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect8 = new ScreenRect(1180f, 1500f, 570f, 850f);
			} else if (deviceSize.equals("480")) {
				menuRect8 = new ScreenRect(455f, 625f, 195f, 350f);
			} else if(deviceSize.equals("812")) {
				menuRect8 = new ScreenRect(450f, 625f, 220f, 370f);
			} else {
				menuRect8 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect3 = new ScreenRect(1285f, 1575f, 850f, 1115f);
			} else if (deviceSize.equals("480")) {
				menuRect3 = new ScreenRect(165f, 340f, 280f, 435f);
			} else if(deviceSize.equals("812")) {
				menuRect3 = new ScreenRect(185f, 360f, 280f, 430f);
			} else {
				menuRect3 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect3 = new ScreenRect(990f, 1275f, 1205f, 1475f);
			} else if (deviceSize.equals("480")) {
				menuRect3 = new ScreenRect(240f, 410f, 480f, 635f);
			} else if(deviceSize.equals("812")) {
				menuRect3 = new ScreenRect(240f, 415f, 660f, 810f);
			} else {
				menuRect3 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect6 = new ScreenRect(780f, 1260f, 375f, 775f);
			} else if (deviceSize.equals("480")) {
				menuRect6 = new ScreenRect(385f, 600f, 120f, 300f);
			} else if(deviceSize.equals("812")) {
				menuRect6 = new ScreenRect(460f, 690f, 120f, 305f);
			} else {
				menuRect6 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect6 = new ScreenRect(525f, 1005f, 665f, 1065f);
			} else if (deviceSize.equals("480")) {
				menuRect6 = new ScreenRect(215f, 430f, 275f, 460f);
			} else if(deviceSize.equals("812")) {
				menuRect6 = new ScreenRect(215f, 430f, 370f, 555f);
			} else {
				menuRect6 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect4 = new ScreenRect(1345f, 1670f, 40f, 325f);
			} else if (deviceSize.equals("480")) {
				menuRect4 = new ScreenRect(625f, 795f, 5f, 150f);
			} else if(deviceSize.equals("812")) {
				menuRect4 = new ScreenRect(765f, 935f, 10f, 165f);
			} else {
				menuRect4 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect4 = new ScreenRect(990f, 1315f, 245f, 530f);
			} else if (deviceSize.equals("480")) {
				menuRect4 = new ScreenRect(385f, 560f, 25f, 175f);
			} else if(deviceSize.equals("812")) {
				menuRect4 = new ScreenRect(365f, 540f, 55f, 205f);
			} else {
				menuRect4 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		}
		
		
		// Every branch here yields the all-zero rectangle, so this area has zero size on every
		// device and in both orientations.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (deviceSize.equals("1024")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else if (deviceSize.equals("480")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else if(deviceSize.equals("812")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			}
			
		} else {
			
			if (deviceSize.equals("1024")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else if (deviceSize.equals("480")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else if(deviceSize.equals("812")) {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);
			} else {
				menuRect7 = new ScreenRect((float)0.0, (float)0.0, (float)0.0, (float)0.0);				
			}
			
		}
		
		
		// find the view for the lillypads image
		lillypadsView = (ImageView) findViewById(R.id.lillypads);
			
		// Built after the layout is set and before onResume runs, because createSubmenuSpot calls
		// countUnviewedNotifications on it while building message badges.
		dataStore = new OrmDataStore(getApplicationContext(), 0);
	}

	/**
	 * Clears the menu and sponsor images and removes the submenu icons.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		// Both image views go to the same helper before the icon row is emptied; sponsorView is
		// still null here when no sponsor was ever shown.
		com.twitter.sdk.android.tweetui.l_2.d(lillypadsView);
		com.twitter.sdk.android.tweetui.l_2.d(sponsorView);
		
		LinearLayout icons = (LinearLayout) findViewById(R.id.home_icons);
		
		// onResume adds the spot views again on every resume, so without this the row would gain
		// another full set of icons after each pause.
		icons.removeAllViews();
	}

	
	/**
	 * Loads the menu image, builds the submenu icons and shows the next
	 * sponsor.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		
		int orientation = this.getResources().getConfiguration().orientation;

		// Picks the landscape or portrait menu image for the current orientation; if the file
		// cache has no file for it, or the file is gone, the image loader fetches the same address
		// instead.
		File localImage = FileCache.getCachedFile(orientation == Configuration.ORIENTATION_LANDSCAPE ?
				getMenuConfig().getLandMenu() : getMenuConfig().getPortMenu());
		
		if (localImage != null && localImage.exists()) {
			// Decodes the cached file on the main thread at its full size, with no sampling
			// options.
			Bitmap image = BitmapFactory.decodeFile(localImage.getAbsolutePath());
	    	lillypadsView.setImageBitmap(image);
		} else {
			imageLoader.display(lillypadsView,
					orientation == Configuration.ORIENTATION_LANDSCAPE ?
						getMenuConfig().getLandMenu() : getMenuConfig().getPortMenu());
		}
		
		// Set on every resume; the listener was given this activity and can reach the rectangles
		// filled in during onCreate.
		lillypadsView.setOnTouchListener(touchListener);

		// hide the footer in landscape on non-xl screens, otherwise add the submenu icons

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && 
				!getResources().getBoolean(R.bool.isxl)) {
			// In landscape on screens where the isxl resource is false, the footer is hidden and
			// no submenu views are built, so the spot fields keep their earlier values.
			findViewById(R.id.home_footer).setVisibility(View.GONE);
		} else {
		
			LinearLayout icons = (LinearLayout) findViewById(R.id.home_icons);
			
			// Each spot re-reads the app info, so the icons follow the latest app settings; any of
			// the five calls may return null.
			spotView1 = createSubmenuSpot((appInfo = EventScribeApplication.getAppInfo()).getSubmenuSpot1());
			spotView2 = createSubmenuSpot((appInfo = EventScribeApplication.getAppInfo()).getSubmenuSpot2());
			spotView3 = createSubmenuSpot((appInfo = EventScribeApplication.getAppInfo()).getSubmenuSpot3());
			spotView4 = createSubmenuSpot((appInfo = EventScribeApplication.getAppInfo()).getSubmenuSpot4());
			spotView5 = createSubmenuSpot((appInfo = EventScribeApplication.getAppInfo()).getSubmenuSpot5());
				
			// Null views are skipped; the rest go into the row in spot order 1 to 5.
			if (spotView1 != null) {
				icons.addView(spotView1);
			}
			if (spotView2 != null) {
				icons.addView(spotView2);
			}
			if (spotView3 != null) {
				icons.addView(spotView3);
			}
			if (spotView4 != null) {
				icons.addView(spotView4);
			}
			if (spotView5 != null) {
				icons.addView(spotView5);
			}
		}
		
		// retrieve the sponsor portions of the menu and creates them if they exist
		
		String toSplit = (appInfo = EventScribeApplication.getAppInfo()).getSponsor1();
		// The sponsor area is set up only when sponsor 1 is non-empty; sponsors 2 and 3 are read
		// only when the counter selects their slot.
		if (StringUtils.isNotEmpty(toSplit)) {
			
			// add the sponsors section to the menu
			sponsorView = (ImageView) findViewById(R.id.sponsor);
			
			// Post-increment takes the slot from the current value and then advances it: with a
			// counter of 5 the slot is 2, so sponsor 3 is shown and the counter becomes 6.
			int sponsorSlot = sponsorRotation++ % 3;
			
			String sponsorString = null;
			
			switch (sponsorSlot) {
			case 0:
				sponsorString = (appInfo = EventScribeApplication.getAppInfo()).getSponsor1();
				break;
			case 1:
				sponsorString = (appInfo = EventScribeApplication.getAppInfo()).getSponsor2();
				break;
			case 2:
				sponsorString = (appInfo = EventScribeApplication.getAppInfo()).getSponsor3();
				break;
			}
			// A sponsor string has at least three comma fields; the third is the image file name,
			// so "a,b,logo.png" loads logo.png from the sponsor upload path, and the whole array
			// goes to the click listener.
			String [] sponsor = sponsorString.split(",");
			
			
			if (sponsor.length >= 3) {
				com.nostra13.universalimageloader.core.c_2 optionsBuilder = new com.nostra13.universalimageloader.core.c_2();
				optionsBuilder.e = true;
				optionsBuilder.f = ImageScaleType.NONE;
				// The options are built from the builder object whose two fields are set above;
				// scale type NONE asks the image loader to show the sponsor image without scaling
				// it.
				com.nostra13.universalimageloader.core.c_2 options = new com.nostra13.universalimageloader.core.c_2(optionsBuilder);
				// SponsorImageListener receives this activity and gets the loading callbacks for
				// the sponsor image.
				imageLoader.loader.p(
					"http://www.conference-app.example/upload/app/sponsors/" + sponsor[2],
					sponsorView,
					options,
					new SponsorImageListener(this)
				);
				
				sponsorView.setOnClickListener(new LinkClickListener(this, sponsor));
				
			}
		}
		

		// Receives the account, a fresh copy of the app info, the inherited preferences and this
		// activity; this is the last step of every resume.
		com.bumptech.glide.e_2.H(EventScribeApplication.getAccount(), appInfo = EventScribeApplication.getAppInfo(), preferences, this);
	}


	/**
	 * Creates the icon and the badge so we can display any unread
	 * notifications in that area.
	 * 
	 * @param iconId the resource ID of the core icon to be clicked
	 * @param l the Click Listener for the button
	 * @param badge The value to put in the badge
	 * 
	 * @return the view for the button that will display a badge
	 */
	public final View createBadgeIcon(int iconId, View.OnClickListener l, int badge) {

		// Inflated with no parent, so the layout parameters from the XML root are dropped and have
		// to be set by hand below.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View button= inflater.inflate(R.layout.badge_icon, null);
		
		ImageView icon = (ImageView) button.findViewById(R.id.icon);
		icon.setImageResource(iconId);
		button.setOnClickListener(l);
		button.setPadding(5, 0, 5, 0);
		button.setClickable(true);
		// Width, height and a weight of 1 are the same values createIconButton uses, so badge
		// icons and plain buttons share the row equally.
		button.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,
				1f));
	
		TextView bCount = (TextView) button.findViewById(R.id.badge_count);

		// A count of 0 hides the badge; any other value, negative included, is shown as decimal
		// text, so 3 becomes "3".
		if (badge == 0) {
			bCount.setVisibility(View.GONE);
		} else {
			bCount.setText(badge + "");
		}

		
		icon.setBackground(getResources().getDrawable(R.drawable.image_button_selection));

		return button;
	}
	
	
	
	/**
	 * Splits the spot string on commas; a first segment of "screen" picks a fixed screen by the
	 * second segment, and any unknown screen name gets the rate-app icon with
	 * DefaultMenuClickListener. For all other strings the checks run in the order written, mostly
	 * on the second segment, with the first-segment "evaluation" test in between.
	 * "x,download,y,slides" gives the presentations button, while "evaluation,download,y,slides"
	 * also hits the download test before the evaluation one. The method returns null for fewer
	 * than two segments, and for a download spot without a fourth segment of "slides" or
	 * "posters".
	 */
	public final View createSubmenuSpot(String menu) {

		String[] spotSegments = menu.split(",");
		if (spotSegments.length < 2) {
			return null;
		}
		View returnSpot = null;
		if (spotSegments[0].equals("screen")) {
			if (spotSegments[1].equals("settings")) {
				returnSpot = createIconButton(R.drawable.menu2iconsettings,
						new SettingsClickListener(this));
			} else if (spotSegments[1].equals("sponsors")) {
				returnSpot = createIconButton(R.drawable.menu2iconsponsors,
						new SponsorsClickListener(this));

			} else if (spotSegments[1].equals("social")) {
				returnSpot = createIconButton(R.drawable.menu2iconsocial,
						new SocialClickListener(this));

			} else if (spotSegments[1].equals("photos")) {
				returnSpot = createIconButton(R.drawable.menu2iconphotos,
						new PhotosClickListener(this));

			} else if (spotSegments[1].equals("twitter")) {
				returnSpot = createIconButton(R.drawable.menu2icontwitter,
						new TwitterClickListener(this));

			} else if (spotSegments[1].equals("facebook")) {
				returnSpot = createIconButton(R.drawable.menu2iconsocial,
						new FacebookClickListener(this));

			} else if (spotSegments[1].equals("messages")) {
				returnSpot = createBadgeIcon(R.drawable.alerts,
						new MessagesClickListener(this),
						dataStore.countUnviewedNotifications(getEventInfo().getEventId()));

			} else if (spotSegments[1].equals("ataglance")) {
				returnSpot = createIconButton(R.drawable.menu2iconataglance,
						new AtAGlanceClickListener(this));

			} else if (spotSegments[1].equals("maps")) {
				returnSpot = createIconButton(R.drawable.menu2iconmaps,
						new MapsClickListener(this));

			} else if (spotSegments[1].equals("tasks")) {
				returnSpot = createIconButton(
						R.drawable.menu2iconscavengerhunt,
						new TaskSearchClickListener(this));

			} else if (spotSegments[1].equals("news")) {
				
				// count the new news items of the event
				androidx.media3.common.f_2 ds = new OrmDataStore(getApplicationContext(), 16);
				ParamMap params = new ParamMap();
				params.put("appEventID", EventScribeApplication.getAccount().getAccountEventID());
				
				// The pattern includes an AM/PM marker, and Locale.US makes the formatter use the
				// English markers whatever the device language is.
				SimpleDateFormat dateTime = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
				
				// The query returns a raw List, so each element is cast to NewsData before it is
				// checked.
				List newsList = ds.z(params);
				
				int newcount = 0;
				for (int i = 0; i < newsList.size(); i++) {
					NewsData nd = (NewsData) newsList.get(i);
					if (nd.isNew(dateTime)) {
						newcount++;
					}
				}
				returnSpot = createBadgeIcon(R.drawable.menu2news,
						new NewsClickListener(this), newcount);
			} else if (spotSegments[1].equals("taskleaders")) {
				returnSpot = createIconButton(R.drawable.menu2iconleaderboard,
						new LeaderboardSearchClickListener(this));
			} else if (spotSegments[1].equals("search")) {
				returnSpot = createIconButton(
						R.drawable.menu2iconuniversalsearch,
						new UniversalSearchClickListener(this));
			} else {
				returnSpot = createIconButton(R.drawable.menu2iconrateapp,
						new DefaultMenuClickListener(this));

			}
		} else if (spotSegments[1].equals("download")) {
			// A download spot needs at least four segments; the fourth chooses slides or posters,
			// and any other value leaves the spot null.
			if (spotSegments.length >= 4) {
				if (spotSegments[3].equals("slides")) {
					returnSpot = createIconButton(
							R.drawable.menu2icondlpresentations,
							new DownloadPresentationsClickListener(this));
				} else if (spotSegments[3].equals("posters")) {
					returnSpot = createIconButton(R.drawable.menu2icondlposters,
							new DownloadPostersClickListener(this));
				}
			}
		} else if (spotSegments[1].equals("datasynch")) {
			returnSpot = createIconButton(R.drawable.menu2icondatasync,
					new SyncDataClickListener(this));

		} else if (spotSegments[1].equals("snapshot")) {
			returnSpot = createIconButton(R.drawable.menu2iconwebsite,
					new EventWebsiteClickListener(this));

		} else if (spotSegments[0].equals("evaluation")) {
			returnSpot = createIconButton(R.drawable.menu2iconevaluation,
					new MagnetLinkClickListener(this, spotSegments));
		} else if (spotSegments[1].equals("external")) {
			// The third segment chooses between the evaluation icon and the website icon; both
			// listeners get the whole segment array.
			if (spotSegments[2].equals("Menu2iconEvaluation")) {
				returnSpot = createIconButton(R.drawable.menu2iconevaluation,
						new ExternalUrlClickListener(this, spotSegments));
			} else {
				returnSpot = createIconButton(R.drawable.menu2iconwebsite,
						new WebUrlClickListener(this, spotSegments));
			}
		} else if (spotSegments[1].equals("internal")) {
			returnSpot = createIconButton(R.drawable.menu2iconwebsite,
						new InternalLinkClickListener(this, spotSegments));
		} else if (spotSegments[1].equals("messages")) {
			// Same listener as the "screen,messages" case, with a different drawable, and a badge
			// that counts unviewed notifications for the current event.
			returnSpot = createBadgeIcon(R.drawable.menu2iconalerts,
					new MessagesClickListener(this),
					dataStore.countUnviewedNotifications(getEventInfo().getEventId()));
		} else if (spotSegments[1].equals("scan")) {
			returnSpot = createIconButton(R.drawable.menu2iconscancode,
					new ScanQrClickListener(this));
		} else if (spotSegments[1].equals("tasks")) {
			returnSpot = createIconButton(R.drawable.menu2iconscavengerhunt,
					new TaskSearchClickListener(this));

		} else {
			// Any second segment not matched above gets the rate-app icon with
			// LogoLoadClickListener.
			returnSpot = createIconButton(R.drawable.menu2iconrateapp,
					new LogoLoadClickListener(this));

		}
		return returnSpot;
	}

	/**
	 * Creates an image button for the submenu with the given icon and click
	 * listener.
	 */
	public final ImageButton createIconButton(int id, View.OnClickListener l) {
		
		// Same padding, weight and selection background as createBadgeIcon; FIT_CENTER with
		// adjustViewBounds keeps the icon's aspect ratio inside its share of the row.
		ImageButton button = new ImageButton(this);
		
		button.setImageResource(id);
		button.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,
				1f));
		button.setPadding(5, 0, 5, 0);
		button.setClickable(true);
		button.setOnClickListener(l);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setAdjustViewBounds(true);
		button.setBackground(getResources().getDrawable(R.drawable.image_button_selection));
		
		return button;
	}

	/**
	 * Makes the same Navigator call, with the same arguments, as gotoSocial.
	 */
	public void gotoPhotos(View j) {
		Navigator.openMenuWithExtras(this, 14, null);
	}

	public void gotoSettings(View j) {
		Navigator.openSettings(this, 0);
	}

	/**
	 * Starts the sponsor search screen directly, without going through Navigator.
	 */
	public void gotoSponsors(View k) {
		startActivity(new Intent(this, BoothSponsorSearchActivity.class));		
	}

	public void gotoSocial(View j) {
		Navigator.openMenuWithExtras(this, 14, null);
	}
	
	/**
	 * Reads a fresh copy of the app info before checking noExHub.
	 */
	public void gotoExhibitors(View j) {
		appInfo = EventScribeApplication.getAppInfo();
		if (appInfo.noExHub()) {
			startActivity(new Intent(this, ExhibitorMapActivity.class));
		} else {
			startActivity(new Intent(this, ExhibitorMapActivity.class));
		}
	}

	/**
	 * Opens the attendee profile with the flag set to true.
	 */
	public void editMyProfile(View j) {
		Navigator.openAttendeeProfile(this, true);
	}

	public void downloadAllPresentations(View j) {
		Navigator.openImageDownloadOne(this);
	}

	public void downloadAllPosters(View j) {
		Navigator.openImageDownloadAll(this);
	}

	public void scanQR(View j) {
		Navigator.openSimpleScanner(this);
	}

	/**
	 * Reads a fresh copy of the app info, so the address opened is the current Twitter URL.
	 */
	public void gotoTwitter(View j) {
		appInfo = EventScribeApplication.getAppInfo();
		Navigator.openUrl(this, appInfo.getTwitterURL());
	}
	
	/**
	 * Reads a fresh copy of the app info, so the address opened is the current Facebook URL.
	 */
	public void gotoFacebook(View j) {
		appInfo = EventScribeApplication.getAppInfo();
		Navigator.openUrl(this, appInfo.getFacebookURL());
	}

	public void gotoMessages(View j) {
		Navigator.openMessages(this);
	}
	

	public void synchData(View j) {
		
		// When this check on the activity returns true, a please-wait popup with the lead-pushing
		// message is shown and nothing is scheduled.
		if (com.twitter.sdk.android.tweetui.l_2.b(this)) {
    		
    		Intent intent = PopupActivity.createIntent(
    				this, 
    				getString(R.string.please_wait), 
    				getString(R.string.lead_pushing_alert_msg));
    		this.startActivity(intent);
    		
    	} else {
    		
    		// Otherwise event-info work for the current event is scheduled through Navigator, and
    		// a long toast tells the user the update runs in the background.
    		Navigator.scheduleEventInfoWork(getApplicationContext(), getEventInfo().getEventId());
			Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
			
    	}
		
	}
	
	
}
