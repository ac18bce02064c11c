/*
 * Drives the screens that list, show, create, edit and delete linkage rules. A rule is a trigger
 * device, optional device, timer and door-key conditions, and device or scene actions.
 * fetchLinkages replaces the org's rows in the local DAO with one page from the cloud,
 * observeLinkages watches those rows, and buildLinkageItems turns them into display texts.
 * loadLinkageDetail keeps the server copy in currentLinkage and splits its conditions into
 * triggerDevice, conditionDevices, secondaryDevice and doorKey. addLinkage and updateLinkage both
 * build a LinkageCreateObject with the trigger first, then the door key, the other conditions,
 * device actions and scenes, and post the server result to saveResult.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.LinkageAction;
import com.ut.smarthome.v3.base.model.LinkageCreateObject;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.LinkageParam.ActionType;
import com.ut.smarthome.v3.base.model.LinkageParam.ConditionType;
import com.ut.smarthome.v3.base.model.LinkageParam.FunctionType;
import com.ut.smarthome.v3.base.model.LinkageParam.LinkageType;
import com.ut.smarthome.v3.base.model.LinkeageCondition;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.devids.FiveButtonSwitchDevIds;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.base.model.devids.MelekDevIds;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.ui.smart.dialog.event.ConditionOptions;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The helpers addCondition, addAction, addDevicesToLinkage, removeTimerConditions,
 * getDeviceWithCompare, buildTimerCondition, extractActionDevices and buildJsonBody are not
 * declared in this class and come from LinkageViewModel or its parents.
 */
public class UnionControlViewModel extends LinkageViewModel {

    /**
     * Defaults used until loadMaxCounts succeeds. These are static, so they are shared across
     * every screen.
     */
    public static int maxConditionCount = 5;
    public static int maxActionCount = 95;

    /**
     * Action devices of the loaded linkage, posted by loadLinkageDetail.
     */
    public MutableLiveData<List<Device>> linkedDevices = new MutableLiveData<>();
    /**
     * Scene actions of the loaded linkage, in the order of its action list.
     */
    public MutableLiveData<List<Scenes>> scenes = new MutableLiveData<>();
    /**
     * Posted by parseConditions when it finds a key condition. This class never clears it.
     */
    public MutableLiveData<DoorKey> doorKey = new MutableLiveData<>();
    /**
     * Null until the first parseConditions call, which replaces it with a fresh list.
     */
    public List<Device> conditionDevices;
    /**
     * The functionType 0 condition of the loaded linkage. It is not reset, so a linkage without a
     * trigger keeps the previous value.
     */
    public Device triggerDevice;
    /**
     * The timer condition built by buildTimerCondition. Like triggerDevice, it is not reset
     * between loads.
     */
    public Device secondaryDevice;

    /**
     * Receives the raw server result of both create and update, successful or not, so observers
     * must check isSuccess themselves.
     */
    public MutableLiveData<Result<String>> saveResult = new MutableLiveData<>();
    /**
     * Only ever set to true, and only after the server confirms a delete.
     */
    public MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();

    public MutableLiveData<String> selectedName = new MutableLiveData<>();
    /**
     * Display rows from buildLinkageItems, one per LinkageInfo and in the same order.
     */
    public MutableLiveData<List<LinkageItem>> linkageItems = new MutableLiveData<>();
    /**
     * Null until loadLinkageDetail succeeds.
     */
    private LinkageInfo currentLinkage;
    /**
     * Fired when fetchLinkages succeeds or hits a transport error. A server result marked as
     * failed returns early without firing it.
     */
    public MutableLiveData<Void> loadDone = new MutableLiveData<>();
    /**
     * Null until observeLinkages is called.
     */
    public LiveData<List<LinkageInfo>> linkageInfos;

    public UnionControlViewModel(Application application) {
        super(application);
    }

