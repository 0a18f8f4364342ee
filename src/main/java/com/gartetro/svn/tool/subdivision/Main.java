/*
 * Runs a command line against one conversion project. The first argument names the project folder,
 * and the rest is a queue of commands that run consumes left to right, each command pulling its
 * own arguments through arg. Every command after create or open works on the project held in the
 * field. Selection commands also require a split project, and afterwards print the counts of both
 * selections. Any exception stops the run at that command, and start turns it into one error line
 * and status 1.
 */
package com.gartetro.svn.tool.subdivision;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;

import com.gartetro.svn.tool.model.CancellationToken;
import com.gartetro.svn.tool.model.ConversionProject;
import com.gartetro.svn.tool.model.DiagnosticsModeProject;
import com.gartetro.svn.tool.model.SourceInputType;
import com.gartetro.svn.tool.model.SplitProjectNew;
import com.gartetro.svn.tool.model.SvnToolService;
import com.gartetro.svn.tool.model.TargetOutputType;
import com.gartetro.svn.tool.model.TargetSvnVersion;
import com.gartetro.svn.tool.model.TreeNode;

/**
 * The command line: runs its commands in order on one project.
 * <pre>PROJECT_FOLDER COMMAND [ARGS] [COMMAND [ARGS]]...</pre>
 */
public class Main {
	/**
	 * Also used as the message when fewer than two arguments are given.
	 */
	private static final String USAGE = "usage: PROJECT_FOLDER COMMAND [ARGS]... with the commands "
			+ "create split|diagnostics dump|repository|url INPUT dump|repository|exclude OUTPUT_FOLDER, open, "
			+ "set NAME VALUE, check|uncheck|check-subtree|uncheck-subtree R PATH@REV, check-all R, clear, undo, redo, "
			+ "show, save, convert [LAST_REVISION], lists, delete-outputs, outputs";

	private final String folder;
	private final String[] args;
	/**
	 * Index of the next unread argument; it starts at 1 because args[0] is the folder.
	 */
	private int next;
	/**
	 * Null until a create or open command runs.
	 */
	private ConversionProject project;

	private Main(String[] args) {
		this.folder = new File(args[0]).getAbsolutePath();
		this.args = args;
		this.next = 1;
	}

	public static void main(String[] args) {
		int status = start(args);
		// Exit is forced only on failure; on success main simply returns.
		if (status != 0) {
			System.exit(status);
		}
	}

	/** Runs the commands; a failure prints one line and gives 1. */
	static int start(String[] args) {
		try {
			// Checked before the constructor, which reads args[0], and so that at least one
			// command follows the folder.
			if (args.length < 2) {
				throw new IllegalArgumentException(USAGE);
			}
			new Main(args).run();
			return 0;
		} catch (Exception e) {
			// set invokes setters by reflection, which wraps their exceptions, so the setter's own
			// message is printed instead.
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			System.out.println("error: " + cause.getMessage());
			return 1;
		}
	}

	private String arg(String what) {
		if (next >= args.length) {
			// next is at least 1 here, so args[next - 1] names the command or argument just read.
			throw new IllegalArgumentException("missing " + what + " after " + args[next - 1]);
		}
		return args[next++];
	}

	private void run() throws Exception {
		while (next < args.length) {
			String command = args[next++];
			switch (command) {
			case "create":
				// Java evaluates arguments left to right, so the five tokens are consumed in the
				// order given in the usage.
				create(arg("project kind"), arg("input type"), arg("input"), arg("output type"), arg("output folder"));
				break;
			case "open":
				project = ConversionProject.load(folder, null);
				// The service is attached right after loading, because node and show reach the
				// repository tree through it.
				project.attachService(new SvnToolService(project));
				break;
			case "set":
				set(arg("property name"), arg("value"));
				break;
			case "check":
			case "uncheck":
			case "check-subtree":
			case "uncheck-subtree":
				select(command, repo(), node(arg("PATH@REV")));
				break;
			case "check-all":
				split().addCheckedNodes(repo());
				counts();
				break;
			case "clear":
				split().clearAllSelections();
				counts();
				break;
			case "undo":
				if (split().isLoaded()) {
					split().clearState();
				}
				counts();
				break;
			case "redo":
				if (split().isValid()) {
					split().prepare();
				}
				counts();
				break;
			case "show":
				show();
				break;
			case "save":
				project().save();
				break;
			case "convert":
				// The limit is taken only when the next token is all digits, so "convert save"
				// converts everything and then saves. A digit run beyond the range of long makes
				// parseLong throw.
				long limit = next < args.length && args[next].matches("\\d+") ? Long.parseLong(args[next++])
						: Long.MAX_VALUE;
				project().convert(new CancellationToken(), RegistryFactory.getRegistry(), limit);
				break;
			case "lists":
				// Prints a dot for each unit of work reported, then a newline once run returns.
				project().run(new NullProgressMonitor() {
					@Override
					public void worked(int work) {
						System.out.print(".");
					}
				});
				System.out.println();
				break;
			case "delete-outputs":
				// Printed before deleting, so it tells whether there was anything to delete.
				System.out.println(project().anyOutputExists() ? "outputs exist" : "no outputs");
				project().deleteOutputs();
				break;
			case "outputs":
				System.out.println(project().getOutputDescription());
				break;
			default:
				throw new IllegalArgumentException("unknown command " + command + "; " + USAGE);
			}
		}
	}

