package net.brasaro.go.placedetail.pojo.flexibledestination;

import java.io.Serializable;

/**
 * List item for the price hint card placed among the flexible destinations. It carries no data;
 * its type selects the price hint cell.
 */
public class FlexiblePriceHintItem implements Serializable {
}
