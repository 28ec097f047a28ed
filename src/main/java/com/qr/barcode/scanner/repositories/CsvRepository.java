/*
 * Turns code models into CSV rows for export and rebuilds models from such a file on import, using
 * the shared export steps and the CSV reader and writer. The first row is a fixed header, and each
 * further row holds ten columns in the same order in both directions. Import reads back only the
 * format, text, favorite and notes columns. Instances come from getInstance with a Context, which
 * import needs in order to resolve model names.
 */
package com.qr.barcode.scanner.repositories;

import android.content.Context;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.export_import.CsvExportImport;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvRepository extends BaseExportImportRepository<ArrayList<CodeModel>, CsvExportImport> {

    private static final String TAG = CsvRepository.class.getSimpleName();
    private Context context;
    /**
     * Null means not set, and getFileName treats it as false.
     */
    private Boolean isSingle;

    public static CsvRepository getInstance(Context context) {
        return new CsvRepository(context);
    }

    private CsvRepository() {
    }

    public CsvRepository(Context context) {
        this.context = context;
    }

    /**
     * This must come first in a chain, because setRepositoryData and setExportObject return the
     * base type, which has no setSingle.
     */
    public CsvRepository setSingle(Boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    @Override
    public CsvExportImport initExportImport() {
        return CsvExportImport.getInstance();
    }

    @Override
    protected Object exportProcessing(ArrayList<CodeModel> codeModels) {
        List<String[]> exportData = new ArrayList<>();
        // Both the local and UTC date and time columns get the same values formatted from the
        // model timestamp; the time zone column is a fixed string and details is left empty.
        exportData.add(new String[]{"date", "time", "Часовой пояс", "format", "text", "favorite", "date_utc", "time_utc", "notes", "details"});
        for (int i = 0; i < codeModels.size(); i++) {
            CodeModel codeModel = codeModels.get(i);
            String[] codeData = new String[]{
                    TimeUtils.convertToString(codeModel.getTimestamp(), TimeUtils.FORMAT_MMddyyyy),
                    TimeUtils.convertToString(codeModel.getTimestamp(), TimeUtils.FORMAT_HHmmss),
                    "Москва",
                    String.valueOf(codeModel.getBarcodeFormat()),
                    codeModel.getValue(),
                    codeModel.isFavorite() ? "1" : "0",
                    TimeUtils.convertToString(codeModel.getTimestamp(), TimeUtils.FORMAT_MMddyyyy),
                    TimeUtils.convertToString(codeModel.getTimestamp(), TimeUtils.FORMAT_HHmmss),
                    codeModel.getName(),
                    ""
            };
            exportData.add(codeData);
        }
        return exportData;
    }

    @Override
    protected String getFilePath(ArrayList<CodeModel> codeModels, RepositoryData repositoryData) {
        // The path is built from getFileName, so the name reported in the export result matches
        // the file written.
        return repositoryData.getFilePath(getFileName(codeModels, repositoryData));
    }

    @Override
    protected String getFileName(ArrayList<CodeModel> codeModels, RepositoryData repositoryData) {
        // Only a single-model export with isSingle true puts the model's name in the middle part.
        // A model named "Wifi" gives "Wifi_", with the default prefix, postfix and extension
        // around it.
        String prefix = isSingle != null && isSingle && codeModels.size() == 1 ? codeModels.get(0).getName() + "_" : null;
        return repositoryData.getFileName(null, prefix, null);
    }

    @Override
    public ArrayList<CodeModel> importFile(String filePath) throws IOException {
        List<String[]> csvData = getExportImport().read(filePath);
        ArrayList<CodeModel> codeModels = new ArrayList<>();

        try {
            for (int i = 0; i < csvData.size(); i++) {
                // Row 0 is the header and is skipped.
                if (i > 0) {

                    String date = csvData.get(i)[0];
                    String time = csvData.get(i)[1];
                    String timeZone = csvData.get(i)[2];
                    String format = csvData.get(i)[3];
                    String text = csvData.get(i)[4];
                    String favorite = csvData.get(i)[5];
                    String dateUtc = csvData.get(i)[6];
                    String timeUtc = csvData.get(i)[7];
                    String notes = csvData.get(i)[8];
                    String details = csvData.get(i)[9];

                    // Ids come from this timestamp, so adding the row index keeps ids apart within
                    // one import: row 1 gets now + 1 and row 2 gets now + 2. The stored date
                    // columns are not read back.
                    long timestamp = i + System.currentTimeMillis();
                    Log.v(TAG, "timeStamp : " + timestamp);

                    // A row with fewer than ten fields, or an unknown format name, throws. The
                    // catch below then fails the whole import, so no part of the file is taken.
                    CodeModel codeModel = new CodeModel(context, BarcodeFormat.valueOf(format), text, timestamp);
                    // The notes column replaces the name derived from the type, and favorite is
                    // true only for exactly "1".
                    codeModel.setName(notes);
                    codeModel.setFavorite(favorite.equals("1"));
                    codeModels.add(codeModel);
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        return codeModels;
    }

    @Override
    protected String getExtension() {
        return "csv";
    }
}
