/*
 * Gson deserializer that turns a JSON integer into app.journal.Journal.Status through fromCode. It
 * uses a different Journal type from the other two deserializers.
 */
package com.telvovex.recreatex.mstock.di.retrofit.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.journal.Journal;

public final class LocationStatusDeserializer implements JsonDeserializer<Journal.Status> {

    @Override
    public Journal.Status deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        return Journal.Status.fromCode(element.getAsInt());
    }
}
