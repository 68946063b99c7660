package com.drabebex.baselib.file;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Detail: File的操作类
 */
public class FileIOUtils {

    /**
     * Read chunk length for inputStream2Bytes: 8192 bytes, i.e. 8 KB per read call.
     */
    private static int bufferSize = 8192;


    private FileIOUtils() {
        // Throwing makes even reflective construction fail; the class offers only static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字符串写入到文件
     *
     * @param str      字符串
     * @param filePath the file path of writing string
     * @return <ul>
     * <li>{@code true}: 写入成功</li>
     * <li>{@code false}: 写入失败</li>
     * </ul>
     */
    public static boolean writeFileFromString(String filePath, String str) {
        // Always overwrites, since append is false. A blank path becomes a null File, so this
        // returns false.
        return writeFileFromString(getFileByPath(filePath), str, false);
    }

    /**
     * Write string to the file.
     *
     * @param file    The file.
     * @param content The string of content.
     * @param append  True to append, false otherwise.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean writeFileFromString(final File file,
                                              final String content,
                                              final boolean append) {
        // Null file or content returns false before the file system is touched.
        if (file == null || content == null) return false;
        // Parent directories are created first; returns false if the path is an existing
        // directory.
        if (!createOrExistsFile(file)) return false;
        BufferedWriter bw = null;
        try {
            // FileWriter encodes with the platform default charset.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否存在
     */
    private static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 文件转string
     *
     * @param filePath file filepath
     * @return the content of file string if success, or null if fail
     */
    public static String readFile2String(String filePath) {
        // Decodes with the platform default charset, since charsetName is null.
        return readFile2String(getFileByPath(filePath), null);
    }

    /**
     * Returns null if the file is missing or unreadable, and an empty string if charsetName is not
     * supported.
     */
    public static String readFile2String(final File file, final String charsetName) {
        byte[] bytes = readFile2Bytes(file);
        if (bytes == null) return null;
        if (isSpace(charsetName)) {
            return new String(bytes);
        } else {
            try {
                return new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 判断是否是空字符串
     */
    private static boolean isSpace(String s) {
        // Null, empty and whitespace-only strings such as "  \t" all count as blank.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文件转byte数组
     *
     * @param file File
     * @return the bytes of the file, or null if fail
     */
    public static byte[] readFile2Bytes(File file) {
        // A null or missing file returns null instead of throwing.
        if (!isFileExists(file)) return null;
        try {
            // The stream is closed by inputStream2Bytes, on both success and failure.
            return inputStream2Bytes(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] inputStream2Bytes(InputStream is) {
        if (is == null) return null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            byte[] b = new byte[bufferSize];
            int len;
            // read may return fewer than bufferSize bytes, so only len bytes are copied each pass.
            while ((len = is.read(b, 0, bufferSize)) != -1) {
                os.write(b, 0, len);
            }
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The passed-in stream is always closed here, including after a read error.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件
     *
     * @param filePath file filePath
     * @return file
     */
    private static File getFileByPath(String filePath) {
        // A blank path maps to null, and every caller treats that as failure.
        return isSpace(filePath) ? null : new File(filePath);
    }

    //路径不存在的时候创建

    /**
     * 路径不存在的时候创建
     *
     * @param dir The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    private static boolean createOrExistsDir(final File dir) {
        // An existing plain file at this path counts as failure; mkdirs also creates missing
        // parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    //判断文件是否存在  如果不存在 则创建

    /**
     * Return whether the file exists.
     * 判断文件是否存在  如果不存在 则创建
     *
     * @param file The file.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing directory at the path returns false instead of being written to.
        if (file.exists()) return file.isFile();
        // A path with no parent, e.g. new File("a.txt"), gives a null parent and fails here.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            // createNewFile returns false if the file appeared after the exists check.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
