/*
 * Builds, once at class load, a table from each ChatLogLevel ordinal to a case number from 1 to 5,
 * so a switch on a level can branch on a plain int.
 */
package chat.logging;

import io.getstream.chat.android.client.logger.ChatLogLevel;

// Maps ChatLogLevel ordinals to switch case indices.
public abstract class ChatLogLevelMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots for any level not set below stay 0, which matches no case.
        int[] mapping = new int[ChatLogLevel.values().length];
        // Each store has its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[ChatLogLevel.NOTHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatLogLevel.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatLogLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatLogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatLogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
