package app.decode;

import com.bumptech.glide.load.resource.SimpleResource;

import app.resource.DecodedResource;

/** A decoded item (a bitmap or a file) that is handed on as it is; it owns nothing to recycle. */
public final class TasksClickListener extends SimpleResource<Object> implements DecodedResource<Object> {

    public TasksClickListener(Object data) {
        super(data);
    }
}
