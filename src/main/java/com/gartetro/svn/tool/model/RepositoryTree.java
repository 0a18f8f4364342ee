package com.gartetro.svn.tool.model;

import com.google.common.base.Stopwatch;

import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.set.hash.TIntHashSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RepositoryTree {
	
	private static final Logger LOG=Logger.getLogger(RepositoryTree.class);

    long maxUpdateMillis=1000;
    long maxApplyMillis=10000;
    private DirectoryNode rootDir;
    private TreeNode rootFile;
    private TIntHashSet revisions;
    private TIntObjectHashMap<TIntHashSet> revisionsByNode=null;
    private HashSet<TreeNode> pendingNodes=null;
    
    public RepositoryTree(){
    	this.rootDir=new DirectoryNode();
    	this.rootFile=new EmptyRevision();
    	this.revisions=new TIntHashSet();
    	this.revisionsByNode=new TIntObjectHashMap<TIntHashSet>();
    	this.pendingNodes=new HashSet<TreeNode>();
    }

    public RepositoryTree(DirectoryNode rootDir,long headRevision){
        this.rootDir=rootDir;
    	this.rootFile=new EmptyRevision();
    	this.revisions=new TIntHashSet();
    	this.revisionsByNode=new TIntObjectHashMap<TIntHashSet>();
    	this.pendingNodes=new HashSet<TreeNode>();
    }
    
    public DirectoryNode getRootDir(){
    	return this.rootDir;
    }
    
    public TreeNode getRootFile(){
    	return this.rootFile;
    }
    
    public int getDirCount(){
    	return DirectoryNode.getInstanceCount();
    }
    
    public int getFileCount(){
    	return TreeNode.getInstanceCount();
    }
    
   public void applyChangeset(Changeset changeset,boolean debugApply){
	Stopwatch totalSW = Stopwatch.createStarted();
    TreeSet<ChangeEntry> entries=changeset.getEntries();
    long currentRevision=changeset.getRevision();
    if (entries==null) {
    	throw new RuntimeException(change(27141, 11406));
    }
    if (entries.size()==0&&currentRevision>0){
	       revisions.add((int) currentRevision);
	    }
	    Iterator<ChangeEntry> ii=entries.iterator();
	       while(ii.hasNext()){
	    	  ChangeEntry entry=ii.next();
	       if (debugApply) {
	    	   LOG.debug(change(27152, 6460)+currentRevision+" "+entry);
	       }
	       Stopwatch sw = Stopwatch.createStarted();
	       applyEntry(entry,currentRevision);
	       sw.stop();
	       long tdiff=sw.elapsed(TimeUnit.MILLISECONDS);
	       if (tdiff>maxApplyMillis*0.30){
	           if (tdiff>maxApplyMillis) {
        		   maxApplyMillis=tdiff;
        	   }
	           LOG.info(change(27256, 5760)+tdiff+change(27174, 15766)+currentRevision+change(27175, 26150)+entry.toString());
	       }
	    }
	    totalSW.stop();
	    long tdiff=totalSW.elapsed(TimeUnit.MILLISECONDS);
	    if (tdiff>maxUpdateMillis*0.30){
	        if (tdiff>maxUpdateMillis) {
        		   maxUpdateMillis=tdiff;
        	   }
	        LOG.info(change(27262, 9918)+tdiff+change(27165, -29304)+currentRevision);
	    }
   }
   
    private void applyEntry(ChangeEntry entry,long currentRevision){
    	dispatchEntry(entry,currentRevision);
    }
    
    private void dispatchEntry(ChangeEntry entry, long currentRevision) {
        if (entry==null) {
        	throw new RuntimeException(change(27197, -21867));
        }
    	if (entry.getAction()==ChangeAction.ADD) {
            if (entry.getCopyFromPath()==null){
            	addFile(entry.getPath(), entry.getNodeType(), currentRevision);
            }else {
            	copyFile(entry.getCopyFromPath(), entry.getCopyFromRevision(), entry.getPath(), currentRevision);
            }
        }else if (entry.getAction()==ChangeAction.DELETE) {
            removeFile(entry.getPath(), currentRevision);
        }
        else if (entry.getAction()==ChangeAction.MODIFY) {
            TreeNode node=findFile(entry.getPath());
            if (node==null){
                if (entry.getPath().equals("/")){
                    node=rootFile;
                }else{
                    throw new RuntimeException(change(27169, 32196)+entry+change(27171, 25655));
                }
            }
            recordRevision(node,(int)currentRevision);
        }
        else if (entry.getAction()==ChangeAction.REPLACE){
            removeFile(entry.getPath(), currentRevision);
            if (entry.getCopyFromPath()==null){
            	addFile(entry.getPath(), entry.getNodeType(), currentRevision);
            }else{
            	copyFile(entry.getCopyFromPath(), entry.getCopyFromRevision(), entry.getPath(), currentRevision);
            }
        } else {
            throw new RuntimeException(change(27166, 12235)+entry.toString());
        }
    }
    
    public void copyDirectory(String s,long srev,String d,long drev) {
        try {
            if (s==null) {
            	throw new RuntimeException(change(27145, -7719));
            }
            if (d==null) {
            	throw new RuntimeException(change(27142, 13375));
            }
            if (srev==-1L) {
            	throw new RuntimeException(change(27198, -1074));
            }
            DirectoryNode oldDir=findDirectoryAt(s,srev);
            if (oldDir==null) {
            	throw new RuntimeException(change(27179, -15243));
            }
            String dpath=PathUtil.getName(d);
            if (dpath==null){
            	throw new RuntimeException(change(27163, 28017)+d);
            }
            String dAll=PathUtil.getParentPath(d);
            if (dAll==null){
            	throw new RuntimeException(change(27188, -18215)+d);
            }
            DirectoryNode parent=findDirectory(dAll);
            if (parent==null){
            	throw new RuntimeException(change(27146, -2068)+dAll);
            }
            DirectoryNode copy=oldDir.copy(dpath, srev, drev,new DirectoryCopyContext(oldDir,null,srev,drev), true);
            if (copy==null){
            	throw new RuntimeException(change(27157, -10036)+dAll);
            }
            parent.addChild(copy, drev);
        } catch (Throwable e) {
            LOG.error(change(27138, -25498)+s+change(27143, 11853)+srev+change(27143, 11853)+d+change(27143, 11853)+drev+"", e);
            throw e;
        }
    }
    
    public void copyFile(String s,long sRevision,String d,long dRevision) {
        try {
            if (s==null) {
            	throw new RuntimeException(change(27156, -6014));
            }
            if (d==null) {
            	throw new RuntimeException(change(27158, 11357));
            }
            if (sRevision==-1L) {
            	throw new RuntimeException(change(27186, -1731));
            }
            
            TreeNode oldFile=resolveFileAt(s,sRevision);
            if (oldFile==null){
            	throw new RuntimeException(change(27258, 12308));
            }
            String dpath=PathUtil.getName(d);
            if (dpath==null){
            	throw new RuntimeException(change(27173, 19539)+d);
            }
            String dAll=PathUtil.getParentPath(d);
            if (dAll==null){
            	throw new RuntimeException(change(27153, 31620)+d);
            }
            TreeNode parent=resolveFile(dAll);
            if (parent==null){
            	throw new RuntimeException(change(27147, 12256)+dAll);
            }
            FileCopyContext copyContext=new FileCopyContext(oldFile,null,sRevision,dRevision);
            if (oldFile.supportsLazyCopy()) {
            	CopiedFileNode copy= new CopiedFileNode(oldFile, dpath,sRevision,dRevision,copyContext);
            	int toReuse=oldFile.getReusableId(sRevision);
            	TreeNode.reserveId(toReuse);
            	copy.setReusedId(toReuse);
            	copyContext.setCopy(copy);
                parent.addChild(copy,dRevision);
                oldFile.addCopy(copy);
                return;
            }
            TreeNode copy=oldFile.copy(dpath,sRevision,dRevision,-1L,dRevision,copyContext,true,null);
            parent.addChild(copy,dRevision);
            oldFile.addCopy(copy);
        } catch (Throwable e) {
            LOG.error(change(27180, 16441)+s+change(27143, 11853)+sRevision+change(27143, 11853)+d+change(27143, 11853)+dRevision+"", e);
            throw e;
        }
    }
    
    public void addDirectory(String path,NodeType preferredType, long currentRevision){
        try {
            if (path==null) {
            	throw new RuntimeException(change(27164, -11677));
            }
            if (path.equals("")) {
                throw new RuntimeException(change(27196, -24952));
            }
            if (!path.startsWith("/")){
                throw new RuntimeException(change(27260, -10186));
            }

            path=path.substring(1,path.length());
            addDirectoryUnder(path,rootDir,preferredType,currentRevision);
        } catch (Throwable e) {
            LOG.error(change(27160, -16349)+path+change(27143, 11853)+preferredType+change(27143, 11853)+currentRevision+"", e);
            throw e;
        }
    }
    
    
    public void addFile(String path,NodeType preferredType, long currentRevision){
        try {
            if (path==null) {
            	throw new RuntimeException(change(27170, -21844));
            }
            if (path.equals("")) {
                throw new RuntimeException(change(27172, 12759));
            }
            if (!path.startsWith("/")){
                throw new RuntimeException(change(27260, -10186));
            }
            path=path.substring(1,path.length());
            addFileUnder(path,rootFile,preferredType,currentRevision);
        } catch (Throwable e) {
            LOG.error(change(27160, -16349)+path+change(27143, 11853)+preferredType+change(27143, 11853)+currentRevision+"", e);
            throw e;
        }
    }
    
    private void addDirectoryUnder(String node,DirectoryNode parent,NodeType nodeType,long revision) {
        try {
            if (node== null) {
            	throw new RuntimeException(change(27187, 17690));
            }
            if (parent==null) {
            	throw new RuntimeException(change(27192, -27622));
            }
            if (nodeType==null) {
            	throw new RuntimeException(change(27259, -23607));
            }
            boolean lastOne= !node.contains("/");
            if (lastOne){
                DirectoryNode newDir=new DirectoryNode(node,nodeType);
                parent.addChild(newDir,revision);
            }else{
                String next=node.substring(0,node.indexOf("/"));
                DirectoryNode child=parent.getChild(next);
                if (child==null){
                    throw new RuntimeException(change(27255, -26664)+next+change(27155, 4582));
                }
                addDirectoryUnder(node.substring(node.indexOf("/")+1),child,nodeType,revision);
            }
        } catch (Throwable e) {
            LOG.error(change(27160, -16349)+node+change(27143, 11853)+parent+change(27143, 11853)+nodeType+change(27143, 11853)+revision+"", e);
            throw e;
        }
    }
    
    private void addFileUnder(String node,TreeNode parent,NodeType nodeType,long currentRevision){
        try {
            if (node== null) {
            	throw new RuntimeException(change(27161, 20521));
            }
            if (parent==null) {
            	throw new RuntimeException(change(27151, 27689));
            }
            if (nodeType==null) {
            	throw new RuntimeException(change(27162, -20330));
            }
            boolean lastOne= !node.contains("/");
            if (parent instanceof CopiedFileNode){
            	throw new RuntimeException(change(27195, 25832));
            }
            if (lastOne){
                parent.addChild(new EmptyRevision(node,nodeType),currentRevision);
            }else {
                String next=node.substring(0,node.indexOf("/"));
                TreeNode child=parent.getChild(next);
                if (child==null){
                    throw new RuntimeException(change(27190, -21147)+next+change(27177, -9945));
                }
                if (child instanceof CopiedFileNode){
                    TreeNode newChild=((CopiedFileNode)child).materialize();
                    parent.replaceChild(child,newChild);
                    child=newChild;
                }
                addFileUnder(node.substring(node.indexOf("/")+1),child,nodeType, currentRevision);
            }
        } catch (Throwable e) {
            LOG.error(change(27199, -1513)+node+change(27159, -12560)+parent+change(27143, 11853)+nodeType+change(27143, 11853)+currentRevision+"", e);
            throw e;
        }
    }
    
    public void removeDirectory(String path,long currentRevision){
        if (path==null) {
        	throw new RuntimeException(change(27140, 15549));
        }
        if (path.equals("")) {
            throw new RuntimeException(change(27183, -1538));
        }
        if (!path.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        path=path.substring(1,path.length());
        removeDirectoryUnder(path,rootDir,currentRevision);
    }
    
    public void removeFile(String node,long currentRevision){
        if (node==null) {
        	throw new RuntimeException(change(27185, -1196));
        }
        if (node.equals("")) {
            throw new RuntimeException(change(27139, 19557));
        }
        if (!node.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        node=node.substring(1,node.length());
        removeFileUnder(node,rootFile,currentRevision);
    }
    
    private void removeDirectoryUnder(String node,DirectoryNode parent,long revision){
        try {
            if (node==null) {
            	throw new RuntimeException(change(27191, 32589));
            }
            if (parent==null) {
            	throw new RuntimeException(change(27254, 29219));
            }
            boolean lastOne= !node.contains("/");
            if (lastOne){
                parent.removeChild(node,revision);
                return;
            }
            String next=node.substring(0,node.indexOf("/"));
            DirectoryNode child=parent.getChild(next);
            if (child==null){
                throw new RuntimeException(change(27255, -26664)+next+change(27155, 4582));
            }
            removeDirectoryUnder(node.substring(node.indexOf("/")+1),child,revision);
        } catch (Throwable e) {
            LOG.error(change(27149, -28345)+node+change(27143, 11853)+parent+change(27143, 11853)+revision+"", e);
            throw e;
        }
    }
    
    private void removeFileUnder(String node,TreeNode parent,long currentRevision){
        try {
            if (node==null) {
            	throw new RuntimeException(change(27263, 8090));
            }
            if (parent==null) {
            	throw new RuntimeException(change(27184, -25132));
            }   
            boolean lastOne= !node.contains("/");
            if (lastOne){
                parent.removeChild(node, currentRevision);
                return;
            }
            String next=node.substring(0,node.indexOf("/"));
            TreeNode child=parent.getChild(next);
            if (child==null){
                throw new RuntimeException(change(27255, -26664)+next+change(27155, 4582));
            }
            if (child instanceof CopiedFileNode){
                TreeNode newChild=((CopiedFileNode)child).materialize();
                parent.replaceChild(child,newChild);
                child=newChild;
            }
            removeFileUnder(node.substring(node.indexOf("/")+1),child,currentRevision);
        } catch (Throwable e) {
            LOG.error(change(27178, 10150)+node+change(27143, 11853)+parent+change(27143, 11853)+currentRevision+"", e);
            throw e;
        }
    }
    

    public DirectoryNode findDirectory(String fN){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("/")) {
            return rootDir;
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        fN=fN.substring(1,fN.length());
        return lookupDirectory(fN,rootDir);
    }
    
    public TreeNode findFile(String fN){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("/")) {
            return rootFile;
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        fN=fN.substring(1,fN.length());
        return lookupFile(fN,rootFile);
    }
    
    public List<TreeNode> findFiles(String fN){
        ArrayList<TreeNode> result=new ArrayList<TreeNode>();
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("")) {
            return result;
        }
        if (fN.startsWith("/")) {
        	fN=fN.substring(1,fN.length());
        }
        if (fN.endsWith("/")){
            fN=fN.substring(0,fN.length()-1);
        }
        collectFiles(fN,rootFile,result);
        return result;
    }
    
    public TreeNode resolveFile(String fN){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("/")) {
            return rootFile;
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        fN=fN.substring(1,fN.length());
        return resolveFileUnder(fN,rootFile);
    }
    
    private DirectoryNode lookupDirectory(String fN,DirectoryNode parent){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            return parent.getChild(fN);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        DirectoryNode child=parent.getChild(next);
        if (child==null){
            return null;
        }
        return lookupDirectory(fN.substring(fN.indexOf("/")+1),child);
    }
    
    private TreeNode lookupFile(String fN,TreeNode parent){
        boolean lastOne=!fN.contains("/");
        if (lastOne){
            return parent.getChild(fN);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        TreeNode child=parent.getChild(next);
        if (child==null){
            return null;
        }
        return lookupFile(fN.substring(fN.indexOf("/")+1),child);
    }
    
    private void collectFiles(String fN,TreeNode parent,List<TreeNode> result){
        boolean lastOne=!fN.contains("/");
        if (lastOne){
            List<TreeNode> fNodes=parent.findChildren(fN);
            if (fNodes==null) {
            	return;
            }
            result.addAll(fNodes);
            return;
        }
        String next=fN.substring(0,fN.indexOf("/"));
        List<TreeNode> matchingFiles=parent.findChildren(next);
        if (matchingFiles==null) {
        	return;
        }
        for (TreeNode child : matchingFiles) {
            collectFiles(fN.substring(fN.indexOf("/")+1),child,result);
        }
    }
    
    private TreeNode resolveFileUnder(String fN,TreeNode parent){
        boolean lastOne=!fN.contains("/");
        if (lastOne){
            TreeNode literalMatch=parent.getChild(fN);
            if (literalMatch==null) {
            	return null;
            }
            if (literalMatch instanceof CopiedFileNode){
                TreeNode newChild=((CopiedFileNode)literalMatch).materialize();
                parent.replaceChild(literalMatch,newChild);
                literalMatch=newChild;
            }
            return literalMatch;
        }
        String next=fN.substring(0,fN.indexOf("/"));
        TreeNode child=parent.getChild(next);
        if (child==null){
            return null;
        }
        if (child instanceof CopiedFileNode){
            TreeNode newChild=((CopiedFileNode)child).materialize();
            parent.replaceChild(child,newChild);
            child=newChild;
        }
        return resolveFileUnder(fN.substring(fN.indexOf("/")+1),child);
    }
    
    public DirectoryNode findDirectoryAt(String fN,long revision){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("")) {
            throw new RuntimeException(change(27261, 24542));
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        if (fN.equals("/")) {
            return rootDir;
        }
        fN=fN.substring(1,fN.length());
        return findDirectoryUnderAt(fN,rootDir,revision);
    }
    
    public TreeNode findFileAt(String fN,long revision){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("")) {
            throw new RuntimeException(change(27261, 24542));
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        if (fN.equals("/")) {
            return rootFile;
        }
        fN=fN.substring(1,fN.length());
        return findFileUnderAt(fN,rootFile,revision);
    }
    
    public TreeNode resolveFileAt(String fN,long revision){
        if (fN==null) {
        	throw new RuntimeException(change(27167, 8306));
        }
        if (fN.equals("")) {
            throw new RuntimeException(change(27182, -14303));
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27148, -9174));
        }
        if (fN.equals("/")) {
            return rootFile;
        }
        fN=fN.substring(1,fN.length());
        return resolveFileUnderAt(fN,rootFile,revision);
    }
    
    public TreeNode findChildFileAt(String fN,long revision){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        if (fN.equals("")) {
            throw new RuntimeException(change(27261, 24542));
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        if (fN.equals("/")) {
            return rootFile;
        }
        fN=fN.substring(1,fN.length());
        return findChildFileUnderAt(fN,rootFile,revision);
    }
    
    private DirectoryNode findDirectoryUnderAt(String fN,DirectoryNode parent,long requiredRevision){
        boolean lastOne=!fN.contains("/");
        if (lastOne){
            return parent.getChild(fN,requiredRevision);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        DirectoryNode child=parent.getChild(next,requiredRevision);
        if (child==null){
            return null;
        }
        return findDirectoryUnderAt(fN.substring(fN.indexOf("/")+1),child,requiredRevision);
    }
    
    private TreeNode findFileUnderAt(String fN,TreeNode parent,long requiredRevision){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            return parent.getChild(fN,requiredRevision);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        TreeNode child=parent.getChild(next,requiredRevision);
        if (child==null){
            return null;
        }
        return findFileUnderAt(fN.substring(fN.indexOf("/")+1),child,requiredRevision);
    }
    
    private TreeNode resolveFileUnderAt(String fN,TreeNode parent,long requiredRevision){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            TreeNode literalMatch=parent.getChild(fN,requiredRevision);
            if (literalMatch instanceof CopiedFileNode){
                TreeNode newChild=((CopiedFileNode)literalMatch).materialize();
                parent.replaceChild(literalMatch,newChild);
                literalMatch=newChild;
            }
            return parent.getChild(fN,requiredRevision);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        TreeNode child=parent.getChild(next,requiredRevision);
        if (child==null){
            return null;
        }
        if (child instanceof CopiedFileNode){
            TreeNode newChild=((CopiedFileNode)child).materialize();
            parent.replaceChild(child,newChild);
            child=newChild;
        }
        return resolveFileUnderAt(fN.substring(fN.indexOf("/")+1),child,requiredRevision);
    }
    
    private TreeNode findChildFileUnderAt(String fN,TreeNode parent,long requiredRevision){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            return parent.getChild(fN,requiredRevision);
        }
        String next=fN.substring(0,fN.indexOf("/"));
        TreeNode child=parent.getChild(next,requiredRevision);
        if (child==null){
            return null;
        }
        return findChildFileUnderAt(fN.substring(fN.indexOf("/")+1),child,requiredRevision);
    }
    
    public Set<DirectoryNode> matchDirectories(String fN){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        Set<DirectoryNode> result=new HashSet<DirectoryNode>();
        if (fN.equals("/")) {
            result.add(rootDir);
            return result;
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        fN=fN.substring(1,fN.length());
        collectMatchingDirectories(fN,result,rootDir);
        return result;
    }
    
    public Set<TreeNode> matchFiles(String fN){
        if (fN==null) {
        	throw new RuntimeException(change(27168, 3647));
        }
        Set<TreeNode> result=new HashSet<TreeNode>();
        if (fN.equals("/")) {
            result.add(rootFile);
            return result;
        }
        if (!fN.startsWith("/")){
            throw new RuntimeException(change(27260, -10186));
        }
        fN=fN.substring(1,fN.length());
        collectMatchingFiles(fN,result,rootFile);
        return result;
    }
    
    private void collectMatchingDirectories(String fN,Set<DirectoryNode> result,DirectoryNode parent){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            List<DirectoryNode> matchingNodes=parent.findChildren(fN);
            if (matchingNodes==null) {
            	return;
            }
            result.addAll(matchingNodes);
            return;
        }
        String next=fN.substring(0,fN.indexOf("/"));
        List<DirectoryNode> matchingNodes=parent.findChildren(next);
        if (matchingNodes!=null){
            for (DirectoryNode child : matchingNodes) {
                collectMatchingDirectories(fN.substring(fN.indexOf("/")+1),result,child);
            }
        }
    }
    
    private void collectMatchingFiles(String fN,Set<TreeNode> result,TreeNode parent){
        boolean lastOne= !fN.contains("/");
        if (lastOne){
            List<TreeNode> matchingFiles=parent.findChildren(fN);
            if (matchingFiles==null) {
            	return;
            }
            result.addAll(matchingFiles);
            return;
        }
        String next=fN.substring(0,fN.indexOf("/"));
        List<TreeNode> matchingFiles=parent.findChildren(next);
        if (matchingFiles!=null){
            for (TreeNode child : matchingFiles) {
                collectMatchingFiles(fN.substring(fN.indexOf("/")+1),result,child);
            }
        }
    }
    
    public DirectoryNode parseDirectoryAt(String repExp){
        int pos=repExp.lastIndexOf('@');
        if (pos==-1) {
        	return null;
        }
        String findPart=repExp.substring(0,pos);
        String revPart=repExp.substring(pos+1);
        long revision=-1;
        try{
            revision=Long.parseLong(revPart);
        }catch(NumberFormatException e){
        	LOG.error(change(27144, -11248)+repExp,e);
            return null;
        }
        return findDirectoryAt(findPart,revision);
    }
    
    public TreeNode parseFileAt(String repExp){
        int pos=repExp.lastIndexOf('@');
        if (pos==-1) {
        	return null;
        }
        String findPart=repExp.substring(0,pos);
        String revPart=repExp.substring(pos+1);
        long revision=-1;
        try{
            revision=Long.parseLong(revPart);
        }catch(NumberFormatException e){
        	LOG.error(change(27150, -11814)+repExp,e);
            return null;
        }
        return findFileAt(findPart,revision);
    }
    
    public DirectoryNode[] parseDirectories(String data){
        ArrayList<DirectoryNode> nodes=new ArrayList<DirectoryNode>();
        StringTokenizer tok=new StringTokenizer(data,"\n");
        while(tok.hasMoreTokens()){
            String s=tok.nextToken();
            if (s.equals(change(27194, 5670))) {
            	nodes.add(rootDir);
            	continue;
            }
            DirectoryNode node=parseDirectoryAt(s);
            if (node==null){
                throw new RuntimeException(change(27136, 18607)+s);
            }
            nodes.add(node);
        }
        return nodes.toArray(new DirectoryNode[nodes.size()]);
    }
    
    public TreeNode[] parseFiles(String data){
        ArrayList<TreeNode> nodes=new ArrayList<TreeNode>();
        StringTokenizer tok=new StringTokenizer(data,"\n");
        while(tok.hasMoreTokens()){
            String s=tok.nextToken();
            if (s.equals(change(27193, -8818))) {
            	nodes.add(rootFile);
            	continue;
            }
            TreeNode node=parseFileAt(s);
            if (node==null){
                throw new RuntimeException(change(27176, -25730)+s);
            }
            nodes.add(node);
        }
        return nodes.toArray(new TreeNode[nodes.size()]);
    }
    
   public PathInfo parsePath(String path){
	   if (!path.contains("@")){
		   return new PathInfo(path,path,null,findFiles(path));
	   }
	   int pos=path.lastIndexOf("@");
	   if (pos==path.length()){
		   return new PathInfo(path,path,null,findFiles(path));
	   }
	   String versionPart=path.substring(pos+1);
	   if (!StringUtils.isNumeric(versionPart)){
		   return new PathInfo(path,path,null,findFiles(path));
	   }
	   int version=Integer.parseInt(versionPart);
	   String realNodePart=path.substring(0, pos);
	   List<TreeNode> files=findFiles(realNodePart);
	   if (files.isEmpty()){
		   List<TreeNode> tmp=findFiles(path);
		   if (tmp.isEmpty()){
			   return new PathInfo(path,realNodePart,version,tmp);
		   } 
		   return new PathInfo(path,path,null,tmp);
	   }
	   for(Iterator<TreeNode> fi=files.iterator();fi.hasNext();){
		   TreeNode tn=fi.next();
		   if (!tn.hasRevision(version)){
			   fi.remove();
		   }
	   }
	   return new PathInfo(path,realNodePart,version,files);
    }
    
    public TIntHashSet getRevisions()
    {
        return revisions;
    }
    
    @Override
    public String toString() {
        return change(27154, -22452)+rootDir+"";
    }
    
    @Override
    public int hashCode() {
        final int prime=31;
        int result=1;
        result=prime*result+((rootDir==null) ? 0 : rootDir.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (obj==null) {
            return false;
        }
        if (getClass()!=obj.getClass()) {
            return false;
        }
        RepositoryTree other=(RepositoryTree) obj;
        if (rootDir==null) {
            if (other.rootDir!=null) {
                return false;
            }
        } else if (!rootDir.equals(other.rootDir)) {
            return false;
        }
        return true;
    }
    
    public void recordRevision(TreeNode node,int revision) {
        TIntHashSet nodeRevisions=revisionsByNode.get(node.getId());
        if (nodeRevisions==null) {
            nodeRevisions=new TIntHashSet();
            revisionsByNode.put(node.getId(),nodeRevisions);
        }
        nodeRevisions.add(revision);
        // a copy of a copy is kept for a later refresh
        if (node instanceof CopiedFileNode && node.getCopySource() instanceof CopiedFileNode) {
            pendingNodes.add(node);
        }
    }
    
    public TIntHashSet revisionsOf(TreeNode node)
    {
        return revisionsByNode.get(node.getId());
    }
    
    public HashSet<TreeNode> getPendingNodes()
    {
        return pendingNodes;
    }
    
    
    public void refreshPending() {
        int cntRemoved=0;
        for(Iterator<TreeNode> pi=pendingNodes.iterator();pi.hasNext();)
        {
            TreeNode node=pi.next();
            TreeNode mNode=TreeNode.findById(node.getId());
            if (mNode!=null){
                pi.remove();
                cntRemoved++;
            }
        }
        LOG.info(change(27137, -15012)+cntRemoved+change(27189, -16019));
        HashSet<TreeNode> oldPendingNodes=this.pendingNodes;
        this.pendingNodes=new HashSet<TreeNode>();
        for (TreeNode node : oldPendingNodes) {
            TreeNode newNode=findFileAt(node.getPath(),node.getRevision());
            if (node.getId()!=newNode.getId()){
                throw new RuntimeException(change(27257, 11799)+node.describe()+change(27181, -17203)+newNode.describe());
            }
            this.pendingNodes.add(newNode);
        }
    }
    
    public static void setRootPrefix(String rootPrefix) {
		RepositoryTree.rootPrefix = rootPrefix;
	}
    
	public static String getRootPrefix() {
		return rootPrefix;
	}

	private static String rootPrefix;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unmasks the string table: segments are length-prefixed and xor-ed with a per-blob key
    static
    {
        String[] strings = new String[74];
        int count = 0;
        String blob = "\u00fd\u0096\u0013\u00c8\u00b9\u00e6Z\u0007\u00c8\u008ai\u008b\u00d8\u003e\u00907\u000c\u00cb\u00cao\u0090\u0084\u008bh\u002aB\u00ba2\u0087\u0023\u00fcl\u009a\u0009C";
        int blobLength = "\u00fd\u0096\u0013\u00c8\u00b9\u00e6Z\u0007\u00c8\u008ai\u008b\u00d8\u003e\u00907\u000c\u00cb\u00cao\u0090\u0084\u008bh\u002aB\u00ba2\u0087\u0023\u00fcl\u009a\u0009C".length();
        setRootPrefix("");
        char segmentLength = '#';
        int pos = -1;
        int key = 93;
        boolean secondBlob = false;
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                case 0: mask = 20; break;
                case 1: mask = 78; break;
                case 2: mask = 71; break;
                case 3: mask = 96; break;
                case 4: mask = 127; break;
                case 5: mask = 78; break;
                default: mask = 28; break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            strings[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < blobLength) {
                segmentLength = blob.charAt(pos);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "\u005e\u0023\u007e\u00ff\u0085\u007b\u00f08\u0082\u00fa W\u001a\u00ce\u00ae\u00c4\u00a6k\u0095\u00d9\u0098\\\u008e\u001d\u00cf\u00b3\u0008d\u009dg\u00bd9txD\u0091\u00e9i\u005fl\u00f3\u00a8U\u001b\u0097\u001d\u005b\u00f9\u00de\u00a4\u0091\u0010rU\u00d2W\u002a\u00f0Zc\u00c2\u000b\u00c7\u008a\u0088\u00a0m\u0095\u00ebG\u009a\u00d3\u0060\u0010\u003b\u0014\u0003\u003f\u00daT\u00f7\u001f\u00b7\u0083\u0060\u0019e\u0026\u00e3\u0019\u00e7\u009b\u005b\u009a\"\u00b7\u0002Ot \u00fdJg\u00d98\u00d5f\u00e5G\u000c\u002cM\u00bb\u009d\u00f1\u00d9\u00287\u00ab\u003d76\u00126aa\u002e\u0027\u0082s\u00fb\u002d\u0019\u00f8\u0029Ho\u00ca\u00b2\u0093\u00c8\u0013ND\u0002A\u0083\u00bb\u0011\u00c3\u0012\u0005\rs O\u00f1\u0087\u0002\u001ef\rw\u00e46\u000c\u0012o\u0023\u00b5\u00f3\u00a5\u0021\u00fa\u0099\u0027\u005f\u00e65A\u00faq\u00ff\u0040\u00fd\u0090\u0098\u00d1\u00ed\u0095\u00ebO\u00f6\u00ec8F\u001e\u0018\u003d\u009c\u00c5\u00e5\u00aa\u000f\u003f\u008b\u00d4Q\u00bc\u002e\u0011z\u00afT\u00fa\u001b\u002c\u0080\u00d9\u0082\u00e4\u00fc\u0097\u00d9k\u00e5\u00f0\u00e0\u0040\u00bb\u00d2\u00c6\u00fd\u002b\u00ba\u00c4\u00f0X\u00ea\u008dX\u00ae\u0082\u002bI\u001f\u00bcK\u00bc\u00f0\u00f3\u00f1\u0021\u000f\u00d7\u00a0Nm\u00ec\u0018\u0005 7\u003a\u0089\u00ca\u0006\u0021d\n\u0097\u009c\u00ba\u0012\u002e\u00ce\u008b\u00ae\u00d2B\u0026dLrR\u0000\u00de\u0026\u00d4\u00de\u0026\u0093\u00fax\u0092x\u00cf\u0091\u00e1\u007fB\u007f\u00ae\u0091\u00cd\u00c8\u009d\u0094\u001d\u00c1\u003aC\u00b2\u0028\u0024\u0026\u00e2S\u00f7\u0029\u0026Iq\u0081\u00c2\u00f1\u0021\u00f8v\u0005\u005e\u00c6\u003ex\u00a9\r\u00ad\u0086v\u0024m\u009c\u0098\u00ba\u00e6K\u00ae\u00d4\u00a4\u0026\u00c8\u0087\u0083\u009c\u00c5\u003b\u0017\u00e2\u0095m\u0013\u0080\u00f2\u00c8\u00ce\u00cd7\u00d8\u00be\u008c\u00c4\u00ce\u00d6\u002ao\u00edB8\u003f6\u001bg\u008b\u00fe\u00e8\u0098\u00f7\u00b48o\u0009D\u00ec\u0001\u008f\u00ad\u007c\u00c7\u0081\u0099\u00fbq\u00e4\u0096\u003b\u003b\u002e\u0083\u001c7\u00b4S\r \u0025D\u00e0\u0015\u0087\u00bc\u00070\u0086R\u00a4\u00d4A\u00da2\u0000\u003e\u00db\u00c9\u00e5\u00fa\u00e5\u0098\u0024a\u002ag\u00b8\u00d1\u000f\u008b\u00db\u000f1\u0014\u003a\u00f0\u00fao\u00e3\u00b1\u003f\u00ac\u00812\u009d\u00b9\u00abXQ\u00c0\u0089\u00daV\u00ce\u0023\u00f9\u0081\u003a \u0015\u009b\u00cfd\u0060\u002b\u00dan\u000bZo\u0012 n\u001d\u005fOr\u0097\u00e9z6\u0005\u002aQ\u00c6\u0004c\u0017X\u0084\u001c\u0009\u0024\u00f7\u008f\u00aef\u00db\u0084\u00bc\u0092\u00d3\u0028AI\u003f\u00e2r\u009fY\u00c60D\u00b34\u003e\u00b8\u00cd\u00da\u00d8\u00caU\u00c0s\u00f6\u00ec\u009a\u00ba\u009b\u00d7\u00be\u007e\u0097\u009fe\u00f8\u00f8\u0026\u00cf\u00afeD\u00f6\u007c\u00c7\u0099\u00b4\u00b2\u00b7\u00a3\u0098\u001b\u0091\u00c0\u00b4d\u0089\u0019\u00c5Z\u001e\u00f0\u0088\u000c\u0088\u00c6\u00e5q\u00b7\u0015\u00ea\u00bd\u00903R6\u00dd\u00cd\u00ef\u0080\u002d\u007c\"\u008b2\u0099\u008d\u00efr\u00a8\u007b\u000f\u00b8\u00b7w\u000b\u0082\u005f\u00c1l3\u00fbB\u00b2\u00c4X\u00eb\u000fUz\u009e\u0083\u001fG\u00d0e\u008c\u00d8\u00e2\u00b0\u007d\u00de\u00c1\u000bD\u0018\u0017c\u00c6fp\u00bd\u0003\u00e0\u00c4\"n\u00d2\u0086\u00a7\u00ed\u00ec\u000c\u00a7\u00ff\u00b9\u0002\u00d004\u001d\u00f8\u00ef\u00e6u\u0027\u000c\u0001\u00d0xK\u0000m\u008f\u001d\u0029\\\u00d0\u00cbh\u0019\u0092\u00d4\u000e\u0008\u001e\u00ad\u00c8\u00f3\u0080\u00a0\u008dH\u00ef\u00ae\u0027dC\u007fmP\n\u0008\u00b5\u002f\u00e7\u0011e6\u00be\u005f\u0090\u0001\u00b5\u00e6O\u00d2\u005d\u008b\u009c\u00e0\u000e\u000f\u00a2\u0025BW\u0095\u001e\u00ab\u00d5\u002e3\u0013\u0097\u0000u\u0018\u00c1\u003e\r\u0060R\u005d\u00bb\u00d6\u00e7\u00a6\u002c\\\u003eKo\u00c1\u00e6\u00a0\u00fb\u00d7\u0091NaL\u0017\u002d\u0097\u007bo3\u00af\u00cf\u00e3\u00cb\u00e3O\u0013\u0018\u00f3\u009bY\u00b0\u00c4\u00f4\u00b8\u002d\u0014\u00ce\u000e\u002c\u00cf0bL\u00c8\u00c9B\u00ae8\u0086\u000f\u00be\u0089\u0024\u003f\n\u005d\u00f2\u0007\u00cb\u00a9\u0019\u00a3J\u001dL\u00ecU\u0014\u0060\u003b\u00c8\u00ab\u0027AbDUY\u00f8\u0094D\u009c\u0013\u007e\u00bc\u00dc\u00ee\u00c1\u0092\u0018Y\\\u007c\u00c1LaN\u003a\u0017\u00de\u00a7\u007cq\u00845\u0007\u00a8\u00a8\u00d2\u0009\u001e\u009c\u00eb\u00c3\u0016\"\n\n\u00d8\u0098\u00f5\u0091\u00fa\u0015\u0097\u003c1\u00de\u00e1\u00cd\u00ec\u003aA\u00b2\u002a\u007b\u003e\u0010\u0085\u00cc\u0084Z\u005d\u00c0\u00eb\u009a\u00e0\u00cd\u0004\u00f4\u00fe\u000e9\u00bf\u0021\u00ea\u009fN\u00ac\u0087\u007bO\u0029\u0006\u00af\u00de1\u002a\u001a\u00c5\u0000\u0029\u001f\u00e2dW\u00bf\u007b\u00e5\u00f6\u00fb\u002d\u00ca\r\u00f6\u0024\u00a9\u00b5\u001c\u0029\u007er\u009b\u008d\u00ee\u007b\u00f1\u0013\u00a0\u00beE\u00c8\u00d5\u0090\u00db\u0083K\u00dcc\u0086I\u0086\u00b8b\u00b4\u00df1\u0014\u00afQ\u00e2\u00b3\u00fb\u00a0tD\u0019\u0086x\u0016u\u00e8\u00e4\u008a\u008f\u000e\u00a5\u007b\u001c\u00dby\u00a5\u00b2\u00e8\u000f\u00bd\u008f\u00b5i\u0091\u00ee\u00c6\u007e\u00c0\u00fa3\u00aa\u0026\u0027\u00e7\u0088w\u00a1\u0025\u00e38\u0029\u0024\u0091\u000fns\u0012\u00c2I\u001e\u00b0\u001d\u008b\u00ff\u0028\u005fk\u00e9\u00f5\u001a\u007d\u00bf\u0000\u00fd\u00fd\u00aa\u00ad\u0098\u0099\n\u00a1\u00a2\u00b7\u0088\u0003\u0013M\u0019\n\u002b\u0013h\u009f\u0087\u0088\u0040\u0060M\u0002\u00181\u00f9\u008d\u007ci\u00f9\u0084\u009b\u00bc\u001fvJ\u0024\u00eeB\u0024F0\u00191\u00b2\u00bbE\u0014\u0023Z\u00f8\u00e0\\\u008d\u00e0pS\u002d\u00f2\u0082\u009d\u00ae\u001c\u0083\u007e\u00fb\u00ca\u0099\u0082\u002a\u0080\u00a9\u0081N\u0097\u00bb\u0095R\u00f3\u00d4y\u00da\u00e6P\u001am\u00dc5\u0085\u002d\u0008\u002e\u00e6\u0091\u00f3\u0096\u00da\u00d7\u0026o\u00f1\u0082\u00cd\u0085\u001c\u00b5\u00d1\u0083g\u0098\u0007\u0010\u00c3\u00e1\u000b\u00cfj\u005bF\u00d4\u005f\u0099\u00f1\u002a1\u0007\u00ee\u000c\u0013\u009b\u00ef\u00c9N\u0095\\\u00fb\u00e7\u00e9LTN\u0093\u008bu\u0080\u0008\u0082\u0025\u002a\u00ba\u00fb\u00e2\u00e4\u0016\u0018\u0082R\u00cda\u00e8\u0024\u0002\u00f9\u00c9Z\u00a8\u00ff\u00bb\u00fe\u0028\u0090L\u0084\u0093\u00c8md\u0024\u00ed\u0015\u008d\u000e\u00bb\u00dcR\u00cd\u00db\u000b\u00d8\u00f2\u00bc\u001c\u0001E\u00be\u00b0\u009ah\u00c3\u00eb\u0006d\u0029\u00c4\u00cf\u00dfi\u00ce\u00ac6w\u00e1F\u00c2\u00d6XF\u0008\u00e5\u002b\u001e\u00db\u005d\u00a3\u003b\u00a0\u0089uh0\u007b\u0060\u00a5\u00c0\u0013s\u00ffn\u00ae\u00b4\u00cb\u00b2\u0094K\u00e6\u0086\u003e\u00f0t\u001d\u00e5\u0021\u00d3\u00d0\u00fe\n\u00cc6\u00f7\u002b\u00ba\u0008\u00aa\u008d\u0023\u00da\u00ed\u00f9\u002c\u00e6 C1\u0006bU\u00fa\u0097M\u005f\u00c3FX\u00f4Q\u001c\u0098\u008f\u0004h\u0027\u00db\u00ef\u002bjk\u0005\u00aa\u00a2\u0011\u002e\u0019\u00896\u00fa\u000f\u009cr\u00f2\u00fan\"\u0098\u00d0\u001c\u009e\u00de\u000bK\u00b5\u0087\u00d7\u00a2k\u001a\u00f4\u009ap\u00d1J\u001d\u0081\u0023\u00fd\u00e0\u00ffLh\u0082Yi\u00e1\u0007\u0023\u00a6\u00ae\u0083\u0081\u00bd\u00a4\u00b2\u0090\u0025\u008d\u00c3\u00db\u0094\u001a\u00d0\u00d4\u0016\u0080\u000c\u000f\u00fch\u00fa\u009c\u00eb\u003d\u007c\u00f8\u00c0I\u0089\u009b\u0092\u00e0\u00f5\u0025\u0011t\u00bc\u005b\u008by\u00d9C\u002c\u0091O\u009e\u0018\u00fb\u0085\u00c7\u00a3\rh\u00d3\u00b0\u000b\u00aa\u003d\u0016\u003d\u00b5\u0004 \u00f0\u0008\n\u00d5\u00b8\u009e\u00ee\u00e6\u0029R\u000c\u00f6\u00c9\u00e03\u00d1\u0013\u00a3\u00bc\u00e9\u00cbd\u00d9\u00e29\u00c4\u0000\u005b\u00fe\u00c4\u0089e\u00ba\u00a9\u00b1\u00ee\u002f\r\u000c\u003eF\u00ba\u00c5\u008a\u0023\u00e9\u00c3\u00d41\u007e\u0029\u00d8\u00a2G\u00c67t\u00ed\u00c8\u0024\u00c7\u0019\u00a4z4\u0021\u0084\u00bc\u00b7T\u0008\u0025WYa\u002e\u00ca\u001e\u0040\u0013\u00e1\u00fd\u00fb\u00c2r\u0085\u00d5\u0008\u001d\u00e8\u00ea\u00f9\u0002j\u00dd s\u00a5 \u002d\u00ddK9\u002d\u0000m\u009en\u008a\nG\u008cw\u00f3\u0098l\u00a0\u00e7\u007e\u00cf\u00ef\u00df\u00f9\u007d\u0080\"\u000bK\u001f\u00c6\u00e6\u0093\u0021\u005e\u003bG\u00a0\u001e\u0006\u0083\u00eaJV\u0017S \u00bf\u00f1\u00ef\u005f\u00d6\u007d\u00b3\u00c6s\u0097\u00b6s\u0098\u008a\u001a\u008c\u00af\u0086lw\u005b\u00e5\u003b\u002bi\u003c\u00e0\u00ab\u0005\u00e7Ne\u00eb\u000bq\u003e\u0082\u0093\u007f\u00cc\u001f\u001bS\u002d\u00ed\u00eb\u0099\u00ba\u009a\\h\u0097\u001f1\u00d1\u00e7\u003a\u00f71\u00de\u00e1\u0086e\u005d\u0021\u00d9\u002aZ\u00ca\u001dIy\u007eq\u0004\u00e7Co\u0009Y\u0011Vm\u0018\u002a\u0000\u007d\u0007\u00aa\u003d\u00fc\u00b3\u00e1\u00f2\u00c9WK\u0091L\u0008\u008ejTS\u00ba\u00dei\u00fe\u001e\u0004\u00d9\u0026\u0015\u00e0\u000b\u00b2\u00c3\u0081\u0086N\u00ae6\u005e\u00f9\u00cd\u00f7UE\u00ebM9M\u00d0\u0092cJ\u001bl\u001d\"\n\u00da\u005b\u00cb\r\u008c\u0001\u00ff\"gc\u002f\u0090J\u0018\u00b4\u0016\u0093\u000f\u00fb\u00f3\u00f2\u00f3\u002cp\u00e4\u00c5\u00de\u0023c\u00c3\u00851T\u001cEhv\u0090\u0092I\u00e1VO\u0023\u00d8\u00b24\u003csG7\u001d\u008d\u00dc\u0089S\u00e9\u0080\u00cd\u00eax\u009a\u0018\u00d9C\u00d2\u0095\u00d6\u00c4\u00e2\\\u00d1\u00ec\u002d\u0026bmW\u00d3\u00a6\u0083\\\u008f \u0084lC\u002b\u00d2\u0060\u00f1O\u00e6\u009fuW\u0082\u0086\u00b1y\u00c2\u0086C\u00ae \u0026\u005d\u007b\u00f6 \u008b\u0080\u00a4\u0018\u008b\u007e\u00f8\u00bd\u0086\u00f2w\u00db\u00e5f\u0021R\u003c\u0007\u00f9p\u00d9\u0021\u00a8\u0001K\u00ab\u00b1\u0080\u0096\u007e\u00d0W\u003d\u0029S\u0086r\u00e5gI\u00f0\u005b\u00a3\u001a\u00c8\u001fZy\u0027\u009aL\u00fc\u000c\u00e8\u00b0\u0021Bm\u00ee\u0083\u00f9\u00d9\u0091\u0099\u00e5\u00cd\u00c2\u0094\u00a7\u003a\u0085J\u00e7\u00f7\u000c\u00b17\u00c7\u0028\u002b5\u00db\u00d6\u001a\u00e9\u00d4\u007c\u00cb\u00ab\u001b7WV\u00d7\u0001\u001a\u00eb\u00f3\u0015\u0084\u00889F\u0087\u003d\u00e3\u00fb\u002d\u00b7\u00b7N\u0081\u00da\u00abB\u00d4\u005e\u0018\u001a\u0006\u009bP\u00a7\u00e4\u0095\u00ce\u0023\u0097\u00fd\u002bQ\u00e7n\u00db\u0005\u00fcq\u00a8\u00bf\u0088\u00e4r\u000f\u0001\u0086k\u002dF\u00bb\u00b0\u009a\u0095\u003ajI\u00e5\u00d7\u0001";
            blobLength = "\u005e\u0023\u007e\u00ff\u0085\u007b\u00f08\u0082\u00fa W\u001a\u00ce\u00ae\u00c4\u00a6k\u0095\u00d9\u0098\\\u008e\u001d\u00cf\u00b3\u0008d\u009dg\u00bd9txD\u0091\u00e9i\u005fl\u00f3\u00a8U\u001b\u0097\u001d\u005b\u00f9\u00de\u00a4\u0091\u0010rU\u00d2W\u002a\u00f0Zc\u00c2\u000b\u00c7\u008a\u0088\u00a0m\u0095\u00ebG\u009a\u00d3\u0060\u0010\u003b\u0014\u0003\u003f\u00daT\u00f7\u001f\u00b7\u0083\u0060\u0019e\u0026\u00e3\u0019\u00e7\u009b\u005b\u009a\"\u00b7\u0002Ot \u00fdJg\u00d98\u00d5f\u00e5G\u000c\u002cM\u00bb\u009d\u00f1\u00d9\u00287\u00ab\u003d76\u00126aa\u002e\u0027\u0082s\u00fb\u002d\u0019\u00f8\u0029Ho\u00ca\u00b2\u0093\u00c8\u0013ND\u0002A\u0083\u00bb\u0011\u00c3\u0012\u0005\rs O\u00f1\u0087\u0002\u001ef\rw\u00e46\u000c\u0012o\u0023\u00b5\u00f3\u00a5\u0021\u00fa\u0099\u0027\u005f\u00e65A\u00faq\u00ff\u0040\u00fd\u0090\u0098\u00d1\u00ed\u0095\u00ebO\u00f6\u00ec8F\u001e\u0018\u003d\u009c\u00c5\u00e5\u00aa\u000f\u003f\u008b\u00d4Q\u00bc\u002e\u0011z\u00afT\u00fa\u001b\u002c\u0080\u00d9\u0082\u00e4\u00fc\u0097\u00d9k\u00e5\u00f0\u00e0\u0040\u00bb\u00d2\u00c6\u00fd\u002b\u00ba\u00c4\u00f0X\u00ea\u008dX\u00ae\u0082\u002bI\u001f\u00bcK\u00bc\u00f0\u00f3\u00f1\u0021\u000f\u00d7\u00a0Nm\u00ec\u0018\u0005 7\u003a\u0089\u00ca\u0006\u0021d\n\u0097\u009c\u00ba\u0012\u002e\u00ce\u008b\u00ae\u00d2B\u0026dLrR\u0000\u00de\u0026\u00d4\u00de\u0026\u0093\u00fax\u0092x\u00cf\u0091\u00e1\u007fB\u007f\u00ae\u0091\u00cd\u00c8\u009d\u0094\u001d\u00c1\u003aC\u00b2\u0028\u0024\u0026\u00e2S\u00f7\u0029\u0026Iq\u0081\u00c2\u00f1\u0021\u00f8v\u0005\u005e\u00c6\u003ex\u00a9\r\u00ad\u0086v\u0024m\u009c\u0098\u00ba\u00e6K\u00ae\u00d4\u00a4\u0026\u00c8\u0087\u0083\u009c\u00c5\u003b\u0017\u00e2\u0095m\u0013\u0080\u00f2\u00c8\u00ce\u00cd7\u00d8\u00be\u008c\u00c4\u00ce\u00d6\u002ao\u00edB8\u003f6\u001bg\u008b\u00fe\u00e8\u0098\u00f7\u00b48o\u0009D\u00ec\u0001\u008f\u00ad\u007c\u00c7\u0081\u0099\u00fbq\u00e4\u0096\u003b\u003b\u002e\u0083\u001c7\u00b4S\r \u0025D\u00e0\u0015\u0087\u00bc\u00070\u0086R\u00a4\u00d4A\u00da2\u0000\u003e\u00db\u00c9\u00e5\u00fa\u00e5\u0098\u0024a\u002ag\u00b8\u00d1\u000f\u008b\u00db\u000f1\u0014\u003a\u00f0\u00fao\u00e3\u00b1\u003f\u00ac\u00812\u009d\u00b9\u00abXQ\u00c0\u0089\u00daV\u00ce\u0023\u00f9\u0081\u003a \u0015\u009b\u00cfd\u0060\u002b\u00dan\u000bZo\u0012 n\u001d\u005fOr\u0097\u00e9z6\u0005\u002aQ\u00c6\u0004c\u0017X\u0084\u001c\u0009\u0024\u00f7\u008f\u00aef\u00db\u0084\u00bc\u0092\u00d3\u0028AI\u003f\u00e2r\u009fY\u00c60D\u00b34\u003e\u00b8\u00cd\u00da\u00d8\u00caU\u00c0s\u00f6\u00ec\u009a\u00ba\u009b\u00d7\u00be\u007e\u0097\u009fe\u00f8\u00f8\u0026\u00cf\u00afeD\u00f6\u007c\u00c7\u0099\u00b4\u00b2\u00b7\u00a3\u0098\u001b\u0091\u00c0\u00b4d\u0089\u0019\u00c5Z\u001e\u00f0\u0088\u000c\u0088\u00c6\u00e5q\u00b7\u0015\u00ea\u00bd\u00903R6\u00dd\u00cd\u00ef\u0080\u002d\u007c\"\u008b2\u0099\u008d\u00efr\u00a8\u007b\u000f\u00b8\u00b7w\u000b\u0082\u005f\u00c1l3\u00fbB\u00b2\u00c4X\u00eb\u000fUz\u009e\u0083\u001fG\u00d0e\u008c\u00d8\u00e2\u00b0\u007d\u00de\u00c1\u000bD\u0018\u0017c\u00c6fp\u00bd\u0003\u00e0\u00c4\"n\u00d2\u0086\u00a7\u00ed\u00ec\u000c\u00a7\u00ff\u00b9\u0002\u00d004\u001d\u00f8\u00ef\u00e6u\u0027\u000c\u0001\u00d0xK\u0000m\u008f\u001d\u0029\\\u00d0\u00cbh\u0019\u0092\u00d4\u000e\u0008\u001e\u00ad\u00c8\u00f3\u0080\u00a0\u008dH\u00ef\u00ae\u0027dC\u007fmP\n\u0008\u00b5\u002f\u00e7\u0011e6\u00be\u005f\u0090\u0001\u00b5\u00e6O\u00d2\u005d\u008b\u009c\u00e0\u000e\u000f\u00a2\u0025BW\u0095\u001e\u00ab\u00d5\u002e3\u0013\u0097\u0000u\u0018\u00c1\u003e\r\u0060R\u005d\u00bb\u00d6\u00e7\u00a6\u002c\\\u003eKo\u00c1\u00e6\u00a0\u00fb\u00d7\u0091NaL\u0017\u002d\u0097\u007bo3\u00af\u00cf\u00e3\u00cb\u00e3O\u0013\u0018\u00f3\u009bY\u00b0\u00c4\u00f4\u00b8\u002d\u0014\u00ce\u000e\u002c\u00cf0bL\u00c8\u00c9B\u00ae8\u0086\u000f\u00be\u0089\u0024\u003f\n\u005d\u00f2\u0007\u00cb\u00a9\u0019\u00a3J\u001dL\u00ecU\u0014\u0060\u003b\u00c8\u00ab\u0027AbDUY\u00f8\u0094D\u009c\u0013\u007e\u00bc\u00dc\u00ee\u00c1\u0092\u0018Y\\\u007c\u00c1LaN\u003a\u0017\u00de\u00a7\u007cq\u00845\u0007\u00a8\u00a8\u00d2\u0009\u001e\u009c\u00eb\u00c3\u0016\"\n\n\u00d8\u0098\u00f5\u0091\u00fa\u0015\u0097\u003c1\u00de\u00e1\u00cd\u00ec\u003aA\u00b2\u002a\u007b\u003e\u0010\u0085\u00cc\u0084Z\u005d\u00c0\u00eb\u009a\u00e0\u00cd\u0004\u00f4\u00fe\u000e9\u00bf\u0021\u00ea\u009fN\u00ac\u0087\u007bO\u0029\u0006\u00af\u00de1\u002a\u001a\u00c5\u0000\u0029\u001f\u00e2dW\u00bf\u007b\u00e5\u00f6\u00fb\u002d\u00ca\r\u00f6\u0024\u00a9\u00b5\u001c\u0029\u007er\u009b\u008d\u00ee\u007b\u00f1\u0013\u00a0\u00beE\u00c8\u00d5\u0090\u00db\u0083K\u00dcc\u0086I\u0086\u00b8b\u00b4\u00df1\u0014\u00afQ\u00e2\u00b3\u00fb\u00a0tD\u0019\u0086x\u0016u\u00e8\u00e4\u008a\u008f\u000e\u00a5\u007b\u001c\u00dby\u00a5\u00b2\u00e8\u000f\u00bd\u008f\u00b5i\u0091\u00ee\u00c6\u007e\u00c0\u00fa3\u00aa\u0026\u0027\u00e7\u0088w\u00a1\u0025\u00e38\u0029\u0024\u0091\u000fns\u0012\u00c2I\u001e\u00b0\u001d\u008b\u00ff\u0028\u005fk\u00e9\u00f5\u001a\u007d\u00bf\u0000\u00fd\u00fd\u00aa\u00ad\u0098\u0099\n\u00a1\u00a2\u00b7\u0088\u0003\u0013M\u0019\n\u002b\u0013h\u009f\u0087\u0088\u0040\u0060M\u0002\u00181\u00f9\u008d\u007ci\u00f9\u0084\u009b\u00bc\u001fvJ\u0024\u00eeB\u0024F0\u00191\u00b2\u00bbE\u0014\u0023Z\u00f8\u00e0\\\u008d\u00e0pS\u002d\u00f2\u0082\u009d\u00ae\u001c\u0083\u007e\u00fb\u00ca\u0099\u0082\u002a\u0080\u00a9\u0081N\u0097\u00bb\u0095R\u00f3\u00d4y\u00da\u00e6P\u001am\u00dc5\u0085\u002d\u0008\u002e\u00e6\u0091\u00f3\u0096\u00da\u00d7\u0026o\u00f1\u0082\u00cd\u0085\u001c\u00b5\u00d1\u0083g\u0098\u0007\u0010\u00c3\u00e1\u000b\u00cfj\u005bF\u00d4\u005f\u0099\u00f1\u002a1\u0007\u00ee\u000c\u0013\u009b\u00ef\u00c9N\u0095\\\u00fb\u00e7\u00e9LTN\u0093\u008bu\u0080\u0008\u0082\u0025\u002a\u00ba\u00fb\u00e2\u00e4\u0016\u0018\u0082R\u00cda\u00e8\u0024\u0002\u00f9\u00c9Z\u00a8\u00ff\u00bb\u00fe\u0028\u0090L\u0084\u0093\u00c8md\u0024\u00ed\u0015\u008d\u000e\u00bb\u00dcR\u00cd\u00db\u000b\u00d8\u00f2\u00bc\u001c\u0001E\u00be\u00b0\u009ah\u00c3\u00eb\u0006d\u0029\u00c4\u00cf\u00dfi\u00ce\u00ac6w\u00e1F\u00c2\u00d6XF\u0008\u00e5\u002b\u001e\u00db\u005d\u00a3\u003b\u00a0\u0089uh0\u007b\u0060\u00a5\u00c0\u0013s\u00ffn\u00ae\u00b4\u00cb\u00b2\u0094K\u00e6\u0086\u003e\u00f0t\u001d\u00e5\u0021\u00d3\u00d0\u00fe\n\u00cc6\u00f7\u002b\u00ba\u0008\u00aa\u008d\u0023\u00da\u00ed\u00f9\u002c\u00e6 C1\u0006bU\u00fa\u0097M\u005f\u00c3FX\u00f4Q\u001c\u0098\u008f\u0004h\u0027\u00db\u00ef\u002bjk\u0005\u00aa\u00a2\u0011\u002e\u0019\u00896\u00fa\u000f\u009cr\u00f2\u00fan\"\u0098\u00d0\u001c\u009e\u00de\u000bK\u00b5\u0087\u00d7\u00a2k\u001a\u00f4\u009ap\u00d1J\u001d\u0081\u0023\u00fd\u00e0\u00ffLh\u0082Yi\u00e1\u0007\u0023\u00a6\u00ae\u0083\u0081\u00bd\u00a4\u00b2\u0090\u0025\u008d\u00c3\u00db\u0094\u001a\u00d0\u00d4\u0016\u0080\u000c\u000f\u00fch\u00fa\u009c\u00eb\u003d\u007c\u00f8\u00c0I\u0089\u009b\u0092\u00e0\u00f5\u0025\u0011t\u00bc\u005b\u008by\u00d9C\u002c\u0091O\u009e\u0018\u00fb\u0085\u00c7\u00a3\rh\u00d3\u00b0\u000b\u00aa\u003d\u0016\u003d\u00b5\u0004 \u00f0\u0008\n\u00d5\u00b8\u009e\u00ee\u00e6\u0029R\u000c\u00f6\u00c9\u00e03\u00d1\u0013\u00a3\u00bc\u00e9\u00cbd\u00d9\u00e29\u00c4\u0000\u005b\u00fe\u00c4\u0089e\u00ba\u00a9\u00b1\u00ee\u002f\r\u000c\u003eF\u00ba\u00c5\u008a\u0023\u00e9\u00c3\u00d41\u007e\u0029\u00d8\u00a2G\u00c67t\u00ed\u00c8\u0024\u00c7\u0019\u00a4z4\u0021\u0084\u00bc\u00b7T\u0008\u0025WYa\u002e\u00ca\u001e\u0040\u0013\u00e1\u00fd\u00fb\u00c2r\u0085\u00d5\u0008\u001d\u00e8\u00ea\u00f9\u0002j\u00dd s\u00a5 \u002d\u00ddK9\u002d\u0000m\u009en\u008a\nG\u008cw\u00f3\u0098l\u00a0\u00e7\u007e\u00cf\u00ef\u00df\u00f9\u007d\u0080\"\u000bK\u001f\u00c6\u00e6\u0093\u0021\u005e\u003bG\u00a0\u001e\u0006\u0083\u00eaJV\u0017S \u00bf\u00f1\u00ef\u005f\u00d6\u007d\u00b3\u00c6s\u0097\u00b6s\u0098\u008a\u001a\u008c\u00af\u0086lw\u005b\u00e5\u003b\u002bi\u003c\u00e0\u00ab\u0005\u00e7Ne\u00eb\u000bq\u003e\u0082\u0093\u007f\u00cc\u001f\u001bS\u002d\u00ed\u00eb\u0099\u00ba\u009a\\h\u0097\u001f1\u00d1\u00e7\u003a\u00f71\u00de\u00e1\u0086e\u005d\u0021\u00d9\u002aZ\u00ca\u001dIy\u007eq\u0004\u00e7Co\u0009Y\u0011Vm\u0018\u002a\u0000\u007d\u0007\u00aa\u003d\u00fc\u00b3\u00e1\u00f2\u00c9WK\u0091L\u0008\u008ejTS\u00ba\u00dei\u00fe\u001e\u0004\u00d9\u0026\u0015\u00e0\u000b\u00b2\u00c3\u0081\u0086N\u00ae6\u005e\u00f9\u00cd\u00f7UE\u00ebM9M\u00d0\u0092cJ\u001bl\u001d\"\n\u00da\u005b\u00cb\r\u008c\u0001\u00ff\"gc\u002f\u0090J\u0018\u00b4\u0016\u0093\u000f\u00fb\u00f3\u00f2\u00f3\u002cp\u00e4\u00c5\u00de\u0023c\u00c3\u00851T\u001cEhv\u0090\u0092I\u00e1VO\u0023\u00d8\u00b24\u003csG7\u001d\u008d\u00dc\u0089S\u00e9\u0080\u00cd\u00eax\u009a\u0018\u00d9C\u00d2\u0095\u00d6\u00c4\u00e2\\\u00d1\u00ec\u002d\u0026bmW\u00d3\u00a6\u0083\\\u008f \u0084lC\u002b\u00d2\u0060\u00f1O\u00e6\u009fuW\u0082\u0086\u00b1y\u00c2\u0086C\u00ae \u0026\u005d\u007b\u00f6 \u008b\u0080\u00a4\u0018\u008b\u007e\u00f8\u00bd\u0086\u00f2w\u00db\u00e5f\u0021R\u003c\u0007\u00f9p\u00d9\u0021\u00a8\u0001K\u00ab\u00b1\u0080\u0096\u007e\u00d0W\u003d\u0029S\u0086r\u00e5gI\u00f0\u005b\u00a3\u001a\u00c8\u001fZy\u0027\u009aL\u00fc\u000c\u00e8\u00b0\u0021Bm\u00ee\u0083\u00f9\u00d9\u0091\u0099\u00e5\u00cd\u00c2\u0094\u00a7\u003a\u0085J\u00e7\u00f7\u000c\u00b17\u00c7\u0028\u002b5\u00db\u00d6\u001a\u00e9\u00d4\u007c\u00cb\u00ab\u001b7WV\u00d7\u0001\u001a\u00eb\u00f3\u0015\u0084\u00889F\u0087\u003d\u00e3\u00fb\u002d\u00b7\u00b7N\u0081\u00da\u00abB\u00d4\u005e\u0018\u001a\u0006\u009bP\u00a7\u00e4\u0095\u00ce\u0023\u0097\u00fd\u002bQ\u00e7n\u00db\u0005\u00fcq\u00a8\u00bf\u0088\u00e4r\u000f\u0001\u0086k\u002dF\u00bb\u00b0\u009a\u0095\u003ajI\u00e5\u00d7\u0001".length();
            segmentLength = '-';
            pos = -1;
            key = 90;
            secondBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[74];
    }

    private static int seedKey( int c )
    {
        switch (c) {
        case 0: return 53;
        case 1: return 199;
        case 2: return 117;
        case 3: return 189;
        case 4: return 80;
        case 5: return 48;
        case 6: return 155;
        case 7: return 70;
        case 8: return 13;
        case 9: return 147;
        case 10: return 252;
        case 11: return 187;
        case 12: return 1;
        case 13: return 241;
        case 14: return 45;
        case 15: return 140;
        case 16: return 164;
        case 17: return 236;
        case 18: return 47;
        case 19: return 161;
        case 20: return 85;
        case 21: return 18;
        case 22: return 54;
        case 23: return 249;
        case 24: return 213;
        case 25: return 122;
        case 26: return 242;
        case 27: return 32;
        case 28: return 106;
        case 29: return 246;
        case 30: return 219;
        case 31: return 12;
        case 32: return 131;
        case 33: return 139;
        case 34: return 98;
        case 35: return 251;
        case 36: return 69;
        case 37: return 239;
        case 38: return 198;
        case 39: return 181;
        case 40: return 111;
        case 41: return 5;
        case 42: return 34;
        case 43: return 95;
        case 44: return 29;
        case 45: return 172;
        case 46: return 23;
        case 47: return 163;
        case 48: return 88;
        case 49: return 40;
        case 50: return 92;
        case 51: return 127;
        case 52: return 65;
        case 53: return 243;
        case 54: return 15;
        case 55: return 173;
        case 56: return 154;
        case 57: return 28;
        case 58: return 193;
        case 59: return 30;
        case 60: return 73;
        case 61: return 100;
        case 62: return 188;
        case 63: return 6;
        case 64: return 17;
        case 65: return 203;
        case 66: return 113;
        case 67: return 201;
        case 68: return 112;
        case 69: return 182;
        case 70: return 42;
        case 71: return 218;
        case 72: return 63;
        case 73: return 64;
        case 74: return 133;
        case 75: return 115;
        case 76: return 138;
        case 77: return 103;
        case 78: return 3;
        case 79: return 157;
        case 80: return 128;
        case 81: return 11;
        case 82: return 142;
        case 83: return 183;
        case 84: return 255;
        case 85: return 107;
        case 86: return 109;
        case 87: return 234;
        case 88: return 179;
        case 89: return 129;
        case 90: return 10;
        case 91: return 78;
        case 92: return 159;
        case 93: return 250;
        case 94: return 221;
        case 95: return 211;
        case 96: return 152;
        case 97: return 4;
        case 98: return 195;
        case 99: return 44;
        case 100: return 137;
        case 101: return 167;
        case 102: return 0;
        case 103: return 104;
        case 104: return 197;
        case 105: return 118;
        case 106: return 119;
        case 107: return 158;
        case 108: return 91;
        case 109: return 225;
        case 110: return 191;
        case 111: return 186;
        case 112: return 231;
        case 113: return 185;
        case 114: return 110;
        case 115: return 26;
        case 116: return 62;
        case 117: return 43;
        case 118: return 67;
        case 119: return 8;
        case 120: return 75;
        case 121: return 7;
        case 122: return 19;
        case 123: return 82;
        case 124: return 136;
        case 125: return 46;
        case 126: return 148;
        case 127: return 102;
        case 128: return 230;
        case 129: return 150;
        case 130: return 240;
        case 131: return 208;
        case 132: return 168;
        case 133: return 58;
        case 134: return 227;
        case 135: return 24;
        case 136: return 146;
        case 137: return 89;
        case 138: return 209;
        case 139: return 126;
        case 140: return 253;
        case 141: return 60;
        case 142: return 216;
        case 143: return 36;
        case 144: return 174;
        case 145: return 56;
        case 146: return 39;
        case 147: return 31;
        case 148: return 41;
        case 149: return 68;
        case 150: return 93;
        case 151: return 232;
        case 152: return 169;
        case 153: return 79;
        case 154: return 84;
        case 155: return 71;
        case 156: return 21;
        case 157: return 59;
        case 158: return 52;
        case 159: return 83;
        case 160: return 132;
        case 161: return 160;
        case 162: return 215;
        case 163: return 145;
        case 164: return 204;
        case 165: return 162;
        case 166: return 77;
        case 167: return 184;
        case 168: return 217;
        case 169: return 220;
        case 170: return 224;
        case 171: return 35;
        case 172: return 94;
        case 173: return 238;
        case 174: return 245;
        case 175: return 248;
        case 176: return 200;
        case 177: return 20;
        case 178: return 116;
        case 179: return 37;
        case 180: return 14;
        case 181: return 51;
        case 182: return 66;
        case 183: return 205;
        case 184: return 61;
        case 185: return 141;
        case 186: return 72;
        case 187: return 144;
        case 188: return 33;
        case 189: return 229;
        case 190: return 166;
        case 191: return 190;
        case 192: return 170;
        case 193: return 87;
        case 194: return 194;
        case 195: return 177;
        case 196: return 50;
        case 197: return 16;
        case 198: return 57;
        case 199: return 180;
        case 200: return 74;
        case 201: return 125;
        case 202: return 135;
        case 203: return 226;
        case 204: return 153;
        case 205: return 165;
        case 206: return 22;
        case 207: return 254;
        case 208: return 76;
        case 209: return 143;
        case 210: return 212;
        case 211: return 96;
        case 212: return 176;
        case 213: return 134;
        case 214: return 151;
        case 215: return 247;
        case 216: return 149;
        case 217: return 235;
        case 218: return 210;
        case 219: return 105;
        case 220: return 171;
        case 221: return 206;
        case 222: return 9;
        case 223: return 178;
        case 224: return 38;
        case 225: return 156;
        case 226: return 123;
        case 227: return 27;
        case 228: return 196;
        case 229: return 207;
        case 230: return 55;
        case 231: return 214;
        case 232: return 90;
        case 233: return 99;
        case 234: return 223;
        case 235: return 120;
        case 236: return 244;
        case 237: return 114;
        case 238: return 49;
        case 239: return 222;
        case 240: return 101;
        case 241: return 233;
        case 242: return 175;
        case 243: return 121;
        case 244: return 237;
        case 245: return 192;
        case 246: return 86;
        case 247: return 97;
        case 248: return 130;
        case 249: return 2;
        case 250: return 81;
        case 251: return 228;
        case 252: return 124;
        case 253: return 25;
        case 254: return 108;
        default: return 202;
        }
    }
    
    private static String change(final int id, final int seed) {
        final int n = (id ^ 0x6a3e) & 0xFFFF;
            if (decodedStrings[n] == null) {
                final char[] charArray = encodedStrings[n].toCharArray();
                final int n3 = seedKey(0xFF & charArray[0]);
                int n6 = (seed & 0xFF) - n3;
                if (n6 < 0) {
                    n6 += 256;
                }
                int n7 = ((seed & 0xFFFF) >>> 8) - n3;
                if (n7 < 0) {
                    n7 += 256;
                }
                for (int i = 0; i < charArray.length; ++i) {
                    if (i % 2 == 0) {
                        charArray[i] = (char) (charArray[i] ^ n6);
                        n6 = ((n6 >>> 3 | n6 << 5) ^ charArray[i]) & 0xFF;
                    }
                    else {
                        charArray[i] = (char) (charArray[i] ^ n7);
                        n7 = ((n7 >>> 3 | n7 << 5) ^ charArray[i]) & 0xFF;
                    }
                }
                decodedStrings[n] = new String(charArray).intern();
            }
        return decodedStrings[n];
    }
    
}
