/*
 * Runs a file export in fixed steps that its subclasses fill in. A subclass supplies the format
 * object, turns the export object into what that format writes, and builds the file name and path
 * from a RepositoryData, which gives the folder and the default name parts. Callers chain
 * setRepositoryData and setExportObject, then call export; importFile is left entirely to the
 * subclass.
 */
package com.qr.barcode.scanner.repositories;

import android.text.TextUtils;

import com.qr.barcode.scanner.models.export_import.BaseExportImport;

import java.io.File;
import java.io.IOException;

public abstract class BaseExportImportRepository<ExportImportObj, ExportImport extends BaseExportImport> {

    private ExportImportObj exportImportObj;
    private RepositoryData repositoryData;

    /**
     * This is initialised while the superclass is being constructed, before any subclass field or
     * constructor body runs, so initExportImport must not read subclass fields.
     */
    private final ExportImport exportImport = initExportImport();

    protected abstract ExportImport initExportImport();

    public BaseExportImportRepository<ExportImportObj, ExportImport> setExportObject(ExportImportObj exportImportObj) {
        this.exportImportObj = exportImportObj;
        return this;
    }

    public BaseExportImportRepository<ExportImportObj, ExportImport> setRepositoryData(RepositoryData repositoryData) {
        this.repositoryData = repositoryData;
        // The extension is pushed into the RepositoryData here, so every file name built later
        // ends with it; a null argument throws at this line.
        repositoryData.setExtension(getExtension());
        return this;
    }

    protected ExportImport getExportImport() {
        if (exportImport == null) {
            throw new RuntimeException("Need to initExportImport -> implement protected abstract ExportImport initExportImport();");
        }
        return exportImport;
    }

    private RepositoryData getRepositoryData() {
        if (repositoryData == null) {
            throw new RuntimeException("Need set a RepositoryData -> use setRepositoryData(RepositoryData repositoryData)");
        }
        return repositoryData;
    }

    /**
     * Order: convert the data, build the name and path, create the folder, then write. Without
     * repository data, getRepositoryData throws. A null export object is passed to the subclass as
     * is. A file that cannot be written throws, and no result is returned.
     */
    public ExportResult export() throws IOException {
        Object exportObj = exportProcessing(exportImportObj);
        String fileName = getFileName(exportImportObj, getRepositoryData());
        String filePath = getFilePath(exportImportObj, getRepositoryData());
        new File(getRepositoryData().getFolderPath()).mkdirs();
        getExportImport().write(exportObj, filePath);
        return new ExportResult(fileName, filePath);
    }

    public abstract ExportImportObj importFile(String filePath) throws IOException;

    protected abstract Object exportProcessing(ExportImportObj exportImportObj);

    protected abstract String getExtension();

    protected abstract String getFilePath(ExportImportObj exportImportObj, RepositoryData repositoryData);

    protected abstract String getFileName(ExportImportObj exportImportObj, RepositoryData repositoryData);

    /**
     * export returns this with the same name and path it wrote to; the setters change only this
     * result object.
     */
    public static class ExportResult {
        private String fileName;
        private String filePath;

        public ExportResult(String fileName, String filePath) {
            this.fileName = fileName;
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Subclasses fix the folder and the default name parts, and setRepositoryData fills in the
     * extension.
     */
    public static abstract class RepositoryData {
        private String extension;

        public void setExtension(String extension) {
            this.extension = extension;
        }

        /**
         * Each null part is replaced by its default, and the extension follows a dot unless it is
         * empty. For example, defaults "a", "b" and "c" with extension "csv" and name "x" give
         * "axc.csv".
         */
        public String getFileName(String prefix, String name, String postfix) {
            return (prefix == null ? getDefaultPrefix() : prefix) +
                    (name == null ? getDefaultName() : name) +
                    (postfix == null ? getDefaultPostfix() : postfix) +
                    (TextUtils.isEmpty(extension) ? "" : "." + extension);
        }

        public String getFilePath() {
            return getFolderPath() + "/" + getFileName(null, null, null);
        }

        /**
         * This joins folder and name with "/" and adds no extension, so the name passed in must
         * already carry one, as names from getFileName do.
         */
        public String getFilePath(String fileName) {
            return getFolderPath() + "/" + fileName;
        }

        public abstract String getDefaultPrefix();

        public abstract String getDefaultName();

        public abstract String getDefaultPostfix();

        public abstract String getFolderPath();
    }
}
