/*
 * Test helper that runs the app's launcher activity under Robolectric, with a bind to SipService
 * answered by a given binder.
 */
package com.dalromex.vilinked;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.dalromex.vilinked.service.SipService;
import com.dalromex.vilinked.service.SipServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the app under Robolectric: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Binds SipService as the host does and opens the manifest's launcher. */
    public static Activity open(IBinder binder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A bindService for SipService's component now delivers this binder to the caller's
        // ServiceConnection.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SipService.class), binder);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent. setup drives it through
        // create, start and resume, so its onCreate bind has already run when this returns.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The service is created and its binder taken directly, so the same binder can be passed
        // to open and then queried.
        IBinder binder = Robolectric.buildService(SipService.class).create().get().onBind(null);
        System.out.println("Opened " + open(binder).getLocalClassName() + "; SipService state " + SipServiceStub.asInterface(binder).getState());
    }
}
