/*
 * When invoked, reads the peer certificates from the owner's handshake and returns them as a new
 * list of X509Certificate. The handshake must already be set or the !! throws, and a certificate
 * of another type fails the cast.
 */
package com.quarivik.warmweather.home

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class PeerCertificatesProvider(private val owner: HandshakeHolder) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        val sslSocket = owner.handshake!!
        val peerCertificates: List<Certificate> = sslSocket.peerCertificates
        val list: MutableList<X509Certificate> = ArrayList(peerCertificates.size)
        for (certificate: Certificate in peerCertificates) {
            list.add(certificate as X509Certificate)
        }
        return list
    }
}
