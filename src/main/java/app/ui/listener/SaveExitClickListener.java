/*
 * Dialog button that closes host.owner and hands result code 999 back to the activity that started
 * it.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.zalmera.drippingeffect.view.SaveActivity;

public class SaveExitClickListener implements DialogInterface.OnClickListener {

    public final SaveActivity.ContextHolder host;

    public SaveExitClickListener(SaveActivity.ContextHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The result must be set before finish for the calling activity to receive it.
        host.owner.setResult(999);
        host.owner.finish();
    }

}
