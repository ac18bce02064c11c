/*
 * Stand-in for the BLE smart lock the app binds, opens and manages (com.solbevo.nativeplugin.ble
 * BleManager/BleScanner on the app's side, the com.ut.unilink protocol: PacketSplitter frames,
 * LockMessage with the KeyedCipher/SecretKeyCipher of the lock's key, the UUIDs in BleUuids).
 * It runs on Robolectric's Bluetooth: it advertises every 100 ms to the scans running (a scan result with manufacturer data
 * FF 55 54, protocol version, vendor, active flag, the lock's type and MAC), takes the GATT
 * connection of its address and answers each command written to it from a lock state of its own,
 * loaded from the "locks" entry of a data file (the one the cloud stand-in reads, so both know
 * the lock by the same MAC and type).
 */
package standin.lock;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevo.nativeplugin.ble.UuidUtil;
import com.ut.unilink.ble.protocol.BleUuids;
import com.ut.unilink.cloudLock.PacketSplitter;
import com.ut.unilink.cloudLock.transport.MessageCipher;
import com.ut.unilink.cloudLock.transport.KeyedCipher;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.transport.SecretKeyCipher;
import com.ut.unilink.util.Base64Codec;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds one lock's state and serves it through Robolectric's Bluetooth shadows. Incoming packets,
 * replies, the delayed connection and the boot delay all run in order on the single radio thread,
 * while scans hear the advertisement on the main looper. The test thread reads the state through
 * the synchronized getters and maps, so the state is guarded by this object's monitor.
 */
public class LockStandIn {
    /** Error codes the lock answers with (first data byte of a reply with the error bit set). */
    public static final int WRONG_PASSWORD = 14;
    /**
     * Sent for unknown commands, unknown key ids, out-of-order firmware frames, and any runtime
     * failure while reading a command's data.
     */
    public static final int NOT_UNDERSTOOD = 2;

    /**
     * Used for frames whose cipher flag is 1, and as the lock's own key when the data file gives
     * none.
     */
    private static final byte[] DEFAULT_KEY = new byte[16];
    private static final int VERSION = 0x14;
    private static final byte[] VENDOR = {0x55, 0x54, 0x00, 0x01};

    /**
     * Only one lock runs at a time, because start stops this one before creating the next.
     */
    private static LockStandIn running;

    // the lock's state
    public final String mac;
    public final int type;
    public final String name;
    /**
     * Base64 text. When it is empty, 0x22 binds whatever data it is sent.
     */
    private final String bindPassword;
    private byte[] adminPassword;
    private byte[] openPassword;
    /**
     * ASCII bytes of the data file's key. The bind reply sends its length as one byte.
     */
    private final byte[] key;
    /**
     * Fixed at 1, so sessionCipher always builds a KeyedCipher. It is also the first byte of the
     * bind reply.
     */
    private final int encryptType = 1;
    private final byte[] hardwareVersion;
    private byte[] softwareVersion;
    /** A firmware update under way: its frame count, the sum of its bytes, the frames taken so far and their bytes. */
    private int firmwareFrames, firmwareSum, firmwareTaken;
    /**
     * Null while no update is under way. 0x5A creates it, and the last frame of 0x5D clears it.
     */
    private java.io.ByteArrayOutputStream firmwareImage;
    private boolean active;
    private int volume = 3;
    private final int battery;
    /**
     * Added to the system clock by now(). 0x2E sets it so that the lock's clock reads the time the
     * app wrote and keeps running from there.
     */
    private long clockOffset;
    /**
     * Ids only grow: a deleted id is never handed out again, and an electronic key written with a
     * higher id moves the counter past it.
     */
    private int nextKeyId = 1;
    /** Setting indexes of 0x48 (the app's DeviceKeySetting order). */
    public static final int BEEPER = 0, DOORBELL = 1, PRY_ALARM = 2, VOLUME = 3, ALARM_VOLUME = 5, NORMALLY_OPEN = 6;
    /** Settings written with 0x48: index to value. */
    public final Map<Integer, Integer> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Key type of a key the app writes as a permission record (an electronic key, DeviceKeyType.ELECTRONICKEY). */
    private static final int ELECTRONIC_KEY = 3;
    /** Key types as the lock lists them (0x51): the app's DeviceKeyType order. */
    public static final int FINGERPRINT = 0, PASSWORD = 1, CARD = 2;
    /** Keys on the lock: key id to {keyId, keyType, authType, authStatus, start, end, weekBits, count, number within its type, 1 where it holds a permission record}. */
    public final Map<Integer, long[]> keys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each time the lock opened: the seconds since 1970 when it did. */
    public final List<Long> opens = Collections.synchronizedList(new ArrayList<>());
    /** Who opened it, open by open: {key id, key type}; the phone opens with its electronic key (id 0). */
    private final List<int[]> openedBy = Collections.synchronizedList(new ArrayList<>());
    /** Passwords enrolled as keys, in the order given. */
    public final List<byte[]> passwords = Collections.synchronizedList(new ArrayList<>());
    /** Card ids written as the card list (0x67). */
    public final List<String> cards = Collections.synchronizedList(new ArrayList<>());

