/*
 * Dialog click handler that ends the whole process with exit status 0.
 */
package com.branovex.superstar.UC.stub;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Runs for any button, because which is not checked.
		System.exit(0);
	}
}
