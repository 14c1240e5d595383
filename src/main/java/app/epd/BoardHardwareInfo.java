/*
 * Holds a board's storage and estimator values as final fields, set once by the constructor and
 * printed by toString. The constructor takes seven values and copies three of them into a second
 * field each. Because of this, every alias pair always holds equal values. toString prints only
 * the first name of each pair.
 */
package app.epd;

/**
 * The energy-harvesting hardware of a board, as the signal estimate and the energy check use it.
 * The two tasks read some values under different names: loadCurrent and internalResistance are
 * the same value (the estimator's conversion factor), so are leakage and quiescentCurrent (its
 * standing current in A), and mode and powerModel (its model: 0 or other).
 */
public class BoardHardwareInfo {
    /** Storage capacitance in F. */
    public final double capacitance;
    /** Highest and lowest working voltage in V. */
    public final double maxVoltage;
    public final double minVoltage;
    public final double loadCurrent;
    public final double internalResistance;
    /** Base current of the estimate in A. */
    public final double efficiency;
    public final double leakage;
    public final double quiescentCurrent;
    public final int mode;
    public final int powerModel;

    public BoardHardwareInfo(double capacitance, double maxVoltage, double minVoltage,
                             double loadCurrent, double efficiency, double leakage, int mode) {
        this.capacitance = capacitance;
        this.maxVoltage = maxVoltage;
        this.minVoltage = minVoltage;
        this.loadCurrent = loadCurrent;
        // Copied from the same parameter as loadCurrent. Changing only one of the two assignments
        // would let the two tasks read different factors.
        this.internalResistance = loadCurrent;
        this.efficiency = efficiency;
        this.leakage = leakage;
        this.quiescentCurrent = leakage;
        this.mode = mode;
        this.powerModel = mode;
    }

    @Override
    public String toString() {
        return "BoardHardwareInfo{capacitance=" + capacitance + ", maxVoltage=" + maxVoltage
                + ", minVoltage=" + minVoltage + ", loadCurrent=" + loadCurrent
                + ", efficiency=" + efficiency + ", leakage=" + leakage + ", mode=" + mode + '}';
    }
}
