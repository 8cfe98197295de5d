package com.velnevio.mydefaultpname.base;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binds a screen's @BindView fields: through its generated view binding where the screen has one,
 * otherwise by looking each field's view up by its id.
 */
final class ViewBinder {

	private ViewBinder() {
	}

	static void bind(Activity activity) {
		try {
			Class.forName(activity.getClass().getName() + "_ViewBinding");
			ButterKnife.bind(activity);
			return;
		} catch (ClassNotFoundException e) {
			// No generated binding: bind the fields below.
		}
		for (Class<?> type = activity.getClass(); type != null && type != BaseActivity.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				BindView annotation = field.getAnnotation(BindView.class);
				if (annotation == null) {
					continue;
				}
				View view = activity.findViewById(annotation.value());
				if (view == null) {
					throw new IllegalStateException("No view for field " + field.getName());
				}
				try {
					field.setAccessible(true);
					field.set(activity, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
