/*
 * Drives the screen for one scanned or saved code: it holds the current CodeModel, shows its image
 * and details, lists the actions that fit its data type, and forwards history, favorite, rename,
 * copy and export requests to the repositories. The screen must call getDataFromArgs, and
 * setBitmapTransaction for a fresh result, before init, because init reads codeModel's id or the
 * transaction. Each action button is an anonymous ResultButtonModel whose makeAction builds an
 * Intent and hands it to ResultView.openIntent, so the presenter never starts activities itself.
 * After a rename or a favorite toggle, the state is read back from CatalogRepository rather than
 * kept here.
 */
package com.qr.barcode.scanner.ui.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;

import com.google.zxing.WriterException;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.ResultButtonsAdapter.Action;
import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.AbstractData;
import com.qr.barcode.scanner.models.CodeImageGenerator;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.ResultButtonModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.providers.ResourceProvider;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.SettingRepository;
import com.qr.barcode.scanner.repositories.StorageCodeModelRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.utils.TimeUtils;
import com.qr.barcode.scanner.views.ResultView;

import java.util.ArrayList;

public class ResultPresenter extends BasePresenter {

    private final String TAG = ResultPresenter.class.getSimpleName();
    /**
     * The code shown on this screen: it starts as the copy decoded from the arguments and is
     * replaced by the repository's copy in init and after a rename.
     */
    private CodeModel codeModel;
    private final ResultView resultView;
    private final CatalogRepository catalogRepository;
    /**
     * Only copyToClipboard writes to it; both the copy actions and the auto-copy setting go
     * through that method.
     */
    private final ClipboardManager clipboardManager;
    private final NavigationAdapter navigationAdapter;
    private final StorageCodeModelRepository storageCodeModelRepository;
    private final SettingRepository settingRepository;
    private final ResourceProvider resourceProvider;

    public ResultPresenter(
            ResultView resultView,
            CatalogRepository catalogRepository,
            NavigationAdapter navigationAdapter,
            ClipboardManager clipboardManager,
            StorageCodeModelRepository storageCodeModelRepository,
            SettingRepository settingRepository,
            ResourceProvider resourceProvider
    ) {
        this.resultView = resultView;
        this.catalogRepository = catalogRepository;
        this.clipboardManager = clipboardManager;
        this.navigationAdapter = navigationAdapter;
        this.storageCodeModelRepository = storageCodeModelRepository;
        this.settingRepository = settingRepository;
        this.resourceProvider = resourceProvider;
    }

    public CodeModel getCodeModel() {
        return codeModel;
    }

    @Override
    public void init() {
        // With no transaction the screen shows an existing entry: the stored model is reloaded by
        // the id from the arguments, so changes saved elsewhere appear, and the image is encoded
        // again from its value and format.
        if(bitmapTransaction==null){

            this.codeModel = catalogRepository.getModelById(this.codeModel.getId());
            // Deleted on a screen above this one: this screen closes, as after its own delete.
            if (this.codeModel == null) {
                resultView.hideFragment();
                return;
            }
            // generateQrBitmap returns null when encoding fails, and that null is passed to the
            // view unchanged.
            Bitmap bitmap = generateQrBitmap(this.codeModel);
            resultView.showCodeImage(bitmap);
        }else{
            // With a transaction the model is written to history here, and the bitmap it carries
            // is shown instead of encoding a new one.
            addHistoryItem();
            resultView.showCodeImage(bitmapTransaction.getBitmap());
        }
        // Both branches that don't return reach these calls, so the details, favorite state and
        // action list all come from the same codeModel.
        resultView.showCodeInfo(codeModel);
        // The favorite flag is asked of the repository, not read from the model.
        resultView.updateFavoriteState(catalogRepository.isFavorite(codeModel));
        resultView.showActionsList(getButtonsForCode(codeModel), codeModel);
    }

    /**
     * Must run before init: it fills codeModel from the JSON stored under "CODE_MODEL_JSON". With
     * a null bundle it only logs an error, and codeModel keeps its earlier value, which is null on
     * a new presenter.
     */
    public void getDataFromArgs(Bundle arguments) {
        if (arguments != null) {
            this.codeModel = JSONManager.importFromJSON(
                    arguments.getString("CODE_MODEL_JSON"),
                    CodeModel.class
            );
        } else {
            Log.e(TAG, "Bundle is null, WHY???");
        }
    }

