package imaging;

/** Holds the image display options shared by the rows of a screen. */
public class DisplayOptionsHolder {
    public com.nostra13.universalimageloader.core.c_2 options;
}
