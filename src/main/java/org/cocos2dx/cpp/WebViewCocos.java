/*
 * Places two WebView overlays over the activity's content. The constructor runs createFrame, which
 * adds two empty FrameLayout containers sized from the display: one down the left half for the
 * main browser and one centered for a settings browser. openWebView builds the main WebView inside
 * m_webLayout once and leaves it hidden; the visibility and URL methods act only after that view
 * exists. createWebViewSetting and removeWebViewSetting build and tear down a second WebView
 * inside weblayoutsetting. Every method after construction posts its view work with runOnUiThread,
 * so those calls run in the order they are made.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.branovex.superstar.UC.R;

public class WebViewCocos {
	/**
	 * Static, so the activity passed to the most recent constructor call is the one every instance
	 * uses.
	 */
	private static Activity mActivity = null;

	public WebViewCocos(Activity activity) {
		mActivity = activity;

		createFrame();
	}

	public void createFrame() {
		m_webLayout = new FrameLayout(mActivity);
		wm = mActivity.getWindowManager();
		//使浏览器的宽度为屏幕的一半
		FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(wm.getDefaultDisplay().getWidth()/2,	wm.getDefaultDisplay().getHeight() - 130);
		System.out.println(wm.getDefaultDisplay().getHeight() +"----------------lytp.height------------"+lytp.height);
		lytp.gravity = Gravity.LEFT;// 靠左位置
		// 控制显示的位置
		lytp.leftMargin = 1;
		lytp.bottomMargin = wm.getDefaultDisplay().getHeight() / 7;
		lytp.topMargin = wm.getDefaultDisplay().getHeight() / 6;

		mActivity.addContentView(m_webLayout, lytp);
		
		
		
		
		 // On a 1280x720 display the settings container is 1004x530, with left and right margins
		 // of 138, a top margin of 100 and a bottom margin of 90.
		 weblayoutsetting = new FrameLayout(mActivity);

		 //控制浏览器大小和位置
		 FrameLayout.LayoutParams linearParams = new
		 FrameLayout.LayoutParams(((wm.getDefaultDisplay().getWidth()/5)*4)-20,
		 (((wm.getDefaultDisplay().getHeight())/4)*3)-10);

		 linearParams.leftMargin = ((wm.getDefaultDisplay().getWidth()/10))+10;

		 linearParams.topMargin = (wm.getDefaultDisplay().getHeight()/8)+10;


		 linearParams.bottomMargin =
		 wm.getDefaultDisplay().getHeight()/8;
		 linearParams.rightMargin =
		 wm.getDefaultDisplay().getWidth()/10+10;
		 linearParams.gravity = Gravity.CENTER;

		 mActivity.addContentView(weblayoutsetting, linearParams);
		
	}

	public void openWebView(final String url) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Log.v("TestJacky", "getInstance");
				System.out.println("------------url------------" + url);
				// Only the first call builds the view and loads its url; later calls do nothing,
				// so use setWebViewVeURL to change the page.
				if (m_webView == null) {
					System.out.println("------------m_webView==null------------");
					m_webView = new WebView(mActivity);

					WebSettings webSettings = m_webView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setSupportZoom(true); // 支持缩放
					webSettings.setBuiltInZoomControls(true);
					m_webView.loadUrl(url);

					m_webView.requestFocus();

					// Returning true stops the WebView from handling a link itself: non-tel: links
					// load again in this view, and tel: links are dropped.
					m_webView.setWebViewClient(new WebViewClient() {
						// 非tel:链接在本WebView中打开，tel:链接不做处理
						public boolean shouldOverrideUrlLoading(WebView view,String url) {
							if (url.indexOf("tel:") < 0) {
								view.loadUrl(url);
							}
							return true;
						}
					});

					m_topLayout = new LinearLayout(mActivity);
					m_topLayout.setOrientation(LinearLayout.VERTICAL);
					// 键盘弹出时调整布局，默认隐藏键盘
					mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					m_webView.getSettings().setAppCacheEnabled(false);

					// Moves focus to the WebView when it is touched; returning false leaves the
					// touch to the WebView's own handling.
					m_webView.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							switch (event.getAction()) {

							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_UP:

								if (!v.hasFocus()) {
									v.requestFocus();
								}
								break;
							}

							return false;
						}
					});
					m_topLayout.addView(m_webView);// 准备依次加入layout2,1
					m_webLayout.addView(m_topLayout);
					// Starts hidden and is shown by setWebViewVesibleIn(true) or
					// setWebViewVesibleTrue.
					m_webLayout.setVisibility(View.GONE);
					System.out.println(m_webLayout.getHeight() + "--------m_webView.getHeight()-------" + m_webView.getHeight());
				}
			}
		});
	}

	public void setWebViewVesibleIn(final boolean isInOut) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Before openWebView's runnable has run, both branches do nothing, because they
				// need both views to exist.
				if (isInOut && m_webLayout != null && m_webView != null) {
					m_webLayout.setVisibility(View.VISIBLE);

					// The same slide-in animation is started on all three nested views.
					m_webLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_in));
					m_webView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_in));
					m_topLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_in));
				} else if (m_webLayout != null && m_webView != null) {
					m_webLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_out));
					m_webView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_out));
					m_topLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_out));
					// The slide-out still plays: a parent draws a gone child while it animates.
					m_webLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setWebViewVesibleFalse() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webLayout != null && m_webView != null) {
					m_webLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setWebViewVesibleTrue() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webLayout != null && m_webView != null) {
					m_webLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Loads into the existing main WebView; before openWebView has built it, the url is ignored.
	 */
	public void setWebViewVeURL(final String url) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webLayout != null && m_webView != null) {
					m_webView.loadUrl(url);
				}
			}
		});
	}

	/**
	 * m_webLayout and wm are set in createFrame; m_topLayout and m_webView are set once by
	 * openWebView.
	 */
	LinearLayout m_topLayout;
	FrameLayout m_webLayout;
	WebView m_webView;
	WindowManager wm;

	/**
	 * weblayoutsetting is set in createFrame; the other two exist only between
	 * createWebViewSetting and removeWebViewSetting.
	 */
	LinearLayout toplayoutsetting;
	FrameLayout weblayoutsetting;
	WebView webviewsetting;

	/**
	 * The view fills the centered container placed by createFrame; x, y, width and height do not
	 * change that placement.
	 */
	public void createWebViewSetting(final String url, final int x, final int y,
			final int width, final int height) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			@SuppressLint("SetJavaScriptEnabled")
			public void run() {
				// Checked on the UI thread, where removeWebViewSetting clears it, so quick calls
				// neither stack two views nor skip the one after a removal.
				if (webviewsetting != null) {
					return;
				}
				System.out.println("----------------createWebViewSetting-------------");
				webviewsetting = new WebView(mActivity);

				WebSettings webSettings = webviewsetting.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setSupportZoom(true); // 支持缩放
				webSettings.setBuiltInZoomControls(true);
				webviewsetting.loadUrl(url);

				webviewsetting.requestFocus();

				webviewsetting.setWebViewClient(new WebViewClient() {
					// 非tel:链接在本WebView中打开，tel:链接不做处理
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						if (url.indexOf("tel:") < 0) {
							view.loadUrl(url);
						}
						return true;
					}
				});

				toplayoutsetting = new LinearLayout(mActivity);
				toplayoutsetting.setOrientation(LinearLayout.VERTICAL);

				webviewsetting.getSettings().setAppCacheEnabled(false);

				toplayoutsetting.addView(webviewsetting);// 准备依次加入layout2,1
				// Depends on weblayoutsetting from createFrame, which the constructor has already
				// created.
				weblayoutsetting.addView(toplayoutsetting);

			}
		});
	}

	public void removeWebViewSetting() {
		mActivity.runOnUiThread(new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run() {
				if (webviewsetting == null) {
					return;
				}

				// Detaches the WebView before destroying it and then removes its wrapper, so the
				// container ends up empty. Clearing the field lets a later createWebViewSetting
				// build a new view.
				toplayoutsetting.removeView(webviewsetting);
				webviewsetting.destroy();
				weblayoutsetting.removeView(toplayoutsetting);
				weblayoutsetting.destroyDrawingCache();
				webviewsetting = null;
			}
		});
	}
}
