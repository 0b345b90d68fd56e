/*
 * Formats a byte count by dividing by 1024 until the value is below 1024. It then prints the value
 * with the matching unit, rounded half-up to two decimals; plain byte counts are printed as the
 * raw double.
 */
package com.dalvotix.arcade.util;

import java.math.BigDecimal;

public class SizeFormatter {

	public static String formatSize(double size) {
		String str = "";

		double tempSize = 0;
		tempSize = size / 1024;
		if (tempSize < 1) {
			// Below 1024 the double is printed as is, so 512 gives "512.0Byte(s)".
			str = size + "Byte(s)";
			return str;
		}

		size = tempSize;
		tempSize = size / 1024;
		if (tempSize < 1) {
			// Example: 1536 bytes becomes 1.5, which prints as "1.50KB"; Double.toString keeps the
			// decimal form of the value.
			BigDecimal b = new BigDecimal(Double.toString(size));
			b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
			str = b.toPlainString() + "KB";
			return str;
		}

		size = tempSize;
		tempSize = size / 1024;
		if (tempSize < 1) {
			BigDecimal b = new BigDecimal(Double.toString(size));
			b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
			str = b.toPlainString() + "MB";
			return str;
		}

		size = tempSize;
		tempSize = size / 1024;
		if (tempSize < 1) {
			BigDecimal b = new BigDecimal(Double.toString(size));
			b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
			str = b.toPlainString() + "GB";
			return str;
		} else {
			// At 1024 GB or more the value is shown in TB with no upper unit, so 2048 TB prints
			// "2048.00TB".
			BigDecimal b = new BigDecimal(tempSize);
			b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
			str = b.toPlainString() + "TB";
			return str;
		}
	}
}
