/*
 * Parses JSON from a Gson JsonReader into any Type, using one shared Gson instance.
 */
package com.drabebex.baselib.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert
{

    public static <T> T fromJson ( JsonReader reader, Type type ) throws JsonIOException, JsonSyntaxException
    {
        return getGson().fromJson( reader, type );
    }

    private static Gson getGson ()
    {
        return GsonHolder.gson;
    }


    /**
     * Holder idiom: the Gson is built when getGson first touches this class, and class
     * initialization makes that lazy and thread-safe.
     */
    private static class GsonHolder
    {
        private static Gson gson = new Gson();
    }

}
