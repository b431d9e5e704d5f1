/*
 * Reads the OAID on each call by invoking a getOAID(Context) method on the class and instance held
 * by OaidReflector. Nothing is bound, so initialize and release have no work to do and no callback
 * is used.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.text.TextUtils;

/**
 类 ReflectOaidProvider 作用: 通过反射获取 OAID
 */
public final class ReflectOaidProvider implements IdProvider {
    public Context context;

    @Override
    public boolean isServiceAvailable() {
        return (OaidReflector.clazz == null || OaidReflector.instance == null) ? false : true;
    }

    @Override
    public boolean isLimited() {
        return true;
    }

    @Override
    public void initialize(IdCallback idCallback) {
    }

    @Override
    public void release() {
    }

    public ReflectOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        Context context = this.context;
        String oaid;
        if (OaidReflector.instance != null && !TextUtils.isEmpty("getOAID")) {
            try {
                // Every failure ends in an empty string, never an exception: a missing instance, a
                // null class that makes the lookup throw, a missing method or an invocation error.
                Object result = OaidReflector.clazz.getMethod("getOAID", Context.class)
                        .invoke(OaidReflector.instance, context);
                if (result != null) {
                    oaid = (String) result;
                } else {
                    oaid = null;
                }
            } catch (Throwable th) {
                oaid = null;
            }
        } else {
            oaid = null;
        }
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }
}
