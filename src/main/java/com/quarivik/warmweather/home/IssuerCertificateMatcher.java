/*
 * Finds which of a fixed set of CA certificates signed a given certificate. The constructor groups
 * the CA certificates by subject name. findIssuer looks up the group matching the certificate's
 * issuer name and returns the first member whose public key verifies the signature, or null if
 * none does.
 */
package com.quarivik.warmweather.home;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;

public final class IssuerCertificateMatcher implements IssuerIndex {
   public final Map<X500Principal, Set<X509Certificate>> issuerMap;

   public IssuerCertificateMatcher(X509Certificate... caCerts) {
      Intrinsics.checkParameterIsNotNull(caCerts, "caCerts");
      // LinkedHashMap and LinkedHashSet keep the order of caCerts, so candidates sharing a subject
      // are tried in the order passed in, and equal certificates collapse into one entry.
      Map map = new LinkedHashMap();
      int count = caCerts.length;

      for(int index = 0; index < count; ++index) {
         X509Certificate caCert = caCerts[index];
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkExpressionValueIsNotNull(subject, "caCert.subjectX500Principal");
         Object existing = map.get(subject);
         Object certificates = existing;
         if (existing == null) {
            certificates = new LinkedHashSet();
            map.put(subject, certificates);
         }

         ((Set)certificates).add(caCert);
      }

      this.issuerMap = map;
   }

   @Override
   public X509Certificate findIssuer(X509Certificate cert) {
      Intrinsics.checkParameterIsNotNull(cert, "cert");
      X500Principal issuer = cert.getIssuerX500Principal();
      // Null when no CA has this issuer as its subject, in which case the method goes straight to
      // returning null.
      Iterable candidates = (Iterable)this.issuerMap.get(issuer);
      if (candidates != null) {
         Iterator iterator = candidates.iterator();

         while(iterator.hasNext()) {
            Object candidate = iterator.next();
            X509Certificate caCert = (X509Certificate)candidate;

            boolean verified;
            // verify throws on a wrong key or a bad signature; any Exception counts as a failed
            // match, and the next candidate is tried.
            try {
               cert.verify(caCert.getPublicKey());
               verified = true;
            } catch (Exception e) {
               verified = false;
            }

            if (verified) {
               return (X509Certificate)candidate;
            }
         }
      }

      return null;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else if (other instanceof IssuerCertificateMatcher && Intrinsics.areEqual(((IssuerCertificateMatcher)other).issuerMap, this.issuerMap)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.issuerMap.hashCode();
   }
}
