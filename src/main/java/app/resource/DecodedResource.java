package app.resource;

import com.bumptech.glide.load.engine.Resource;

/** A decoder's result: the resource Glide holds. */
public interface DecodedResource<Z> extends Resource<Z> {
}
