/*
 * Keeps widget configurations and widget data in two SharedPreferences stores as Jackson JSON
 * strings. The key is the widget id as a decimal string, so widget 42 is stored under "42" in both
 * stores. The read methods return null both for a missing key and for text that fails to parse, so
 * callers cannot tell the two apart.
 */
package net.brasaro.go.widget;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.go.widget.viewmodel.WidgetDataModel;

public class WidgetDataManagerImpl implements WidgetDataManager {

    SharedPreferences mDataPreferences;
    SharedPreferences mConfigPreferences;

    public WidgetDataManagerImpl(SharedPreferences widgetDataPreferences, SharedPreferences widgetConfigPreferences) {
        this.mDataPreferences = widgetDataPreferences;
        this.mConfigPreferences = widgetConfigPreferences;
    }

    public void putConfig(int appWidgetId, WidgetConfiguration value) {
        // A new ObjectMapper is created on every call; no mapper state is shared between calls.
        ObjectMapper mapper = new ObjectMapper();
        try {
            String configString = mapper.writeValueAsString(value);
            // apply writes asynchronously, but a later read in this process sees the new value.
            mConfigPreferences.edit().putString(String.valueOf(appWidgetId), configString).apply();
        } catch (JsonProcessingException e) {
            // A serialisation failure is only logged; whatever was stored under that key before
            // stays.
            e.printStackTrace();
        }
    }

    public WidgetConfiguration getConfig(int appWidgetId) {
        // Checking contains first gives null for a widget that has never been configured.
        if (!mConfigPreferences.contains(String.valueOf(appWidgetId))) {
            return null;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            String configString = mConfigPreferences.getString(String.valueOf(appWidgetId), "");
            WidgetConfiguration config = mapper.readValue(configString, WidgetConfiguration.class);
            return config;
        } catch (IOException e) {
            // Unreadable JSON is logged and falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    public void putData(int appWidgetId, WidgetDataModel value) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String dataString = mapper.writeValueAsString(value);
            mDataPreferences.edit().putString(String.valueOf(appWidgetId), dataString).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public WidgetDataModel getData(int appWidgetId) {
        if (!mDataPreferences.contains(String.valueOf(appWidgetId))) {
            return null;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            String dataString = mDataPreferences.getString(String.valueOf(appWidgetId), "");
            WidgetDataModel dataModel = mapper.readValue(dataString, WidgetDataModel.class);
            return dataModel;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the data is removed; the configuration under the same id stays.
     */
    public void deleteData(int appWidgetId) {
        mDataPreferences.edit().remove(String.valueOf(appWidgetId)).apply();
    }
}
