/*
 * Converts data-layer destination entities into domain TrendingDestination objects field by field,
 * building new domain Image and PriceEstimate instances from the entity's nested ones. The list
 * transform calls the single transform once per element in order. The single transform hands
 * images and the price estimate to private helpers. A list of N entities therefore yields a new
 * list of N domain objects with fresh nested objects. The mapper has no fields, so one instance
 * can be reused or created per call.
 */
package net.brasaro.flights.trending.data.entity.mapper;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.trending.data.entity.TrendingDestinationEntity;
import net.brasaro.flights.trending.domain.TrendingDestination;

public class TrendingDestinationEntityDataMapper {

    public TrendingDestinationEntityDataMapper() {
    }

    /**
     * Copies the four scalar fields as they are and rebuilds images and the price estimate through
     * the helpers; the entity must be non-null because its getters are called without a check.
     */
    public TrendingDestination transform(TrendingDestinationEntity trendingDestinationEntity) {
        TrendingDestination trendingDestination = new TrendingDestination();
        trendingDestination.setId(trendingDestinationEntity.getId());
        trendingDestination.setType(trendingDestinationEntity.getType());
        trendingDestination.setName(trendingDestinationEntity.getName());
        trendingDestination.setExplanation(trendingDestinationEntity.getExplanation());
        trendingDestination.setImages(convertImages(trendingDestinationEntity.getImages()));
        trendingDestination.setPriceEstimate(convertPriceEstimate(trendingDestinationEntity.getPriceEstimate()));

        return trendingDestination;
    }

    /**
     * A missing price estimate stays null in the domain object instead of becoming an empty
     * estimate, so readers of getPriceEstimate() must handle null.
     */
    private TrendingDestination.PriceEstimate convertPriceEstimate(TrendingDestinationEntity.PriceEstimate priceEstimate){
        TrendingDestination.PriceEstimate result;

        if(priceEstimate == null){
            result = null;
        } else {
            result = new TrendingDestination.PriceEstimate();
            result.setPartialData(priceEstimate.getPartialData());
            result.setValue(priceEstimate.getValue());
        }

        return result;
    }

    /**
     * Keeps image order and count, e.g. two entity images give a two-element ArrayList in the same
     * order; the input list is iterated directly, so it must not be null.
     */
    private List<TrendingDestination.Image> convertImages(List<TrendingDestinationEntity.Image> images) {

        List<TrendingDestination.Image> result = new ArrayList<>();
        for (TrendingDestinationEntity.Image image : images) {
            result.add(convertImage(image));
        }

        return result;
    }

    private TrendingDestination.Image convertImage(TrendingDestinationEntity.Image image) {
        TrendingDestination.Image result = new TrendingDestination.Image();
        result.setUrl(image.getUrl());
        result.setMimeType(image.getMimeType());
        result.setWidth(image.getWidth());
        result.setHeight(image.getHeight());

        return result;
    }

    /**
     * Maps each entity in order into a new ArrayList; an empty input gives an empty list, and the
     * input list must not be null.
     */
    public List<TrendingDestination> transform(List<TrendingDestinationEntity> trendingDestinationEntities) {
        List<TrendingDestination> result = new ArrayList<>();
        for (TrendingDestinationEntity trendingDestinationEntity : trendingDestinationEntities) {
            result.add(transform(trendingDestinationEntity));
        }
        return result;
    }
}
