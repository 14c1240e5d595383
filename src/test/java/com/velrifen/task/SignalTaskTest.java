/*
 * Runs SignalTask over NFC and records each onSignalUpdate until the listener cancels the task.
 * Basic measuring turns the tag's Q replies into a percentage, and advanced measuring scores its W
 * replies against the panel's power profile. The Meter listener changes the tag's reply after the
 * second update, so one run covers two field strengths.
 */
package com.velrifen.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.driver.bean.PowerProfileData;
import com.velrifen.driver.exception.EPDException;
import com.velrifen.task.listener.SignalTaskListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ShadowNfcA;
import standin.StandInTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcA.class)
public class SignalTaskTest {

    /** Records the readings; after `readings` of them it cancels, and onChange may alter the tag. */
    static class Meter implements SignalTaskListener {
        final List<int[]> updates = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        SignalTask task;
        int readings;
        Runnable onChange = () -> { };

        /**
         * Update 1 is the (0, 0) start marker and update 2 is the first reading, after which
         * onChange alters the tag, so later readings see the new values. Cancelling once the count
         * exceeds readings gives readings + 1 updates in total.
         */
        public void onSignalUpdate(int percent, int detail) {
            updates.add(new int[]{percent, detail});
            if (updates.size() == 2) onChange.run();
            if (updates.size() > readings) task.cancel();
        }

        public void onStart() { events.add("start"); }
        public void onComplete() { events.add("complete"); }
        public void onSuccess() { events.add("success"); }
        public void onFail(EPDException e) { events.add("fail " + e.getMessage()); }
        public void onTextProgress(String text) { }
    }

    /**
     * The listener and the reading count are set before start, since start drives the whole
     * measurement and the updates arrive during it.
     */
    private static Meter measure(StandInTag tag, EPDInfo epdInfo, int readings, Runnable onChange) {
        Meter meter = new Meter();
        meter.task = new SignalTask(null, epdInfo);
        meter.readings = readings;
        meter.onChange = onChange;
        meter.task.setListener(meter);
        meter.task.start(tag.nfcA());
        return meter;
    }

    @Test
    public void basicMeasureReportsTheQRepliesUntilCancelled() {
        StandInTag tag = new StandInTag();
        // Byte 36 set to 1 selects basic measuring and the Q request.
        tag.info[36] = 1;
        tag.measureQ = new int[]{7500, 1, 2};
        Meter meter = measure(tag, null, 3, () -> tag.measureQ = new int[]{15000, 1, 2});
        // the first update (0, 0) marks the start; then RESP550 * 100 / 15000 with RESP550 as detail
        assertEquals("[0, 0] [50, 7500] [100, 15000] [100, 15000]", text(meter.updates));
        // Three readings came from replies, so three Q requests were sent; the start marker needs
        // no request.
        assertEquals(3, tag.bodiesStartingWith(0xBD, 'Q').size());
        assertEquals(List.of("start", "success", "complete"), meter.events);
    }

    @Test
    public void advancedMeasureScoresTheWRepliesWithTheEstimator() {
        StandInTag tag = new StandInTag();
        // Byte 36 set to 2 selects advanced measuring and the W request.
        tag.info[36] = 2;
        // A flat power curve of 100 entries, each 20, goes into the panel's PowerProfileData,
        // which the estimator scores against.
        double[] curve = new double[100];
        Arrays.fill(curve, 20);
        EPDInfo panel = new EPDInfo("test", 2, null, 0, 8, 8, false, 0, 0, 0,
                new PowerProfileData(curve, 0.01), null);
        // VStart, VLoad, -, toff, Vcap: a strong field, then a weak one
        tag.measureW = new int[]{5000, 4500, 0, 20, 5000};
        Meter meter = measure(tag, panel, 2, () -> tag.measureW = new int[]{3000, 1500, 0, 20, 2500});
        // With readings set to 2 the run gives the start marker, the strong reading and the weak
        // reading.
        assertEquals(3, meter.updates.size());
        int[] strong = meter.updates.get(1), weak = meter.updates.get(2);
        assertEquals(10, strong[1]);
        assertEquals(50, weak[1]);
        // Only the ranking and the 0 to 100 range are fixed here: the strong field must score
        // above the weak one.
        assertTrue(text(meter.updates), strong[0] > weak[0] && strong[0] <= 100 && weak[0] >= 0);
    }

    /**
     * Joins the updates with single spaces, in the format the basic test compares against.
     */
    private static String text(List<int[]> updates) {
        StringBuilder sb = new StringBuilder();
        for (int[] u : updates) sb.append(sb.length() > 0 ? " " : "").append(Arrays.toString(u));
        return sb.toString();
    }
}
