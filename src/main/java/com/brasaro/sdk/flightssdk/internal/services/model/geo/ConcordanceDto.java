/*
 * Pairs a schema name with a code as two strings that start null.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

public class ConcordanceDto {
    private String schema;
    private String code;

    public String getSchema() {
        return schema;
    }

    /**
     * The parameter and the field differ only in letter case, and making them identical would turn
     * this into a self-assignment.
     */
    public void setSchema(String Schema) {
        schema = Schema;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        code = Code;
    }
}
