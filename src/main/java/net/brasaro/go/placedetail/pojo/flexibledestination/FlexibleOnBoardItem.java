package net.brasaro.go.placedetail.pojo.flexibledestination;

import java.io.Serializable;

/**
 * List item for the onboarding card shown first in the flexible destinations list. It carries no
 * data; its type selects the onboarding cell.
 */
public class FlexibleOnBoardItem implements Serializable {
}
