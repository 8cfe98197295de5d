/*
 * Creates an ImageRequestHandler for a given source object.
 */
package image.request;

public interface RequestFactory {
    ImageRequestHandler create(Object source);
}
