package playerlist;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import listitems.BaseListItem;

/** A row of the task leaderboard: one player's points under the list's header, with the player's photo. */
public final class PlayerListItem extends BaseListItem {

    public String header;
    public PlayerData player;

    public PlayerListItem(int type, Conference conference) {
        super(type, conference);
    }

    @Override
    public String getDisplayName() {
        return player.getPoints();
    }

    @Override
    public String getImageUrl() {
        return player.getPhotoUri();
    }
}
