package com.qr.barcode.scanner.models.export_import;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;
import com.opencsv.exceptions.CsvValidationException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of string fields with opencsv. getInstance hands out a new instance each
 * time.
 */
public class CsvExportImport extends BaseExportImport<List<String[]>> {

    public static CsvExportImport getInstance() {
        return new CsvExportImport();
    }

    @Override
    public void write(List<String[]> exportObj, String fileName) {
        try {
            CSVWriter writer = new CSVWriter(new FileWriter(fileName));
            writer.writeAll(exportObj);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String[]> read(String filePath) {
        List<String[]> allData = new ArrayList<>();
        try {

            CSVReader reader = new CSVReader(new FileReader(filePath));
            String[] nextLine;
            while ((nextLine = reader.readNext()) != null) {
                allData.add(nextLine);
            }
            reader.close();
        } catch (IOException | CsvValidationException e) {
            e.printStackTrace();
        }
        return allData;
    }
}
