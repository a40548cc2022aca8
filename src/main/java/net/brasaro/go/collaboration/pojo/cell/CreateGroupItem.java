/*
 * Marker cell with no data, so only its type sets it apart.
 */
package net.brasaro.go.collaboration.pojo.cell;

public class CreateGroupItem {

    public CreateGroupItem() { }
}
