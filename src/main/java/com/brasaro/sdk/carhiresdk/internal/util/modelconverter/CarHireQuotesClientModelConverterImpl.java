package com.brasaro.sdk.carhiresdk.internal.util.modelconverter;

import android.util.Log;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.AdditionsDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.GroupDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.GroupsDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.IncludedMileageDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.ProviderDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.ProvidersDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.QueryDto;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.QuoteDto;
import com.brasaro.sdk.carhiresdk.model.quotes.Additions;
import com.brasaro.sdk.carhiresdk.model.quotes.AdditionsWithIncludedMileage;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.brasaro.sdk.carhiresdk.model.quotes.IncludedMileage;
import com.brasaro.sdk.carhiresdk.model.quotes.Provider;
import com.brasaro.sdk.carhiresdk.model.quotes.Query;
import com.brasaro.sdk.carhiresdk.model.quotes.Quote;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link CarHireQuotesClientModelConverter}.
 */
public class CarHireQuotesClientModelConverterImpl implements CarHireQuotesClientModelConverter {

    private String TAG = CarHireQuotesClientModelConverterImpl.class.getSimpleName();
    
    private CarHireServiceConfig mCarHireConfig;

    public CarHireQuotesClientModelConverterImpl(CarHireServiceConfig carHireConfig) {
        mCarHireConfig = carHireConfig;
    }


    /**
     * Creates a client facing {@link CarHireQueryResult} object from
     * {@link CarHireQueryResultDto} object.
     * @param carHireQueryResultDto the data transfer object to be converted
     */
    @Override
    public CarHireQueryResult convertToCarHireQueryResultModel(CarHireQueryResultDto carHireQueryResultDto) throws ParseException{
        // Providers must be converted first because each quote looks up its provider, and quotes
        // must come before groups because groups collect them.
        Map<String, Provider> providers = convertToProviderMapResultModel(carHireQueryResultDto.getProviders());
        List<Quote> quotes = convertToQuoteListResultModel(carHireQueryResultDto.getQuotes(), providers);
        List<Group> groups = convertToGroupMapResultModel(carHireQueryResultDto.getGroups(), quotes);
        Query query = convertToQueryModel(carHireQueryResultDto.getQuery());
        // Both counts are taken from the DTO as sent, not recounted after invalid entries have
        // been dropped.
        return new CarHireQueryResult(groups, carHireQueryResultDto.getGroupsCount(), query, carHireQueryResultDto.getQuotesCount());
    }

    /**
     * Convert {@link ProvidersDto} to map with key of {@link String}
     * representing id of the {@link ProviderDto} and the value
     * is the corresponding {@link Provider} object.
     * @param providersDto the data transfer object to be converted
     */
    private Map<String, Provider> convertToProviderMapResultModel(ProvidersDto providersDto) {

        Map<String, Provider> providers = new HashMap<String, Provider>();
        if(providersDto != null){
            // Invalid entries are left out, so a quote that refers to one of them gets a null
            // provider.
            for(Map.Entry<String, ProviderDto> provierDtoEntry : providersDto.getRoot().entrySet()){
                if(isProviderDtoValid(provierDtoEntry)) {
                    Provider provider = createProviderFromProviderDto(provierDtoEntry);
                    providers.put(provierDtoEntry.getKey(), provider);
                }else{
                    Log.d(TAG, "INVALID PROVIDER DTO");
                }
            }
        }
        return providers;
    }

    /**
     * @param providerEntry object to be analyzed
     * @return true, if the object is valid, false otherwise
     */
    private boolean isProviderDtoValid(Map.Entry<String, ProviderDto> providerEntry){
        ProviderDto providerDto = providerEntry.getValue();
        // The Boolean fields must be non-null because createProviderFromProviderDto unboxes them.
        // Rating and number of reviews are optional.
        return providerEntry.getKey() != null && providerDto != null && providerDto.isFacilitatedBookingEnabled() != null && providerDto.isInProgress() != null &&
                providerDto.getLogoUrl() != null && providerDto.isOptimisedForMobile() != null && providerDto.getProviderName() != null;
    }

