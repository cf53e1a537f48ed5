/*
 * Reads raw resources as text and creates or deletes files by path, logging each failure.
 * createFile reports its outcome as one of the three CREATE_FILE constants and does not throw. It
 * checks for an existing entry, refuses paths that end in a separator, makes any missing parent
 * directories, then creates the file.
 */
package com.evlatra.qiyunlogistics.util;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /** Creating file success */
    public static final int CREATE_FILE_SUCCESS = 1;

    /** Creating file, File does already exist! */
    public static final int CREATE_FILE_FALL_EXIST = 2;

    /** Creating file, other cases failure */
    public static final int CREATE_FILE_FALL_ERROR = 3;

    /**
     * Read raw file
     */
    public static String readRawResource(int resId) {
        // Decodes with the platform default charset, UTF-8 on Android, and appends \n after every
        // line, so the result ends with a newline even when the resource does not.
        try {
            InputStream inputStream = QiyunApplication.getInstance().getResources().openRawResource(resId);
            InputStreamReader reader = new InputStreamReader(inputStream);
            BufferedReader reader1 = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader1.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            inputStream.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Creating file
     *
     * @param filePath Target file path
     * @return Creating file result, {@link #CREATE_FILE_SUCCESS},{@link #CREATE_FILE_FALL_ERROR},{@link #CREATE_FILE_FALL_EXIST}
     */
    public static int createFile(String filePath) {
        int result = CREATE_FILE_FALL_ERROR;

        File file = new File(filePath);
        // Any existing entry, a directory included, yields CREATE_FILE_FALL_EXIST.
        if (file.exists()) {
            LogUtils.error(TAG, "The file [ " + filePath + " ] has already exists");
            result = CREATE_FILE_FALL_EXIST;
        }
        else {
            // A path such as "/data/logs/" names a directory, so it is refused without touching
            // the disk.
            if (filePath.endsWith(File.separator)) {
                LogUtils.error(TAG, "The file [ " + filePath + " ] can not be a directory");

                result = CREATE_FILE_FALL_ERROR;
            }
            else {
                if (!file.getParentFile().exists()) {
                    LogUtils.debug(TAG, "creating parent directory...");
                    // A failed mkdirs returns at once, before createNewFile is tried.
                    if (!file.getParentFile().mkdirs()) {
                        LogUtils.error(TAG, "created parent directory failed.");
                        result = CREATE_FILE_FALL_ERROR;
                        return result;
                    }
                }

                try {
                    // createNewFile returns false when the file appeared after the exists check,
                    // and that also counts as an error.
                    if (file.createNewFile()) {
                        LogUtils.info(TAG, "create file [ " + filePath + " ] success");
                        result = CREATE_FILE_SUCCESS;
                    } else {
                        result = CREATE_FILE_FALL_ERROR;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.error(TAG, "create file [ " + filePath + " ] failed");

                    result = CREATE_FILE_FALL_ERROR;
                }
            }
        }

        return result;
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // A non-empty directory stays in place, since File.delete removes only files and empty
            // directories.
            file.delete();
        } else {
            LogUtils.error(TAG, "deleteFiles: file does not exist:" + filePath);
        }
    }
}
