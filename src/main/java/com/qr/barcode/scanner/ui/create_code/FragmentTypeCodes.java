/*
 * Builds the menu of code kinds the user can create and opens the chosen editor. getCodeTypeList
 * assembles a flat list of section headers (TextModel) and entries (CodeTypeModel), each entry
 * carrying a label, an icon, a BarcodeFormat and a Runnable that opens its editor.
 * initRecyclerView hands this list to a CodeTypeAdapter whose click listener runs the clicked
 * entry's Runnable. The host must be MainActivity, which supplies the title, sidebar, navigation
 * adapter and presenter.
 */
package com.qr.barcode.scanner.ui.create_code;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.CodeTypeAdapter;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.models.create.CodeTypeModel;
import com.qr.barcode.scanner.models.create.CreateListModel;
import com.qr.barcode.scanner.models.create.TextModel;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.ui.main.MainActivity;

import java.util.ArrayList;

public class FragmentTypeCodes extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_qr, container, false);
        // The list is attached as soon as the view is inflated, before onViewCreated sets the
        // title and the sidebar selection.
        initInterface(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParent().setTitle(getString(R.string.create_qr));
        getParent().getSidebarAdapter().setSelectedIndex(5);
    }

    private void initInterface(View v) {
        initRecyclerView(v);
    }

    private void initRecyclerView(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        CodeTypeAdapter adapter = new CodeTypeAdapter();
        adapter.setItems(getCodeTypeList());
        // The cast assumes the clicked position holds a CodeTypeModel. In this list, positions 0
        // and 11 hold TextModel headers, and positions 1 to 10 and 12 to 23 hold entries.
        adapter.setClickListener((view, position) -> {
            CodeTypeModel codeTypeModel = (CodeTypeModel) adapter.getItems().get(position);
            // The click arrives on the UI thread, so runOnUiThread runs the Runnable immediately
            // instead of posting it.
            getParent().runOnUiThread(codeTypeModel.getOpenFragmentRunnable());
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * The order defines the screen: a header, ten QR-based kinds ending with My QR, a second
     * header, then twelve other formats, 24 items in all. Each lambda calls getNavigationAdapter
     * only when it runs, so the host is looked up at click time rather than while the list is
     * built. Each editor is opened with null as its argument.
     */
    private ArrayList<CreateListModel> getCodeTypeList() {
        ArrayList<CreateListModel> list = new ArrayList<>();
        list.add(new TextModel(getString(R.string.create_qr)));
        list.add(getCodeTypeModel(getString(R.string.url), R.drawable.ic_type_url, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateUrlFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.text), R.drawable.ic_type_text, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateTextFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.contact), R.drawable.ic_type_contact, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateContactFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.email), R.drawable.ic_type_mail, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateEmailFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.sms), R.drawable.ic_type_message, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateSmsFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.geo), R.drawable.ic_type_gps, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateGeoFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.phone), R.drawable.ic_type_phone, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreatePhoneFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.calendar), R.drawable.ic_type_calendar, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateCalendarFragment(null)));
        list.add(getCodeTypeModel(getString(R.string.Wifi), R.drawable.ic_type_wifi, BarcodeFormat.QR_CODE, () -> getNavigationAdapter().openCreateWifiFragment(null)));
        // Unlike the other entries, My QR goes through the host's presenter rather than the
        // navigation adapter, and it reuses the contact icon.
        list.add(getCodeTypeModel(getString(R.string.my_qr), R.drawable.ic_type_contact, BarcodeFormat.QR_CODE, this::openCreateMyQrFragment));
        list.add(new TextModel(getString(R.string.other_types)));
        // The other formats have no string resource, so the label is the enum constant's name; for
        // example, EAN_8 is shown as "EAN_8".
        list.add(getCodeTypeModel(BarcodeFormat.EAN_8.name(), R.drawable.ic_type_barcode, BarcodeFormat.EAN_8, () -> getNavigationAdapter().openCreateEan8Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.EAN_13.name(), R.drawable.ic_type_barcode, BarcodeFormat.EAN_13, () -> getNavigationAdapter().openCreateEan13Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.UPC_E.name(), R.drawable.ic_type_barcode, BarcodeFormat.UPC_E, () -> getNavigationAdapter().openCreateUpcEFragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.UPC_A.name(), R.drawable.ic_type_barcode, BarcodeFormat.UPC_A, () -> getNavigationAdapter().openCreateUpcAFragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.CODE_39.name(), R.drawable.ic_type_barcode, BarcodeFormat.CODE_39, () -> getNavigationAdapter().openCreateCode39Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.CODE_93.name(), R.drawable.ic_type_barcode, BarcodeFormat.CODE_93, () -> getNavigationAdapter().openCreateCode93Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.CODE_128.name(), R.drawable.ic_type_barcode, BarcodeFormat.CODE_128, () -> getNavigationAdapter().openCreateCode128Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.ITF.name(), R.drawable.ic_type_barcode, BarcodeFormat.ITF, () -> getNavigationAdapter().openCreateItfFragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.PDF_417.name(), R.drawable.ic_type_barcode, BarcodeFormat.PDF_417, () -> getNavigationAdapter().openCreatePdf417Fragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.CODABAR.name(), R.drawable.ic_type_barcode, BarcodeFormat.CODABAR, () -> getNavigationAdapter().openCreateCodabarFragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.DATA_MATRIX.name(), R.drawable.ic_type_barcode, BarcodeFormat.DATA_MATRIX, () -> getNavigationAdapter().openCreateDataMatrixFragment(null)));
        list.add(getCodeTypeModel(BarcodeFormat.AZTEC.name(), R.drawable.ic_type_barcode, BarcodeFormat.AZTEC, () -> getNavigationAdapter().openCreateAztecFragment(null)));
        return list;
    }

    /**
     * The true flag is passed as is to the presenter's openMyQrFragment, together with a Context
     * that requires the fragment to be attached.
     */
    private void openCreateMyQrFragment() {
        getParent().getPresenter().openMyQrFragment(requireContext(), true);
    }

    /**
     * Passes its arguments straight to the CodeTypeModel constructor.
     */
    private CodeTypeModel getCodeTypeModel(String name, int imgRes, BarcodeFormat barcodeFormat, Runnable runnable) {
        return new CodeTypeModel(name, imgRes, barcodeFormat, runnable);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * throws ClassCastException if the host is not MainActivity.
     */
    private MainActivity getParent() {
        return (MainActivity) requireActivity();
    }

    private NavigationAdapter getNavigationAdapter() {
        return getParent().getNavigationAdapter();
    }
}
