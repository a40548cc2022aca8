/*
 * Holds one currency's display settings as listed in the Currencies array of PriceAlerts: code,
 * symbol, separators, symbol placement, spacing and digit count. Without @JsonAutoDetect, Jackson
 * uses its default visibility. Every field and its accessors carry the same @JsonProperty name, so
 * each key maps to a single property. The class only stores these values, and no formatting is
 * done here.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency {

    @JsonProperty("Code")
    private String Code;
    @JsonProperty("Symbol")
    private String Symbol;
    @JsonProperty("ThousandsSeparator")
    private String ThousandsSeparator;
    @JsonProperty("DecimalSeparator")
    private String DecimalSeparator;
    /**
     * The primitive boolean and int fields mean an absent key reads as false or 0, and with no
     * NON_NULL rule these values are always written.
     */
    @JsonProperty("SymbolOnLeft")
    private boolean SymbolOnLeft;
    @JsonProperty("SpaceBetweenAmountAndSymbol")
    private boolean SpaceBetweenAmountAndSymbol;
    @JsonProperty("DecimalDigits")
    private int DecimalDigits;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("Code")
    public String getCode() {
        return Code;
    }

    @JsonProperty("Code")
    public void setCode(String value) {
        this.Code = value;
    }

    @JsonProperty("Symbol")
    public String getSymbol() {
        return Symbol;
    }

    @JsonProperty("Symbol")
    public void setSymbol(String value) {
        this.Symbol = value;
    }

    @JsonProperty("ThousandsSeparator")
    public String getThousandsSeparator() {
        return ThousandsSeparator;
    }

    @JsonProperty("ThousandsSeparator")
    public void setThousandsSeparator(String value) {
        this.ThousandsSeparator = value;
    }

    @JsonProperty("DecimalSeparator")
    public String getDecimalSeparator() {
        return DecimalSeparator;
    }

    @JsonProperty("DecimalSeparator")
    public void setDecimalSeparator(String value) {
        this.DecimalSeparator = value;
    }

    /**
     * By bean rules the is-prefixed name would give the key "symbolOnLeft"; the annotation fixes
     * it to the capitalised "SymbolOnLeft" instead.
     */
    @JsonProperty("SymbolOnLeft")
    public boolean isSymbolOnLeft() {
        return SymbolOnLeft;
    }

    @JsonProperty("SymbolOnLeft")
    public void setSymbolOnLeft(boolean value) {
        this.SymbolOnLeft = value;
    }

    @JsonProperty("SpaceBetweenAmountAndSymbol")
    public boolean isSpaceBetweenAmountAndSymbol() {
        return SpaceBetweenAmountAndSymbol;
    }

    @JsonProperty("SpaceBetweenAmountAndSymbol")
    public void setSpaceBetweenAmountAndSymbol(boolean value) {
        this.SpaceBetweenAmountAndSymbol = value;
    }

    @JsonProperty("DecimalDigits")
    public int getDecimalDigits() {
        return DecimalDigits;
    }

    @JsonProperty("DecimalDigits")
    public void setDecimalDigits(int value) {
        this.DecimalDigits = value;
    }

}
