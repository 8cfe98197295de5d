package com.velnevio.mydefaultpname.base;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.ButterKnife;

/**
 * Binds a screen's @BindView fields: through its generated view binding where the screen has one,
 * otherwise by looking each field's view up by its id; @OnClick methods then run on taps of their views.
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
			for (Method method : type.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				for (int id : onClick == null ? new int[0] : onClick.value()) {
					View view = activity.findViewById(id);
					if (view != null) {
						method.setAccessible(true);
						view.setOnClickListener(v -> invoke(activity, method, v));
					}
				}
			}
		}
	}

	/** Runs an @OnClick method, with the tapped view when it takes one. */
	private static void invoke(Activity activity, Method method, View view) {
		try {
			if (method.getParameterCount() == 1) {
				method.invoke(activity, view);
			} else {
				method.invoke(activity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
