/*
 * Logger with debug, warn and error methods that each ignore their input.
 */
package net.brasaro.travellerid.core;

import java.io.IOException;

class FakeLogger {
    public void debug(String message) {

    }

    public void warn(String message) {

    }

    public void error(String message, IOException exception) {

    }
}
