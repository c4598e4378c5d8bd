package app.ui2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder the paired keep-alive services (LocalService, RemoteService) hand each other: it
 * answers which service it belongs to. Written as the AIDL tool would write it.
 */
public interface IServiceAidl extends IInterface {

    String getServiceTag() throws RemoteException;

    abstract class Stub extends Binder implements IServiceAidl {
        static final String DESCRIPTOR = "app.ui2.IServiceAidl";
        static final int TRANSACTION_getServiceTag = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getServiceTag) {
                data.enforceInterface(DESCRIPTOR);
                String tag = getServiceTag();
                reply.writeNoException();
                reply.writeString(tag);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
