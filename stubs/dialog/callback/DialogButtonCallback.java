// Stand-in for the exit-dialog library (not served): what a dialog button does.
package dialog.callback;

import android.app.Dialog;

public interface DialogButtonCallback {
    void onButtonClick(Dialog dialog);
}
