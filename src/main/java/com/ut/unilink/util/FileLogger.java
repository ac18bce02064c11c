/*
 * Appends timestamped lines to per-day text files under a log folder on external storage. writeLog
 * builds the path through getLogPath, which finds or creates a UTLog directory. It then has
 * ensureLogFile create the day's file, or recreate it empty once it grows past the size limit, and
 * finally opens the file in append mode for one line. Each call reopens and closes the file, so no
 * writer or other state is kept between calls.
 */
package com.ut.unilink.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
    private static String getLogDirectory() {
        String logDirectory = "";
        // "mounted" is the state string Android reports for usable external storage.
        boolean isSDCardOn = Environment.getExternalStorageState().equals("mounted");
        if (isSDCardOn) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/UTLog");
            if (!file.exists()) {
                file.mkdirs();
            }
            logDirectory = file.getAbsolutePath();
        } else {
            File mntDir = new File("/mnt");
            File[] mntFiles = mntDir.listFiles();
            if (mntFiles != null) {
                for (int i = 0; i < mntFiles.length; i++) {
                    String mntFilePath = mntFiles[i].getAbsolutePath();
                    String mntFileExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // When storage is not mounted, each /mnt entry whose path contains, but is
                    // not, the external storage path gets a UTLog folder; the last such match
                    // wins.
                    if (!mntFilePath.equals(mntFileExternalPath) && mntFilePath.contains(mntFileExternalPath)) {
                        File file = new File(mntFilePath + "/UTLog");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        logDirectory = file.getAbsolutePath();
                    }
                }
            }
        }
        // Stays empty when nothing matches, so getLogPath then returns "/log".
        return logDirectory;
    }

    private static void ensureLogFile(String path, String fileName) {
        try {
            File logDir = new File(path);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            File logFile = new File(path + File.separator + fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            } else if (!isWithinSizeLimit(path + File.separator + fileName)) {
                logFile.delete();
                logFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件是否不大于4M（读取失败时返回false）
     */
    private static boolean isWithinSizeLimit(String filePath) {
        boolean isWithinSizeLimit = false;
        int fileSize = 0;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            // Integer division rounds down to whole megabytes, so a file of 4.9 MB still reports 4
            // and passes; only at 5 MB (5,242,880 bytes) does the check fail.
            fileSize = fileInputStream.available() / 1024 / 1024;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (fileSize <= 4) {
            isWithinSizeLimit = true;
        }
        return isWithinSizeLimit;

    }

    public static String getLogPath() {
        String filePath = getLogDirectory();
        // Log files always sit in a "log" subfolder, which ensureLogFile creates when it is
        // missing.
        return filePath + "/" + "log";
    }

    public static void writeLog(String info, String fileName) {
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            String filePath = getLogPath();
            // The first ten characters of the timestamp are the yyyy-MM-dd date, so each day gets
            // its own file, e.g. UT_Log_ plus that date plus ".txt".
            String dateFile = fileName + date.substring(0, 10) + ".txt";
            ensureLogFile(filePath, dateFile);
            // The true flag opens the file for appending, so earlier lines of the day are kept.
            writer = new FileWriter(filePath + File.separator + dateFile, true);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(date + ": " + info);
            bufferedWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
