package com.qr.barcode.scanner.models.export_import;

import java.io.IOException;

/**
 * Writes an object of type T to a file and reads it back. A file that cannot be written or read
 * throws, so no caller takes a failed export or import for a done one.
 */
public abstract class BaseExportImport<T> {

    public abstract void write(T exportObj, String fileName) throws IOException;

    public abstract T read(String filePath) throws IOException;
}
