/*
 * Exposes a single request object of type n_2 through one getter.
 */
package image.request;

import coil.request.n_2;

public interface RequestProvider {
    n_2 getRequest();
}
