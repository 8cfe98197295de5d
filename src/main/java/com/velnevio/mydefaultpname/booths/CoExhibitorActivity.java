package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.booth.ui.CoExhibitorWebsiteListener;
import text.StringUtils;

/** One co-exhibitor of a booth (extra "coExhibitor"): its logo, name and a button to its website. */
public class CoExhibitorActivity extends BaseActivity {

	public CoExhibitor coExhibitor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		coExhibitor = (CoExhibitor) getIntent().getSerializableExtra("coExhibitor");
		if (coExhibitor == null) {
			finish();
			return;
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (coExhibitor.hasLogo()) {
			ImageView logo = new ImageView(this);
			root.addView(logo);
			imageLoader.display(logo, coExhibitor.getLogoUrl());
		}
		TextView name = new TextView(this);
		name.setText(coExhibitor.getName());
		root.addView(name);
		if (StringUtils.isNotEmpty(coExhibitor.getCompanyWebsite())) {
			Button website = new Button(this);
			website.setText(R.string.website);
			website.setOnClickListener(new CoExhibitorWebsiteListener(this));
			root.addView(website);
		}
		setContentView(root);
	}
}
