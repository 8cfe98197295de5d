package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.news.NewsSearchActivity;

/**
 * Home footer spot "news" (badged with the count of new items): opens the news list.
 */
public final class NewsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public NewsClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewsSearchActivity.class));
    }
}
