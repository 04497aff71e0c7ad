/*
 * Dialog click handler that opens the system Settings screen from the builder's activity.
 */
package com.branovex.superstar.UC.stub;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
	private UCSdkBuilder owner;

	OpenSettingsListener(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		// With request code 0, the return from Settings reaches that activity's onActivityResult
		// with code 0.
		this.owner.activity.startActivityForResult(intent, 0);
	}
}
