/*
 * Converts objects to and from JSON text with Gson, creating a new Gson instance on each call.
 */
package com.qr.barcode.scanner.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONManager {

    public static String exportToJSON(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T> T importFromJSON(String jsonString, Class<T> clazz){
        Gson gson = new Gson();
        return gson.fromJson(jsonString, clazz);
    }

    /**
     * Takes a reflective Type rather than a Class, so a generic target such as a parameterized
     * list keeps its element type.
     */
    public static <T> T importFromJSON(String jsonString, Type type){
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }
}
