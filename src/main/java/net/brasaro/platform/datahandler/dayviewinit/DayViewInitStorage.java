package net.brasaro.platform.datahandler.dayviewinit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the Storage dedicated to the Day View configuration storage.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DayViewInitStorage {

}
