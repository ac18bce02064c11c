/*
 * Static helpers for the firmware file: an existence check, a stream copy through a 4 KB buffer,
 * reading a whole file into memory, and reading a slice of the file's first 35 bytes.
 */
package com.ut.unilink.frame.command;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * IO操作时使用的字节数组缓存大小
	 */
	private static final int IO_BUFFER_SIZE = 4 * 1024;

	/**
	 * 判断文件是否存在
	 *
	 * @return 文件存在返回true，否则返回false
	 */
	public static boolean exists(File file) {
		if (file.exists())
			return true;
		return false;
	}

	/**
	 * 从流中复制数据到流中
	 *
	 * @param source 来源，比如输入流
	 * @param dest   目的，比如输出流
	 * @return 复制的大小
	 */
	public static int copy(InputStream source, OutputStream dest) throws IOException {
		byte[] buffer = new byte[IO_BUFFER_SIZE];
		int count, total = 0;
		// Reads until end of stream (-1) and writes each chunk as it is read. The returned count
		// is the sum of the chunk sizes.
		while ((count = source.read(buffer)) != -1) {
			dest.write(buffer, 0, count);
			total += count;
		}
		return total;
	}

	/**
	 * 从文件中读取所有数据
	 *
	 * @return 一定不会为空
	 */
	public static byte[] readAll(File file) throws Exception {
		FileInputStream input = new FileInputStream(file);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			FileUtils.copy(input, output);
		} finally {
			// The input is closed in finally so a copy error does not leave the file open; the
			// in-memory output needs no closing.
			input.close();
		}
		return output.toByteArray();
	}

	/**
	 * 从文件的前35个字节中读取指定字节的数据
	 *
	 * @param start  需要读取的开始位置
	 * @param length 读取的长度
	 * @return 读取的数据，只有出现异常才返回为空，其他情况一定不为空
	 */
	public static byte[] readSlice(File file, int start, int length) {
		// Allocated outside the try, so a negative length throws instead of returning null.
		byte[] ret = new byte[length];
		FileInputStream input;
		try {
			byte[] total = new byte[35];
			input = new FileInputStream(file);
			int readBytes = input.read(total);
			input.close();
			// Only a full 35-byte read fills ret. A shorter read returns the zero-filled array,
			// and a start + length beyond 35 throws inside the try, which returns null.
			if (readBytes == 35) {
				System.arraycopy(total, start, ret, 0, length);
			}
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

}
