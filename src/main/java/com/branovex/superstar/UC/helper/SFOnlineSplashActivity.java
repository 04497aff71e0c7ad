/*
 * Abstract full-screen splash that plays a numbered series of drawables one after another, each
 * fading in and out over a plain colored background. onCreate gathers the drawable ids and builds
 * a layout holding one ImageView. onResume starts the chain at index 0. When each animation ends,
 * the layout is hidden and the next index starts. Once the index passes the last image, the
 * subclass's onSplashStop runs. Subclasses supply the background color and the stop action.
 */
package com.branovex.superstar.UC.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SFOnlineSplashActivity extends Activity {
    /**
     * Drawable ids in display order, filled once in onCreate; index i holds image i.
     */
    private List<Integer> resources = new ArrayList<>();
    private ImageView imageView;
    RelativeLayout layout;
    /**
     * True while one image's animation runs; it keeps a second onResume from starting a parallel
     * chain.
     */
    boolean inAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int id;
        int imageIndex = 0;
        // Looks up sfonlie_splash_image_0, _1 and so on, and stops at the first name getIdentifier
        // cannot resolve (it returns 0), so a gap in the numbering ends the list. With no _0 image
        // the list stays empty and onResume goes straight to onSplashStop.
        while ((id = getResources().getIdentifier("sfonlie_splash_image_" + imageIndex++, "drawable", getPackageName())) != 0) {
            resources.add(id);
        }
        layout = new RelativeLayout(this);
        layout.setBackgroundColor(getBackgroundColor());
        // Hidden until the first animation starts, so the image is not shown at full opacity
        // before it fades in.
        layout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layout.addView(imageView, imageParams);
        setContentView(layout, layoutParams);
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume; if no animation is running, this starts the series again at the
        // first image, including after the series has finished.
        startAnimationFrom(0);
    }

    /**
     * Builds a fresh set per image: a 500 ms fade-in, then, after a 1500 ms offset, a 500 ms
     * fade-out. Each image therefore takes 2000 ms from start to end and is fully opaque from 500
     * to 1500 ms.
     */
    private Animation getAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f); //淡入，速度越来越慢
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f); //淡出，速度越来越快
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(500);
        // Passing false lets each alpha animation keep its own interpolator instead of sharing
        // one.
        AnimationSet fadeInOut = new AnimationSet(false);
        fadeInOut.addAnimation(fadeIn);
        fadeInOut.addAnimation(fadeOut);
        return fadeInOut;
    }

    final void startAnimationFrom(final int index) {
        // Past the last index (for example index 3 with three images) the series is over and
        // control goes to onSplashStop.
        if (resources.size() > index) {
            // A call that arrives while an image is animating is ignored; the running chain
            // continues on its own.
            if (!inAnimation) {
                inAnimation = true;
                imageView.setImageResource(resources.get(index));
                Animation a = getAnimation();
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides the layout between images so the next fade-in starts from nothing;
                        // the flag is cleared before the recursive call so that call is not
                        // ignored.
                        layout.setVisibility(View.INVISIBLE);
                        inAnimation = false;
                        startAnimationFrom(index + 1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                layout.startAnimation(a);
                // Made visible only after the animation is attached, so the first frame drawn
                // already uses the fade-in's starting alpha of 0.
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            onSplashStop();
        }
    }

    /**
     * @return the color in 0xAARRGGBB
     */
    public abstract int getBackgroundColor();

    /**
     * On Splash animations stop.
     */
    public abstract void onSplashStop();
}
