package com.velnevio.mydefaultpname.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The settings screen, opened on a section (extra "section", 0 the first); it shows who is
 * signed in.
 */
public class SettingsActivity extends BaseActivity {

	public static final String EXTRA_SECTION = "section";

	/** The section the screen was opened on. */
	public int section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		section = getIntent().getIntExtra(EXTRA_SECTION, 0);
		AccountDetails account = EventScribeApplication.getAccount();
		TextView accountView = findViewById(R.id.settings_account);
		if (account != null) {
			accountView.setText(account.getAccountFirstName() + " " + account.getAccountLastName()
					+ "\n" + account.getAccountEmail());
		} else {
			accountView.setText(R.string.not_signed_in);
		}
		findViewById(R.id.settings_test_network).setOnClickListener(v -> testNetwork());
		findViewById(R.id.settings_manage_content).setOnClickListener(v -> startActivity(
				new android.content.Intent(this, com.velnevio.mydefaultpname.managecontent.SearchContentActivity.class)));
		findViewById(R.id.settings_sign_out).setOnClickListener(v -> confirm(R.string.settings_sign_out_confirm, 0));
		findViewById(R.id.settings_delete_account).setOnClickListener(v -> confirm(R.string.settings_delete_account_confirm, 1));
	}

	/** Asks before signing out (mode 0) or deleting the account (any other mode). */
	private void confirm(int message, int mode) {
		new android.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new app.settings.SettingsDialogClickListener(this, mode))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** The account deletion's answer (AccountDeleteWorkService): its title and message. */
	@dr.k_2
	public void onEvent(com.velnevio.mydefaultpname.account.AudioPermissions deleted) {
		new android.app.AlertDialog.Builder(this).setTitle(deleted.title).setMessage(deleted.msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** The account deletion got no answer. */
	@dr.k_2
	public void onEvent(com.velnevio.mydefaultpname.account.AccountDeleteFailedEvent failed) {
		new android.app.AlertDialog.Builder(this).setMessage(R.string.settings_delete_account_failed)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** Outcome of the last network test (FragmentAsyncTask 0). */
	public boolean networkTestPassed;

	/** The retained fragment running the network test (tag "asyncFragment"). */
	public com.velnevio.mydefaultpname.actionbar.fragments.ConfigMapper asyncFragment;

	/** Runs the network test, reusing a test fragment still attached. */
	public void testNetwork() {
		androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
		asyncFragment = (com.velnevio.mydefaultpname.actionbar.fragments.ConfigMapper) fm.findFragmentByTag("asyncFragment");
		if (asyncFragment == null) {
			asyncFragment = new com.velnevio.mydefaultpname.actionbar.fragments.ConfigMapper();
			fm.beginTransaction().add(asyncFragment, "asyncFragment").commitNow();
		}
		asyncFragment.start();
	}
}
