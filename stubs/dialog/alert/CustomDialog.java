// Stand-in for the exit-dialog library (not served): a plain exit dialog whose two buttons hand
// the dialog to their callbacks.
package dialog.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import dialog.callback.DialogButtonCallback;

public class CustomDialog {

    public static Dialog showAlertDialog(Activity activity, boolean cancelable, DialogButtonCallback confirm,
                                         DialogButtonCallback cancel, DialogButtonCallback neutral) {
        return new AlertDialog.Builder(activity)
                .setMessage("Exit the app?")
                .setCancelable(cancelable)
                .setPositiveButton("Exit", new Button(confirm))
                .setNegativeButton("Cancel", new Button(cancel))
                .show();
    }

    static class Button implements DialogInterface.OnClickListener {
        final DialogButtonCallback callback;

        Button(DialogButtonCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.onButtonClick((Dialog) dialog);
            }
        }
    }
}
