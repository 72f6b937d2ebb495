/*
 * Binds SipService for as long as this activity lives and starts it once the connection arrives.
 * The bind in onCreate and the unbind in onDestroy are a pair and must stay matched.
 */
package com.dalromex.vilinked;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.dalromex.vilinked.service.SipService;
import com.dalromex.vilinked.service.SipServiceStub;

public class DialerTabsActivity extends Activity implements ServiceConnection {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, SipService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // start only moves a stopped service (state 0) to state 1. A started or connected service
        // is left as it is.
        SipServiceStub.asInterface(binder).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    protected void onDestroy() {
        unbindService(this);
        super.onDestroy();
    }
}
