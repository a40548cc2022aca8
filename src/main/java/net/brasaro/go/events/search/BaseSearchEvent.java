/*
 * Lists the two chooser-click events, one for the origin chooser and one for the destination
 * chooser.
 */
package net.brasaro.go.events.search;

public enum BaseSearchEvent {
    DESTINATIONCHOOSER_CLICKED_EVENT,
    ORIGINCHOOSER_CLICKED_EVENT,
}
