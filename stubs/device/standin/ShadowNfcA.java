/* Stand-in for the NFC-A link of a phone (Robolectric has no NfcA shadow): a Robolectric shadow of
 * android.nfc.tech.NfcA that hands each transceive to the StandInTag its Tag was made for.
 * Tests list it in @Config(shadows = ShadowNfcA.class); connect/close come from Robolectric's
 * ShadowBasicTagTechnology, and a connect tells the tag that a new NFC session begins. */
package standin;

import android.nfc.tech.NfcA;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

@Implements(NfcA.class)
public class ShadowNfcA extends ShadowBasicTagTechnology {
    @RealObject
    private NfcA realNfcA;

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        // Android's NfcA throws IllegalStateException when transceive comes before connect; this
        // shadow throws IOException instead.
        if (!isConnected()) {
            throw new IOException("Tag is not connected");
        }
        return StandInTag.of(realNfcA.getTag()).transceive(data);
    }

    @Implementation
    protected void connect() throws IOException {
        super.connect();
        StandInTag.of(realNfcA.getTag()).connected();
    }

    /** The stand-in tag answers at once, so the timeout is not kept. */
    @Implementation
    protected void setTimeout(int timeout) {
    }
}
