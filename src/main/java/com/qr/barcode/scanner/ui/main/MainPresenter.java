/*
 * Makes the main screen's navigation and sharing decisions for MainActivity, which builds it with
 * the shared navigation adapter, catalog repository, sidebar adapter and file URI provider.
 * Navigation calls choose a fragment, from the saved personal code id or from a model's data type
 * and barcode format, and pass it to NavigationAdapter. Share calls build ACTION_SEND intents and
 * hand them to MainView. init does nothing, so the presenter is ready as soon as it is
 * constructed.
 */
package com.qr.barcode.scanner.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.SidebarAdapter;
import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.AbstractData;
import com.qr.barcode.scanner.models.FileUriProvider;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.MyQrRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.views.MainView;

import java.io.File;
import java.net.URLConnection;

public class MainPresenter extends BasePresenter {

    private final MainView mainView;
    private final NavigationAdapter navigationAdapter;
    private final CatalogRepository catalogRepository;
    private final SidebarAdapter sidebarAdapter;
    private final FileUriProvider fileUriProvider;
    /**
     * Not final: openMyQrFragment replaces it with a fresh MyQrRepository on each call.
     */
    private MyQrRepository myQrRepository;

    public MainPresenter(MainView mainView,
                         NavigationAdapter navigationAdapter,
                         CatalogRepository catalogRepository,
                         SidebarAdapter sidebarAdapter,
                         FileUriProvider fileUriProvider) {
        this.mainView = mainView;
        this.navigationAdapter = navigationAdapter;
        this.catalogRepository = catalogRepository;
        this.sidebarAdapter = sidebarAdapter;
        this.fileUriProvider = fileUriProvider;
    }

    @Override
    public void init() {

    }

    public void openMyQrFragment(Context context, boolean isNeedAddToStack) {
        this.myQrRepository = new MyQrRepository(context);
        // An empty or null id means no personal code has been saved yet.
        String id = this.myQrRepository.getId();
        if (TextUtils.isEmpty(id)) {
            this.navigationAdapter.openMyCodeFragment(isNeedAddToStack);
        } else {
            // The stored id may point to a model that is no longer in the catalog; a null lookup
            // falls back to the creation screen, like a missing id.
            CodeModel model = catalogRepository.getModelById(id);
            if (model == null) {
                this.navigationAdapter.openMyCodeFragment(isNeedAddToStack);
            } else {
                // A saved code found in the catalog opens its result screen; the back-stack flag
                // is not passed on this path.
                this.navigationAdapter.openResultCreateFragment(model);
            }
        }
    }

    public void openEditFragment(Context context, CodeModel model) {
        // Read before the branches but used only by the last fallback check.
        String myQrId = new MyQrRepository(context).getId();
        // Content type is checked before barcode format, so, for example, a URL stored in any
        // format opens the URL editor; format checks run only when the data type matches none of
        // these branches.
        if (model.getData().getType() == AbstractData.Type.Url) {
            this.navigationAdapter.openCreateUrlFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Text) {
            this.navigationAdapter.openCreateTextFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Contact) {
            this.navigationAdapter.openCreateContactFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Mail) {
            this.navigationAdapter.openCreateEmailFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Sms) {
            this.navigationAdapter.openCreateSmsFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Gps) {
            this.navigationAdapter.openCreateGeoFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Phone) {
            this.navigationAdapter.openCreatePhoneFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Calendar) {
            this.navigationAdapter.openCreateCalendarFragment(model);
        } else if (model.getData().getType() == AbstractData.Type.Wifi) {
            this.navigationAdapter.openCreateWifiFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.EAN_8) {
            this.navigationAdapter.openCreateEan8Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.EAN_13) {
            this.navigationAdapter.openCreateEan13Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.UPC_E) {
            this.navigationAdapter.openCreateUpcEFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.UPC_A) {
            this.navigationAdapter.openCreateUpcAFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.CODE_39) {
            this.navigationAdapter.openCreateCode39Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.CODE_93) {
            this.navigationAdapter.openCreateCode93Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.CODE_128) {
            this.navigationAdapter.openCreateCode128Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.ITF) {
            this.navigationAdapter.openCreateItfFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.PDF_417) {
            this.navigationAdapter.openCreatePdf417Fragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.CODABAR) {
            this.navigationAdapter.openCreateCodabarFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.DATA_MATRIX) {
            this.navigationAdapter.openCreateDataMatrixFragment(model);
        } else if (model.getBarcodeFormat() == BarcodeFormat.AZTEC) {
            this.navigationAdapter.openCreateAztecFragment(model);
        } else if (TextUtils.equals(model.getId(), myQrId)) {
            this.navigationAdapter.openMyCodeFragment(true);
        }
    }

    /**
     * Shares only the code's text as plain text, through MainView.openIntent with no chooser,
     * unlike shareFile.
     */
    public void share(CodeModel codeModel) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, codeModel.getText());
        intent.setType("text/plain");
        this.mainView.openIntent(intent);
    }

    /**
     * The stream's type follows the file name, such as image/png for a picture; a name with no
     * known type is shared as text. If the file does not exist, the chooser still opens, but the
     * intent has no type and no stream attached.
     */
    public void shareFile(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        if (file.exists()) {
            // The type is guessed only from the file name's extension, so a file's contents never
            // affect it.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            shareIntent.setType(type == null ? "text/*" : type);
            // The provider turns the file into a Uri that the receiving app is given as
            // EXTRA_STREAM.
            Uri uri = fileUriProvider.getUriForFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // Always opens a system chooser, titled with R.string.choose.
        this.mainView.openIntentChooser(shareIntent, R.string.choose);
    }

}
