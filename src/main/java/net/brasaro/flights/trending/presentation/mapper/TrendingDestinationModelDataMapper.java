/*
 * Converts domain trending destinations into presentation models, one at a time or as a list. The
 * list form calls the single form for each element. The single form copies id and name and reduces
 * the image list to its first image through transformImages.
 */
package net.brasaro.flights.trending.presentation.mapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brasaro.flights.trending.domain.TrendingDestination;
import net.brasaro.flights.trending.presentation.model.TrendingDestinationModel;

public class TrendingDestinationModelDataMapper {

    /**
     * Rejects null with IllegalArgumentException; a null element inside a list passed to the list
     * form fails the same way.
     */
    public TrendingDestinationModel transform(TrendingDestination trendingDestination) {
        if (trendingDestination == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        TrendingDestinationModel trendingDestinationModel = new TrendingDestinationModel();
        trendingDestinationModel.setId(trendingDestination.getId());
        trendingDestinationModel.setName(trendingDestination.getName());
        trendingDestinationModel.setImage(transformImages(trendingDestination.getImages()));
        return trendingDestinationModel;
    }

    /**
     * Keeps only the first image: for images [a, b] the model gets a's url, width and height, and
     * an empty list gives a null image.
     */
    private TrendingDestinationModel.Image transformImages(List<TrendingDestination.Image> images) {
        TrendingDestinationModel.Image transformedImage;
        if (images.size() == 0) {
            transformedImage = null;
        } else {
            TrendingDestination.Image image = images.get(0);
            transformedImage = new TrendingDestinationModel.Image();
            transformedImage.setUrl(image.getUrl());
            transformedImage.setWidth(image.getWidth());
            transformedImage.setHeight(image.getHeight());
        }
        return transformedImage;
    }

    public List<TrendingDestinationModel> transform(List<TrendingDestination> trendingDestinations) {
        List<TrendingDestinationModel> trendingDestinationModelList;

        // Null and empty input both return the immutable Collections.emptyList(), so callers must
        // not add to the result; otherwise the input order is kept.
        if (trendingDestinations != null && !trendingDestinations.isEmpty()) {
            trendingDestinationModelList = new ArrayList<>();
            for (TrendingDestination trendingDestination : trendingDestinations) {
                trendingDestinationModelList.add(transform(trendingDestination));
            }
        } else {
            trendingDestinationModelList = Collections.emptyList();
        }
        return trendingDestinationModelList;
    }

}
