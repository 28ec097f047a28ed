package com.qr.barcode.scanner.models.export_import;

/**
 * Writes an object of type T to a file and reads it back.
 */
public abstract class BaseExportImport<T> {

    public abstract void write(T exportObj, String fileName);

    public abstract T read(String filePath);
}
