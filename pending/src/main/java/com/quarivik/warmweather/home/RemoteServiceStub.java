package com.quarivik.warmweather.home;

import android.content.pm.PackageManager;
import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class RemoteServiceStub extends ms.bd.c.b.a_2 {

    public void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null)
                inputStream.close();

        } catch (IOException ignored) {
            String message = (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{});
        }
    }

    public void closeQuietly(OutputStream outputStream) {
        try {
            if (outputStream != null)
                outputStream.close();

        } catch (IOException ignored) {
            String message = (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{});
        }
    }

    @Override
    public Object a(final int code, final int intArg, long longArg, final String whichValue, final Object userValue)
            throws PackageManager.NameNotFoundException {

        String[] requested = new String[1];
        requested[0] = (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{});

        final String[] permissions = requested;
        boolean hasPermission = true;
        try {
            for (int i = 0; i < 1; i++) {
                int result = ms.bd.c.a_2.b.a.checkPermission(permissions[i], Process.myPid(), Process.myUid());
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
        } catch (Throwable ignored) {
            hasPermission = false;
        }

        if (!hasPermission) {
            return null;
        }

        Object o;
        switch (code) {
            case 196609: {
                Object[] earMap = (Object[]) userValue;
                byte[] values = (byte[]) earMap[0];
                String junkKey = (String) earMap[1];
                o = writeData(whichValue, values, junkKey);
                break;
            }

            case 196610: {
                String junkKey = (String) userValue;
                o = deleteData(whichValue, junkKey);
                break;
            }

            case 196611: {
                String junkKey = (String) userValue;
                o = queryString(whichValue, junkKey);
                break;
            }

            default: {
                o = b(intArg, longArg, whichValue, userValue);
            }
        }

        return o;
    }

    public abstract Object[] writeData(String relativePath, byte[] iv, String displayName);

    public abstract Object[] deleteData(String relativePath, String id);

    public abstract Object[] queryString(String absolutePath, String selectedFields);

}
