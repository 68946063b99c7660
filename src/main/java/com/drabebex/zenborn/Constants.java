/*
 * Groups app-wide constants into nested holder classes. Only FileConstants has values: path
 * strings for the cache and for the stored device id, which InitApplication passes to
 * BaseLibConfig.
 */
package com.drabebex.zenborn;

/**
 * 系统常量
 */
public class Constants{

    /**
     * 权限相关
     */
    public static class PermissionConstants{
    }

    /**
     * Sp相关的常量
     */

    public static class  SpConstants{

    }

    /**
     * 文件相关
     */
    public static class FileConstants {
        public static String cachePath = "/cache";
        /**
         * 生成唯一标识deviceid路径
         */
        public static String deviceIdPath = "/guli/lizhijia/deviceId";
    }

    /**
     * 通用常量
     */
    public static class CommonConstants {

    }

    /**
     * 其它
     */
    public static class Code {

    }
}
