// Stand-in for the file-size helper of the Baidu OCR SDK ui module (not served on Maven Central; its obfuscated name was com.baidu.ocr.ui.a.b): only the members this app calls.
package com.baidu.ocr.ui.util;

import java.io.File;

public class FileUtil {
    /** The file's size in kilobytes (1 KB = 1024 bytes); 0 for a missing file. */
    public static float getFileSizeKB(File file) {
        return file.length() / 1024f;
    }
}
