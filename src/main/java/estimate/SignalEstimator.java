/*
 * Simulates, sample by sample, the voltage of a capacitor-backed supply as current samples in mA
 * drain it over a fixed time interval. minBudget and computeLimit track the voltage toward a
 * target and turn each step's voltage into the energy above minVoltage, scaled by 1E06 times
 * interval. They return the smallest value or, when that is not positive, a sum of deficits.
 * canSustain and canSustainAlt only test whether the voltage stays at or above minVoltage from a
 * start offset. totalEnergy and energyBudget give the whole demand and the stored budget in the
 * same scaled units; no state is kept between calls.
 */
package estimate;

/**
 * 根据电流采样逐点模拟电压变化，估算能量
 */
public abstract class SignalEstimator {

    /**
     * 逐点模拟电压，返回各点能量中的最小值；最小值不大于 0 时改为第 10 个点之后负值之和
     *
     * @param curArray 电流采样，mA
     */
    public static int minBudget(double[] curArray, double targetVoltage, double maxVoltage,
                                double voltage, int steps, double capacitance, double minVoltage,
                                double efficiency, double baseCurrent, double extraCurrent, double interval) {
        // itArray records the voltage before each step and costArray the net current of that step.
        int size = curArray.length;
        double[] itArray = new double[size];
        double[] costArray = new double[size];
        int[] runtime = new int[size];
        // Floors the target at 0.1 V so a zero or negative target still leaves a positive ceiling.
        if (targetVoltage < 0.1) {
            targetVoltage = 0.1;
        }
        for (int i = 0; i < size; i++) {
            // The charging term spreads the remaining gap over steps and is recomputed each
            // sample, so it shrinks near the target. A target of 3.0, a voltage of 2.0 and 10
            // steps give 0.1, and a 50 mA sample becomes 0.05 A.
            double base = (targetVoltage - voltage) / steps;
            double capI = curArray[i] / 1000.0;
            costArray[i] = base - (capI + extraCurrent + baseCurrent);

            itArray[i] = voltage;
            // dV = I·dt/C; a net -0.05 A over a 0.01 interval with a capacitance of 0.1 drops the
            // voltage by 0.005. The clamps below bound the voltage to between 0 and the smaller of
            // target and maxVoltage.
            voltage = voltage + costArray[i] * interval / capacitance;
            if (voltage < 0) {
                voltage = 0;
            }
            if (voltage > targetVoltage) {
                voltage = targetVoltage;
            }
            if (voltage > maxVoltage) {
                voltage = maxVoltage;
            }
            // Energy above minVoltage, which is negative while the voltage is below it. C 0.1, V
            // 3, Vmin 2 and interval 0.01 give 0.25 × 1E06 × 0.01 = 2500.
            runtime[i] = (int) (0.5 * capacitance * (voltage * voltage - minVoltage * minVoltage) * 1E06 * interval);
        }

        // An empty array throws ArrayIndexOutOfBoundsException here.
        int minBudget = runtime[0];
        for (int i = 0; i < size; i++) {
            if (minBudget > runtime[i]) {
                minBudget = runtime[i];
            }
        }
        // Sums only the negative values from index 10 onward, so deficits confined to the first
        // ten samples give 0.
        if (minBudget <= 0) {
            int minEnergyValue = 0;
            for (int i = 10; i < size; i++) {
                if (runtime[i] < 0) {
                    minEnergyValue += runtime[i];
                }
            }
            minBudget = minEnergyValue;
        }
        return minBudget;
    }

