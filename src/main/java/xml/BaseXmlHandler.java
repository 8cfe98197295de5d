package xml;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Field;

import database.DatabaseHelper;

/**
 * Common state of the app's SAX handlers: the context and conference the document belongs to, the
 * database, and the text collected since the last end tag.
 */
public class BaseXmlHandler extends DefaultHandler {
    public final Context context;
    public Conference conference;
    public DatabaseHelper helper;
    public final StringBuilder buffer = new StringBuilder();
    /** Whether a progress indicator is shown while the document loads. */
    public boolean showProgress = true;
    /** Told when loading fails; null for none. */
    public Object errorListener;
    /** Told when loading succeeds; null for none. */
    public Object successListener;
    /** The account the document refreshes, for account documents. */
    public AccountDetails account;

    public BaseXmlHandler(Context context) {
        this(context, null);
    }

    public BaseXmlHandler(Context context, Conference conference) {
        this.context = context;
        this.conference = conference;
        this.helper = DatabaseHelper.getInstance(context);
    }

    @Override
    public void startDocument() {
        buffer.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        buffer.append(ch, start, length);
    }

    /**
     * Stores the text of a tag no handler knows into the String field of the same name (matched
     * without regard to case) when the item has one; otherwise the value is dropped.
     */
    public static void applyExtraField(Object item, String tag, String value) {
        if (item == null || tag == null) {
            return;
        }
        for (Class<?> type = item.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(tag) && field.getType() == String.class) {
                    try {
                        field.setAccessible(true);
                        field.set(item, value);
                    } catch (IllegalAccessException ignored) {
                    }
                    return;
                }
            }
        }
    }
}