    /**
     * Creates a new linkage on the server. secondDev is handled as one more condition device, and
     * key adds a lock-key condition when it applies.
     */
    public void addLinkage(Device triggerDev, Device secondDev, DoorKey key,
                           List<Device> conditions, List<Device> actions,
                           List<Scenes> sceneActions) {
        // Silently does nothing without a trigger, or when both the device actions and scene
        // actions are empty. The UI gets no saveResult in these cases.
        if (triggerDev == null) return;
        if ((actions == null || actions.size() <= 0) &&
                (sceneActions == null || sceneActions.size() <= 0)) {
            return;
        }
        // The secondary device is appended to the caller's conditions list itself, so the caller's
        // list grows by one on every call. When conditions is null, a new list is created and the
        // caller sees no change.
        if (secondDev != null) {
            if (conditions == null)
                conditions = new ArrayList<>();
            conditions.add(secondDev);
        }
        // linkageType 3 is the only type this class creates.
        LinkageCreateObject object = newLinkageObject(LinkageType.INTELLIGENT_COMPILATION);
        setFirstCondition(object, triggerDev);
        // Only index 0 of the trigger's product list is read, so triggerDev must have at least one
        // ProductDev or this throws. A door-key condition is added only when the trigger is the
        // lock's unlocked state and a key was chosen.
        if (triggerDev.getProductDevList().get(0).getProductDevId() == LockerDevIds.getUnlockedStateId() && key != null) {
            addCondition(object, createDoorKeyCondition(key));
        }
        // Conditions are appended after the trigger, which setFirstCondition placed at index 0.
        // The trigger therefore stays first in conditionList.
        appendDeviceConditions(object, conditions);
        // Device actions are added first and scene actions after them.
        addDevicesToLinkage(object, actions);
        appendSceneActions(object, sceneActions);

        // resetState runs on both the success and the error path, and that is what clears this
        // loading state. Without it, the indicator would stay after a failure.
        postShowLoadingDefault();
        addDisposable(apiService.createLinkage(buildJsonBody(object)).subscribe(result -> {
            resetState();
            saveResult.setValue(result);
        }, error -> {
            resetState();
            handleError(error);
        }));
    }

    /**
     * The id is sent as text together with the org. On a server failure only the message is shown;
     * deleteSuccess and the local cache stay unchanged.
     */
    public void deleteLinkage(long linkageId) {
        postShowLoadingDefault();
        addDisposable(apiService.deleteLinkage(getOrgId(),
                String.valueOf(linkageId)).subscribe(result -> {
            resetState();
            if (!result.isSuccess()) {
                showToast(result.msg);
                return;
            }
            showToast(getString(R.string.string_delete_success));
            deleteSuccess.setValue(true);
            // The local row is removed on the io scheduler only after the server confirms, so the
            // cached list cannot drift ahead of the server.
            Schedulers.io().scheduleDirect(() -> floorDao.deleteLinkage(linkageId));
        }, error -> {
            resetState();
            handleError(error);
        }));
    }

    /**
     * selectedName receives the new name on success and null on failure or error, so observers can
     * reset their edit state. The server message is shown in both result cases.
     */
    public void renameLinkageDevice(long deviceId, String newName, long hostId) {
        addDisposable(apiService.renameLinkageDevice(deviceId, newName, hostId).subscribe(result -> {
            showToast(result.msg);
            if (!result.isSuccess()) {
                selectedName.setValue(null);
                return;
            }
            selectedName.setValue(newName);
        }, error -> {
            handleError(error);
            selectedName.setValue(null);
        }));
    }

    /**
     * Picks the icon by matching the leading text of the status. That text comes from the same
     * press and touch strings that getSwitchButtonName prepends. Anything else gets the sense
     * icon.
     */
    public static void setStatusIcon(ImageView iv, String status) {
        // A null status throws at startsWith, and getDeviceStatusText can return null, so callers
        // must check first.
        String pressString = iv.getResources().getString(R.string.string_press_on);
        String touchString = iv.getResources().getString(R.string.string_touch);
        if (status.startsWith(pressString)) {
            iv.setImageResource(R.drawable.ic_action_press);
        } else if (status.startsWith(touchString)) {
            iv.setImageResource(R.drawable.ic_action_touch);
        } else {
            iv.setImageResource(R.drawable.ic_action_sense);
        }
    }

