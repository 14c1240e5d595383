/*
 * Contract for a job run against an NfcA tag and cancellable.
 */
package com.velrifen.task;

import android.nfc.tech.NfcA;

public interface Task {
    void cancel();

    void start(NfcA nfcA);
}
