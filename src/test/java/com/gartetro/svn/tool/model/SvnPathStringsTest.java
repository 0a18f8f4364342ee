/*
 * Tests the static path and value helpers of SvnPathStrings and the global InitState flag. It also
 * checks that the main model classes load and run their static initializers. Each helper test
 * fixes concrete inputs and the exact outputs expected, including the edge cases and the failures
 * expected on bad input.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;

import ixtavio.InitState;

public class SvnPathStringsTest {

	@Test
	public void everyClassOfTheModelLoads() throws Exception {
		for (String name : new String[] { "ConversionProject", "RepositoryTree", "SvnPathStrings",
				"CheckStateResolver", "SelectionResolver", "SplitProjectNew", "CheckedNodeSelection",
				"DiagnosticsModeProject" }) {
			// Passing true makes forName run the static initializer, so an initializer that throws
			// fails this test.
			Class.forName("com.gartetro.svn.tool.model." + name, true, getClass().getClassLoader());
		}
	}

	@Test
	public void initStateFlag() {
		InitState.setInitialized(true);
		assertTrue(InitState.isInitialized());
		assertFalse(InitState.isNotInitialized());
		// InitState is global, so the test leaves the flag false when it ends.
		InitState.setInitialized(false);
		assertTrue(InitState.isNotInitialized());
	}

	@Test
	public void pathRules() {
		assertEquals("a b c", SvnPathStrings.joinWithSpaces(Arrays.asList("a", "b", "c")));
		assertEquals("", SvnPathStrings.joinWithSpaces(Arrays.asList()));
		// With "/a" as the first argument and "/a/b/c" as the path, the result is "/a". When both
		// are equal, the result is one level up: "/a/b" gives "/a" and "/a" gives "/".
		assertEquals("/a", SvnPathStrings.parentPath("/a", "/a/b/c"));
		assertEquals("/a", SvnPathStrings.parentPath("/a/b", "/a/b"));
		assertEquals("/", SvnPathStrings.parentPath("/a", "/a"));
		// A path not under the first argument, or root with root, throws a RuntimeException that
		// carries a message.
		for (String[] bad : new String[][] { { "/b", "/a/x" }, { "/", "/" } }) {
			try {
				SvnPathStrings.parentPath(bad[0], bad[1]);
				fail("no parent for " + Arrays.toString(bad));
			} catch (RuntimeException expected) {
				assertNotNull(expected.getMessage());
			}
		}
		assertEquals("a/b", SvnPathStrings.stripEdgeChars("//a/b/"));
		assertEquals("/a/b/c", SvnPathStrings.normalizePath("/a//b///c"));
	}

	@Test
	public void valueRules() {
		String numbered = SvnPathStrings.appendNumber("trunk", 42);
		// "trunk" plus "42" alone would be 7 characters, so the length check shows that something
		// is placed between them.
		assertTrue(numbered.startsWith("trunk") && numbered.endsWith("42") && numbered.length() > 7);
		// Each byte becomes two lowercase hex digits and is read as unsigned, so (byte) 255 gives
		// "ff".
		assertEquals("01ff7f", SvnPathStrings.formatBytes(new byte[] { 1, (byte) 255, 127 }));
		assertEquals(0, SvnPathStrings.parseLongOrZero(null));
		assertEquals(12, SvnPathStrings.parseLongOrZero("12"));
		// Versions compare number by number, so 10 beats 9, and a version that is a prefix of
		// another is the smaller.
		assertEquals(Integer.valueOf(1), SvnPathStrings.compareVersions("1.10", "1.9"));
		assertEquals(Integer.valueOf(-1), SvnPathStrings.compareVersions("1.2", "1.2.1"));
		assertEquals(Integer.valueOf(0), SvnPathStrings.compareVersions("1.14.2", "1.14.2"));
		assertEquals("x", SvnPathStrings.nullSafeCopy("x"));
		assertNotNull(SvnPathStrings.nullSafeCopy(null));
	}

	@Test
	public void globsBecomeRegularExpressions() {
		// Braces give alternatives and ? matches one character, while a lone } or comma stays
		// literal and a backslash makes a comma literal.
		Pattern p = Pattern.compile(SvnPathStrings.globToRegex("*.{java,txt}", false));
		assertTrue(p.matcher("A.java").matches());
		assertTrue(p.matcher("b.txt").matches());
		assertFalse(p.matcher("c.xml").matches());
		assertTrue(Pattern.matches(SvnPathStrings.globToRegex("a?c", false), "abc"));
		assertTrue(Pattern.matches(SvnPathStrings.globToRegex("a}b,c", false), "a}b,c"));
		assertTrue(Pattern.matches(SvnPathStrings.globToRegex("\\,*", false), ",abc"));
		// With true, edge slashes are dropped, so "/tags/" matches "tags".
		assertTrue(Pattern.matches(SvnPathStrings.globToRegex("/tags/", true), "tags"));
		// Here [!x] is a negated class, so a name starting with x does not match.
		Pattern e = Pattern.compile(SvnPathStrings.escapeForRegex("[!x]*.{c,h}"));
		assertTrue(e.matcher("a1.h").matches());
		assertFalse(e.matcher("x1.c").matches());
	}
}
