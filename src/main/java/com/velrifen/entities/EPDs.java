/*
 * Builds a static catalog that maps an e-paper panel's model string to its EPDInfo record, and
 * hands those records out by screen type. The static initializer first builds the shared
 * DitherPalette objects. It then builds one EPDInfo per panel from a list of those palettes, a
 * power profile from PowerProfiles and a driver script from EPDDriverScripts, and puts each record
 * into epdMap under the record's own model string. Callers reach records only through getEPDInfo,
 * which looks up a ScreenType's type name. Nothing in the class adds or removes entries once class
 * initialization finishes.
 */
package com.velrifen.entities;

import android.graphics.Color;

import com.velrifen.ImageProcess.DitherPalette;
import com.velrifen.driver.bean.EPDInfo;
import com.velrifen.driver.screen.ScreenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * All members are static and there is no instance state. One palette object can sit in the lists
 * of several panels, so editing a palette's colors or codes changes every panel that lists it.
 */
public class EPDs {

    /**
     * Each EPDInfo field below is assigned in the static block and stored in epdMap. Lookups use
     * the map key, which is the model string passed to the constructor, not the field name.
     */
    private static final EPDInfo epdInfoSE2154JS0C1;

    /**
     * Registered under the hyphenated key "HINK-E0154A07-A1". A ScreenType must report exactly
     * that spelling to find this record.
     */
    private static final EPDInfo epdInfoHINKE0154A07A1;

    /**
     * Registered under the key "Unknown0352". It shares DEPG0370RWU253F7's power profile but has
     * its own driver script.
     */
    private static final EPDInfo epdInfo0352;

    /**
     * Registered under "YS4750JS094", so a type name of "JDF075" finds nothing.
     */
    private static final EPDInfo epdInfoJDF075;

    private static final EPDInfo epdInfoHINKE042A47RF07D0;
    private static final EPDInfo epdInfoDEPG0583RWF686F0;

    private static final EPDInfo epdInfoHINKE013A02;
    private static final EPDInfo epdInfoDEPG0097BNS800F1HP;

    private static final EPDInfo epdInfoHINKE133A01RF05E001;
    private static final EPDInfo epdInfoHINKE116A04A0SLH;

    private static final EPDInfo epdInfoHINKE075A41A0;

    private static final EPDInfo epdInfoDEPG0420RWS830F0;
    private static final EPDInfo epdInfoHINKE102A04N9CF06;
    private static final EPDInfo epdInfoDEPG0290YNS75BF6CP;
    private static final EPDInfo epdInfoEL015TR1;
    private static final EPDInfo epdInfoDEPG0370RWU253F7;
    private static EPDInfo epdInfoDEPG0370RYT163F12HP;
    private static final EPDInfo epdInfoE0154A66;
    private static final EPDInfo epdInfoE0154A252;
    private static final EPDInfo epdInfoE0154A206;

    private static final EPDInfo epdInfoHE0154203Y;

    private static final EPDInfo epdInfoT0169A01;
    private static final EPDInfo epdInfoDEPG0397RYS677F3HP;
    private static final EPDInfo epdInfoWFT0213CZ16;
    private static final EPDInfo epdInfoYS4370JS0C2;
    private static final EPDInfo epdInfoE037A49;
    private static final EPDInfo epdInfoYS4417JS012;
    private static final EPDInfo epdInfoSE0400NW08TNGA0;
    private static final EPDInfo epdInfoYS4150CS0D1;
    private static final EPDInfo epdInfoAC040TC1;
    private static final EPDInfo epdInfoEL040;
    /**
     * Registered under "PEN034F0", with the suffix that the field name lacks.
     */
    private static final EPDInfo epdInfoPEN034;
    private static final EPDInfo epdInfoEL036;
    private static final EPDInfo epdInfoE040A01_A0;
    /**
     * Keys are compared with String.equals, so a lookup must match the model string exactly,
     * including case and hyphens. Java runs static field initializers and static blocks in textual
     * order, so this map already exists when the block below fills it.
     */
    private static final HashMap<String, EPDInfo> epdMap = new HashMap<String, EPDInfo>();

