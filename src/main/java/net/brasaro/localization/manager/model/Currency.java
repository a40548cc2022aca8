/*
 * Holds one currency's display settings, read from JSON through the annotated constructor, and
 * turns amounts into display strings. formatCurrency starts from a locale's number format, puts in
 * this currency's decimal and grouping characters, caps the fraction digits and then places the
 * symbol on the chosen side. Equality rests on the code alone, so two entries with the same code
 * but different symbols count as equal in sets and maps.
 */
package net.brasaro.localization.manager.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class Currency {
    private String code;
    private String symbol;
    private String thousandsSeparator;
    private String decimalSeparator;
    private boolean symbolOnLeft;
    private boolean spaceBetweenAmountAndSymbol;
    private int decimalDigits;
    private String name;

    public Currency(@JsonProperty("Code") String code,
                    @JsonProperty("Symbol") String symbol,
                    @JsonProperty("ThousandsSeparator") String thousandsSeparator,
                    @JsonProperty("DecimalSeparator") String decimalSeparator,
                    @JsonProperty("SymbolOnLeft") boolean symbolOnLeft,
                    @JsonProperty("SpaceBetweenAmountAndSymbol") boolean spaceBetweenAmountAndSymbol,
                    @JsonProperty("DecimalDigits") int decimalDigits,
                    @JsonProperty("Name") String name)
    {
        this.code = code;
        this.symbol = symbol;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.symbolOnLeft = symbolOnLeft;
        this.spaceBetweenAmountAndSymbol = spaceBetweenAmountAndSymbol;
        this.decimalDigits = decimalDigits;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Currency currency = (Currency) o;

        // Only the code is compared, and a null code equals only another null code.
        if (code != null ? !code.equals(currency.code) : currency.code != null)
            return false;

        return true;
    }

    /**
     * Hashes the code alone to match equals; a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    /**
     * Shows the name, then the symbol in brackets: name Dollar with symbol $ gives "Dollar ($)". A
     * null field prints as "null".
     */
    @Override
    public String toString() {
        return String.format("%s (%s)", name, getSymbol());
    }

    public String getName() {
        return name;
    }

    /**
     * A non-null decimalDigits argument overrides the currency's own count. The locale only
     * supplies the starting format, since both separators are replaced. With separators "," and
     * ".", 2 digits, symbol "$" on the left and no space, 1234.567 becomes "$1,234.57". With the
     * symbol on the right and a space, it becomes "1,234.57 $".
     */
    public String formatCurrency(double amount, boolean showSymbol, Integer decimalDigits, Locale locale) {
        DecimalFormat decimalFormat;
        // Without a locale, the JVM's default locale supplies the starting pattern and symbols.
        if (locale != null) {
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        } else {
            decimalFormat = new DecimalFormat();
        }

        DecimalFormatSymbols symbols;
        if (locale != null) {
            symbols = new DecimalFormatSymbols(locale);
        } else {
            symbols = new DecimalFormatSymbols();
        }

        // Only the first character of each separator string is used, so both strings must be
        // non-empty.
        symbols.setDecimalSeparator(getDecimalSeparator().charAt(0));
        symbols.setGroupingSeparator(getThousandsSeparator().charAt(0));

        // The edited symbols must be set on the format before formatting, or the locale's own
        // separators would be used.
        decimalFormat.setDecimalFormatSymbols(symbols);

        // Falls back to the currency's own digit count when none is given
        decimalFormat.setMaximumFractionDigits(decimalDigits == null ? getDecimalDigits() : decimalDigits);

        // Without the symbol, the side and spacing flags have no effect.
        if (!showSymbol) {
            return decimalFormat.format(amount);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Left placement writes the symbol, then the optional space, then the number.
        if (isSymbolOnLeft()) {
            stringBuilder.append(getSymbol());
            if (isSpaceBetweenAmountAndSymbol()) {
                stringBuilder.append(' ');
            }
        }

        stringBuilder.append(decimalFormat.format(amount));

        // Right placement mirrors the left: the optional space, then the symbol.
        if (!isSymbolOnLeft()) {
            if (isSpaceBetweenAmountAndSymbol()) {
                stringBuilder.append(' ');
            }

            stringBuilder.append(getSymbol());
        }

        return stringBuilder.toString();
    }

    public String getThousandsSeparator() {
        return thousandsSeparator;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public boolean isSymbolOnLeft() {
        return symbolOnLeft;
    }

    public boolean isSpaceBetweenAmountAndSymbol() {
        return spaceBetweenAmountAndSymbol;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public String getSymbol() {
        return symbol;
    }
}
