/*
 * Implements AnalyticsHandler with empty bodies: send, enable and disable take no action, and the
 * injected Context and ObjectMapper are not kept.
 */
package net.brasaro.go.analytics.core.handler;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsHandler;

public class DebugAnalyticsHandler implements AnalyticsHandler {


    @Inject
    public DebugAnalyticsHandler(Context context, ObjectMapper objectMapper) {
    }

    @Override
    public void send(HashMap<String, Object> context) {
    }

    public void disable() {
    }

    public void enable() {
    }
}
