/*
 * Connects Android Binder transactions to the ISipService methods that a concrete subclass
 * implements. A service extends this class and hands it out as its binder. Clients pass the
 * IBinder they receive to asInterface, which returns the object itself when it lives in the same
 * process and otherwise wraps it in SipServiceProxy. Each incoming call reaches onTransact, which
 * picks the method by transaction code, reads the arguments from the data parcel in a fixed order,
 * calls the method, and writes a status marker plus any return value into the reply, so the codes
 * and argument order form a contract the sending side must match exactly.
 */
package com.dalromex.vilinked.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Must stay abstract because it declares ISipService without implementing its methods; a subclass
 * supplies all of them, while this class supplies only the Binder plumbing and asBinder.
 */
public abstract class SipServiceStub extends Binder implements ISipService {

	public SipServiceStub() {
        // Registers this object under the descriptor string, so a queryLocalInterface call with
        // the same string, as in asInterface, finds it directly when caller and service share a
        // process.
        this.attachInterface(this, "com.dalromex.vilinked.service.ISipService");
    }
	
	/**
	 * Returns null for a null binder, the local implementation when one is registered under the
	 * descriptor, and otherwise a new SipServiceProxy around the remote binder.
	 */
	public static ISipService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface("com.dalromex.vilinked.service.ISipService");
        // The instanceof test also sends a local object that was registered under this descriptor
        // but is not an ISipService down the proxy path instead of casting it.
        if (iInterface != null && iInterface instanceof ISipService) {
            return (ISipService) iInterface;
        }
        // A new proxy is created on each call for a remote binder; nothing is cached here.
        return new SipServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so one object is both the service and what crosses process
        // boundaries.
        return this;
    }

    /**
     * Runs on a Binder thread for each incoming transaction and returns true once a known code has
     * been handled; the reply then holds the no-exception marker followed by the return value, if
     * any.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        	case 1:{
        		// enforceInterface checks the descriptor token the caller wrote at the start of
        		// the parcel and throws SecurityException on a mismatch, which is why every case
        		// calls it before reading any argument.
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.start();
                // The status marker must come before any result, because the reading side checks
                // for an exception first and only then reads the value.
                reply.writeNoException();
                return true;
        	}
        	case 2:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.stop();
                reply.writeNoException();
                return true;
        	}
    		case 3:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.reset();
                reply.writeNoException();
                return true;
        	}
        	case 4:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.connect();
                reply.writeNoException();
                return true;
        	}
        	case 5:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.release();
                reply.writeNoException();
                return true;
        	}
        	case 6:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.getState();
                reply.writeNoException();
                // Int results are written as they are; void methods such as the ones above write
                // only the marker.
                reply.writeInt(_result);
                return true;
        	}
        	case 7:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.getCallCount();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 8:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // Java evaluates arguments left to right, so the string and then the two ints are
                // read in the order the caller wrote them. Booleans travel as ints, and any
                // nonzero value counts as true, so 1, 2 and -1 all become true.
                int _result = makeCall(data.readString(),data.readInt()!=0,data.readInt()!=0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 9:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // A string, an int flag and a second string; swapping any of these reads would
                // shift every later value onto the wrong parameter.
                int _result = placeCallWithHeader(data.readString(),data.readInt()!=0,data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 10:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // The int is passed straight through with no range check here, so any validation
                // of it happens in the implementation.
                this.setAccount(data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 11:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setAccountEnabled(data.readInt(),data.readInt()!=0);
                reply.writeNoException();
                return true;
        	}
        	case 12:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // writeString also accepts null, so a null name from the implementation reaches
                // the caller as null.
                String _result = this.getAccountName(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
        	}
        	case 13:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.removeAccount(data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 14:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // Four strings are read in sequence, and the boolean result goes back as 1 for
                // true and 0 for false, the same encoding used for incoming flags.
                boolean _result = this.login(data.readString(),data.readString(),data.readString(),data.readString());
                reply.writeNoException();
                reply.writeInt(_result?1:0);
                return true;
        	}
        	case 15:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // Five strings, with the same one-or-zero result encoding as login.
                boolean _result = this.registerAccount(data.readString(),data.readString(),data.readString(),data.readString(),data.readString());
                reply.writeNoException();
                reply.writeInt(_result?1:0);
                return true;
        	}
        	case 16:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setAccountProperty(data.readInt(),data.readString(),data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 17:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // For setMuted, setHold, setEchoCancel and similar calls the int comes first and
                // the flag second, so the caller must write them in that order.
                this.setMuted(data.readInt(), data.readInt()!=0);
                reply.writeNoException();
                return true;
        	}
        	case 18:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setHold(data.readInt(), data.readInt()!=0);
                reply.writeNoException();
                return true;
        	}
        	case 19:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.answerCall(data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 20:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.hangUp(data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 21:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setDisplayName(data.readInt(),data.readString());
                reply.writeNoException();
                return true;
        	}
        	case 22:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setVolume(data.readInt(),data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 23:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // The only case that returns a float, so the reading side must use readFloat
                // rather than readInt for code 23.
                float _result = this.getLevel(data.readInt());
                reply.writeNoException();
                reply.writeFloat(_result);
                return true;
        	}
        	case 24:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setEchoCancel(data.readInt(),data.readInt()!=0);
                reply.writeNoException();
                return true;
        	}
        	case 25:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                boolean _result = this.isRegistered(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result?1:0);
                return true;
        	}
        	case 26:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // This setting and the auto-answer one take only a flag, with no leading int.
                this.setSpeakerphone(data.readInt()!= 0);
                reply.writeNoException();
                return true;
        	}
        	case 27:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setAutoAnswer(data.readInt()!= 0);
                reply.writeNoException();
                return true;
        	}
        	case 28:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setPort(data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 29:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                this.setServer(data.readString());
                reply.writeNoException();
                return true;
        	}
        	case 30:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // One string followed by two ints, read in that order.
                this.setServerPorts(data.readString(),data.readInt(),data.readInt());
                reply.writeNoException();
                return true;
        	}
        	case 31:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.sendMessage(data.readInt(),data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 32:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                // subscribe and unsubscribe share the same layout, a string then a flag, and
                // differ only in their code.
                int _result = this.subscribe(data.readString(),data.readInt()!=0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 33:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.unsubscribe(data.readString(),data.readInt()!=0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 34:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.ping(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
        	case 35:{
        		data.enforceInterface("com.dalromex.vilinked.service.ISipService");
                int _result = this.checkHost(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        	}
            // Answers the framework's descriptor query by writing only the descriptor string,
            // without the enforceInterface check or status marker that the other cases use.
            case INTERFACE_TRANSACTION: {
            	reply.writeString("com.dalromex.vilinked.service.ISipService");
                return true;
            }
        }
        // Any other code, for example 0 or anything above 35, falls back to Binder's own handling,
        // so framework codes still work and unknown ones are refused.
        return super.onTransact(code, data, reply, flags);
    }
}
