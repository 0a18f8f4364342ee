package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;

import com.gartetro.svn.tool.model.dumpfiles.DumpAbortException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;

@XmlRootElement(name="SplitProjectNew")
public class SplitProjectNew extends ConversionProject implements CalculationDoneListener {
	private static final Logger LOGGER = Logger.getLogger(SplitProjectNew.class);
	public static final RepoType repoType = RepoType.SPLIT_REPO;

	@XmlElement(name="Repo1Selections")
	private CheckedNodeSelection selectionState1;
	@XmlElement(name="Repo2Selections")
	private CheckedNodeSelection selectionState2;
	private TIntObjectHashMap<TreeNode> foldersWithNodesThatHaveChildrenRemoved = new TIntObjectHashMap<>();
	private UndoStack<IdListPair<TreeNode[], TreeNode[]>> undoStack = new UndoStack<>();

	private SplitProjectNew() {		// default constructor for binding framework
		selectionState1 = new CheckedNodeSelection(this, this);
		selectionState2 = new CheckedNodeSelection(this, this);
	}

	public SplitProjectNew(String projectName, String projectLocation, String inputLocation, SourceInputType inputType,
			String outputLocation, TargetOutputType outputType, TargetSvnVersion targetSvnVersion, ISvnToolService svnService,
			boolean dropEmptyRevisionsAndRenumber, boolean dropExistingEmptyRevisions, boolean deltaFormatDumpFile,
			boolean useRDumpToBuildTree, boolean preserveRevisionsWithRevProps, boolean dropAllSvnMergeinfoProperties,
			boolean dropAnyProblematicSvnMergeinfoProperties) {
		super(projectName, projectLocation, inputLocation, inputType, outputLocation, outputType, targetSvnVersion,
				svnService, dropEmptyRevisionsAndRenumber, dropExistingEmptyRevisions, deltaFormatDumpFile,
				useRDumpToBuildTree, preserveRevisionsWithRevProps, dropAllSvnMergeinfoProperties,
				dropAnyProblematicSvnMergeinfoProperties);
		selectionState1 = new CheckedNodeSelection(this, this);
		selectionState2 = new CheckedNodeSelection(this, this);
	}

	@Override
	public RepoType getRepoType() {
		return repoType;
	}
	
	@Override
	public int getRepoCount() {
		return 2;
	}
		
	@Override
	public String[] getOutputPaths() {
		return new String[] { resolveOutputPath("1"), resolveOutputPath("2") };
	}
	
	synchronized void replaceCheckedNodes1(Object[] nodes) 
	{
		selectionState1.replaceCheckedNodes(nodes);
	}
	
	synchronized void replaceCheckedNodes2(Object[] nodes) 
	{
		selectionState2.replaceCheckedNodes(nodes);
	}
	
	public boolean applyNodes(TreeNode[] nodes, int repo) 
	{
		boolean changed = false;
		if(repo == 1) {
			changed = selectionState1.addNodes(nodes);
		}
		if(repo == 2 ) {
			changed = selectionState2.addNodes(nodes);
		}
		if(changed) {
			recordUndoState();
		}
		return changed;
	}

	public boolean clearAllSelections() {
		boolean clearedSomething = false;

		if( selectionState1.getCheckedNodes().size() > 0 ) {
			selectionState1.clearCheckedNodes();
			clearedSomething = true;
		}							
		if( selectionState2.getCheckedNodes().size() > 0 ) {
			selectionState2.clearCheckedNodes();
			clearedSomething = true;
		}							
		if( clearedSomething ) {
			recordUndoState();
			return true;
		}
		return false;
	}

	public boolean addCheckedNodes(int repo) 
	{
		boolean addedSomething = false;
		TreeNode[] roots = getSvnService().getRepositoryTree().getRootFile().getAllNodes().toArray(new TreeNode[0]);
		if(repo == 1) {
			addedSomething = selectionState1.addNewCheckedNodes(roots);
		}
		if(repo == 2 ) {
			addedSomething = selectionState2.addNewCheckedNodes(roots);
		}
		if(addedSomething) {
			recordUndoState();
			return true;
		}
		return false;
	}