    /**
     * One thread, so packets are joined, answered and split strictly in arrival order, and the
     * splitter is never used by two threads at once.
     */
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private final PacketSplitter splitter = new PacketSplitter();
    /**
     * Rebuilt by advertise whenever the active flag changes, and read under the monitor by heard.
     */
    private ScanResult advertised;
    private ScheduledFuture<?> advertising;

    private LockStandIn(JsonObject spec) {
        // Uppercased because Android's getRemoteDevice accepts only uppercase addresses.
        mac = spec.get("mac").getAsString().toUpperCase();
        type = spec.get("type").getAsInt();
        name = spec.has("name") ? spec.get("name").getAsString() : "Lock";
        bindPassword = spec.has("bindPassword") ? spec.get("bindPassword").getAsString() : "";
        // Six digits become six byte values, so "123456" gives {1,2,3,4,5,6}.
        adminPassword = digits(spec.has("adminPassword") ? spec.get("adminPassword").getAsString() : "000000");
        openPassword = digits(spec.has("openPassword") ? spec.get("openPassword").getAsString() : "000000");
        key = spec.has("key") ? spec.get("key").getAsString().getBytes(StandardCharsets.US_ASCII) : DEFAULT_KEY;
        hardwareVersion = version(spec.has("hardwareVersion") ? spec.get("hardwareVersion").getAsString() : "1.0.0");
        softwareVersion = version(spec.has("version") ? spec.get("version").getAsString() : "1.0.0");
        battery = spec.has("battery") ? spec.get("battery").getAsInt() : 90;
        // a lock whose clock runs off by so many minutes until it is set
        clockOffset = spec.has("clockOffsetMinutes") ? spec.get("clockOffsetMinutes").getAsLong() * 60000 : 0;
        // a lock with an owner was bound before
        active = spec.has("owner");
        // keys enrolled on it before: {"keyType": 0 fingerprint, 1 password, 2 card, 3 electronic key};
        // one with "start" and "end" (seconds since 1970) holds a time-limited permission record
        if (spec.has("keys")) {
            // Each given key gets the next id and the next number within its type. A time-limited
            // key gets an open count of 255.
            for (JsonElement k : spec.getAsJsonArray("keys")) {
                JsonObject given = k.getAsJsonObject();
                boolean limited = given.has("end");
                long[] key = keys.get(addKey(given.get("keyType").getAsInt(), limited ? given.get("start").getAsLong() : 0,
                        limited ? given.get("end").getAsLong() : 0, 0, limited ? 255 : 0));
                // Marks the key's auth type and its permission-record flag together, so a limited
                // key is listed as holding a record.
                key[2] = key[9] = limited ? 1 : 0;
            }
        }
    }

    /**
     * Starts the lock of the first "locks" entry of the data file on Robolectric's Bluetooth of the
     * running application (after the one started before, if any, is stopped).
     */
    public static LockStandIn start(String dataFile) throws java.io.IOException {
        // The whole file is read as UTF-8. Only the first entry of "locks" is used; any others are
        // ignored.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject spec = null;
        for (JsonElement e : data.getAsJsonArray("locks")) {
            spec = e.getAsJsonObject();
            break;
        }
        if (spec == null) {
            throw new IllegalArgumentException("no lock in " + dataFile);
        }
        // Stops the previous lock so that its executor, advertisement and connection handler no
        // longer serve the phone.
        if (running != null) {
            running.stop();
        }
        running = new LockStandIn(spec);
        running.powerOn();
        return running;
    }

    /** The lock powers off: its advertisement ends and a connected phone loses the link. */
    public void stop() {
        // Shuts the radio down first so that no queued reply or broadcast runs after power-off.
        // The repeating advertisement is cancelled as well.
        radio.shutdownNow();
        advertising.cancel(false);
        // The gatt object is set from the connection handler under the monitor, so it is read the
        // same way here.
        BluetoothGatt g;
        synchronized (this) {
            g = gatt;
        }
        // Only a live link is torn down. A lock that was never connected has nothing to notify.
        if (g != null && shadowOf(g).isConnected()) {
            shadowOf(g).notifyDisconnection(mac);
        }
        // Removes this lock's handler from the device, so later connections no longer build its
        // service.
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(null);
        // Stopping an older instance leaves a newer running lock in place.
        if (running == this) {
            running = null;
        }
    }

    public synchronized boolean isBound() {
        return active;
    }

    public synchronized String getVersion() {
        // Each byte is read unsigned, so a version part of 200 prints as 200 rather than as a
        // negative number.
        return (softwareVersion[0] & 0xFF) + "." + (softwareVersion[1] & 0xFF) + "." + (softwareVersion[2] & 0xFF);
    }

    /** The lock's clock: milliseconds since 1970. */
    public synchronized long getTime() {
        // For example, after 0x2E sets the clock 10 minutes ahead, this returns the system time
        // plus 600000.
        return now();
    }

