/*
 * Builds its one padded text view in code, with no layout file, and fills it from the serialized
 * task in the launching intent.
 */
package com.velnevio.mydefaultpname.tasks;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the task passed in extra "taskExtra" once its code has been scanned. */
public class TaskDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskData task = (TaskData) getIntent().getSerializableExtra("taskExtra");
        TextView text = new TextView(this);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        if (task != null) {
            text.setText(task.getTitle() + " (" + task.getPoints() + ")");
        }
        setContentView(text);
    }
}
