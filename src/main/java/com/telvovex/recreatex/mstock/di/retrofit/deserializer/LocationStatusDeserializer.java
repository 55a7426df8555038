package com.telvovex.recreatex.mstock.di.retrofit.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import location.Location;

public final class LocationStatusDeserializer implements JsonDeserializer<Location.Status> {

    @Override
    public Location.Status deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) {
        // getAsInt() throws on null or non-numeric input. The status must arrive as an integer.
        return Location.Status.Companion.fromCode(element.getAsInt());
    }
}
