package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.set.hash.TIntHashSet;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;

import com.gartetro.svn.tool.model.dumpfiles.DumpAbortException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;

@XmlRootElement(name = "DiagnosticsModeProjectNew")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiagnosticsModeProject extends ConversionProject implements ProjectOperation {

    private static final Logger LOGGER = Logger.getLogger(DiagnosticsModeProject.class);

    public static final RepoType repoType = RepoType.DIAGNOSTICS_MODE;

    @XmlAttribute(name="RenameFiles")
    private boolean renameFiles;
    @XmlAttribute(name="ClearLog")
    private boolean clearLog;
    @XmlAttribute(name="ClearAuthor")
    private boolean clearAuthor;
    @XmlAttribute(name="ClearDates")
    private boolean clearDates;
    @XmlAttribute(name="ClearAllOtherProperties")
    private boolean clearAllOtherRevisionProperties;

    @XmlAttribute(name="ClearExternals")
    private boolean clearExternals;
    @XmlAttribute(name="ClearIgnores")
    private boolean clearIgnores;
    @XmlAttribute(name="ClearMergeInfo")
    private boolean clearMergeInfo;
    @XmlAttribute(name="ClearAllOtherNodeProperties")
    private boolean clearAllOtherNodeProperties;

    private static final String outputSuffix = decodeString("\u003c\u002b\u002f\u007dx2y\u003f");

    /**
     * Reverses the XOR encoding of a stored string.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 64;
                    break;
                case 4:
                    key = 15;
                    break;
                case 5:
                    key = 84;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (19 ^ key));
        }
        return new String(chars).intern();
    }

    private DiagnosticsModeProject()
    {

    }
    public DiagnosticsModeProject(
            final String projectName,
            final String projectLocation,
            final String inputLocation,
            final SourceInputType inputType,
            final String outputLocation,
            final TargetOutputType outputType,
            final TargetSvnVersion targetSvnVersion,
            final ISvnToolService svnService,
            boolean clearLog, boolean clearAuthor, boolean clearDates, boolean clearAllOtherRevisionProperties,
            boolean clearExternals, boolean clearIgnores, boolean clearMergeInfo)
    {
        super(
                projectName,
                projectLocation,
                inputLocation,
                inputType,
                outputLocation,
                outputType,
                targetSvnVersion,
                svnService, false, false, false, false, false, false, false);
        this.renameFiles=true;
        this.clearLog=clearLog;
        this.clearAuthor=clearAuthor;
        this.clearDates=clearDates;
        this.clearAllOtherRevisionProperties=clearAllOtherRevisionProperties;
        this.clearExternals=clearExternals;
        this.clearIgnores=clearIgnores;
        this.clearMergeInfo=clearMergeInfo;
        this.clearAllOtherNodeProperties=false;
    }


    /**
     * Returns the mode of this project.
     */
    @Override
    public RepoType getRepoType() {
        return repoType;
    }


    @Override
    public int getFileFormatVersion() {
        return 1;
    }

    @Override
    public String[] getOutputPaths() {
        return new String[]{resolveOutputPath("")};
    }


    @Override
    public void convert(CancellationToken cancellationToken, IExtensionRegistry registry, long revisionLimit) throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException, OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2 {
        convertAll(cancellationToken);
    }


    @Override
    public void attachService(ISvnToolService svnService) throws ConversionException {
        this.svnService = svnService;
        if (fileFormatVersion == 0 && startRevision == 1) {
            fileFormatVersion = 1;
        }

        markDone();
    }

    @Override
    public synchronized void run(IProgressMonitor monitor) throws IOException, OutputException {
    }

    /**
     * True when the output path already exists.
     */
    @Override
    public boolean isNeedsRepair() {
        return new File(getOutputPath()).exists();
    }

    @Override
    public String getOutputPath() {
        return getOutputLocation() + getOutputSuffix();
    }

    public String getOutputSuffix() {
        return outputSuffix;
    }

    @Override
    public TIntObjectHashMap<TreeNode> getRevisionsOfKind(int kind) {
        return new TIntObjectHashMap<>();
    }


    public void beforeEntry(TreeNode node, boolean isDirectory) {
    }


    public void afterEntry(TreeNode node, boolean isDirectory) {
    }


    @Override
    public void markRevision(final TreeNode node, final boolean selected) {
    }


    @Override
    public void unmarkRevision(TreeNode node, boolean isIncludedInExport) {

    }

    private void markDone() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }


    @Override
    public boolean isValid() {
        return false;
    }


    @Override
    public void clearState() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean accept(TreeNode tn) {
        return true;
    }

    @Override
    public TIntHashSet getSelectedRevisions() {
        return null;
    }


    @ExposedProperty
    public boolean isRenameFiles() {
        return renameFiles;
    }

    @ExposedProperty
    public void setRenameFiles(boolean renameFiles) {
        this.renameFiles = renameFiles;
    }







    @ExposedProperty
    public boolean isClearLog() {
        return clearLog;
    }
    @ExposedProperty
    public void setClearLog(boolean clearLog) {
        this.clearLog = clearLog;
    }
    @ExposedProperty
    public boolean isClearAuthor() {
        return clearAuthor;
    }

    @ExposedProperty
    public void setClearAuthor(boolean clearAuthor) {
        this.clearAuthor = clearAuthor;
    }
    @ExposedProperty
    public boolean isClearDates() {
        return clearDates;
    }
    @ExposedProperty
    public void setClearDates(boolean clearDates) {
        this.clearDates = clearDates;
    }
    @ExposedProperty
    public boolean isClearAllOtherRevisionProperties() {
        return clearAllOtherRevisionProperties;
    }
    @ExposedProperty
    public void setClearAllOtherRevisionProperties(boolean clearAllOtherRevisionProperties) {
        this.clearAllOtherRevisionProperties = clearAllOtherRevisionProperties;
    }
    @ExposedProperty
    public boolean isClearExternals() {
        return clearExternals;
    }
    @ExposedProperty
    public void setClearExternals(boolean clearExternals) {
        this.clearExternals = clearExternals;
    }

    @ExposedProperty
    public boolean isClearIgnores() {
        return clearIgnores;
    }
    @ExposedProperty
    public void setClearIgnores(boolean clearIgnores) {
        this.clearIgnores = clearIgnores;
    }
    @ExposedProperty
    public boolean isClearMergeInfo() {
        return clearMergeInfo;
    }
    @ExposedProperty
    public void setClearMergeInfo(boolean clearMergeInfo) {
        this.clearMergeInfo = clearMergeInfo;
    }
    @ExposedProperty
    public boolean isClearAllOtherNodeProperties() {
        return clearAllOtherNodeProperties;
    }
    @ExposedProperty
    public void setClearAllOtherNodeProperties(boolean clearAllOtherNodeProperties) {
        this.clearAllOtherNodeProperties = clearAllOtherNodeProperties;
    }
}
