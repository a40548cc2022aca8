/*
 * Turns a module ident string into a new Totem module view for the given Context. Five idents map
 * to four module classes, because "standard" and "paymentSummary" both produce FaBCardModule.
 * Matching is exact and case-sensitive. The constant-first equals lets a null ident fall through
 * to FactoryModuleNotSupportedException rather than throw NullPointerException.
 */
package net.brasaro.facilitatedbooking.util;

import android.content.Context;

import net.brasaro.facilitatedbooking.ui.modules.FaBCardModule;
import net.brasaro.facilitatedbooking.ui.modules.FaBCompactSummaryModule;
import net.brasaro.facilitatedbooking.ui.modules.FaBPlainModule;
import net.brasaro.facilitatedbooking.ui.modules.FaBProcessingModule;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.TotemModule;
import net.brasaro.totem.android.lib.util.exceptions.FactoryModuleNotSupportedException;

public final class FaBModulesFactory implements ModuleFactory {

    public enum SupportedModules{
        PLAIN("plain"),
        CARD("standard"),
        PROCESSING_BOOKING("processingBooking"),
        PAYMENT_SUMMARY("paymentSummary"),
        COMPACT_SUMMARY("compactSummary");

        /**
         * Private, yet readable in makeTotemModule, because Java lets an enclosing class access a
         * nested type's private members.
         */
        private String type;

        private SupportedModules(String type) {
            this.type = type;
        }
    }

    @Override
    public TotemModule makeTotemModule(Context context, String ident) throws FactoryModuleNotSupportedException {
        TotemModule totemModule;

        if (SupportedModules.PLAIN.type.equals(ident)) {
            totemModule = new FaBPlainModule(context);

        } else if (SupportedModules.CARD.type.equals(ident) || SupportedModules.PAYMENT_SUMMARY.type.equals(ident)) {
            totemModule = new FaBCardModule(context);

        } else if (SupportedModules.PROCESSING_BOOKING.type.equals(ident)) {
            totemModule = new FaBProcessingModule(context);

        } else if (SupportedModules.COMPACT_SUMMARY.type.equals(ident)) {
            totemModule = new FaBCompactSummaryModule(context);

        } else {
            // Reached for null or unmatched idents, including case variants; the message carries
            // the ident.
            throw new FactoryModuleNotSupportedException("Module not supported: " + ident);
        }

        return totemModule;
    }
}
