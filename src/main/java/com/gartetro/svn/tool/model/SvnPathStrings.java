package com.gartetro.svn.tool.model;

import java.util.Collection;
import java.util.Iterator;

public class SvnPathStrings {
	/**
	 * Joins a collection of strings with a single space, avoiding trailing
	 * spaces.
	 */
	public static String joinWithSpaces(Collection<String> collection) {
		StringBuilder builder = new StringBuilder();
		Iterator<String> iterator = collection.iterator();
		while (iterator.hasNext()) {
			builder.append(iterator.next()).append(" ");
		}

		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	/**
	 * Returns the root path, or the parent of the root path when it is equal
	 * to the full path.
	 */
	public static String parentPath(String rootPath, String fullPath) {

		if (rootPath.equals("/") && fullPath.equals("/")) {
			throw new RuntimeException(decodeString(-22834, 25047));
		}

		if (!fullPath.startsWith(rootPath)) {
			throw new RuntimeException(decodeString(-22837, -30590));
		}

		String path = rootPath;
		if (path.equals(fullPath)) {
			path = path.substring(0, Math.max(0, path.lastIndexOf('/')));
			if (path.equals("")) {
				path = "/";
			}
		}

		return path;
	}

	/** Appends a long number to a base string after a fixed separator. */
	public static String appendNumber(String base, long number) {
		return base + decodeString(-22846, 31220) + number;
	}

	/** Formats each byte of the array and concatenates the results. */
	public static String formatBytes(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			builder.append(String.format(decodeString(-22845, -10078), b));
		}
		return builder.toString();
	}

	/** Parses a string as a long, returning zero if null. */
	public static long parseLongOrZero(String value)
			throws NumberFormatException {
		if (value == null) {
			return 0;
		} else {
			return Long.parseLong(value);
		}
	}

	/**
	 * Compares two version strings part by part, treating the first differing
	 * parts numerically.
	 */
	public static Integer compareVersions(String version1, String version2) {
		String[] split1 = version1.split(decodeString(-22848, 9837));
		String[] split2 = version2.split(decodeString(-22835, 4868));

		for (int i = 0; i < split1.length && i < split2.length; i++) {
			if (!split1[i].equals(split2[i])) {
				if (i < split1.length && i < split2.length) {
					return Integer.signum(Integer.valueOf(split1[i]).compareTo(
							Integer.valueOf(split2[i])));
				} else {
					break;
				}
			}
		}
		return Integer.signum(split1.length - split2.length);
	}

	/** Copies a string via concatenation. */
	public static String duplicate(String input) {
		return "" + input + "";
	}

	/** Returns a constant string if input is null, otherwise copies the string. */
	public static String nullSafeCopy(String input) {
		if (input != null) {
			return duplicate(input);
		} else {
			return decodeString(-22819, 14078);
		}
	}

	/**
	 * Converts a glob pattern to a regex pattern, optionally stripping leading
	 * and trailing markers first.
	 */
	public static String globToRegex(String glob, boolean forDirectory) {

		String trimmed = glob.trim();
		int length = trimmed.length();
		StringBuilder regex = new StringBuilder(length);

		if (forDirectory) {
			trimmed = stripEdgeChars(trimmed);
		}

		// set by a backslash so that the next character is treated literally
		boolean escaped = false;
		int counter = 0;

		for (char ch : trimmed.toCharArray()) {
			switch (ch) {
			case '?':
				if (escaped) {
					regex.append(decodeString(-22843, -17918));
				} else {
					regex.append('.');
				}
				escaped = false;
				break;
			case '*':
				if (escaped) {
					regex.append(decodeString(-22838, 8060));
				} else {
					regex.append(decodeString(-22842, 21571));
				}
				escaped = false;
				break;
			case '+':
			case '^':
			case '$':
			case '|':
			case '(':
			case ')':
			case '%':
			case '@':
			case '.':
				regex.append('\\');
				regex.append(ch);
				escaped = false;
				break;
			case '{':
				if (escaped) {
					regex.append(decodeString(-22820, -26532));
				} else {
					regex.append('(');
					counter++;
				}
				escaped = false;
				break;
			case '}':
				if (counter > 0 && !escaped) {
					regex.append(')');
					counter--;
				} else if (escaped) {
					regex.append(decodeString(-22833, 459));
				} else {
					regex.append("}");
				}
				escaped = false;
				break;
			case '\\':
				if (escaped) {
					regex.append(decodeString(-22841, 7941));
					escaped = false;
				} else {
					escaped = true;
				}
				break;
			case ',':
				if (counter > 0 && !escaped) {
					regex.append('|');
				}
				else if (escaped) {
					regex.append(decodeString(-22839, -3066));
				} 
				else {
					regex.append(",");
				}
				escaped = false;
				break;
			default:
				escaped = false;
				regex.append(ch);
			}
		}

		return regex.toString();
	}

