/*
 * Writes and reads CSV files through OpenCSV as lists of rows, each row an array of fields;
 * CsvRepository calls read on import and write through the shared export step.
 */
package com.qr.barcode.scanner.models.export_import;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;
import com.opencsv.exceptions.CsvValidationException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvExportImport extends BaseExportImport<List<String[]>> {

    /**
     * Returns a new instance on each call, and no state is kept between calls.
     */
    public static CsvExportImport getInstance() {
        return new CsvExportImport();
    }

    @Override
    public void write(List<String[]> exportObj, String fileName) throws IOException {
        try (CSVWriter writer = new CSVWriter(new FileWriter(fileName))) {
            writer.writeAll(exportObj);
            // writeAll keeps a failed write to itself; checkError hands it on.
            if (writer.checkError()) {
                throw writer.getException();
            }
        }
    }

    @Override
    public List<String[]> read(String filePath) throws IOException {
        // Every line is returned in file order, header included. A malformed line ends the read
        // and comes out as an IOException, so callers handle a single exception type.
        List<String[]> allData = new ArrayList<>();
        try (CSVReader reader = new CSVReader(new FileReader(filePath))) {
            String[] nextLine;
            while ((nextLine = reader.readNext()) != null) {
                allData.add(nextLine);
            }
        } catch (CsvValidationException e) {
            throw new IOException(e);
        }
        return allData;
    }
}
