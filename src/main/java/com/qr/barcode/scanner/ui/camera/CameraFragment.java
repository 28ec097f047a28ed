/*
 * Scans codes from the live camera and from gallery images with the Firebase ML barcode detector,
 * and opens a result screen for the first code it accepts. The provider future in onCreateView, or
 * a granted permission, leads to setupCamera. setupCamera releases the previous camera through
 * destroyCamera, builds the preview, the frame analysis and the detector, binds them to the view
 * lifecycle and wires the controls in initCameraUI. Camera frames pass through analyze, which
 * accepts a value only after seeing it in three frames; picked images pass through
 * imageBarcodeBitmapAnalyzer while frame analysis is paused. Both paths hand their first accepted
 * code to openResultFragment, which crops the code out of the image and may ask for a store review
 * once the result is hidden. Lifecycle and drawer callbacks attach and detach the analyzer and the
 * torch, and onStart resets the lists that drop repeated codes.
 */
package com.qr.barcode.scanner.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentScanCameraBinding;
import com.qr.barcode.scanner.events.DrawerEvent;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.SettingRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.utils.RatingUtil;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fragment is its own frame analyzer, so analyze runs on analyzerExecutor for each frame
 * CameraX delivers. It also receives drawer events, which pause and resume scanning.
 */
public class CameraFragment extends BaseFragment implements ImageAnalysis.Analyzer, DrawerEvent.Subscriber {
    private static final String TAG = CameraFragment.class.getSimpleName();
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private FragmentScanCameraBinding layout;
    private CameraViewModel cameraViewModel;

    private ProcessCameraProvider processCameraProvider;
    /**
     * Null until the first setupCamera. Lifecycle methods and the gallery path check it before
     * attaching or clearing the analyzer.
     */
    ImageAnalysis imageAnalysis;
    private FirebaseVisionBarcodeDetector detector;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Camera camera;
    /**
     * Holds the image last given to the detector. Completion listeners read it back when they crop
     * the code for the result screen.
     */
    private FirebaseVisionImage firebaseVisionImage;
    private ScheduledExecutorService scheduledExecutorService;
    private ExecutorService analyzerExecutor;
    private ExecutorService detectorExecutor;
    /**
     * Chooses the lens for the next setupCamera. The rotate button flips it only when the other
     * lens exists.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Whether the torch should be on. onPause turns the torch off without changing this field, so
     * onResume can turn it back on.
     */
    private boolean flash = false;
    /**
     * Runs the blinking loop of the red line on the main thread. destroyCamera clears every
     * callback it holds.
     */
    private final Handler blinkHandler = new Handler(Looper.getMainLooper());
    /**
     * Values already accepted in this session. A value in this list is never counted, accepted or
     * opened again until onStart replaces the list.
     */
    List<String> cachedBarcodes;
    /**
     * Codes accepted in order. Only the one that brings the size to 1 opens a result screen, so
     * later codes are recorded but open nothing.
     */
    List<CodeModel> scannedBarcodes;

