/*
 * Persists a remote config map as a JSON string in a single file in the app's private files
 * directory, reads it back into a map, and deletes it. The string held in mFileCacheDir serves as
 * the file name for all three operations.
 */
package net.brasaro.remoteconfig;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import net.brasaro.remoteconfig.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FileCacheClient {

    private static final String TAG = FileCacheClient.class.getSimpleName();
    private final Context mContext;

    private final String mFileCacheDir;

    public FileCacheClient(Context context, String fileCacheDir) {
        mContext = context;
        mFileCacheDir = fileCacheDir;
    }

    public void saveRemoteConfigMapToFile(Map<String, Object> map) throws IOException, JSONException {
        String fileCacheName = mFileCacheDir;
        // MODE_PRIVATE replaces any previous contents of the file.
        FileOutputStream outputStream = mContext.openFileOutput(fileCacheName, Context.MODE_PRIVATE);

        JSONObject temp = (JSONObject) JsonUtils.instance().toJSON(map);
        String output = temp.toString();

        // Encodes with the platform default charset, which is the charset the loader decodes with.
        outputStream.write(output.getBytes());
        outputStream.close();
    }

    public Map<String, Object> loadRemoteConfigMapFromFile() throws IOException, JSONException {
        Map<String, Object> outMap = null;
        String temp = "";

        String fileCacheName = mFileCacheDir;
        File file = mContext.getFileStreamPath(fileCacheName);

        if(!file.exists()) {
            // CachingRemoteConfigManager logs this IOException and treats the case as having no
            // cache.
            throw new IOException("Failed to load file local file cache: File cache does not exist.");
        }

        FileInputStream fin = mContext.openFileInput(fileCacheName);

        // collect raw bytes and decode them with the same charset used when saving
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c;
        while ((c = fin.read()) != -1) {
            bytes.write(c);
        }
        fin.close();
        temp = bytes.toString();

        // An empty file gives null rather than an empty map.
        if(!temp.equals("")) {
            outMap = JsonUtils.instance().toMap(new JSONObject(temp));
        }

        return outMap;
    }

    public boolean clearCache() {
        File dir = mContext.getFilesDir();
        File file = new File(dir, mFileCacheDir);
        // Returns false when the file does not exist or cannot be deleted.
        return file.delete();
    }
}
