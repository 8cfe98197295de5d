package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import text.StringUtils;

/**
 * The loaded event's exhibit hall map: the phone map image of the event's config.
 */
public class ExhibitorMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_map);
		ConfigInfo config = getConfig();
		if (config != null && StringUtils.isNotEmpty(config.getPhoneExpoMap())) {
			imageLoader.display((ImageView) findViewById(R.id.exhibitor_map_iv), config.getPhoneExpoMap());
		}
	}
}
