// Backend stand-in (test code): the stand-in server's self-signed certificate, trusted JVM-wide.
package com.dravator.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * One certificate per class loader (each Robolectric sandbox gets its own), for the three hosts the
 * app calls and the buckets' names under upload.example. The first call writes a PKCS12 trust store holding only this certificate to a new temp
 * file and points {@code javax.net.ssl.trustStore} at it, so it must run before the app builds its
 * OkHttp client (a new path makes the JDK read the store again).
 */
public final class StandInTls {

    public static final String[] HOSTS = {"api.example", "upload.example", "*.upload.example", "rtc.example"};

    private static HandshakeCertificates server;
    private static String trustStoreFile;

    private StandInTls() {
    }

    public static synchronized HandshakeCertificates serverCertificates() {
        if (server != null) { // a sandbox started since may have pointed the JDK at its own store
            System.setProperty("javax.net.ssl.trustStore", trustStoreFile);
            return server;
        }
        try {
            HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("stand-in");
            for (String host : HOSTS) {
                builder.addSubjectAlternativeName(host);
            }
            HeldCertificate cert = builder.build();
            server = new HandshakeCertificates.Builder().heldCertificate(cert).build();
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("stand-in", cert.certificate());
            File file = File.createTempFile("standin-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trustStore.store(out, "changeit".toCharArray());
            }
            trustStoreFile = file.getAbsolutePath();
            System.setProperty("javax.net.ssl.trustStore", trustStoreFile);
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in certificate", e);
        }
        return server;
    }
}
