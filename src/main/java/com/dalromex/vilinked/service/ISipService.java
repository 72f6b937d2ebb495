/*
 * Binder interface for the SIP service: SipService implements it in-process, and SipServiceProxy
 * forwards each method as a binder transaction, so all three must change together. Most int
 * results use -1 for failure, and the account and call ids are the ones that registerAccount and
 * makeCall hand out.
 */
package com.dalromex.vilinked.service;

import android.os.IInterface;

public interface ISipService extends IInterface {

    /**
     * SipServiceProxy numbers these methods 1 to 35 in declaration order, starting with start as
     * 1, so a new method needs a matching code there and in the stub.
     */
    void start();
    void stop();
    void reset();
    void connect();
    void release();
    int getState();
    int getCallCount();
    int makeCall(String number, boolean video, boolean secure);
    int placeCallWithHeader(String number, boolean video, String header);
    void setAccount(int accountId);
    void setAccountEnabled(int accountId, boolean enabled);
    String getAccountName(int accountId);
    void removeAccount(int accountId);
    boolean login(String user, String password, String domain, String displayName);
    boolean registerAccount(String user, String password, String domain, String proxy, String displayName);
    void setAccountProperty(int accountId, String key, int value);
    void setMuted(int callId, boolean muted);
    void setHold(int callId, boolean hold);
    void answerCall(int callId);
    void hangUp(int callId);
    void setDisplayName(int accountId, String displayName);
    void setVolume(int stream, int index);
    float getLevel(int stream);
    void setEchoCancel(int callId, boolean on);
    boolean isRegistered(int accountId);
    void setSpeakerphone(boolean on);
    void setAutoAnswer(boolean on);
    void setPort(int port);
    void setServer(String host);
    void setServerPorts(String host, int port, int mediaPort);
    int sendMessage(int callId, String text);
    int subscribe(String uri, boolean presence);
    int unsubscribe(String uri, boolean presence);
    int ping(String host);
    int checkHost(String host);
}
