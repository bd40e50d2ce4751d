package com.nd.cloudatlas.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU facts read from the system files.
 */
public final class CpuInfoResolver {

    private CpuInfoResolver() {
    }

    /** {model name, abi}: the "Hardware"/"model name" line of /proc/cpuinfo (else the abi). */
    public static String[] getCpuInfo() {
        String model = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    int i = line.indexOf(':');
                    model = i >= 0 ? line.substring(i + 1).trim() : line.trim();
                    break;
                }
            }
        } catch (Exception e) {
            // not readable
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return new String[]{model != null ? model : abi, abi};
    }

    /** Current frequency of cpu 0 in kHz, 0 when unknown. */
    public static int getCurCPUFreq() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            String line = reader.readLine();
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (Exception e) {
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
