package com.velrifen.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.epd.BoardHardwareInfo;
import com.velrifen.driver.bean.DeviceInfo;
import com.velrifen.driver.exception.CommonError;
import com.velrifen.driver.exception.EPDException;
import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import com.velrifen.task.listener.EPDTaskListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInTag;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class EPDTaskTest {

    @Test
    public void aSendStopsAtTheProductCheckWithTheDriversError() {
        List<String> events = new ArrayList<>();
        EPDException[] error = new EPDException[1];
        EPDTaskListener listener = new EPDTaskListener() {
            public void onStart() { events.add("start"); }
            public void onComplete() { events.add("complete"); }
            public void onSuccess() { events.add("success"); }
            public void onFail(EPDException e) { events.add("fail"); error[0] = e; }
            public void onTextProgress(String text) { events.add(text); }
            public void onNumberProgress(int percent) { events.add("" + percent); }
            public void onSignalUpdate(int percent, int detail) { events.add("signal"); }
        };
        StandInTag tag = new StandInTag();
        EPDTask task = new EPDTask(RuntimeEnvironment.getApplication());
        task.setDeviceInfo(new DeviceInfo((BoardHardwareInfo) null, EPDs.getEPDInfo(ScreenType.SE2154JS0C1)))
                .setBitmap(Bitmap.createBitmap(152, 152, Bitmap.Config.ARGB_8888))
                .setCurrentScreenType(ScreenType.SE2154JS0C1);
        task.setListener(listener);
        task.start(tag.nfcA());

        assertEquals(List.of("start", "fail", "complete"), events);
        assertTrue(error[0] instanceof CommonError);
        // after the info frame, the first product-check payload (blank: empty raw bytes) is tried
        // 3 times by sendWithRetry, each try 3 times by the NFC link, and is refused every time
        assertEquals(1, tag.bodies.size());
        assertEquals(1 + 9, tag.requests.size());
        assertEquals(0, tag.requests.get(9).length);
        assertTrue(tag.planes.isEmpty());
    }
}