    /**
     * Creates {@link Provider} object from {@link ProviderDto} object.
     * @param provierEntry the object to be converted
     * @return the newly created object
     */
    private Provider createProviderFromProviderDto(Map.Entry<String, ProviderDto> provierEntry){
        String id = provierEntry.getKey();
        ProviderDto providerDto = provierEntry.getValue();
        boolean facilitatedBookingEnabled = providerDto.isFacilitatedBookingEnabled();
        boolean inProgress = providerDto.isInProgress();
        String logoUrl = providerDto.getLogoUrl();
        boolean optimisedForMobile = providerDto.isOptimisedForMobile();
        String providerName = providerDto.getProviderName();
        // -1 marks a missing rating or review count.
        double rating = providerDto.getRating() == null ? -1 : providerDto.getRating();
        int numberOfReviews = providerDto.getNumberOfReviews() == null ? -1 : providerDto.getNumberOfReviews().intValue();

        return new Provider(id, facilitatedBookingEnabled, inProgress, logoUrl, optimisedForMobile, providerName, rating, numberOfReviews);
    }

    /**
     * Converts {@link QueryDto} object to {@link Query} object.
     * @param queryDto the object to be converted
     * @return  the newly created object
     * @throws ParseException if any of the members is cannot be parsed or is missing.
     */
    private Query convertToQueryModel(QueryDto queryDto) throws ParseException{

        // Unlike providers, quotes and groups, a missing or incomplete query makes the whole
        // conversion fail.
        if(!isQueryDtoValid(queryDto)){
            throw new ParseException("QueryDto is null, so it cannot be parsed", 0);
        }
        int driversAge = queryDto.getDriversAge();
        String currency = queryDto.getCurrency();
        String channel = queryDto.getChannel();
        // Throws ParseException when a date does not match the configured format.
        Date dropOffDate = CarHireServiceConfig.sCarHireDateFormat.parse(queryDto.getDropOffDate());
        Date pickUpDate = CarHireServiceConfig.sCarHireDateFormat.parse(queryDto.getPickUpDate());
        String language = queryDto.getLanguage();
        String country = queryDto.getCountry();

        // Query takes dropOffDate before language and pickUpDate after it; keep this argument
        // order matched to its constructor.
        return new Query(driversAge, currency, channel, dropOffDate, language, pickUpDate, country);
    }

    /**
     * @param queryDto object to be analyzed
     * @return true, if the object is valid, false otherwise
     */
    public boolean isQueryDtoValid(QueryDto queryDto){
        // Every field is required: driversAge is unboxed, and both dates are parsed.
        return queryDto != null && queryDto.getDriversAge() != null && queryDto.getCurrency() != null && queryDto.getChannel() != null && queryDto.getDropOffDate() != null &&
                queryDto.getLanguage() != null && queryDto.getPickUpDate() != null && queryDto.getCountry() != null;
    }

    /**
     * Converts {@link GroupsDto} object to a sorted list of {@link Group} objects.
     * @param groupsDto the object to be converted
     * @param quoteList the list of {@link Quote}s one can be added to the corresponding {@link Group}
     * @return the newly created list
     */
    private List<Group> convertToGroupMapResultModel(GroupsDto groupsDto, List<Quote> quoteList) {

        List<Group> groups = new ArrayList<Group>();
        if(groupsDto != null) {
            // Each valid group scans the whole quote list, so the work grows with groups times
            // quotes. Quotes whose group id matches no valid group appear in no group.
            for(Map.Entry<String, GroupDto> groupDtoEntry : groupsDto.getRoot().entrySet()) {
                if(isGroupDtoValid(groupDtoEntry)) {
                    ArrayList<Quote> groupQuotes = collectGroupQuotes(quoteList, groupDtoEntry);
                    // Quotes within a group, and the groups themselves below, are ordered by their
                    // own compareTo.
                    Collections.sort(groupQuotes);
                    Group group = createGroupFromGroupDtoAndGroupQuotes(groupDtoEntry, groupQuotes);
                    groups.add(group);
                }
            }
            Collections.sort(groups);

            int sumQuotesCount = 0;
            for(Group group : groups){
                sumQuotesCount += group.getQuotes().size();
            }
        }
        return  groups;
    }

