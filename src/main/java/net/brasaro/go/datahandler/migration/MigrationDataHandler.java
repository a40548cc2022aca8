package net.brasaro.go.datahandler.migration;

/**
 * Entry point for moving settings and watched searches over from the older app.
 */
public interface MigrationDataHandler {

    /*
    * Performs a one-time data migration from the previous version of the app.
    */
    void init();

}
