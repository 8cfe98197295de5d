package app.naming;

/** Names the disk-cache file of an image URI. */
public interface CacheFileNamer {
    String fileNameFor(String imageUri);
}
