package com.gartetro.svn.tool.model;

import gnu.trove.iterator.TIntObjectIterator;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class SelectionResolver {
	public static TIntObjectHashMap<DirectoryNode> getAffectedNodes(TIntObjectHashMap<DirectoryNode> selectedNodes) {
		return computeSelection(selectedNodes, false).getNodes();
	}

	public static SelectionResult computeSelectionChange(TIntObjectHashMap<DirectoryNode> selectedNodes, DirectoryNode checkedNode) {
		selectedNodes.remove(checkedNode.getId());
		SelectionResult result = computeSelection(selectedNodes, true);
		selectedNodes.put(checkedNode.getId(), checkedNode);
		SelectionResult result2 = computeSelection(selectedNodes, true);
		result2.compareWith(result);
		return result2;
	}

	public static SelectionResult computeSelection(TIntObjectHashMap<DirectoryNode> selectedNodes, boolean computeReplacements) {
		TIntObjectHashMap<DirectoryNode> affectedNodes = new TIntObjectHashMap<DirectoryNode>();
		TIntObjectHashMap<DirectoryNode> requiredNodes = new TIntObjectHashMap<DirectoryNode>();
		TreeSet<DirectoryNode> addedHistory = null;
		TreeSet<DirectoryNode> addedChildren = null;
		TreeSet<DirectoryNode> addedAncestors = null;
		TIntObjectHashMap<NodeMark> nodeMarks = new TIntObjectHashMap<NodeMark>();
		TIntObjectHashMap<DirectoryNode> selectedNodesSources = new TIntObjectHashMap<DirectoryNode>();
		TreeSet<DirectoryNode> ambiguousNodes = new TreeSet<DirectoryNode>(new DepthComparator());
		if (computeReplacements) {
			addedChildren = new TreeSet<DirectoryNode>(new NameComparator2());
			addedHistory = new TreeSet<DirectoryNode>(new NameComparator2());
			addedAncestors = new TreeSet<DirectoryNode>(new NameComparator2());
		}

		for (DirectoryNode checkedNode : selectedNodes.valueCollection()) {
			affectedNodes.put(checkedNode.getId(), checkedNode);
			Collection<DirectoryNode> nodes = checkedNode.getChildNodes();
			putNodes(affectedNodes, nodes, addedChildren, selectedNodes);
			
			for (DirectoryNode node : nodes) {
				if (!selectedNodes.containsKey(node.getId())) {
					nodeMarks.put(node.getId(), NodeMark.CHILD_OF_CHECKED_NODE);
					selectedNodesSources.put(node.getId(), checkedNode);
				}
			}
		}

		for (DirectoryNode affectedNode : affectedNodes.valueCollection()) {
			requiredNodes.put(affectedNode.getId(), affectedNode);
			List<DirectoryNode> historyNodes = affectedNode.getHistoryNodes();
			putNodes(requiredNodes, historyNodes, addedHistory, selectedNodes);

			for (DirectoryNode historyNode : historyNodes) {
				if (!selectedNodesSources.containsKey(historyNode.getId())) {
					if (!selectedNodes.containsKey(historyNode.getId())) {
						nodeMarks.put(historyNode.getId(), NodeMark.NODE_IN_HISTORY);
						selectedNodesSources.put(historyNode.getId(), affectedNode);
					}
				}
			}
		}

		TIntObjectHashMap<DirectoryNode> requiredNodesCopy = new TIntObjectHashMap<DirectoryNode>(requiredNodes);

		for (DirectoryNode requiredNode : requiredNodesCopy.valueCollection()) {
			Collection<DirectoryNode> parentNodes = requiredNode.getAncestors();
			putNodes(requiredNodes, parentNodes, addedAncestors, selectedNodes);

			for (DirectoryNode parentNode : parentNodes) {
				if (!selectedNodesSources.containsKey(parentNode.getId())) {
					if (!selectedNodes.containsKey(parentNode.getId())) {
						nodeMarks.put(parentNode.getId(), NodeMark.REQUIRED_ANCESTOR);
						selectedNodesSources.put(parentNode.getId(), requiredNode);
					}
				}
			}
		}

		Collection<DirectoryNode> collectedParents = collectParentConflicts(requiredNodes, selectedNodes, nodeMarks, selectedNodesSources);
		putNodes(requiredNodes, collectedParents);
		TreeSet<DirectoryNode> selectableNodes = new TreeSet<DirectoryNode>(new NameComparator2());

		// A node is selectable when at least one of its clones is not required
		for (DirectoryNode checkedNode : affectedNodes.valueCollection()) {
			for (DirectoryNode clone : checkedNode.getClones()) {
				if (!requiredNodes.containsKey(clone.getId())) {
					selectableNodes.add(checkedNode);
					break;
				}
			}
		}

		for (DirectoryNode selectableNode : selectableNodes) {
			for (DirectoryNode linkedNode : selectableNode.getLinkedNodes()) {
				if (!selectableNodes.contains(linkedNode)) {
					if (affectedNodes.containsKey(linkedNode.getId())) {
						ambiguousNodes.add(linkedNode);
					}
				}
			}
		}

		return new SelectionResult(selectedNodes, requiredNodes, null, addedChildren, addedHistory, null, addedAncestors, null,
				null, null, selectableNodes, nodeMarks, selectedNodesSources, null, ambiguousNodes);
	}

	private static Collection<DirectoryNode> collectParentConflicts(TIntObjectHashMap<DirectoryNode> requiredNodes,
			TIntObjectHashMap<DirectoryNode> selectedNodes, TIntObjectHashMap<NodeMark> nodeMarks,
			TIntObjectHashMap<DirectoryNode> selectedNodesSources) {
		TIntObjectHashMap<DirectoryNode> conflictNodes = new TIntObjectHashMap<DirectoryNode>();
		TreeSet<DirectoryNode> copySources = new TreeSet<DirectoryNode>(new PathComparator());

		for (DirectoryNode node : requiredNodes.valueCollection()) {
			if (node.isCopySource()) {
				if (!copySources.add(node)) {
					throw new ResourceException(decryptString(19304, -7020) + node);
				}
			}
		}

		for (DirectoryNode copySource : copySources) {
			if (copySource.getCopyInfo() == null) {
				continue;
			}

			for (DirectoryNode copy : copySource.getCopies()) {
				if (copy.getKind() != copySource.getKind()) {
					throw new ResourceException(decryptString(19305, 32352));
				}

				if (!requiredNodes.containsKey(copy.getId())) {
					DirectoryNode parent = copy.getParent();
					if (parent != null && (requiredNodes.containsKey(parent.getId()) || conflictNodes.containsKey(parent.getId()))) {
						conflictNodes.put(copy.getId(), copy);
						nodeMarks.put(copy.getId(), NodeMark.SOURCE_SELECTED_AS_WELL_AS_PARENT_FOLDER);
						selectedNodesSources.put(copy.getId(), parent);
					}
				}
			}
		}

		return conflictNodes.valueCollection();
	}

	public static SelectionResult computeDeselectionChange(TIntObjectHashMap<DirectoryNode> selectedNodes, DirectoryNode checkedNode) {
		selectedNodes.remove(checkedNode.getId());
		SelectionResult result = computeDeselection(selectedNodes, true);
		selectedNodes.put(checkedNode.getId(), checkedNode);
		SelectionResult result2 = computeDeselection(selectedNodes, true);
		result2.compareWith(result);
		return result2;
	}

	public static SelectionResult computeDeselection(TIntObjectHashMap<DirectoryNode> selectedNodes, boolean computeReplacements) {
		TIntObjectHashMap<DirectoryNode> checkedWithChildren = new TIntObjectHashMap<DirectoryNode>();
		TIntObjectHashMap<DirectoryNode> remainingNodes = new TIntObjectHashMap<DirectoryNode>();
		TreeSet<DirectoryNode> removedNodes = new TreeSet<DirectoryNode>(new NameComparator2());
		TreeSet<DirectoryNode> candidateAncestors = new TreeSet<DirectoryNode>(new NameComparator2());
		TreeSet<DirectoryNode> historyNodes = new TreeSet<DirectoryNode>(new NameComparator2());
		TreeSet<DirectoryNode> orphanedAncestors = new TreeSet<DirectoryNode>(new NameComparator2());
		TreeSet<DirectoryNode> brokenCopySources = new TreeSet<DirectoryNode>(new NameComparator2());
		TreeSet<DirectoryNode> detachedNodes = new TreeSet<DirectoryNode>(new DepthComparator());
		TreeSet<DirectoryNode> linkedNodes = new TreeSet<DirectoryNode>(new DepthComparator());
		TreeSet<DirectoryNode> addedChildren = null;
		TreeSet<DirectoryNode> addedHistory = null;
		TreeSet<DirectoryNode> addedClones = null;
		TIntObjectHashMap<NodeMark> nodeMarks = new TIntObjectHashMap<NodeMark>();
		TIntObjectHashMap<DirectoryNode> selectedNodesSources = new TIntObjectHashMap<DirectoryNode>();
		if (computeReplacements) {
			addedChildren = new TreeSet<DirectoryNode>(new NameComparator2());
			addedHistory = new TreeSet<DirectoryNode>(new NameComparator2());
			addedClones = new TreeSet<DirectoryNode>(new NameComparator2());
		}

		for (DirectoryNode checkedNode : selectedNodes.valueCollection()) {
			checkedWithChildren.put(checkedNode.getId(), checkedNode);
			Collection<DirectoryNode> children = checkedNode.getChildNodes();
			putNodes(checkedWithChildren, children);
			putNodes(remainingNodes, children, addedChildren, selectedNodes);

			for (DirectoryNode childNode : children) {
				if (!selectedNodes.containsKey(childNode.getId())) {
					nodeMarks.put(childNode.getId(), NodeMark.CHILD_OF_CHECKED_NODE);
					selectedNodesSources.put(childNode.getId(), checkedNode);
				}
			}

			remainingNodes.put(checkedNode.getId(), checkedNode);
		}

		for (DirectoryNode node : checkedWithChildren.valueCollection()) {
			remainingNodes.put(node.getId(), node);
			List<DirectoryNode> clones = node.getClones();
			putNodes(remainingNodes, clones, addedClones, selectedNodes);

			for (DirectoryNode clone : clones) {
				if (!selectedNodesSources.containsKey(clone.getId())) {
					if (!selectedNodes.containsKey(clone.getId())) {
						nodeMarks.put(clone.getId(), NodeMark.CLONE_OF_OTHER_SELECTION);
						selectedNodesSources.put(clone.getId(), node);
					}
				}
			}
		}

		TIntObjectIterator<DirectoryNode> iterator = remainingNodes.iterator();

		// A copy source breaks when one of its copy targets is no longer kept
		while (iterator.hasNext()) {
			iterator.advance();
			DirectoryNode node = iterator.value();
			if (node.isCopySource()) {
				for (DirectoryNode target : node.getCopyTargets()) {
					if (!remainingNodes.containsKey(target.getId())) {
						brokenCopySources.add(node);
						candidateAncestors.addAll(node.getAncestors());
						break;
					}
				}
			}
		}

		candidateAncestors.removeAll(brokenCopySources);
		removedNodes.addAll(brokenCopySources);
		removedNodes.addAll(candidateAncestors);

		for (DirectoryNode ancestor : candidateAncestors) {
			if (remainingNodes.containsKey(ancestor.getId())) {
				orphanedAncestors.add(ancestor);
			}
		}

		for (DirectoryNode copySource : brokenCopySources) {
			for (DirectoryNode historyNode : copySource.getHistoryNodes()) {
				if (!copySource.equals(historyNode)) {
					if (remainingNodes.containsKey(historyNode.getId())) {
						historyNodes.add(historyNode);
					}
				}
			}
		}

		orphanedAncestors.removeAll(historyNodes);

		for (DirectoryNode removedNode : removedNodes) {
			remainingNodes.remove(removedNode.getId());
			if (computeReplacements) {
				addedClones.remove(removedNode);
			}
		}

		if (computeReplacements) {
			addedChildren.removeAll(historyNodes);
			addedHistory.removeAll(historyNodes);
			addedClones.removeAll(historyNodes);
			addedClones.removeAll(orphanedAncestors);
		}

		for (DirectoryNode node : checkedWithChildren.valueCollection()) {
			DirectoryNode branchRoot = node.getBranchRoot();

			if (!remainingNodes.containsKey(branchRoot.getId())) {
				if (node.getId() != branchRoot.getId() && branchRoot.getType() != NodeType.ROOT) {
					detachedNodes.add(node);
				}
			}
		}

		for (DirectoryNode detachedNode : detachedNodes) {
			for (DirectoryNode linkedNode : detachedNode.getLinkedNodes()) {
				if (!detachedNodes.contains(linkedNode)) {
					if (remainingNodes.containsKey(linkedNode.getId())) {
						linkedNodes.add(linkedNode);
					}
				}
			}
		}

		return new SelectionResult(selectedNodes, remainingNodes, checkedWithChildren, addedChildren, addedHistory,
				addedClones, null, historyNodes, orphanedAncestors, brokenCopySources, null, nodeMarks, selectedNodesSources, detachedNodes,
				linkedNodes);
	}

	private static void putNodes(TIntObjectHashMap<DirectoryNode> map, Collection<DirectoryNode> nodes) {
		for (DirectoryNode node : nodes) {
			map.put(node.getId(), node);
		}
	}

	private static void putNodes(TIntObjectHashMap<DirectoryNode> map, Collection<DirectoryNode> nodes, TreeSet<DirectoryNode> addedNodes, TIntObjectHashMap<DirectoryNode> inputNodes) {
		for (DirectoryNode dirNode : nodes) {
			DirectoryNode existingNode = map.put(dirNode.getId(), dirNode);

			if (addedNodes != null && existingNode == null && !inputNodes.containsKey(dirNode.getId())) {
				addedNodes.add(dirNode);
			}
		}
	}

	// --- String deobfuscation ---

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	static {
		String[] strings = new String[2];
		int count = 0;
		String encrypted = "\u000e\u00b6\u0081\u001d\u00e5\u00a1\u00f8\u00c0w\u00e8\u0006\u002c\u00ec\u00f8\u00ad1B\u005b\u00ab\u007b\u0017G\u00b4O\u0011u\u0090\u0082\u00132\u0087\u00dc0\u00d4\u00f4\u00be\u00f1\u00a3f\u000fD\u00b1\u00c7\u0095";
		int length = "\u000e\u00b6\u0081\u001d\u00e5\u00a1\u00f8\u00c0w\u00e8\u0006\u002c\u00ec\u00f8\u00ad1B\u005b\u00ab\u007b\u0017G\u00b4O\u0011u\u0090\u0082\u00132\u0087\u00dc0\u00d4\u00f4\u00be\u00f1\u00a3f\u000fD\u00b1\u00c7\u0095".length();
		char chunkLength = '\u0014';
		int offset = -1;

		while (true) {
			offset++;
			char[] chars = encrypted.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;

			// Each chunk is XOR-decoded with a repeating seven-value key
			do {
				int key;
				switch (pos % 7) {
					case 0:
						key = 69;
						break;
					case 1:
						key = 23;
						break;
					case 2:
						key = 64;
						break;
					case 3:
						key = 5;
						break;
					case 4:
						key = 84;
						break;
					case 5:
						key = 71;
						break;
					default:
						key = 84;
						break;
				}

				chars[pos] = (char) (chars[pos] ^ (92 ^ key));
				pos++;
			} while (pos < chars.length);

			strings[count++] = new String(chars).intern();
			if ((offset += chunkLength) < length) {
				chunkLength = encrypted.charAt(offset);
				continue;
			}
			break;
		}

		encodedStrings = strings;
		decodedStrings = new String[2];
	}

	private static String decryptString(int index, int seed) {
		int slot = (index ^ 19305) & 0xffff;
		if (decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int key;
			switch (chars[0] & 0xff) {
				case 0:
					key = 255;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 163;
					break;
				case 3:
					key = 138;
					break;
				case 4:
					key = 149;
					break;
				case 5:
					key = 216;
					break;
				case 6:
					key = 85;
					break;
				case 7:
					key = 12;
					break;
				case 8:
					key = 189;
					break;
				case 9:
					key = 108;
					break;
				case 10:
					key = 141;
					break;
				case 11:
					key = 22;
					break;
				case 12:
					key = 6;
					break;
				case 13:
					key = 112;
					break;
				case 14:
					key = 215;
					break;
				case 15:
					key = 250;
					break;
				case 16:
					key = 7;
					break;
				case 17:
					key = 181;
					break;
				case 18:
					key = 233;
					break;
				case 19:
					key = 147;
					break;
				case 20:
					key = 214;
					break;
				case 21:
					key = 76;
					break;
				case 22:
					key = 11;
					break;
				case 23:
					key = 236;
					break;
				case 24:
					key = 53;
					break;
				case 25:
					key = 167;
					break;
				case 26:
					key = 81;
					break;
				case 27:
					key = 104;
					break;
				case 28:
					key = 126;
					break;
				case 29:
					key = 244;
					break;
				case 30:
					key = 210;
					break;
				case 31:
					key = 201;
					break;
				case 32:
					key = 101;
					break;
				case 33:
					key = 151;
					break;
				case 34:
					key = 87;
					break;
				case 35:
					key = 252;
					break;
				case 36:
					key = 200;
					break;
				case 37:
					key = 156;
					break;
				case 38:
					key = 124;
					break;
				case 39:
					key = 237;
					break;
				case 40:
					key = 63;
					break;
				case 41:
					key = 129;
					break;
				case 42:
					key = 95;
					break;
				case 43:
					key = 227;
					break;
				case 44:
					key = 100;
					break;
				case 45:
					key = 118;
					break;
				case 46:
					key = 62;
					break;
				case 47:
					key = 40;
					break;
				case 48:
					key = 159;
					break;
				case 49:
					key = 98;
					break;
				case 50:
					key = 38;
					break;
				case 51:
					key = 193;
					break;
				case 52:
					key = 51;
					break;
				case 53:
					key = 173;
					break;
				case 54:
					key = 105;
					break;
				case 55:
					key = 240;
					break;
				case 56:
					key = 239;
					break;
				case 57:
					key = 194;
					break;
				case 58:
					key = 111;
					break;
				case 59:
					key = 254;
					break;
				case 60:
					key = 46;
					break;
				case 61:
					key = 175;
					break;
				case 62:
					key = 1;
					break;
				case 63:
					key = 226;
					break;
				case 64:
					key = 13;
					break;
				case 65:
					key = 191;
					break;
				case 66:
					key = 68;
					break;
				case 67:
					key = 231;
					break;
				case 68:
					key = 249;
					break;
				case 69:
					key = 164;
					break;
				case 70:
					key = 128;
					break;
				case 71:
					key = 140;
					break;
				case 72:
					key = 78;
					break;
				case 73:
					key = 110;
					break;
				case 74:
					key = 234;
					break;
				case 75:
					key = 49;
					break;
				case 76:
					key = 58;
					break;
				case 77:
					key = 17;
					break;
				case 78:
					key = 26;
					break;
				case 79:
					key = 83;
					break;
				case 80:
					key = 45;
					break;
				case 81:
					key = 117;
					break;
				case 82:
					key = 9;
					break;
				case 83:
					key = 247;
					break;
				case 84:
					key = 86;
					break;
				case 85:
					key = 195;
					break;
				case 86:
					key = 43;
					break;
				case 87:
					key = 169;
					break;
				case 88:
					key = 188;
					break;
				case 89:
					key = 182;
					break;
				case 90:
					key = 242;
					break;
				case 91:
					key = 55;
					break;
				case 92:
					key = 158;
					break;
				case 93:
					key = 125;
					break;
				case 94:
					key = 90;
					break;
				case 95:
					key = 27;
					break;
				case 96:
					key = 93;
					break;
				case 97:
					key = 82;
					break;
				case 98:
					key = 150;
					break;
				case 99:
					key = 132;
					break;
				case 100:
					key = 199;
					break;
				case 101:
					key = 142;
					break;
				case 102:
					key = 107;
					break;
				case 103:
					key = 146;
					break;
				case 104:
					key = 2;
					break;
				case 105:
					key = 153;
					break;
				case 106:
					key = 48;
					break;
				case 107:
					key = 67;
					break;
				case 108:
					key = 197;
					break;
				case 109:
					key = 61;
					break;
				case 110:
					key = 35;
					break;
				case 111:
					key = 185;
					break;
				case 112:
					key = 196;
					break;
				case 113:
					key = 131;
					break;
				case 114:
					key = 183;
					break;
				case 115:
					key = 251;
					break;
				case 116:
					key = 134;
					break;
				case 117:
					key = 64;
					break;
				case 118:
					key = 15;
					break;
				case 119:
					key = 37;
					break;
				case 120:
					key = 165;
					break;
				case 121:
					key = 245;
					break;
				case 122:
					key = 218;
					break;
				case 123:
					key = 23;
					break;
				case 124:
					key = 74;
					break;
				case 125:
					key = 187;
					break;
				case 126:
					key = 235;
					break;
				case 127:
					key = 29;
					break;
				case 128:
					key = 241;
					break;
				case 129:
					key = 102;
					break;
				case 130:
					key = 148;
					break;
				case 131:
					key = 96;
					break;
				case 132:
					key = 136;
					break;
				case 133:
					key = 72;
					break;
				case 134:
					key = 166;
					break;
				case 135:
					key = 66;
					break;
				case 136:
					key = 179;
					break;
				case 137:
					key = 16;
					break;
				case 138:
					key = 170;
					break;
				case 139:
					key = 180;
					break;
				case 140:
					key = 94;
					break;
				case 141:
					key = 42;
					break;
				case 142:
					key = 69;
					break;
				case 143:
					key = 232;
					break;
				case 144:
					key = 160;
					break;
				case 145:
					key = 106;
					break;
				case 146:
					key = 155;
					break;
				case 147:
					key = 238;
					break;
				case 148:
					key = 192;
					break;
				case 149:
					key = 171;
					break;
				case 150:
					key = 114;
					break;
				case 151:
					key = 0;
					break;
				case 152:
					key = 4;
					break;
				case 153:
					key = 89;
					break;
				case 154:
					key = 60;
					break;
				case 155:
					key = 209;
					break;
				case 156:
					key = 36;
					break;
				case 157:
					key = 8;
					break;
				case 158:
					key = 71;
					break;
				case 159:
					key = 31;
					break;
				case 160:
					key = 213;
					break;
				case 161:
					key = 75;
					break;
				case 162:
					key = 223;
					break;
				case 163:
					key = 217;
					break;
				case 164:
					key = 10;
					break;
				case 165:
					key = 73;
					break;
				case 166:
					key = 91;
					break;
				case 167:
					key = 202;
					break;
				case 168:
					key = 176;
					break;
				case 169:
					key = 228;
					break;
				case 170:
					key = 220;
					break;
				case 171:
					key = 190;
					break;
				case 172:
					key = 205;
					break;
				case 173:
					key = 21;
					break;
				case 174:
					key = 246;
					break;
				case 175:
					key = 172;
					break;
				case 176:
					key = 115;
					break;
				case 177:
					key = 174;
					break;
				case 178:
					key = 221;
					break;
				case 179:
					key = 219;
					break;
				case 180:
					key = 77;
					break;
				case 181:
					key = 161;
					break;
				case 182:
					key = 139;
					break;
				case 183:
					key = 56;
					break;
				case 184:
					key = 123;
					break;
				case 185:
					key = 225;
					break;
				case 186:
					key = 186;
					break;
				case 187:
					key = 70;
					break;
				case 188:
					key = 144;
					break;
				case 189:
					key = 222;
					break;
				case 190:
					key = 120;
					break;
				case 191:
					key = 59;
					break;
				case 192:
					key = 57;
					break;
				case 193:
					key = 168;
					break;
				case 194:
					key = 18;
					break;
				case 195:
					key = 30;
					break;
				case 196:
					key = 39;
					break;
				case 197:
					key = 33;
					break;
				case 198:
					key = 206;
					break;
				case 199:
					key = 130;
					break;
				case 200:
					key = 119;
					break;
				case 201:
					key = 3;
					break;
				case 202:
					key = 203;
					break;
				case 203:
					key = 52;
					break;
				case 204:
					key = 121;
					break;
				case 205:
					key = 41;
					break;
				case 206:
					key = 162;
					break;
				case 207:
					key = 65;
					break;
				case 208:
					key = 88;
					break;
				case 209:
					key = 212;
					break;
				case 210:
					key = 135;
					break;
				case 211:
					key = 211;
					break;
				case 212:
					key = 24;
					break;
				case 213:
					key = 14;
					break;
				case 214:
					key = 80;
					break;
				case 215:
					key = 28;
					break;
				case 216:
					key = 248;
					break;
				case 217:
					key = 184;
					break;
				case 218:
					key = 84;
					break;
				case 219:
					key = 230;
					break;
				case 220:
					key = 137;
					break;
				case 221:
					key = 198;
					break;
				case 222:
					key = 152;
					break;
				case 223:
					key = 25;
					break;
				case 224:
					key = 207;
					break;
				case 225:
					key = 103;
					break;
				case 226:
					key = 20;
					break;
				case 227:
					key = 157;
					break;
				case 228:
					key = 97;
					break;
				case 229:
					key = 44;
					break;
				case 230:
					key = 47;
					break;
				case 231:
					key = 50;
					break;
				case 232:
					key = 34;
					break;
				case 233:
					key = 143;
					break;
				case 234:
					key = 145;
					break;
				case 235:
					key = 133;
					break;
				case 236:
					key = 243;
					break;
				case 237:
					key = 54;
					break;
				case 238:
					key = 253;
					break;
				case 239:
					key = 177;
					break;
				case 240:
					key = 229;
					break;
				case 241:
					key = 127;
					break;
				case 242:
					key = 5;
					break;
				case 243:
					key = 32;
					break;
				case 244:
					key = 204;
					break;
				case 245:
					key = 109;
					break;
				case 246:
					key = 113;
					break;
				case 247:
					key = 208;
					break;
				case 248:
					key = 154;
					break;
				case 249:
					key = 116;
					break;
				case 250:
					key = 19;
					break;
				case 251:
					key = 92;
					break;
				case 252:
					key = 178;
					break;
				case 253:
					key = 122;
					break;
				case 254:
					key = 224;
					break;
				default:
					key = 99;
					break;
			}

			int evenKey = (seed & 0xff) - key;
			if (evenKey < 0) {
				evenKey += 256;
			}

			int oddKey = ((seed & 0xffff) >>> 8) - key;
			if (oddKey < 0) {
				oddKey += 256;
			}

			// Even and odd positions each use their own rolling key
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}

			decodedStrings[slot] = new String(chars).intern();
		}

		return decodedStrings[slot];
	}
}