	public synchronized Collection<TreeNode> getPendingNodes()
	{
		return null;
	}
	
	public synchronized int countNodes1(AtomicBoolean stopFlag) {
		return selectionState1.countAllNodes(stopFlag);
	}
	
	public synchronized int countNodes2(AtomicBoolean stopFlag) {
		return selectionState2.countAllNodes(stopFlag);
	}

	@Override
	public synchronized void run(IProgressMonitor monitor) throws IOException, OutputException {
		FileWriter fw = null;
		Writer bw = null;
		TreeNode root = getSvnService().getRepositoryTree().getRootFile();
		LinkedList<TreeNode> pendingNodes = new LinkedList<>();
		try {
			fw = createWriter(getOutputLocation(), getSuffix1());
			bw = new BufferedWriter(fw);

			pendingNodes.add(root);				
			while ( !pendingNodes.isEmpty() && !monitor.isCanceled() ) {
				TreeNode node = pendingNodes.pollFirst();
				if( isSelected(node, 1)) {
					bw.write(node.getOutputLine());
					bw.write("\n");
					monitor.worked(1);	// we only want to count the revisions that are included in the result file
				}
				if( node.hasChildren() ) {
					if(isSelected(node, 1) || node.getNodeType() == NodeType.ROOT) {
						pendingNodes.addAll(0, node.getChildren());
					}
				}
			}
			// close this output file
			bw.close();
			
			// start next file
			fw = createWriter(getOutputLocation(), getSuffix2());
			bw = new BufferedWriter(fw);
	
			pendingNodes.add(root);				
			while ( !pendingNodes.isEmpty() && !monitor.isCanceled() ) {	// we repeat the process for the second repository
				TreeNode node = pendingNodes.pollFirst();
				if( isSelected(node, 2)) {
					bw.write(node.getOutputLine());
					bw.write("\n");
					monitor.worked(1);	// we only want to count the revisions that are included in the result file
				}
				if( node.hasChildren() ) {
					if(isSelected(node, 2) || node.getNodeType() == NodeType.ROOT) {
						pendingNodes.addAll(0, node.getChildren());
					}
				}
			}
			// close the second file, so that a failed write reaches the caller
			bw.close();
		} finally {
			if(bw != null) {
				try { bw.close(); } catch(IOException e) { }
			}
			if(fw != null) {
				try { fw.close(); } catch(IOException e) { }
			}
		}
	}

	@Override
	public boolean isNeedsRepair() 
	{
		if( new File(getFilePath1()).exists() ) {	return true; }

		if( new File(getFilePath2()).exists() ) {	return true; }
		return false;
	}

	@Override
	public String getOutputDescription() 
	{
		return getFilePath1() + "\n" + getFilePath2();
	}
	
	public String getFilePath1()
	{
		return getOutputLocation() + getSuffix1();
	}
	
	public String getFilePath2()
	{
		return getOutputLocation() + getSuffix2();
	}
	
	public String getSuffix1() {
		return decodeString(-5471, -29031);
	}

	public String getSuffix2() {
		return decodeString(-5469, -27454);
	}


	public Collection<TreeNode> getRemovedFolders() 
	{
		return foldersWithNodesThatHaveChildrenRemoved.valueCollection();
	}
	
	public boolean isSelected(TreeNode node, int repo)
	{
		if(repo == 1) {
			return selectionState1.isSelected(node);
		}
		if(repo == 2 ) {
			return selectionState2.isSelected(node);
		}
		throw new RuntimeException(decodeString(-5467, 18359));
	}

	public boolean isSelectedInAny(TreeNode node)
	{
		if(selectionState1.isDerivedThroughClone(node)) {
			return true;
		}
		if(selectionState2.isDerivedThroughClone(node)) {
			return true;
		}
		return false;
	}
	
