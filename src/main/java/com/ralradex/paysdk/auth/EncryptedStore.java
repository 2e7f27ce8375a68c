/*
 * Keeps up to 100 string key/value pairs in memory and saves them as one JSON object, encrypted
 * with a key built from device identifiers. The constructor derives the static cipher key, then
 * fills the parallel keys/values arrays from either a file path (decrypted) or an app-private
 * file. putValue updates one slot by the cache key of a Storable and rewrites the whole file,
 * while readValue hands the matching stored JSON back to the Storable to parse. The first count
 * slots of both arrays are the live entries.
 */
package com.ralradex.paysdk.auth;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.CipherUtil;
import com.ralradex.common.tools.CodecUtil;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONObject;

public final class EncryptedStore {

    /**
     * Number of live entries; slots 0..count-1 of keys and values line up index by index, and
     * count only grows.
     */
    private int count = 0;

    /**
     * Fixed at 100 slots in the constructor and never resized.
     */
    private String[] values;

    private String[] keys;

    private String filePath;

    /**
     * Static, so every construction overwrites the key that all instances use for later loads and
     * saves.
     */
    private static String cipherKey;

    /**
     * Computed once at class load from the external storage root, ending in a separator so a file
     * name can be appended.
     */
    private static final String storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator;

    public EncryptedStore(Context context, String fileName, boolean useExternal) {
        this.keys = new String[100];
        this.values = new String[100];

        // The key must exist before loading, because loadFromFile decrypts with it.
        cipherKey = deriveKey(context);
        if (useExternal) {
            String state = Environment.getExternalStorageState();
            // When external storage is not mounted the file goes to the app's internal files
            // directory instead, under the same name.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
            }
            else {
                filePath = storageDir + fileName;
            }
            loadFromFile();
        }
        else {
            loadFromPrivateFile(context, fileName);
        }
    }

    /**
     * Tries the IMEI first, then the Android ID, then the Wi-Fi MAC address, moving on only when
     * the previous source returns the literal "NULL"; any exception during these lookups yields an
     * empty key.
     */
    private static String deriveKey(Context context) {
        FingerInfo info = new FingerInfo(context);
        String rawKey = info.getImei(context);
        try {
            if ("NULL".equals(rawKey)) {
                rawKey = info.getAndroid_id(context);
                if ("NULL".equals(rawKey)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    rawKey = wifiInfo.getMacAddress();
                }
            }
        }
        catch (Exception e) {
            LogUtil.e(e);
            rawKey = "";
        }
        // Pad the key to a multiple of eight when one or two characters are missing
        int length = rawKey.length();
        // A remainder of 7 or 6 is rounded up to the next multiple of eight: a 15-character key
        // gets "o" (16), a 14-character key gets "oo" (16); other lengths, such as 13 or 16, are
        // returned unchanged.
        if (length % 8 == 7) {
            rawKey = rawKey + "o";
        }
        else if ((length % 8) == 6) {
            rawKey = rawKey + "oo";
        }
        return rawKey;
    }

    public final String[] getKeys() {
        return keys;
    }

    /**
     * Linear scan for the cache key; if it is not found, idx ends at count, so the new pair lands
     * in the first free slot. Returns whatever saveToFile reports, so true means the whole store
     * was rewritten.
     */
    public final boolean putValue(Storable data) {
        boolean result = false;
        int idx = 0;
        while (idx < count) {
            String key = keys[idx];
            if (key.equals(data.getCacheKey())) {
                break;
            }
            idx++;
        }
        keys[idx] = data.getCacheKey();
        values[idx] = data.toJsonString();
        // Only a new key adds an entry; an existing one is overwritten in place
        if (idx == count) {
            count = count + 1;
        }
        result = saveToFile();
        return result;
    }

    /**
     * Returns false when no entry has the Storable's cache key; otherwise returns the Storable's
     * own parse result for the stored JSON string.
     */
    public final boolean readValue(Storable data) {
        boolean result = false;
        int idx = 0;
        while (idx < count) {
            String key = keys[idx];
            if (key.equals(data.getCacheKey())) {
                result = data.parseJson(values[idx]);
                break;
            }
            idx++;
        }
        return result;
    }

    /**
     * Read path: file bytes, decrypt with cipherKey, decode as UTF-8, parse a JSON object, then
     * copy its properties into the arrays in iteration order.
     */
    private boolean loadFromFile() {
        boolean result = false;
        FileUtil.ensureFile(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
        }
        catch (FileNotFoundException e) {
            // A missing file counts as an empty store and reports success.
            return true;
        }
        if (fis != null) {
            try {
                byte[] encrypted = FileUtil.readAll(fis);
                byte[] decrypted = new CipherUtil(cipherKey).decrypt(encrypted);
                String json = CodecUtil.decode(decrypted, "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                Iterator e = jsonObject.keys();
                int seq = 0;

                while (e.hasNext()) {
                    String key = (String) e.next();
                    String value = JsonUtil.getString(jsonObject, key, null);
                    keys[seq] = key;
                    values[seq] = value;
                    seq++;
                }
                // count is set only after the whole loop, so a decrypt or parse failure leaves
                // count unchanged and the method returns false.
                count = seq;
                result = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same JSON-to-arrays loading as loadFromFile, but opens the file through the context's
     * private storage and decodes the bytes as UTF-8 with no CipherUtil step.
     */
    private boolean loadFromPrivateFile(Context context, String fileName) {
        boolean result = false;
        FileInputStream input = null;
        try {
            input = context.openFileInput(fileName);
        }
        catch (FileNotFoundException e) {
            return true;
        }
        if (input != null) {
            try {
                byte[] encrypted = FileUtil.readAll(input);
                String json = CodecUtil.decode(encrypted, "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                Iterator e = jsonObject.keys();
                int seq = 0;

                while (e.hasNext()) {
                    String key = (String) e.next();
                    String value = JsonUtil.getString(jsonObject, key, null);
                    keys[seq] = key;
                    values[seq] = value;
                    seq++;
                }
                count = seq;
                result = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (input != null) {
                    try {
                        input.close();
                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Serializes the first count pairs into a JSON object, encodes it with CodecUtil, encrypts it
     * and writes the result over the file; opening the FileOutputStream truncates any previous
     * contents. Returns true only when the buffered write and close complete.
     */
    private boolean saveToFile() {
        boolean result = false;
        FileUtil.ensureFile(filePath);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(filePath);
        }
        catch (FileNotFoundException e) {
            return false;
        }
        if (output != null) {
            try {
                JSONObject json = new JSONObject();
                for (int i = 0; i < count; i++) {
                    json.put(keys[i], values[i]);
                }
                String encoded = CodecUtil.encode(json.toString(), "UTF-8");
                String encrypted = new CipherUtil(cipherKey).encrypt(encoded);
                BufferedOutputStream out = null;
                try {
                    out = new BufferedOutputStream(output);
                    out.write(encrypted.getBytes());
                    // Closing the buffered stream flushes it and also closes output; the finally
                    // block then closes output again.
                    out.close();
                    result = true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            finally {
                if (output != null) {
                    try {
                        output.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
