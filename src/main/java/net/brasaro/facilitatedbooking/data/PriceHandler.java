package net.brasaro.facilitatedbooking.data;

import net.brasaro.facilitatedbooking.data.model.FaBPrice;

/**
 * Interface defining generic Price Handler to encapsulate all Price operations.
 */

public interface PriceHandler {

    /**
     * Method to add a FaBPrice object to the total price for the FaB journey
     *
     * @param name name to reference the price object
     * @param price FaBPrice object to be added
     * @return the new total price
     */
    public double addPrice(String name, FaBPrice price);

    /**
     * Method to remove a FaBPrice object from the total price for the FaB journey
     *
     * @param name the name for reference to remove the price object for
     * @return the new total price
     */
    public double removePrice(String name);

    /**
     * Return the price attached to the given name reference or zero
     * @param name the name key to get price for
     * @return the price referenced by the given name key
     */
    public double getPrice(String name);

    /**
     * Return the formatted price attached to the given name reference or a formatted zero
     * @param name the name key to get price for
     * @return the formatted price referenced by the given name key
     */
    public String getFormattedPrice(String name);

    /**
     * Returns the base price of the FaB journey
     * @return the base price
     */
    public double getBasePrice();

    /**
     * Set the base price for the FaB journey
     * @param basePrice the new base price
     */
    public void setBasePrice(double basePrice);

    /**
     * Returns the formatted base price
     * @return the formatted base price
     */
    public String getFormattedBasePrice();

    /**
     * Returns the toal price for the FaB journey
     * @return the total price
     */
    public double getTotalPrice();

    /**
     * Returns the formatted total price for the FaB journey
     * @return the formatted total price
     */
    public String getFormattedTotalPrice();

    /**
     * Take the given double and return it as a formatted string representing the
     * currency from the FaB price object
     * @param price the price to be formatted
     * @return the formatted string
     */
    public String formatPrice(double price);

}
