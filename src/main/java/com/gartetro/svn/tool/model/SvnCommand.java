/*
 * Runs one external Subversion tool with stdin closed and stderr sent to a temporary file, and
 * hands out its stdout. Callers read the output to its end and then call finish. finish waits for
 * the exit and turns a non-zero code into CommandException with the stderr text; run does both
 * steps in that order.
 */
package com.gartetro.svn.tool.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** One run of a Subversion command line tool (svn, svnadmin, svnrdump); its error output names a failure. */
public class SvnCommand {
	private final Process process;
	private final File errors;
	private final String commandLine;

	public SvnCommand(String... command) throws CommandException {
		commandLine = String.join(" ", Arrays.asList(command));
		try {
			// Sending stderr to a file means a noisy tool cannot stall on a full error pipe while
			// only stdout is read.
			errors = File.createTempFile("svn-tool", ".err");
			errors.deleteOnExit();
			process = new ProcessBuilder(command).redirectError(errors).start();
			// A closed stdin makes a tool that tries to prompt see end of input instead of
			// waiting.
			process.getOutputStream().close();
		} catch (IOException e) {
			throw new CommandException(commandLine + ": " + e.getMessage(), e);
		}
	}

	public InputStream getOutput() {
		return process.getInputStream();
	}

	/** Waits for the command to end; a failure raises CommandException with the tool's message. */
	public void finish() throws CommandException {
		try {
			int exit = process.waitFor();
			String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
			errors.delete();
			if (exit != 0) {
				throw new CommandException(commandLine + " failed (" + exit + "): " + message);
			}
		} catch (IOException | InterruptedException e) {
			throw new CommandException(commandLine + ": " + e.getMessage(), e);
		}
	}

	/** Runs the command to its end and returns its output. */
	public static byte[] run(String... command) throws CommandException {
		SvnCommand svn = new SvnCommand(command);
		byte[] output;
		try (InputStream in = svn.getOutput()) {
			// Output is drained before finish, since waitFor on a tool blocked on a full stdout
			// pipe would never return.
			output = in.readAllBytes();
		} catch (IOException e) {
			throw new CommandException(svn.commandLine + ": " + e.getMessage(), e);
		}
		svn.finish();
		return output;
	}
}
