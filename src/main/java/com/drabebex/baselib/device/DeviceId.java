/*
 * Lazily produces one identifier per device. It reads the file named by BaseLibConfig, and if that
 * is missing or empty it writes a new random value there. Later calls return the cached string.
 */
package com.drabebex.baselib.device;

import android.os.Environment;
import android.text.TextUtils;

import com.drabebex.baselib.BaseLibConfig;
import com.drabebex.baselib.file.FileIOUtils;

import java.io.File;
import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存在外部存储的 BaseLibConfig 设备标识路径下，之后读取同一个值
 */
public class DeviceId {

    private static final DeviceId INSTANCE = new DeviceId();

    private String deviceId;

    private DeviceId() {
    }

    public static DeviceId getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads arriving before the first read cannot each generate and
     * write a different value.
     */
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            // setDeviceIdPath must have run first; the path is resolved under the external storage
            // root.
            File file = new File(Environment.getExternalStorageDirectory(), BaseLibConfig.getInstance().getDeviceIdPath());
            deviceId = FileIOUtils.readFile2String(file, null);
            if (TextUtils.isEmpty(deviceId)) {
                // A UUID with its dashes removed is 32 hex characters. It is written with append
                // false, so the file holds only this value.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                FileIOUtils.writeFileFromString(file, deviceId, false);
            }
        }
        return deviceId;
    }
}
