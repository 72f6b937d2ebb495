/*
 * Robolectric tests that drive SipService through SipServiceProxy, so every call makes a real
 * Parcel round trip. JUnit builds a new instance for each test, so each test gets a fresh service
 * that starts in state 0 with no accounts or calls. The connected state is reached against a local
 * ServerSocket.
 */
package com.dalromex.vilinked.service;

import static org.junit.Assert.*;

import android.media.AudioManager;
import android.os.*;

import com.dalromex.vilinked.DialerTabsActivity;
import com.dalromex.vilinked.Start;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SipServiceTest {

    private final AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    private final IBinder binder = Robolectric.buildService(SipService.class).create().get().onBind(null);
    // A binder from elsewhere has no local interface, so calls go through transact.
    private final ISipService sip = SipServiceStub.asInterface(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Hands the raw parcels to the real service binder, so both the proxy's encoding and
            // the stub's decoding are exercised.
            return binder.transact(code, data, reply, flags);
        }
    });

    private void startAndConnect() throws Exception {
        sip.start();
        // Port 0 picks a free port. connect must run while the socket is still open, since a
        // closed one refuses the ping.
        try (ServerSocket server = new ServerSocket(0)) {
            sip.setServerPorts("localhost", server.getLocalPort(), 0);
            sip.connect();
        }
    }

    @Test
    public void launcherBindsAndStartsService() throws Exception {
        assertTrue(Start.open(binder) instanceof DialerTabsActivity);
        // The launcher's onServiceConnected has already called start by the time open returns.
        assertEquals(1, sip.getState());
    }

    @Test
    public void asInterfaceGivesLocalObjectOrProxy() {
        assertNull(SipServiceStub.asInterface(null));
        // A binder from this same process serves as its own interface.
        assertSame(binder, SipServiceStub.asInterface(binder));
        assertTrue(sip instanceof SipServiceProxy);
    }

    @Test
    public void lifecycle() throws Exception {
        sip.start();
        sip.connect();
        assertEquals(1, sip.getState()); // no server set
        // start does nothing here because the state is already 1; only the server and connect
        // matter.
        startAndConnect();
        assertEquals(2, sip.getState());
        sip.stop();
        assertEquals(0, sip.getState());
        // reset from state 0 still ends in state 1.
        sip.reset();
        assertEquals(1, sip.getState());
        sip.login("ann", "pw", "sip.net", null);
        sip.release();
        assertEquals(0, sip.getState());
        // release removed account 0, which login had created.
        assertNull(sip.getAccountName(0));
    }

    @Test
    public void accounts() throws Exception {
        assertFalse(sip.login("", "pw", "sip.net", null));
        // login stores this account under id 0 with no display name; registerAccount then uses id
        // 1 and makes it current.
        assertTrue(sip.login("ann", "pw", "sip.net", null));
        assertTrue(sip.registerAccount("bob", "pw", "sip.net", "proxy.sip.net", "Bob"));
        assertEquals("ann@sip.net", sip.getAccountName(0));
        assertEquals("Bob", sip.getAccountName(1));
        sip.setDisplayName(0, "Ann");
        sip.setAccountProperty(0, "expires", 300);
        assertEquals("Ann", sip.getAccountName(0));
        assertFalse(sip.isRegistered(0)); // not connected
        startAndConnect();
        assertTrue(sip.isRegistered(0));
        sip.setAccountEnabled(0, false);
        assertFalse(sip.isRegistered(0));
        sip.removeAccount(1);
        assertFalse(sip.isRegistered(1));
    }

    @Test
    public void calls() {
        sip.start();
        assertEquals(-1, sip.makeCall("100", false, false)); // no account
        sip.login("ann", "pw", "sip.net", null);
        // The failed attempt above used no id, so the first call gets 0 and the next one gets 1.
        assertEquals(0, sip.makeCall("100", false, false));
        assertEquals(1, sip.placeCallWithHeader("101", true, "X-Line: 2"));
        assertEquals(-1, sip.makeCall("", false, false));
        sip.answerCall(0);
        sip.setHold(0, true);
        sip.setEchoCancel(0, true);
        sip.setMuted(0, true);
        assertTrue(audio.isMicrophoneMute());
        sip.hangUp(0);
        // Only call 1 remains after call 0 is hung up.
        assertEquals(1, sip.getCallCount());
        sip.login("bob", "pw", "sip.net", null);
        sip.setAccountEnabled(0, false);
        // bob's login made account 2 current, so account 0 has to be selected again before this
        // attempt.
        sip.setAccount(0);
        assertEquals(-1, sip.makeCall("100", false, false)); // disabled account
    }

    @Test
    public void audio() {
        sip.setSpeakerphone(true);
        assertTrue(audio.isSpeakerphoneOn());
        sip.setVolume(AudioManager.STREAM_MUSIC, 3);
        // getLevel divides the index just set by the stream's maximum, so it must equal 3 over
        // that maximum exactly.
        assertEquals(3f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), sip.getLevel(AudioManager.STREAM_MUSIC), 0);
    }

    @Test
    public void serverChecks() throws Exception {
        sip.setAutoAnswer(true);
        sip.start();
        try (ServerSocket server = new ServerSocket(0)) {
            sip.setServer("localhost");
            sip.setPort(server.getLocalPort());
            assertTrue(sip.ping("localhost") >= 0);
            sip.connect();
        }
        // connect succeeded while the socket was open; closing it does not move the state back,
        // since only stop leaves state 2.
        assertEquals(2, sip.getState());
        assertEquals(-1, sip.ping("localhost")); // refused
        assertEquals(0, sip.checkHost("localhost"));
        // Names under the reserved .invalid domain never resolve.
        assertEquals(-1, sip.checkHost("no-such-host.invalid"));
    }

    @Test
    public void messages() {
        sip.start();
        sip.login("ann", "pw", "sip.net", null);
        sip.makeCall("100", false, false);
        // Each message raises the call's count and returns the new count.
        assertEquals(1, sip.sendMessage(0, "hi"));
        assertEquals(2, sip.sendMessage(0, "again"));
        assertEquals(-1, sip.sendMessage(1, "hi"));
    }

    @Test
    public void presence() {
        assertEquals(0, sip.subscribe("bob@sip.net", true));
        // The second subscription to the same uri is a duplicate and fails.
        assertEquals(-1, sip.subscribe("bob@sip.net", true));
        assertEquals(0, sip.unsubscribe("bob@sip.net", false));
        assertEquals(-1, sip.unsubscribe("bob@sip.net", false));
    }
}
