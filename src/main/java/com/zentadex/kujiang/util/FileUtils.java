/*
 * Static helpers for the reader's files: finding storage roots, storing and reading downloaded
 * chapters, deleting trees, sampling bitmaps, clearing a temp folder and detecting text encodings.
 * Chapter files live under MainApplication.bookPath as book/volume/chapter. saveChapter and
 * loadChapter both locate them through resolveChapterFile and both use DesUtil with the same key
 * string, so whatever one writes the other reads back. The class keeps no state of its own.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.entity.Chapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import cz.msebera.android.httpclient.util.EncodingUtils;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * FileUtils.
 * 文件操作相关帮助类
 */
public class FileUtils {

    /**
     * 判断外部存储是否可用.
     */
    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; read-only media and every other state give false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 得到外部存储路径.
     */
    public static String getExternalStoragePath() {
        // Returns null when external storage is not mounted, so callers must check before building
        // paths on it.
        if (isExternalStorageMounted()){
            return Environment.getExternalStorageDirectory().getPath();
        }else {
            return null;
        }
    }

    /**
     * 得到内部存储路径.
     */
    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    /**
     * 得到应用數據存儲路徑.
     */
    public static String getAppDataDirectory(Context context) {
        // Falls back to the internal cache directory when no external storage is mounted. The
        // result always ends in a slash: a root of /x/cache gives /x/cache/readerapp/.
        String appDataDirectory = isExternalStorageMounted() ? getExternalStoragePath()
                : getCacheDirectory(context).getPath();
        return appDataDirectory + "/readerapp/";
    }

    /**
     * 保存章节.
     */
    public static void saveChapter(Chapter chapter) throws IOException {
        // bookPath is joined directly to the book name, so it has to end with a separator.
        String bookPath = MainApplication.bookPath;
        File fileDataPath = new File(bookPath);
        File bookPathFile = new File(bookPath + chapter.getBook() + "/");
        File volumePathFile = new File(bookPath + chapter.getBook() + "/" + chapter.getVolumn() + "/");
        // The chapter path is resolved before any directory is created, so an out-of-tree chapter
        // throws and creates nothing.
        File chapterFile = resolveChapterFile(chapter);
        // Creates the root, book and volume directories if they are absent. The results of mkdirs
        // are not checked, so a failure only shows up when FileOutputStream throws
        // FileNotFoundException.
        if (!fileDataPath.exists()) {
            fileDataPath.mkdirs();
        }
        if (!bookPathFile.exists()) {
            bookPathFile.mkdirs();
        }
        if (!volumePathFile.exists()) {
            volumePathFile.mkdirs();
        }

        // The text is encoded with the platform default charset and encrypted as a whole.
        // loadChapter decodes it with the same default charset.
        byte[] content = DesUtil.encrypt(chapter.getContent().getBytes(), "CHANGEME");
        FileOutputStream fileOutputStream = new FileOutputStream(chapterFile);
        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
        // Closing the buffered stream in finally flushes it and also closes the file stream, even
        // when write throws.
        try {
            bos.write(content);
        } finally {
            bos.close();
        }
    }

    /**
     * 读取缓存章节.
     */
    public static String loadChapter(Chapter chapter) throws IOException {
        // Goes through the same path check as saveChapter, so a chapter outside bookPath throws
        // IOException before any file is opened.
        File chapterFile = resolveChapterFile(chapter);
        FileInputStream fis = new FileInputStream(chapterFile);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
        String decryptContent;
        // The whole file is read into a single buffer sized from the file stream's available
        // count.
        byte[] content = new byte[fis.available()];
        bufferedInputStream.read(content);
        // If decryption throws, the raw bytes are read as plain GBK text, so chapter files that
        // were never encrypted still load.
        try {
            decryptContent =  new String(DesUtil.decrypt(content, "CHANGEME"));
        } catch (Exception e) {
            // 解密失败时按GBK文本读取
            decryptContent = EncodingUtils.getString(content, "GBK");
        }
        fis.close();
        bufferedInputStream.close();
        return decryptContent;
    }

