/*
 * In-memory SIP model behind a binder: the stub below holds a lifecycle state, accounts and calls
 * keyed by ids that only grow, presence subscriptions and server settings. Every client bound to
 * this service instance shares that one object. Calls need a started service and an enabled
 * current account, connect needs a started service and a server reachable over TCP, and the audio
 * methods act on the system AudioManager.
 */
package com.dalromex.vilinked.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.IOException;
import java.net.*;
import java.util.*;

/** Keeps the accounts, calls and settings itself; it reaches no SIP network. */
public class SipService extends Service {

    /**
     * Per-account data: registration fills only user, domain and display name, enabled starts
     * true, and properties is a free key-value store.
     */
    private static class Account {
        String user, domain, displayName;
        boolean enabled = true;
        final Map<String, Integer> properties = new HashMap<>();
    }

    /**
     * Per-call flags; messages counts the texts sent on the call and gives sendMessage its result.
     */
    private static class Call {
        int messages;
        boolean answered, held, muted, echoCancel;
    }

    private final SipServiceStub binder = new SipServiceStub() {

        private int state; // 0 stopped, 1 started, 2 connected
        private String server;
        private int port = 5060;
        private boolean autoAnswer;
        // currentAccount starts at -1, which matches no account, so makeCall fails until an
        // account is registered or chosen. Neither id counter is ever reset, so ids are not reused
        // even after stop or release.
        private int currentAccount = -1, nextAccountId, nextCallId;
        private final Map<Integer, Account> accounts = new HashMap<>();
        private final Map<Integer, Call> calls = new HashMap<>();
        private final Set<String> subscriptions = new HashSet<>();

        private AudioManager audio() { return getSystemService(AudioManager.class); }

        public void start() { if (state == 0) state = 1; }
        public void stop() { calls.clear(); state = 0; }
        // reset passes through stop, so it always ends in state 1 with no calls, whatever the
        // state was before.
        public void reset() { stop(); start(); }
        // This acts only from state 1. ping returns -1 when no server is set, because
        // InetSocketAddress rejects a null host, so the state then stays 1.
        public void connect() { if (state == 1 && ping(server) >= 0) state = 2; }
        // release also drops accounts and subscriptions, but server, port and the id counters are
        // kept.
        public void release() { stop(); accounts.clear(); subscriptions.clear(); }
        public int getState() { return state; }
        public int getCallCount() { return calls.size(); }

        public int makeCall(String number, boolean video, boolean secure) {
            Account account = accounts.get(currentAccount);
            // Returns -1 without using an id if the service is stopped, the current account is
            // missing or disabled, or the number is empty. video and secure do not change the
            // result.
            if (state == 0 || account == null || !account.enabled || TextUtils.isEmpty(number)) return -1;
            calls.put(nextCallId, new Call());
            // Returns the id just stored and then advances the counter, so successive calls get 0,
            // 1, 2.
            return nextCallId++;
        }

        public int placeCallWithHeader(String number, boolean video, String header) { return makeCall(number, video, false); }
        public void setAccount(int accountId) { currentAccount = accountId; }

        public void setAccountEnabled(int accountId, boolean enabled) {
            if (accounts.containsKey(accountId)) accounts.get(accountId).enabled = enabled;
        }

        public String getAccountName(int accountId) {
            Account account = accounts.get(accountId);
            if (account == null) return null;
            return TextUtils.isEmpty(account.displayName) ? account.user + "@" + account.domain : account.displayName;
        }

        public void removeAccount(int accountId) { accounts.remove(accountId); }

        public boolean login(String user, String password, String domain, String displayName) {
            return registerAccount(user, password, domain, null, displayName);
        }

        public boolean registerAccount(String user, String password, String domain, String proxy, String displayName) {
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(domain)) return false;
            Account account = new Account();
            account.user = user;
            account.domain = domain;
            account.displayName = displayName;
            accounts.put(nextAccountId, account);
            // The new account becomes current, so makeCall uses the account registered last.
            currentAccount = nextAccountId++;
            return true;
        }

        public void setAccountProperty(int accountId, String key, int value) {
            if (accounts.containsKey(accountId)) accounts.get(accountId).properties.put(key, value);
        }

        public void setMuted(int callId, boolean muted) {
            if (calls.containsKey(callId)) calls.get(callId).muted = muted;
            // The system microphone mute changes even when callId names no call.
            audio().setMicrophoneMute(muted);
        }

        public void setHold(int callId, boolean hold) { if (calls.containsKey(callId)) calls.get(callId).held = hold; }
        public void answerCall(int callId) { if (calls.containsKey(callId)) calls.get(callId).answered = true; }
        public void hangUp(int callId) { calls.remove(callId); }

        public void setDisplayName(int accountId, String displayName) {
            if (accounts.containsKey(accountId)) accounts.get(accountId).displayName = displayName;
        }

        public void setVolume(int stream, int index) { audio().setStreamVolume(stream, index, 0); }
        // Gives the volume as a fraction of the stream's maximum; for example, 3 of 15 gives 0.2.
        public float getLevel(int stream) { return (float) audio().getStreamVolume(stream) / audio().getStreamMaxVolume(stream); }
        public void setEchoCancel(int callId, boolean on) { if (calls.containsKey(callId)) calls.get(callId).echoCancel = on; }

        public boolean isRegistered(int accountId) {
            return state == 2 && accounts.containsKey(accountId) && accounts.get(accountId).enabled;
        }

        public void setSpeakerphone(boolean on) { audio().setSpeakerphoneOn(on); }
        public void setAutoAnswer(boolean on) { autoAnswer = on; }
        public void setPort(int port) { this.port = port; }
        public void setServer(String host) { server = host; }
        public void setServerPorts(String host, int port, int mediaPort) { server = host; this.port = port; }

        public int sendMessage(int callId, String text) {
            Call call = calls.get(callId);
            // Pre-increments, so the first message on a call returns 1 and the second returns 2. A
            // missing call or empty text gives -1.
            return call == null || TextUtils.isEmpty(text) ? -1 : ++call.messages;
        }

        // Set.add returns false for a duplicate, so subscribing twice to one uri gives -1.
        // presence plays no part in the result.
        public int subscribe(String uri, boolean presence) { return TextUtils.isEmpty(uri) || !subscriptions.add(uri) ? -1 : 0; }
        public int unsubscribe(String uri, boolean presence) { return subscriptions.remove(uri) ? 0 : -1; }

        public int ping(String host) {
            // The result is how long a TCP connect to host on the configured port took, in whole
            // milliseconds. A refused or unresolvable connect, or a null host, gives -1.
            long begin = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port));
                return (int) ((System.nanoTime() - begin) / 1000000);
            } catch (IOException | IllegalArgumentException e) {
                return -1;
            }
        }

        public int checkHost(String host) {
            try {
                InetAddress.getByName(host);
                return 0;
            } catch (UnknownHostException e) {
                return -1;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
