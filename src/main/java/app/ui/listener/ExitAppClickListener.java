/*
 * Dialog button that closes the dialog and then ends the whole process.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zalmera.drippingeffect.view.HomeActivity;

public class ExitAppClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public ExitAppClickListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is dismissed first because System.exit(0) stops the process, and nothing
        // after it runs.
        System.exit(0);
    }

}
