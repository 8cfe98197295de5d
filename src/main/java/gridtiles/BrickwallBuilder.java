package gridtiles;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.ArrayList;
import java.util.List;

import app.common.CallbackDispatcher;
import homewidgets.WidgetClickListenerFactory;
import app.dispatch4.RunnableTask;
import app.home.MessagesWidget;
import com.velnevio.microscopy.R;

/**
 * Lays out the brick-wall home screen: the grid's tiles followed by the tiles the account's role
 * adds, two to a row. Each tile shows its first icon (from the grid's image base URL) above its
 * title, is tagged with its title (an ad tile with "adView", for which the home asks the ad
 * service), and opens its action through the click factory. A tile of action 0 (messages) also
 * holds the badge TextView (tag "badge") that the unread count fills, and below it the event's
 * latest messages, as many rows as its height allows (RunnableTask 16).
 */
public final class BrickwallBuilder {
    public static final int COLUMNS = 2;
    /** The height of the messages tile's list, in message rows. */
    public static final int MESSAGE_ROWS = 4;

    public final Activity activity;
    public final HomeScreenGrid grid;
    public final List<?> roleTiles;
    public final CallbackDispatcher tracker;
    private ScrollView scrollView;
    private int savedScrollY;

    public BrickwallBuilder(Activity activity, HomeScreenGrid grid, List<?> roleTiles, ScrollView scrollView,
                            CallbackDispatcher tracker) {
        this.activity = activity;
        this.grid = grid;
        this.roleTiles = roleTiles;
        this.scrollView = scrollView;
        this.tracker = tracker;
    }

    /** Keeps the scroll position of view so a rebuilt wall opens where the old one was. */
    public void attach(ScrollView view) {
        scrollView = view;
        savedScrollY = view == null ? 0 : view.getScrollY();
    }

    public void build(TableLayout table, Conference conference, WidgetClickListenerFactory clicks) {
        List<HomeScreenWidget> tiles = new ArrayList<>();
        if (grid.getWidgetsCollection() != null) {
            tiles.addAll(grid.getWidgetsCollection());
        }
        if (roleTiles != null) {
            for (Object tile : roleTiles) {
                if (tile instanceof HomeScreenWidget) {
                    tiles.add((HomeScreenWidget) tile);
                }
            }
        }
        String base = grid.getImageBaseUrl() == null ? "" : grid.getImageBaseUrl();
        if (!base.isEmpty() && !base.endsWith("/")) {
            base = base + "/";
        }
        TableRow row = null;
        for (int i = 0; i < tiles.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new TableRow(activity);
                row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
                table.addView(row);
            }
            row.addView(tile(tiles.get(i), base, clicks, conference));
        }
        if (scrollView != null) {
            final ScrollView view = scrollView;
            final int y = savedScrollY;
            view.post(() -> view.scrollTo(0, y));
        }
    }

    private View tile(HomeScreenWidget widget, String base, WidgetClickListenerFactory clicks, Conference conference) {
        LinearLayout tile = new LinearLayout(activity);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER);
        tile.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
        tile.setTag("adView".equalsIgnoreCase(widget.getType()) ? "adView" : widget.getTitle() == null ? "" : widget.getTitle());
        tile.setContentDescription(widget.getTitle());
        if (widget.getIconCollection() != null && !widget.getIconCollection().isEmpty()
                && widget.getIconCollection().get(0).getIconName() != null) {
            ImageView icon = new ImageView(activity);
            icon.setAdjustViewBounds(true);
            tile.addView(icon);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).imageLoader.display(icon, base + widget.getIconCollection().get(0).getIconName());
            }
        }
        TextView title = new TextView(activity);
        title.setText(widget.getTitle());
        title.setGravity(Gravity.CENTER);
        tile.addView(title);
        if (widget.getAction() == 0) {
            TextView badge = new TextView(activity);
            badge.setTag("badge");
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setVisibility(View.GONE);
            tile.addView(badge);
            LinearLayout messages = new LinearLayout(activity);
            messages.setOrientation(LinearLayout.VERTICAL);
            messages.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.home_message_row_height) * MESSAGE_ROWS));
            tile.addView(messages);
            // The rows are added once the list has its height.
            messages.post(new RunnableTask(16, new MessagesWidget(widget, grid,
                    activity instanceof BaseActivity ? ((BaseActivity) activity).imageLoader : null, conference), messages));
        }
        if (clicks != null) {
            tile.setOnClickListener(clicks.createClickListener(widget));
        }
        return tile;
    }
}
