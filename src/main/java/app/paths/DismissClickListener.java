package app.paths;

import android.content.DialogInterface;
import android.net.Uri;

/**
 * Stateless, so one shared instance serves every dialog. Any button only dismisses.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	public static final DismissClickListener instance;
	
	// here is where the creation of the object takes place
	static {
		
		instance = new DismissClickListener();
	}
	
	@Override
	public final void onClick(final DialogInterface pDialogInterface, final int pWhich) {

		// reads the shared Uri constant; the value itself is not used
		
		pDialogInterface.dismiss();
	}

}
