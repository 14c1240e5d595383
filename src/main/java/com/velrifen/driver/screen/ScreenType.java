/*
 * Lists the screen models the driver knows. Each carries a type name equal to its constant name,
 * except HINKE0154A07A1, whose name adds hyphens.
 */
package com.velrifen.driver.screen;

public enum ScreenType {
    DEPG0097BNS800F1HP("DEPG0097BNS800F1HP"),
    HINKE013A02("HINKE013A02"),
    EL015TR1("EL015TR1"),
    SE2154JS0C1("SE2154JS0C1"),
    YS4150CS0D1("YS4150CS0D1"),
    HE0154203Y("HE0154203Y"),
    HINKE0154A07A1("HINK-E0154A07-A1"),
    WFT0213CZ16("WFT0213CZ16"),
    DEPG0290YNS75BF6CP("DEPG0290YNS75BF6CP"),
    DEPG0370RWU253F7("DEPG0370RWU253F7"),
    Unknown0352("Unknown0352"),
    YS4370JS0C2("YS4370JS0C2"),
    E037A49("E037A49"),
    DEPG0420RWS830F0("DEPG0420RWS830F0"),
    YS4417JS012("YS4417JS012"),
    SE0400NW08TNGA0("SE0400NW08TNGA0"),
    HINKE042A47RF07D0("HINKE042A47RF07D0"),
    DEPG0583RWF686F0("DEPG0583RWF686F0"),
    HINKE075A41A0("HINKE075A41A0"),
    YS4750JS094("YS4750JS094"),
    HINKE102A04N9CF06("HINKE102A04N9CF06"),
    HINKE116A04A0SLH("HINKE116A04A0SLH"),
    HINKE133A01RF05E001("HINKE133A01RF05E001"),
    EL040("EL040"),
    AC040TC1("AC040TC1"),
    E040A01_A0("E040A01_A0"),
    PEN034F0("PEN034F0"),
    E0154A66("E0154A66"),
    DEPG0397RYS677F3HP("DEPG0397RYS677F3HP"),
    EL036("EL036"),
    E0154A206("E0154A206"),
    T0169A01("T0169A01");
    
    public static String AUTHORIZATION = "YOUR_AUTHORIZATION_KEY";
    private String typeName;

    ScreenType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Checks only this constant, case-sensitively:
     * HINKE0154A07A1.getScreenType("HINK-E0154A07-A1") returns that constant, while
     * "HINKE0154A07A1" or any other name returns null. A lookup by name must therefore try each
     * value.
     */
    public ScreenType getScreenType(String name) {
        if (this.typeName.equals(name)) {
            return this;
        }
        return null;
    }

    /**
     * Returns the name given at construction, which is the one getScreenType compares against.
     */
    public String getTypeName() {
        return this.typeName;
    }
}
