/*
 * Application subclass that adds no behavior to the platform base class.
 */
package com.branovex.superstar.UC.helper;

import android.app.Application;

public class SFOnlineApplication extends Application {

}
