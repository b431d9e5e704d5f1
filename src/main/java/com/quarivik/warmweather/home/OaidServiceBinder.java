/*
 * Holds what one binding to an id service needs: the context to bind from and the listener, given
 * at creation, plus the connection and service interface, filled in once bound. IdService lists
 * the id queries.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.ServiceConnection;

/** The binding to a vendor's id service: the context it binds from, its connection and the service. */
public class OaidServiceBinder {
    public final Context context;
    public final ServiceBindListener listener;
    /**
     * Null until a binding sets it.
     */
    public ServiceConnection connection;
    public IdService idService;

    public OaidServiceBinder(Context context, ServiceBindListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The vendor's id service. */
    public interface IdService {
        boolean isSupported();

        String fetchOaid();

        String fetchUdid(String packageName);

        String fetchAaid(String packageName);

        String fetchVaid();
    }
}
