// Stands in for the outside services (README.md, "Stand-ins"): the TLS certificate made for the run.
// keytool makes a self-signed key and certificate whose subject alternative names are every host
// name the stand-ins answer for; the HTTPS server presents it, and a trust store holding only it
// is what the JVM trusts (javax.net.ssl.trustStore). One certificate serves the whole JVM: a second
// start (another Robolectric sandbox) reuses it, since the JVM's default SSL context may hold it.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class OutsideCert {
    static final String ALIAS = "outside-stand-ins";
    /** JVM-wide: the key store made for this run (System properties are shared by every sandbox). */
    private static final String MADE = "hiiker.outside.keystore";

    final Path keyStore;
    final char[] password;

    private OutsideCert(Path keyStore, char[] password) {
        this.keyStore = keyStore;
        this.password = password;
    }

    /** The run's certificate, made on the first call in this JVM; the trust store is (re)written to trustStore. */
    static synchronized OutsideCert forRun(Path trustStore, char[] password, List<String> hosts) {
        try {
            Path ks = trustStore.resolveSibling("outside-server.p12");
            if (!ks.toString().equals(System.getProperty(MADE)) || !Files.isRegularFile(ks)) {
                Files.createDirectories(ks.getParent());
                Files.deleteIfExists(ks);
                make(ks, password, hosts);
                System.setProperty(MADE, ks.toString());
            }
            OutsideCert cert = new OutsideCert(ks, password);
            cert.writeTrustStore(trustStore);
            return cert;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void make(Path ks, char[] password, List<String> hosts) throws IOException {
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        List<String> cmd = new ArrayList<>(List.of(keytool, "-genkeypair", "-alias", ALIAS,
                "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA",
                "-dname", "CN=outside service stand-ins", "-ext", san.toString(), "-validity", "7",
                "-storetype", "PKCS12", "-keystore", ks.toString(),
                "-storepass", new String(password), "-keypass", new String(password)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while keytool ran", e);
        }
    }

    private KeyStore load() throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, password);
        }
        return ks;
    }

    /** A trust store (PKCS12) holding only this certificate. */
    private void writeTrustStore(Path trustStore) throws IOException {
        try {
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, password);
            ts.setCertificateEntry(ALIAS, load().getCertificate(ALIAS));
            Path tmp = Files.createTempFile(trustStore.getParent(), "truststore", ".tmp");
            try (OutputStream out = Files.newOutputStream(tmp)) {
                ts.store(out, password);
            }
            Files.move(tmp, trustStore, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server side: an SSL context presenting the certificate. */
    SSLContext serverContext() {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(), password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The client side for URLConnection users (signpost, image loaders): the JVM's default SSL
     * context and HttpsURLConnection's default factory trust the certificate. OkHttp reads the
     * trust store property itself whenever it builds a client.
     */
    void trustByDefault() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, password);
            ts.setCertificateEntry(ALIAS, load().getCertificate(ALIAS));
            tmf.init(ts);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