	public boolean shouldRemoveDerived(TreeNode node, int repo) 
	{
		if(repo == 1) {
			return selectionState1.isDerivedThroughClone(node);
		}
		if(repo == 2 ) {
			return selectionState2.isDerivedThroughClone(node);
		}
		throw new RuntimeException(decodeString(-5467, 18359));
	}
	
	public boolean isParentOfNewUnselectedClone(TreeNode node)
	{
		if(selectionState1.isParentOfNewUnselectedClone(node)) {
			return true;
		}
		if(selectionState2.isParentOfNewUnselectedClone(node)) {
			return true;
		}
		return false;
	}

	public boolean isParentOfNewUnselectedClone(TreeNode node, int repo) 
	{
		if(repo == 1) {
			return selectionState1.isParentOfNewUnselectedClone(node);
		}
		if(repo == 2 ) {
			return selectionState2.isParentOfNewUnselectedClone(node);
		}
		throw new RuntimeException(decodeString(-5467, 18359));
	}

	public void setChecked(TreeNode node, boolean checked, int repo) {
		if(repo == 1) {
			selectionState1.setChecked(node, checked);
		}
		else if(repo == 2 ) {
			selectionState2.setChecked(node, checked);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
		recordUndoState();
	}

	public void setCheckedNodes(TreeNode[] nodes, int repo) {
		if(repo == 1) {
			selectionState1.replaceCheckedNodes(nodes);
		}
		else if(repo == 2 ) {
			selectionState2.replaceCheckedNodes(nodes);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
		recordUndoState();
	}

	public boolean isChecked(TreeNode node, int repo) 
	{
		if(repo == 1) {
			return selectionState1.isChecked(node);
		}
		if(repo == 2 ) {
			return selectionState2.isChecked(node);
		}
		throw new RuntimeException(decodeString(-5467, 18359));
	}
	
	public boolean isDeletable(TreeNode node) 
	{
		long ts1 = System.currentTimeMillis();
		boolean deletable = selectionState1.isDeletable(node) && 
				selectionState2.isDeletable(node);
		long ts2 = System.currentTimeMillis();
		long time = ts2 - ts1;
		if(time > 1500L) {
			LOGGER.info(decodeString(-5466, 14473) + node.getLabel() + decodeString(-5462, -13631) + time);
		}
		return deletable;
	}

	public HashSet<TreeNode> getAllSelectedNodes() {
		HashSet<TreeNode> allSelectedNodes = new HashSet<>();
		allSelectedNodes.addAll( selectionState1.getDerivedNodes() );
		allSelectedNodes.addAll( selectionState2.getDerivedNodes() );
		return allSelectedNodes;
	}
	
	@Override
	public void convert(CancellationToken token, IExtensionRegistry registry, long actualCurrentRevision)
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException, OutputException,
			IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException,
			ConversionException2 {
		selectionState1.loadWithPath(this, token, "1", registry, actualCurrentRevision);
		selectionState2.loadWithPath(this, token, "2", registry, actualCurrentRevision);
	}

	@Override
	public void attachService(ISvnToolService service) throws ConversionException 
	{
		this.svnService = service;
		// raise the format version when it is still at its initial values
		if(fileFormatVersion == 0 && this.startRevision == 1) {
			fileFormatVersion = 1;
		}
		
		if(selectionState1 == null) {
			selectionState1 = new CheckedNodeSelection();
		}
	
		if(selectionState2 == null) {
			selectionState2 = new CheckedNodeSelection();
		}

		selectionState1.initialize(service, this, this, fileFormatVersion);
		selectionState2.initialize(service, this, this, fileFormatVersion);

		recordUndoState();
	}
	
	@Override
	public void reset() {
	}
	
	@Override
	public TIntObjectHashMap<TreeNode> getRevisionsOfKind(int repo) {
		if(repo == 1) {
			return selectionState1.getCheckedNodes();
		}
		if(repo == 2 ) {
			return selectionState2.getCheckedNodes();
		}
		throw new RuntimeException(decodeString(-5468, 14324)+repo);
	}
	
	public void checkSubtree(TreeNode node, boolean includeSubtree, int repo) {
		if(repo == 1) {
			selectionState1.checkSubtree(node, includeSubtree);
		}
		else if(repo == 2 ) {
			selectionState2.checkSubtree(node, includeSubtree);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
		recordUndoState();
	}

	public void uncheckSubtree(TreeNode node, boolean includeSubtree, int repo) {
		if(repo == 1) {
			selectionState1.uncheckSubtree(node, includeSubtree);
		}
		else if(repo == 2 ) {
			selectionState2.uncheckSubtree(node, includeSubtree);
		}
		else {
			throw new RuntimeException(decodeString(-5465, -21904));
		}
		recordUndoState();
	}

	@Override
	public void markRevision(TreeNode child, boolean isCopy) {
		throw new RuntimeException(decodeString(-5472, -5738));
	}

	@Override
	public void unmarkRevision(TreeNode child, boolean isCopy) {
		throw new RuntimeException(decodeString(-5470, 1866));
	}
	
	public void checkUpwardNodes(TreeNode node, boolean includeSubtree, int repo) {
		if(repo == 1) {
			selectionState1.checkUpwardNodes(node, includeSubtree);
		}
		else if(repo == 2 ) {
			selectionState2.checkUpwardNodes(node, includeSubtree);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
		recordUndoState();
	}

	public void uncheckUpwardNodes(TreeNode node, boolean includeSubtree, int repo) {
		if(repo == 1) {
			selectionState1.uncheckUpwardNodes(node, includeSubtree);
		}
		else if(repo == 2 ) {
			selectionState2.uncheckUpwardNodes(node, includeSubtree);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
		recordUndoState();
	}
	
	private void recordUndoState() {
		undoStack.push(
				new IdListPair<>(
						getRevisionsOfKind(1).values(new TreeNode[0]), 
						getRevisionsOfKind(2).values(new TreeNode[0])) 
				);		
	}
	
	@Override
	public boolean isLoaded() {
		return undoStack.hasUndo();
	}
	
	@Override
	public boolean isValid() {
		return undoStack.hasRedo();
	}
	
	@Override
	public void clearState() {
		IdListPair<TreeNode[], TreeNode[]> previousStateFromUndo = undoStack.undo();
		replaceCheckedNodes1(previousStateFromUndo.getFirst());
		replaceCheckedNodes2(previousStateFromUndo.getSecond());
	}

	@Override
	public void prepare() {
		IdListPair<TreeNode[], TreeNode[]> nextStateFromRedo = undoStack.redo();
		replaceCheckedNodes1(nextStateFromRedo.getFirst());
		replaceCheckedNodes2(nextStateFromRedo.getSecond());
	}
	
	public TreeNode findSelectingNode(TreeNode node, int repo) 
	{
		if(repo == 1) {
			return selectionState1.findSelectingNode(node);
		}
		else if(repo == 2 ) {
			return selectionState2.findSelectingNode(node);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
	}
	
	public NodeMark getNodeStatus(TreeNode node, int repo)
	{
		if(repo == 1) {
			return selectionState1.getNodeStatus(node);
		}
		else if(repo == 2 ) {
			return selectionState2.getNodeStatus(node);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
	}

	public Collection<TreeNode> collectDescendants(TreeNode node, int repo) throws SelectionException
	{
		if(repo == 1) {
			return selectionState1.collectDescendantsToCheck(node);
		}
		else if(repo == 2 ) {
			return selectionState2.collectDescendantsToCheck(node);
		}
		else {
			throw new RuntimeException(decodeString(-5467, 18359));
		}
	}

	public void recalculateSelection() {
		selectionState1.recalculateSelection();
		selectionState2.recalculateSelection();
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	static {
		String[] strings = new String[9];
		int count = 0;
		String packed = "\u0009Al\u0012\u001cV\u00e8\u009fv\u008b\u00cf\u0013\u0081\u00fc\u00c6\u00faQ\u008d\u00f8\u0000Uj\u0086\u00c5cL\u00fc\u003e\u00f3\u00e2\u002e\u00b5\u00ear\u003a\u00ed\u00e6\u00c6e\u00ec2\u000eC\u008b\u00c6\u0025y\u002bw\u00cd\u008c\u00f2\u00e4\u007d\u003d\u001f\u0027E\u00e4\u00e1BJ\u0012T\u00fc\u003b\u0025\u00d5\u0027C\u00f7\u0027\u009c\u00ee\u00e8\u008ax\u000bAb\u0004\u0016\u002a\u00a1\u0016\u00a2\u009b\u00a3\u007d\u000e\u0003\u0016\u00dd\u00cbW\u002d\u000e\u0019 \u008dP\u0010\u0085Z\u0018\u0029KP\u0029\u00ab\u0095";
		int packedLength = packed.length();
		char chunkLength = ')';
		int position = -1;
		int key = 30;
		boolean lastPart = false;
		for(;;)
		{
			position++;
			char[] charArray = packed.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do {
				int n;
				switch(i % 7)
				{
				case 0:
					n = 1;
					break;
				case 1:
					n = 17;
					break;
				case 2:
					n = 6;
					break;
				case 3:
					n = 7;
					break;
				case 4:
					n = 62;
					break;
				case 5:
					n = 15;
					break;
				default:
					n = 36;
					break;
				}
				charArray[i] = (char) (charArray[i] ^ (key ^ n));
				i++;
			} while(i < charArray.length);
			strings[count++] = new String(charArray).intern();
			position += chunkLength;
			if(position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if(lastPart) {
				break;
			}
			// continue with the second packed part, which uses another key
			packed = "r\u002c\u000e\"\u0089B\u00878\u00dd\u00a0\"f\u009by\u00aa\u003bZ\u008c\u0094\u0026\u000f6\u00c2\u00db\u0009\u00da\u0002\u000e\u002a\u00c2\u0003\u00da\u009c\u00d8\u00bc\u0000\u00daP\u0028wI\u00185\u009e\u000ciK\u00db\u00aa\u00ddo\u0083z\u001d\u0040D3 \u005e\u0024\u00e7\u00d3m\u0013\u00b0\u003a \u000e\u00b8\u0098\u00ee\u002d\u00cf\u001b\u00f9\u0090\u0001\u00cdR\u0029QVW\u0086\u001c\u00cc\u001e3y\u00ac\u00d9V\u009d\u00f0\u008b\u0089\u001c2l\u00a4tm\u00ea\u003e\u00b98\u00d1\u00af\u0002\u00d5l\u00ed\u001c\u00d4\u0097\u00c9\u00ec\u002a\u007c\u0007\r\u001c\"\u00ac\u005f\u00d8\u00bbh\nA\u00b74k\u002c\u00d7O\u000c\u002a\u0027\u007f\u00dcx\u00f6\u00009\u003b\u008f\u005f\u00d1\u00c7mi\u00c40\u00c00Q\u00bas\u00ae\u0012m\u000eR\u00a1\u003au\u00f8\u007e\u000b\u00d7\u00f2\u00da\u00ef\u00c8\u00c7\u00cf0\u00f5";
			packedLength = packed.length();
			chunkLength = '\u001c';
			position = -1;
			key = 123;
			lastPart = true;
		}
		encodedStrings = strings;
		decodedStrings = new String[9];
	}

	private static String decodeString(int id, int key)
	{
		int index = ((id ^ 0xFFFFEAA2) & 0xFFFF);
		if(decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int t;
			switch( chars[0] & 0xFF )
			{
			case 0:
				t = 9;
				break;
			case 1:
				t = 135;
				break;
			case 2:
				t = 48;
				break;
			case 3:
				t = 194;
				break;
			case 4:
				t = 150;
				break;
			case 5:
				t = 153;
				break;
			case 6:
				t = 68;
				break;
			case 7:
				t = 178;
				break;
			case 8:
				t = 14;
				break;
			case 9:
				t = 152;
				break;
			case 10:
				t = 235;
				break;
			case 11:
				t = 191;
				break;
			case 12:
				t = 31;
				break;
			case 13:
				t = 246;
				break;
			case 14:
				t = 253;
				break;
			case 15:
				t = 219;
				break;
			case 16:
				t = 34;
				break;
			case 17:
				t = 32;
				break;
			case 18:
				t = 90;
				break;
			case 19:
				t = 240;
				break;
			case 20:
				t = 91;
				break;
			case 21:
				t = 109;
				break;
			case 22:
				t = 231;
				break;
			case 23:
				t = 134;
				break;
			case 24:
				t = 216;
				break;
			case 25:
				t = 122;
				break;
			case 26:
				t = 52;
				break;
			case 27:
				t = 197;
				break;
			case 28:
				t = 111;
				break;
			case 29:
				t = 18;
				break;
			case 30:
				t = 2;
				break;
			case 31:
				t = 76;
				break;
			case 32:
				t = 33;
				break;
			case 33:
				t = 183;
				break;
			case 34:
				t = 88;
				break;
			case 35:
				t = 10;
				break;
			case 36:
				t = 157;
				break;
			case 37:
				t = 70;
				break;
			case 38:
				t = 46;
				break;
			case 39:
				t = 187;
				break;
			case 40:
				t = 72;
				break;
			case 41:
				t = 117;
				break;
			case 42:
				t = 3;
				break;
			case 43:
				t = 176;
				break;
			case 44:
				t = 71;
				break;
			case 45:
				t = 97;
				break;
			case 46:
				t = 41;
				break;
			case 47:
				t = 210;
				break;
			case 48:
				t = 86;
				break;
			case 49:
				t = 50;
				break;
			case 50:
				t = 66;
				break;
			case 51:
				t = 224;
				break;
			case 52:
				t = 108;
				break;
			case 53:
				t = 58;
				break;
			case 54:
				t = 131;
				break;
			case 55:
				t = 171;
				break;
			case 56:
				t = 16;
				break;
			case 57:
				t = 38;
				break;
			case 58:
				t = 118;
				break;
			case 59:
				t = 169;
				break;
			case 60:
				t = 143;
				break;
			case 61:
				t = 200;
				break;
			case 62:
				t = 116;
				break;
			case 63:
				t = 182;
				break;
			case 64:
				t = 78;
				break;
			case 65:
				t = 20;
				break;
			case 66:
				t = 83;
				break;
			case 67:
				t = 232;
				break;
			case 68:
				t = 244;
				break;
			case 69:
				t = 198;
				break;
			case 70:
				t = 54;
				break;
			case 71:
				t = 80;
				break;
			case 72:
				t = 180;
				break;
			case 73:
				t = 242;
				break;
			case 74:
				t = 61;
				break;
			case 75:
				t = 87;
				break;
			case 76:
				t = 81;
				break;
			case 77:
				t = 202;
				break;
			case 78:
				t = 188;
				break;
			case 79:
				t = 239;
				break;
			case 80:
				t = 160;
				break;
			case 81:
				t = 206;
				break;
			case 82:
				t = 44;
				break;
			case 83:
				t = 190;
				break;
			case 84:
				t = 113;
				break;
			case 85:
				t = 42;
				break;
			case 86:
				t = 177;
				break;
			case 87:
				t = 17;
				break;
			case 88:
				t = 13;
				break;
			case 89:
				t = 225;
				break;
			case 90:
				t = 95;
				break;
			case 91:
				t = 241;
				break;
			case 92:
				t = 179;
				break;
			case 93:
				t = 60;
				break;
			case 94:
				t = 214;
				break;
			case 95:
				t = 156;
				break;
			case 96:
				t = 142;
				break;
			case 97:
				t = 84;
				break;
			case 98:
				t = 140;
				break;
			case 99:
				t = 203;
				break;
			case 100:
				t = 238;
				break;
			case 101:
				t = 12;
				break;
			case 102:
				t = 126;
				break;
			case 103:
				t = 166;
				break;
			case 104:
				t = 85;
				break;
			case 105:
				t = 4;
				break;
			case 106:
				t = 55;
				break;
			case 107:
				t = 128;
				break;
			case 108:
				t = 100;
				break;
			case 109:
				t = 209;
				break;
			case 110:
				t = 105;
				break;
			case 111:
				t = 162;
				break;
			case 112:
				t = 15;
				break;
			case 113:
				t = 62;
				break;
			case 114:
				t = 207;
				break;
			case 115:
				t = 45;
				break;
			case 116:
				t = 221;
				break;
			case 117:
				t = 211;
				break;
			case 118:
				t = 208;
				break;
			case 119:
				t = 189;
				break;
			case 120:
				t = 170;
				break;
			case 121:
				t = 21;
				break;
			case 122:
				t = 129;
				break;
			case 123:
				t = 215;
				break;
			case 124:
				t = 185;
				break;
			case 125:
				t = 99;
				break;
			case 126:
				t = 149;
				break;
			case 127:
				t = 98;
				break;
			case 128:
				t = 35;
				break;
			case 129:
				t = 227;
				break;
			case 130:
				t = 92;
				break;
			case 131:
				t = 22;
				break;
			case 132:
				t = 93;
				break;
			case 133:
				t = 234;
				break;
			case 134:
				t = 51;
				break;
			case 135:
				t = 154;
				break;
			case 136:
				t = 204;
				break;
			case 137:
				t = 254;
				break;
			case 138:
				t = 250;
				break;
			case 139:
				t = 102;
				break;
			case 140:
				t = 133;
				break;
			case 141:
				t = 115;
				break;
			case 142:
				t = 192;
				break;
			case 143:
				t = 161;
				break;
			case 144:
				t = 114;
				break;
			case 145:
				t = 112;
				break;
			case 146:
				t = 43;
				break;
			case 147:
				t = 47;
				break;
			case 148:
				t = 75;
				break;
			case 149:
				t = 127;
				break;
			case 150:
				t = 121;
				break;
			case 151:
				t = 49;
				break;
			case 152:
				t = 36;
				break;
			case 153:
				t = 124;
				break;
			case 154:
				t = 158;
				break;
			case 155:
				t = 201;
				break;
			case 156:
				t = 89;
				break;
			case 157:
				t = 119;
				break;
			case 158:
				t = 236;
				break;
			case 159:
				t = 205;
				break;
			case 160:
				t = 248;
				break;
			case 161:
				t = 6;
				break;
			case 162:
				t = 137;
				break;
			case 163:
				t = 165;
				break;
			case 164:
				t = 146;
				break;
			case 165:
				t = 79;
				break;
			case 166:
				t = 0;
				break;
			case 167:
				t = 27;
				break;
			case 168:
				t = 148;
				break;
			case 169:
				t = 218;
				break;
			case 170:
				t = 196;
				break;
			case 171:
				t = 144;
				break;
			case 172:
				t = 174;
				break;
			case 173:
				t = 223;
				break;
			case 174:
				t = 8;
				break;
			case 175:
				t = 82;
				break;
			case 176:
				t = 199;
				break;
			case 177:
				t = 184;
				break;
			case 178:
				t = 29;
				break;
			case 179:
				t = 125;
				break;
			case 180:
				t = 217;
				break;
			case 181:
				t = 24;
				break;
			case 182:
				t = 245;
				break;
			case 183:
				t = 228;
				break;
			case 184:
				t = 163;
				break;
			case 185:
				t = 230;
				break;
			case 186:
				t = 39;
				break;
			case 187:
				t = 23;
				break;
			case 188:
				t = 175;
				break;
			case 189:
				t = 186;
				break;
			case 190:
				t = 65;
				break;
			case 191:
				t = 110;
				break;
			case 192:
				t = 138;
				break;
			case 193:
				t = 193;
				break;
			case 194:
				t = 104;
				break;
			case 195:
				t = 155;
				break;
			case 196:
				t = 74;
				break;
			case 197:
				t = 226;
				break;
			case 198:
				t = 107;
				break;
			case 199:
				t = 168;
				break;
			case 200:
				t = 69;
				break;
			case 201:
				t = 1;
				break;
			case 202:
				t = 212;
				break;
			case 203:
				t = 139;
				break;
			case 204:
				t = 229;
				break;
			case 205:
				t = 252;
				break;
			case 206:
				t = 101;
				break;
			case 207:
				t = 28;
				break;
			case 208:
				t = 213;
				break;
			case 209:
				t = 96;
				break;
			case 210:
				t = 56;
				break;
			case 211:
				t = 151;
				break;
			case 212:
				t = 25;
				break;
			case 213:
				t = 147;
				break;
			case 214:
				t = 249;
				break;
			case 215:
				t = 247;
				break;
			case 216:
				t = 40;
				break;
			case 217:
				t = 120;
				break;
			case 218:
				t = 173;
				break;
			case 219:
				t = 251;
				break;
			case 220:
				t = 37;
				break;
			case 221:
				t = 222;
				break;
			case 222:
				t = 5;
				break;
			case 223:
				t = 57;
				break;
			case 224:
				t = 172;
				break;
			case 225:
				t = 145;
				break;
			case 226:
				t = 237;
				break;
			case 227:
				t = 30;
				break;
			case 228:
				t = 132;
				break;
			case 229:
				t = 255;
				break;
			case 230:
				t = 64;
				break;
			case 231:
				t = 220;
				break;
			case 232:
				t = 53;
				break;
			case 233:
				t = 164;
				break;
			case 234:
				t = 11;
				break;
			case 235:
				t = 123;
				break;
			case 236:
				t = 7;
				break;
			case 237:
				t = 103;
				break;
			case 238:
				t = 167;
				break;
			case 239:
				t = 67;
				break;
			case 240:
				t = 77;
				break;
			case 241:
				t = 19;
				break;
			case 242:
				t = 243;
				break;
			case 243:
				t = 73;
				break;
			case 244:
				t = 233;
				break;
			case 245:
				t = 159;
				break;
			case 246:
				t = 63;
				break;
			case 247:
				t = 181;
				break;
			case 248:
				t = 136;
				break;
			case 249:
				t = 59;
				break;
			case 250:
				t = 26;
				break;
			case 251:
				t = 94;
				break;
			case 252:
				t = 141;
				break;
			case 253:
				t = 106;
				break;
			case 254:
				t = 130;
				break;
			default:
				t = 195;
				break;
			}
			int chunk1Bias = (key & 0xFF) - t;
			if( chunk1Bias < 0 ) {
				chunk1Bias += 256;
			}
			int chunk2Bias = ((key & 0xFFFF) >>> 8) - t;
			if( chunk2Bias < 0 ) {
				chunk2Bias += 256;
			}
			for(int i=0;i<chars.length;i++)
			{
				switch( i%2 )
				{
				case 0: 
					chars[i] = (char) (chars[i] ^ chunk1Bias); 
					chunk1Bias = ((chunk1Bias >>> 3|chunk1Bias<<5) ^ chars[i]) & 0xFF;	// we are rotating right 3 bits
					break;
				default: 
					chars[i] = (char) (chars[i] ^ chunk2Bias);
					chunk2Bias = ((chunk2Bias >>> 3|chunk2Bias<<5) ^ chars[i]) & 0xFF;	// same here
					break;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
