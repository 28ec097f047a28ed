/*
 * Hosts the app's main screen: a drawer-backed sidebar menu, a toolbar, fragments switched through
 * a NavigationAdapter, and an adaptive banner ad at the bottom. onCreate wires everything in a
 * fixed order. It starts Firebase and ads, builds the catalog repository, and registers the
 * image-pick launcher. It then builds the toolbar, drawer and sidebar adapter, then the navigation
 * adapter, and finally the presenter and the repositories that depend on it. Fragments reach these
 * shared objects through the public getters. MainPresenter calls back through the MainView methods
 * to start intents and show toasts. Navigation events decide whether the toolbar is shown and
 * which status bar color is used.
 */
package com.qr.barcode.scanner.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.firebase.FirebaseApp;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.SidebarAdapter;
import com.qr.barcode.scanner.basic.BaseActivity;
import com.qr.barcode.scanner.events.DrawerEvent;
import com.qr.barcode.scanner.models.FileUriProvider;
import com.qr.barcode.scanner.models.SidebarItem;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.providers.BasePreferenceProvider;
import com.qr.barcode.scanner.providers.ResourceProvider;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.LocalRepository;
import com.qr.barcode.scanner.repositories.QrPicturesRepository;
import com.qr.barcode.scanner.repositories.SettingRepository;
import com.qr.barcode.scanner.repositories.StorageCodeModelRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.ui.camera.CameraFragment;
import com.qr.barcode.scanner.ui.camera.CameraViewModel;
import com.qr.barcode.scanner.ui.rating.RatingDialog;
import com.qr.barcode.scanner.views.MainView;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public class MainActivity extends BaseActivity implements MainView {

    private static final String TAG = "MainActivity";

    /**
     * Created in onCreate only after initInterface and initNavigationAdapter, because its
     * constructor takes both the sidebar and navigation adapters; it is null before that point.
     */
    private MainPresenter presenter;
    private SidebarAdapter sidebarAdapter;

    private NavigationAdapter navigationAdapter;
    private StorageCodeModelRepository storageCodeModelRepository;
    private QrPicturesRepository qrPicturesRepository;
    private SettingRepository settingRepository;

    private CatalogRepository catalogRepository;

    /**
     * Registered during onCreate, because AndroidX requires result launchers to be registered
     * before the activity is started; only the sidebar's scan-image item launches it.
     */
    private ActivityResultLauncher<String> getStorageImage;

    /**
     * Replaced on every refreshBannerAd call; the load listener reads this field when an ad
     * arrives, so it inserts the most recently created AdView.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseApp.initializeApp(getBaseContext());
        initMobileAds();
        // Requests the first banner; later refreshes come only from the retry scheduled after a
        // failed load.
        refreshBannerAd();

        LocalRepository<CodeModel> historyCatalog = LocalRepository.Builder
                .getHistoryCatalog(getBaseContext());
        LocalRepository<CodeModel> favoriteCatalog = LocalRepository.Builder
                .getFavoriteCatalog(getBaseContext());
        // The favorites catalog is the first argument and history the second; the same repository
        // is shared with the presenter and exposed to fragments through getCatalogRepository.
        this.catalogRepository = new CatalogRepository(favoriteCatalog, historyCatalog);

        // Order matters: initInterface creates sidebarAdapter and initNavigationAdapter creates
        // navigationAdapter, and both are passed into the presenter created next.
        initActivityResultLauncher();
        initInterface();
        initNavigationAdapter();
        presenter = new MainPresenter(this, navigationAdapter,
                this.catalogRepository, sidebarAdapter, new FileUriProvider(getBaseContext()));
        presenter.init();
        // Needs the presenter, so it must stay after the presenter is created.
        this.storageCodeModelRepository = new StorageCodeModelRepository(this, this, this.presenter);
        this.qrPicturesRepository = new QrPicturesRepository(this, this, getContentResolver());
        this.settingRepository = new SettingRepository(new BasePreferenceProvider(getApplicationContext()), new ResourceProvider(getBaseContext()));
    }

    private void initMobileAds() {
        // Initialization completes asynchronously; the callback logs one debug line per mediation
        // adapter with its description and latency.
        MobileAds.initialize(this, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("QR_MobileAds", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
            }
        });
    }

    private void initNavigationAdapter() {
        // Anonymous subclass that maps the adapter's full-frame requests onto the visibility of
        // frame_layout_full, using GONE so the hidden frame takes no layout space.
        this.navigationAdapter = new NavigationAdapter(getSupportFragmentManager()) {
            @Override
            public void showFullFrame() {
                findViewById(R.id.frame_layout_full).setVisibility(View.VISIBLE);
            }

            @Override
            public void hideFullFrame() {
                findViewById(R.id.frame_layout_full).setVisibility(View.GONE);
            }
        };
        this.navigationAdapter
                .setNavigationListener(new NavigationAdapter.NavigationListener() {
                    @Override
                    public void onFragmentShowed(Fragment fragment) {
                        // The camera screen and rating dialog run without a toolbar on a black
                        // status bar; every other fragment shows the toolbar, and the status bar
                        // color is not changed in that branch.
                        if (fragment instanceof CameraFragment || fragment instanceof RatingDialog) {
                            hideToolbar();
                            updateStatusBarColor("#000000");
                        } else {
                            showToolbar();
                        }
                    }

                    @Override
                    public void onBackStackChanged(Fragment fragment) {
                        // Same rule applied after a back-stack change, so popping back to the
                        // camera screen hides the toolbar again.
                        if (fragment instanceof CameraFragment || fragment instanceof RatingDialog) {
                            hideToolbar();
                            updateStatusBarColor("#000000");
                        } else {
                            showToolbar();
                        }
                    }
                });
        this.navigationAdapter.init();
    }

    private void initInterface() {
        initToolbar();
        initDrawer();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden; setTitle writes into the custom toolbar_title TextView
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }

    @Override
    public void showToolbar() {
        getSupportActionBar().show();
    }

    @Override
    public void hideToolbar() {
        getSupportActionBar().hide();
    }

    private void initDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        RecyclerView sidebar = findViewById(R.id.recycler_view);
        // The drawer list takes 65% of the screen width; on a 1080 px wide screen that is (int)
        // 702.0 = 702 px.
        sidebar.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.65);
        this.sidebarAdapter = new SidebarAdapter();

        // List order defines the positions the click handler receives; position 0 is the scan
        // item, which onBackPressed reselects when it returns to the camera.
        sidebarAdapter.setItems(new ArrayList<SidebarItem>() {{
            add(new SidebarItem(R.id.nav_scan_camera, R.drawable.d_scan, getResources().getString(R.string.scan)));
            add(new SidebarItem(R.id.nav_scan_image, R.drawable.d_scan_image, getResources().getString(R.string.scan_image)));
            add(new SidebarItem(R.id.nav_favorites, R.drawable.d_favorites, getResources().getString(R.string.favorites)));
            add(new SidebarItem(R.id.nav_history, R.drawable.d_history, getResources().getString(R.string.history)));
            add(new SidebarItem(R.id.nav_my_qr, R.drawable.d_my_qr, getResources().getString(R.string.my_qr)));
            add(new SidebarItem(R.id.nav_create_qr, R.drawable.d_create, getResources().getString(R.string.create_qr)));
            add(new SidebarItem(R.id.nav_setting, R.drawable.d_settings, getResources().getString(R.string.setting)));
            add(new SidebarItem(R.id.nav_share, R.drawable.d_share, getResources().getString(R.string.share)));
        }});

        sidebarAdapter.setSelectedIndex(0);

        sidebar.setAdapter(sidebarAdapter);

        // Only the first slide callback after a rest sends MOTION, not one per frame. Opened and
        // closed reset isDrawerAtRest and report the final state.
        AtomicBoolean isDrawerAtRest = new AtomicBoolean(true);
        // Drawer events go only to a CameraFragment that is currently active; otherwise they are
        // dropped. Returns null to satisfy the Function1<DrawerEvent, Void> signature.
        Function1<DrawerEvent, Void> sendDrawerEventFunction = drawerEvent -> {
            if (getNavigationAdapter().getActiveFragment() instanceof CameraFragment) {
                ((CameraFragment) getNavigationAdapter().getActiveFragment()).onDrawerState(drawerEvent);
            }

            return null;
        };

        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (isDrawerAtRest.get()) {
                    isDrawerAtRest.set(false);
                    sendDrawerEventFunction.invoke(new DrawerEvent(DrawerEvent.State.MOTION));
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                isDrawerAtRest.set(true);
                sendDrawerEventFunction.invoke(new DrawerEvent(DrawerEvent.State.OPEN));
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                isDrawerAtRest.set(true);
                sendDrawerEventFunction.invoke(new DrawerEvent(DrawerEvent.State.CLOSED));
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

        });
        ImageView openMenuView = findViewById(R.id.open_menu);

        sidebarAdapter.setClickListener((view, position) -> {
            int id = sidebarAdapter.getItems().get(position).getId();
            // Before opening the chosen screen, the handler calls onBackPressed once for each
            // back-stack entry, so the new fragment is not stacked on old entries.
            int index = getSupportFragmentManager().getBackStackEntryCount();

            if (index != 0) {
                for (int i = 0; i < index; i++) {
                    onBackPressed();
                }
            }
            switch (id) {
                case R.id.nav_scan_camera:
                    this.navigationAdapter.openCameraFragment();
                    break;

                // Scan-image and share leave the screen in place, so they return early without
                // changing the highlighted sidebar item.
                case R.id.nav_scan_image:
                    this.getStorageImage.launch("image/*");
                    drawer.closeDrawer(Gravity.START);
                    return;

                case R.id.nav_history:
                    this.navigationAdapter.openHistoryFragment();
                    break;

                case R.id.nav_favorites:
                    this.navigationAdapter.openFavoriteFragment();
                    break;

                case R.id.nav_my_qr:
                    // The presenter decides whether to open the creation screen or to show an
                    // already saved personal code.
                    this.presenter.openMyQrFragment(getBaseContext(), false);
                    break;

                case R.id.nav_create_qr:
                    this.navigationAdapter.openCreateCodeFragment();
                    break;

                case R.id.nav_setting:
                    this.navigationAdapter.openSettingFragment();
                    break;

                case R.id.nav_share:
                    // Shares a store link built from this app's package name as plain text; no
                    // chooser is forced here.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
                            + " https://play.google.com/store/apps/details?id="
                            + getBaseContext().getPackageName());
                    intent.setType("text/plain");
                    startActivity(intent);
                    drawer.closeDrawer(Gravity.START);
                    return;
            }
            // Reached by every item that opens a fragment, and also by an id that matches no case.
            sidebarAdapter.setSelectedIndex(position);
            drawer.closeDrawer(Gravity.START);
        });

        openMenuView.setOnClickListener(v -> drawer.openDrawer(Gravity.START));
    }

    private void initActivityResultLauncher() {
        // The picked image is decoded on RxJava's shared io threads and delivered on the main
        // executor. It is then passed to the camera fragment's static analyzer. The observer
        // disposes itself after its single result. An image that cannot be read shows "barcode not
        // found"; a cancelled pick shows nothing.
        this.getStorageImage = registerForActivityResult(new ActivityResultContracts.GetContent(),
                uri -> new CameraViewModel()
                        .getImage(getBaseContext().getContentResolver(), uri)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(getMainExecutor()))
                        .subscribeWith(new DisposableSingleObserver<Bitmap>() {
                            @Override
                            public void onSuccess(@NonNull Bitmap bitmap) {
                                CameraFragment.imageBarcodeBitmapAnalyzer(getBaseContext(), getNavigationAdapter(), bitmap);
                                this.dispose();
                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                if (uri != null) {
                                    Toast.makeText(MainActivity.this, R.string.barcode_not_found, Toast.LENGTH_LONG).show();
                                }
                                this.dispose();
                            }
                        })
        );
    }

    /**
     * Returns any view in the activity's hierarchy with that id, or null when none exists.
     */
    public View getMenuItemById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored until initNavigationAdapter has run.
        if (this.navigationAdapter != null) {
            int index = getSupportFragmentManager().getBackStackEntryCount();
            boolean navBack = index != 0;
            // The camera screen acts as the root: back from it closes the activity, whatever the
            // back stack holds.
            if (this.navigationAdapter.getActiveFragment() instanceof CameraFragment) {
                finish();
            } else if (navBack) {
                // The pop is immediate, so the back-stack count has already dropped when the next
                // press arrives; the sidebar click loop relies on this.
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                // With an empty back stack on any other screen, back returns to the camera and
                // highlights the first sidebar item instead of closing the activity.
                this.sidebarAdapter.setSelectedIndex(0);
                this.navigationAdapter.openCameraFragment();
            }
        }
    }

    public MainPresenter getPresenter() {
        return presenter;
    }

    public StorageCodeModelRepository getStorageCodeModelRepository() {
        return this.storageCodeModelRepository;
    }

    public QrPicturesRepository getQrPicturesRepository() {
        return this.qrPicturesRepository;
    }

    public NavigationAdapter getNavigationAdapter() {
        return this.navigationAdapter;
    }

    public SidebarAdapter getSidebarAdapter() {
        return sidebarAdapter;
    }

    public CatalogRepository getCatalogRepository() {
        return catalogRepository;
    }

    @Deprecated
    public LocalRepository<CodeModel> getHistoryCatalog() {
        // Delegates to the catalog repository; newer callers should use getCatalogRepository.
        return catalogRepository.getHistoryCatalog();
    }

    @Deprecated
    public LocalRepository<CodeModel> getFavoriteCatalog() {
        return catalogRepository.getFavoriteCatalog();
    }

    public SettingRepository getSettingRepository() {
        return settingRepository;
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openIntentChooser(Intent intent, int resourceIdName) {
        // Wraps the intent in a system chooser whose title comes from the given string resource.
        startActivity(Intent.createChooser(intent, getString(resourceIdName)));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the full display metrics to get the pixel width and density.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes its width in dp: 1080 px at density 2.75 gives (int) 392.7
        // = 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Asks for an anchored adaptive size for the current orientation, so the height follows
        // the width and device.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Each call creates a new AdView. banner_layout is emptied and refilled only when that ad
     * loads, so the previous banner stays visible until then. A failed load schedules another full
     * refresh 5 seconds later on the main looper, with no limit on attempts while the activity
     * lives.
     */
    public void refreshBannerAd() {
        this.adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LinearLayout layout = findViewById(R.id.banner_layout);
                // Clearing the layout first keeps exactly one banner in banner_layout after each
                // successful load.
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The retry is posted on the main looper, so refreshBannerAd always runs on the UI
                // thread where views are created.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // a closed activity shows no banner, so it stops asking for one
                        if (!isDestroyed()) {
                            refreshBannerAd();
                        }
                    }
                }, 5000L);
            }

        });
    }

    /**
     * Returns this activity as its MainView.
     */
    public MainView getView() {
        return this;
    }
}