    public synchronized int getVolume() {
        return volume;
    }

    private void powerOn() {
        // Built before the schedule starts, so heard never reads a null advertisement.
        advertise();
        // like a lock's radio, the advertisement goes out every 100 ms: a phone scanning then hears
        // it on its main thread, some time after its scan started
        Handler main = new Handler(Looper.getMainLooper());
        // The first broadcast goes out 100 ms after power-on. Each tick hops to the main looper,
        // where scan callbacks are delivered.
        advertising = radio.scheduleAtFixedRate(() -> main.post(this::heard), 100, 100, TimeUnit.MILLISECONDS);
        // Runs when the app connects to this address. It builds the service and characteristic the
        // app discovers, then accepts the link.
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(g -> {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(BleUuids.characteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0) {
                @Override
                public boolean setValue(byte[] value) {
                    // A write by the app arrives through setValue. The bytes are copied before the
                    // radio thread reads them, and they are handled there in the order written,
                    // after the app's call has returned.
                    if (value != null) {
                        byte[] packet = value.clone();
                        radio.execute(() -> receive(packet));
                    }
                    return super.setValue(value);
                }
            };
            // 0x2902 is the standard Client Characteristic Configuration descriptor, which an app
            // writes to turn on notifications.
            c.addDescriptor(new BluetoothGattDescriptor(UuidUtil.toUuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattService service = new BluetoothGattService(BleUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(c);
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).allowCharacteristicNotification(c);
            // Published under the monitor because notifyApp and stop read them from other threads.
            synchronized (this) {
                gatt = g;
                characteristic = c;
            }
            // the lock accepts the connection once the app holds the gatt object
            radio.schedule(() -> shadowOf(g).notifyConnection(mac), 50, TimeUnit.MILLISECONDS);
        });
    }

    /** The advertisement: flags, the service 0xFEE7 and the manufacturer data the app's PacketFilter reads. */
    private synchronized void advertise() {
        // 25 bytes in all: 3 for the flags, 4 for the 16-bit service list, and 18 for the
        // manufacturer field (its length byte plus 17).
        ByteBuffer frame = ByteBuffer.allocate(3 + 4 + 18);
        frame.put(new byte[]{0x02, 0x01, 0x06});
        frame.put(new byte[]{0x03, 0x03, (byte) 0xE7, (byte) 0xFE});
        // Covers the FF type byte and the 16 bytes that follow: 2 prefix bytes, version, 4 vendor
        // bytes, active flag, 2 type bytes and the 6 MAC bytes.
        frame.put((byte) 17);
        frame.put(new byte[]{(byte) 0xFF, 0x55, 0x54});
        frame.put((byte) VERSION);
        frame.put(VENDOR);
        frame.put((byte) (active ? 1 : 0));
        // The type is written big-endian as two bytes, so type 5 appears as 00 05.
        frame.putShort((short) type);
        for (String part : mac.split(":")) {
            frame.put((byte) Integer.parseInt(part, 16));
        }
        // The signal strength is a fixed -50, and the device comes from the adapter by this lock's
        // address.
        advertised = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(frame.array()), -50, System.nanoTime());
    }

    /** The scans running on the phone hear the advertisement. */
    private void heard() {
        ScanResult result;
        synchronized (this) {
            result = advertised;
        }
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // Iterates over a copy so that a callback which stops its scan does not change the list
        // being walked.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void receive(byte[] packet) {
        // Packets are joined into frames, and a null result from join is ignored. A frame shorter
        // than 4 bytes cannot hold the 3-byte trailer plus a message, so it is dropped.
        byte[] frame = splitter.join(packet);
        if (frame == null || frame.length < 4) {
            return;
        }
        // The frame ends in three bytes: cipher flag, valid flag and tag. Everything before them
        // is the encoded message.
        int cipherFlag = frame[frame.length - 3];
        int valid = frame[frame.length - 2];
        int tag = frame[frame.length - 1] & 0xFF;
        // A valid flag of 0 means plain text. Otherwise a cipher flag of 1 selects the default
        // key, and any other value selects the lock's session key.
        MessageCipher cipher = valid == 0 ? LockMessage.PLAIN_CIPHER
                : cipherFlag == 1 ? new SecretKeyCipher(DEFAULT_KEY) : sessionCipher();
        byte[] body = Arrays.copyOf(frame, frame.length - 3);
        LockMessage request;
        try {
            request = LockMessage.parse(body, cipher);
        } catch (RuntimeException e) {
            return; // not readable with this lock's key: a real lock stays silent too
        }
        // The top bit is the error bit of replies, so only the low 7 bits name the command.
        int command = request.getCommand() & 0x7F;
        byte[] reply;
        int error = 0;
        // Refusal is itself a RuntimeException, so it must be caught first to keep its specific
        // code. Any other failure, such as reading past the end of short data, becomes
        // NOT_UNDERSTOOD.
        try {
            reply = answer(command, request.getData() == null ? new byte[0] : request.getData());
        } catch (Refusal r) {
            reply = new byte[]{(byte) r.code};
            error = 0x80;
        } catch (RuntimeException e) {
            reply = new byte[]{NOT_UNDERSTOOD};
            error = 0x80;
        }
        // Logs one line per command to standard output. For example, 0x2C with a wrong password
        // prints "[lock] 0x2C -> refused 14".
        System.out.println(String.format("[lock] 0x%02X -> %s", command, error != 0 ? "refused " + reply[0] : reply == null ? "no reply" : "ok"));
        if (reply == null) {
            return;
        }
        LockMessage answer = new LockMessage();
        // The reply repeats the command and sets 0x80 when it reports an error, so a refused 0x22
        // comes back as 0xA2.
        answer.setCommand((byte) (command | error));
        answer.setData(reply);
        // The reply uses the same cipher and, in notifyApp, the same trailer as the request, so
        // the app decodes it the way it encoded the command.
        answer.setCipher(cipher);
        // A successful jump to boot mode answers only after BOOT_MS. A refused jump answers at
        // once.
        if (command == 0x59 && error == 0) {
            // a lock restarts into its boot loader on the jump and answers from there, a while later
            radio.schedule(() -> notifyApp(answer.encode(), cipherFlag, valid, tag), BOOT_MS, TimeUnit.MILLISECONDS);
            return;
        }
        notifyApp(answer.encode(), cipherFlag, valid, tag);
    }

    /** Milliseconds the lock takes to restart into its boot loader (0x59). */
    private static final int BOOT_MS = 300;

    private void notifyApp(byte[] encoded, int cipherFlag, int valid, int tag) {
        // Appends the three trailer bytes, so a 10-byte message becomes a 13-byte frame.
        byte[] frame = Arrays.copyOf(encoded, encoded.length + 3);
        frame[frame.length - 3] = (byte) cipherFlag;
        frame[frame.length - 2] = (byte) valid;
        frame[frame.length - 1] = (byte) tag;
        BluetoothGatt g;
        BluetoothGattCharacteristic c;
        synchronized (this) {
            g = gatt;
            c = characteristic;
        }
        // With no connected phone, the frame is dropped silently.
        if (g == null || !shadowOf(g).isConnected()) {
            return;
        }
        // The frame is split into packets, and each one is delivered straight to the app's gatt
        // callback as a characteristic change.
        for (byte[] part : splitter.split(frame)) {
            shadowOf(g).getGattCallback().onCharacteristicChanged(g, c, part);
        }
    }

    private MessageCipher sessionCipher() {
        return encryptType == 1 ? new KeyedCipher(key) : new SecretKeyCipher(key);
    }

    /** The enrolment the lock waits in (0x55 start or continue): the key type code the app sent (0 fingerprint, 1 password, 2 electronic key, 4 card). */
    private Integer pendingEnrolType;
    /** Fingerprint presses taken in the running enrolment. */
    private int presses;
    /**
     * A person opens the lock at the door with a key enrolled on it (a finger, a card, a password
     * typed on its pad): the lock logs the open under that key. Returns whether the lock holds it.
     */
    public synchronized boolean openWith(int keyId) {
        // An unknown id returns false and logs no open.
        long[] key = keys.get(keyId);
        if (key == null) {
            return false;
        }
        // opens and openedBy grow together, so the same index in both lists describes one open.
        // 0x54 relies on this.
        opens.add(now() / 1000);
        openedBy.add(new int[]{keyId, (int) key[1]});
        return true;
    }

    /** Fingerprint presses the lock takes before it stores the finger (its steps 0..3). */
    private static final int FINGER_PRESSES = 4;

    /**
     * A person holds a finger or a card to the lock. While the lock waits in an enrolment it
     * reports the step (0x57: type, step, key id, number within its type): a card is enrolled at
     * once (step 1), a finger after FINGER_PRESSES presses (steps 0..3). Returns whether the lock
     * was waiting.
     */
    public boolean present() {
        int keyType;
        int step;
        int keyId = 0;
        int number = 0;
        synchronized (this) {
            if (pendingEnrolType == null) {
                return false;
            }
            keyType = pendingEnrolType;
            boolean finger = keyType == 0;
            // A finger reports steps 0, 1, 2 and 3 on successive presses. On the fourth press,
            // presses reaches FINGER_PRESSES and the key is stored. A card stores its key on the
            // first touch and reports step 1.
            step = finger ? presses++ : 1;
            if (!finger || presses == FINGER_PRESSES) {
                // the enrolment's type code (0 finger, 1 password, 2 electronic key, 4 card) to the kind the lock lists
                long[] key = keys.get(addKey(keyType == 4 ? CARD : keyType == 2 ? ELECTRONIC_KEY : keyType, 0, 0, 0, 0));
                keyId = (int) key[0];
                number = (int) key[8];
                pendingEnrolType = null;
                presses = 0;
            }
        }
        // 6 bytes: type, step, key id and number. Presses that do not finish the finger send id 0
        // and number 0.
        ByteBuffer data = ByteBuffer.allocate(6);
        data.put((byte) keyType);
        data.put((byte) step);
        data.putShort((short) keyId);
        data.putShort((short) number);
        LockMessage report = new LockMessage();
        report.setCommand((byte) 0x57);
        report.setData(data.array());
        report.setCipher(LockMessage.PLAIN_CIPHER);
        // Sent outside the monitor on the radio thread, in plain text with an all-zero trailer, so
        // it follows any reply already queued.
        radio.execute(() -> notifyApp(report.encode(), 0, 0, 0));
        return true;
    }

    /** The reply data to one command, or null where the lock answers nothing. */
    private synchronized byte[] answer(int command, byte[] data) {
        // ByteBuffer reads big-endian. Most commands begin with a 2-byte field that is skipped.
        ByteBuffer in = ByteBuffer.wrap(data);
        switch (command) {
            case 0x22: { // bind: the bind password checks, the lock hands out its passwords and key
                // The data must equal the Base64-decoded bind password byte for byte. A wrong one
                // is answered with error 14.
                if (!bindPassword.isEmpty() && !Arrays.equals(data, Base64Codec.decode(bindPassword))) {
                    throw new Refusal(WRONG_PASSWORD);
                }
                // With a 16-byte key the reply has 1 + 6 + 6 + 1 + 16 + 3 + 3 + 1 = 37 bytes,
                // ending in a zero byte.
                ByteBuffer out = ByteBuffer.allocate(1 + 6 + 6 + 1 + key.length + 3 + 3 + 1);
                out.put((byte) encryptType).put(adminPassword).put(openPassword).put((byte) key.length).put(key);
                out.put(hardwareVersion).put(softwareVersion).put((byte) 0);
                return out.array();
            }
            case 0x2C: // confirm the binding with the admin password
                if (!Arrays.equals(data, adminPassword)) {
                    throw new Refusal(WRONG_PASSWORD);
                }
                // The active flag is in the advertisement, so it is rebuilt and scans from then on
                // hear a bound lock.
                active = true;
                advertise();
                return new byte[0];
            case 0x21: { // new admin password
                byte[] password = new byte[6];
                // Takes the first 6 bytes. Shorter data fails to read and is answered with
                // NOT_UNDERSTOOD.
                in.get(password);
                adminPassword = password;
                return new byte[0];
            }
            case 0x23: { // device record by index: 0 is the battery level, the others the firmware version
                in.getShort();
                byte index = in.get();
                if (index == 0) {
                    // Index 0 returns the battery level. Any other index returns the three version
                    // bytes after the index.
                    return new byte[]{index, (byte) battery};
                }
                return new byte[]{index, softwareVersion[0], softwareVersion[1], softwareVersion[2]};
            }
            case 0x2B: // the lock's message counter
                return ByteBuffer.allocate(2).putShort((short) 1).array();
            case 0x26: { // lock info: serial, firmware, flags, address, one item: the version of its CPU 0
                ByteBuffer out = ByteBuffer.allocate(20);
                // Writes the last three MAC bytes as the serial, then the version, the active flag
                // as a short, the full MAC, an item count of 1, CPU index 0 and the version again:
                // 19 bytes into the 20 allocated.
                out.put(Arrays.copyOfRange(macBytes(), 3, 6)).put(softwareVersion).putShort((short) (active ? 1 : 0)).put(macBytes()).put((byte) 1);
                out.put((byte) 0).put(softwareVersion);
                return out.array();
            }
            case 0x5E: // lock data: its main firmware runs (1), its second CPU has firmware (1)
                return new byte[]{1, 1};
            case 0x59: // firmware update: to the boot mode (answered once the lock has restarted into it, BOOT_MS)
                return new byte[0];
            case 0x5A: { // firmware update: the frame count and the sum of the image's bytes
                in.getShort();
                in.get();
                // The frame count is read unsigned, so up to 65535 frames are possible.
                firmwareFrames = in.getShort() & 0xFFFF;
                firmwareSum = in.getInt();
                firmwareImage = new java.io.ByteArrayOutputStream();
                firmwareTaken = 0;
                return new byte[0];
            }
            case 0x5D: { // firmware frame: index from 1; after the last one with the right sum the lock runs the image's version
                in.getShort();
                in.get();
                short index = in.getShort();
                // Frames must arrive as 1, 2, 3 and so on, and only after 0x5A has started an
                // update.
                if (firmwareImage == null || index != ++firmwareTaken) {
                    throw new Refusal(NOT_UNDERSTOOD);
                }
                // Everything after the 5-byte frame header is image data.
                firmwareImage.write(data, in.position(), in.remaining());
                // When the last frame arrives, the image's bytes are summed unsigned, so bytes FF
                // 01 sum to 256. Only a matching sum changes the version.
                if (index == firmwareFrames) {
                    byte[] image = firmwareImage.toByteArray();
                    int sum = 0;
                    for (byte b : image) {
                        sum += b & 0xFF;
                    }
                    if (sum == firmwareSum) {
                        // The version is the text before the first space, so an image starting
                        // "1.2.0 build" sets 1.2.0.
                        softwareVersion = version(new String(image, java.nio.charset.StandardCharsets.UTF_8).split(" ")[0]);
                    }
                    // A mismatched sum still ends the update, so the next image must start again
                    // with 0x5A.
                    firmwareImage = null;
                }
                return ByteBuffer.allocate(2).putShort(index).array();
            }
            case 0x5C: { // status: serial, then version and battery
                ByteBuffer out = ByteBuffer.allocate(7);
                // 7 bytes: 3 serial bytes, 3 version bytes and the battery level.
                out.put(Arrays.copyOfRange(macBytes(), 3, 6)).put(softwareVersion).put((byte) battery);
                return out.array();
            }
            case 0x40: { // open: the key data packet
                in.getShort();
                // An open from the phone is logged under key id 0 as an electronic key.
                opens.add(now() / 1000);
                openedBy.add(new int[]{0, ELECTRONIC_KEY});
                return new byte[0];
            }
            case 0x48: { // settings: count, then index, 1, value
                in.getShort();
                // Each setting takes 3 bytes: index, a byte that is skipped, and value. A count of
                // 2 reads 6 bytes.
                int n = in.get() & 0xFF;
                for (int i = 0; i < n; i++) {
                    int index = in.get() & 0xFF;
                    in.get();
                    int value = in.get() & 0xFF;
                    settings.put(index, value);
                    // Volume is also kept apart, so getVolume, 0x4A and 0x4B agree with a volume
                    // written here.
                    if (index == VOLUME) {
                        volume = value;
                    }
                }
                return new byte[0];
            }
            case 0x4A: { // config, as the app hands it to its backend (LockUtils.reportLockState): flags (doorbell, normally open, beeper, pry alarm), alarm volume, volume
                boolean normallyOpen = Integer.valueOf(1).equals(settings.get(NORMALLY_OPEN));
                boolean alarm = Integer.valueOf(1).equals(settings.get(PRY_ALARM));
                boolean doorbell = Integer.valueOf(1).equals(settings.get(DOORBELL));
                boolean beeper = Integer.valueOf(1).equals(settings.get(BEEPER));
                // For example, doorbell and beeper on give 1 | 4 = 5. A setting never written
                // counts as off.
                int flags = (doorbell ? 1 : 0) | (normallyOpen ? 2 : 0) | (beeper ? 4 : 0) | (alarm ? 8 : 0);
                Integer alarmVolume = settings.get(ALARM_VOLUME);
                // The alarm volume reads 0 until it has been written.
                return new byte[]{(byte) flags, (byte) (alarmVolume == null ? 0 : alarmVolume), (byte) volume};
            }
            case 0x4B: // volume
                in.getShort();
                volume = in.get() & 0xFF;
                return new byte[0];
            case 0x4C: { // open password; in a password enrolment the password typed becomes a key
                in.getShort();
                byte[] password = new byte[in.get() & 0xFF];
                in.get(password);
                // In a password enrolment (type code 1), the password is stored as a key. present
                // runs on the radio thread after this reply, adds the key and reports step 1.
                if (Integer.valueOf(1).equals(pendingEnrolType)) {
                    passwords.add(password);
                    radio.execute(this::present);
                } else {
                    openPassword = password;
                }
                return new byte[0];
            }
            case 0x2E: { // clock
                in.getShort();
                Calendar c = Calendar.getInstance();
                // Arguments are read left to right: year after 2000, month (made zero-based for
                // Calendar), day, hour, minute and second.
                c.set(2000 + in.get(), in.get() - 1, in.get(), in.get(), in.get(), in.get());
                // For example, a time written 10 minutes ahead of the system clock gives an offset
                // of 600000 ms.
                clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
                return new byte[0];
            }
            case 0x5F: // clock, seconds
                // The lock's time is sent in seconds as a 4-byte int.
                return ByteBuffer.allocate(4).putInt((int) (now() / 1000)).array();
            case 0x51: { // key infos: a page of all keys (marker 0xFF, page from 1) or the keys of the ids asked
                in.getShort();
                int first = in.get() & 0xFF;
                List<long[]> listed = new ArrayList<>();
                ByteBuffer out;
                // Page p lists keys (p-1)*56 up to p*56-1 in insertion order. Page 0 and pages
                // past the end list none.
                if (first == 0xFF) {
                    int page = in.get() & 0xFF;
                    List<long[]> all = new ArrayList<>(keys.values());
                    for (int i = (page - 1) * KEY_PAGE; i >= 0 && i < all.size() && i < page * KEY_PAGE; i++) {
                        listed.add(all.get(i));
                    }
                    // Each key takes 6 bytes, after a 3-byte header that echoes the marker and
                    // page and gives the count.
                    out = ByteBuffer.allocate(3 + listed.size() * 6);
                    out.put((byte) 0xFF).put((byte) page).put((byte) listed.size());
                } else {
                    for (int i = 0; i < first; i++) {
                        // Ids the lock does not hold are skipped, so the count may be smaller than
                        // asked.
                        long[] k = keys.get(in.getShort() & 0xFFFF);
                        if (k != null) {
                            listed.add(k);
                        }
                    }
                    out = ByteBuffer.allocate(1 + listed.size() * 6);
                    out.put((byte) listed.size());
                }
                for (long[] k : listed) {
                    // flags: bit 0 a key with a permission record (limited or cyclic)
                    out.putShort((short) k[0]).put((byte) k[1]).put((byte) (k[9] != 0 ? 1 : 0)).putShort((short) k[8]);
                }
                return out.array();
            }
            case 0x56: { // open-count limits of the permission records: limit and count used
                in.getShort();
                in.get();
                // The mode byte is only echoed back in the header.
                int mode = in.get() & 0xFF;
                List<long[]> limited = new ArrayList<>();
                for (long[] k : keys.values()) {
                    if (k[9] != 0) {
                        limited.add(k);
                    }
                }
                ByteBuffer out = ByteBuffer.allocate(3 + limited.size() * 4);
                out.put((byte) 0xFF).put((byte) mode).put((byte) limited.size());
                for (long[] k : limited) {
                    // Per record: key id, open count, and a 0 byte.
                    out.putShort((short) k[0]).put((byte) k[7]).put((byte) 0);
                }
                return out.array();
            }
            case 0x60: // key operations
                return keyOperation(in);
            case 0x55: { // enrolment: on start or continue the lock takes a key and reports it (0x57) after the reply
                in.getShort();
                in.get();
                int keyType = in.get() & 0xFF;
                int control = in.get() & 0xFF;
                // Control 0 or 1 starts or continues an enrolment of that type. Any other value
                // ends it. Each call restarts the finger presses.
                pendingEnrolType = control <= 1 ? keyType : null;
                presses = 0;
                return new byte[0];
            }
            case 0x57:
            case 0x58: // the app's acknowledgement of a report
                // A null reply makes receive send nothing back.
                return null;
            case 0x67: { // card list
                in.getShort();
                in.getShort();
                in.get();
                in.get();
                int n = in.get() & 0xFF;
                // The ids share the rest of the data equally. For example, 3 cards in 12 bytes are
                // 4-byte ids such as "0A1B2C3D". A count of 0 just clears the list.
                int size = n == 0 ? 0 : in.remaining() / n;
                cards.clear();
                for (int i = 0; i < n; i++) {
                    byte[] id = new byte[size];
                    in.get(id);
                    cards.add(hex(id));
                }
                return new byte[0];
            }
            // With 7 opens, page 1 lists opens 6 to 2 and page 2 lists opens 1 and 0.
            case 0x54: { // records: the page asked (from 1, OPEN_PAGE opens a page, as the app reads them), the lock's opens newest first (key id, key type, time)
                in.getShort();
                int page = in.get() & 0xFF;
                List<byte[]> listed = new ArrayList<>();
                for (int i = (page - 1) * OPEN_PAGE; i >= 0 && i < opens.size() && i < page * OPEN_PAGE; i++) {
                    int[] by = openedBy.get(opens.size() - 1 - i);
                    // 7 bytes per open: key id, key type and seconds.
                    listed.add(ByteBuffer.allocate(7).putShort((short) by[0]).put((byte) by[1]).putInt(opens.get(opens.size() - 1 - i).intValue()).array());
                }
                ByteBuffer out = ByteBuffer.allocate(1 + listed.size() * 7);
                out.put((byte) listed.size());
                for (byte[] record : listed) {
                    out.put(record);
                }
                return out.array();
            }
            default:
                // Unknown commands, including 0x57 and 0x58 handled above, never reach the
                // caller's state; they are refused here with NOT_UNDERSTOOD.
                throw new Refusal(NOT_UNDERSTOOD);
        }
    }

    /** Keys of one page of 0x51 and permission records of one page of 0x60's list. */
    private static final int KEY_PAGE = 56, RECORD_PAGE = 18;
    /** Opens of one page of 0x54. */
    private static final int OPEN_PAGE = 5;

    /** 0x60: 1 adds the records' keys, 2 changes them (a record of type forever, 0, leaves its key with no limit), 3 deletes the key of the first parameter, 4 lists a page (from 1) of the permission records. */
    private byte[] keyOperation(ByteBuffer in) {
        // Header: a skipped short, the operation, a skipped byte, one parameter byte, and then a
        // counted list of 2-byte parameters.
        in.getShort();
        int op = in.get() & 0xFF;
        in.get();
        // Read as a signed byte. Operation 4 uses it as the page number.
        int param = in.get();
        int[] params = new int[in.get() & 0xFF];
        for (int i = 0; i < params.length; i++) {
            params[i] = in.getShort() & 0xFFFF;
        }
        int n = in.get() & 0xFF;
        List<long[]> listed = new ArrayList<>();
        // the count that ends the reply: the keys on the lock, or for records written the permission id given
        long replyCount = -1;
        switch (op) {
            case 1:
            case 2:
                for (int i = 0; i < n; i++) {
                    in.getShort();
                    int keyId = in.getShort() & 0xFFFF;
                    int authType = in.get() & 0xFF;
                    int authStatus = in.get() & 0xFF;
                    long start = in.getInt() & 0xFFFFFFFFL;
                    long end = in.getInt() & 0xFFFFFFFFL;
                    int week = in.get() & 0xFF;
                    int count = in.get() & 0xFF;
                    long[] key = keys.get(keyId);
                    // Changing a key the lock does not hold is refused. Adding one creates it.
                    if (key == null && op == 2) {
                        throw new Refusal(NOT_UNDERSTOOD);
                    }
                    if (key == null) { // a key the app hands the lock itself: an electronic key
                        // The new key's number within its type is its own id, and it starts with
                        // no permission record until the fields below are set.
                        key = new long[]{keyId, ELECTRONIC_KEY, 0, 0, 0, 0, 0, 0, keyId, 0};
                        keys.put(keyId, key);
                        nextKeyId = Math.max(nextKeyId, keyId + 1);
                    }
                    key[2] = authType;
                    key[3] = authStatus;
                    key[4] = start;
                    key[5] = end;
                    key[6] = week;
                    key[7] = count;
                    key[9] = 1;
                    if (authType == 0) { // a record of type forever: the key holds no limit, so no permission record
                        // Sets indexes 2 to 7 to auth type 0, status 1, and start, end, week and
                        // count all 0.
                        System.arraycopy(new long[]{0, 1, 0, 0, 0, 0}, 0, key, 2, 6);
                        key[9] = 0;
                    }
                    // a key's permission record goes by the key's id
                    replyCount = keyId;
                }
                break;
            case 3:
                // Deletes only the first parameter's id. An empty list or an unknown id is
                // refused.
                if (params.length == 0 || keys.remove(params[0]) == null) {
                    throw new Refusal(NOT_UNDERSTOOD);
                }
                break;
            case 4: {
                List<long[]> records = new ArrayList<>();
                for (long[] k : keys.values()) {
                    if (k[9] != 0) {
                        records.add(k);
                    }
                }
                // Page 2 lists records 18 to 35. A page of 0 or below lists none.
                for (int i = (param - 1) * RECORD_PAGE; i >= 0 && i < records.size() && i < param * RECORD_PAGE; i++) {
                    listed.add(records.get(i));
                }
                break;
            }
            default:
                throw new Refusal(NOT_UNDERSTOOD);
        }
        // 1 count byte, 16 bytes per listed record, and a 4-byte trailer. Two records give 37
        // bytes. Only operation 4 lists records.
        ByteBuffer out = ByteBuffer.allocate(1 + listed.size() * 16 + 4);
        out.put((byte) listed.size());
        for (long[] k : listed) {
            // The key id is written twice, once as the record's id and once as the key's, matching
            // the comment above that records go by key id.
            out.putShort((short) k[0]).putShort((short) k[0]).put((byte) k[2]).put((byte) k[3])
                    .putInt((int) k[4]).putInt((int) k[5]).put((byte) k[6]).put((byte) k[7]);
        }
        // For operation 1 or 2 with at least one record, this is the last key id written.
        // Otherwise it is the number of keys on the lock.
        out.putInt((int) (replyCount >= 0 ? replyCount : keys.size()));
        return out.array();
    }

    private int addKey(int keyType, long start, long end, int week, int count) {
        // A key's number is one more than the highest number of its type. With fingerprints
        // numbered 1 and 2, the next is 3, and the first card is 1.
        int keyId = nextKeyId++;
        int number = 1;
        for (long[] k : keys.values()) {
            if (k[1] == keyType) {
                number = Math.max(number, (int) k[8] + 1);
            }
        }
        // A new key starts with auth type 0, status 1, and no permission record.
        keys.put(keyId, new long[]{keyId, keyType, 0, 1, start, end, week, count, number, 0});
        return keyId;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private byte[] macBytes() {
        // "AA:BB:CC:DD:EE:FF" becomes the six bytes AA BB CC DD EE FF. The address must have six
        // hex parts.
        String[] parts = mac.split(":");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private static byte[] digits(String text) {
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6 && i < text.length(); i++) {
            // Missing digits stay 0, so "12" gives {1,2,0,0,0,0}.
            bytes[i] = (byte) (text.charAt(i) - '0');
        }
        return bytes;
    }

    private static byte[] version(String text) {
        // Missing parts stay 0, so "2.1" gives {2,1,0}. A non-numeric part throws
        // NumberFormatException.
        String[] parts = text.split("\\.");
        byte[] bytes = new byte[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two uppercase hex digits per byte, so bytes 0A FF give "0AFF".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Carries the error code that receive sends back as the single byte of an error reply.
     */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code) {
            super("lock refuses: " + code);
            this.code = code;
        }
    }
}
