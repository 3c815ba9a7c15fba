/*
 * A stand-in for the content server and its sign-in, not served: it plays Amazon S3 (GET
 * /<bucket>/<key>, plain or presigned) and Amazon Cognito identity (GetId and
 * GetCredentialsForIdentity) on this machine only, over HTTPS on 127.0.0.1. The files come from a
 * content folder laid out as <bucket>/<key> (stubs/content). The app reaches it through the AWS
 * SDK's regions-file property (see stubs/contentserver/regions.xml) and trusts its certificate
 * through javax.net.ssl.trustStore=stubs/contentserver/content-server.p12 (password stubpass).
 *
 * Start it from the project root:  java stubs/contentserver/ContentServer.java [port] [folder]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves files from a local folder as S3 objects and hands out Cognito identities and temporary
 * keys. Issued identity ids and access keys live only in memory, so after a restart earlier
 * identities and presigned links are refused.
 */
public final class ContentServer {

    public static final int DEFAULT_PORT = 8443;
    public static final String KEYSTORE = "stubs/contentserver/content-server.p12";
    public static final String KEYSTORE_PASSWORD = "stubpass";
    public static final String CONTENT = "stubs/content";

    /** Temporary keys live one hour, as Cognito's do. */
    private static final long KEY_LIFETIME_MS = 3600_000L;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final File root;
    private final SecureRandom random = new SecureRandom();
    /** Identity ids handed out by GetId. */
    private final Map<String, Boolean> identities = new ConcurrentHashMap<>();
    /** Access key id handed out by GetCredentialsForIdentity, with its expiry in ms. */
    private final Map<String, Long> accessKeys = new ConcurrentHashMap<>();

