package app.ui.listener;

import com.zalmera.drippingeffect.view.HomeActivity;

public class HomeAdListener implements c.c.b.a.a.t.j.a_2 {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.a.a.t.j ad) {
        // Every ad received is rendered into the same nativeAdView instance held by the activity.
        activity.populateNativeAd(ad, activity.nativeAdView);
    }

}