    /**
     * Returns the record stored under screenType.getTypeName(), or null when no panel was
     * registered under that name, as HashMap.get does for a missing key. A null screenType throws
     * NullPointerException at the getTypeName call. For example, type name "EL040" returns
     * epdInfoEL040 and "JDF075" returns null. The caller gets the instance held in the map, not a
     * copy.
     */
    public static EPDInfo getEPDInfo(ScreenType screenType) {
        return epdMap.get(screenType.getTypeName());
    }
    // DitherPalette
    private static final DitherPalette BW_Palette;
    /**
     * Holds the same two colors as BW_Palette in the same order, with their integer codes swapped.
     */
    private static final DitherPalette WB_Palette;
    private static final DitherPalette BWR_Palette;
    private static final DitherPalette WBR_Palette;
    private static final DitherPalette BWY_Palette;
    private static final DitherPalette BWYR_Palette;
    /**
     * This is a separate object from BWYR_Palette. It is built with the constructor overload that
     * also takes one float per color and a trailing float.
     */
    private static final DitherPalette BWYR_Round4_Palette;
    /**
     * Holds BWYR's colors minus yellow, and red keeps its BWYR code of 3.
     */
    private static final DitherPalette BWxYR_Palette;
    private static final DitherPalette ACeP_Palette;
    private static final DitherPalette ACeP7_Palette;
    private static final DitherPalette Spectra6_Palette;
    /**
     * Matches Spectra6_Palette except for its name and yellow's float value.
     */
    private static final DitherPalette Spectra6_Palette_Original;
    private static final DitherPalette Spectra6_E6Real_Palette;
    private static final DitherPalette Spectra6_BWRGB_Palette;
    private static final DitherPalette Spectra6_BWRY_Palette;
    private static final DitherPalette Spectra6_BWR_Palette;

