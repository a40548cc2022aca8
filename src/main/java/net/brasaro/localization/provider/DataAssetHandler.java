package net.brasaro.localization.provider;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A generic handler for letting searching for files in internal assets or external files and use their data.
 * @param <T> type of the data read from the files
 */
public class DataAssetHandler<T> {

    private final static String TAG = "DataAssetHandler";

    /**
     * NONE never stores anything. LATEST clears the cache before each put, so at most one file
     * stays cached. ALL keeps every loaded file until clearCache runs.
     */
    enum CacheStrategy {
        NONE,
        LATEST, // holds only the last accessed data in the cache
        ALL
    }

    private String path;

    private String fileSystemRootPath;

    private Map<String, T> cache;

    private CacheStrategy cacheStrategy;

    private final Context context;

    // Used to differentiate between using only Internal files or configurable and updatable ones
    private final boolean isUpdatableFromServer;

    public DataAssetHandler(String path, String fileSystemRootPath,
                            Context context, CacheStrategy cacheStrategy, boolean isUpdatableFromServer) {

        this.fileSystemRootPath = fileSystemRootPath;
        this.context = context;
        this.cacheStrategy = cacheStrategy;
        this.cache = new HashMap<>();
        this.path = path;
        this.isUpdatableFromServer = isUpdatableFromServer;
    }

    /**
     * This method will check, in case the <b>isUpdatableFromServer</b> flag is set:
     * <br>1. if there's any updated version of the requested file downloaded to the Internal Files and will read from them firstly
     * <br>2. else will read for a file in the Internal Assets
     * @param languageFileName language file name with its extension
     * @return T data object from the found file
     */
    public T getData(String languageFileName, Class<T> typeInfo) {
        T data = null;
        // First check the cache
        if (this.cache.containsKey(languageFileName)) {
            data = this.cache.get(languageFileName);
        }
        else {
            ObjectMapper mapper = new ObjectMapper();

            // Look in Internal Files if set to support updates
            if (isUpdatableFromServer) {
                // The parts are joined with no separators between them, so fileSystemRootPath and
                // path must end with one. For example, root "loc/", path "lang/" and name
                // "en.json" give "<filesDir>/loc/lang/en.json".
                File file = new File(context.getFilesDir(), String.format("%s%s%s%s", File.separator, fileSystemRootPath, path, languageFileName));
                if (file.exists()) {
                    try {
                        // If the read fails, data stays null and the lookup falls through to the
                        // bundled assets.
                        data = mapper.readValue(file, typeInfo);
                    } catch (IOException ignored) {
                        // File has been found in the filesystem, but it seems corrupted
                    }

                    // If we have updated our data, save it in the cache
                    if (data != null) {
                        HandleCache(languageFileName, data);

                        return data;
                    }
                }
            }

            // Look in Internal Assets
            InputStream input = null;
            try {
                // Assets are looked up by path plus name only. fileSystemRootPath applies just to
                // the files directory.
                input = this.context.getAssets().open(path + languageFileName);

                data = mapper.readValue(input, typeInfo);

                input.close();
            }
            catch (IOException e) {
                // A missing or unparsable asset makes getData return null.
                data = null;
            }
            finally {
                if (input!=null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }

            // If we have found anything, save it in the cache
            if (data!=null) {
                HandleCache(languageFileName, data);
            }
        }

        return data;
    }

    /**
     * NONE has no case, so nothing is stored.
     */
    private void HandleCache(String languageFileName, T data) {
        switch (this.cacheStrategy) {
            case ALL:
                this.cache.put(languageFileName, data);
            break;
            case LATEST:
                this.cache.clear();
                this.cache.put(languageFileName, data);
            break;
        }
    }

    public void clearCache() {
        this.cache.clear();
    }

    /**
     * Returns true if the name is cached, exists in the files directory whatever
     * isUpdatableFromServer says, or opens as an asset. The contents are not parsed.
     */
    public boolean isValidFileName(String languageFileName) {
        if (!this.cache.containsKey(languageFileName)) {
            File file = new File(context.getFilesDir(), String.format("%s%s%s%s", File.separator, fileSystemRootPath, path, languageFileName));
            if (file.exists()) {
                return true;
            } else {
                try {
                    context.getAssets().open(path + languageFileName);
                } catch (IOException e) {
                    return false;
                }
            }
        }

        return true;
    }
}
