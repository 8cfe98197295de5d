package image.request;

/** Injects the dependencies of one target object into its fields. */
public interface ImageRequestHandler {
    void inject(Object instance);
}