    /**
     * 按 1.2 倍电流和 0.8 倍电容逐点模拟电压；电压低于最低电压时记为负的传输能耗
     * 返回第 0 个及第 10 个点之后能量中的最小值，不大于 0 时改为全部负值之和
     *
     * @param adhocCurrent mA为单位
     */
    public static int computeLimit(double[] adhocCurrent, double targetVoltage, double maxVoltage,
                                   double voltage, int steps, double capacitance, double minVoltage,
                                   double efficiency, double baseCurrent, double extraCurrent, double interval) {
        int size = adhocCurrent.length;

        //电压记录数组
        double[] itArray = new double[size];
        double[] costArray = new double[size];
        int[] runtime = new int[size];

        if (targetVoltage < 0.1) {
            targetVoltage = 0.1;
        }

        // Works with a 0.8 derating of the capacitance, and the transfer count is truncated: 10
        // steps give 12.
        double sealCapacitance = 0.8 * capacitance;
        int remainTransNum = (int) (steps * 1.2);
        for (int i = 0; i < size; i++) {
            // 单次发送能耗
            double pt = (adhocCurrent[i] * 1.2 / 1000.0 + baseCurrent) * 3.3 / efficiency;
            double etrans = pt / voltage;

            double base = (targetVoltage - voltage) / remainTransNum;
            // A negative charging term would drain a capacitor sitting above the target, so it is
            // floored at 0.
            if (base < 0) {
                base = 0;
            }

            //计算总电流值
            costArray[i] = base - etrans - extraCurrent;
            itArray[i] = voltage;
            voltage = voltage + costArray[i] * interval / sealCapacitance;
            if (voltage > targetVoltage) {
                voltage = targetVoltage;
            }
            if (voltage > maxVoltage) {
                voltage = maxVoltage;
            }

            // Below minVoltage, the step is recorded as minus that step's transfer energy and the
            // voltage is held at minVoltage, so later steps restart from the floor instead of
            // going further down.
            if (voltage < minVoltage) {
                runtime[i] = -(int) (pt * 1E06 * interval);
                voltage = minVoltage;
            } else {
                runtime[i] = (int) (0.5 * sealCapacitance * (voltage * voltage - minVoltage * minVoltage) * 1E06 * interval);
            }
        }

        // The minimum covers index 0 and indices 10 onward, skipping 1 to 9, while the fallback
        // sum below covers every index.
        int minEnergyValue = runtime[0];
        for (int i = 10; i < size; i++) {
            if (minEnergyValue > runtime[i]) {
                minEnergyValue = runtime[i];
            }
        }
        if (minEnergyValue <= 0) {
            minEnergyValue = 0;
            for (int i = 0; i < size; i++) {
                if (runtime[i] < 0) {
                    minEnergyValue += runtime[i];
                }
            }
        }

        return minEnergyValue;
    }

    /**
     * 从 offsetMillis 对应的采样点开始模拟电压下降，电压始终不低于 minVoltage 时返回 true
     * 起始电压取 voltage 与 level 中较小者
     */
    public static boolean canSustain(double[] curArray, double voltage, double capacitance,
                                     double level, double minVoltage, double baseCurrent,
                                     double extraCurrent, double interval, long offsetMillis) {
        int size = curArray.length;
        // The start level is the smaller of voltage and level.
        if (!(voltage > level)) {
            level = voltage;
        }
        double effectiveCapacitance = 0.9 * capacitance;
        // The start index is the offset converted to samples, truncated: 250 ms at a 0.01 interval
        // starts at 25. An offset past the end skips the loop and returns true.
        for (int j = (int) (offsetMillis / 1000.0 / interval); j < size; j++) {
            // Discharge only: there is no charging term, and the capacitance is derated to 0.9.
            level += -(curArray[j] / 1000.0 + extraCurrent + baseCurrent) * interval / effectiveCapacitance;
            if (level < minVoltage) {
                return false;
            }
        }

        return true;
    }

    /**
     * 与 canSustain 相同，但按 1.1 倍电流、3.3V 与效率换算传输电流
     */
    public static boolean canSustainAlt(double[] adhocCurrent, double voltage, double capacitance,
                                        double level, double minVoltage, double efficiency,
                                        double baseCurrent, double extraCurrent, double interval,
                                        long offsetMillis) {
        int size = adhocCurrent.length;
        if (!(voltage > level)) {
            level = voltage;
        }
        double effectiveCapacitance = 0.9 * capacitance;
        for (int j = (int) (offsetMillis / 1000.0 / interval); j < size; j++) {
            // The current is derived from power divided by the present level, so each drop in
            // level raises the next step's drain.
            level += -((adhocCurrent[j] * 1.1 / 1000.0 + baseCurrent) * 3.3 / efficiency / level + extraCurrent)
                    * interval / effectiveCapacitance;
            if (level < minVoltage) {
                return false;
            }
        }

        return true;
    }


    public static int totalEnergy(double[] adhocCurrent, double efficiency,
                                  double baseCurrent, double interval) {
        // Adds each sample's energy at 3.3 V and returns the total negated, so demand carries the
        // same sign as the deficits above; an empty array gives 0.
        double Q = 0;
        for (double current : adhocCurrent) {
            Q += 3.30 * (current / 1000 + baseCurrent) / efficiency * 1000000 * interval;
        }

        return (int) (-Q);
    }


    public static int energyBudget(double targetVoltage, double maxVoltage,
                                   double capacitance, double minVoltage,
                                   double interval) {
        if (targetVoltage < 0.1) {
            targetVoltage = 0.1;
        }

        // Assumes a capacitor charged to its ceiling.
        double voltage = targetVoltage;
        if (maxVoltage < targetVoltage) {
            voltage = maxVoltage;
        }

        // voltage is min(targetVoltage, maxVoltage). For example, capacitance 0.5, voltage 2.5 and
        // minVoltage 2 give 0.5625 before scaling.
        double E = 0.5 * capacitance * (voltage * voltage - minVoltage * minVoltage);
        // At an interval of 0.01, the 0.5625 from the example becomes 5625.
        return (int) (E * 1000000 * interval);

    }
}
