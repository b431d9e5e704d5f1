/*
 * Supplies the device OAID through OaidHelper and adds static helpers for permission checks,
 * shell-based permission queries and error descriptions. getOaid returns the cached value when
 * there is one. Otherwise it posts a request to OaidHelper's handler and waits up to two seconds
 * on the shared lock for pendingOaid. fetchAsync only reports support to the callback. Most
 * failures are swallowed and turned into false, empty strings or fixed codes.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class OaidProvider implements IdProvider {
    public Context context;

    // only the first two entries are checked
    public static boolean hasAnyPermission(Context context, String[] permissions) {
        try {
            for (int i = 0; i < 2; i++) {
                if (context.checkPermission(permissions[i], android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
                    return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }


    // only the first entry is checked
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        try {
            for (int i = 0; i < 1; i++) {
                if (context.checkPermission(permissions[i], android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED)
                    return false;
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * Null or empty input becomes the fixed code KWE_N, so callers always get a non-empty string.
     */
    public static String nonEmptyOr(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "KWE_N";
        }
    }

    /**
     * Runs permission as a one-element command through ShellUtils.execCommand and returns its
     * success output if there is any. Error text containing denied gives KWE_PN, an exception such
     * as a null result gives KWE_PE, and anything else gives KWE_N.
     */
    public static String queryPermissionState(String permission) {
        String state = "KWE_PE";
        try {
            CommandResult item = ShellUtils.execCommand(new String[]{permission}, false, true);
            if (!TextUtils.isEmpty(item.successMsg)) {
                return item.successMsg;
            } else if (!TextUtils.isEmpty(item.errorMsg) && item.errorMsg.contains("denied")) {
                return "KWE_PN";
            } else {
                state = TextUtils.isEmpty(item.successMsg) ? "KWE_N" : "KWE_OTHER";
            }
        } catch (Throwable th) {
        }
        return state;
    }

    /**
     * Walks the cause chain from th and returns the name UnknownHostException if any link is one;
     * otherwise it returns the full stack trace of th as text. A null th, or a failure while
     * reading causes or printing, gives an empty string.
     */
    public static String describeError(Throwable th) {
        Throwable cause;
        Throwable cause2 = th;
        while (true) {
            if (cause2 == null) {
                try {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    th.printStackTrace(printWriter);
                    String stringWriter2 = stringWriter.toString();
                    printWriter.close();
                    return stringWriter2;
                } catch (Throwable e) {
                    return "";
                }
            } else if (cause2 instanceof UnknownHostException) {
                return "UnknownHostException";
            } else {
                try {
                    cause = cause2.getCause();
                } catch (Throwable th2) {
                    return "";
                }
                cause2 = cause;
            }
        }
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public void fetchAsync(IdCallback callback) {
        // With a null callback nothing happens, and if the support check throws, the callback is
        // never called.
        if (callback != null) {
            boolean supported;
            try {
                supported = OaidHelper.getInstance(context).isSupported();
            } catch (Throwable th2) {
                return;
            }
            // The callback must be an IdResultCallback; this cast sits outside any try, so another
            // type throws ClassCastException to the caller.
            IdResultCallback resultCallback = (IdResultCallback) callback;
            try {
                resultCallback.onResult(supported, this);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public String getOaid() {
        String oaid = null;
        if (OaidHelper.getInstance(context).isSupported()) {
            oaid = OaidHelper.cachedOaid;
            if (oaid == null) {
                try {
                    // wait needs the monitor of OaidHelper.lock, so the request is sent and
                    // awaited inside this block.
                    synchronized (OaidHelper.lock) {
                        Message obtainMessage = OaidHelper.handler.obtainMessage();
                        obtainMessage.what = 666;
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putString("appid", "oaid");
                        obtainMessage.setData(bundle);
                        OaidHelper.handler.sendMessage(obtainMessage);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        try {
                            // Waits at most 2000 ms; an interrupt ends the wait early and is
                            // otherwise ignored.
                            OaidHelper.lock.wait(2000);
                        } catch (InterruptedException e) {
                        }
                        // the answer only counts if it arrived before the timeout
                        if (SystemClock.uptimeMillis() - uptimeMillis < 2000) {
                            // Example: a wake-up after 300 ms copies pendingOaid into the cache,
                            // while a full 2000 ms timeout leaves the cache unchanged, so the next
                            // call asks again.
                            OaidHelper.cachedOaid = OaidHelper.pendingOaid;
                            OaidHelper.pendingOaid = null;
                        }
                    }
                } catch (Throwable th) {
                }
                oaid = OaidHelper.cachedOaid;
            }
        }
        // Null and empty results both become an empty string, so callers never get null.
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        return oaid;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isSupported() {
        return OaidHelper.getInstance(context).isSupported();
    }

    public OaidProvider(Context context) {
        this.context = context;
    }
}
