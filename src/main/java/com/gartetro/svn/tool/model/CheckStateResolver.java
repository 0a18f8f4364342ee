package com.gartetro.svn.tool.model;

import gnu.trove.iterator.TIntObjectIterator;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Computes the selection and check state of the tree from a set of nodes.
 */
public class CheckStateResolver
{
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] DECRYPTED_STRINGS;

    static {
        final String[] strings = new String[2];
        int count = 0;
        final String packed = "\u00edQ\u00b2\u003b \u0012\u00ecC\u002al7\u008d\u00a4\u008b5S0\u002f\u00dab\u001a\u00d6\u0085\u002b\u001f\u0024\u00d5\u00c9\u0085\u00b0\u0003\u00a4\u007dB5\u00a3\u0017\u00fa7\u00b4\u00d1j5\u002b\u0028\u00af\u00ba";
        final int packedLength = packed.length();
        char chunkLength = '\u0014';
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 47;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 25;
                        break;
                    case 4:
                        mask = 94;
                        break;
                    case 5:
                        mask = 31;
                        break;
                    default:
                        mask = 43;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (45 ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[2];
    }

    /**
     * @param nodes
     *            the <i>checked</i> nodes, keyed by the node's id
     * @return the <i>selected</i> nodes, keyed by the node's id
     */
    public static TIntObjectHashMap<TreeNode> getSelectedNodes(
        final TIntObjectHashMap<TreeNode> nodes)
    {
        return computeSelectionState(nodes, false).getSelectedNodes();
    }

    /**
     * Computes the selection state with and without the given node and returns the
     * state including the node, diffed against the state without it.
     *
     * @param checkedNodes
     *            the current <i>checked</i> nodes
     * @param nodeToUncheck
     *            the node which would be unchecked
     * @return the {@link SelectionResult2 result} including the node
     */
    public static SelectionResult2 diffOnUncheck(
        final TIntObjectHashMap<TreeNode> checkedNodes, final TreeNode nodeToUncheck)
    {
        checkedNodes.remove(nodeToUncheck.getId());
        final SelectionResult2 newState = computeSelectionState(checkedNodes,
            true);
        checkedNodes.put(nodeToUncheck.getId(), nodeToUncheck);
        final SelectionResult2 oldState = computeSelectionState(checkedNodes,
            true);
        oldState.diffAgainst(newState);
        return oldState;
    }

    /**
     * Computes the selection state of the given checked nodes.
     *
     * @param checkedNodes
     *            the <i>checked</i> nodes, keyed by the node's id
     * @param computeReplacements
     *            whether to track which nodes were added by the computation
     * @return the complete calculated selection state
     */
    public static SelectionResult2 computeSelectionState(
        final TIntObjectHashMap<TreeNode> checkedNodes, final boolean computeReplacements)
    {
        final TIntObjectHashMap<TreeNode> checkedWithChildren = new TIntObjectHashMap<>();
        final TIntObjectHashMap<TreeNode> selectedNodes = new TIntObjectHashMap<>();

        TreeSet<TreeNode> addedChildren = null;
        TreeSet<TreeNode> addedHistoryNodes = null;
        TreeSet<TreeNode> addedAncestors = null;

        final TIntObjectHashMap<NodeMark> reasonForSelectedNodes
            = new TIntObjectHashMap<>();
        final TIntObjectHashMap<TreeNode> selectedNodesSources = new TIntObjectHashMap<>();
        final TreeSet<TreeNode> ambiguousNodes = new TreeSet<>(
            new NodeOrderComparator());

        if (computeReplacements) {
            addedChildren = new TreeSet<>(new NameComparator());
            addedHistoryNodes = new TreeSet<>(new NameComparator());
            addedAncestors = new TreeSet<>(new NameComparator());
        }

        // Add all checked nodes and their children
        for (final TreeNode checkedNode : checkedNodes.valueCollection()) {
            checkedWithChildren.put(checkedNode.getId(), checkedNode);
            final Collection<TreeNode> children = checkedNode.getChildren();
            putNodesTracked(checkedWithChildren, children,
                addedChildren, checkedNodes);

            for (final TreeNode child : children) {
                if (!checkedNodes.containsKey(child.getId())) {
                    reasonForSelectedNodes.put(child.getId(),
                        NodeMark.CHILD_OF_CHECKED_NODE);
                    selectedNodesSources.put(child.getId(), checkedNode);
                }
            }
        }

        // Add the history nodes
        for (final TreeNode node : checkedWithChildren.valueCollection()) {
            selectedNodes.put(node.getId(), node);
            final List<TreeNode> historyNodes = node.getHistoryNodes();
            putNodesTracked(selectedNodes, historyNodes,
                addedHistoryNodes, checkedNodes);

            for (final TreeNode historyNode : historyNodes) {
                if (!selectedNodesSources.containsKey(historyNode.getId())
                    && !checkedNodes.containsKey(historyNode.getId())) {
                    reasonForSelectedNodes.put(historyNode.getId(),
                        NodeMark.NODE_IN_HISTORY);
                    selectedNodesSources.put(historyNode.getId(), node);
                }
            }
        }

        // Add the ancestors; iterates over a copy because the map grows meanwhile
        for (final TreeNode node : new TIntObjectHashMap<TreeNode>(
            selectedNodes).valueCollection()) {
            final Collection<TreeNode> ancestors = node.getAncestors();
            putNodesTracked(selectedNodes, ancestors,
                addedAncestors, checkedNodes);

            for (final TreeNode ancestor : ancestors) {
                if (!selectedNodesSources.containsKey(ancestor.getId())
                    && !checkedNodes.containsKey(ancestor.getId())) {
                    reasonForSelectedNodes.put(ancestor.getId(),
                        NodeMark.REQUIRED_ANCESTOR);
                    selectedNodesSources.put(ancestor.getId(), node);
                }
            }
        }

        putNodes(selectedNodes,
            collectConflicts(selectedNodes, checkedNodes,
                reasonForSelectedNodes, selectedNodesSources));

        // nodes having a clone that is not selected
        final TreeSet<TreeNode> nodesWithUnselectedClones = new TreeSet<>(
            new NameComparator());
        for (final TreeNode node : checkedWithChildren.valueCollection()) {
            for (final TreeNode clone : node.getClones()) {
                if (!selectedNodes.containsKey(clone.getId())) {
                    nodesWithUnselectedClones.add(node);
                    break;
                }
            }
        }

        for (final TreeNode node : nodesWithUnselectedClones) {
            for (final TreeNode related : node.getRelatedNodes()) {
                if (!nodesWithUnselectedClones.contains(related)
                    && checkedWithChildren.containsKey(related.getId())) {
                    ambiguousNodes.add(related);
                }
            }
        }

        return new SelectionResult2(checkedNodes, selectedNodes, null,
            addedChildren, addedHistoryNodes, null, addedAncestors, null, null,
            null, nodesWithUnselectedClones, reasonForSelectedNodes,
            selectedNodesSources, null, ambiguousNodes);
    }

    private static Collection<TreeNode> collectConflicts(
        final TIntObjectHashMap<TreeNode> selectedNodes,
        final TIntObjectHashMap<TreeNode> checkedNodes,
        final TIntObjectHashMap<NodeMark> markers,
        final TIntObjectHashMap<TreeNode> sourceAssignment)
    {
        final TIntObjectHashMap<TreeNode> componentNodes = new TIntObjectHashMap<>();

        final TreeSet<TreeNode> sortedSelectedNodes = new TreeSet<>(new ParentComparator());
        for (final TreeNode selectedNode : selectedNodes.valueCollection()) {
            if (selectedNode.isComponent()) {
                final boolean added = sortedSelectedNodes.add(selectedNode);
                if (!added) {
                    throw new ResourceException(
                        decryptString(-24161, -5880) + selectedNode);
                }
            }
        }

        for (final TreeNode selectedNode : sortedSelectedNodes) {
            if (selectedNode.getTarget() == null) {
                continue;
            }
            for (final TreeNode childOfSelectedNode : selectedNode.getNestedNodes()) {
                if (childOfSelectedNode.getType() != selectedNode.getType()) {
                    throw new ResourceException(decryptString(-24162, 29093));
                }
                if (!selectedNodes.containsKey(childOfSelectedNode.getId())) {
                    final TreeNode sourceNode = childOfSelectedNode.getSourceNode();
                    if (sourceNode == null) {
                        continue;
                    }
                    if (selectedNodes.containsKey(sourceNode.getId())
                        || componentNodes.containsKey(sourceNode.getId())) {
                        componentNodes.put(childOfSelectedNode.getId(),
                            childOfSelectedNode);
                        markers.put(childOfSelectedNode.getId(),
                            NodeMark.SOURCE_SELECTED_AS_WELL_AS_PARENT_FOLDER);
                        sourceAssignment.put(childOfSelectedNode.getId(), sourceNode);
                    }
                }
            }
        }

        return componentNodes.valueCollection();
    }

    /**
     * Computes the check state with and without the given node and returns the
     * state including the node, diffed against the state without it.
     *
     * @param selectedNodes
     *            the current <i>selected</i> nodes
     * @param nodeToCheck
     *            the node which would be checked
     * @return the {@link SelectionResult2 result} including the node
     */
    public static SelectionResult2 diffOnCheck(
        final TIntObjectHashMap<TreeNode> selectedNodes, final TreeNode nodeToCheck)
    {
        selectedNodes.remove(nodeToCheck.getId());
        final SelectionResult2 oldState = computeCheckState(selectedNodes, true);
        selectedNodes.put(nodeToCheck.getId(), nodeToCheck);
        final SelectionResult2 newState = computeCheckState(selectedNodes, true);
        newState.diffAgainst(oldState);
        return newState;
    }

    /**
     * Computes the check state of the given selected nodes.
     *
     * @param selectedNodes
     *            the <i>selected</i> nodes, keyed by the node's id
     * @param computeReplacements
     *            whether to track which nodes were added by the computation
     * @return the complete calculated result
     */
    public static SelectionResult2 computeCheckState(
        final TIntObjectHashMap<TreeNode> selectedNodes,
        final boolean computeReplacements)
    {
        final TIntObjectHashMap<TreeNode> selectedWithChildren = new TIntObjectHashMap<>();
        final TIntObjectHashMap<TreeNode> checkedNodes = new TIntObjectHashMap<>();

        final TreeSet<TreeNode> removedNodes = new TreeSet<>(
            new NameComparator());
        final TreeSet<TreeNode> ancestorsOfIncompleteComponents = new TreeSet<>(
            new NameComparator());
        final TreeSet<TreeNode> historyNodesOfIncompleteComponents = new TreeSet<>(
            new NameComparator());
        final TreeSet<TreeNode> remainingAncestors = new TreeSet<>(
            new NameComparator());
        final TreeSet<TreeNode> incompleteComponents = new TreeSet<>(
            new NameComparator());
        final TreeSet<TreeNode> nodesWithUnselectedParent = new TreeSet<>(
            new NodeOrderComparator());
        final TreeSet<TreeNode> ambiguousNodes = new TreeSet<>(
            new NodeOrderComparator());

        TreeSet<TreeNode> addedChildren = null;
        TreeSet<TreeNode> addedHistoryNodes = null;
        TreeSet<TreeNode> addedClones = null;

        final TIntObjectHashMap<NodeMark> reasonForSelectedNodes = new TIntObjectHashMap<>();
        final TIntObjectHashMap<TreeNode> selectedNodesSources = new TIntObjectHashMap<>();

        if (computeReplacements) {
            addedChildren = new TreeSet<>(new NameComparator());
            addedHistoryNodes = new TreeSet<>(new NameComparator());
            addedClones = new TreeSet<>(new NameComparator());
        }

        // Add all selected nodes and their children
        for (final TreeNode node : selectedNodes.valueCollection()) {
            selectedWithChildren.put(node.getId(), node);
            final Collection<TreeNode> children = node.getChildren();
            putNodes(selectedWithChildren, children);
            putNodesTracked(checkedNodes, children,
                addedChildren, selectedNodes);
            for (final TreeNode child : children) {
                if (!selectedNodes.containsKey(child.getId())) {
                    reasonForSelectedNodes.put(child.getId(),
                        NodeMark.CHILD_OF_CHECKED_NODE);
                    selectedNodesSources.put(child.getId(), node);
                }
            }
            checkedNodes.put(node.getId(), node);
        }

        // Add the clones
        for (final TreeNode node : selectedWithChildren.valueCollection()) {
            checkedNodes.put(node.getId(), node);
            final List<TreeNode> clones = node.getClones();
            putNodesTracked(checkedNodes, clones, addedClones, selectedNodes);

            for (final TreeNode clone : clones) {
                if (!selectedNodesSources.containsKey(clone.getId())
                    && !selectedNodes.containsKey(clone.getId())) {
                    reasonForSelectedNodes.put(clone.getId(),
                        NodeMark.CLONE_OF_OTHER_SELECTION);
                    selectedNodesSources.put(clone.getId(), node);
                }
            }
        }

        // Collect components of which at least one member is not checked
        for (final TIntObjectIterator<TreeNode> iterator = checkedNodes
            .iterator(); iterator.hasNext();) {
            iterator.advance();
            final TreeNode checkedNode = iterator.value();
            if (checkedNode.isComponent()) {
                for (final TreeNode member : checkedNode.getMembers()) {
                    if (!checkedNodes.containsKey(member.getId())) {
                        incompleteComponents.add(checkedNode);
                        ancestorsOfIncompleteComponents.addAll(checkedNode.getAncestors());
                        break;
                    }
                }
            }
        }

        ancestorsOfIncompleteComponents.removeAll(incompleteComponents);
        removedNodes.addAll(incompleteComponents);
        removedNodes.addAll(ancestorsOfIncompleteComponents);

        for (final TreeNode node : ancestorsOfIncompleteComponents) {
            if (checkedNodes.containsKey(node.getId())) {
                remainingAncestors.add(node);
            }
        }

        for (final TreeNode component : incompleteComponents) {
            for (final TreeNode historyNode : component.getHistoryNodes()) {
                if (component.equals(historyNode)) {
                    continue;
                }
                if (!checkedNodes.containsKey(historyNode.getId())) {
                    continue;
                }
                historyNodesOfIncompleteComponents.add(historyNode);
            }
        }

        remainingAncestors.removeAll(historyNodesOfIncompleteComponents);

        for (final TreeNode node : removedNodes) {
            checkedNodes.remove(node.getId());
            if (computeReplacements) {
                addedClones.remove(node);
            }
        }

        if (computeReplacements) {
            addedChildren.removeAll(historyNodesOfIncompleteComponents);
            addedHistoryNodes.removeAll(historyNodesOfIncompleteComponents);
            addedClones.removeAll(historyNodesOfIncompleteComponents);
            addedClones.removeAll(remainingAncestors);
        }

        // nodes whose parent is neither checked, the node itself nor the root
        for (final TreeNode node : selectedWithChildren.valueCollection()) {
            final TreeNode parentNode = node.getParent();
            if (!checkedNodes.containsKey(parentNode.getId())) {
                if (node.getId() == parentNode.getId()) {
                    continue;
                }
                if (parentNode.getNodeType() == NodeType.ROOT) {
                    continue;
                }
                nodesWithUnselectedParent.add(node);
            }
        }

        for (final TreeNode node : nodesWithUnselectedParent) {
            for (final TreeNode related : node.getRelatedNodes()) {
                if (!nodesWithUnselectedParent.contains(related)
                    && checkedNodes.containsKey(related.getId())) {
                    ambiguousNodes.add(related);
                }
            }
        }

        return new SelectionResult2(selectedNodes, checkedNodes,
            selectedWithChildren, addedChildren, addedHistoryNodes, addedClones,
            null, historyNodesOfIncompleteComponents, remainingAncestors,
            incompleteComponents, null, reasonForSelectedNodes,
            selectedNodesSources, nodesWithUnselectedParent, ambiguousNodes);
    }

    private static void putNodes(final TIntObjectHashMap<TreeNode> targetNodes,
        final Collection<TreeNode> sourceNodes)
    {
        for (final TreeNode node : sourceNodes) {
            targetNodes.put(node.getId(), node);
        }
    }

    private static void putNodesTracked(
        final TIntObjectHashMap<TreeNode> target,
        final Collection<TreeNode> nodes, final TreeSet<TreeNode> addedNodes,
        final TIntObjectHashMap<TreeNode> inputNodes)
    {
        for (final TreeNode node : nodes) {
            final TreeNode oldValue = target.put(node.getId(), node);
            if (addedNodes != null) {
                if (oldValue == null && !inputNodes.containsKey(node.getId())) {
                    addedNodes.add(node);
                }
            }
        }
    }

    private static String decryptString(final int id, final int key)
    {
        final int index = (id ^ 0xffffa19e) & 0xffff;
        if (DECRYPTED_STRINGS[index] == null) {
            final char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            final int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 248; break;
                case 1: seed = 29; break;
                case 2: seed = 247; break;
                case 3: seed = 26; break;
                case 4: seed = 230; break;
                case 5: seed = 138; break;
                case 6: seed = 135; break;
                case 7: seed = 251; break;
                case 8: seed = 127; break;
                case 9: seed = 167; break;
                case 10: seed = 182; break;
                case 11: seed = 51; break;
                case 12: seed = 79; break;
                case 13: seed = 253; break;
                case 14: seed = 121; break;
                case 15: seed = 98; break;
                case 16: seed = 10; break;
                case 17: seed = 91; break;
                case 18: seed = 77; break;
                case 19: seed = 212; break;
                case 20: seed = 15; break;
                case 21: seed = 188; break;
                case 22: seed = 159; break;
                case 23: seed = 114; break;
                case 24: seed = 155; break;
                case 25: seed = 56; break;
                case 26: seed = 186; break;
                case 27: seed = 204; break;
                case 28: seed = 1; break;
                case 29: seed = 223; break;
                case 30: seed = 183; break;
                case 31: seed = 100; break;
                case 32: seed = 2; break;
                case 33: seed = 87; break;
                case 34: seed = 252; break;
                case 35: seed = 171; break;
                case 36: seed = 105; break;
                case 37: seed = 157; break;
                case 38: seed = 16; break;
                case 39: seed = 59; break;
                case 40: seed = 119; break;
                case 41: seed = 231; break;
                case 42: seed = 64; break;
                case 43: seed = 0; break;
                case 44: seed = 82; break;
                case 45: seed = 80; break;
                case 46: seed = 128; break;
                case 47: seed = 17; break;
                case 48: seed = 68; break;
                case 49: seed = 133; break;
                case 50: seed = 245; break;
                case 51: seed = 124; break;
                case 52: seed = 156; break;
                case 53: seed = 130; break;
                case 54: seed = 117; break;
                case 55: seed = 60; break;
                case 56: seed = 143; break;
                case 57: seed = 13; break;
                case 58: seed = 218; break;
                case 59: seed = 97; break;
                case 60: seed = 177; break;
                case 61: seed = 229; break;
                case 62: seed = 37; break;
                case 63: seed = 31; break;
                case 64: seed = 233; break;
                case 65: seed = 187; break;
                case 66: seed = 4; break;
                case 67: seed = 74; break;
                case 68: seed = 236; break;
                case 69: seed = 195; break;
                case 70: seed = 175; break;
                case 71: seed = 172; break;
                case 72: seed = 27; break;
                case 73: seed = 203; break;
                case 74: seed = 112; break;
                case 75: seed = 81; break;
                case 76: seed = 46; break;
                case 77: seed = 198; break;
                case 78: seed = 108; break;
                case 79: seed = 140; break;
                case 80: seed = 73; break;
                case 81: seed = 145; break;
                case 82: seed = 226; break;
                case 83: seed = 191; break;
                case 84: seed = 206; break;
                case 85: seed = 45; break;
                case 86: seed = 144; break;
                case 87: seed = 18; break;
                case 88: seed = 71; break;
                case 89: seed = 61; break;
                case 90: seed = 85; break;
                case 91: seed = 131; break;
                case 92: seed = 120; break;
                case 93: seed = 238; break;
                case 94: seed = 165; break;
                case 95: seed = 139; break;
                case 96: seed = 66; break;
                case 97: seed = 93; break;
                case 98: seed = 49; break;
                case 99: seed = 196; break;
                case 100: seed = 142; break;
                case 101: seed = 180; break;
                case 102: seed = 78; break;
                case 103: seed = 246; break;
                case 104: seed = 19; break;
                case 105: seed = 40; break;
                case 106: seed = 164; break;
                case 107: seed = 166; break;
                case 108: seed = 43; break;
                case 109: seed = 185; break;
                case 110: seed = 150; break;
                case 111: seed = 90; break;
                case 112: seed = 181; break;
                case 113: seed = 69; break;
                case 114: seed = 141; break;
                case 115: seed = 163; break;
                case 116: seed = 220; break;
                case 117: seed = 249; break;
                case 118: seed = 7; break;
                case 119: seed = 199; break;
                case 120: seed = 102; break;
                case 121: seed = 118; break;
                case 122: seed = 65; break;
                case 123: seed = 3; break;
                case 124: seed = 95; break;
                case 125: seed = 200; break;
                case 126: seed = 154; break;
                case 127: seed = 11; break;
                case 128: seed = 193; break;
                case 129: seed = 34; break;
                case 130: seed = 189; break;
                case 131: seed = 28; break;
                case 132: seed = 109; break;
                case 133: seed = 126; break;
                case 134: seed = 54; break;
                case 135: seed = 225; break;
                case 136: seed = 9; break;
                case 137: seed = 221; break;
                case 138: seed = 149; break;
                case 139: seed = 213; break;
                case 140: seed = 215; break;
                case 141: seed = 35; break;
                case 142: seed = 14; break;
                case 143: seed = 94; break;
                case 144: seed = 208; break;
                case 145: seed = 134; break;
                case 146: seed = 41; break;
                case 147: seed = 50; break;
                case 148: seed = 211; break;
                case 149: seed = 152; break;
                case 150: seed = 190; break;
                case 151: seed = 53; break;
                case 152: seed = 234; break;
                case 153: seed = 116; break;
                case 154: seed = 160; break;
                case 155: seed = 57; break;
                case 156: seed = 47; break;
                case 157: seed = 72; break;
                case 158: seed = 217; break;
                case 159: seed = 173; break;
                case 160: seed = 169; break;
                case 161: seed = 162; break;
                case 162: seed = 178; break;
                case 163: seed = 214; break;
                case 164: seed = 30; break;
                case 165: seed = 209; break;
                case 166: seed = 22; break;
                case 167: seed = 241; break;
                case 168: seed = 202; break;
                case 169: seed = 48; break;
                case 170: seed = 5; break;
                case 171: seed = 52; break;
                case 172: seed = 70; break;
                case 173: seed = 201; break;
                case 174: seed = 55; break;
                case 175: seed = 176; break;
                case 176: seed = 132; break;
                case 177: seed = 33; break;
                case 178: seed = 197; break;
                case 179: seed = 207; break;
                case 180: seed = 194; break;
                case 181: seed = 237; break;
                case 182: seed = 86; break;
                case 183: seed = 136; break;
                case 184: seed = 205; break;
                case 185: seed = 255; break;
                case 186: seed = 38; break;
                case 187: seed = 232; break;
                case 188: seed = 39; break;
                case 189: seed = 6; break;
                case 190: seed = 58; break;
                case 191: seed = 110; break;
                case 192: seed = 146; break;
                case 193: seed = 42; break;
                case 194: seed = 104; break;
                case 195: seed = 101; break;
                case 196: seed = 228; break;
                case 197: seed = 36; break;
                case 198: seed = 240; break;
                case 199: seed = 122; break;
                case 200: seed = 192; break;
                case 201: seed = 170; break;
                case 202: seed = 219; break;
                case 203: seed = 210; break;
                case 204: seed = 67; break;
                case 205: seed = 106; break;
                case 206: seed = 184; break;
                case 207: seed = 148; break;
                case 208: seed = 250; break;
                case 209: seed = 103; break;
                case 210: seed = 125; break;
                case 211: seed = 99; break;
                case 212: seed = 88; break;
                case 213: seed = 107; break;
                case 214: seed = 239; break;
                case 215: seed = 153; break;
                case 216: seed = 62; break;
                case 217: seed = 63; break;
                case 218: seed = 137; break;
                case 219: seed = 113; break;
                case 220: seed = 92; break;
                case 221: seed = 76; break;
                case 222: seed = 12; break;
                case 223: seed = 224; break;
                case 224: seed = 147; break;
                case 225: seed = 115; break;
                case 226: seed = 23; break;
                case 227: seed = 222; break;
                case 228: seed = 158; break;
                case 229: seed = 89; break;
                case 230: seed = 254; break;
                case 231: seed = 24; break;
                case 232: seed = 151; break;
                case 233: seed = 8; break;
                case 234: seed = 242; break;
                case 235: seed = 44; break;
                case 236: seed = 243; break;
                case 237: seed = 84; break;
                case 238: seed = 168; break;
                case 239: seed = 25; break;
                case 240: seed = 83; break;
                case 241: seed = 179; break;
                case 242: seed = 235; break;
                case 243: seed = 32; break;
                case 244: seed = 21; break;
                case 245: seed = 111; break;
                case 246: seed = 216; break;
                case 247: seed = 75; break;
                case 248: seed = 96; break;
                case 249: seed = 174; break;
                case 250: seed = 244; break;
                case 251: seed = 20; break;
                case 252: seed = 129; break;
                case 253: seed = 161; break;
                case 254: seed = 123; break;
                default: seed = 227; break;
            }
            int low = (key & 0xff) - seed;
            if (low < 0) {
                low += 256;
            }
            int high = ((key & 0xffff) >>> 8) - seed;
            if (high < 0) {
                high += 256;
            }
            for (int index2 = 0; index2 < chars.length; index2++) {
                if (index2 % 2 == 0) {
                    chars[index2] = (char) (chars[index2] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[index2]) & 0xff;
                } else {
                    chars[index2] = (char) (chars[index2] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[index2]) & 0xff;
                }
            }
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }
}
