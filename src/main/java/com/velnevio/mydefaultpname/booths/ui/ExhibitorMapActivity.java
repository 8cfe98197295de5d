package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.booth.list.ExhibitorMapFragment;
import text.StringUtils;

/**
 * The loaded event's exhibit hall map. With the extra "OPENFRAGMENTEXTRA" naming the exhibitor map
 * it hosts the interactive floor plan (ExhibitorMapFragment); otherwise it shows the phone map
 * image of the event's config.
 */
public class ExhibitorMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (FragmentType.EXHIBITOR_MAP.getName().equals(getIntent().getStringExtra("OPENFRAGMENTEXTRA"))) {
			FrameLayout container = new FrameLayout(this);
			container.setId(R.id.map_container);
			setContentView(container);
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction().add(R.id.map_container, new ExhibitorMapFragment()).commit();
			}
			return;
		}
		setContentView(R.layout.exhibitor_map);
		ConfigInfo config = getConfig();
		if (config != null && StringUtils.isNotEmpty(config.getPhoneExpoMap())) {
			imageLoader.display((ImageView) findViewById(R.id.exhibitor_map_iv), config.getPhoneExpoMap());
		}
	}
}