    /**
     * Collects the list of {@link Quote}s for the given {@link Group}
     * @param quoteList It contains all {@link Quote}s
     * @param groupDtoEntry The {@link Quote} list will be collected for this {@link Group}
     * @return The collected {@link Quote}
     */
    private ArrayList<Quote> collectGroupQuotes(List<Quote> quoteList, Map.Entry<String, GroupDto> groupDtoEntry) {

        ArrayList<Quote> groupQuotes = new ArrayList<Quote>();
        // Group keys are unique within the map, so a quote lands in at most one group.
        for(Quote quote : quoteList){
            if(quote.getGroupId().equals(groupDtoEntry.getKey())){
                groupQuotes.add(quote);
            }
        }

        return groupQuotes;
    }

    /**
     * @param groupEntry object to be analyzed
     * @return true, if the object is valid, false otherwise
     */
    private boolean isGroupDtoValid(Map.Entry<String, GroupDto> groupEntry){

        // All fields are required, since several are unboxed to primitives in
        // createGroupFromGroupDtoAndGroupQuotes.
        return groupEntry.getKey() != null && groupEntry.getValue() != null && groupEntry.getValue().isAirConditioning() != null && groupEntry.getValue().getCarName() != null &&
                groupEntry.getValue().getCarClass() != null && groupEntry.getValue().getNumberOfDoors() != null && groupEntry.getValue().getImageUrl() != null&&
                groupEntry.getValue().getMaxBags() != null && groupEntry.getValue().getMaxScore() != null && groupEntry.getValue().getMaxSeats() != null &&
                groupEntry.getValue().getMeanPrice() != null && groupEntry.getValue().getMinPrice() != null && groupEntry.getValue().getQuotesCount() != null &&
                groupEntry.getValue().getTransmission() != null;
    }

    /**
     * Creates {@link Group} object from provided data
     * @param groupDtoEntry the object represents the base of the new object (group data)
     * @param groupQuotes the object represents the Quote list member of the new object
     * @return the newly created object
     */
    private Group createGroupFromGroupDtoAndGroupQuotes(Map.Entry<String, GroupDto> groupDtoEntry, ArrayList<Quote> groupQuotes){

        String id = groupDtoEntry.getKey();
        boolean airConditioning = groupDtoEntry.getValue().isAirConditioning();
        String carName = groupDtoEntry.getValue().getCarName();
        String carClass = groupDtoEntry.getValue().getCarClass();
        String numberOfDoors = groupDtoEntry.getValue().getNumberOfDoors();
        String imageUrl = groupDtoEntry.getValue().getImageUrl();
        int maxBags = groupDtoEntry.getValue().getMaxBags();
        double maxScore = groupDtoEntry.getValue().getMaxScore();
        int maxSeats = groupDtoEntry.getValue().getMaxSeats();
        double meanPrice = groupDtoEntry.getValue().getMeanPrice();
        double minPrice = groupDtoEntry.getValue().getMinPrice();
        int quotesCount = groupDtoEntry.getValue().getQuotesCount();
        String transmission = groupDtoEntry.getValue().getTransmission();

        return new Group(id, airConditioning, carName, carClass, numberOfDoors, imageUrl, maxBags, maxScore, maxSeats, meanPrice, minPrice, quotesCount, transmission, groupQuotes);
    }

