/*
 * Exports a list of scanned or created codes as a plain-text file by joining each code's text with
 * a blank line after it. The export file name comes from RepositoryData, and in single mode with
 * exactly one code it is prefixed with that code's name.
 */
package com.qr.barcode.scanner.repositories;

import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.export_import.TxtExportImport;

import java.util.ArrayList;

public class TxtRepository extends BaseExportImportRepository<ArrayList<CodeModel>, TxtExportImport> {

    private Boolean isSingle;

    private TxtRepository() {
    }

    /**
     * Returns a new object on every call, so the single-mode flag set on one instance never
     * carries over to another.
     */
    public static TxtRepository getInstance() {
        return new TxtRepository();
    }

    public TxtRepository setSingle(Boolean single) {
        isSingle = single;
        return this;
    }

    @Override
    public TxtExportImport initExportImport() {
        return TxtExportImport.getInstance();
    }


    @Override
    protected Object exportProcessing(ArrayList<CodeModel> codeModels) {
        StringBuilder sb = new StringBuilder();
        for (CodeModel codeModel : codeModels) {
            // Every entry, including the last, gets two newlines; for texts "a" and "b" the output
            // is "a\n\nb\n\n".
            sb.append(codeModel.getText() + "\n\n");
        }
        return sb.toString();
    }


    @Override
    protected String getFilePath(ArrayList<CodeModel> codeModels, RepositoryData repositoryData) {
        // The path is built from the same name getFileName produces, so both always agree.
        return repositoryData.getFilePath(getFileName(codeModels, repositoryData));
    }

    @Override
    protected String getFileName(ArrayList<CodeModel> codeModels, RepositoryData repositoryData) {
        // The name prefix is used only when isSingle is true (null counts as false) and the list
        // holds exactly one code, e.g. a code named "Shop" gives the prefix "Shop_"; otherwise
        // null is passed.
        return repositoryData.getFileName(null, isSingle != null && isSingle && codeModels.size() == 1 ? codeModels.get(0).getName() + "_" : null, null);
    }

    @Override
    protected String getExtension() {
        return "txt";
    }

    @Override
    public ArrayList<CodeModel> importFile(String path) {
        throw new RuntimeException("importFile not implemented");
    }
}