	/**
	 * Converts a pattern with bracket groups and brace alternatives into a
	 * regex, escaping special characters outside of bracket groups.
	 */
	public static final String escapeForRegex(String input) {

		StringBuilder builder = new StringBuilder(input.length());

		int parenDepth = 0;
		int bracketIndex = -1;
		int bracketDepth = 0;

		for (int i = 0; i < input.toCharArray().length; i++) {
			char current = input.toCharArray()[i];
			switch (current) {
				case '!':
					// right after an opening bracket it negates the group
					if (i == bracketIndex) {
						builder.append('^');
					} else {
						builder.append('!');
					}
					break;
				case ']':
					bracketDepth--;
					builder.append(']');
					break;
				case '[':
					bracketIndex = i + 1;
					bracketDepth++;
					builder.append('[');
					break;

				case '+':
				case '$':
				case '%':
				case '.':
				case '^':
				case '(':
				case ')':
				case '@':
				case '|':
					if (bracketDepth == 0 || (i == bracketIndex && current == '^')) {
						builder.append('\\');
					}
					builder.append(current);
					break;
				case '?':
					if (bracketDepth == 0) {
						builder.append('.');
					} else {
						builder.append('?');
					}
					break;
				case '*':
					if (bracketDepth == 0) {
						builder.append(decodeString(-22844, 3420));
					} else {
						builder.append('*');
					}
					break;
				case '{':
					parenDepth++;
					builder.append('(');
					break;
				case '}':
					parenDepth--;
					builder.append(')');
					break;
				case ',':
					if (parenDepth > 0) {
						builder.append('|');
					} else {
						builder.append(',');
					}
					break;
				case '\\':
					i++;
					if (i < input.toCharArray().length) {
						char nextChar = input.toCharArray()[i];
						switch (nextChar) {
							case ',':
								break;
							case 'Q':
							case 'E':
								builder.append('\\');
								// falls through
							default:
								builder.append('\\');
						}
						builder.append(nextChar);
					}else{
						builder.append('\\');
					}

					break;

				default:
					builder.append(current);

			}
		}

		return builder.toString();
	}



	/**
	 * Applies a fixed replacement until the path no longer contains a fixed
	 * substring.
	 */
	public static String normalizePath(String path) {
		while (path.contains(decodeString(-22847, 19002))) {
			path = path.replaceAll(decodeString(-22840, 28843),
					decodeString(-22836, -27800));
		}
		return path;
	}

