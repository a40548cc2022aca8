/*
 * Icons a prompt element can show, each tied to the exact string that stands for it in JSON.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Icon enum for the prompt element
 */
public enum FaBPromptIcon {
    WARNING("WARNING"),
    SECURE("SECURE"),
    INFO("INFO");

    private final String type;

    FaBPromptIcon(final String type) {
        this.type = type;
    }

    @JsonCreator
    public static FaBPromptIcon forType(final String type) {
        for (FaBPromptIcon icon : values()) {
            if (icon.type.equals(type)) {
                return icon;
            }
        }

        throw new IllegalArgumentException("Icon Type: " + type + " is not supported");
    }
}
