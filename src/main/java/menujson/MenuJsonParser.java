package menujson;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

/** Reads the menu JSON of the config. */
public final class MenuJsonParser {
    private MenuJsonParser() {
    }

    /** The secondary menu the JSON describes; throws JsonSyntaxException when it is not valid. */
    public static SecondaryMenuJson parseSecondaryMenu(String json) {
        return new Gson().fromJson(json, SecondaryMenuJson.class);
    }
}