	private void create(String kind, String inputType, String input, String outputType, String output)
			throws Exception {
		SourceInputType source = inputType.equals("dump") ? SourceInputType.DUMP_FILE_SYSTEM_LOCATION
				: inputType.equals("repository") ? SourceInputType.REPO_FILE_SYSTEM_LOCATION
				: inputType.equals("url") ? SourceInputType.SVN_URL : null;
		TargetOutputType target = outputType.equals("dump") ? TargetOutputType.DUMP_FILE
				: outputType.equals("repository") ? TargetOutputType.REPOSITORY
				: outputType.equals("exclude") ? TargetOutputType.EXCLUDE_FILE : null;
		if (source == null || target == null) {
			throw new IllegalArgumentException("unknown input or output type: " + inputType + ", " + outputType);
		}
		// A URL is passed as typed; file inputs become absolute, like the project folder.
		String in = source == SourceInputType.SVN_URL ? input : new File(input).getAbsolutePath();
		// The output folder gets a trailing separator, the same form the tests pass as output.
		String out = new File(output).getAbsolutePath() + File.separator;
		// The project is named after the last component of its folder, so /work/split1 gives
		// split1.
		String name = new File(folder).getName();
		if (kind.equals("split")) {
			project = new SplitProjectNew(name, folder, in, source, out, target, TargetSvnVersion.SVN_1_12, null,
					false, false, false, false, false, false, false);
		} else if (kind.equals("diagnostics")) {
			// by default the log, the authors, svn:ignore and svn:mergeinfo are cleared
			project = new DiagnosticsModeProject(name, folder, in, source, out, target, TargetSvnVersion.SVN_1_12,
					null, true, true, false, false, false, true, true);
		} else {
			throw new IllegalArgumentException("unknown project kind " + kind);
		}
		project.create();
		project.attachService(new SvnToolService(project));
	}

	private ConversionProject project() {
		if (project == null) {
			throw new IllegalStateException("no project: begin with create or open");
		}
		return project;
	}

	private SplitProjectNew split() {
		if (!(project() instanceof SplitProjectNew)) {
			throw new IllegalStateException("selections belong to a split project");
		}
		// project() throws when no project exists, so the cast reads the field directly.
		return (SplitProjectNew) project;
	}

	private int repo() {
		String repo = arg("selection number");
		// Only the exact tokens 1 and 2 pass, so parseInt below cannot fail.
		if (!repo.equals("1") && !repo.equals("2")) {
			throw new IllegalArgumentException("the selection is 1 or 2, not " + repo);
		}
		return Integer.parseInt(repo);
	}

	private TreeNode node(String pathAtRevision) {
		TreeNode node = project().getSvnService().getRepositoryTree().parseFileAt(pathAtRevision);
		// A null result means nothing exists at that path and revision.
		if (node == null) {
			throw new IllegalArgumentException("no node " + pathAtRevision);
		}
		return node;
	}

	private void select(String command, int repo, TreeNode node) {
		SplitProjectNew split = split();
		if (command.equals("check") || command.equals("uncheck")) {
			// check and uncheck share setChecked, with the command name giving the flag.
			split.setChecked(node, command.equals("check"), repo);
		} else if (command.equals("check-subtree")) {
			split.checkSubtree(node, true, repo);
		} else {
			split.uncheckSubtree(node, true, repo);
		}
		counts();
	}

	private void counts() {
		SplitProjectNew split = split();
		System.out.println("selection 1: " + split.getRevisionsOfKind(1).size() + " checked, "
				+ split.countNodes1(new AtomicBoolean()) + " selected; selection 2: "
				+ split.getRevisionsOfKind(2).size() + " checked, " + split.countNodes2(new AtomicBoolean())
				+ " selected");
	}

	private void show() {
		SplitProjectNew split = split();
		// split() has already ensured the project is set, so the field is read directly.
		TreeNode root = project.getSvnService().getRepositoryTree().getRootFile();
		for (TreeNode node : root.getAllNodes()) {
			StringBuilder line = new StringBuilder(node.getOutputLine());
			for (int repo = 1; repo <= 2; repo++) {
				// Checked wins over selected, and a node that is neither shows "-", as in "
				// 1:checked  2:-".
				line.append(split.isChecked(node, repo) ? "  " + repo + ":checked"
						: split.isSelected(node, repo) ? "  " + repo + ":selected" : "  " + repo + ":-");
				// the root is selected by itself
				TreeNode by = node == root ? null : split.findSelectingNode(node, repo);
				if (by != null) {
					line.append(" by ").append(by.getOutputLine());
				}
			}
			System.out.println(line);
		}
	}

	private void set(String name, String value) throws Exception {
		// Looks for a public one-argument method named set plus NAME, so "set
		// DropEmptyRevisionsAndRenumber true" calls setDropEmptyRevisionsAndRenumber(true). A
		// setter whose parameter is not boolean, String or an enum is passed over and the search
		// goes on.
		for (Method method : project().getClass().getMethods()) {
			if (method.getName().equals("set" + name) && method.getParameterCount() == 1) {
				Class<?> type = method.getParameterTypes()[0];
				if (type == boolean.class) {
					// parseBoolean yields true only for "true" in any letter case; every other
					// value sets false.
					method.invoke(project, Boolean.parseBoolean(value));
					return;
				}
				if (type == String.class) {
					method.invoke(project, value);
					return;
				}
				if (type.isEnum()) {
					// The value must be the exact constant name; otherwise valueOf throws and
					// start reports the error.
					method.invoke(project, Enum.valueOf(type.asSubclass(Enum.class), value));
					return;
				}
			}
		}
		throw new IllegalArgumentException("no property " + name);
	}
}
