/* Stand-in for the e-paper NFC tag (a device, not rebuilt here). It answers the framed protocol as
 * the driver code defines it and records what it receives:
 * - frames 5A | H | body, H = seq<<4 | sync<<2; the reply echoes the seq with sync 0. A request with
 *   sync 1 starts a session; a frame before any session is answered sync 1 (cannot sync), a frame
 *   whose seq is not the next one sync 2 (packet lost), and the tag takes up the new seq;
 * - an empty body (the driver's info request, whose bytes are blank) gets the device-info frame
 *   `info` (API 1.5.0, BLE off, compression, measuring and EEPROM off unless a test sets them);
 *   the BLE-address poll is blank too: once the tag has given its info in this NFC session (since
 *   the reader's connect), a tag with BLE (info byte 34, or an empty info) takes a blank request as
 *   the poll and answers "000000000000" (not ready) addressWaits times, then bleAddress (12 hex
 *   characters, low byte first); with no bleAddress it does not answer the poll;
 * - CD 08 (busy poll) gets the busy pin: 11 11 for level 1, 22 22 for level 0. The panel is idle
 *   at the level opposite to panelBusyLevel and is busy for busyPolls polls after each other command;
 * - BD 'Q' / BD 'W' (measure) get 01 01 00 and the values of measureQ / measureW, two bytes each;
 * - CC 02 <16 bytes> (already stored?) gets 00 00 when the register block last stored under slot 0
 *   carries the same 16 bytes at 16..31, else 00 01;
 * - every other frame gets the acknowledgement 00 00.
 * Bytes that are not a frame are refused with an IOException, as a tag that does not answer. The
 * tag keeps every request, every frame body, the data streams written with CD 04 (planes, each
 * ended by an empty CD 04) and the data stored with CD 14 by slot code (slots).
 * Unframed commands (PasswordActivity): see unframed() below.
 * A Tag for it: newTag(); an NfcA: nfcA() (tests use ShadowNfcA). */
package standin;

