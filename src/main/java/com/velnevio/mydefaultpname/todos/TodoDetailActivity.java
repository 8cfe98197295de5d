/*
 * Loads one to-do row through the shared database helper and fills the detail layout's title and
 * notes from it. The delete button only opens a confirmation dialog; its positive button hands off
 * to a DialogActionListener built on this activity, and cancel just closes the dialog.
 */
package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.meeting.MeetingData;

import app.dialogs.DialogActionListener;
import database.DatabaseHelper;

/**
 * One item of the planners' to-do list (stored as a meeting row, extra "todoId"): its title and
 * notes, and a delete button that asks first.
 */
public class TodoDetailActivity extends BaseActivity {

	public RuntimeExceptionDao<MeetingData, Integer> todoDao;
	public MeetingData todo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_detail);
		todoDao = DatabaseHelper.getInstance(this).getRuntimeExceptionDao(MeetingData.class);
		todo = todoDao.queryForId(getIntent().getIntExtra("todoId", 0));
		if (todo == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.item_detail_title)).setText(todo.getTitle());
		((TextView) findViewById(R.id.item_detail_text)).setText(todo.getNotes());
		findViewById(R.id.item_detail_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
				.setMessage(R.string.todo_delete_confirm)
				.setPositiveButton(R.string.item_detail_delete, new DialogActionListener(this, 4))
				.setNegativeButton(R.string.cancel, null)
				.show());
	}
}