	/** Removes all leading and trailing occurrences of a fixed marker from the path string. */
	public static String stripEdgeChars(String path) {
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private static final String[] encryptedStrings;
	private static final String[] decodedStrings;

	static {
		String[] strings = new String[18];
		int count = 0;
		String data = "\u00f2";
		int dataLength = "\u00f2".length();
		char chunkLength = '\u0001';
		int offset = -1;
		int key = 33;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			// each character is masked with the key and a value chosen by its position
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 33;
					break;
				case 1:
					mask = 40;
					break;
				case 2:
					mask = 74;
					break;
				case 3:
					mask = 108;
					break;
				case 4:
					mask = 33;
					break;
				case 5:
					mask = 24;
					break;
				default:
					mask = 81;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "\u003ar\u0026q\u001ba\u008e\u0094\u00bc\u00d0\u00cdO\u007f\u00f6\u00bf\u0010s\u00dcOAE\u00f3\u00de\u003c\u0081\u00d2\u00f6E\u0092gI\u0017\u0012\u00a4\u00b3T\u0091\u00c4\u00db\\\u0060\u0002D\u009a\u0002o\u00a3\u0002\u002f\u00a4\u0002\u00dd\u00c7\u001fpn\u0018\u00f3\u00c3\u0095\u0028\u0086\u0006\u0087\u000cH\u00feO\u00cd\u003f3\u005e\u0091\u0060\u00aa\u0019\u009et\u009bb6\u00c1\u00d3BC\u0002\u002bu\u0002\u0018\u00ba\u0002\u00f6\u00ea\u0002\u007d\u005e\u0002\u003f\u008b\u0002\u0096\u008f\u0001\u00a6\u0004\u00e0\u00b2\u00b3\u0003\u0002\u00de\u003c\u0004\u0040\u008a\u00db\u00fd";
			dataLength = "\u003ar\u0026q\u001ba\u008e\u0094\u00bc\u00d0\u00cdO\u007f\u00f6\u00bf\u0010s\u00dcOAE\u00f3\u00de\u003c\u0081\u00d2\u00f6E\u0092gI\u0017\u0012\u00a4\u00b3T\u0091\u00c4\u00db\\\u0060\u0002D\u009a\u0002o\u00a3\u0002\u002f\u00a4\u0002\u00dd\u00c7\u001fpn\u0018\u00f3\u00c3\u0095\u0028\u0086\u0006\u0087\u000cH\u00feO\u00cd\u003f3\u005e\u0091\u0060\u00aa\u0019\u009et\u009bb6\u00c1\u00d3BC\u0002\u002bu\u0002\u0018\u00ba\u0002\u00f6\u00ea\u0002\u007d\u005e\u0002\u003f\u008b\u0002\u0096\u008f\u0001\u00a6\u0004\u00e0\u00b2\u00b3\u0003\u0002\u00de\u003c\u0004\u0040\u008a\u00db\u00fd".length();
			chunkLength = '\u0002';
			offset = -1;
			key = 89;
			secondPart = true;
		}
		encryptedStrings = strings;
		decodedStrings = new String[18];
	}