import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StandInTag {
    private static final Map<Tag, StandInTag> TAGS = new WeakHashMap<>();
    private static final byte[] OK = {0x00, 0x00};

    public byte[] info = defaultInfo();
    public int panelBusyLevel = 0;
    public int busyPolls = 0;
    public int[] measureQ = {0, 0, 0};
    public int[] measureW = {0, 0, 0, 0, 0};
    public String bleAddress;
    public int addressWaits = 0;

    public final List<byte[]> requests = new ArrayList<>();
    public final List<byte[]> bodies = new ArrayList<>();
    public final List<byte[]> planes = new ArrayList<>();
    public final Map<Integer, byte[]> slots = new HashMap<>();

    private int nextSeq = -1;
    private int busyLeft = 0;
    private boolean polling = false;
    private ByteArrayOutputStream plane = new ByteArrayOutputStream();
    private ByteArrayOutputStream slotData;
    private int slot;
    private boolean infoGiven = false;

    /**
     * 49 bytes: name "StandIn", API 1.5.0, auth/BLE/compress/measure/EEPROM 0, one panel, power
     * model 0, 2.0 V to 5.0 V, 100000 µF, base current 10, factor 80, standing current 5.
     */
    public static byte[] defaultInfo() {
        byte[] info = new byte[49];
        System.arraycopy("StandIn".getBytes(), 0, info, 0, 7);
        info[30] = 1;
        info[31] = 5;
        info[38] = 1;
        info[40] = 20;
        info[41] = 50;
        info[43] = 0x01;
        info[44] = (byte) 0x86;
        info[45] = (byte) 0xA0;
        info[46] = 10;
        info[47] = 80;
        info[48] = 5;
        return info;
    }

    public static StandInTag of(Tag tag) {
        synchronized (TAGS) {
            return TAGS.get(tag);
        }
    }

    public Tag newTag() {
        Bundle extras = new Bundle();
        extras.putShort(NfcA.EXTRA_SAK, (short) 0);
        extras.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0x00});
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4, 5, 6, 7}, new int[]{TagTechnology.NFC_A},
                new Bundle[]{extras}, 1);
        synchronized (TAGS) {
            TAGS.put(tag, this);
        }
        return tag;
    }

    public NfcA nfcA() {
        return NfcA.get(newTag());
    }

    public synchronized byte[] transceive(byte[] request) throws IOException {
        requests.add(request.clone());
        if (request.length >= 3 && (request[0] == (byte) 0xAE || request[0] == (byte) 0xCD)) {
            return unframed(request);
        }
        if (request.length < 2 || request[0] != 0x5A) {
            throw new IOException("Transceive failed");
        }
        int seq = (request[1] >> 4) & 0xF;
        int sync = (request[1] >> 2) & 0x3;
        if (sync != 1 && seq != nextSeq) {
            int replySync = nextSeq < 0 ? 1 : 2;
            nextSeq = nextSeq < 0 ? -1 : (seq + 1) % 16;
            return new byte[]{0x5A, (byte) (seq << 4 | replySync << 2)};
        }
        nextSeq = (seq + 1) % 16;
        byte[] body = Arrays.copyOfRange(request, 2, request.length);
        bodies.add(body);
        byte[] payload = answer(body);
        byte[] reply = new byte[payload.length + 2];
        reply[0] = 0x5A;
        reply[1] = (byte) (seq << 4);
        System.arraycopy(payload, 0, reply, 2, payload.length);
        return reply;
    }

    /**
     * The reader's connect starts a new NFC session: the tag gives its info again.
     */
    public synchronized void connected() {
        infoGiven = false;
    }

    private byte[] answer(byte[] body) throws IOException {
        boolean busyPoll = body.length == 2 && body[0] == (byte) 0xCD && body[1] == 0x08;
        if (busyPoll && !polling) {
            busyLeft = busyPolls;
        }
        polling = busyPoll;
        if (body.length == 0 && infoGiven && (info.length <= 34 || info[34] != 0)) {
            if (bleAddress == null) {
                throw new IOException("Transceive failed");
            }
            return (addressWaits-- > 0 ? "000000000000" : bleAddress).getBytes();
        }
        if (body.length == 0) {
            infoGiven = true;
            return info;
        }
        if (busyPoll) {
            int level = busyLeft-- > 0 ? panelBusyLevel : 1 - panelBusyLevel;
            return level == 1 ? new byte[]{0x11, 0x11} : new byte[]{0x22, 0x22};
        }
        if (body[0] == (byte) 0xBD && body.length == 2 && (body[1] == 'Q' || body[1] == 'W')) {
            int[] values = body[1] == 'Q' ? measureQ : measureW;
            byte[] reply = new byte[3 + values.length * 2];
            reply[0] = 0x01;
            reply[1] = 0x01;
            for (int i = 0; i < values.length; i++) {
                reply[3 + i * 2] = (byte) (values[i] >> 8);
                reply[4 + i * 2] = (byte) values[i];
            }
            return reply;
        }
        if (body[0] == (byte) 0xCC && body.length == 18 && body[1] == 0x02) {
            byte[] registers = slots.get(0);
            boolean stored = registers != null && registers.length >= 32
                    && Arrays.equals(Arrays.copyOfRange(registers, 16, 32), Arrays.copyOfRange(body, 2, 18));
            return stored ? OK : new byte[]{0x00, 0x01};
        }
        if (body[0] == (byte) 0xCD && body.length >= 3 && body[1] == 0x04) {
            if (body[2] == 0) {
                planes.add(plane.toByteArray());
                plane = new ByteArrayOutputStream();
            } else {
                plane.write(body, 3, body.length - 3);
            }
        }
        if (body[0] == (byte) 0xCD && body.length >= 5 && body[1] == 0x14) {
            int code = (body[3] & 0xFF) << 8 | (body[4] & 0xFF);
            if (code != 0xFFFF) {
                slot = code;
                slotData = new ByteArrayOutputStream();
            }
            slotData.write(body, 5, body.length - 5);
            slots.put(slot, slotData.toByteArray());
        }
        return OK;
    }

    /**
     * The frame bodies received that start with the given bytes.
     */
    public List<byte[]> bodiesStartingWith(int... prefix) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] body : bodies) {
            boolean match = body.length >= prefix.length;
            for (int i = 0; match && i < prefix.length; i++) {
                match = body[i] == (byte) prefix[i];
            }
            if (match) {
                found.add(body);
            }
        }
        return found;
    }

    // ---- Unframed commands: the tag unlock and the tag password (PasswordActivity) ----

    private static final byte[] REFUSED = {(byte) 0xFF, (byte) 0xFF};

    /** The identifier CD FF 04 answers: the UID that newTag gives. */
    public byte[] identifier = {1, 2, 3, 4, 5, 6, 7};
    /** The tag's password; null when it has none. */
    public String password;
    private final byte[] nonce = new byte[4];
    private boolean verified;

    /**
     * AE 'F' 'I' gets a challenge (three bytes 00, then 20 random bytes); AE 'F' 'U' + answer is
     * refused (FF FF): the stand-in knows no unlock secret, so the unlock check stays in force.
     * CD FF 03 n0..n3 takes a nonce (00 00). A password p0..p3 arrives as p[i] ^ TAG_ID[i] ^ nonce[i]
     * (R.string.TAG_ID, the app's key). CD FF 02 p verifies it against the tag's password (00 00, or
     * FF FF when it differs or there is none). CD FF 01 p sets it: 88 88 when set, 55 55 when it is
     * the same as before, FF FF when the tag has a password and no verify came first. CD FF 05
     * deletes the password after a verify (00 00, else FF FF). CD FF 04 gets the identifier.
     */
    private byte[] unframed(byte[] request) throws IOException {
        if (request[0] == (byte) 0xAE && request[1] == 'F' && request[2] == 'I') {
            byte[] challenge = new byte[23];
            new java.util.Random().nextBytes(challenge);
            challenge[0] = challenge[1] = challenge[2] = 0;
            return challenge;
        }
        if (request[0] == (byte) 0xAE && request[1] == 'F' && request[2] == 'U') {
            return REFUSED;
        }
        if (request[0] != (byte) 0xCD || request[1] != (byte) 0xFF) {
            throw new IOException("Transceive failed");
        }
        if (request[2] == 0x04) {
            return identifier.clone();
        }
        if (request[2] == 0x05) {
            boolean deleted = verified;
            verified = false;
            if (deleted) {
                password = null;
            }
            return deleted ? OK : REFUSED;
        }
        if (request.length != 7) {
            throw new IOException("Transceive failed");
        }
        if (request[2] == 0x03) {
            System.arraycopy(request, 3, nonce, 0, 4);
            return OK;
        }
        byte[] key = org.robolectric.RuntimeEnvironment.getApplication()
                .getString(com.drasadex.anytag_hz.R.string.TAG_ID).getBytes();
        byte[] pass = new byte[4];
        for (int i = 0; i < 4; i++) {
            pass[i] = (byte) (request[3 + i] ^ key[i] ^ nonce[i]);
        }
        String received = new String(pass);
        if (request[2] == 0x02) {
            verified = received.equals(password);
            return verified ? OK : REFUSED;
        }
        if (request[2] == 0x01) {
            boolean allowed = password == null || verified;
            verified = false;
            if (!allowed) {
                return REFUSED;
            }
            if (received.equals(password)) {
                return new byte[]{0x55, 0x55};
            }
            password = received;
            return new byte[]{(byte) 0x88, (byte) 0x88};
        }
        throw new IOException("Transceive failed");
    }
}
