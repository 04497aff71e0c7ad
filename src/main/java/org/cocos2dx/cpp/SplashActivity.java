package org.cocos2dx.cpp;

import android.content.Intent;
import android.graphics.Color;

import com.branovex.superstar.UC.helper.SFOnlineSplashActivity;

/**
 * The launcher: the channel splash images, then the game.
 */
public class SplashActivity extends SFOnlineSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}
}