    /**
     * 得到章节文件, 并确保其位于书籍目录之内.
     */
    private static File resolveChapterFile(Chapter chapter) throws IOException {
        // Canonical paths resolve '..' segments and links before the prefix test. For example, a
        // chapter name of ../../../x resolves above bookPath and throws.
        String bookPath = MainApplication.bookPath;
        File chapterFile = new File(bookPath + chapter.getBook() + "/" + chapter.getVolumn() + "/" + chapter.getChapter());
        String base = new File(bookPath).getCanonicalPath();
        // Appending the separator makes the prefix test match whole directory names, so a sibling
        // such as books2 does not pass for books.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!chapterFile.getCanonicalPath().startsWith(base)) {
            throw new IOException("Chapter path outside book directory");
        }
        return chapterFile;
    }

    /**
     * 递归删除目录.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Files are deleted directly. Directories have their children removed first, because
        // File.delete fails on a non-empty directory. listFiles returns null on an I/O error,
        // which is treated like an empty directory. Missing paths are ignored, and delete results
        // are never checked.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()){
                fileOrDirectory.delete();
            }else if (fileOrDirectory.isDirectory()){
                File[] files = fileOrDirectory.listFiles();
                if (files == null || files.length == 0) {
                    fileOrDirectory.delete();
                    return;
                }
                for(File child  : files){
                   deleteRecursively(child);
                }
                fileOrDirectory.delete();
               return;
            }
        }
    }

    /**
     * 计算采样率.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Returns the smaller of the two rounded ratios. For example, 1080x1920 against 480x800
        // gives round(2.25)=2 and round(2.4)=2, so 2. An image within both bounds keeps 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio ? heightRatio : widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 压缩图片.
     */
    public static Bitmap decodeSampledBitmap(String pathName){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. The second
        // pass decodes at the sample size computed for a 480x800 target.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 清空缓存.
     */
    public static void clearTempDirectory(Context context) {
        // Deletes only the direct entries of readerapp/temp under the app data directory. list()
        // returns null when the folder is missing. Subdirectories that are not empty stay, since
        // File.delete fails on them.
        File tempDir = new File(getAppDataDirectory(context) + "temp" + "/");
        String[] tempFileName = tempDir.list();
        if (tempFileName != null) {
            for (String file: tempFileName){
                File tempFile = new File(tempDir,file);
                if (tempFile.exists()){
                    tempFile.delete();
                }
            }
        }
    }

    /**
     * 探测文本文件编码格式.
     */
    public static String detectFileEncoding(String filePath) {
        String encoding = null;
        byte[] buffer = new byte[4096];
        FileInputStream fis = null;
        int read = 0; // 读入缓冲区的字节总数
        // Feeds 4 KB chunks to the detector until it reports done or the file ends. dataEnd is
        // called before getDetectedCharset so a guess is made from the data seen so far. Any
        // exception makes the result null.
        try {
            fis = new FileInputStream(filePath);
            UniversalDetector detector = new UniversalDetector(null);

            //循环读文件，直到识别出“编码”就停止读取...
            while ((read = fis.read(buffer)) > 0 && !detector.isDone()) {
                detector.handleData(buffer, 0, read);
            }
            detector.dataEnd();
            encoding = detector.getDetectedCharset();
            if (encoding != null) {
                System.out.println("Detected encoding = " + encoding);
            } else {
                System.out.println("No encoding detected.");
            }
            detector.reset();
            fis.close();
        }catch (Exception e) {
            e.printStackTrace();
            encoding = null;
        }
        return encoding;
    }

    /**
     * 读取文本文件.
     */
    public static String readFileText(String filePath){
        StringBuffer sb = new StringBuffer();
        File file = new File(filePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            // Nothing is detected in an empty file (nor in plain ASCII): read as UTF-8.
            String encoding = detectFileEncoding(filePath);
            // Detection opens its own stream, so fis here still starts at byte 0. If the file is
            // missing the result is an empty string; after an IOException it is whatever was read
            // before the error.
            BufferedReader br = new BufferedReader(new InputStreamReader(fis, encoding == null ? "UTF-8" : encoding));
            int data = -1;
            while ((data = br.read()) != -1){
                sb.append((char)data);
            }
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 写入数据到文件.
     */
    public static void writeBytesToFile(byte[] bytes , String fileName) {
        // Creates or overwrites the named file. Failures are printed, not thrown, so the caller
        // gets no signal of success.
        BufferedOutputStream bufferedOutputStream = null;
        try {
            File file = new File(fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
