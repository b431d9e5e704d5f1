/*
 * Single-method interface, usable as a lambda.
 */
package com.quarivik.warmweather.home;

import java.security.cert.X509Certificate;

/** Finds the CA certificate that issued a certificate. */
public interface IssuerIndex {
    X509Certificate findIssuer(X509Certificate cert);
}