    /**
     * Counts, per value, how many successful frames contained it. Reaching 3 moves the value into
     * cachedBarcodes.
     */
    private HashMap<String, Integer> verifiedBarcodes;
    int soundIdBeep;
    private SoundPool soundPool;
    private ActivityResultLauncher<String> requestCameraPermission;
    private ActivityResultLauncher<String> getStorageImage;
    /**
     * Static so that the static openResultFragment can start the review flow. onCreate sets both
     * this field and reviewManager.
     */
    static Activity mActivity;
    static ReviewManager reviewManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // The beep is loaded once here and played in analyze when the settings enable it.
        // onDestroy releases the pool.
        soundIdBeep = soundPool.load(requireContext(), R.raw.zxing_beep, 1);
        reviewManager = ReviewManagerFactory.create(requireContext());
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_camera, container, false);
        initActivityResultLauncher();
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        // The listener runs on the main executor once the provider is ready. Without the
        // permission it asks for it, and the permission result continues the setup instead.
        cameraProviderFuture.addListener(() -> {
            try {
                if (cameraPermissionGranted(requireContext())) {
                    processCameraProvider = cameraProviderFuture.get();
                    setupCamera(processCameraProvider);
                } else {
                    requestCameraPermission.launch(CAMERA_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, getMainExecutor());
        return layout.getRoot();
    }

    private void initActivityResultLauncher() {
        // GetContent with the type given at launch opens the system picker. A cancelled pick leads
        // to the onError branch below.
        getStorageImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The image is decoded on RxJava's shared io threads, and the result is handled on the
            // main thread.
            cameraViewModel.getImage(requireContext().getContentResolver(), uri)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(getMainExecutor()))
                    .subscribeWith(new DisposableSingleObserver<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Live frames are stopped so they cannot add codes while the picked
                            // image is checked. The lists are emptied so that the first code in
                            // the picture opens a result.
                            if (imageAnalysis != null) {
                                imageAnalysis.clearAnalyzer();
                            }
                            scannedBarcodes.clear();
                            cachedBarcodes.clear();
                            imageBarcodeBitmapAnalyzer(bitmap);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // an image that cannot be read holds no code to show; a cancelled pick
                            // shows nothing
                            if (uri != null) {
                                Toast.makeText(requireContext(), getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
                            }
                            dispose();
                        }
                    });
        });
        // When permission is granted, the future is read on the main thread. It has normally
        // completed already, because this request is only launched from the future's own listener.
        requestCameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> {
            if (isGranted) {
                try {
                    Log.i(TAG, "Camera Permission: Granted");
                    processCameraProvider = cameraProviderFuture.get();
                    setupCamera(processCameraProvider);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "Camera Permission: Denied");
                // The dialog's OK button asks for the permission again, and Cancel finishes the
                // activity, so the screen never stays open without a camera.
                showNonPermissionDialog();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateStatusBarColor("#000000");
        getParent().setTitle("");
        // Index 0 of the sidebar is marked as selected while this screen is shown.
        getParent().getSidebarAdapter().setSelectedIndex(0);
        layout.openGallery.setOnClickListener(view1 -> getStorageImage.launch("image/*"));
    }


    @Override
    public void onStart() {
        super.onStart();
        // New lists on each start, so a code scanned before a result screen was opened can be
        // scanned again after coming back.
        scannedBarcodes = new ArrayList<>();
        cachedBarcodes = new ArrayList<>();
        verifiedBarcodes = new HashMap<>();
        updateStatusBarColor("#000000");
        // Before the first setup, camera is null and this does nothing. On a later start it
        // returns the zoom and the slider to 0.
        setCameraZoom(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analyzer is attached again only when permission is still held. It is cleared in
        // onPause and when the drawer starts moving.
        if (cameraPermissionGranted(requireContext())) {
            if (imageAnalysis != null) {
                imageAnalysis.setAnalyzer(analyzerExecutor, this);
            }
        }
        // The torch that onPause turned off comes back on.
        if (flash) {
            camera.getCameraControl().enableTorch(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }

        if (flash) {
            // The torch is turned off on pause. The flash field keeps its value, so onResume turns
            // it on again.
            camera.getCameraControl().enableTorch(false);
        }
    }


    @Override
    public void onDrawerState(DrawerEvent drawerEvent) {
        // Moving the drawer pauses scanning and the torch. A closed drawer resumes them, which
        // calls this fragment's lifecycle methods directly.
        if (drawerEvent.getState() == DrawerEvent.State.MOTION) {
            onPause();
        } else if (drawerEvent.getState() == DrawerEvent.State.CLOSED) {
            onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending provider future is cancelled in case it has not yet completed, so its
        // listener does not set up a camera for a destroyed view.
        cameraProviderFuture.cancel(true);
        destroyCamera();
    }

    private void initCameraUI() {
        // destroyCamera, run at the start of every setup and with the view, stops this loop.
        blinkHandler.post(new Runnable() {
            @Override
            public void run() {
                // The target alpha alternates between 0.8 and 0 on each tick. The 500 ms fade ends
                // before the next tick, posted 600 ms later.
                layout.redLine.animate()
                        .alpha(layout.redLine.getAlpha() == 0 ? 0.8f : 0)
                        .setDuration(500)
                        .start();
                blinkHandler.postDelayed(this, 600);
            }
        });

        if (camera.getCameraInfo().hasFlashUnit()) {
            layout.switchFlash.setVisibility(View.VISIBLE);
            // The icon and the field start from the camera's current torch state. Each tap then
            // flips both the field and the torch.
            flash = camera.getCameraInfo().getTorchState().getValue() == 1;
            layout.switchFlash.setImageResource(flash ? R.drawable.ic_flash : R.drawable.ic_no_flash);
            layout.switchFlash.setOnClickListener(__ -> {
                flash = !flash;
                camera.getCameraControl().enableTorch(flash);
                layout.switchFlash.setImageResource(flash ? R.drawable.ic_flash : R.drawable.ic_no_flash);
            });
        } else {
            layout.switchFlash.setVisibility(View.GONE);
        }

        layout.rotateCamera.setOnClickListener((view) -> {
            // A device without the other lens keeps the one it has.
            if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                if (!hasFrontCamera()) {
                    return;
                }
                lensFacing = CameraSelector.LENS_FACING_FRONT;
            } else {
                if (!hasBackCamera()) {
                    return;
                }
                lensFacing = CameraSelector.LENS_FACING_BACK;
            }
            // Zoom is reset and the camera is rebound with the new lens. setupCamera also releases
            // the executors and detector of the old lens and creates new ones.
            setCameraZoom(0);
            setupCamera(processCameraProvider);
        });

        // Holding a zoom button repeats its runnable every 100 ms for as long as the flag stays
        // set. Releasing the button clears the flag, so the next run does not post again.
        Handler zoomHandler = new Handler(Looper.getMainLooper());
        AtomicBoolean isZoomPlus = new AtomicBoolean(false);
        AtomicBoolean isZoomMinus = new AtomicBoolean(false);

        Runnable zoomPlusRunnable = new Runnable() {
            @Override
            public void run() {
                float currentZoom = camera.getCameraInfo().getZoomState().getValue().getLinearZoom(); // Get the current zoom level
                // A step that would leave the range 0 to 1 is ignored by setCameraZoom. For
                // example, 0.995 + 0.01 = 1.005 leaves the zoom at 0.995 while the button is held.
                float newZoom = currentZoom + 0.01f; // Increment zoom level by 1%
                setCameraZoom(newZoom);
                if (isZoomPlus.get()) {
                    zoomHandler.postDelayed(this, 100);
                }
            }
        };

        Runnable zoomMinusRunnable = new Runnable() {
            @Override
            public void run() {
                float currentZoom = camera.getCameraInfo().getZoomState().getValue().getLinearZoom(); // Get the current zoom level
                float newZoom = currentZoom - 0.01f; // Decrement zoom level by 1%
                setCameraZoom(newZoom);
                if (isZoomMinus.get()) {
                    zoomHandler.postDelayed(this, 100);
                }
            }
        };

        layout.zoomPlus.setOnTouchListener((v, event) -> {
            // DOWN starts the repeat and UP or CANCEL stops it. Returning true on DOWN is needed to
            // receive the UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isZoomPlus.set(true);
                zoomHandler.post(zoomPlusRunnable);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isZoomPlus.set(false);
                return true;
            }
            return false;
        });

        layout.zoomMinus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isZoomMinus.set(true);
                zoomHandler.post(zoomMinusRunnable);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isZoomMinus.set(false);
                return true;
            }
            return false;
        });

        // Initialize SeekBar
        layout.seekBar.setMax(100); // Set maximum value to 100
        layout.seekBar.setProgress(0); // Set initial progress to 0

        layout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 maps to linear zoom 0.0 to 1.0; for example, progress 35 gives
                // 0.35. Only user moves are applied, because setCameraZoom itself sets the
                // progress, which reports fromUser false.
                float zoomLevel = progress / 100f; // Convert progress to zoom level (0.0 - 1.0)
                if (fromUser) {
                    setCameraZoom(zoomLevel); // Set camera zoom level
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when user starts touching the SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Called when user stops touching the SeekBar
            }
        });
    }

    private void setCameraZoom(float zoomLevel) {
        if (camera != null) {
            // Values outside 0 to 1 are dropped rather than clamped. The slider shows the
            // truncated percent, so 0.357 shows as 35.
            if (zoomLevel >= 0f && zoomLevel <= 1f) { // Check zoom level is within valid range
                camera.getCameraControl().setLinearZoom(zoomLevel);
                layout.seekBar.setProgress((int) (zoomLevel * 100)); // Update SeekBar position
            }
        }
    }

    /**
     * Every call creates new executors and a new detector, once the earlier ones are released.
     */
    private void setupCamera(ProcessCameraProvider cameraProvider) {
        // Releasing first keeps only one detector, one blink loop and one binding alive when the
        // lens is switched or permission arrives after the first try.
        destroyCamera();
        analyzerExecutor = Executors.newSingleThreadExecutor();
        detectorExecutor = Executors.newSingleThreadExecutor();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(layout.previewView.getPreviewSurfaceProvider());
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        FirebaseVisionBarcodeDetectorOptions options = new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS).build();
        detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
        imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(new Size(320, 480))
                .build();
        imageAnalysis.setAnalyzer(analyzerExecutor, this);
        // Unbinding all use cases before binding lets the new lens replace the old one. Binding to
        // the view lifecycle stops the camera when the view is destroyed.
        cameraProvider.unbindAll();
        camera = cameraProvider.bindToLifecycle(getViewLifecycleOwner(), cameraSelector, imageAnalysis, preview);
        // The setting is read only at setup, so changing it takes effect on the next setupCamera.
        if (getSettingRepository().isTouchFocusEnabled()) {
            layout.previewView.setOnTouchListener((v, event) -> {
                Log.v(TAG, "setOnTouchListener event : " + event.getAction());
                // DOWN must return true, or the view would not receive the matching UP that starts
                // the focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.v(TAG, "setOnTouchListener");
                    SurfaceOrientedMeteringPointFactory pointFactory =
                            new SurfaceOrientedMeteringPointFactory(layout.previewView.getWidth(), layout.previewView.getHeight());
                    MeteringPoint autoFocusPoint = pointFactory.createPoint(event.getX(), event.getY());

                    // With auto cancel disabled, the focus stays on the tapped point instead of
                    // returning to continuous focus after a timeout.
                    ListenableFuture<FocusMeteringResult> focusResult = camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                            .disableAutoCancel()
                            .build());
                    focusResult.addListener(() -> {
                        Log.v(TAG, "focus");
                    }, getMainExecutor());

                    return true;
                }
                return false;
            });
        }
        initCameraUI();
    }

    private void destroyCamera() {
        // Removing every callback stops the blink loop that initCameraUI started, so a new setup
        // does not run two loops.
        blinkHandler.removeCallbacksAndMessages(null);
        try {
            // An IOException on close is ignored, so the release continues with the remaining
            // steps.
            if (detector != null)
                detector.close();
        } catch (IOException e) {
        }

        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }

        if (camera != null) {
            // Torch observers are removed only for the view lifecycle owner, and only when active
            // observers exist.
            if (camera.getCameraInfo().getTorchState().hasActiveObservers()) {
                camera.getCameraInfo().getTorchState().removeObservers(getViewLifecycleOwner());
            }
        }

        if (processCameraProvider != null) {
            // Unbinding stops both the preview and the analysis before the executors are shut
            // down.
            processCameraProvider.unbindAll();
        }

        if (cameraProviderFuture != null) {
            cameraProviderFuture.cancel(true);
        }

        // shutdown lets queued tasks finish but accepts no new ones. setupCamera creates fresh
        // executors after this call.
        if (analyzerExecutor != null) {
            analyzerExecutor.shutdown();
        }

        if (detectorExecutor != null) {
            detectorExecutor.shutdown();
        }

        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    private void showNonPermissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setMessage(getString(R.string.you_need_to_give_perm_to_camera))
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> requestCameraPermission.launch(CAMERA_PERMISSION))
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> getActivity().finish());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        // A frame without an image is closed at once, so CameraX can deliver the next frame.
        if (imageProxy.getImage() == null) {
            imageProxy.close();
            return;
        }

        // The frame's rotation is taken from the display rotation, not from the ImageProxy's own
        // rotation info.
        firebaseVisionImage = FirebaseVisionImage.fromMediaImage(imageProxy.getImage(), getFirebaseRotation(requireContext()));
        detector.detectInImage(firebaseVisionImage).addOnCompleteListener(task -> {
            // A failed or cancelled task has no result; its own listener below closes the frame.
            if (!task.isSuccessful()) {
                return;
            }
            if (!task.getResult().isEmpty()) {
                for (FirebaseVisionBarcode barcode : task.getResult()) {
                    CodeModel codeModel = new CodeModel(requireContext(), barcode);

                    // Example: a value found in three successful frames counts 1, then 2, then 3.
                    // On the third frame it is cached and, if it is the first accepted code, the
                    // beep plays and the result opens.
                    if (!cachedBarcodes.contains(codeModel.getValue())) {
                        Integer verifyCount = verifiedBarcodes.get(codeModel.getValue());
                        if (verifyCount == null) {
                            verifyCount = 1;
                        } else {
                            verifyCount++;
                        }
                        Log.v(TAG, "value : " + codeModel.getValue());
                        Log.i(TAG, "New Barcode detected (" + codeModel.getValue().hashCode() + "), verified [" + verifyCount + "]");
                        verifiedBarcodes.put(codeModel.getValue(), verifyCount);

                        if (3 <= verifyCount) {
                            cachedBarcodes.add(codeModel.getValue());
                            scannedBarcodes.add(codeModel);
                            if (scannedBarcodes.size() == 1) {
                                if (getSettingRepository().isBeepEnabled()) {
                                    soundPool.play(soundIdBeep, 1, 1, 0, 0, 1);
                                }

                                // The crop is rotated by 90 degrees for camera frames; the gallery
                                // paths pass 0. Analysis is not stopped here, but the cached
                                // values and the size check stop the same code from opening a
                                // second result.
                                openResultFragment(requireContext(), getParent().getNavigationAdapter(), firebaseVisionImage, barcode, codeModel, 90);
                            }
                        }
                    }
                }
            }
            // The frame must be closed on every path: success here, cancel and failure in their
            // listeners. ImageAnalysis delivers no new frame until the current one is closed.
            imageProxy.close();
        }).addOnCanceledListener(imageProxy::close).addOnFailureListener((e) -> {
            imageProxy.close();
            Log.e(TAG, "Detection failed!", e);
        });
    }

    /**
     * Uses the camera's detector, so it needs setupCamera to have run first. The caller has
     * already cleared the analyzer and the lists.
     */
    final void imageBarcodeBitmapAnalyzer(Bitmap bitmap) {
        firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);
        detector.detectInImage(firebaseVisionImage).addOnCompleteListener(task -> {
            // A failed detection finds no code.
            if (task.isSuccessful() && !task.getResult().isEmpty()) {
                for (FirebaseVisionBarcode barcode : task.getResult()) {
                    CodeModel codeModel = new CodeModel(requireContext(), barcode);

                    // Each distinct value in the picture is accepted at once, with no three-frame
                    // check. Only the first accepted value opens a result.
                    if (!cachedBarcodes.contains(codeModel.getValue())) {
                        Log.i(TAG, "New Barcode detected, adding..");
                        Log.v(TAG, "value : " + codeModel.getValue());
                        cachedBarcodes.add(codeModel.getValue());
                        scannedBarcodes.add(codeModel);
                        if (scannedBarcodes.size() == 1) {
                            openResultFragment(requireContext(), getParent().getNavigationAdapter(), firebaseVisionImage, barcode, codeModel, 0);
                        }
                    }
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
                // Live scanning resumes only when nothing was found. When a code is found the
                // analyzer stays cleared, and onResume attaches it again.
                if (cameraPermissionGranted(requireContext())) {
                    if (imageAnalysis != null) {
                        imageAnalysis.setAnalyzer(analyzerExecutor, this);
                    }
                }
            }
        }).addOnFailureListener(e -> Log.e(TAG, "Detection failed!", e));
    }

    /**
     * Variant for callers outside the fragment. It builds a new detector, closed once it is done,
     * and new lists per call, so each bitmap opens at most one result.
     */
    public static void imageBarcodeBitmapAnalyzer(Context context, NavigationAdapter navigationAdapter, Bitmap bitmap) {
        List<String> cachedBarcodes = new ArrayList<>();
        List<CodeModel> scannedBarcodes = new ArrayList<>();
        FirebaseVisionBarcodeDetectorOptions options = new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS).build();
        FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);
        detector.detectInImage(firebaseVisionImage).addOnCompleteListener(task -> {
            // The detector serves this bitmap alone.
            try {
                // The detector is closed before the results are handled. This is safe because the
                // task already holds its result.
                detector.close();
            } catch (IOException e) {
            }
            // A failed detection finds no code.
            if (task.isSuccessful() && !task.getResult().isEmpty()) {
                for (FirebaseVisionBarcode barcode : task.getResult()) {
                    CodeModel codeModel = new CodeModel(context, barcode);

                    if (!cachedBarcodes.contains(codeModel.getValue())) {
                        cachedBarcodes.add(codeModel.getValue());
                        scannedBarcodes.add(codeModel);
                        if (scannedBarcodes.size() == 1) {
                            openResultFragment(context, navigationAdapter, firebaseVisionImage, barcode, codeModel, 0);
                        }
                    }
                }
            } else {
                Toast.makeText(context, context.getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
            }
        }).addOnFailureListener(e -> Log.e(TAG, "Detection failed!", e));
    }

    /**
     * Crops the code out of the detected image with a margin and rotates the crop by the given
     * degrees. The crop is shown on the result screen, and once that screen is hidden the store
     * review may be requested.
     */
    public static void openResultFragment(Context context, NavigationAdapter navigationAdapter, FirebaseVisionImage firebaseVisionImage, FirebaseVisionBarcode barcode, CodeModel codeModel, int rotation) {
        // with crop
        Matrix matrix = new Matrix();
        matrix.preRotate(rotation);
        Bitmap originalBitmap = firebaseVisionImage.getBitmap();
        // The crop below is taken from this full-size copy of the detected image.
        Bitmap copyBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        // Corner point 0 is taken as the origin. Point 1 gives the width and point 2 gives the
        // height.
        int x = barcode.getCornerPoints()[0].x;
        int y = barcode.getCornerPoints()[0].y;
        int width = barcode.getCornerPoints()[1].x - x;
        int height = barcode.getCornerPoints()[2].y - y;

        // a margin in proportion to the code's size
        int marginX = (int) (width * 0.2);
        int marginY = (int) (height * 0.2);

        // width and height with the margin
        int cropWidth = width + 2 * marginX;
        int cropHeight = height + 2 * marginY;

        // coordinates with the margin
        int cropX = x - marginX;
        int cropY = y - marginY;

        // coordinates with the margin that fall outside the bitmap
        if (cropX < 0)
            cropX = 0;
        if (cropY < 0)
            cropY = 0;

        // width and height with the margin that reach past the bitmap
        if (cropX + cropWidth > copyBitmap.getWidth())
            cropWidth = copyBitmap.getWidth() - cropX;
        if (cropY + cropHeight > copyBitmap.getHeight())
            cropHeight = copyBitmap.getHeight() - cropY;

        // width and height cannot be zero
        if (cropWidth <= 0) {
            cropX = 0;
            cropWidth = copyBitmap.getWidth();
        }
        if (cropHeight <= 0) {
            cropY = 0;
            cropHeight = copyBitmap.getHeight();
        }

        // the bitmap with the margin
        Bitmap croppedBitmap = Bitmap.createBitmap(copyBitmap, cropX, cropY, cropWidth, cropHeight, matrix, true);

        // open result fragment
        navigationAdapter.openResultFragment(codeModel, croppedBitmap).addHideListener(new BaseFragment.HideListener() {
            @Override
            public void onHided() {

                // The review is asked for only when no rating has been recorded and the static
                // activity reference has been set.
                if (RatingUtil.isAlreadyRating(context))
                    return;
                if (mActivity == null) {
                    return;
                }

                Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();

                reviewInfoTask.addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {

                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> reviewFlow = reviewManager.launchReviewFlow(mActivity, reviewInfo);
                        // The complete listener runs whether the flow succeeds or fails, so the
                        // rating is marked as done after the first attempt either way.
                        reviewFlow.addOnCompleteListener(task1 -> {
                            RatingUtil.setAlreadyRating(context, true);
                        });
                    }
                });
            }
        });

    }

    private int getFirebaseRotation(Context context) {
        int rotationCompensation;
        // The display rotation constants map, in order, to the indices 0 through 3. Any other
        // value throws.
        int deviceRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (deviceRotation) {
            case Surface.ROTATION_0:
                rotationCompensation = 0;
                break;
            case Surface.ROTATION_90:
                rotationCompensation = 1;
                break;
            case Surface.ROTATION_180:
                rotationCompensation = 2;
                break;
            case Surface.ROTATION_270:
                rotationCompensation = 3;
                break;
            default:
                throw new IllegalArgumentException("Invalid rotation value.");
        }
        return rotationCompensation;
    }


    private boolean cameraPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A failed camera lookup counts as no camera, so the rotate button leaves the current lens in
     * place.
     */
    private boolean hasBackCamera() {
        try {
            return processCameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean hasFrontCamera() {
        try {
            return processCameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Settings come from the host activity, so this needs the fragment to be attached.
     */
    private SettingRepository getSettingRepository() {
        return getParent().getSettingRepository();
    }

    /**
     * The cast requires the host to be MainActivity. When the fragment is detached, getActivity
     * returns null and so does this method.
     */
    private MainActivity getParent() {
        return (MainActivity) getActivity();
    }
}
