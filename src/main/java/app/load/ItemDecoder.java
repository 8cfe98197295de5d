package app.load;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import app.resource.DecodedResource;

/** A decoder of one input type; as a Glide resource decoder it takes Glide's options as DecodeOptions. */
public interface ItemDecoder extends ResourceDecoder<Object, Object> {

    DecodedResource decode(Object source, int width, int height, DecodeOptions options);

    boolean canDecode(Object source, DecodeOptions options);

    @Override
    default boolean handles(Object source, Options options) {
        return canDecode(source, new DecodeOptions(options));
    }

    @Override
    @SuppressWarnings("unchecked")
    default Resource<Object> decode(Object source, int width, int height, Options options) {
        return decode(source, width, height, new DecodeOptions(options));
    }
}
