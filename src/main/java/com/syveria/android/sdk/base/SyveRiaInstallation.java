/*
 * Provides a per-install identifier, a hash of the app's signing certificate and a small
 * string-to-JSON file cache, all kept in the app's private files directory. getSecureTVID derives
 * a UUID from the Android ID on first use and writes it to a file. Later calls serve it from that
 * file or from a static cache. storeFileCache and getFileCache form a write/read pair over one
 * named file.
 */
package com.syveria.android.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import timber.log.Timber;

public class SyveRiaInstallation {
    public static final String ADS_CONFIG = "config_ads.json";
    public static final String CAS_OMS_CONFIG = "config_cas_oms.json";
    public final static String VIDEO_CONFIG = "config_videos.json";

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Process-wide cache of the identifier. It stays null until getSecureTVID succeeds once, and
     * only that synchronized method touches it.
     */
    private static String sID = null;

    public synchronized static String getSecureTVID(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // The file is written only when absent, so later calls and later process starts
                // read the same value instead of deriving it again. Any failure is rethrown
                // unchecked and leaves sID null, so the next call retries.
                if (!installation.exists())
                    writeInstallationFile(context, installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The stored value is a 36-character UUID string of ASCII hex digits and hyphens, so the
        // int cast of the length is exact (36 bytes into a 36-byte array).
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(Context context, File installation) throws IOException {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID id;
        // The installation id is a name-based UUID derived from the Android ID
        try {
            // Version 3 (MD5-based) UUID, so the same Android ID always yields the same id. A null
            // Android ID makes getBytes throw, and the caller of getSecureTVID sees this as a
            // RuntimeException.
            id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // The file is created only once the id is derived, so a failed derivation leaves no empty
        // file behind. Stored in upper case, e.g. 8-4-4-4-12 hex groups such as "0A1B...".
        FileOutputStream out = new FileOutputStream(installation);
        out.write(id.toString().toUpperCase().getBytes());
        out.close();
    }

    public static String hashSignature(Application context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                // Only the first signature is hashed. "SHA" is SHA-1, so 20 digest bytes encode to
                // 28 Base64 characters, and flag 0 (DEFAULT) adds a trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String b64 = new String(Base64.encode(md.digest(), 0));
                Timber.tag("SyveRiaInstallation").v(b64);
                return b64;
            }
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when there are no signatures or a caught exception occurred, so callers get an
        // empty string rather than null.
        return "";
    }

    public static boolean storeFileCache(Context context, String fileName, String data) {
        File file = new File(context.getFilesDir(), fileName);

        try {
            // FileWriter without an append flag truncates, so each call replaces the whole file.
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(data);
            bw.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static JsonObject getFileCache(Context context, String fileName) {

        File file = new File(context.getFilesDir(), fileName);

        try {
            FileReader fr = new FileReader(file);
            BufferedReader bw = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            String line = bw.readLine();
            while (line != null) {
                sb.append(line).append("\n");
                line = bw.readLine();
            }
            bw.close();

            // A missing file is a FileNotFoundException and yields null. Malformed text or a
            // non-object top level throws from Gson instead, since those are not IOExceptions.
            return JsonParser.parseString(sb.toString()).getAsJsonObject();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