    /**
     * The center button reads as a press, and the four side buttons read as a touch. An unknown id
     * returns only the touch prefix.
     */
    public String getSwitchButtonName(ProductDev productDev) {
        // For example, the center id gives the press string followed by the center-button string,
        // while the left id gives the touch string followed by the left-button string.
        int id = productDev.getProductDevId();
        StringBuilder statusText = new StringBuilder();
        if (id == FiveButtonSwitchDevIds.getCenterSwitchDevId()) {
            statusText.append(getString(R.string.string_press_on));
            statusText.append(getString(R.string.string_center_button));
        } else {
            // The builder is replaced, not appended to, so the touch text is the whole prefix of
            // every non-center button.
            statusText = new StringBuilder(getApplication().getString(R.string.string_touch));
            if (id == FiveButtonSwitchDevIds.getLeftSwitchDevId()) {
                statusText.append(getString(R.string.string_left_button));
            } else if (id == FiveButtonSwitchDevIds.getTopSwitchDevId()) {
                statusText.append(getString(R.string.string_top_button));
            } else if (id == FiveButtonSwitchDevIds.getRightSwitchDevId()) {
                statusText.append(getString(R.string.string_right_button));
            } else if (id == FiveButtonSwitchDevIds.getBottomSwitchDevId()) {
                statusText.append(getString(R.string.string_bottom_button));
            }
        }
        return statusText.toString();
    }

    /**
     * Returns null when there is no product entry, and an empty string for unlisted device types.
     * Callers must handle both. Only the first product entry is described.
     */
    public String getDeviceStatusText(Device device) {
        String statusText = "";
        if (device.getProductDevList() == null || device.getProductDevList().size() <= 0)
            return null;
        ProductDev productDev = device.getProductDevList().get(0);
        int devStatus = productDev.getProductDevStatus();
        int condtionCmp = productDev.getConditionCmp();
        switch (device.getDeviceType()) {
            // Types 0, 1 and 89 are labelled as buttons of the five-button switch.
            case 0:
            case 1:
            case 89:
                statusText = getSwitchButtonName(productDev);
                break;
            case 61:
            case 50001:
                // Types 61 and 50001 show a compare operator and a value, for example humidity
                // with the > operator and value 60 gives "humidity>60%". The unit is only added
                // for temperature and humidity.
                String symbol = "℃";
                if (productDev.getProductDevId() == MelekDevIds.getTemperatureId()) {
                    statusText = getString(R.string.string_temperature);
                } else if (productDev.getProductDevId() == MelekDevIds.getHumidityId()) {
                    statusText = getString(R.string.string_humidity);
                    symbol = "%";
                } else if (productDev.getProductDevId() == MelekDevIds.getPm2P5Id()) {
                    // PM2.5 gets its label but no unit, for example the PM2.5 text, then the
                    // operator, then 75.
                    statusText = getString(R.string.pm2_5);
                    symbol = "";
                } else {
                    // Other ids in these types get no label and no unit, so the text is only the
                    // operator and the value, for example ">30".
                    symbol = "";
                }
                statusText += ConditionOptions.getCompareText(condtionCmp) + devStatus + symbol;
                break;
            case 23:
                // Light sensor values carry no unit.
                statusText = getString(R.string.string_light_sensor_value) + ConditionOptions.getCompareText(condtionCmp) + devStatus;
                break;
            case 10:
                // Water temperature always uses the Celsius unit.
                statusText = getString(R.string.string_water_temperature) + ConditionOptions.getCompareText(condtionCmp) + devStatus + "℃";
                break;
            case 11:
            case 50:
                // Lock types show only the description of the status value, with no label.
                statusText = LockerDevIds.getStatusDescription(devStatus);
                break;
            case 64:
                // Any status other than 1 reads as closed.
                statusText = getString(devStatus == 1 ? R.string.string_object_open : R.string.string_object_close);
                break;
            case 32536:
            case 32518:
                statusText = getString(R.string.string_someone_passed_by);
                break;
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
                // Multi-button panel types are described by the button that their first product id
                // names.
                statusText = getPressButtonText(device);
                break;
            case 32517:
            case 32521:
            case 32522:
                statusText = getString(R.string.findexception);
                break;
            case 16:
            case 49:
                // These types always read as pressing the main wireless button, whatever the
                // status.
                statusText = getString(R.string.string_press_on) +
                        getString(R.string.string_wireless_main_button);
                break;
        }

        return statusText;
    }

