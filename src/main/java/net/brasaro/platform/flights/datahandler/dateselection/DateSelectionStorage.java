package net.brasaro.platform.flights.datahandler.dateselection;

import java.util.Date;

/**
 * Interfaces returning some date config to determine in/outbound dates and the journey type
 */
public interface DateSelectionStorage {
    /**
     * Calls may return null for a date that was never set, as the shown implementation does.
     */
    public Date getOutbound();

    public void setOutbound(Date pOutbound);

    public Date getInbound();

    public void setInbound(Date pInBound);

    public boolean isRetour();

    public void setRetour(boolean isRetour);
}
