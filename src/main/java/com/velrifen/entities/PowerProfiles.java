/*
 * Names one current profile per panel model; the fields are package-private, so only code in
 * com.velrifen.entities can read them. Every field points at the same PowerProfileData object.
 */
package com.velrifen.entities;

import com.velrifen.driver.bean.PowerProfileData;

/**
 * The power profiles EPDs names. Their current curves are not in the sources, so each profile is
 * a placeholder, the same flat curve: 10 mA for 2 s, one sample every 0.1 s.
 */
public class PowerProfiles {
    /**
     * Must stay declared above the aliases, since static fields initialise in textual order. Its
     * array is public and mutable, so writing an entry through any profile changes all of them;
     * its 20 samples of 10 mA over 2 s make 20 mA·s of charge.
     */
    private static final PowerProfileData placeholder = new PowerProfileData(new double[]{
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10}, 0.1);
    /**
     * Each name below is an alias of that one instance, so comparing two profiles with == gives
     * true.
     */
    static final PowerProfileData epdPowerProfileDEPG0097BNS800F1HP = placeholder;
    static final PowerProfileData epdPowerProfileDEPG0290YNS75BF6CP = placeholder;
    static final PowerProfileData epdPowerProfileDEPG0370RWU253F7 = placeholder;
    static final PowerProfileData epdPowerProfileDEPG0420RWS830F0 = placeholder;
    static final PowerProfileData epdPowerProfileDEPG0583RWF686F0 = placeholder;
    static final PowerProfileData epdPowerProfileE040A01_1R2ohm = placeholder;
    static final PowerProfileData epdPowerProfileEL036_R22ohm = placeholder;
    static final PowerProfileData epdPowerProfileEL040_R22ohm = placeholder;
    static final PowerProfileData epdPowerProfileHE0154203Y = placeholder;
    static final PowerProfileData epdPowerProfileHINKE013A02 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE0154A07A1 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE0154A206 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE0154A252 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE042A47RF07D0 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE075A41A01R0 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE075A41A0R47 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE102A04N9CF06 = placeholder;
    static final PowerProfileData epdPowerProfileHINKE116A04A0SLH = placeholder;
    static final PowerProfileData epdPowerProfileHINKE133A01RF05E001 = placeholder;
    static final PowerProfileData epdPowerProfileSE0400NW08TNGA0 = placeholder;
    static final PowerProfileData epdPowerProfileWFT0213CZ16 = placeholder;
    static final PowerProfileData epdPowerProfileYS4370JS0C2 = placeholder;
}
