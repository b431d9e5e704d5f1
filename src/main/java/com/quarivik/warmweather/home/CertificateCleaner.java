/*
 * Contract mapping one X509Certificate to another; implementations define the mapping.
 */
package com.quarivik.warmweather.home;

import java.security.cert.X509Certificate;

public interface CertificateCleaner {
  X509Certificate cleanCertificate(X509Certificate certificate);
}
