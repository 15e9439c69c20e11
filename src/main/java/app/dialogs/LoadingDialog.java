package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/** The plain dialog shown while a long task runs; its caller sets the content. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
