/*
 * Rating dialog button that records the rating choice, opens the app's store listing and closes
 * the dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.zalmera.drippingeffect.view.HomeActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The flag is saved in preferences and mirrored on the activity. Because commit writes
        // synchronously, the flag is stored before the store screen opens.
        SharedPreferences.Editor editor = activity.prefs.edit();

        editor.putBoolean("isRate", true);
        activity.isRated = true;
        editor.commit();

        // The store-scheme URI needs an installed app that can handle it. If none does,
        // ActivityNotFoundException switches to the web listing for the same package name.
        try {
            activity.startActivity(new Intent(
                    "android.intent.action.VIEW", Uri.parse("market://details?id="
                    + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }

        dialog.dismiss();

    }

}
