package avatar;

import drawable.InitialsDrawableBuilder;

/** Avatars for people without a photo. */
public final class AvatarDrawables {

    private AvatarDrawables() {
    }

    /** A builder of initials avatars, in the app's avatar colour, sized by the caller. */
    public static InitialsDrawableBuilder newBuilder() {
        return new InitialsDrawableBuilder();
    }
}