    static {
        // BW, BWR, BWY, BWYR, ACeP, Spectra6
        BW_Palette = new DitherPalette(
                "BW",
                new ArrayList(Arrays.asList(
                        Color.BLACK, //0
                        Color.WHITE //1
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1
                )),
                1
        );

        // Each palette takes a display name, a list of Android ARGB color ints, a list of integer
        // codes paired with the colors by position, and a trailing integer. Here WB reverses BW's
        // pairing so black gets code 1 and white gets 0. The lists are raw ArrayList copies of
        // fixed-size Arrays.asList views, so the compiler does not check element types; writing 1
        // where 1.0f is meant would box to Integer, not Float.
        WB_Palette = new DitherPalette(
                "WB",
                new ArrayList(Arrays.asList(
                        Color.BLACK, //0
                        Color.WHITE //1
                )),
                new ArrayList(Arrays.asList(
                        1,
                        0
                )),
                1
        );

        // Black pairs with code 1, while white and red both pair with 0. The color comments here
        // count positions; in BWxYR and the Spectra6 palettes they match the code values instead.
        BWR_Palette = new DitherPalette(
                "BWR",
                new ArrayList(Arrays.asList(
                        Color.BLACK, //0
                        Color.WHITE, //1
                        Color.RED //2
                )),
                new ArrayList(Arrays.asList(
                        1,
                        0,
                        0
                )),
                1
        );

        // Uses the same colors as BWR with the black and white codes exchanged: black 0, white 1,
        // red 0. YS4370JS0C2 lists it together with WB_Palette, which has the same black and white
        // pairing.
        WBR_Palette = new DitherPalette(
                "WBR",
                new ArrayList(Arrays.asList(
                        Color.BLACK, //0
                        Color.WHITE, //1
                        Color.RED //2
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        0
                )),
                1
        );

        // Yellow shares white's code 1, and black alone gets 0. DEPG0290YNS75BF6CP is the only
        // panel below that lists this palette.
        BWY_Palette = new DitherPalette(
                "BWY",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.YELLOW  //2
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        1
                )),
                1
        );

        // Each of the four colors gets its own code from 0 to 3, and the trailing integer is 2
        // instead of 1. It comes first in the lists of E040A01_A0, E0154A66, E0154A252 and
        // E037A49, and is the only palette of DEPG0397RYS677F3HP.
        BWYR_Palette = new DitherPalette(
                "BWYR",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.YELLOW, //2
                        Color.RED     //3
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3
                )),
                2
        );

        // Same colors and codes as BWYR_Palette, but built with the float overload: every
        // per-color float is 1.0f and the trailing float is 1.0f. Its name "Photo" is also used by
        // Spectra6_E6Real_Palette, so the name alone does not identify a palette.
        BWYR_Round4_Palette = new DitherPalette(
                "Photo",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.YELLOW, //2
                        Color.RED     //3
                )),
                new ArrayList(Arrays.asList(
                        1.0f,
                        1.0f,
                        1.0f,
                        1.0f
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3
                )),
                2,
                1.0f
        );

        // Drops yellow but keeps red at code 3 rather than renumbering it to 2, so red has the
        // same code as in BWYR_Palette. Its position in the list (2) and its code (3) therefore
        // differ. The trailing integer is 2, as in BWYR. Its name "BWR" is the same as
        // BWR_Palette's.
        BWxYR_Palette = new DitherPalette(
                "BWR",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.RED     //3
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        3
                )),
                2
        );

        // Seven colors, each with a code equal to its position. This overload passes the code list
        // twice, with the integers 4 and 3 after the two copies, and takes no float arguments.
        ACeP_Palette = new DitherPalette(
                "Default",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.GREEN,  //2
                        Color.BLUE,   //3
                        Color.RED,    //4
                        Color.YELLOW, //5
                        0xFFFF8000    //6 orange
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6
                )),
                3
        );

        // Identical to ACeP_Palette except for the seventh color, which is the int 0 instead of
        // 0xFFFF8000. AC040TC1 is the panel below that lists it.
        ACeP7_Palette = new DitherPalette(
                "Default",
                new ArrayList(Arrays.asList(
                        Color.BLACK,  //0
                        Color.WHITE,  //1
                        Color.GREEN,  //2
                        Color.BLUE,   //3
                        Color.RED,    //4
                        Color.YELLOW, //5
                        0             //6
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6
                )),
                3
        );

        // Six colors whose codes skip 4 (0, 1, 2, 3, 5, 6), so a code is not always a position:
        // blue sits at position 4 with code 5. The float list gives yellow 1.5f and every other
        // color 1.0f, and the trailing float is 1.1f. It is listed first for EL040, EL036 and
        // T0169A01, and is the only palette of PEN034F0.
        Spectra6_Palette = new DitherPalette(
                "Default",
                new ArrayList(Arrays.asList(
                        Color.BLACK,    //0
                        Color.WHITE,    //1
                        Color.YELLOW,   //2
                        Color.RED,      //3
                        Color.BLUE,     //5
                        Color.GREEN     //6
                )),
                new ArrayList(Arrays.asList(
                        1.0f,  //0
                        1.0f,  //1
                        1.5f,  //2
                        1.0f,  //3
                        1.0f,  //5
                        1.0f   //6
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                3,
                1.1f
        );

        // Its name is spelled "Orignal" as it stands. It differs from Spectra6_Palette only in
        // that name and in yellow's float, which here is 1.0f like every other color. T0169A01
        // offers it second.
        Spectra6_Palette_Original = new DitherPalette(
                "Orignal",
                new ArrayList(Arrays.asList(
                        Color.BLACK,    //0
                        Color.WHITE,    //1
                        Color.YELLOW,   //2
                        Color.RED,      //3
                        Color.BLUE,     //5
                        Color.GREEN     //6
                )),
                new ArrayList(Arrays.asList(
                        1.0f,  //0
                        1.0f,  //1
                        1.0f,  //2
                        1.0f,  //3
                        1.0f,  //5
                        1.0f   //6
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                3,
                1.1f
        );

        // Keeps Spectra6's codes and float values but replaces pure yellow, red, blue and green
        // with specific opaque ARGB values. The trailing float is 1.2f instead of 1.1f.
        Spectra6_E6Real_Palette = new DitherPalette(
                "Photo",
                new ArrayList(Arrays.asList(
                        Color.BLACK,                //0
                        Color.WHITE,                //1
                        0xFFFFEC13,                 //2
                        0xFF830000,                 //3
                        0xFF02489C,                 //5
                        0xFF1F501E                  //6
                )),
                new ArrayList(Arrays.asList(
                        1.0f,  //0
                        1.0f,  //1
                        1.5f,  //2
                        1.0f,  //3
                        1.0f,  //5
                        1.0f   //6
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3,
                        5,
                        6
                )),
                3,
                1.2f
        );

        // Spectra6's set without yellow: five colors with codes 0, 1, 3, 5 and 6 and every float
        // at 1.0f. Red stays at code 3, as in the full set.
        Spectra6_BWRGB_Palette = new DitherPalette(
                "Sharp",
                new ArrayList(Arrays.asList(
                        Color.BLACK,    //0
                        Color.WHITE,    //1
                        Color.RED,      //3
                        Color.BLUE,     //5
                        Color.GREEN     //6
                )),
                new ArrayList(Arrays.asList(
                        1.0f,  //0
                        1.0f,  //1
                        1.0f,  //3
                        1.0f,  //5
                        1.0f   //6
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        3,
                        5,
                        6
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        3,
                        5,
                        6
                )),
                3,
                1.1f
        );

        // A four-color subset built with the no-float overload. Its trailing integers are 4 and 3,
        // as in the six- and seven-color palettes, not the 2 that BWYR_Palette uses for the same
        // colors.
        Spectra6_BWRY_Palette = new DitherPalette(
                "Default",
                new ArrayList(Arrays.asList(
                        Color.BLACK,    //0
                        Color.WHITE,    //1
                        Color.YELLOW,   //2
                        Color.RED      //3
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        2,
                        3
                )),
                3
        );

        // A three-color subset with red kept at code 3, built with the same no-float overload and
        // the integers 4 and 3.
        Spectra6_BWR_Palette = new DitherPalette(
                "Sharp",
                new ArrayList(Arrays.asList(
                        Color.BLACK,    //0
                        Color.WHITE,    //1
                        Color.RED      //3
                )),
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        3
                )),
                4,
                new ArrayList(Arrays.asList(
                        0,
                        1,
                        3
                )),
                3
        );

        // E040A01_A0
        epdInfoE040A01_A0 = new EPDInfo("E040A01_A0", 4, new ArrayList(Arrays.asList(
                BWYR_Palette, BWxYR_Palette
        )), 0, 768, 528, false, 0, 5000L, 21000L,
                PowerProfiles.epdPowerProfileE040A01_1R2ohm, EPDDriverScripts.epdDriverE040A01_A0_test);
        // Each record is built the same way: the model string first, then an integer, the palette
        // list, an integer, two more integers, a boolean, an integer, two long values, a power
        // profile and a driver script. It is then put into the map under its own model field.
        // HashMap.put replaces any existing value, so a later record with an equal model string
        // would replace an earlier one. Each model string in this block is distinct.
        epdMap.put(epdInfoE040A01_A0.model, epdInfoE040A01_A0);

        // HE0154203Y
        epdInfoHE0154203Y = new EPDInfo("HE0154203Y", 2, new ArrayList(Arrays.asList(
                BWR_Palette, BW_Palette
        )), 1, 152, 152, false, 1, 0L, 20000L,
                PowerProfiles.epdPowerProfileHE0154203Y, EPDDriverScripts.epdDriverHE0154203Y);
        // Offers BWR_Palette and then BW_Palette, with a power profile and a driver script of its
        // own.
        epdMap.put(epdInfoHE0154203Y.model, epdInfoHE0154203Y);

        // DEPG0097BNS800F1HP
        epdInfoDEPG0097BNS800F1HP = new EPDInfo("DEPG0097BNS800F1HP", 1, new ArrayList(Arrays.asList(
                BW_Palette
        )), 0, 88, 184, false, 1, 10000L, 10000L,
                PowerProfiles.epdPowerProfileDEPG0097BNS800F1HP, EPDDriverScripts.epdDriverDEPG0097BNS800F1HP);
        // Offers only BW_Palette, and both of its long values are 10000L.
        epdMap.put(epdInfoDEPG0097BNS800F1HP.model, epdInfoDEPG0097BNS800F1HP);

        // HINKE013A02
        epdInfoHINKE013A02 = new EPDInfo("HINKE013A02", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 144, 200, false, 1, 2000L, 30000L,
                PowerProfiles.epdPowerProfileHINKE013A02, EPDDriverScripts.epdDriverHINKE013A02);
        // Offers only BWR_Palette and has its own power profile and driver script.
        epdMap.put(epdInfoHINKE013A02.model, epdInfoHINKE013A02);

        // EL015TR1
        epdInfoEL015TR1 = new EPDInfo("EL015TR1", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 160, 160, false, 1, 3000L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A07A1, EPDDriverScripts.epdDriverHINKE0154A07);
        // Borrows both the power profile and the driver script of HINK-E0154A07-A1. Its palette
        // list and numeric values differ, so changing that profile or script also changes this
        // panel.
        epdMap.put(epdInfoEL015TR1.model, epdInfoEL015TR1);

        // SE2154JS0C1
        epdInfoSE2154JS0C1 = new EPDInfo("SE2154JS0C1", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 152, 152, false, 0, 0L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A07A1, EPDDriverScripts.epdDriverSE2154JS0C1);
        // Shares the HINK-E0154A07-A1 power profile but uses its own driver script. Its first long
        // value is 0L.
        epdMap.put(epdInfoSE2154JS0C1.model, epdInfoSE2154JS0C1);

        // YS4150CS0D1
        epdInfoYS4150CS0D1 = new EPDInfo("YS4150CS0D1", 1, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 200, 200, false, 1, 3000L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A07A1, EPDDriverScripts.epdDriverYS4150CS0D1);
        // Pairs BWR_Palette with a leading integer of 1, as WFT0213CZ16 does. HINKE013A02 and
        // EL015TR1 use 2 with the same palette.
        epdMap.put(epdInfoYS4150CS0D1.model, epdInfoYS4150CS0D1);

        // HINKE0154A07
        epdInfoHINKE0154A07A1 = new EPDInfo("HINK-E0154A07-A1", 2, new ArrayList(Arrays.asList(
                BWR_Palette, BW_Palette
        )), 1, 200, 200, false, 1, 0L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A07A1, EPDDriverScripts.epdDriverHINKE0154A07);
        // Offers BWR_Palette and then BW_Palette, and its power profile is borrowed by EL015TR1,
        // SE2154JS0C1, YS4150CS0D1 and E0154A66.
        epdMap.put(epdInfoHINKE0154A07A1.model, epdInfoHINKE0154A07A1);

        // E0154A66
        epdInfoE0154A66 = new EPDInfo("E0154A66", 4, new ArrayList(Arrays.asList(
                BWYR_Palette, BWR_Palette
        )), 0, 200, 200, false, 0, 0L, 20000L,
                PowerProfiles.epdPowerProfileHINKE0154A07A1, EPDDriverScripts.epdDriverHE0154A66);
        // Uses the script epdDriverHE0154A66, while E0154A252 uses the separately named
        // epdDriverE0154A66. Check which record references a script before editing it.
        epdMap.put(epdInfoE0154A66.model, epdInfoE0154A66);

        //  E0154A252
        epdInfoE0154A252 = new EPDInfo("E0154A252", 4, new ArrayList(Arrays.asList(
                BWYR_Palette, BWR_Palette
        )), 0, 200, 200, false, 0, 0L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A252, EPDDriverScripts.epdDriverE0154A66);
        // Has the same palettes and leading values as E0154A66, but its second long is 15000L
        // instead of 20000L and it has its own power profile.
        epdMap.put(epdInfoE0154A252.model, epdInfoE0154A252);

        //  E0154A206
        epdInfoE0154A206 = new EPDInfo("E0154A206", 1, new ArrayList(Collections.singletonList(BW_Palette)),
                0, 200, 200, false, 1, 0L, 15000L,
                PowerProfiles.epdPowerProfileHINKE0154A206, EPDDriverScripts.epdDriverE0154A206);
        // Wrapping Collections.singletonList in an ArrayList gives a one-element list that can be
        // resized, like the Arrays.asList copies around it.
        epdMap.put(epdInfoE0154A206.model, epdInfoE0154A206);

        //  WFT0213CZ16
        epdInfoWFT0213CZ16 = new EPDInfo("WFT0213CZ16", 1, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 0, 104, 212, false, 0, 0L, 15000L,
                PowerProfiles.epdPowerProfileWFT0213CZ16, EPDDriverScripts.epdDriverWFT0213CZ16);
        // Offers only BWR_Palette, with a leading integer of 1 and both the boolean and the
        // following integer set to false and 0.
        epdMap.put(epdInfoWFT0213CZ16.model, epdInfoWFT0213CZ16);

        //  DEPG0290YNS75BF6CP
        epdInfoDEPG0290YNS75BF6CP = new EPDInfo("DEPG0290YNS75BF6CP", 3, new ArrayList(Arrays.asList(
                BWY_Palette
        )), 1, 128, 296, false, 1, 6000L, 24000L,
                PowerProfiles.epdPowerProfileDEPG0290YNS75BF6CP, EPDDriverScripts.epdDriverDEPG0290YNS75BF6CP);
        // The only record that offers BWY_Palette; its leading integer is 3.
        epdMap.put(epdInfoDEPG0290YNS75BF6CP.model, epdInfoDEPG0290YNS75BF6CP);

        // DEPG0370RWU253F7
        epdInfoDEPG0370RWU253F7 = new EPDInfo("DEPG0370RWU253F7", 2, new ArrayList(Arrays.asList(
                BWR_Palette, BW_Palette
        )), 1, 240, 416, false, 0, 5000L, 30000L,
                PowerProfiles.epdPowerProfileDEPG0370RWU253F7, EPDDriverScripts.epdDriverDEPG0370RWU253F7);
        // Its power profile is also used by Unknown0352, whose values differ only in the model
        // string, one integer (360 instead of 416) and the driver script.
        epdMap.put(epdInfoDEPG0370RWU253F7.model, epdInfoDEPG0370RWU253F7);

        // Unknown0352
        epdInfo0352 = new EPDInfo("Unknown0352", 2, new ArrayList(Arrays.asList(
                BWR_Palette, BW_Palette
        )), 1, 240, 360, false, 0, 5000L, 30000L,
                PowerProfiles.epdPowerProfileDEPG0370RWU253F7, EPDDriverScripts.epdDriverUnknown0352);
        // Offers the same palettes as DEPG0370RWU253F7 and borrows its power profile.
        epdMap.put(epdInfo0352.model, epdInfo0352);


        // Tricolor Display
        // YS4370JS0C2
        epdInfoYS4370JS0C2 = new EPDInfo("YS4370JS0C2", 2, new ArrayList(Arrays.asList(
                WBR_Palette, WB_Palette
        )), 1, 240, 416, false, 0, 5000L, 12000L,
                PowerProfiles.epdPowerProfileYS4370JS0C2, EPDDriverScripts.epdDriverYS4370JS0C2);
        // The only record that offers the WBR/WB pair. E037A49 reuses its power profile.
        epdMap.put(epdInfoYS4370JS0C2.model, epdInfoYS4370JS0C2);

        // E037A49: BWRY-Red, BWR-Red
        epdInfoE037A49 = new EPDInfo("E037A49", 4, new ArrayList(Arrays.asList(
                BWYR_Palette, BWxYR_Palette
        )), 0, 240, 416, false, 0, 5000L, 21000L,
                PowerProfiles.epdPowerProfileYS4370JS0C2, EPDDriverScripts.epdDriverE037A49);
        // Offers BWYR_Palette and then BWxYR_Palette, and borrows YS4370JS0C2's power profile.
        // Because of that, both of its palettes give red code 3.
        epdMap.put(epdInfoE037A49.model, epdInfoE037A49);

        // DEPG0420RWS830F0
        epdInfoDEPG0420RWS830F0 = new EPDInfo("DEPG0420RWS830F0", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 400, 300, false, 1, 30000L, 30000L,
                PowerProfiles.epdPowerProfileDEPG0420RWS830F0, EPDDriverScripts.epdDriverDEPG0420RWS830F0);
        // Both long values are 30000L. YS4417JS012 reuses this power profile.
        epdMap.put(epdInfoDEPG0420RWS830F0.model, epdInfoDEPG0420RWS830F0);

        // YS4417JS012
        epdInfoYS4417JS012 = new EPDInfo("YS4417JS012", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 400, 300, false, 0, 30000L, 30000L,
                PowerProfiles.epdPowerProfileDEPG0420RWS830F0, EPDDriverScripts.epdDriverYS4417JS012);
        // Matches DEPG0420RWS830F0 except that the integer after the boolean is 0 and it uses a
        // different driver script.
        epdMap.put(epdInfoYS4417JS012.model, epdInfoYS4417JS012);

        // SE0400NW08TNGA0
        epdInfoSE0400NW08TNGA0 = new EPDInfo("SE0400NW08TNGA0", 2, new ArrayList(Arrays.asList(
                BWR_Palette, BW_Palette
        )), 1, 800, 480, true, 1, 0L, 30000L,
                PowerProfiles.epdPowerProfileSE0400NW08TNGA0, EPDDriverScripts.epdDriverSE0400NW08TNGA0_fast);
        // Uses the _fast driver variant. Its power profile is also used by PEN034F0, T0169A01,
        // DEPG0397RYS677F3HP and AC040TC1.
        epdMap.put(epdInfoSE0400NW08TNGA0.model, epdInfoSE0400NW08TNGA0);

        // HINKE042A47RF07D0
        epdInfoHINKE042A47RF07D0 = new EPDInfo("HINKE042A47RF07D0", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 400, 300, false, 1, 0L, 30000L,
                PowerProfiles.epdPowerProfileHINKE042A47RF07D0, EPDDriverScripts.epdDriverHINKE042A47RF07D0);
        // Offers only BWR_Palette, has its own power profile, and its first long value is 0L.
        epdMap.put(epdInfoHINKE042A47RF07D0.model, epdInfoHINKE042A47RF07D0);

        // DEPG0583RWF686F0
        epdInfoDEPG0583RWF686F0 = new EPDInfo("DEPG0583RWF686F0", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 648, 480, true, 0, 5000L, 30000L,
                PowerProfiles.epdPowerProfileDEPG0583RWF686F0, EPDDriverScripts.epdDriverDEPG0583RWF686F0);
        // One of the records whose boolean is true; it offers BWR_Palette only.
        epdMap.put(epdInfoDEPG0583RWF686F0.model, epdInfoDEPG0583RWF686F0);

        // HINKE075A41A0
        epdInfoHINKE075A41A0 = new EPDInfo("HINKE075A41A0", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 800, 480, true, 0, 0L, 45000L,
                PowerProfiles.epdPowerProfileHINKE075A41A0R47, EPDDriverScripts.epdDriverHINKE075A41);
        // Uses the R47 variant of the HINKE075A41A0 power profile. The record registered under
        // "YS4750JS094" uses the 1R0 variant.
        epdMap.put(epdInfoHINKE075A41A0.model, epdInfoHINKE075A41A0);


        // JDF075
        epdInfoJDF075 = new EPDInfo("YS4750JS094", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 800, 480, true, 0, 2000L, 45000L,
                PowerProfiles.epdPowerProfileHINKE075A41A01R0, EPDDriverScripts.epdDriverJDF075);
        // Has the same palette and numbers as HINKE075A41A0 except a first long of 2000L, with its
        // own profile variant and driver script.
        epdMap.put(epdInfoJDF075.model, epdInfoJDF075);

        // HINKE102A04N9CF06
        epdInfoHINKE102A04N9CF06 = new EPDInfo("HINKE102A04N9CF06", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 960, 640, true, 1, 0L, 30000L,
                PowerProfiles.epdPowerProfileHINKE102A04N9CF06, EPDDriverScripts.epdDriverHINKE102A04N9CF06);
        // Its boolean is true, while HINKE116A04A0SLH has otherwise identical numeric values with
        // false.
        epdMap.put(epdInfoHINKE102A04N9CF06.model, epdInfoHINKE102A04N9CF06);

        // HINKE116A04A0SLH
        epdInfoHINKE116A04A0SLH = new EPDInfo("HINKE116A04A0SLH", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 960, 640, false, 1, 0L, 30000L,
                PowerProfiles.epdPowerProfileHINKE116A04A0SLH, EPDDriverScripts.epdDriverHINKE116A04A0SLH);
        // Offers only BWR_Palette, with its own power profile and driver script.
        epdMap.put(epdInfoHINKE116A04A0SLH.model, epdInfoHINKE116A04A0SLH);

        // HINKE133A01RF05E001
        epdInfoHINKE133A01RF05E001 = new EPDInfo("HINKE133A01RF05E001", 2, new ArrayList(Arrays.asList(
                BWR_Palette
        )), 1, 960, 680, true, 1, 0L, 30000L,
                PowerProfiles.epdPowerProfileHINKE133A01RF05E001, EPDDriverScripts.epdDriverHINKE133A01RF05E001);
        // Offers only BWR_Palette, and its boolean is true like the other large BWR panels.
        epdMap.put(epdInfoHINKE133A01RF05E001.model, epdInfoHINKE133A01RF05E001);

        // EL040
        epdInfoEL040 = new EPDInfo("EL040", 6, new ArrayList(Arrays.asList(
                Spectra6_Palette, Spectra6_E6Real_Palette, Spectra6_BWRGB_Palette
        )), 0, 400, 600, true, 0, 0L, 30000L,
                PowerProfiles.epdPowerProfileEL040_R22ohm, EPDDriverScripts.epdDriverEL040);
        // Offers three Spectra6 variants: Spectra6_Palette, then Spectra6_E6Real_Palette, then
        // Spectra6_BWRGB_Palette.
        epdMap.put(epdInfoEL040.model, epdInfoEL040);

        // PEN034F0
        epdInfoPEN034 = new EPDInfo("PEN034F0", 6, new ArrayList(Arrays.asList(
                Spectra6_Palette
        )), 0, 360, 360, true, 0, 0L, 30000L,
                PowerProfiles.epdPowerProfileSE0400NW08TNGA0, EPDDriverScripts.epdDriverPEN034);
        // Offers only Spectra6_Palette and uses the SE0400NW08TNGA0 power profile.
        epdMap.put(epdInfoPEN034.model, epdInfoPEN034);

        // T0169A01
        epdInfoT0169A01 = new EPDInfo("T0169A01", 6, new ArrayList(Arrays.asList(
                Spectra6_Palette, Spectra6_Palette_Original
        )), 0, 400, 400, true, 0, 0L, 40000L,
                PowerProfiles.epdPowerProfileSE0400NW08TNGA0, EPDDriverScripts.epdDriverT0169A01);
        // Offers Spectra6_Palette and then Spectra6_Palette_Original, and its second long value is
        // 40000L instead of 30000L.
        epdMap.put(epdInfoT0169A01.model, epdInfoT0169A01);

        // DEPG0397RYS677F3HP
        epdInfoDEPG0397RYS677F3HP = new EPDInfo("DEPG0397RYS677F3HP", 4, new ArrayList(Arrays.asList(
                BWYR_Palette
        )), 0, 800, 480, true, 0, 0L, 30000L,
                PowerProfiles.epdPowerProfileSE0400NW08TNGA0, EPDDriverScripts.epdDriverDEPG0397RYS677F3H);
        // Offers BWYR_Palette alone and uses the SE0400NW08TNGA0 power profile.
        epdMap.put(epdInfoDEPG0397RYS677F3HP.model, epdInfoDEPG0397RYS677F3HP);

        // AC040TC1
        epdInfoAC040TC1 = new EPDInfo("AC040TC1", 7, new ArrayList(Arrays.asList(
                ACeP7_Palette
        )), 0, 640, 400, true, 0, 0L, 30000L,
                PowerProfiles.epdPowerProfileSE0400NW08TNGA0, EPDDriverScripts.epdDriverAC040TC1);
        // The only record with a leading integer of 7; it offers ACeP7_Palette alone.
        epdMap.put(epdInfoAC040TC1.model, epdInfoAC040TC1);

        // EL036
        epdInfoEL036 = new EPDInfo("EL036", 6, new ArrayList(Arrays.asList(
                Spectra6_Palette, Spectra6_E6Real_Palette, Spectra6_BWRGB_Palette
        )), 0, 400, 600, true, 0, 0L, 30000L,
                PowerProfiles.epdPowerProfileEL036_R22ohm, EPDDriverScripts.epdDriverEL036);
        // Same palette list and numeric values as EL040, with a different power profile and driver
        // script. Editing the shared palettes changes both panels.
        epdMap.put(epdInfoEL036.model, epdInfoEL036);

    }

}
