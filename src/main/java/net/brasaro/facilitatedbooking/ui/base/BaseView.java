/*
 * Marker interface that bounds the view type a presenter can attach.
 */
package net.brasaro.facilitatedbooking.ui.base;

public interface BaseView {

}
