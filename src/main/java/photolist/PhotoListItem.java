package photolist;

import com.velnevio.mydefaultpname.photos.PhotoData;

import listitems.BaseListItem;

/** A row of the photo list: one photo, listed under its caption with its image. */
public final class PhotoListItem extends BaseListItem {

    public PhotoData photo;

    public PhotoListItem(int type) {
        super(type, null);
    }

    @Override
    public String getDisplayName() {
        return photo.getPhotoCaption();
    }

    @Override
    public String getImageUrl() {
        return photo.getFileName();
    }
}