    /**
     * Maps product ids 3 to 8 to button positions. Some device types have no center column, so for
     * those types ids 3/4 read as top and bottom, and ids 5/6 read as top-right and bottom-right.
     * Any other id leaves text null, which appends "null" to the press prefix.
     */
    private String getPressButtonText(Device device) {
        // Without product status, id stays -1, so such a device also falls through to the null
        // text.
        int id = -1;
        if (device.hasProductStatus()) {
            id = device.getProductDevList().get(0).getProductDevId();
        }
        // Each label starts at its default and is swapped below only for the device types that are
        // listed.
        int topLeftBtn = R.string.string_top_left_btn;
        int bottomLeftBtn = R.string.string_bottom_left_btn;
        int topRightBtn = R.string.string_top_right_btn;
        int bottomRightBtn = R.string.string_bottom_right_btn;
        int topCenterBtn = R.string.string_top_center_btn;
        int bottomCenterBtn = R.string.string_bottom_center_btn;
        int bottomButton = R.string.string_bottom_button;
        int topButton = R.string.string_top_button;
        String text = null;
        switch (id) {
            case 3:
                if (device.getDeviceType() == 40 ||
                        device.getDeviceType() == 41 ||
                        device.getDeviceType() == 71 ||
                        device.getDeviceType() == 72 ||
                        device.getDeviceType() == 92 ||
                        device.getDeviceType() == 93) {
                    // For example, type 40 with id 3 gives the press string followed by the
                    // top-button string instead of top-left.
                    topLeftBtn = topButton;
                }
                text = getApplication().getString(topLeftBtn);
                break;
            case 4:
                if (device.getDeviceType() == 40 ||
                        device.getDeviceType() == 41 ||
                        device.getDeviceType() == 71 ||
                        device.getDeviceType() == 72 ||
                        device.getDeviceType() == 92 ||
                        device.getDeviceType() == 93) {
                    bottomLeftBtn = bottomButton;
                }
                text = getApplication().getString(bottomLeftBtn);
                break;
            case 5:
                if (device.getDeviceType() == 42 ||
                        device.getDeviceType() == 43 ||
                        device.getDeviceType() == 73 ||
                        device.getDeviceType() == 74 ||
                        device.getDeviceType() == 94 ||
                        device.getDeviceType() == 95) {
                    // For example, type 42 with id 5 gives top-right instead of top-center.
                    topCenterBtn = topRightBtn;
                }
                text = getApplication().getString(topCenterBtn);
                break;
            case 6:
                if (device.getDeviceType() == 42 ||
                        device.getDeviceType() == 43 ||
                        device.getDeviceType() == 73 ||
                        device.getDeviceType() == 74 ||
                        device.getDeviceType() == 94 ||
                        device.getDeviceType() == 95) {
                    bottomCenterBtn = bottomRightBtn;
                }
                text = getApplication().getString(bottomCenterBtn);
                break;
            case 7:
                // Ids 7 and 8 always name the right-hand column, whatever the device type.
                text = getApplication().getString(topRightBtn);
                break;
            case 8:
                text = getApplication().getString(bottomRightBtn);
                break;
        }

        return getApplication().getString(R.string.string_press_on) + text;
    }

    /**
     * Key types without a case here yield an empty string. Types 4 and 0 put the key owner's name
     * into the text.
     */
    public String getKeyUnlockText(int keyType, String name) {
        String unlockText = "";
        switch (keyType) {
            case DoorKey.PASSWORD:
                unlockText = getString(R.string.string_admin_pwd_unlock);
                break;
            // Only the IC card and fingerprint texts use name; the other cases ignore it.
            case DoorKey.BLUETOOTH:
                unlockText = getString(R.string.string_bluetooth_unlock);
                break;
            case DoorKey.ICCARD:
                unlockText = String.format(getString(R.string.string_whos_ic_unlock), name);
                break;
            case DoorKey.TEMP_PASSWORD:
                unlockText = getString(R.string.string_temp_pwd_unlock);
                break;
            case DoorKey.FINGERPRINT:
                unlockText = String.format(getString(R.string.string_whos_fingerprint_unlock), name);
                break;
        }
        return unlockText;
    }

    /**
     * Pairs a stored linkage row with its precomputed status text.
     */
    public static class LinkageItem {
        public LinkageInfo info;
        /**
         * May be empty for unlisted device types, as getDeviceStatusText returns.
         */
        public String statusText;
    }

    /**
     * Overwrites the static limits shared by all instances. On failure or error, the defaults of 5
     * conditions and 95 actions stay in place.
     */
    public void loadMaxCounts() {
        // Errors are only printed. They are not shown to the user and not passed to handleError.
        addDisposable(apiService.getHostVersion().subscribe(response -> {
            if (response.isSuccess()) {
                maxActionCount = response.getData().getMaxLinkageActionCount();
                maxConditionCount = response.getData().getMaxLinkageConditionCount();
            }
        }, Throwable::printStackTrace));
    }

