/*
 * Dagger module that supplies the Jackson ObjectMapper.
 */
package net.brasaro.facilitatedbooking.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

@Module
public class FacilitatedBookingObjectMapperModule {
    public FacilitatedBookingObjectMapperModule() {
    }

    @Provides
    public ObjectMapper providerObjectMapper() {
        // Each call builds a new mapper. Turning off FAIL_ON_UNKNOWN_PROPERTIES lets JSON carry
        // fields the models don't declare without failing deserialisation.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }
}
