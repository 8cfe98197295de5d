package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;

/**
 * The booth search that the menus open (Navigator.openBoothSearch): the sponsors, the companies
 * or the booths of a keyword, with the sponsor rows' layout.
 */
public class BoothSponsorSearchActivity extends BoothSearchActivity {

	@Override
	protected int rowLayout() {
		return R.layout.sponsor_search_list;
	}
}