	private static String decodeString(int id, int seed) {
		int index = (id ^ 0xffffa6cc) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encryptedStrings[index].toCharArray();
			int tableValue;
			switch (chars[0] & 0xff) {
			case 0:
				tableValue = 243;
				break;
			case 1:
				tableValue = 146;
				break;
			case 2:
				tableValue = 33;
				break;
			case 3:
				tableValue = 157;
				break;
			case 4:
				tableValue = 203;
				break;
			case 5:
				tableValue = 172;
				break;
			case 6:
				tableValue = 78;
				break;
			case 7:
				tableValue = 6;
				break;
			case 8:
				tableValue = 10;
				break;
			case 9:
				tableValue = 92;
				break;
			case 10:
				tableValue = 140;
				break;
			case 11:
				tableValue = 253;
				break;
			case 12:
				tableValue = 201;
				break;
			case 13:
				tableValue = 76;
				break;
			case 14:
				tableValue = 133;
				break;
			case 15:
				tableValue = 248;
				break;
			case 16:
				tableValue = 8;
				break;
			case 17:
				tableValue = 245;
				break;
			case 18:
				tableValue = 160;
				break;
			case 19:
				tableValue = 210;
				break;
			case 20:
				tableValue = 49;
				break;
			case 21:
				tableValue = 174;
				break;
			case 22:
				tableValue = 132;
				break;
			case 23:
				tableValue = 115;
				break;
			case 24:
				tableValue = 122;
				break;
			case 25:
				tableValue = 110;
				break;
			case 26:
				tableValue = 178;
				break;
			case 27:
				tableValue = 183;
				break;
			case 28:
				tableValue = 187;
				break;
			case 29:
				tableValue = 0;
				break;
			case 30:
				tableValue = 101;
				break;
			case 31:
				tableValue = 117;
				break;
			case 32:
				tableValue = 236;
				break;
			case 33:
				tableValue = 123;
				break;
			case 34:
				tableValue = 211;
				break;
			case 35:
				tableValue = 9;
				break;
			case 36:
				tableValue = 100;
				break;
			case 37:
				tableValue = 239;
				break;
			case 38:
				tableValue = 244;
				break;
			case 39:
				tableValue = 119;
				break;
			case 40:
				tableValue = 162;
				break;
			case 41:
				tableValue = 36;
				break;
			case 42:
				tableValue = 149;
				break;
			case 43:
				tableValue = 81;
				break;
			case 44:
				tableValue = 173;
				break;
			case 45:
				tableValue = 31;
				break;
			case 46:
				tableValue = 13;
				break;
			case 47:
				tableValue = 35;
				break;
			case 48:
				tableValue = 233;
				break;
			case 49:
				tableValue = 112;
				break;
			case 50:
				tableValue = 48;
				break;
			case 51:
				tableValue = 224;
				break;
			case 52:
				tableValue = 228;
				break;
			case 53:
				tableValue = 205;
				break;
			case 54:
				tableValue = 130;
				break;
			case 55:
				tableValue = 150;
				break;
			case 56:
				tableValue = 168;
				break;
			case 57:
				tableValue = 250;
				break;
			case 58:
				tableValue = 23;
				break;
			case 59:
				tableValue = 164;
				break;
			case 60:
				tableValue = 107;
				break;
			case 61:
				tableValue = 197;
				break;
			case 62:
				tableValue = 12;
				break;
			case 63:
				tableValue = 158;
				break;
			case 64:
				tableValue = 26;
				break;
			case 65:
				tableValue = 176;
				break;
			case 66:
				tableValue = 230;
				break;
			case 67:
				tableValue = 175;
				break;
			case 68:
				tableValue = 113;
				break;
			case 69:
				tableValue = 196;
				break;
			case 70:
				tableValue = 127;
				break;
			case 71:
				tableValue = 82;
				break;
			case 72:
				tableValue = 90;
				break;
			case 73:
				tableValue = 5;
				break;
			case 74:
				tableValue = 114;
				break;
			case 75:
				tableValue = 234;
				break;
			case 76:
				tableValue = 102;
				break;
			case 77:
				tableValue = 103;
				break;
			case 78:
				tableValue = 221;
				break;
			case 79:
				tableValue = 106;
				break;
			case 80:
				tableValue = 87;
				break;
			case 81:
				tableValue = 91;
				break;
			case 82:
				tableValue = 95;
				break;
			case 83:
				tableValue = 223;
				break;
			case 84:
				tableValue = 34;
				break;
			case 85:
				tableValue = 179;
				break;
			case 86:
				tableValue = 99;
				break;
			case 87:
				tableValue = 251;
				break;
			case 88:
				tableValue = 2;
				break;
			case 89:
				tableValue = 247;
				break;
			case 90:
				tableValue = 60;
				break;
			case 91:
				tableValue = 17;
				break;
			case 92:
				tableValue = 255;
				break;
			case 93:
				tableValue = 38;
				break;
			case 94:
				tableValue = 254;
				break;
			case 95:
				tableValue = 30;
				break;
			case 96:
				tableValue = 198;
				break;
			case 97:
				tableValue = 207;
				break;
			case 98:
				tableValue = 194;
				break;
			case 99:
				tableValue = 170;
				break;
			case 100:
				tableValue = 240;
				break;
			case 101:
				tableValue = 39;
				break;
			case 102:
				tableValue = 19;
				break;
			case 103:
				tableValue = 241;
				break;
			case 104:
				tableValue = 56;
				break;
			case 105:
				tableValue = 129;
				break;
			case 106:
				tableValue = 153;
				break;
			case 107:
				tableValue = 143;
				break;
			case 108:
				tableValue = 72;
				break;
			case 109:
				tableValue = 50;
				break;
			case 110:
				tableValue = 202;
				break;
			case 111:
				tableValue = 70;
				break;
			case 112:
				tableValue = 73;
				break;
			case 113:
				tableValue = 237;
				break;
			case 114:
				tableValue = 29;
				break;
			case 115:
				tableValue = 41;
				break;
			case 116:
				tableValue = 147;
				break;
			case 117:
				tableValue = 138;
				break;
			case 118:
				tableValue = 18;
				break;
			case 119:
				tableValue = 69;
				break;
			case 120:
				tableValue = 199;
				break;
			case 121:
				tableValue = 193;
				break;
			case 122:
				tableValue = 209;
				break;
			case 123:
				tableValue = 195;
				break;
			case 124:
				tableValue = 218;
				break;
			case 125:
				tableValue = 42;
				break;
			case 126:
				tableValue = 145;
				break;
			case 127:
				tableValue = 177;
				break;
			case 128:
				tableValue = 216;
				break;
			case 129:
				tableValue = 55;
				break;
			case 130:
				tableValue = 148;
				break;
			case 131:
				tableValue = 171;
				break;
			case 132:
				tableValue = 84;
				break;
			case 133:
				tableValue = 4;
				break;
			case 134:
				tableValue = 186;
				break;
			case 135:
				tableValue = 27;
				break;
			case 136:
				tableValue = 231;
				break;
			case 137:
				tableValue = 45;
				break;
			case 138:
				tableValue = 128;
				break;
			case 139:
				tableValue = 3;
				break;
			case 140:
				tableValue = 120;
				break;
			case 141:
				tableValue = 54;
				break;
			case 142:
				tableValue = 163;
				break;
			case 143:
				tableValue = 85;
				break;
			case 144:
				tableValue = 238;
				break;
			case 145:
				tableValue = 204;
				break;
			case 146:
				tableValue = 77;
				break;
			case 147:
				tableValue = 37;
				break;
			case 148:
				tableValue = 137;
				break;
			case 149:
				tableValue = 59;
				break;
			case 150:
				tableValue = 222;
				break;
			case 151:
				tableValue = 192;
				break;
			case 152:
				tableValue = 229;
				break;
			case 153:
				tableValue = 181;
				break;
			case 154:
				tableValue = 214;
				break;
			case 155:
				tableValue = 249;
				break;
			case 156:
				tableValue = 11;
				break;
			case 157:
				tableValue = 22;
				break;
			case 158:
				tableValue = 225;
				break;
			case 159:
				tableValue = 212;
				break;
			case 160:
				tableValue = 184;
				break;
			case 161:
				tableValue = 191;
				break;
			case 162:
				tableValue = 51;
				break;
			case 163:
				tableValue = 64;
				break;
			case 164:
				tableValue = 246;
				break;
			case 165:
				tableValue = 131;
				break;
			case 166:
				tableValue = 98;
				break;
			case 167:
				tableValue = 165;
				break;
			case 168:
				tableValue = 169;
				break;
			case 169:
				tableValue = 227;
				break;
			case 170:
				tableValue = 166;
				break;
			case 171:
				tableValue = 89;
				break;
			case 172:
				tableValue = 63;
				break;
			case 173:
				tableValue = 159;
				break;
			case 174:
				tableValue = 40;
				break;
			case 175:
				tableValue = 79;
				break;
			case 176:
				tableValue = 97;
				break;
			case 177:
				tableValue = 144;
				break;
			case 178:
				tableValue = 200;
				break;
			case 179:
				tableValue = 67;
				break;
			case 180:
				tableValue = 185;
				break;
			case 181:
				tableValue = 180;
				break;
			case 182:
				tableValue = 1;
				break;
			case 183:
				tableValue = 75;
				break;
			case 184:
				tableValue = 182;
				break;
			case 185:
				tableValue = 136;
				break;
			case 186:
				tableValue = 125;
				break;
			case 187:
				tableValue = 61;
				break;
			case 188:
				tableValue = 252;
				break;
			case 189:
				tableValue = 62;
				break;
			case 190:
				tableValue = 94;
				break;
			case 191:
				tableValue = 21;
				break;
			case 192:
				tableValue = 46;
				break;
			case 193:
				tableValue = 242;
				break;
			case 194:
				tableValue = 118;
				break;
			case 195:
				tableValue = 53;
				break;
			case 196:
				tableValue = 190;
				break;
			case 197:
				tableValue = 135;
				break;
			case 198:
				tableValue = 68;
				break;
			case 199:
				tableValue = 96;
				break;
			case 200:
				tableValue = 7;
				break;
			case 201:
				tableValue = 108;
				break;
			case 202:
				tableValue = 152;
				break;
			case 203:
				tableValue = 20;
				break;
			case 204:
				tableValue = 134;
				break;
			case 205:
				tableValue = 109;
				break;
			case 206:
				tableValue = 124;
				break;
			case 207:
				tableValue = 32;
				break;
			case 208:
				tableValue = 24;
				break;
			case 209:
				tableValue = 116;
				break;
			case 210:
				tableValue = 188;
				break;
			case 211:
				tableValue = 71;
				break;
			case 212:
				tableValue = 58;
				break;
			case 213:
				tableValue = 80;
				break;
			case 214:
				tableValue = 28;
				break;
			case 215:
				tableValue = 25;
				break;
			case 216:
				tableValue = 151;
				break;
			case 217:
				tableValue = 156;
				break;
			case 218:
				tableValue = 47;
				break;
			case 219:
				tableValue = 105;
				break;
			case 220:
				tableValue = 215;
				break;
			case 221:
				tableValue = 111;
				break;
			case 222:
				tableValue = 86;
				break;
			case 223:
				tableValue = 43;
				break;
			case 224:
				tableValue = 167;
				break;
			case 225:
				tableValue = 16;
				break;
			case 226:
				tableValue = 74;
				break;
			case 227:
				tableValue = 104;
				break;
			case 228:
				tableValue = 83;
				break;
			case 229:
				tableValue = 213;
				break;
			case 230:
				tableValue = 15;
				break;
			case 231:
				tableValue = 52;
				break;
			case 232:
				tableValue = 44;
				break;
			case 233:
				tableValue = 93;
				break;
			case 234:
				tableValue = 208;
				break;
			case 235:
				tableValue = 88;
				break;
			case 236:
				tableValue = 126;
				break;
			case 237:
				tableValue = 65;
				break;
			case 238:
				tableValue = 121;
				break;
			case 239:
				tableValue = 161;
				break;
			case 240:
				tableValue = 141;
				break;
			case 241:
				tableValue = 57;
				break;
			case 242:
				tableValue = 139;
				break;
			case 243:
				tableValue = 226;
				break;
			case 244:
				tableValue = 217;
				break;
			case 245:
				tableValue = 219;
				break;
			case 246:
				tableValue = 232;
				break;
			case 247:
				tableValue = 66;
				break;
			case 248:
				tableValue = 14;
				break;
			case 249:
				tableValue = 154;
				break;
			case 250:
				tableValue = 220;
				break;
			case 251:
				tableValue = 206;
				break;
			case 252:
				tableValue = 235;
				break;
			case 253:
				tableValue = 142;
				break;
			case 254:
				tableValue = 189;
				break;
			default:
				tableValue = 155;
				break;
			}

			int base = tableValue;
			int evenKey = (seed & 0xff) - base;
			if (evenKey < 0) {
				evenKey += 256;
			}

			int oddKey = ((seed & 0xffff) >>> 8) - base;
			if (oddKey < 0) {
				oddKey += 256;
			}

			// even and odd positions each use their own rolling key
			for (int i = 0; i < chars.length; i++) {
				char current = chars[i];
				if (i % 2 == 0) {
					chars[i] = (char) (current ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (current ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}

			decodedStrings[index] = new String(chars).intern();
		}

		return decodedStrings[index];
	}
}
