/*
 * Creates a new Jackson ObjectMapper and sets the supplied SimpleDateFormat as the format it uses
 * for Date values.
 */
package net.brasaro.totem.android.lib.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

public class TotemObjectMapperModule {

    public ObjectMapper provideObjectMapper(SimpleDateFormat simpleDateFormat) {
        ObjectMapper elementMapper = new ObjectMapper();
        elementMapper.setDateFormat(simpleDateFormat);
        return elementMapper;
    }
}
