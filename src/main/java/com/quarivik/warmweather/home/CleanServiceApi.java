/*
 * Wraps the CleanService instance taken from its local binder, so the app reaches the service
 * through one object.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.CleanService;

/** The connected scan service the scan starters call. */
public final class CleanServiceApi {
    public final CleanService service;

    public CleanServiceApi(CleanService service) {
        this.service = service;
    }
}
