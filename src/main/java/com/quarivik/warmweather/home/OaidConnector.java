/*
 * Collects device identifiers from a bound ID service. initialize creates an OaidServiceBinder
 * with this object as its listener. onBound then reads the OAID, UDID, AAID and VAID into the
 * string fields and reports to the callback passed to the constructor; it reports true only when
 * an OAID was read. The binding is released straight after, and the fetched values stay cached in
 * the fields, so getOaid still answers once the service is gone.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

public final class OaidConnector implements IdProvider, ServiceBindListener {
    public Context context;
    /**
     * Each identifier starts empty and is reset to empty, never left null, when the service
     * returns nothing or throws.
     */
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
    public String udid = "";
    public boolean connected = false;
    public IdCallback callback;
    public OaidServiceBinder service;

    @Override
    public boolean isServiceAvailable() {
        OaidServiceBinder binder = this.service;
        boolean supported = false;
        if (binder != null) {
            try {
                if (binder.idService != null) {
                    supported = binder.idService.isSupported();
                }
            } catch (Throwable unused) {
            }
            return supported;
        }
        return false;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public void initialize(IdCallback idCallback) {
        this.service = new OaidServiceBinder(this.context, this);
    }

    @Override
    public String getOaid() {
        return this.oaid;
    }

    public OaidConnector(Context context, IdCallback idCallback) {
        this.callback = idCallback;
        this.context = context;
    }

    @Override
    public void onBound(IInterface iInterface) {
        try {
            // connected records whether the service was usable at bind time. When it is not, the
            // callback gets false and no provider.
            boolean isServiceAvailable = this.isServiceAvailable();
            this.connected = isServiceAvailable;
            if (isServiceAvailable) {
                OaidServiceBinder binder = this.service;
                String oaidValue;
                try {
                    if (binder.idService != null) {
                        oaidValue = binder.idService.fetchOaid();
                    } else {
                        oaidValue = null;
                    }
                } catch (Throwable unused) {
                    oaidValue = null;
                }
                this.oaid = oaidValue;
                if (TextUtils.isEmpty(oaidValue)) {
                    this.oaid = "";
                }
                // UDID and AAID are requested for this app's package name. A null or empty name
                // skips the call and leaves the field empty.
                String packageName = this.service.context.getPackageName();
                String udidValue;
                if (packageName != null && !packageName.equals("")) {
                    try {
                        if (this.service.idService != null) {
                            udidValue = this.service.idService.fetchUdid(packageName);
                        } else {
                            udidValue = null;
                        }
                    } catch (Throwable unused) {
                        udidValue = null;
                    }
                } else {
                    udidValue = null;
                }
                this.udid = udidValue;
                if (TextUtils.isEmpty(udidValue)) {
                    this.udid = "";
                }
                String packageName2 = this.service.context.getPackageName();
                String aaidValue;
                if (packageName2 != null && !packageName2.equals("")) {
                    try {
                        if (this.service.idService != null) {
                            aaidValue = this.service.idService.fetchAaid(packageName2);
                        } else {
                            aaidValue = null;
                        }
                    } catch (Throwable unused) {
                        aaidValue = null;
                    }
                } else {
                    aaidValue = null;
                }
                this.aaid = aaidValue;
                if (TextUtils.isEmpty(aaidValue)) {
                    this.aaid = "";
                }
                OaidServiceBinder binder2 = this.service;
                String vaidValue;
                try {
                    if (binder2.idService != null) {
                        vaidValue = binder2.idService.fetchVaid();
                    } else {
                        vaidValue = null;
                    }
                } catch (Throwable unused) {
                    vaidValue = null;
                }
                this.vaid = vaidValue;
                if (TextUtils.isEmpty(vaidValue)) {
                    this.vaid = "";
                }
                // Success depends only on the OAID: empty UDID, AAID or VAID values still report
                // true.
                if (!TextUtils.isEmpty(this.oaid)) {
                    this.callback.onResult(true, this);
                } else {
                    this.callback.onResult(false, null);
                }
            } else {
                this.callback.onResult(false, null);
            }
        } catch (Throwable unused2) {
        }
        // Runs even after an error swallowed above, which may have happened before any callback
        // fired.
        this.release();
    }

    @Override
    public void release() {
        OaidServiceBinder binder = this.service;
        if (binder != null) {
            try {
                // Unbinds through the binder's own context and connection. A failure, such as not
                // being bound, is ignored. Clearing idService afterwards makes isServiceAvailable
                // return false.
                binder.context.unbindService(binder.connection);
            } catch (Throwable unused) {
            }
            binder.idService = null;
        }
    }

    @Override
    public void onUnbound() {
        // Unlike the unavailable path in onBound, this passes the connector itself along with
        // false.
        IdCallback idCallback = this.callback;
        if (idCallback != null) {
            idCallback.onResult(false, this);
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
