package com.qr.barcode.scanner.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONManager {

    public static String exportToJSON(Object object){
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        return jsonString;
    }

    public static <T> T importFromJSON(String jsonString, Class<T> clazz){
        Gson gson = new Gson();
        T object = gson.fromJson(jsonString, clazz);
        return object;
    }

    /**
     * The Type overload is for generic targets such as lists, whose element type a Class object
     * cannot carry.
     */
    public static <T> T importFromJSON(String jsonString, Type type){
        Gson gson = new Gson();
        T object = gson.fromJson(jsonString, type);
        return object;
    }
}
