/*
 * Client side of ISipService for a binder that is not local. Each method packs its arguments into
 * a Parcel under a fixed code, sends it with transact and reads its result from the reply. The
 * codes 1 to 35 follow the interface's declaration order. Argument and result types must be
 * written and read in the order the receiving stub expects.
 */
package com.dalromex.vilinked.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** ISipService over a binder from another process; the collector frees the replies. */
public class SipServiceProxy implements ISipService {

    /**
     * The binder that every call goes through; asBinder returns it as it is.
     */
    private final IBinder remote;

    public SipServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel call(int code, Object... args) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.dalromex.vilinked.service.ISipService");
        // Ints are written as ints, booleans as 1 or 0, and anything else is cast to String. A
        // method with an argument of another type needs a new branch here.
        for (Object arg : args) {
            if (arg instanceof Integer) data.writeInt((Integer) arg);
            else if (arg instanceof Boolean) data.writeInt((Boolean) arg ? 1 : 0);
            else data.writeString((String) arg);
        }
        try {
            // Flags 0 makes this a two-way call, so the reply is filled before transact returns.
            remote.transact(code, data, reply, 0);
        } catch (RemoteException e) {
            // A failed transaction surfaces as an unchecked exception, which is why the interface
            // methods declare no RemoteException.
            throw e.rethrowAsRuntimeException();
        }
        data.recycle();
        // readException rethrows an exception the service wrote into the reply. It must come
        // before any result is read, because the exception header comes first in the reply.
        reply.readException();
        // Methods that return a value read exactly one value from this reply, of the type the
        // service wrote.
        return reply;
    }

    public void start() { call(1); }
    public void stop() { call(2); }
    public void reset() { call(3); }
    public void connect() { call(4); }
    public void release() { call(5); }
    public int getState() { return call(6).readInt(); }
    public int getCallCount() { return call(7).readInt(); }
    /**
     * Arguments go in parameter order; the int result is the new call id or -1.
     */
    public int makeCall(String number, boolean video, boolean secure) { return call(8, number, video, secure).readInt(); }
    public int placeCallWithHeader(String number, boolean video, String header) { return call(9, number, video, header).readInt(); }
    public void setAccount(int accountId) { call(10, accountId); }
    public void setAccountEnabled(int accountId, boolean enabled) { call(11, accountId, enabled); }
    public String getAccountName(int accountId) { return call(12, accountId).readString(); }
    public void removeAccount(int accountId) { call(13, accountId); }
    /**
     * Booleans come back as ints, so any nonzero value means true.
     */
    public boolean login(String user, String password, String domain, String displayName) { return call(14, user, password, domain, displayName).readInt() != 0; }
    public boolean registerAccount(String user, String password, String domain, String proxy, String displayName) { return call(15, user, password, domain, proxy, displayName).readInt() != 0; }
    public void setAccountProperty(int accountId, String key, int value) { call(16, accountId, key, value); }
    public void setMuted(int callId, boolean muted) { call(17, callId, muted); }
    public void setHold(int callId, boolean hold) { call(18, callId, hold); }
    public void answerCall(int callId) { call(19, callId); }
    public void hangUp(int callId) { call(20, callId); }
    public void setDisplayName(int accountId, String displayName) { call(21, accountId, displayName); }
    public void setVolume(int stream, int index) { call(22, stream, index); }
    /**
     * The level travels as a float and is read back with readFloat to match.
     */
    public float getLevel(int stream) { return call(23, stream).readFloat(); }
    public void setEchoCancel(int callId, boolean on) { call(24, callId, on); }
    public boolean isRegistered(int accountId) { return call(25, accountId).readInt() != 0; }
    public void setSpeakerphone(boolean on) { call(26, on); }
    public void setAutoAnswer(boolean on) { call(27, on); }
    public void setPort(int port) { call(28, port); }
    public void setServer(String host) { call(29, host); }
    public void setServerPorts(String host, int port, int mediaPort) { call(30, host, port, mediaPort); }
    public int sendMessage(int callId, String text) { return call(31, callId, text).readInt(); }
    public int subscribe(String uri, boolean presence) { return call(32, uri, presence).readInt(); }
    public int unsubscribe(String uri, boolean presence) { return call(33, uri, presence).readInt(); }
    public int ping(String host) { return call(34, host).readInt(); }
    public int checkHost(String host) { return call(35, host).readInt(); }
}
