package app.core;

import config.AppConfig;

/** The device's identity as the app reports it: the Android id read at start. */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    public String getDeviceId() {
        return AppConfig.androidId;
    }
}
