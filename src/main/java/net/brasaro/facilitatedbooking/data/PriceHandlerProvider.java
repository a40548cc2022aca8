package net.brasaro.facilitatedbooking.data;

/**
 * Delegate interface for providing an instance of the price handler
 */
public interface PriceHandlerProvider {
    /**
     * Supplies the PriceHandler. Implementations decide whether the instance is shared or new.
     */
    public PriceHandler getPriceHandler();
}
