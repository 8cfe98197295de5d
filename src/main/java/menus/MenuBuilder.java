package menus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

import app.actions.SocialMenuConfig;
import app.nav.Navigator;
import images.ImageLoader;
import text.StringUtils;

/**
 * Builds a secondary (or tertiary) icon-strip menu from its JSON: a bar (image or RGBA colour)
 * and one icon per button. A button with popUpStyle 1 shows its title and HTML body in a popup, a
 * button with a web link opens it (through the social strip's click handler when menuConfigs has one;
 * the strip's share button shares its shareable, its Facebook and Twitter buttons open its pages), the back button (action 1000) leaves the screen, action 127 opens
 * the LMS, and any other button runs its action through MenuClickListener.
 */
public final class MenuBuilder {

    /** Base URL of menu bar and button images. */
    public static final String IMAGE_LIBRARY = "https://www.event-app.example/uploads/imageLibrary/menuimagesfilled/";
    public static final int POPUP_STYLE = 1;
    public static final int ACTION_BACK = 1000;

    public Context context;
    public ImageLoader imageLoader;
    public Conference conference;
    /** The menu JSON (SecondaryMenuJson). */
    public String menuString;
    public ImageView backgroundImageView;
    public RelativeLayout relativeLayout;
    public LinearLayout linearLayout;
    public SocialMenuConfig menuConfigs;
    /** True for the tertiary (lead retrieval) menu. */
    public boolean tertiaryMenu;
    /** Whether the back button returns to the home screen rather than just closing this one. */
    public boolean returnToRoot = true;

    public Menu build() {
        return new Menu(this, new Gson().fromJson(menuString, SecondaryMenuJson.class));
    }

    /** A built menu; show() puts it on the screen. */
    public static final class Menu {
        public final MenuBuilder builder;
        public final SecondaryMenuJson json;

        Menu(MenuBuilder builder, SecondaryMenuJson json) {
            this.builder = builder;
            this.json = json;
        }

        public void show() {
            final MenuBuilder b = builder;
            if (json == null || json.getHsMenuBtns() == null || json.getHsMenuBtns().isEmpty()) {
                b.relativeLayout.setVisibility(View.GONE);
                return;
            }
            b.relativeLayout.setVisibility(View.VISIBLE);
            if (json.isLoadImage() && StringUtils.hasText(json.getBarImage())) {
                b.imageLoader.display(b.backgroundImageView, IMAGE_LIBRARY + json.getBarImage());
            } else if (StringUtils.hasText(json.getBarColorRGBA())) {
                b.backgroundImageView.setImageDrawable(null);
                b.backgroundImageView.setBackgroundColor(parseRgba(json.getBarColorRGBA()));
            }
            b.linearLayout.removeAllViews();
            for (final SecondaryMenuButton button : json.getHsMenuBtns()) {
                if (button == null) {
                    continue;
                }
                ImageView icon = new ImageView(b.context);
                icon.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setContentDescription(button.getAccessibilityLabel());
                icon.setTag(button.getAction());
                if (StringUtils.hasText(button.getImageName())) {
                    b.imageLoader.display(icon, IMAGE_LIBRARY + button.getImageName());
                }
                icon.setOnClickListener(v -> onButton(button, v));
                b.linearLayout.addView(icon);
            }
        }

        void onButton(SecondaryMenuButton button, View view) {
            final MenuBuilder b = builder;
            if (button.getPopUpStyle() == POPUP_STYLE) {
                new AlertDialog.Builder(b.context)
                        .setTitle(button.getPopUpTitle())
                        .setMessage(Html.fromHtml(button.getPopUpBody() == null ? "" : button.getPopUpBody()))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else if (b.menuConfigs != null && b.menuConfigs.shareable != null && "share".equalsIgnoreCase(button.getHeading())) {
                Navigator.openShareable(b.context, b.menuConfigs.shareable);
            } else if (StringUtils.hasText(socialLink(button))) {
                // The strip's own handler (if any) opens the link the icon carries as its tag.
                if (b.menuConfigs != null && b.menuConfigs.clickHandler != null) {
                    view.setTag(socialLink(button));
                    b.menuConfigs.clickHandler.onClick(view);
                } else {
                    Navigator.openWebLink(b.context, socialLink(button));
                }
            } else if (button.getAction() == ACTION_BACK && b.context instanceof Activity) {
                Activity activity = (Activity) b.context;
                if (b.returnToRoot) {
                    android.content.Intent home = activity.getPackageManager()
                            .getLaunchIntentForPackage(activity.getPackageName());
                    if (home != null) {
                        home.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(home);
                    }
                }
                activity.finish();
            } else {
                // Any other button is a keyed button (ClickDispatcher 4): "127" opens the LMS, the
                // others go to the screen when it handles actions itself, else run the menu action
                // of their number (settings, lead list, ...).
                new app.actions.ClickDispatcher(new app.actions.PresentationDataCompanion(b.context,
                        String.valueOf(button.getAction()), b.context instanceof app.menu.MenuActionListener
                        ? (app.menu.MenuActionListener) b.context : key -> new app.actions.MenuClickListener(button.getAction()).onClick(view),
                        com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails()), 4).onClick(view);
            }
        }

        /** The button's web link, else the strip's Facebook or Twitter page for a button of that heading. */
        String socialLink(SecondaryMenuButton button) {
            SocialMenuConfig social = builder.menuConfigs;
            if (StringUtils.hasText(button.getWebLink()) || social == null) {
                return button.getWebLink();
            }
            if ("facebook".equalsIgnoreCase(button.getHeading())) {
                return social.facebookUrl;
            }
            return "twitter".equalsIgnoreCase(button.getHeading()) ? social.twitterUrl : null;
        }

        /** "r,g,b,a" with 0-255 colour parts and a 0-1 alpha. */
        static int parseRgba(String rgba) {
            String[] parts = rgba.split(",");
            float r = Float.parseFloat(parts[0].trim());
            float g = Float.parseFloat(parts[1].trim());
            float bl = Float.parseFloat(parts[2].trim());
            float a = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
            return Color.argb(Math.round(a * 255f), Math.round(r), Math.round(g), Math.round(bl));
        }
    }
}