    public void loadLinkageDetail(long linkageId) {
        postShowLoadingDefault();
        addDisposable(apiService.getLinkageDetail(
                getOrgId(),
                linkageId
        ).subscribe(response -> {
            resetState();
            if (!response.isSuccess()) {
                showToast(response.msg);
                return;
            }
            // The stored linkage is what updateLinkage later edits, so the detail must be loaded
            // before an update.
            currentLinkage = response.data;
            // parseConditions runs before scenes and linkedDevices are posted. By the time their
            // observers fire, triggerDevice, conditionDevices, secondaryDevice and doorKey already
            // hold this linkage's values.
            parseConditions(currentLinkage.getConditionList());
            scenes.setValue(extractSceneList(currentLinkage));
            linkedDevices.setValue(extractActionDevices(currentLinkage));
        }, error -> {
            resetState();
            handleError(error);
        }));
    }

    /**
     * Keeps the order of the action list.
     */
    private List<Scenes> extractSceneList(LinkageInfo info) {
        List<Scenes> sceneList = new ArrayList<>();

        // Only actions with actionType 1 carry a scene. Other action types are skipped.
        for (LinkageAction action : info.getActionList()) {
            if (action.getActionType() == ActionType.SCENES) {
                sceneList.add(action.getScene());
            }
        }
        return sceneList;
    }

    /**
     * Each call replaces linkageInfos with a new LiveData for the current org. Observers of an
     * earlier one keep watching that earlier object.
     */
    public LiveData<List<LinkageInfo>> observeLinkages() {
        linkageInfos = floorDao.getLinkageInfosLive(getOrgId());
        return linkageInfos;
    }

    /**
     * Posts the whole list at once with setValue, so this must run on the main thread, as LiveData
     * requires.
     */
    public void buildLinkageItems(List<LinkageInfo> linkageInfos) {
        List<LinkageItem> items = new ArrayList<>();
        for (LinkageInfo info : linkageInfos) {
            LinkageItem item = new LinkageItem();
            item.info = info;

            Device device = new Device();
            // The temporary device carries only the type and one product status, which is all that
            // getDeviceStatusText and getPressButtonText read.
            device.setDeviceType(info.getDeviceType());
            device.addProdDevStatus(info.getProductDevId(), info.getProductDevStatus(), info.getConditionCmp());
            // Rows for a lock unlock event show who unlocked it. All other rows are described
            // through a temporary Device built from the stored row fields.
            if ((info.getDeviceType() == 11 ||
                    info.getDeviceType() == 50) &&
                    info.getProductDevId() == LockerDevIds.getUnlockedStateId()) {
                item.statusText = getKeyUnlockText(info.getKeyType(), info.getKeyName());
            } else {
                item.statusText = getDeviceStatusText(device);
            }

            items.add(item);
        }

        linkageItems.setValue(items);
    }