    private ContentServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = new File(args.length > 1 ? args[1] : CONTENT);
        ContentServer s = start(port, folder);
        System.out.println("Content server on https://127.0.0.1:" + s.getPort() + "/ serving " + s.root
                + " (Ctrl-C stops it)");
    }

    /** Starts serving at once; port 0 takes a free port. */
    public static ContentServer start(int port, File folder) throws IOException {
        if (!folder.isDirectory()) {
            throw new IOException("no content folder " + folder.getAbsolutePath());
        }
        ContentServer s = new ContentServer(port, folder);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load " + KEYSTORE, e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            if ("POST".equals(method) && target != null) {
                cognito(ex, target.substring(target.indexOf('.') + 1), readBody(ex));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                object(ex, "HEAD".equals(method));
            } else {
                // Only GET, HEAD and Cognito POSTs are served. A PUT, a DELETE or a POST without
                // X-Amz-Target gets 405, where S3 would carry out an authorized upload or delete.
                send(ex, 405, "application/xml", s3Error("MethodNotAllowed", method + " is not allowed"));
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- Cognito identity

    private void cognito(HttpExchange ex, String action, String body) throws IOException {
        if ("GetId".equals(action)) {
            String pool = jsonString(body, "IdentityPoolId");
            if (pool == null || pool.indexOf(':') < 1) {
                cognitoError(ex, "ValidationException", "IdentityPoolId is missing or malformed");
                return;
            }
            // Cognito rejects a pool id that does not exist and checks Logins. Here any pool id
            // with a colon after its first character is accepted and no Logins are read. The new
            // id keeps the part before the colon as its prefix.
            String identityId = pool.substring(0, pool.indexOf(':')) + ":" + UUID.randomUUID();
            identities.put(identityId, Boolean.TRUE);
            send(ex, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identityId + "\"}");
        } else if ("GetCredentialsForIdentity".equals(action)) {
            String identityId = jsonString(body, "IdentityId");
            if (identityId == null || !identities.containsKey(identityId)) {
                cognitoError(ex, "ResourceNotFoundException", "Identity '" + identityId + "' not found.");
                return;
            }
            long expiry = System.currentTimeMillis() + KEY_LIFETIME_MS;
            // Unlike Cognito, these keys come from no IAM role. The secret key and session token
            // are random and stored nowhere, so later only the access key id and its expiry can be
            // checked.
            String accessKey = "ASIA" + token("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", 16);
            accessKeys.put(accessKey, expiry);
            String alnum = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            send(ex, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identityId + "\","
                    + "\"Credentials\":{\"AccessKeyId\":\"" + accessKey + "\","
                    + "\"SecretKey\":\"" + token(alnum, 40) + "\","
                    + "\"SessionToken\":\"" + token(alnum, 64) + "\","
                    + "\"Expiration\":" + (expiry / 1000) + "}}");
        } else {
            cognitoError(ex, "UnknownOperationException", action + " is not served here");
        }
    }

    private void cognitoError(HttpExchange ex, String type, String message) throws IOException {
        send(ex, 400, "application/x-amz-json-1.1",
                "{\"__type\":\"" + type + "\",\"message\":\"" + message.replace("\"", "'") + "\"}");
    }

    // ---------------------------------------------------------------- S3 objects

    private void object(HttpExchange ex, boolean headOnly) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String denied = checkSignature(query);
        if (denied != null) {
            send(ex, 403, "application/xml", denied);
            return;
        }
        // getPath() is already percent-decoded: /<bucket>/<key>.
        String path = ex.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            // Unlike S3, a missing bucket also gives NoSuchKey, not NoSuchBucket.
            send(ex, 404, "application/xml", s3Error("NoSuchKey", "The specified key does not exist."));
            return;
        }
        long length = file.length();
        long from = 0;
        long to = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    to = Math.min(to, Long.parseLong(m.group(2)));
                }
            }
            if (from >= length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "application/xml", s3Error("InvalidRange", "The requested range is not satisfiable"));
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        long count = to - from + 1;
        // S3 returns the Content-Type stored with the object; here it is guessed from the file
        // name's extension.
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        // For a plain upload, S3's ETag is the MD5 of the object's bytes. This ETag is the file
        // length and modification time in hex instead.
        ex.getResponseHeaders().set("ETag", "\"" + Long.toHexString(length) + "-" + Long.toHexString(file.lastModified()) + "\"");
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(count));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[8192];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    /**
     * Objects are public-read, so a plain GET is served. A presigned GET (signature version 4 or
     * 2) must carry a key that this server handed out, not yet expired, within the link's own
     * expiry. Returns the S3 error body to send, or null when the request may go on.
     */
    private String checkSignature(Map<String, String> q) {
        String accessKey = null;
        long linkExpiry = Long.MAX_VALUE;
        if (q.containsKey("X-Amz-Credential")) {
            String credential = q.get("X-Amz-Credential");
            accessKey = credential.substring(0, credential.indexOf('/') < 0 ? credential.length() : credential.indexOf('/'));
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                linkExpiry = f.parse(q.get("X-Amz-Date")).getTime() + Long.parseLong(q.get("X-Amz-Expires")) * 1000;
            } catch (ParseException | RuntimeException e) {
                return s3Error("AuthorizationQueryParametersError", "X-Amz-Date or X-Amz-Expires is malformed");
            }
        } else if (q.containsKey("AWSAccessKeyId")) {
            accessKey = q.get("AWSAccessKeyId");
            try {
                linkExpiry = Long.parseLong(q.get("Expires")) * 1000;
            } catch (RuntimeException e) {
                return s3Error("AccessDenied", "Expires is malformed");
            }
        }
        // Unlike S3, the signature itself (X-Amz-Signature or Signature) is never recomputed or
        // compared, and an Authorization header is ignored. An access key id this server issued,
        // unexpired, within the link's expiry is enough.
        if (accessKey == null) {
            return null;
        }
        Long keyExpiry = accessKeys.get(accessKey);
        if (keyExpiry == null) {
            return s3Error("InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.");
        }
        long now = System.currentTimeMillis();
        if (now > linkExpiry || now > keyExpiry) {
            return s3Error("AccessDenied", "Request has expired");
        }
        return null;
    }

    private static String s3Error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message></Error>";
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- helpers

    private String token(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String jsonString(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