    /**
     * Converts {@link List} of {@link QuoteDto} object to {@link List} of {@link Quote} object.
     * The {@link Quote} will have as member only the corresponding {@link Provider}.
     * It does not collect the {@link Quote} for the {@link Group}.
     * @param quoteDtos The object to be converted
     * @param providerMap It contains all {@link Provider}-s
     * @return The collected and created {@link List} of {@link Quote}
     */
    private ArrayList<Quote> convertToQuoteListResultModel(List<QuoteDto> quoteDtos, Map<String, Provider> providerMap) {

        ArrayList<Quote> list = null;
        // A missing quote list gives an empty list, never null, so collectGroupQuotes can iterate
        // it.
        if(quoteDtos == null) {
            list = new ArrayList<Quote>();
        }else{
            list = new ArrayList<Quote>();
            for(QuoteDto quoteDtoEntry : quoteDtos){
                if(isQuoteDtoValid(quoteDtoEntry)) {
                    // Null when the provider is missing or was dropped as invalid; the quote is
                    // kept anyway.
                    Provider quoteProvider = providerMap.get(quoteDtoEntry.getProviderIdentifier());
                    Quote quote = createQuoteFromQuoteDtoAndProvider(quoteDtoEntry, quoteProvider);
                    list.add(quote);
                }else{
                    Log.d(TAG, "!!! INVALID QUOTE");
                }
            }
            if(list.isEmpty()) {
                list = new ArrayList<Quote>();
            }
        }
        return list;

    }

    /**
     * @param quoteEntry object to be analyzed
     * @return true, if the object is valid, false otherwise
     */
    private boolean isQuoteDtoValid(QuoteDto quoteEntry){

        // Only fuel policy, pickup type, vendor, vendor image URL and additions may be missing;
        // their defaults are set in createQuoteFromQuoteDtoAndProvider.
        return quoteEntry != null && quoteEntry.getNumberOfBags() != null && quoteEntry.getDropOff() != null && quoteEntry.getDropOffRnId() != null &&
                quoteEntry.getDeeplinkUrl() != null && quoteEntry.getGroupIdentifier() != null && quoteEntry.getPrice() != null &&
                quoteEntry.getProviderIdentifier() != null && quoteEntry.getPickUp() != null && quoteEntry.getPickUpRnId() != null &&
                quoteEntry.getScore() != null && quoteEntry.getSippCode() != null;
    }

    /**
     * Creates {@link Quote} object from {@link QuoteDto} and sets the corresponding {@link Provider} as member.
     * @param quoteDtoEntry the object to be converted will be used to get the values for the corresponding fields of the new {@link Quote}
     * @param quoteProvider the "parent" of the {@link Quote}
     * @return The created {@link Quote}
     */
    private Quote createQuoteFromQuoteDtoAndProvider(QuoteDto quoteDtoEntry, Provider quoteProvider){
        Additions additions = null;
        // A quote without additions gets a default Additions object rather than null.
        if(quoteDtoEntry.getAdditions() != null){
            additions = createAdditionsFromAdditions(quoteDtoEntry.getAdditions());
        }else{
            additions = new Additions();
        }

        int numberOfBags = quoteDtoEntry.getNumberOfBags();
        String dropOff = quoteDtoEntry.getDropOff();
        int dropOffRnId = quoteDtoEntry.getDropOffRnId();
        String deeplinkUrl = mCarHireConfig.getDeeplinkBaseUrl() + quoteDtoEntry.getDeeplinkUrl() +
                "&appName=" + mCarHireConfig.getAppName();
        String fuelPolicy = quoteDtoEntry.getFuelPolicy() != null ? quoteDtoEntry.getFuelPolicy() : Quote.UNKNOWN_FUEL_POLICY_VALUE;
        String groupIdentifier = quoteDtoEntry.getGroupIdentifier();
        String pickupType = quoteDtoEntry.getPickupType() != null ? quoteDtoEntry.getPickupType() : Quote.UNKNOWN_PICK_UP_TYPE;
        double price = quoteDtoEntry.getPrice();
        String providerIdentifier = quoteDtoEntry.getProviderIdentifier();
        String pickUp = quoteDtoEntry.getPickUp();
        int pickUpRnId =  quoteDtoEntry.getPickUpRnId();
        double score = quoteDtoEntry.getScore();
        String sippCode = quoteDtoEntry.getSippCode();
        String vendorName = quoteDtoEntry.getVendor() != null ? quoteDtoEntry.getVendor() : Quote.UNKNOWN_VENDOR_VALUE;
        String vendorImageUrl = quoteDtoEntry.getVendorImageUrl() != null ? quoteDtoEntry.getVendorImageUrl() : Quote.UNKNOWN_VENDOR_IMAGE_URL_VALUE;


        return new Quote(additions, numberOfBags, dropOff, dropOffRnId, deeplinkUrl, fuelPolicy, groupIdentifier,
                pickupType, price, providerIdentifier, pickUp, pickUpRnId, score, sippCode, vendorName, vendorImageUrl, quoteProvider);
    }

