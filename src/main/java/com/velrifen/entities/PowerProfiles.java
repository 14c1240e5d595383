package com.velrifen.entities;

import com.velrifen.driver.bean.PowerProfileData;

/**
 * The power profiles EPDs names. Their current curves are not in the sources, so each profile is
 * empty: a run takes the paths that need no curve (a board without the power check).
 */
public class PowerProfiles {
    static final PowerProfileData epdPowerProfileDEPG0097BNS800F1HP = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileDEPG0290YNS75BF6CP = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileDEPG0370RWU253F7 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileDEPG0420RWS830F0 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileDEPG0583RWF686F0 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileE040A01_1R2ohm = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileEL036_R22ohm = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileEL040_R22ohm = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHE0154203Y = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE013A02 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE0154A07A1 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE0154A206 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE0154A252 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE042A47RF07D0 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE075A41A01R0 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE075A41A0R47 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE102A04N9CF06 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE116A04A0SLH = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileHINKE133A01RF05E001 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileSE0400NW08TNGA0 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileWFT0213CZ16 = new PowerProfileData(new double[]{}, 0);
    static final PowerProfileData epdPowerProfileYS4370JS0C2 = new PowerProfileData(new double[]{}, 0);
}