    public void fetchLinkages() {
        // The arguments -1 and 10 are passed through unchanged, and only the returned page is
        // cached, replacing all stored rows for the org.
        addDisposable(apiService.getLinkageList(getOrgId(), -1, 10)
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        showToast(result.msg);
                        return;
                    }

                    // The cache swap runs off the main thread. loadDone is posted right away,
                    // before the delete and insert finish, so observers of observeLinkages may
                    // update after loadDone arrives. Setting the org id first makes each row
                    // belong to the org that deleteLinkages clears.
                    Schedulers.io().scheduleDirect(() -> {
                        // The rows sit inside the paged data of the result.
                        List<LinkageInfo> infos = result.data.getData();
                        for (LinkageInfo info : infos) {
                            info.setOrgId(getOrgId());
                        }
                        // The delete runs before the insert in the same task, so rows that are
                        // gone from the server also disappear locally.
                        floorDao.deleteLinkages(getOrgId());
                        floorDao.insertLinkages(infos);
                    });
                    loadDone.setValue(null);
                }, error -> {
                    handleError(error);
                    // Firing here as well lets observers end their loading state after an error.
                    loadDone.setValue(null);
                }));
    }
    /**
     * No linkageId is set on the new object.
     */
    public LinkageCreateObject newLinkageObject(int linkageType) {
        LinkageCreateObject object = new LinkageCreateObject();
        object.orgId = getOrgId();
        object.linkageType = linkageType;

        return object;
    }

    /**
     * Copies only the linkage id, org and type; conditions and actions are not copied. A null info
     * yields an object with none of these set.
     */
    public LinkageCreateObject toLinkageObject(LinkageInfo info) {
        LinkageCreateObject object = new LinkageCreateObject();
        if (info == null) return object;
        object.linkageId = info.getLinkageId();
        object.orgId = info.getOrgId();
        object.linkageType = info.getLinkageType();

        return object;
    }

    /**
     * When object is null, a new object is returned, but callers ignore the return value, so they
     * must pass a non-null object. A null deviceList adds nothing.
     */
    private LinkageCreateObject appendDeviceConditions(LinkageCreateObject object, List<Device> deviceList) {
        if (object == null) {
            object = new LinkageCreateObject();
        }
        if (deviceList == null) return object;
        for (Device device : deviceList) {
            // Time-range entry: replaces any existing timer condition
            if (device.getDeviceCategory() == -111) {
                LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
                condition.conditionType = ConditionType.PERIOD;
                condition.functionType = FunctionType.CONDITION;
                condition.startTime = device.getStartTime();
                condition.endTime = device.getEndTime();
                condition.repeatMode = device.getRepeatMode();
                // A timer condition has no key or value, so both are set to -1.
                condition.conditionKey = -1;
                condition.conditionValue = -1;
                // Removing before adding keeps at most one timer condition, so the last time-range
                // device in the list wins.
                removeTimerConditions(object);
                addCondition(object, condition);
            } else if (device.hasProductStatus()) {
                for (ProductDev productDev : device.getProductDevList()) {
                    LinkageCreateObject.Condition condition = new LinkageCreateObject.Condition();
                    condition.conditionType = ConditionType.DEVICE;
                    condition.functionType = FunctionType.CONDITION;
                    condition.deviceId = device.getDeviceId();
                    condition.conditionKey = productDev.getProductDevId();
                    condition.conditionValue = productDev.getProductDevStatus();
                    addCondition(object, condition);
                }
            }
        }

        return object;
    }

    /**
     * Sorts the loaded conditions. functionType 0 becomes the trigger. For functionType 1,
     * conditionType 0 is a device or door-key condition and conditionType 1 is a timer. When
     * several of one kind occur, the last one wins for triggerDevice and secondaryDevice. doorKey
     * is posted only when a key condition exists, so a previous value can remain.
     */
    public void parseConditions(List<LinkeageCondition> conditions) {
        // conditionDevices is the only field reset at the start of each call.
        conditionDevices = new ArrayList<>();
        for (LinkeageCondition condition : conditions) {
            if (condition.getFunctionType() == FunctionType.EVENT) {
                triggerDevice = getDeviceWithCompare(condition);
            } else if (condition.getFunctionType() == FunctionType.CONDITION) {
                switch (condition.getConditionType()) {
                    case ConditionType.DEVICE: {
                        Device dev = getDeviceWithCompare(condition);
                        // A category 2 device whose first product id is the lock key id is turned
                        // into a DoorKey, not a condition device. Its key id comes from that
                        // product's status value.
                        if (dev.getDeviceCategory() == 2 &&
                                dev.getProductDevList().get(0).getProductDevId() == LockerDevIds.getKeyId()) {
                            DoorKey key = new DoorKey();
                            key.setKeyID(dev.getProductDevStatus(LockerDevIds.getKeyId()));
                            key.setDeviceId(dev.getDeviceId());
                            key.setKeyType(condition.getKeyType());
                            key.setName(condition.getKeyName());
                            doorKey.setValue(key);
                        } else {
                            conditionDevices.add(dev);
                        }

                        break;
                    }
                    case ConditionType.PERIOD: {
                        secondaryDevice = buildTimerCondition(condition);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the trigger condition (functionType 0) from the first ProductDev of the device,
     * including its compare operator. At most one existing trigger is removed, and the new one is
     * always inserted at index 0. When object is null, nothing is stored.
     */
    private void setFirstCondition(LinkageCreateObject object, Device triggerDevice) {
        LinkageCreateObject.Condition triggerCondition = new LinkageCreateObject.Condition();
        triggerCondition.conditionType = ConditionType.DEVICE;
        triggerCondition.functionType = FunctionType.EVENT;
        triggerCondition.deviceId = triggerDevice.getDeviceId();
        triggerCondition.conditionKey = triggerDevice.getProductDevList().get(0).getProductDevId();
        triggerCondition.conditionValue = triggerDevice.getProductDevList().get(0).getProductDevStatus();
        triggerCondition.conditionCmp = triggerDevice.getProductDevList().get(0).getConditionCmp();
        if (object != null) {
            LinkageCreateObject.Condition oldTriggerCondition = null;
            // The loop walks a copy of the list, and the remove happens after the loop, so the
            // list is never changed while it is being iterated. Only the first trigger condition
            // found is replaced.
            for (LinkageCreateObject.Condition c : new ArrayList<>(object.conditionList)) {
                if (c.functionType == FunctionType.EVENT) {
                    oldTriggerCondition = c;
                    break;
                }
            }
            if (oldTriggerCondition != null) {
                object.conditionList.remove(oldTriggerCondition);
            }
            object.conditionList.add(0, triggerCondition);
        }
    }

    private void appendSceneActions(LinkageCreateObject object, List<Scenes> sceneActions) {
        if (sceneActions == null || sceneActions.size() <= 0) return;

        // A scene action is sent as action type 1 with the scene's linkage id. The other fields
        // are zero or null.
        for (Scenes scene : sceneActions) {
            LinkageCreateObject.Action action = new LinkageCreateObject.Action(ActionType.SCENES,
                    0, scene.getLinkageId(), 0L, null);
            addAction(object, action);
        }
    }

    /**
     * Ties a linkage to one lock key, with the lock's deviceId, key 1 and the key id as value.
     * keyName and keyType travel with the condition, and parseConditions reads them back from a
     * loaded linkage.
     */
    private LinkageCreateObject.Condition createDoorKeyCondition(DoorKey doorKey) {
        LinkageCreateObject.Condition doorKeyCondition = new LinkageCreateObject.Condition();
        doorKeyCondition.deviceId = doorKey.getDeviceId();
        doorKeyCondition.conditionKey = 1;
        // The key id is narrowed to int. Ids above Integer.MAX_VALUE would wrap to a different
        // value.
        doorKeyCondition.conditionValue = (int) doorKey.getKeyID();
        doorKeyCondition.functionType = FunctionType.CONDITION;
        doorKeyCondition.conditionType = ConditionType.DEVICE;
        doorKeyCondition.keyName = doorKey.getName();
        doorKeyCondition.keyType = doorKey.getKeyType();

        return doorKeyCondition;
    }

    /**
     * Replaces the rule of the linkage last loaded by loadLinkageDetail. The server result goes to
     * saveResult, as for a create.
     */
    public void updateLinkage(Device triggerDev, Device secondDev, DoorKey key,
                              List<Device> conditions, List<Device> actions,
                              List<Scenes> sceneActions) {
        // Same rules as addLinkage: a trigger is required, and at least one device or scene action
        // must be given, otherwise the call silently does nothing.
        if (triggerDev == null) return;
        if ((actions == null || actions.size() <= 0) && (sceneActions == null || sceneActions.size() <= 0))
            return;
        List<Device> deviceList = null;
        if (conditions != null) {
            deviceList = new ArrayList<>(conditions);
        }

        if (secondDev != null) {
            if (deviceList == null)
                deviceList = new ArrayList<>();
            // deviceList is a copy of conditions, so adding the secondary device here never
            // changes the caller's list, unlike addLinkage.
            deviceList.add(secondDev);
        }

        // Starts from the loaded linkage so the update keeps its id, org and type, but with an
        // empty condition list. Every condition and action is rebuilt from the arguments. When no
        // detail has been loaded, currentLinkage is null and the object has no id.
        LinkageCreateObject object = toLinkageObject(currentLinkage);
        setFirstCondition(object, triggerDev);
        // As in addLinkage, the door-key condition comes right after the trigger and before the
        // other conditions.
        if (triggerDev.getProductDevList().get(0).getProductDevId() == LockerDevIds.getUnlockedStateId() && key != null) {
            addCondition(object, createDoorKeyCondition(key));
        }
        appendDeviceConditions(object, deviceList);
        addDevicesToLinkage(object, actions);
        appendSceneActions(object, sceneActions);
        postShowLoadingDefault();
        // Both create and update encode the object with the same buildJsonBody; only the endpoint
        // differs.
        addDisposable(apiService.updateLinkage(buildJsonBody(object)).subscribe(response -> {
            resetState();
            saveResult.setValue(response);
        }, error -> {
            resetState();
            handleError(error);
        }));
    }
}