    /**
     * Creates {@link Additions} object from {@link AdditionsDto}; an {@link AdditionsWithIncludedMileage}
     * if the optional {@link IncludedMileage} member is valid.
     * @param additionsDto the object to be converted
     * @return the newly created object
     */
    private Additions createAdditionsFromAdditions(AdditionsDto additionsDto){

        // A missing flag counts as false. Below, missing driver and excess values count as 0.
        boolean freeCancellation = (additionsDto.isFreeCancellation() != null && additionsDto.isFreeCancellation()) ? true : false;
        boolean freeCollisionDamageWaiver = (additionsDto.isFreeCollisionDamageWaiver() != null && additionsDto.isFreeCollisionDamageWaiver()) ? true : false;
        boolean theftProtection = (additionsDto.isTheftProtection() != null && additionsDto.isTheftProtection()) ? true : false;
        boolean thirdPartyCover = (additionsDto.isThirdPartyCover() != null && additionsDto.isThirdPartyCover()) ? true : false;
        boolean unlimitedMileage = (additionsDto.getUnlimitedMileage() != null && additionsDto.getUnlimitedMileage()) ? true : false;
        int additionalDrivers = additionsDto.getAdditionalDrivers() != null ? additionsDto.getAdditionalDrivers() : 0;
        float excessInsurance = additionsDto.getExcessInsurance() != null ? additionsDto.getExcessInsurance() : 0;
        boolean freeBreakdownAssist = (additionsDto.isFreeBreakdownAssist() != null && additionsDto.isFreeBreakdownAssist()) ? true : false;

        Additions additions = null;
        // The subclass is used only when both distance and unit are present; otherwise the mileage
        // data is dropped.
        if(isIncludedMileageDtoValid(additionsDto.getIncludedMileageDto())){
            String unit = additionsDto.getIncludedMileageDto().getUnit();
            int distance = additionsDto.getIncludedMileageDto().getDistance();
            IncludedMileage includedMileage = new IncludedMileage(unit, distance);
            additions = new AdditionsWithIncludedMileage(freeCancellation, freeCollisionDamageWaiver, theftProtection, thirdPartyCover, unlimitedMileage, additionalDrivers, excessInsurance, freeBreakdownAssist, includedMileage);
        }else{
            additions = new Additions(freeCancellation, freeCollisionDamageWaiver, theftProtection, thirdPartyCover, unlimitedMileage, additionalDrivers, excessInsurance, freeBreakdownAssist);
        }
        return additions;
    }

    /**
     * @param includedMileage object to be analyzed
     * @return true, if the object is valid, false otherwise
     */
    private boolean isIncludedMileageDtoValid(IncludedMileageDto includedMileage){
        return includedMileage != null && includedMileage.getDistance() != null && includedMileage.getUnit() != null;
    }

}
