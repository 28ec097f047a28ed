package com.qr.barcode.scanner.models;

/**
 * Kind of content a code holds. The kind is fixed when the parsed data is built.
 */
public abstract class AbstractData {

    public enum Type {
        Url, Text, Contact, Mail, Sms, Gps, Phone, Calendar, Wifi, Barcode
    }

    private final Type type;

    protected AbstractData(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
