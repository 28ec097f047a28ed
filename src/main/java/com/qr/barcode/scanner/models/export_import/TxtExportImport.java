/*
 * Stores a String as the whole content of a text file and reads a file back into one String.
 * FileWriter and FileReader both use the platform default charset.
 */
package com.qr.barcode.scanner.models.export_import;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes and reads a whole text file. getInstance hands out a new instance each time.
 */
public class TxtExportImport extends BaseExportImport<String> {

    public static TxtExportImport getInstance() {
        return new TxtExportImport();
    }

    @Override
    public void write(String exportObj, String fileName) throws IOException {
        // try-with-resources closes the writer even when write throws; an existing file is
        // overwritten, not appended to.
        try (FileWriter writer = new FileWriter(fileName)) {
            writer.write(exportObj);
        }
    }

    @Override
    public String read(String filePath) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (FileReader reader = new FileReader(filePath)) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                // Only count chars are appended, because the last read usually fills the 4096-char
                // buffer only partly; an empty file gives an empty String.
                sb.append(buffer, 0, count);
            }
        }
        return sb.toString();
    }
}
