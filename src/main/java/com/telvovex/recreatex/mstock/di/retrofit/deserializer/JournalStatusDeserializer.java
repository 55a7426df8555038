/*
 * Gson deserializer that reads a JSON number and turns it into a Journal.JournalStatus through the
 * companion's find lookup.
 */
package com.telvovex.recreatex.mstock.di.retrofit.deserializer;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class JournalStatusDeserializer implements JsonDeserializer<Journal.JournalStatus> {

    @Override
    public Journal.JournalStatus deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        // getAsInt throws when the element is not a number, so such values fail the whole parse.
        return Journal.JournalStatus.Companion.find(element.getAsInt());
    }
}