    /**
     * Applies the user's automatic settings to the current code. The two checks are independent,
     * so with both settings on, a URL code is first copied with a toast and then opened.
     */
    public void checkAutoFunctions() {
        if (settingRepository.isCopyToClipboard()) {
            copyToClipboard(getCodeModel().getText());
            resultView.showToast(resourceProvider.getString(R.string.copied_to_clipboard));
        }
        if (settingRepository.isAutoOpenWeblinks()) {
            // Only URL codes are opened; with the setting on, any other type is left alone.
            if (getCodeModel().getData().getType() == AbstractData.Type.Url) {
                // The opened URL comes from getValue, while the copied text above comes from
                // getText.
                String url = codeModel.getValue();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                resultView.openIntent(intent);
            }
        }
    }
    /**
     * A bitmap handed over by ResultFragment; whether it is null decides which branch init takes.
     */
    private ResultFragment.BitmapTransaction bitmapTransaction;
    public void setBitmapTransaction(ResultFragment.BitmapTransaction bitmapTransaction) {
        // When set, its bitmap is shown instead of a generated one
        this.bitmapTransaction = bitmapTransaction;
    }

    /**
     * Builds every possible button on each call, then keeps only those that fit the code's data
     * type. Each type-specific button is added only for its own type, so the cast inside each
     * makeAction matches the data it reads. Share comes last in every case, and a type not listed
     * below gets an empty list.
     */
    private ArrayList<ResultButtonModel> getButtonsForCode(CodeModel codeModel) {
        ArrayList<ResultButtonModel> resultButtonModels = new ArrayList<>();
        // Each button pairs an Action, a label and an icon; makeAction reads the model it is
        // passed, whose parameter hides this method's own.
        ResultButtonModel browserButton = new ResultButtonModel(
                Action.OPEN_BROWSER, resourceProvider.getString(R.string.open_browser), R.drawable.ic_browser) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // Hands the raw value to whichever app handles it as a URI, usually a browser for
                // http links.
                String url = codeModel.getValue();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                resultView.openIntent(intent);
            }
        };
        // Share
        ResultButtonModel shareResultButton = new ResultButtonModel(
                Action.SHARE, resourceProvider.getString(R.string.share), R.drawable.ic_share) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // Shares getText, not the raw value, as plain text, so the system lists its share
                // targets.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, codeModel.getText());
                i.setType("text/plain");
                resultView.openIntent(i);
            }
        };
        // Add to contact
        ResultButtonModel addToContactButton = new ResultButtonModel(Action.ADD_CONTACT,
                resourceProvider.getString(R.string.add_contact),R.drawable.ic_add_contact) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // The insert action with the raw-contact type opens the contacts app's new-contact
                // form prefilled from the extras, with the postal address marked as a home
                // address; the user still confirms the save.
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                Data.Contact contact = (Data.Contact) codeModel.getData();
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
                        .putExtra(ContactsContract.Intents.Insert.COMPANY, contact.org)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, contact.tel)
                        .putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
                        .putExtra(ContactsContract.Intents.Insert.POSTAL, contact.adress)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
                        .putExtra(ContactsContract.Intents.Insert.NOTES, contact.note);
                resultView.openIntent(intent);
            }
        };
        // Add to contact mail
        ResultButtonModel addToContactMailButton = new ResultButtonModel(
                Action.ADD_CONTACT, resourceProvider.getString(R.string.add_contact),R.drawable.ic_add_contact) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                // A mail code prefills only the email address; its subject and body are used by
                // the send-email button instead.
                Data.Mail mail = (Data.Mail) codeModel.getData();
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mail.mail);
                resultView.openIntent(intent);
            }
        };
        // Add to contact phone
        ResultButtonModel addToContactPhoneButton = new ResultButtonModel(
                Action.ADD_CONTACT, resourceProvider.getString(R.string.add_contact),R.drawable.ic_add_contact) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                // A phone code prefills only the number.
                Data.Phone phone = (Data.Phone) codeModel.getData();
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.phone);
                resultView.openIntent(intent);
            }
        };
        // Map
        ResultButtonModel showMapResultButton = new ResultButtonModel(
                Action.SHOW_MAP, resourceProvider.getString(R.string.show_map),R.drawable.ic_location) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // For a Gps code the value is opened as is, so a maps app receives the location
                // URI stored in the code.
                i.setData(Uri.parse(codeModel.getValue()));
                resultView.openIntent(i);
            }
        };
        // Map contact
        ResultButtonModel showMapContactResultButton = new ResultButtonModel(
                Action.SHOW_MAP, resourceProvider.getString(R.string.show_map),R.drawable.ic_location) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                Data.Contact contact = (Data.Contact)codeModel.getData();
                // The 0,0 position with a q parameter makes the map search for the contact's
                // address instead of a point. The address is encoded, so a '#' or '&' stays in it.
                i.setData(Uri.parse("geo:0,0?q="+Uri.encode(contact.adress)));
                resultView.openIntent(i);
            }
        };
        //WEB SEARCH
        ResultButtonModel webSearchResultButton = new ResultButtonModel(
                Action.SEARCH_IN_INTERNET, resourceProvider.getString(R.string.search_in_internet),R.drawable.ic_search_in_browser) {
            @Override
            public void makeAction(CodeModel codeModel) {
                String googleQuery="https://www.google"+settingRepository.getSearchCountry()+"/search?q="+Uri.encode(codeModel.getText());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(googleQuery));
                resultView.openIntent(intent);
            }
        };

        // Call
        ResultButtonModel callResultButton = new ResultButtonModel(
                Action.DIAL_NUMBER, resourceProvider.getString(R.string.dial_number),R.drawable.ic_type_phone) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The value is parsed as is here, while the contact variant below builds a tel:
                // URI from the stored number.
                intent.setData(Uri.parse(codeModel.getValue()));
                resultView.openIntent(intent);
            }
        };
        // Call contact
        ResultButtonModel callContactResultButton = new ResultButtonModel(
                Action.DIAL_NUMBER, resourceProvider.getString(R.string.dial_number),R.drawable.ic_type_phone) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Data.Contact contact = (Data.Contact) codeModel.getData();
                intent.setData(Uri.parse("tel:" + contact.tel));
                resultView.openIntent(intent);
            }
        };
        // Mail contact
        ResultButtonModel mailContactResultButton = new ResultButtonModel(
                Action.SEND_EMAIL, resourceProvider.getString(R.string.send_email),R.drawable.ic_type_mail) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Contact contact = (Data.Contact) codeModel.getData();
                Intent intent = new Intent(Intent.ACTION_SEND);
                String recipient = contact.email;
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {recipient});
                // Subject and body are empty because a contact supplies only the address.
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // The message/rfc822 type limits the choice to mail apps, and createChooser asks
                // the user each time under the given title.
                intent.setType("message/rfc822");
                resultView.openIntent(Intent.createChooser(intent,
                        resourceProvider.getString(R.string.choose_an_email_client)));
            }
        };
        ResultButtonModel mailResultButton = new ResultButtonModel(
                Action.SEND_EMAIL, resourceProvider.getString(R.string.send_email),R.drawable.ic_type_mail) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Mail mail = (Data.Mail) codeModel.getData();
                Intent intent = new Intent(Intent.ACTION_SEND);
                String recipient = mail.mail;
                String subject = mail.subject;
                String body = mail.body;
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {recipient});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                intent.setType("message/rfc822");
                resultView.openIntent(Intent.createChooser(intent,
                        resourceProvider.getString(R.string.choose_an_email_client)));
            }
        };
        // SMS
        ResultButtonModel smsResultButton = new ResultButtonModel(
                Action.SEND_SMS, resourceProvider.getString(R.string.send_sms),R.drawable.ic_sms) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Sms sms = (Data.Sms)codeModel.getData();
                // The smsto: URI names the recipient, and the message text goes in the sms_body
                // extra.
                Uri uri = Uri.parse("smsto:" + sms.phone);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra("sms_body", sms.body);
                resultView.openIntent(i);
            }
        };
        // MMS
        ResultButtonModel mmsResultButton = new ResultButtonModel(
                Action.SEND_MMS, resourceProvider.getString(R.string.send_mms),R.drawable.ic_mms) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Sms sms=(Data.Sms)codeModel.getData();
                Uri uri = Uri.parse("smsto:" + sms.phone);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                // Unlike the SMS button, this one also passes the number as the address extra and
                // adds a fixed subject string.
                i.putExtra("address", sms.phone);
                i.putExtra("sms_body", sms.body);
                i.putExtra("subject", "Привет");
                resultView.openIntent(i);
            }
        };
        // Add calendar
        ResultButtonModel addToCalendarButton = new ResultButtonModel(
                Action.ADD_TO_CALENDAR, resourceProvider.getString(R.string.add_to_calendar),R.drawable.ic_type_calendar) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Calendar calendar = (Data.Calendar)codeModel.getData();
                Intent intent = new Intent(Intent.ACTION_EDIT);
                // ACTION_EDIT on the event item type opens the calendar's new-event editor,
                // prefilled from the extras below.
                intent.setType("vnd.android.cursor.item/event");
                {
                    // Start and end are parsed from strings in the TimeUtils yyyyMMdd'T'HHmmss
                    // format into longs, which the begin and end extras read as milliseconds.
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                                    TimeUtils.convertToLong(calendar.dateStart, TimeUtils.FORMAT_yyyyMMddTHHmmss));
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                    // A weekly rule with COUNT=1 produces a single occurrence.
                    intent.putExtra(Events.RRULE, "FREQ=WEEKLY;COUNT=1");
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                                    TimeUtils.convertToLong(calendar.dateEnd, TimeUtils.FORMAT_yyyyMMddTHHmmss));
                    intent.putExtra(Events.TITLE, calendar.name);
                    intent.putExtra(Events.DESCRIPTION, calendar.description);
                    intent.putExtra(Events.EVENT_LOCATION, calendar.location);
                }
                resultView.openIntent(intent);
            }
        };
        // Connect to wifi
        ResultButtonModel connectToWifi = new ResultButtonModel(
                Action.CONNECT_TO_WIFI, resourceProvider.getString(R.string.connect_to_wifi),R.drawable.ic_type_wifi) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // This only opens the system Wi-Fi settings; the network name and password are not
                // passed on, and the user picks the network there, with the copy-password button
                // below for the password.
                resultView.openIntent(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        };
        // Copy password
        ResultButtonModel copyWifiPassword = new ResultButtonModel(
                Action.COPY_PASSWORD, resourceProvider.getString(R.string.copy_password),R.drawable.ic_copy) {
            @Override
            public void makeAction(CodeModel codeModel) {
                Data.Wifi wifi = (Data.Wifi)codeModel.getData();
                // Copies only the password from the Wi-Fi data, then confirms with a toast.
                copyToClipboard(wifi.password);
                resultView.showToast(R.string.password_copied);
            }
        };
        ResultButtonModel searchProduct = new ResultButtonModel(
                Action.SEARCH_PRODUCT, resourceProvider.getString(R.string.search_product),R.drawable.ic_search_in_browser) {
            @Override
            public void makeAction(CodeModel codeModel) {
                // Unlike the text search, the product search always uses google.com and ignores
                // the search-country setting.
                String googleQuery="https://www.google.com/search?q="+Uri.encode(codeModel.getText());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(googleQuery));
                resultView.openIntent(intent);
            }
        };

        // The type checks run in order and stop at the first match; for example, a Url code gets
        // the browser button, then share.
        if (codeModel.getData().getType() == AbstractData.Type.Url) {
            resultButtonModels.add(browserButton);
            resultButtonModels.add(shareResultButton);
        }else if (codeModel.getData().getType() == AbstractData.Type.Contact) {
            resultButtonModels.add(addToContactButton);
            resultButtonModels.add(showMapContactResultButton);
            resultButtonModels.add(callContactResultButton);
            resultButtonModels.add(mailContactResultButton);
            resultButtonModels.add(shareResultButton);
        }else if (codeModel.getData().getType() == AbstractData.Type.Mail) {
            resultButtonModels.add(mailResultButton);
            resultButtonModels.add(addToContactMailButton);
            resultButtonModels.add(shareResultButton);
        }else if (codeModel.getData().getType() == AbstractData.Type.Sms) {
            resultButtonModels.add(smsResultButton);
            resultButtonModels.add(mmsResultButton);
            resultButtonModels.add(shareResultButton);
        }else if (codeModel.getData().getType() == AbstractData.Type.Gps) {
            resultButtonModels.add(showMapResultButton);
            resultButtonModels.add(shareResultButton);
        }else if (codeModel.getData().getType() == AbstractData.Type.Phone) {
            resultButtonModels.add(callResultButton);
            resultButtonModels.add(addToContactPhoneButton);
            resultButtonModels.add(shareResultButton);
        } else if (codeModel.getData().getType()==AbstractData.Type.Calendar) {
            resultButtonModels.add(addToCalendarButton);
            resultButtonModels.add(shareResultButton);
        } else if (codeModel.getData().getType()== AbstractData.Type.Wifi) {
            resultButtonModels.add(connectToWifi);
            resultButtonModels.add(copyWifiPassword);
            resultButtonModels.add(shareResultButton);
        } else if (codeModel.getData().getType()== AbstractData.Type.Barcode) {
            resultButtonModels.add(searchProduct);
            resultButtonModels.add(shareResultButton);
        } else if (codeModel.getData().getType()== AbstractData.Type.Text) {
            resultButtonModels.add(webSearchResultButton);
            resultButtonModels.add(shareResultButton);
        }

        return resultButtonModels;
    }

    /**
     * init calls this when a transaction is present, so a fresh result is recorded as the screen
     * opens.
     */
    public void addHistoryItem() {
        catalogRepository.addHistoryItem(codeModel);
    }

    public void removeHistoryItem() {
        // The screen closes after the delete because its entry no longer exists.
        catalogRepository.removeHistoryItem(codeModel);
        resultView.hideFragment();
    }

    // Action with favorites
    public void changeFavoriteState() {
        // The repository flips the state; reading it back keeps the icon in line with what was
        // stored.
        catalogRepository.changeFavoriteState(codeModel);
        resultView.updateFavoriteState(catalogRepository.isFavorite(codeModel));
    }

    public void copyToClipboard(String textToCopy) {
        // Replaces the current primary clip with plain text under the label "label".
        ClipData clipData = ClipData.newPlainText("label", textToCopy);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void copyResult() {
        // Copies getText, the same field that the auto-copy setting copies.
        copyToClipboard(codeModel.getText());
        resultView.showToast(R.string.text_copied);
    }

    public void openChangeNameDialog() {
        // The listener runs when the rename dialog hides and reloads the model by id, so the new
        // name is shown; the old codeModel only supplies that id.
        navigationAdapter
                .openChangeNameDialog(codeModel)
                .addHideListener(() -> {
                    this.codeModel = catalogRepository.getModelById(this.codeModel.getId());
                    resultView.showCodeInfo(codeModel);
                });
    }

    public void openEditFragment() {
        resultView.openEditFragment(codeModel);
    }

    public Bitmap generateQrBitmap(CodeModel codeModel) {
        Bitmap bitmap = null;
        try {
            // Encodes the value in the code's own barcode format at 500 by 500 pixels. On a
            // WriterException the trace is printed and null is returned, so callers must allow for
            // a missing image.
            bitmap = CodeImageGenerator.encodeAsBitmap(
                    codeModel.getValue(), codeModel.getBarcodeFormat(), 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void shareCsv() {
        // All four export methods pass only the current model; they differ only in the extension
        // and the final flag, which is true in the two share methods and false in the two export
        // methods.
        storageCodeModelRepository.exportHistory(
                codeModel, StorageCodeModelRepository.Extension.CSV, true);
    }

    public void shareTxt() {
        storageCodeModelRepository.exportHistory(
                codeModel, StorageCodeModelRepository.Extension.TXT, true);
    }

    public void exportCsv() {
        storageCodeModelRepository.exportHistory(
                codeModel, StorageCodeModelRepository.Extension.CSV, false);
    }

    public void exportTxt() {
        storageCodeModelRepository.exportHistory(
                codeModel, StorageCodeModelRepository.Extension.TXT, false);
    }
}
