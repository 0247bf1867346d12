/*
 * Backs the login and configuration screens. Configuration is fetched with Volley and parsed with
 * Gson. The centre token is stored, and the resulting Centre is cached and reported to the
 * onFinishedListener. The option lists for the configuration screens are built from that cached
 * Centre, the device's cameras and the QR hardware. Device registration posts the device data and
 * records success in SharedPreferences. The list getters that read the centre need a prior
 * successful getConfiguration.
 */
package com.zalnerix.booking2.login.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;

import com.google.gson.Gson;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.api.Models;
import com.zalnerix.booking2.api.base.BaseApiRequest;
import com.zalnerix.booking2.api.base.Headers.DefaultHeaders;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.api.params_request.ParamsForRegistrerDevices;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.centre_configuration.domain.model.AccessType;
import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.Configuration;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.login.domain.Repository.ConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.IConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.IRegistrerAzureIotCallback;
import com.zalnerix.booking2.login.domain.Repository.RegistrerDevicesCallback;
import com.zalnerix.hardwarecore.manager.ReadHardwareManager;
import com.zalnerix.hardwarecore.manager.QuaneTiaQrManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessModelImpl implements IAccessModel,
        IConfigurationCallback, IRegistrerAzureIotCallback {

    /**
     * Sixty seconds, used only for the device registration request.
     */
    private static final int TIMEOUT_MILLIS = 60000;

    private static final String REQUEST_CONFIGURATION_TAG = "REQUEST_CONFIGURATION_VOLLEY";
    /**
     * Resolved when the class is first loaded, so TGApplication's context must already be
     * available by then.
     */
    private static final String CONFIGURATION_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_configuration);

    private static final String REQUEST_REGISTRER_DEVICES_TAG = "REQUEST_REGISTRER_DEVICES_TAG";

    private ConfigurationSharedPreferencesDataSource configurationSharedPreferencesDataSource;

    private Gson gson;
    private String token;
    private Centre centre;
    private Context context;
    /**
     * Each list is cleared and refilled by its getter. Callers get the same instance back each
     * time, and the next call overwrites what they hold.
     */
    private List<Room> itemsOperationsModeOptions;
    private List<Room> itemsInputOutputOptions;
    private List<Room> itemsListCenterRooms;
    private List<Room> itemsReadingModes;

    private ReadHardwareManager qrManager;

    private IAccessModel.onFinishedListener listener;

    /**
     * Holds the last URL built by registrerDevices.
     */
    private String registrerDevicesUrl = "";

    public AccessModelImpl(Context context, IAccessModel.onFinishedListener listener) {
        this.context = context;
        this.listener = listener;

        gson = new Gson();
        configurationSharedPreferencesDataSource = new ConfigurationSharedPreferencesDataSource(TGApplication.getContext());

        itemsOperationsModeOptions = new ArrayList<>();
        itemsInputOutputOptions = new ArrayList<>();
        itemsListCenterRooms = new ArrayList<>();
        itemsReadingModes = new ArrayList<>();

        qrManager = new QuaneTiaQrManager(null);
    }

    // MODEL INTERFACE
    @Override
    public void getConfiguration(int headerType) {
        // Headers combine the caller's header type with the secret from the configuration data
        // source.
        DefaultHeaders headers = new DefaultHeaders(headerType, configurationSharedPreferencesDataSource.getSecret());
        // The callback is given this model, so the result comes back through its
        // onGetConfigurationSuccess or onGetConfigurationError.
        VolleyRequest volleyRequest = new VolleyRequest(new ConfigurationCallback(AccessModelImpl.this));
        volleyRequest.getAsync(CONFIGURATION_URL, headers, false, REQUEST_CONFIGURATION_TAG, true);
    }

    @Override
    public void cancelGetConfiguration() {
        // Exceptions from the request queue are printed and swallowed, so cancelling never throws
        // to the caller.
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_CONFIGURATION_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetConfigurationSuccess(JSONObject jsonObject) {
        Configuration configuration = gson.fromJson(jsonObject.toString(), Configuration.class);
        // The centre token is saved before the centre is cached. It is also copied into the Centre
        // so the listener receives it with the centre.
        saveTokenCenter(configuration.getCenterToken());

        centre = configuration.getCenter();
        centre.setCenterToken(configuration.getCenterToken());

        if (this.listener != null) this.listener.onGetConfigurationSuccess(centre);
    }

    @Override
    public Centre getCentre() {
        if (centre != null) {
            return centre;
        } else {
            return null;
        }
    }

    //Al guardar la configuracion, guardamos el token de acceso para Azure IoT
    private void saveTokenCenter(String tokenCenter ) {
        if (configurationSharedPreferencesDataSource != null){
            configurationSharedPreferencesDataSource.saveTokenCenter(tokenCenter);
        }
    }

    @Override
    public void onGetConfigurationError(ErrorBundle errorBundle, String code, String errorMessage) {
        // The error bundle, code and message are dropped. The listener only learns that the
        // request failed.
        if (this.listener != null) this.listener.onGetConfigurationError();
    }

    /**
     * Needs the cached centre. If the capacity module is active, the result is [centre access,
     * access areas]; otherwise it is only [access areas].
     */
    @Override
    public List<Room> getListOperationsModeOptions() {
        itemsOperationsModeOptions.clear();

        if (centre.getCentreConfiguration().isActiveControlCapacityModule()) {
            itemsOperationsModeOptions.add(new Room(AccessType.CENTER_ACCESS_KEY, context.getString(R.string.txt_center_access_key).toUpperCase(), "", AccessType.CENTER_ACCESS_KEY, false));
        }

        itemsOperationsModeOptions.add(new Room(AccessType.ACCESS_AREAS_KEY, context.getString(R.string.txt_access_areas_key).toUpperCase(), "", AccessType.ACCESS_AREAS_KEY, false));

        return itemsOperationsModeOptions;
    }

    @Override
    public List<Room> getListInputOutputOptions() {
        // Always two entries, input first and then output, with labels in upper case.
        itemsInputOutputOptions.clear();

        itemsInputOutputOptions.add(new Room(AccessType.INPUT_OPERATING_MODE_KEY, context.getString(R.string.txt_input_operationg_mode_key).toUpperCase(), "", AccessType.INPUT_OPERATING_MODE_KEY, false));
        itemsInputOutputOptions.add(new Room(AccessType.OUTPUT_OPERATING_MODE_KEY, context.getString(R.string.txt_output_operating_mode_key).toUpperCase(), "", AccessType.OUTPUT_OPERATING_MODE_KEY, false));

        return itemsInputOutputOptions;
    }

    /**
     * Always starts with the general centre entry. Rooms are added only when capacity-room control
     * is on, and then only rooms flagged for capacity control. For example, three rooms with one
     * flagged give two entries. These labels are not upper-cased.
     */
    @Override
    public List<Room> getListCenterRooms(List<Room> roomList) {
        itemsListCenterRooms.clear();

        itemsListCenterRooms.add(new Room(AccessType.GENERAL_CENTER_KEY, context.getString(R.string.txt_general_centre), "", AccessType.GENERAL_CENTER_KEY, false));

        if (centre.getCentreConfiguration().isActiveControlCapacityRooms()) {
            for (Room room : roomList) {
                if (room.isControlCapacity()) {
                    itemsListCenterRooms.add(room);
                }
            }
        }

        return itemsListCenterRooms;
    }

    /**
     * Returns one or two entries. Camera QR is listed when a front camera is found. Then either
     * the dedicated QR reader or RFID/NFC is added, so there is always at least one mode.
     */
    @Override
    public List<Room> getReadingModes() {
        itemsReadingModes.clear();

        if (getFrontCameraAvailable()) {
            itemsReadingModes.add(new Room(AccessType.QR_IDENTIFICATION_KEY, context.getString(R.string.txt_registration_qr).toUpperCase(), "", AccessType.QR_IDENTIFICATION_KEY, false));
        }

        if (qrManager.isHardwareAvailable()) {
            itemsReadingModes.add(new Room(AccessType.QR_QUANETIA_IDENTIFICATION_KEY, context.getString(R.string.txt_registration_qr_quanetia).toUpperCase(), "", AccessType.QR_QUANETIA_IDENTIFICATION_KEY, false));
        } else {
            itemsReadingModes.add(new Room(AccessType.RFID_NFC_KEY, context.getString(R.string.txt_registration_rfid).toUpperCase(), "", AccessType.RFID_NFC_KEY, false));
        }

        return itemsReadingModes;
    }

    @Override
    public void registrerDevices(ParamsForRegistrerDevices params, String tokenCenter) {
        // The android id becomes part of the URL path, not the request body.
        registrerDevicesUrl = TGApplication.getContext().getString(R.string.url_booking_notification) +
            TGApplication.getContext().getString(R.string.url_registrer_devices, params.getAndroidId());

        // Any pending registration with the same tag is cancelled first, so at most one
        // registration is queued under it.
        VolleyHandler.getInstance(TGApplication.getContext()).cancelTask(REQUEST_REGISTRER_DEVICES_TAG);

        DefaultHeaders headers = new DefaultHeaders(tokenCenter);
        JSONObject jsonObject = prepareRegistrerDevicesParams(params);
        VolleyRequest volleyRequest = new VolleyRequest(new RegistrerDevicesCallback(AccessModelImpl.this),TIMEOUT_MILLIS);
        volleyRequest.postAsync(registrerDevicesUrl, jsonObject, headers, false, REQUEST_REGISTRER_DEVICES_TAG, true);
    }

    @Override
    public void cancelRegistrerDevices() {
        VolleyHandler.getInstance(TGApplication.getContext()).cancelTask(REQUEST_REGISTRER_DEVICES_TAG);
    }

    /**
     * commit() writes synchronously, so the device data is on disk when this returns.
     */
    @Override
    public void saveDataDevices(ParamsForRegistrerDevices params) {
        SharedPreferences restorePreferences = TGApplication.getContext().getSharedPreferences("DATA_DEVICES", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = restorePreferences.edit();
        ed.putString("ANDROID_ID", params.getAndroidId());
        ed.putString("MODEL", params.getModel());
        ed.putString("MAKE", params.getMake());
        ed.putString("ANDROID_VERSION", params.getAndroidVersion());
        ed.commit();
    }

    //Prepara los datos del dispositivo para enviar a Azure IoT
    private JSONObject prepareRegistrerDevicesParams(ParamsForRegistrerDevices params) {
        // If a put throws JSONException, the error is printed and the object is returned holding
        // only the fields added before the failure.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("model", params.getModel());
            jsonParams.put("make", params.getMake());
            jsonParams.put("androidVersion", params.getAndroidVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonParams;
    }

    @Override
    public void saveRegisteredDevices() {
        SharedPreferences restorePreferences = TGApplication.getContext().getSharedPreferences("REGISTRER_DEVICES", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = restorePreferences.edit();
        ed.putBoolean("REGISTERED_DEVICES", true);
        ed.commit();
    }

    /**
     * Reads the flag written by saveRegisteredDevices and defaults to false if registration never
     * succeeded.
     */
    @Override
    public boolean getRegisteredDevices() {
        SharedPreferences restorePreferences = TGApplication.getContext().getSharedPreferences("REGISTRER_DEVICES", Context.MODE_PRIVATE);
        return restorePreferences.getBoolean("REGISTERED_DEVICES", false);
    }

    // REGISTRER IOT CALLBACK INTERFACE
    @Override
    public void onRegistrerDevicesSuccess() {
        saveRegisteredDevices();
    }

    @Override
    public void onRegistrerDevicesError() {}

    private boolean getFrontCameraAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CameraManager manager = (CameraManager) TGApplication.getContext().getSystemService(Context.CAMERA_SERVICE);
                String[] camList = manager.getCameraIdList();
                // A device with exactly one camera whose model matches the constant counts as
                // having a front camera, whatever way the lens faces.
                if(camList.length == 1 && Build.MODEL.equals(Models.QUANETIA_MODEL)) {
                  return true;
                }

                // Returns on the first front-facing lens. Cameras that report no facing are
                // skipped.
                for (String cam : camList){
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cam);
                    Integer cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (cOrientation != null) {
                        int cameraLensFacing = cOrientation.intValue();
                        if (cameraLensFacing == CameraMetadata.LENS_FACING_FRONT){
                            return true;
                        }
                    }
                }
            } catch (CameraAccessException e) {
                return false;
            }
        } else {
            // Before Lollipop, the legacy Camera API is queried by index for each camera.
            Camera.CameraInfo newInfo = new Camera.CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, newInfo);
                if (newInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    return true;
                }
            }
        }

        return false;
    }
}
