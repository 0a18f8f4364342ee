package com.gartetro.svn.tool.model;

import com.gartetro.svn.tool.subdivision.javahl.GartetroNativeFunctions;

import gnu.trove.list.array.TIntArrayList;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.subversion.javahl.ClientException;
import org.apache.subversion.javahl.SVNRepos;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;

import com.gartetro.svn.tool.model.dumpfiles.DumpAbortException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ConversionProject {
	private static final Logger LOGGER;

	private static final int CURRENT_FILE_FORMAT = 2;

	@XmlAttribute(name = "ProjectName")
	private String projectName;

	private String projectLocation;

	@XmlAttribute(name = "InputLocation")
	private String inputLocation;

	@XmlAttribute(name = "InputType")
	private SourceInputType inputType;

	@XmlAttribute(name = "OutputLocation")
	private String outputLocation;

	@XmlAttribute(name = "OutputType")
	private TargetOutputType outputType;

	@XmlAttribute(name = "TargetSvnVersion")
	private TargetSvnVersion targetSvnVersion;
	
	@XmlAttribute(name = "DropEmptyRevisionsAndRenumber")
	private boolean dropEmptyRevisionsAndRenumber;
	
	@XmlAttribute(name = "DropExistingEmptyRevisions")
	private boolean dropExistingEmptyRevisions;

	@XmlAttribute(name = "FileFormatVersion")
	protected int fileFormatVersion;

	@XmlElement(name = "b")
	protected int startRevision;

	@XmlTransient
	protected ISvnToolService svnService;

	@XmlAttribute(name = "DeltaFormatDumpFile")
	private boolean deltaFormatDumpFile;

	@XmlAttribute(name = "PreserveEmptyRevisionsContainingRevProps")
	private boolean preserveRevisionsWithRevProps;

	@XmlAttribute(name = "UseAlternateLoadingMethod")
	private boolean useRDumpToBuildTree;

	@XmlAttribute(name = "DropAllMergeinfoProps")
	private boolean dropAllSvnMergeinfoProperties;

	@XmlAttribute(name = "DropProblematicMergeinfoProps")
	private boolean dropAnyProblematicSvnMergeinfoProperties;

	private boolean automaticallyCalculatingDerivedSelectionsDisabled;

	ConversionProject() {
	}

	public ConversionProject(final String projectName, final String projectLocation, final String inputLocation,
			final SourceInputType inputType, final String outputLocation, final TargetOutputType outputType,
			final TargetSvnVersion targetSvnVersion, final ISvnToolService svnService, final boolean dropEmptyRevisionsAndRenumber,
			final boolean dropExistingEmptyRevisions, final boolean deltaFormatDumpFile, final boolean useRDumpToBuildTree, final boolean preserveRevisionsWithRevProps,	final boolean dropAllSvnMergeinfoProperties, final boolean dropAnyProblematicSvnMergeinfoProperties) {
		this.projectName = projectName;
		this.projectLocation = projectLocation;
		this.inputLocation = trimToNull(inputLocation);
		this.inputType = inputType;

		this.outputLocation = trimToNull(outputLocation);
		this.outputType = outputType;

		this.targetSvnVersion = targetSvnVersion;

		this.svnService = svnService;

		this.dropEmptyRevisionsAndRenumber = dropEmptyRevisionsAndRenumber;
		this.dropExistingEmptyRevisions 	= dropExistingEmptyRevisions;
		this.deltaFormatDumpFile = deltaFormatDumpFile;

		if (inputType == SourceInputType.SVN_URL) {
			this.useRDumpToBuildTree = useRDumpToBuildTree;
		} else {
			this.useRDumpToBuildTree = false;
		}

		this.preserveRevisionsWithRevProps = preserveRevisionsWithRevProps;

		this.dropAllSvnMergeinfoProperties = dropAllSvnMergeinfoProperties;
		this.dropAnyProblematicSvnMergeinfoProperties = dropAnyProblematicSvnMergeinfoProperties;
	}
	
	public abstract RepoType getRepoType();
	public int getFileFormatVersion() {
		return fileFormatVersion;
	}
	
	public String getProjectName() {
		return projectName;
	}

	public String getProjectLocation() {
		return projectLocation;
	}

	public abstract void attachService(final ISvnToolService svnService) throws ConversionException ;

	public abstract void convert(final CancellationToken cancellationToken,
			IExtensionRegistry registry, long revisionLimit)
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
					OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2;

	public TIntObjectHashMap<TreeNode> getDefaultNodeMap() {
		return getRevisionsOfKind(1);
	}

	public abstract TIntObjectHashMap<TreeNode> getRevisionsOfKind(int kind);

	public abstract void markRevision(TreeNode node, boolean flag);

	public abstract void unmarkRevision(TreeNode node, boolean flag);

	public abstract boolean isNeedsRepair();

	public abstract boolean isValid();

	public void reset() {
	}

	public abstract void clearState();

	public abstract void prepare();

	public abstract void run(IProgressMonitor monitor) throws IOException, OutputException;

	public abstract boolean isLoaded();

	public String getOutputDescription() {
		return String.join("\n", getOutputPaths());
	}

	public int getRepoCount() {
		return 1;
	}

	public String getOutputPath() {
		return getOutputPaths()[0];
	}

	public String getInputLocation() {
		return trimToNull(inputLocation);
	}

	public SourceInputType getInputType() {
		return inputType;
	}

	public String getOutputLocation() {
		return trimToNull(outputLocation);
	}

	public void setOutputLocation(final String outputLocation) {
		this.outputLocation = trimToNull(outputLocation);
	}

	public TargetOutputType getOutputType() {
		return outputType;
	}

	public void setOutputType(final TargetOutputType outputType) {
		this.outputType = outputType;
	}

	public ISvnToolService getSvnService() {
		return svnService;
	}

	public boolean isDropEmptyRevisionsAndRenumber() {
		return dropEmptyRevisionsAndRenumber;
	}

	public void setDropEmptyRevisionsAndRenumber(final boolean dropEmptyRevisionsAndRenumber) {
		this.dropEmptyRevisionsAndRenumber = dropEmptyRevisionsAndRenumber;
	}

	public boolean isDropExistingEmptyRevisions() {
		return dropExistingEmptyRevisions;
	}

	public void setDropExistingEmptyRevisions(boolean dropExistingEmptyRevisions) {
		this.dropExistingEmptyRevisions = dropExistingEmptyRevisions;
	}

	public TargetSvnVersion getTargetSvnVersion() {
		return targetSvnVersion;
	}
	
	public void setTargetSvnVersion(final TargetSvnVersion value) {
		this.targetSvnVersion = value;
	}

	public boolean isDeltaFormatDumpFile() {
		return deltaFormatDumpFile;
	}

	public void setDeltaFormatDumpFile(final boolean value) {
		this.deltaFormatDumpFile = value;
	}

	public boolean isPreserveRevisionsWithRevProps() {
		return preserveRevisionsWithRevProps;
	}

	public void setPreserveRevisionsWithRevProps(final boolean preserveRevisionsWithRevProps) {
		this.preserveRevisionsWithRevProps = preserveRevisionsWithRevProps;
	}

	public boolean isDropAllSvnMergeinfoProperties() {
		return dropAllSvnMergeinfoProperties;
	}

	public void setDropAllSvnMergeinfoProperties(final boolean dropAllSvnMergeinfoProperties) {
		this.dropAllSvnMergeinfoProperties = dropAllSvnMergeinfoProperties;
	}

	public boolean isDropProblematicMergeinfoProperties() {
		return dropAnyProblematicSvnMergeinfoProperties;
	}

	public void setDropAnyProblematicSvnMergeinfoProperties(final boolean dropAnyProblematicSvnMergeinfoProperties) {
		this.dropAnyProblematicSvnMergeinfoProperties = dropAnyProblematicSvnMergeinfoProperties;
	}

	public boolean isUseRDumpToBuildTree() {
		return useRDumpToBuildTree;
	}

	public void setUseRDumpToBuildTree(final boolean value) {
		this.useRDumpToBuildTree = value;
	}

	public void setAutomaticallyCalculatingDerivedSelectionsDisabled(final boolean value) {
		this.automaticallyCalculatingDerivedSelectionsDisabled = value;
	}

	public boolean isAutomaticallyCalculatingDerivedSelectionsDisabled() {
		return this.automaticallyCalculatingDerivedSelectionsDisabled;
	}

	public void save() throws ProjectException {
		this.fileFormatVersion = CURRENT_FILE_FORMAT;
		File file = null;
		
		try {
			file = new File(projectLocation + decodeString(-15094, 6599));

			if (!file.exists()) {
				throw new ProjectException(decodeString(-15091, -1661));
			}
			final JAXBContext context = JAXBContext.newInstance(DumpFileProject.class, DerivedSelectionProject.class,
					SplitProjectNew.class, DiagnosticsModeProject.class, CheckedNodeSelection.class);
			final Marshaller marshaller = context.createMarshaller();
			// the project is written beside its file, which it replaces only once it is written in full
			final File projectFile = file;
			file = new File(projectFile.getPath() + ".new");
			marshaller.marshal(this, file);
			if (!file.renameTo(projectFile)) {
				throw new ProjectException(decodeString(-15079, -18710));
			}
		} catch (final JAXBException e) {
			if (file != null && file.exists()) {
				file.delete();
			}

			throw new ProjectException(decodeString(-15079, -18710), e, true);
		}
	}

	public void create() throws ProjectException {
		this.fileFormatVersion = CURRENT_FILE_FORMAT;
		File file = null;

		try {
			File projectRoot = new File(this.projectLocation);

			if (!projectRoot.exists()) {
				boolean success = projectRoot.mkdirs();

				if (!success) {
					throw new ProjectException(decodeString(-15031, -14028) + projectRoot);
				}

				if (!projectRoot.exists()) {
					throw new ProjectException(decodeString(-15086, -14913) + projectRoot);
				}
			} else {
				if (projectRoot.isFile()) {
					throw new ProjectException(decodeString(-15056, 545));
				}

				final String[] projectDirectoryList = projectRoot.list();

				if (projectDirectoryList.length > 0) {
					throw new ProjectException(decodeString(-15023, -8701));
				}
			}

			file = new File(projectLocation + decodeString(-15080, 17708));

			final JAXBContext context = JAXBContext.newInstance(
					DumpFileProject.class, 
					DerivedSelectionProject.class, 
					SplitProjectNew.class,
					DiagnosticsModeProject.class,
					CheckedNodeSelection.class);

			final Marshaller marshaller = context.createMarshaller();
			marshaller.marshal(this, file);
		} catch (final JAXBException e) {
			if (file != null && file.exists()) {
				file.delete();
			}

			throw new ProjectException(decodeString(-15084, -101), e, true);
		}
	}

	public static ConversionProject load(final String projectLocation, final ISvnToolService svnService)
			throws ProjectException {
		try {
			final File file = new File(projectLocation);
			final File configFile = new File(projectLocation + decodeString(-15094, 6599));

			if (!file.exists()) {
				throw new ProjectException(decodeString(-15024, -29927));
			}

			if (file.isFile()) {
				throw new ProjectException(decodeString(-15027, -14841));
			}

			if (!configFile.exists()) {
				throw new ProjectException(decodeString(-15078, -54));
			}

			if (!configFile.isFile()) {
				throw new ProjectException(decodeString(-15016, -8031));
			}

			JAXBContext context = JAXBContext.newInstance(
					DumpFileProject.class, 
					DerivedSelectionProject.class, 
					SplitProjectNew.class,
					DiagnosticsModeProject.class, 
					CheckedNodeSelection.class);

			Unmarshaller unmarshaller = context.createUnmarshaller();

			ConversionProject project = (ConversionProject)unmarshaller.unmarshal(configFile);
			project.projectLocation = file.getAbsolutePath();
			project.svnService = svnService;
			
			return project;
		} catch (final JAXBException e) {
			throw new ProjectException(decodeString(-15032, 2077), e, true);
		} catch (final NoSuchFieldError e) {
			throw new ProjectException(decodeString(-15012, 18097), e, true);
		}
	}
	
	protected void convertSelected(final CancellationToken cancellationToken, 
			final ProjectOperation projectOperation,
			final String outputFilename,
			IExtensionRegistry registry, long revisionLimit) 
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
					OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2 {
		
		final boolean includeMerge = true;
		
		convertInternal(cancellationToken, projectOperation, includeMerge, outputFilename, registry, revisionLimit);
	}
	
	protected void convertWithoutMerge(final CancellationToken cancellationToken, 
			final ProjectOperation projectOperation,
			final String outputFilename,
			IExtensionRegistry registry, long revisionLimit) 
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
					OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2 {
		
		final boolean includeMerge = false;
		
		convertInternal(cancellationToken, projectOperation, includeMerge, outputFilename, registry, revisionLimit);
	}
	
	protected void convertAll(final CancellationToken cancellationToken) 
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
					OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2 {
		
		final boolean includeMerge = false;
		final ProjectOperation projectOperation = null;
		final String outputFilename = "";
		final IExtensionRegistry extensionRegistry = null;
		final long revisionLimit = Long.MAX_VALUE;
		
		convertInternal(cancellationToken, projectOperation, includeMerge, outputFilename, extensionRegistry, revisionLimit);
	}
	
	protected void convertInternal(final CancellationToken cancellationToken, 
			final ProjectOperation projectOperation,
			final boolean includeMerge,
			final String outputFilename,
			IExtensionRegistry registry, long revisionLimit) 
			throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
					OutputException, IOException, CommandException, ValidationException, ConfigException, AbortException, DumpException, ConversionException2 {
		
		if (cancellationToken.isCancelled()) {
			return;
		}

		boolean errorOccurred = false;		
		final SourceInputType inputType = getInputType();
		final TargetOutputType outputType = getOutputType();
		
		OutputWriter outputWriter = null;
		OutputStream outputStream = null;
		String failedOutput = null;
		
		try {
			try {
				if (outputType == TargetOutputType.EXCLUDE_FILE) {
					outputStream = openOutputStream(outputFilename, outputType);
					outputStream.write(decodeString(-15048, -20425).getBytes(decodeString(-15093, 3536)));
					outputStream.flush();
				}
				else {
					if (inputType == SourceInputType.REPO_FILE_SYSTEM_LOCATION) {
						outputStream = openOutputStream(outputFilename, outputType);
						outputWriter = new RepositoryOutputWriter(
								svnService,
								cancellationToken, 
								getInputLocation(), 
								projectOperation,
								includeMerge,
								dropExistingEmptyRevisions,
								dropEmptyRevisionsAndRenumber,
								deltaFormatDumpFile,
								preserveRevisionsWithRevProps);
					} else if (inputType == SourceInputType.DUMP_FILE_SYSTEM_LOCATION) {
						outputStream = openOutputStream(outputFilename, outputType);
						outputWriter = new DumpFileOutputWriter(
								new FileInputStream(getInputLocation()), 
								svnService, 
								cancellationToken,
								getInputLocation(), 
								projectOperation, 
								includeMerge,
								dropExistingEmptyRevisions,
								dropEmptyRevisionsAndRenumber,
								preserveRevisionsWithRevProps);
					} else if (inputType == SourceInputType.SVN_URL) {
						outputStream = openOutputStream(outputFilename, outputType);
						outputWriter = new SvnUrlOutputWriter(
								svnService, 
								cancellationToken, 
								getInputLocation(), 
								projectOperation,
								includeMerge,
								dropExistingEmptyRevisions,
								dropEmptyRevisionsAndRenumber,
								preserveRevisionsWithRevProps);
					} else {
						throw new RuntimeException(decodeString(-15021, 17000) + inputType);
					}

					DumpWriter writer = new DumpWriter();

					if(this instanceof DiagnosticsModeProject) {
						DumpStreamListener listener = new DumpStreamListener((DiagnosticsModeProject)this);
						BufferedInputStream dumpInputStream = null;

						try {
							if(inputType == SourceInputType.DUMP_FILE_SYSTEM_LOCATION) {
								final FileInputStream in = new FileInputStream(getInputLocation());
								dumpInputStream = new BufferedInputStream(in, 1000000);

								writer.write(
									dumpInputStream,
									outputStream,
									true,
									null,
									false,
									cancellationToken,
									outputFilename.isEmpty() ? null : decodeString(-15014, -16207) + outputFilename,
									false,
									registry,
									revisionLimit,
									null,
									null,
									false,
									false,
									true,
									listener);
							}
							else {
								writer.write(
									outputWriter,
									outputStream,
									true,
									null,
									false,
									cancellationToken,
									outputFilename.isEmpty() ? null : decodeString(-15029, 12524) + outputFilename,
									false,
									registry,
									revisionLimit,
									null,
									null,
									false,
									false,
									true,
									listener);
							}

							listener.finish((DiagnosticsModeProject)this);
						}
						finally {
							if(dumpInputStream != null) {
								dumpInputStream.close();
							}
						}
					}
					else {
						writer.write(
							outputWriter,
							outputStream,
							true,
							projectOperation, 
							includeMerge,
							cancellationToken,
							outputFilename.isEmpty() ? null : decodeString(-15029, 12524) + outputFilename, 
							dropEmptyRevisionsAndRenumber,
							registry,
							revisionLimit,
							svnService.getRepositoryTree(),
							preserveRevisionsWithRevProps ? svnService.getRevisionSet() : null, 
							dropAllSvnMergeinfoProperties,
							dropAnyProblematicSvnMergeinfoProperties,
							false);
					}
					
					if (!outputWriter.isSuccessful()) {
						LOGGER.error(decodeString(-15062, 11229));

						final Throwable error = outputWriter.getError();
						if (error instanceof ClientException) {
							ExceptionLogger.log(decodeString(-15097, -26137),
									(ClientException) error, getInputLocation());							
						} else {
							throw new DumpFileException(outputWriter.getError().getMessage(), outputWriter.getError());
						}
					} else {
						LOGGER.info(decodeString(-15087, 3088));
					}
				}
			} catch (final FileNotFoundException e) {
				errorOccurred = true;
				failedOutput = e.getMessage();
				throw new ConversionException(decodeString(-15060, 4472) + failedOutput, e);
			} catch (final DumpFileParseException e) {
				errorOccurred = true;
				if (cancellationToken.isCancelled()) {
					throw new DumpAbortException(decodeString(-15045, 11674), e);
				}

				if (!outputWriter.isSuccessful()) {
					LOGGER.error(decodeString(-15018, 28), e);

					final Throwable error = outputWriter.getError();
					if (error instanceof ClientException) {
						ExceptionLogger.log(decodeString(-15088, 17799),
								(ClientException) error, getInputLocation());							
					} else {
						throw new DumpFileException(outputWriter.getError().getMessage(), outputWriter.getError());
					}
				}

				LOGGER.debug(decodeString(-15055, -30461), e);
				throw e;
			} catch (final DumpAbortException e) {
				errorOccurred = true;
				LOGGER.debug(decodeString(-15090, 15117), e);
				throw e;
			} catch (final DumpFileException e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15040, 8726), e);
				throw e;
			} catch (final OutputException e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15095, -8402), e);
				throw e;
			} catch (final IOException e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15035, -20010), e);
				throw e;
			} catch (final CommandException e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15102, -10450), e);
				throw e;
			} catch (final ConversionException e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15069, 14322), e);
				throw e;
			} catch(final ConversionException2 e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15049, 10444), e);
				throw e;
			} catch (final Throwable e) {
				errorOccurred = true;
				LOGGER.error(decodeString(-15072, 30780), e);
				throw e;
			}
		} catch (final Throwable failure) {
			// Cleanup after a failed conversion; the original failure is rethrown.
			LOGGER.debug(decodeString(-15042, -21191));

			List<String> errorMessages = new ArrayList<>();

			try {
				if (outputWriter != null) {
					LOGGER.debug(decodeString(-15092, 22521));
					outputWriter.close();
					LOGGER.debug(decodeString(-15033, -13898));
				} else {
					LOGGER.debug(decodeString(-15047, -32451));
				}
			} catch (final IOException e) {
				final String message = decodeString(-15075, -19820) + outputWriter.getClass();
				errorMessages.add(message + "\n" + ExceptionUtils.getStackTrace(e));
			}

			try {
				if (outputStream != null) {
					LOGGER.debug(decodeString(-15070, 15768));
					outputStream.close();
					LOGGER.debug(decodeString(-15015, -21050));
				} else {
					LOGGER.debug(decodeString(-15050, -6674));
				}
			} catch (final IOException e) {
				errorMessages.add(decodeString(-15074, -4552) + outputStream.getClass() + "\n" + ExceptionUtils.getStackTrace(e));
			}

			if (outputWriter != null && !outputWriter.isSuccessful()) {
				String message = decodeString(-15037, 25056);
				final Throwable error = outputWriter.getError();

				if (error instanceof ClientException) {
					try {
						ExceptionLogger.log(decodeString(-15103, -32758), (ClientException) error, getInputLocation());							
					}
					catch(Exception exc1) {
						message += "\n" + ExceptionUtils.getStackTrace(exc1);
						errorMessages.add(message);						
					}
				}
				else {
					message += "\n" + ExceptionUtils.getStackTrace(error);
					errorMessages.add(message);
				}
			}

			if(outputStream instanceof ErrorTrackingStream && (((ErrorTrackingStream)outputStream).isFailed())) {
				String message = decodeString(-15051, -28192);
				final Throwable error = ((ErrorTrackingStream)outputStream).getError();
				
				message += "\n" + ExceptionUtils.getStackTrace(error);
				errorMessages.add(message);
			}

			if (cancellationToken.isCancelled()) {
				throw new DumpAbortException(decodeString(-15013, 26443));
			}

			if (!errorMessages.isEmpty()) {
				StringBuilder message = new StringBuilder();
				for (String s : errorMessages) {
					message.append(s);
					message.append("\n");
				}

				String m = message.toString();

				if (errorOccurred) {
					LOGGER.error(decodeString(-15085, 8457) + m);
				} else {
					LOGGER.error(decodeString(-15044, 17896) + m);
					throw new ConversionException(m);
				}
			}

			throw failure;
		}

		LOGGER.debug(decodeString(-15089, 21306));

		List<String> errorMessages = new ArrayList<>();

		try {
			if (outputWriter != null) {
				LOGGER.debug(decodeString(-15100, 21340));
				outputWriter.close();
				LOGGER.debug(decodeString(-15026, -27492));
			} else {
				LOGGER.debug(decodeString(-15057, 30062));
			}
		} catch (final IOException e) {
			final String message = decodeString(-15030, 5112) + outputWriter.getClass();
			errorMessages.add(message + "\n" + ExceptionUtils.getStackTrace(e));
		}

		try {
			if (outputStream != null) {
				LOGGER.debug(decodeString(-15098, 8992));
				outputStream.close();
				LOGGER.debug(decodeString(-15022, 28870));
			} else {
				LOGGER.debug(decodeString(-15099, -26797));
			}
		} catch (final IOException e) {
			errorMessages.add(decodeString(-15017, 23547) + outputStream.getClass() + "\n" + ExceptionUtils.getStackTrace(e));
		}

		if (outputWriter != null && !outputWriter.isSuccessful()) {
			String message = decodeString(-15083, 7782);
			final Throwable error = outputWriter.getError();

			if (error instanceof ClientException) {
				try {
					ExceptionLogger.log(decodeString(-15103, -32758), (ClientException) error, getInputLocation());							
				}
				catch(Exception exc1) {
					message += "\n" + ExceptionUtils.getStackTrace(exc1);
					errorMessages.add(message);						
				}
			}
			else {
				message += "\n" + ExceptionUtils.getStackTrace(error);
				errorMessages.add(message);
			}
		}

		if(outputStream instanceof ErrorTrackingStream && (((ErrorTrackingStream)outputStream).isFailed())) {
			String message = decodeString(-15104, 27129);
			final Throwable error = ((ErrorTrackingStream)outputStream).getError();
			
			message += "\n" + ExceptionUtils.getStackTrace(error);
			errorMessages.add(message);
		}

		if (cancellationToken.isCancelled()) {
			throw new DumpAbortException(decodeString(-15096, -7847));
		}

		if (!errorMessages.isEmpty()) {
			StringBuilder message = new StringBuilder();
			for (String s : errorMessages) {
				message.append(s);
				message.append("\n");
			}

			String m = message.toString();

			if (errorOccurred) {
				LOGGER.error(decodeString(-15043, 5384) + m);
			} else {
				LOGGER.error(decodeString(-15046, 337) + m);
				throw new ConversionException(m);
			}
		}
	}
	
	public boolean anyOutputExists() {
		final String[] outputs = getOutputPaths();
		
		for (String path : outputs) {
			final File file = new File(path);

			if (file.exists()) {
				return true;
			}
		}

		return false;
	}
	
	public abstract String[] getOutputPaths();
	
	public String resolveOutputPath(final String selectionName) {
		if (outputType == TargetOutputType.REPOSITORY) {
			return getOutputLocation() + decodeString(-15011, -29458) + selectionName;
		}
		else if (outputType == TargetOutputType.DUMP_FILE) {
			return getOutputLocation() + decodeString(-15052, -1721) + selectionName + decodeString(-15058, 17808);
		} else if (outputType == TargetOutputType.EXCLUDE_FILE) {
			return getOutputLocation() + decodeString(-15063, -15340) + selectionName + decodeString(-15036, -31179);
		} else {
			throw new RuntimeException(decodeString(-15068, -23316) + outputType);
		}
	}
	
	public void deleteOutputs() throws OutputException {
		File file = null;

		try {
			for (final String outputPath : getOutputPaths()) {
				file = new File(outputPath);
				
				if (file.exists()) {
					if (file.isDirectory()) {
						FileUtils.deleteDirectory(file);
					} else {
						boolean success = file.delete();

						if (!success) {
							throw new OutputException(decodeString(-15028, 17689) + file.toString());
						}
					}
				}
			}
		} catch (final IOException e) {
			LOGGER.warn(decodeString(-15025, 20450) + file, e);
			throw new OutputException(decodeString(-15020, -14625) + file.toString());
		}
	}

	private OutputStream openOutputStream(final String prefix, final TargetOutputType outputType)
			throws OutputException, ConversionException, FileNotFoundException {
		
		if (outputType == TargetOutputType.REPOSITORY)
		{ 
			return createRepository(
					getOutputLocation(),
					decodeString(-15064, 27031) + prefix);
		} 
		
		if (outputType == TargetOutputType.DUMP_FILE)
		{
			return openDumpStream(
					getOutputLocation(),
					decodeString(-15071, -6391) + prefix + decodeString(-15081, 30382));
		} 
		
		if (outputType == TargetOutputType.EXCLUDE_FILE)
		{
			return openDumpStream(
					getOutputLocation(),
					decodeString(-15041, -4930) + prefix + decodeString(-15038, 7388));
		}
		
		throw new ConversionException(decodeString(-15082, -5724) + outputType);
	}
	
	private OutputStream createRepository(final String outputLocation, final String name)
			throws OutputException, ConversionException {
		File outputRoot = new File(outputLocation);
		final String outputPath = outputLocation + name;
		File outputDirectory = new File(outputPath);

		if (!outputRoot.exists()) {
			boolean success = outputRoot.mkdirs();

			if (!success) {
				throw new OutputException(decodeString(-15053, 11142) + outputRoot);
			}

			if (!outputRoot.exists()) {
				throw new OutputException(decodeString(-15066, 28591) + outputRoot);
			}
		} else {
			if (!outputRoot.isDirectory()) {
				throw new OutputException(
						decodeString(-15039, 5666) + outputLocation + decodeString(-15054, 22262));
			}

			if (outputDirectory.isFile()) {
				throw new OutputException(decodeString(-15101, 2377) + outputPath + decodeString(-15076, -21488));
			}

			if (outputDirectory.exists()) {
				throw new OutputException(decodeString(-15077, 25621) + outputDirectory + decodeString(-15019, -5800));
			}
		}

		SVNRepos repos = new SVNRepos();
		LOGGER.info(repos.getVersion());
		GartetroNativeFunctions svnNative = new GartetroNativeFunctions();
		
		if(this.targetSvnVersion == null) {
				this.targetSvnVersion = TargetSvnVersion.SVN_1_12;
		}
			
		try {
			svnNative.create(outputDirectory, null, targetSvnVersion.getValue());
		} catch (final ClientException e) {
			throw new ConversionException(decodeString(-15067, -12564) + outputPath, e);
		}

		return new RepositoryOutputStream(outputPath);
	}

	private OutputStream openDumpStream(final String outputLocation, final String name)
			throws ConversionException, FileNotFoundException, OutputException {
		File outputRoot = new File(outputLocation);

		if (!outputRoot.exists()) {
			boolean success = outputRoot.mkdirs();
			
			if (!success) {
				throw new ConversionException(decodeString(-15034, -14651) + outputRoot);
			}

			if (!outputRoot.exists()) {
				throw new OutputException(decodeString(-15034, -14651) + outputRoot);
			}
		}

		File outputFile = new File(getOutputLocation() + name);

		if (outputFile.exists()) {
			throw new OutputException(decodeString(-15073, 29892) + outputFile);
		}

		return new FileOutputStream(outputFile);
	}
	
	public FileWriter createWriter(final String outputLocation, final String name)
			throws OutputException {
		File outputRoot = new File(outputLocation);

		if (!outputRoot.exists()) {
			boolean success = outputRoot.mkdirs();

			if (!success) {
				throw new OutputException(decodeString(-15065, 762) + outputRoot);
			}

			if (!outputRoot.exists()) {
				throw new OutputException(decodeString(-15034, -14651) + outputRoot);
			}
		}

		File outputFile = new File(getOutputLocation() + name);

		try {
			return new FileWriter(outputFile);
		} catch (final IOException e) {
			throw new OutputException(decodeString(-15059, 31046) + outputFile);
		}
	}
	
	protected void addRevisions(final TIntObjectHashMap<TreeNode> revisions, final Collection<TreeNode> collection) {
		for (final TreeNode node : collection) {
			revisions.put(node.getId(), node);
		}
	}
	
	protected static int[] getRevisionNumbers(final TIntObjectHashMap<TreeNode> revisions) {
		int[] marks = new int[revisions.size()];
		int index = 0;
		
		for (final TreeNode node : revisions.valueCollection()) {
			marks[index++] = node.getId();
		}
		
		return marks;
	}
	
	protected static IdListPair<int[], RevisionRecord[]> splitRevisions(final TIntObjectHashMap<TreeNode> revisions) {
		TIntArrayList emptyRevisions = new TIntArrayList();
		List<RevisionRecord> originals = new ArrayList<>();
		
		for (final TreeNode node : revisions.valueCollection()) {
			if (node instanceof EmptyRevision || ((CopiedFileNode)node).isEmpty()) {
				emptyRevisions.add(node.getId());
				continue;
			}
			
			CopiedFileNode copiedNode = (CopiedFileNode) node;
			
			FileCopyContext context = copiedNode.getContext();
			TreeNode source = context.getSource();
			int offset = source.getCopyResult(copiedNode, context.getOffset());
			
			originals.add(new RevisionRecord(copiedNode.getId(), source.getId(), offset));
		}

		return new IdListPair<int[], RevisionRecord[]>(emptyRevisions.toArray(), originals.toArray(new RevisionRecord[originals.size()]));
	}
	
	public void saveQuietly() {
		if (this.fileFormatVersion == 0) {
			try {
				save();
			} catch (final ProjectException e) {
				// Couldn't automatically update the fileFormatVersion.
				LOGGER.warn(decodeString(-15061, 4838));
			}
		}
	}
	
	private String trimToNull(final String value) {
		if (value == null) {
			return null;
		}
		
		return value.trim();
	}
	
	public ProjectOutputEntry[] getNodeEntries(final String selectedPath) {
		List<ProjectOutputEntry> entryList = new ArrayList<>();

		RepositoryTree repositoryTree = svnService.getRepositoryTree();
		PathInfo pi = repositoryTree.parsePath(selectedPath);

		final String name = pi.getName();
		final List<TreeNode> children = pi.getChildren();

		if (children.isEmpty()) {
			entryList.add(new ProjectOutputEntry(name, null, false, true, false, false));
		} else {
			for (final TreeNode n : children) {
				entryList.add(new ProjectOutputEntry(name, n, true, false, false, false));
			}
		}

		return entryList.toArray(new ProjectOutputEntry[entryList.size()]);
	}

	private static int executionFlag = 0x68;
	
	public static void setExecutionFlag(int flag) {
		executionFlag = flag;
	}
	
	public static int getExecutionFlag() {
		return executionFlag;
	}

	public static int getThresholdValue() {
		if (getExecutionFlag() == 0) {
			return 0x19;
		} else {
			return 0x0;
		}
	}

	/*
	 * Obfuscated string decoding
	 */

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	static {
		final String[] stringsSource = new String[0x5E];
		int count = 0;
		String packed = "1\u0084\u002f\u00b3\u00022\u00bb4\u0099\u005e\u003f\u00d8u\u00ce\u00b8\u009aGiu\u001d\u0002\u001f\u00e1\u007fx4\u0029jx\u00f1\u009f\u00e3\u001c\u0088\u00c1\u00da\u00bf\u00da\u0009\u008d\u0084\u00a1o\u009f\u00c4\u00c8\u00a2\u00ddtK\u0000\u00fa\u00fc\u001c\u003arj\u007bB\u00d8\u0018\u0085L\u0008\u0002 \u00e7\u00eeo\u0010\u00b4\u001b\u0014\r\u00df\u0088\u001d\u00e6\u00d9P\u0007\u00eb\u001c6B\u00cfk\u001e\u0029\u002bA\u00f7\u002fD\u0081M\u0015v\u0028\u0011\u00a5\u00d9\u0021\u0005\u00d1\u002b\u00ea\u00faU\u0017\u0025\u0018\u0006\u00c4\u0084C\u00b6\u0084\u008b\u002c\u00e1X\u00d3\u00ff84\u009c\r\u00f6s\u00e2\u00dc\u001d\u00be\u00cf\u00a2\u0019\u0088\u008a\u00c3\u00b3\u003a\u00e3\u00c2\u00cag\u00a7\u0003\u0018 \u00f4\u00c7\u00f5\u00c5\u00c4\u00ea\u00f3\u00ad\u00bb\u003d\u00e4\u005f\u0028\u00c6e\u0019DJ\u0026\u0089u\u00db\u00a1\u0088\u0002\u00a1\u005dR\u0025Z\u009f\u00ae\u00e5z\u00a8N\u001c\u00f8wTl9n\u0016B\u00271\u0007\u00b3j\u00f0\u00eb\u00bd\u0019\u002b3\u00b7\u0084\u00b4\u0005\u0013\u0016\u005d\u003cDk\u00c8\u009a\u00da8f\u007d\u009e\u00c0\u0025B\u00fb\u00a7\u00ab\u00186z\u00cfl\u001e\u00c9\u002eZ\u00f5\u00b1\u00e3\u000b\u00b9D\u00fd\u0004\u0092\u00b5\u005d\u0001\u00fb\u00be0o \u0060\u0080\u00df\u0094\u0094\u00be\u008e\u00b7cn\u00be\u00a4tS\u0095lcXAhg\u00b2q\u00ea\u007c\u00b8\u00f6\u00f4W\u0009\u00e6\u003e";
		int packedLength = "1\u0084\u002f\u00b3\u00022\u00bb4\u0099\u005e\u003f\u00d8u\u00ce\u00b8\u009aGiu\u001d\u0002\u001f\u00e1\u007fx4\u0029jx\u00f1\u009f\u00e3\u001c\u0088\u00c1\u00da\u00bf\u00da\u0009\u008d\u0084\u00a1o\u009f\u00c4\u00c8\u00a2\u00ddtK\u0000\u00fa\u00fc\u001c\u003arj\u007bB\u00d8\u0018\u0085L\u0008\u0002 \u00e7\u00eeo\u0010\u00b4\u001b\u0014\r\u00df\u0088\u001d\u00e6\u00d9P\u0007\u00eb\u001c6B\u00cfk\u001e\u0029\u002bA\u00f7\u002fD\u0081M\u0015v\u0028\u0011\u00a5\u00d9\u0021\u0005\u00d1\u002b\u00ea\u00faU\u0017\u0025\u0018\u0006\u00c4\u0084C\u00b6\u0084\u008b\u002c\u00e1X\u00d3\u00ff84\u009c\r\u00f6s\u00e2\u00dc\u001d\u00be\u00cf\u00a2\u0019\u0088\u008a\u00c3\u00b3\u003a\u00e3\u00c2\u00cag\u00a7\u0003\u0018 \u00f4\u00c7\u00f5\u00c5\u00c4\u00ea\u00f3\u00ad\u00bb\u003d\u00e4\u005f\u0028\u00c6e\u0019DJ\u0026\u0089u\u00db\u00a1\u0088\u0002\u00a1\u005dR\u0025Z\u009f\u00ae\u00e5z\u00a8N\u001c\u00f8wTl9n\u0016B\u00271\u0007\u00b3j\u00f0\u00eb\u00bd\u0019\u002b3\u00b7\u0084\u00b4\u0005\u0013\u0016\u005d\u003cDk\u00c8\u009a\u00da8f\u007d\u009e\u00c0\u0025B\u00fb\u00a7\u00ab\u00186z\u00cfl\u001e\u00c9\u002eZ\u00f5\u00b1\u00e3\u000b\u00b9D\u00fd\u0004\u0092\u00b5\u005d\u0001\u00fb\u00be0o \u0060\u0080\u00df\u0094\u0094\u00be\u008e\u00b7cn\u00be\u00a4tS\u0095lcXAhg\u00b2q\u00ea\u007c\u00b8\u00f6\u00f4W\u0009\u00e6\u003e".length();
		char chunkLength = '\u0015';
		int key = 0x37;
		boolean lastBatch = false;
		int position = -1;

		// Length-prefixed chunks, each XOR-masked with the batch key and a 7-entry table.
		while (true) {
			position++;
			final char[] charArray = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;

			do {
				final int mask;

				switch (index % 7) {
				case 0 :
					mask = 11;
					break;
				case 1 :
					mask = 31;
					break;
				case 2 :
					mask = 2;
					break;
				case 3 :
					mask = 66;
					break;
				case 4 :
					mask = 56;
					break;
				case 5 :
					mask = 127;
					break;
				default :
					mask = 112;
					break;
				}

				charArray[index] = (char) (charArray[index] ^ (key ^ mask));
				index++;
			} while (index < charArray.length);

			stringsSource[count++] = new String(charArray).intern();
			position += chunkLength;

			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}

			if (lastBatch) {
				break;
			}

			packed = "\u0013\u00cb\u002b\u00b88\u0004\u00a3W\u0002\u00c3\u001b\u00f7w\u001f\u008a\u00ef\u00b1\u00a4n\u008ap\u00a5\u00c4\u00d1\u00d1\u00065\u00c1\u007d\u00a0\u0040\u0027\u00dd\u00f9\u0017\u00ad\r\u0021\u0016\u00e3Ozp\u002b\u00a0z\u00ee\u009b\u00dd\u0009q\r9\u00ca\u00bb\u00e1\u0025E\u00eb\u003f\u0029\u0028\u00d5\u00e4\u002bZH\u0025W\u0086\u001a\n\u00d3o\u0093\u00cd\u0028\u00eb\u00d97\u00d1\u00a7\u0016I\u0008\u00b9\u00a17\u00e3\u0021\u0088Y\u00ad\u0086\u001b\u00d2\u00d6\u00db\u00f3\u0004F\u00c3\u000c\u00a3x\u0001\u0096\u002bi\u00c7x\u0026\u0009\u00afT\u001b\u005fU\u00ed3\u00d9\u00c8\u0024\u00e3P\u007cpT5\u00fa8\r\u00a6\u00ed\u0087sh\u00a3\u00f4\u00ecj\u00c1q\u0027\u00b3\u00e0\u00f5\u00b6\u0095\u003a0\u00b4\u00ae\u00dbd\u000f\u007e\u00be\u00eb\u001b\u002f\u001aB\u0017\u00a5\u00b4\u00f7\u00df\u0089\u001c\u00ab2q\u00e7\u005d1\u000c\u001d y\u00d7Zc\u0015\u007bx\u00f5\u00bd\u00f2\u002bi\u00e9\u00b0\u0085\u001a\u00d5\u00da\u00bai\u0016\u00fc\u00d1\u00f1m\u0012 \u0007\u0017\u0001\u0086\u002c0\u00dc\u005e\u0085pD\u0003\u00a8\u001e\u008b\n\u00c4\u0099\u001e\u00e4l\u003c\u00ad\u00ee\u00d1\\\u00c3\u00d2\u0027F\u00e72\u002d\u001cL\u00ec\u00fe\u00d0\u002a\u0008\u0099\u000c\u00c9H\u005f\u00fb\u00ff\u0040\\pP\u00bd\u00e3\u00dfo\u00ffV\u001a\u0083\u007b\u00d9\u00dc\u0094\u00bb\u008c\u00a1\u0023\u0081m\n7\u000f\u00b7\u003ezvz\u00a6\u0024\u00a0\u0017\u0027\u00f1\u002e\u001f\u00c8\u0008\u00d0\u002b\u00dd\u00d8\u00ef\u00b7\u00ab\u00ae8\u00abs\u0094\u002d\u00a4\u00f3\u008d\u00a5\u000c\u00013\u00b0\u00a0\u005b\u0009\u001c\u00c8\u00a1O\u0005\u001e\u0098\u00ad\u00a4\u00f5\u001b\u00d2\u0097\\k\u00ef\u00c3\u00e2\u0081\u0083Jq\u00fc\u002d0\u0005\u0026\u00d9\u00a7\u00bd\u00fbB\u0004\u003c\u0029\u002b\u003d\u0009\u001f\u0024\u0000\u000e\u00dc\u0095\u00fe\u00d0\u00e3O\u002eRk\u0085\u00a1\u005f\u000bW\u00ccD\u0084\u003a\u00f6\u0093\u00c9\u0004o\u000b\u0095\u005b\u00f6\u00ba\u0004\u00b3\u00ee\u0000\u00f4\u00172\u0085\u0029\u00c7h\r\u001f\u007d\u00eeU\u0014\u00c9g\u0091\u003d\u00bd\u00bc\u00ecW\u00b1\u00f5\u005dH\u0016\u0085XQo\u0026\r\u009d\u00f9\u00ad\u0082A\u009aM\u0010\u0095W\u00e0D\u00bc\u00f3\u009f\u00b6\u0023\u0016\u0027\u00f1\u00f7\u00f4\u00df\u0093\u0010\u00bb\u0028\u00a4\u00a6P\u00a2\u009a\u00eb\u001e\u0003\u00b7\u0081\u00b4\u0016\u00e2\u0099\u00e1\u00d2c3M\u0014\u0011\u0091Ae\u00d0\u0019\u001c\u0096\u007c\u00b7\u0000\u002e\u00e0\u0099\u00d3\u0005i\u0086\u0060\u00f30\u002bT\u00cce\u0016\u0003s\u0004\u001a\u0028\u0028M\u00fe\u0003QR\u003c\u00dd\u00d3\u00bau\u002e\u009f\u008cE\u0001\u00e0n\u0060\u00d6\u00e0\u001f\u00b1\u00c9\u008cf\u00bc4\u00d3\u00f5\u00c8\u003a\u00bf\u008f\u00d0\u00f8 \u005b\u00d5\u0082\u00b8\u0023\u00ef\u0026\u00ce\u00d7\u0013\u00dbo\u0090\u00248W\u00a4\u002e\u00e2U\u00e3\u00e7\u0002\u0088\u00a1S\u0012\u001e\u0019\u007e\u00c2\u009055K\u00c9\u0006v\u0013\u00ca\u0003\u00ca9\u00da\u0026\u0028\u00dbK\u0092\u003b\u00e4\u009eV\u003b\u00a4\u00bc\u00f2e\u0001\u0088\u00ecC\u00f7\u00d2\u00c0\u000c\u003d \u00d4\u00c9\u003d\u0002\u0006\u009d\u0009\"\u00e7i\u0092sp\u009e\u00d4\u0011\u00bbn\u00e6\u000b\u00f1\u000f\u0060\u00c3\u00fc\u00a2\u000fz\u0000hV\u00ae\u00bf\u0016T\u00f5\u008c\u0027\u00f5J\u00a1\u00b7\u00e6iq\u009b\u002e\u00e0R\u0080\u00f2B\u0027\u0007s\u00b4\u0021\u00fc\u00c6\u0015\u0004\u00f6\u00e5\u00bc\u0080\u00c2B\u00f3\u00f5\u00b0\u0007\u00dcJ\u00b1\u00c6\u0091\u00e3\u0093\u00b0\u00b1\u00aa\u00a2\u00b3\u001b\u00fb\u003fu\u00ec\u009a\u0000\"\u0091\u00d1\u005dM\u00e6\\\u00ceW\u00d4\u0010Sg\u0093\u00826\u008c\u0096\u00f4\u005dI\u0004\u0089\u00a0Hw\u008f\u00e1\u0004G\u00f4A20\u002a\u0024\\G\u00b8\u00fb\u00dd\u005e\u00b6 \u001f\u002e0x\u00c8\u00b6\u00d3\u007cP\u0000\u00ad\u003b\u0014\u00b6Q\u00d0\u00b3\u007e\u00d8\u00d0\u00f0\u00d3\u0028\u00aej\u00ebZ\u0016\u001f\u007e\u00b0\u00c9\u008f\u005d\u005f\u00b4\u0000\u005f6\u003f\u00a9\u00d98\u0007\u00c0\u00faG\u00c7\u0007\u00cb5b\u0000\u0014\u00b6\u009b\u001a\u009a2k\u0007\u0084\u00fd\u00ee\u0096L\u00f3\u00d3\n\u00c9\u0018\u0085\u0097V\u00bdG\u00eb\u00e2v\u0028\u001e9\u00f04\u00d4\u00a7\u0097\u001f\u003b\u00c9\u00a2\u0086O\u002b\u0002\u00cfjv\u00ea\u00f5\u00fcpK\u00ef\r\u00f1Agp\u00f2\u00b3\u00aa\u00bc0\u00dc\u003a\u00c1XWT\u0023\u00d1\u00abU\u0002\u00e7\u00b5\u00eej\u00d0\u00b7\u00d3\u0090\u0088\u0006\u002ec\u00bd\u00b7\u0012\u0013\u00ea\u00b3\u00d3p\u0011\u007bo\u0002\u00d0\u00af\u002c\u0091\u00d5\u00c5\u0010\"\u00ea\u00a1\u00cc\u0025\u00be\u00d7\u0091\u0018\u00e4\u0014\u00be\u0080\u00a4\u00b8\u007c\u00d0\u00d0e7\u0029\u00c3\u00fd\u00b1\u0097\u00a6R\u0026\u005e\u00fbd\u001b\u009d\u0011\u00bc\u0018\u009c\u0011\u00023g\u0015\u00aa\u0040\u0083\u001fR\u00e19\u0094\u00cfU\u00af\u00c9\u00e86v\u00bb\u00ad\u005d\u0019m\u0001\u00de\u00ffa\u00adcM\u00e4\u00a2\u0023\u00e90\u0091P8\u0013\u007d\u00c2\u00d1\u005d\u0005I\u00c2\u00fc\u0005dg\u00e2\u005b\u001c\u0023\u007b\u00fe\u0024\u00be\u0021\u00d1\u008b\u0001\u0003\u00d9s\u0011s\u0083\u0015\u00cc\u0007\u00d8\u0028\u003c\u001e\u00bc\u00de\"D\u00fe\u00a9\u0090\u00a2\u009d\u00f4\u00ee\u00ea\u0024\u001d\u0028\u00f3\u00c6\u009f\u00bc\u00ffw\u00a6\u00b6\u00c0m\u00a8\u00a5\u00cat\u00bb\u0026\u0025\u003c\u0018G\u009b\u009b\u00da\u00ce\u00af\u0013\u009co\u0023\u0024C\u0014\u0018\"\u00ccx\u00dd\u0019\rR\u0024\u00f7\u0025\u00b4W\\\u0005\u00aej\u001cgPQ\u00c4\u0093R\u00d8\u0060\u0094\u00ab\u00a9\u00d4\u00e4I\u009a\u00b07\u00b8\u00f9\u00fc\u00f6\u00a9\nZ\u007f\\\u0084\u0011\u002c\u009az6\u00c0\u0011\u00b7\u0082\u00d6\u003b\u00ec\u00a7r\u00d6\u00df\u00dc\u0091\u001f\u00be\u00ff\u00d1f\u005eb\u00d4\u00b2H\u00c9\u00a4\u008f\u0094xW\u00ccV\r\u002d\u00f3\u0018\u0097h\u008bu\u00f7\u00ccLUX\u0014\u00037pe\u001b\u00d1\u00beq\u00b6\u008b\u00d0\u00cd\u003c\u00a1\u00c5Tp\u00ad\u0015\u008e\u00bfdo\u002c\u0028\u0095\u00b4\u00fa\u00dc8\u0002\u0089\u0019\u001e\u0000\u00b0\u00df\u00ac\u00a9\u00da\u00cd\u00d3\u00b2\u00c1\u00ed\u00f3\u00c6T\u00fe\u0017YBUM\u0095K\u00d0\u00bc\u0019\u0026\u00ff\u00b7 LV\u00c62PM\u00b5\u0014\u00e2\u002e\n\u00cfX\u0083\u00ab\u000ep\u00fe\u00ec\u00bdH\u0025\\\u00b0Lah\u00ad\u0060\u0087\u00f6\\F\u007b\u0016\u000e\u000b\u00cfxE\u00b2\u00c9\u00e3\u00ecJ\u0021\u00e4\u008a\u0083\u00f4K\u00ba\u0094\u008e\u0010\u005enGy\u0025O\u00eb\u003b\u0013z\u009f5w\u00ec\u0017\u00e3\u0096\u009d\u009c\u008fp\u00f5\u00fa\u009fAB\u002d\u00e0\u00f7\u00faP\u0011\u0083\u002b\u00b7\u00f4\u00ea\u00b3\u009a7\u00a0\u00e1\u001c\u001c\u00b7\u0013Vb\u001d\u008bW\u000cV\u002cd\u00879q\u000eQ\u00f9iA\u00b2\u001a\u0017\u0092\u00f1\u003ci\u00ab\u0015\u00d7\u00d1\u0060\u0088\u0040\u008d\u003f\u003dz\u001fC\u0086\u00f1\u00d0\u000c\u005bPxdX\u00a0\u001cn\u00d6\u005dz\u00ab\u0098\u00b2\u00e7\u002b\u0040\u00c8\u00a6\u001ba\u00e2\u0005\u0023\u0098\u0027m\u007b\u009f\u002e\"\u00d6\u002a\u008di\u00079\"Ym\u00ba\u008c\r\u0025X\u003f\u0091U\u007e\u002a\u00e6\u0011\u00dd\u002c\u00dd\u0095\u0000\u0014N\u00cf\u00b1\"\u0080\u00e4\u00df\u00ae\u00ba\u0004D\u00ee\u00c5\u00b2\u0084\u00b5\u0094B\u00b3V\u00c7\u00cfP\u0015\u0005\u0001\u00cfW\u00b4\u001f\u0084\u003f\u009d\u001dz\u00de\u00a0\u00bd\u0080N\u00c4nY\u00cbN\u000f\u00aa\u00a3 \u00ed\u000f\u0001H\u0091\u00aa\u0003\u00cb\u00ddf\u000c\u00f5\u002d\u00ac\u0025\u00fa\u00d3\u0012\u008fP\u002d\u0007\u005f\u0029\u008d\u00d7\u00a5\u00c5\u0017\u00c09\u00ab\u00ce\u001d\u00ca\u00a7\u00e2\u0011\u0015\u001a\u000b\u00f0\u00ce\u003e\u00c7\u0011J\u0097\u0040\u00c8\u0092W\u00035\u00ec\u0017\u00a8\u008a\u0004\u00f9w\\R\u001f\u0017\u001e9\u001b\u002b\u0091\u003a\u0016\u008b\u0090\u001b\u00a8\u005dC\u008e\u00c9\u00a2\u00f4\u00f3\u00a5\u00dfi2\u00bc\u0080\u00ba\u007e\u0009\u00ed\u00d1g\u0004\u00d0OyU\u00180\u00c6\u0096x\u00de\u00d2\u00d6\u00b1\u0014Y\u00f5fK\u00de\u00b5\u00d6L\u0013\u00ef\u0090\u00e9\u002d\u009e\u00dd\u0024\u00c1\u00cfr\n\u0084\u00ae\u00b5\u001f\u007f\u00c9\u003c\u0084I\u0029\u00e3\u008fV\u007em\u00f4\u000cOR\u00ef\u00d3\u0099\u00d4\u002cqL\u0018\u005dl\u0095\u009a\u00d9\u0025X\u00de8\u00c8\u00cd8\u00b4\u00ec\u005f\u00b78K\u00c9\u00d0\u00f3\u00b0T\u0099\u002d\u0008\u0004\u00cfT\u0018\u00ee\u000f\u003d\u00b8\u00ff\u0009D\u00d5\u0085\u009a\u00ce\u00d7G\u001f\u00aa\u00a7\u00df\u0028\u00af\u0060\u00970\u00a7TN 0M\u001c\u00b7\u003f\u005bIv\u009b\u00a8\u00a7\u0002\u0082\u0016\u00db\u00baA\u0013\u00f9\u0008\u0029\u00dc\u0001\u00e1\u00e6\u000c\u001bu\u0023\u00fa\u00f6l\u00cdG\u0098\u00e5\u00f8u5\u007d\u0005k\u00d6\u00fde\u00f2\u00d2\u002a\u00bb\u0007Q\u0094q\u002f\u00cf\u00ba\u0090v\u0060v\u001f\u00ad\u00b4M\u002aq\u00bbgW\u001a\u00f3\u00cd\u0097\u00d2\u008bl\u00a7\u007f\u0001\u00ceEm\u0027i\u00dc\u0082\u002a41\u002e\u0024\u003f1\u00ca\u005f5\u0092\u0092\u001a\u0009\u00b7\u002a\u0002\\\u00e6\u00e9\u0019\"\u00ca\u0086\u00d3\u000c\u002e\u00e4\u00a7\u00a0\u00a1F\u0098b3\u0004\u0084\u00ae\u00baZ\u00f0p\u00bf\u00df\u0024\u00fd\u001d\u00db\rdJC\u007f\u007b\u00df\"\u001d\u0023\u00a3Wg \u00cd\u0009R\u00e8\u0060\u00c9\u00a6\u0019\u009c\u00c1\u00bd\u00128\u00e5\u003c\u001dVp\u00cc\u0097\u00fd\\\u00ba\u0026\u0018TG\u001aHO\u00d4\u00e4qRA\u003deR\u00be\u0096\u00da\u0028\u0092c\u00a0x\u002b\u00ac\u001d0h\u0018\u00c0g\u00e2\u001e\u005f\u00f0\u00d4\u00c11\u0096\u00e3\u005b\u00c7\u00a3\u00e6\u009c\u00f6\u0003\u007b\u0019G\u0085\u00b0\u0006\u000f\u000c\u0008\u00eap\u0025\u0081\u00c2\u009eB\u0097\u00f1ya\u008c\u0012\u00d6\u008b\u00ec\u00a5\u00f2\u008a\u001d2\u00b6\u00a7\u00b2\u00f8\u00b6F\u008e\u00d6j\u002e\u0040\u00e5v\"\u0014\u00ff\u003d\u00e5\u00ea\u002ba0\u007e\u00abxq\u00efi\u0018\u0012w\u001a\n\u00c5NM\u00b2\u00dd\u00ff\u0017\u00fd\u00c7\u0011\u00bbv\u008d\u0007\u00d4\u0019\u00f4gX\u00f5\u0014\u00ba\u00caQ\u00c0N\u00b6\u00d6\u0028\u0008\u009a\u00ac\u00e5\u00955fl\\\u002d\u0087x\u0010\u00cam\u00ae\u00d7\u0001\u00da\u0099\u0081\u0085\u0008\u00b1\u00b626\u0001\u002a\u001dv\u005e\u00fd\u00d8u\u003a\u00a3\u00ac\u00bd\u00bfc\u005dL\u00e3kRG\u00c5O\u0083H\u00a1\u00da2\u00c2\"\u00f6As\u0023\u0086u\u00e3\u00bd\u00b6\u0096\u00db9\u00b2\r\u0085\u0002t6\u001ey\u008eQ\u00a5\u00cb\u00f6\u005f\u00aa\u00b0\u00e8\u00f7B\u0093o\u009f\u0082\u009c\u001f\u0040\u00e7\u002e\u001do\u00a5t\u00d0 \u0005\u00fet\u00df\u00f41\u00b2\u002b\u007b\u00a2\\GA\u00c9\u0025\u00d1j\u003av\u008d\u00ab\u00e8N\u0000\u007c\u009f5\u00d2\u00e9\u00cd\u00b6\u000c\u000e\u0007\u0008Az\u0094\u00e6\u00d9\u0014\u00ba\u008dQ\u0028N\u00ab\u00d6\u008b\u0008\u00ee\u00ack\u0095\u00e4fV\\j\u0087\u0090\"\u0089\u005e\u00d0\u00af\u0016\u0015\u009b\u00fam\u00e2Y\u0096N\u0096\u00e94\u00be\u00ff\u00eb\u00f9\u0002L\u00fd8\u00d6P\u0099T\u00d7eP\u00d3\u0027\u00ff \u003d96\u00e1\u00ebR\u0023h\u0094\u00d7\u0002\u00d1\u00a1\u00bfm\u00b3\u003e\u00e1\u00a8\u001d\u0018\u005e\u00dc5\u008b\u0001J\u0081\u0082\u00e5\u001e\u00e1\u0008\u0023\u0001\u0040Z\u00ce\u007b\u001e\u009b\n\u00914\u008e\u00127\rk\u00fdg\u00b47\u0013\u00ac\r\u00e2\u00f3\u00ae\u008b\u00f4\u0014\u002a\r\u0081\u0099\u0099\u0082\u0090a\u009e\u0082\u009d\u00d9\u00ae\u00ef\u00d5\u0087a\u00cb\\\u00e7\u00c8Q\u0025\u00f6JW\u00f4\"I\u00ba\u00a0\u0001Q\u005d\u008c\u00c3\u008b\u00d8\u0014\u0040\u00b4\u0040\u00dco\u0002c";
			packedLength = "\u0013\u00cb\u002b\u00b88\u0004\u00a3W\u0002\u00c3\u001b\u00f7w\u001f\u008a\u00ef\u00b1\u00a4n\u008ap\u00a5\u00c4\u00d1\u00d1\u00065\u00c1\u007d\u00a0\u0040\u0027\u00dd\u00f9\u0017\u00ad\r\u0021\u0016\u00e3Ozp\u002b\u00a0z\u00ee\u009b\u00dd\u0009q\r9\u00ca\u00bb\u00e1\u0025E\u00eb\u003f\u0029\u0028\u00d5\u00e4\u002bZH\u0025W\u0086\u001a\n\u00d3o\u0093\u00cd\u0028\u00eb\u00d97\u00d1\u00a7\u0016I\u0008\u00b9\u00a17\u00e3\u0021\u0088Y\u00ad\u0086\u001b\u00d2\u00d6\u00db\u00f3\u0004F\u00c3\u000c\u00a3x\u0001\u0096\u002bi\u00c7x\u0026\u0009\u00afT\u001b\u005fU\u00ed3\u00d9\u00c8\u0024\u00e3P\u007cpT5\u00fa8\r\u00a6\u00ed\u0087sh\u00a3\u00f4\u00ecj\u00c1q\u0027\u00b3\u00e0\u00f5\u00b6\u0095\u003a0\u00b4\u00ae\u00dbd\u000f\u007e\u00be\u00eb\u001b\u002f\u001aB\u0017\u00a5\u00b4\u00f7\u00df\u0089\u001c\u00ab2q\u00e7\u005d1\u000c\u001d y\u00d7Zc\u0015\u007bx\u00f5\u00bd\u00f2\u002bi\u00e9\u00b0\u0085\u001a\u00d5\u00da\u00bai\u0016\u00fc\u00d1\u00f1m\u0012 \u0007\u0017\u0001\u0086\u002c0\u00dc\u005e\u0085pD\u0003\u00a8\u001e\u008b\n\u00c4\u0099\u001e\u00e4l\u003c\u00ad\u00ee\u00d1\\\u00c3\u00d2\u0027F\u00e72\u002d\u001cL\u00ec\u00fe\u00d0\u002a\u0008\u0099\u000c\u00c9H\u005f\u00fb\u00ff\u0040\\pP\u00bd\u00e3\u00dfo\u00ffV\u001a\u0083\u007b\u00d9\u00dc\u0094\u00bb\u008c\u00a1\u0023\u0081m\n7\u000f\u00b7\u003ezvz\u00a6\u0024\u00a0\u0017\u0027\u00f1\u002e\u001f\u00c8\u0008\u00d0\u002b\u00dd\u00d8\u00ef\u00b7\u00ab\u00ae8\u00abs\u0094\u002d\u00a4\u00f3\u008d\u00a5\u000c\u00013\u00b0\u00a0\u005b\u0009\u001c\u00c8\u00a1O\u0005\u001e\u0098\u00ad\u00a4\u00f5\u001b\u00d2\u0097\\k\u00ef\u00c3\u00e2\u0081\u0083Jq\u00fc\u002d0\u0005\u0026\u00d9\u00a7\u00bd\u00fbB\u0004\u003c\u0029\u002b\u003d\u0009\u001f\u0024\u0000\u000e\u00dc\u0095\u00fe\u00d0\u00e3O\u002eRk\u0085\u00a1\u005f\u000bW\u00ccD\u0084\u003a\u00f6\u0093\u00c9\u0004o\u000b\u0095\u005b\u00f6\u00ba\u0004\u00b3\u00ee\u0000\u00f4\u00172\u0085\u0029\u00c7h\r\u001f\u007d\u00eeU\u0014\u00c9g\u0091\u003d\u00bd\u00bc\u00ecW\u00b1\u00f5\u005dH\u0016\u0085XQo\u0026\r\u009d\u00f9\u00ad\u0082A\u009aM\u0010\u0095W\u00e0D\u00bc\u00f3\u009f\u00b6\u0023\u0016\u0027\u00f1\u00f7\u00f4\u00df\u0093\u0010\u00bb\u0028\u00a4\u00a6P\u00a2\u009a\u00eb\u001e\u0003\u00b7\u0081\u00b4\u0016\u00e2\u0099\u00e1\u00d2c3M\u0014\u0011\u0091Ae\u00d0\u0019\u001c\u0096\u007c\u00b7\u0000\u002e\u00e0\u0099\u00d3\u0005i\u0086\u0060\u00f30\u002bT\u00cce\u0016\u0003s\u0004\u001a\u0028\u0028M\u00fe\u0003QR\u003c\u00dd\u00d3\u00bau\u002e\u009f\u008cE\u0001\u00e0n\u0060\u00d6\u00e0\u001f\u00b1\u00c9\u008cf\u00bc4\u00d3\u00f5\u00c8\u003a\u00bf\u008f\u00d0\u00f8 \u005b\u00d5\u0082\u00b8\u0023\u00ef\u0026\u00ce\u00d7\u0013\u00dbo\u0090\u00248W\u00a4\u002e\u00e2U\u00e3\u00e7\u0002\u0088\u00a1S\u0012\u001e\u0019\u007e\u00c2\u009055K\u00c9\u0006v\u0013\u00ca\u0003\u00ca9\u00da\u0026\u0028\u00dbK\u0092\u003b\u00e4\u009eV\u003b\u00a4\u00bc\u00f2e\u0001\u0088\u00ecC\u00f7\u00d2\u00c0\u000c\u003d \u00d4\u00c9\u003d\u0002\u0006\u009d\u0009\"\u00e7i\u0092sp\u009e\u00d4\u0011\u00bbn\u00e6\u000b\u00f1\u000f\u0060\u00c3\u00fc\u00a2\u000fz\u0000hV\u00ae\u00bf\u0016T\u00f5\u008c\u0027\u00f5J\u00a1\u00b7\u00e6iq\u009b\u002e\u00e0R\u0080\u00f2B\u0027\u0007s\u00b4\u0021\u00fc\u00c6\u0015\u0004\u00f6\u00e5\u00bc\u0080\u00c2B\u00f3\u00f5\u00b0\u0007\u00dcJ\u00b1\u00c6\u0091\u00e3\u0093\u00b0\u00b1\u00aa\u00a2\u00b3\u001b\u00fb\u003fu\u00ec\u009a\u0000\"\u0091\u00d1\u005dM\u00e6\\\u00ceW\u00d4\u0010Sg\u0093\u00826\u008c\u0096\u00f4\u005dI\u0004\u0089\u00a0Hw\u008f\u00e1\u0004G\u00f4A20\u002a\u0024\\G\u00b8\u00fb\u00dd\u005e\u00b6 \u001f\u002e0x\u00c8\u00b6\u00d3\u007cP\u0000\u00ad\u003b\u0014\u00b6Q\u00d0\u00b3\u007e\u00d8\u00d0\u00f0\u00d3\u0028\u00aej\u00ebZ\u0016\u001f\u007e\u00b0\u00c9\u008f\u005d\u005f\u00b4\u0000\u005f6\u003f\u00a9\u00d98\u0007\u00c0\u00faG\u00c7\u0007\u00cb5b\u0000\u0014\u00b6\u009b\u001a\u009a2k\u0007\u0084\u00fd\u00ee\u0096L\u00f3\u00d3\n\u00c9\u0018\u0085\u0097V\u00bdG\u00eb\u00e2v\u0028\u001e9\u00f04\u00d4\u00a7\u0097\u001f\u003b\u00c9\u00a2\u0086O\u002b\u0002\u00cfjv\u00ea\u00f5\u00fcpK\u00ef\r\u00f1Agp\u00f2\u00b3\u00aa\u00bc0\u00dc\u003a\u00c1XWT\u0023\u00d1\u00abU\u0002\u00e7\u00b5\u00eej\u00d0\u00b7\u00d3\u0090\u0088\u0006\u002ec\u00bd\u00b7\u0012\u0013\u00ea\u00b3\u00d3p\u0011\u007bo\u0002\u00d0\u00af\u002c\u0091\u00d5\u00c5\u0010\"\u00ea\u00a1\u00cc\u0025\u00be\u00d7\u0091\u0018\u00e4\u0014\u00be\u0080\u00a4\u00b8\u007c\u00d0\u00d0e7\u0029\u00c3\u00fd\u00b1\u0097\u00a6R\u0026\u005e\u00fbd\u001b\u009d\u0011\u00bc\u0018\u009c\u0011\u00023g\u0015\u00aa\u0040\u0083\u001fR\u00e19\u0094\u00cfU\u00af\u00c9\u00e86v\u00bb\u00ad\u005d\u0019m\u0001\u00de\u00ffa\u00adcM\u00e4\u00a2\u0023\u00e90\u0091P8\u0013\u007d\u00c2\u00d1\u005d\u0005I\u00c2\u00fc\u0005dg\u00e2\u005b\u001c\u0023\u007b\u00fe\u0024\u00be\u0021\u00d1\u008b\u0001\u0003\u00d9s\u0011s\u0083\u0015\u00cc\u0007\u00d8\u0028\u003c\u001e\u00bc\u00de\"D\u00fe\u00a9\u0090\u00a2\u009d\u00f4\u00ee\u00ea\u0024\u001d\u0028\u00f3\u00c6\u009f\u00bc\u00ffw\u00a6\u00b6\u00c0m\u00a8\u00a5\u00cat\u00bb\u0026\u0025\u003c\u0018G\u009b\u009b\u00da\u00ce\u00af\u0013\u009co\u0023\u0024C\u0014\u0018\"\u00ccx\u00dd\u0019\rR\u0024\u00f7\u0025\u00b4W\\\u0005\u00aej\u001cgPQ\u00c4\u0093R\u00d8\u0060\u0094\u00ab\u00a9\u00d4\u00e4I\u009a\u00b07\u00b8\u00f9\u00fc\u00f6\u00a9\nZ\u007f\\\u0084\u0011\u002c\u009az6\u00c0\u0011\u00b7\u0082\u00d6\u003b\u00ec\u00a7r\u00d6\u00df\u00dc\u0091\u001f\u00be\u00ff\u00d1f\u005eb\u00d4\u00b2H\u00c9\u00a4\u008f\u0094xW\u00ccV\r\u002d\u00f3\u0018\u0097h\u008bu\u00f7\u00ccLUX\u0014\u00037pe\u001b\u00d1\u00beq\u00b6\u008b\u00d0\u00cd\u003c\u00a1\u00c5Tp\u00ad\u0015\u008e\u00bfdo\u002c\u0028\u0095\u00b4\u00fa\u00dc8\u0002\u0089\u0019\u001e\u0000\u00b0\u00df\u00ac\u00a9\u00da\u00cd\u00d3\u00b2\u00c1\u00ed\u00f3\u00c6T\u00fe\u0017YBUM\u0095K\u00d0\u00bc\u0019\u0026\u00ff\u00b7 LV\u00c62PM\u00b5\u0014\u00e2\u002e\n\u00cfX\u0083\u00ab\u000ep\u00fe\u00ec\u00bdH\u0025\\\u00b0Lah\u00ad\u0060\u0087\u00f6\\F\u007b\u0016\u000e\u000b\u00cfxE\u00b2\u00c9\u00e3\u00ecJ\u0021\u00e4\u008a\u0083\u00f4K\u00ba\u0094\u008e\u0010\u005enGy\u0025O\u00eb\u003b\u0013z\u009f5w\u00ec\u0017\u00e3\u0096\u009d\u009c\u008fp\u00f5\u00fa\u009fAB\u002d\u00e0\u00f7\u00faP\u0011\u0083\u002b\u00b7\u00f4\u00ea\u00b3\u009a7\u00a0\u00e1\u001c\u001c\u00b7\u0013Vb\u001d\u008bW\u000cV\u002cd\u00879q\u000eQ\u00f9iA\u00b2\u001a\u0017\u0092\u00f1\u003ci\u00ab\u0015\u00d7\u00d1\u0060\u0088\u0040\u008d\u003f\u003dz\u001fC\u0086\u00f1\u00d0\u000c\u005bPxdX\u00a0\u001cn\u00d6\u005dz\u00ab\u0098\u00b2\u00e7\u002b\u0040\u00c8\u00a6\u001ba\u00e2\u0005\u0023\u0098\u0027m\u007b\u009f\u002e\"\u00d6\u002a\u008di\u00079\"Ym\u00ba\u008c\r\u0025X\u003f\u0091U\u007e\u002a\u00e6\u0011\u00dd\u002c\u00dd\u0095\u0000\u0014N\u00cf\u00b1\"\u0080\u00e4\u00df\u00ae\u00ba\u0004D\u00ee\u00c5\u00b2\u0084\u00b5\u0094B\u00b3V\u00c7\u00cfP\u0015\u0005\u0001\u00cfW\u00b4\u001f\u0084\u003f\u009d\u001dz\u00de\u00a0\u00bd\u0080N\u00c4nY\u00cbN\u000f\u00aa\u00a3 \u00ed\u000f\u0001H\u0091\u00aa\u0003\u00cb\u00ddf\u000c\u00f5\u002d\u00ac\u0025\u00fa\u00d3\u0012\u008fP\u002d\u0007\u005f\u0029\u008d\u00d7\u00a5\u00c5\u0017\u00c09\u00ab\u00ce\u001d\u00ca\u00a7\u00e2\u0011\u0015\u001a\u000b\u00f0\u00ce\u003e\u00c7\u0011J\u0097\u0040\u00c8\u0092W\u00035\u00ec\u0017\u00a8\u008a\u0004\u00f9w\\R\u001f\u0017\u001e9\u001b\u002b\u0091\u003a\u0016\u008b\u0090\u001b\u00a8\u005dC\u008e\u00c9\u00a2\u00f4\u00f3\u00a5\u00dfi2\u00bc\u0080\u00ba\u007e\u0009\u00ed\u00d1g\u0004\u00d0OyU\u00180\u00c6\u0096x\u00de\u00d2\u00d6\u00b1\u0014Y\u00f5fK\u00de\u00b5\u00d6L\u0013\u00ef\u0090\u00e9\u002d\u009e\u00dd\u0024\u00c1\u00cfr\n\u0084\u00ae\u00b5\u001f\u007f\u00c9\u003c\u0084I\u0029\u00e3\u008fV\u007em\u00f4\u000cOR\u00ef\u00d3\u0099\u00d4\u002cqL\u0018\u005dl\u0095\u009a\u00d9\u0025X\u00de8\u00c8\u00cd8\u00b4\u00ec\u005f\u00b78K\u00c9\u00d0\u00f3\u00b0T\u0099\u002d\u0008\u0004\u00cfT\u0018\u00ee\u000f\u003d\u00b8\u00ff\u0009D\u00d5\u0085\u009a\u00ce\u00d7G\u001f\u00aa\u00a7\u00df\u0028\u00af\u0060\u00970\u00a7TN 0M\u001c\u00b7\u003f\u005bIv\u009b\u00a8\u00a7\u0002\u0082\u0016\u00db\u00baA\u0013\u00f9\u0008\u0029\u00dc\u0001\u00e1\u00e6\u000c\u001bu\u0023\u00fa\u00f6l\u00cdG\u0098\u00e5\u00f8u5\u007d\u0005k\u00d6\u00fde\u00f2\u00d2\u002a\u00bb\u0007Q\u0094q\u002f\u00cf\u00ba\u0090v\u0060v\u001f\u00ad\u00b4M\u002aq\u00bbgW\u001a\u00f3\u00cd\u0097\u00d2\u008bl\u00a7\u007f\u0001\u00ceEm\u0027i\u00dc\u0082\u002a41\u002e\u0024\u003f1\u00ca\u005f5\u0092\u0092\u001a\u0009\u00b7\u002a\u0002\\\u00e6\u00e9\u0019\"\u00ca\u0086\u00d3\u000c\u002e\u00e4\u00a7\u00a0\u00a1F\u0098b3\u0004\u0084\u00ae\u00baZ\u00f0p\u00bf\u00df\u0024\u00fd\u001d\u00db\rdJC\u007f\u007b\u00df\"\u001d\u0023\u00a3Wg \u00cd\u0009R\u00e8\u0060\u00c9\u00a6\u0019\u009c\u00c1\u00bd\u00128\u00e5\u003c\u001dVp\u00cc\u0097\u00fd\\\u00ba\u0026\u0018TG\u001aHO\u00d4\u00e4qRA\u003deR\u00be\u0096\u00da\u0028\u0092c\u00a0x\u002b\u00ac\u001d0h\u0018\u00c0g\u00e2\u001e\u005f\u00f0\u00d4\u00c11\u0096\u00e3\u005b\u00c7\u00a3\u00e6\u009c\u00f6\u0003\u007b\u0019G\u0085\u00b0\u0006\u000f\u000c\u0008\u00eap\u0025\u0081\u00c2\u009eB\u0097\u00f1ya\u008c\u0012\u00d6\u008b\u00ec\u00a5\u00f2\u008a\u001d2\u00b6\u00a7\u00b2\u00f8\u00b6F\u008e\u00d6j\u002e\u0040\u00e5v\"\u0014\u00ff\u003d\u00e5\u00ea\u002ba0\u007e\u00abxq\u00efi\u0018\u0012w\u001a\n\u00c5NM\u00b2\u00dd\u00ff\u0017\u00fd\u00c7\u0011\u00bbv\u008d\u0007\u00d4\u0019\u00f4gX\u00f5\u0014\u00ba\u00caQ\u00c0N\u00b6\u00d6\u0028\u0008\u009a\u00ac\u00e5\u00955fl\\\u002d\u0087x\u0010\u00cam\u00ae\u00d7\u0001\u00da\u0099\u0081\u0085\u0008\u00b1\u00b626\u0001\u002a\u001dv\u005e\u00fd\u00d8u\u003a\u00a3\u00ac\u00bd\u00bfc\u005dL\u00e3kRG\u00c5O\u0083H\u00a1\u00da2\u00c2\"\u00f6As\u0023\u0086u\u00e3\u00bd\u00b6\u0096\u00db9\u00b2\r\u0085\u0002t6\u001ey\u008eQ\u00a5\u00cb\u00f6\u005f\u00aa\u00b0\u00e8\u00f7B\u0093o\u009f\u0082\u009c\u001f\u0040\u00e7\u002e\u001do\u00a5t\u00d0 \u0005\u00fet\u00df\u00f41\u00b2\u002b\u007b\u00a2\\GA\u00c9\u0025\u00d1j\u003av\u008d\u00ab\u00e8N\u0000\u007c\u009f5\u00d2\u00e9\u00cd\u00b6\u000c\u000e\u0007\u0008Az\u0094\u00e6\u00d9\u0014\u00ba\u008dQ\u0028N\u00ab\u00d6\u008b\u0008\u00ee\u00ack\u0095\u00e4fV\\j\u0087\u0090\"\u0089\u005e\u00d0\u00af\u0016\u0015\u009b\u00fam\u00e2Y\u0096N\u0096\u00e94\u00be\u00ff\u00eb\u00f9\u0002L\u00fd8\u00d6P\u0099T\u00d7eP\u00d3\u0027\u00ff \u003d96\u00e1\u00ebR\u0023h\u0094\u00d7\u0002\u00d1\u00a1\u00bfm\u00b3\u003e\u00e1\u00a8\u001d\u0018\u005e\u00dc5\u008b\u0001J\u0081\u0082\u00e5\u001e\u00e1\u0008\u0023\u0001\u0040Z\u00ce\u007b\u001e\u009b\n\u00914\u008e\u00127\rk\u00fdg\u00b47\u0013\u00ac\r\u00e2\u00f3\u00ae\u008b\u00f4\u0014\u002a\r\u0081\u0099\u0099\u0082\u0090a\u009e\u0082\u009d\u00d9\u00ae\u00ef\u00d5\u0087a\u00cb\\\u00e7\u00c8Q\u0025\u00f6JW\u00f4\"I\u00ba\u00a0\u0001Q\u005d\u008c\u00c3\u008b\u00d8\u0014\u0040\u00b4\u0040\u00dco\u0002c".length();
			chunkLength = '\u0005';
			position = -1;
			key = 0x35;
			lastBatch = true;
		}

		encodedStrings = stringsSource;
		decodedStrings = new String[0x5E];
		LOGGER = Logger.getLogger(ConversionProject.class);
	}

	private static String decodeString(final int key, final int seed) {
		final int index = (key ^ 0xFFFFC501) & 0xFFFF;

		if (ConversionProject.decodedStrings[index] == null) {

			final char[] charArray = ConversionProject.encodedStrings[index].toCharArray();
			final int seed1;

			switch (charArray[0] & 0xFF) {
			case 0 :
				seed1 = 0x27;
				break;
			case 1 :
				seed1 = 0x1B;
				break;
			case 2 :
				seed1 = 0x7D;
				break;
			case 3 :
				seed1 = 0xEB;
				break;
			case 4 :
				seed1 = 0x43;
				break;
			case 5 :
				seed1 = 0x05;
				break;
			case 6 :
				seed1 = 0xD7;
				break;
			case 7 :
				seed1 = 0x7C;
				break;
			case 8 :
				seed1 = 0xB8;
				break;
			case 9 :
				seed1 = 0xCD;
				break;
			case 10 :
				seed1 = 0xBF;
				break;
			case 11 :
				seed1 = 0x50;
				break;
			case 12 :
				seed1 = 0x9D;
				break;
			case 13 :
				seed1 = 0xA2;
				break;
			case 14 :
				seed1 = 0x49;
				break;
			case 15 :
				seed1 = 0xC1;
				break;
			case 16 :
				seed1 = 0xA8;
				break;
			case 17 :
				seed1 = 0xA5;
				break;
			case 18 :
				seed1 = 0xC6;
				break;
			case 19 :
				seed1 = 0xA7;
				break;
			case 20 :
				seed1 = 0xD4;
				break;
			case 21 :
				seed1 = 0xE1;
				break;
			case 22 :
				seed1 = 0xD9;
				break;
			case 23 :
				seed1 = 0xAC;
				break;
			case 24 :
				seed1 = 0xC7;
				break;
			case 25 :
				seed1 = 0x69;
				break;
			case 26 :
				seed1 = 0x71;
				break;
			case 27 :
				seed1 = 0x48;
				break;
			case 28 :
				seed1 = 0x6E;
				break;
			case 29 :
				seed1 = 0x67;
				break;
			case 30 :
				seed1 = 0x92;
				break;
			case 31 :
				seed1 = 0xED;
				break;
			case 32 :
				seed1 = 0xA0;
				break;
			case 33 :
				seed1 = 0xBB;
				break;
			case 34 :
				seed1 = 0x10;
				break;
			case 35 :
				seed1 = 0xD0;
				break;
			case 36 :
				seed1 = 0xDE;
				break;
			case 37 :
				seed1 = 0xF2;
				break;
			case 38 :
				seed1 = 0x9B;
				break;
			case 39 :
				seed1 = 0x61;
				break;
			case 40 :
				seed1 = 0x46;
				break;
			case 41 :
				seed1 = 0x96;
				break;
			case 42 :
				seed1 = 0x95;
				break;
			case 43 :
				seed1 = 0xBA;
				break;
			case 44 :
				seed1 = 0x0F;
				break;
			case 45 :
				seed1 = 0x58;
				break;
			case 46 :
				seed1 = 0x70;
				break;
			case 47 :
				seed1 = 0xF7;
				break;
			case 48 :
				seed1 = 0x66;
				break;
			case 49 :
				seed1 = 0xE4;
				break;
			case 50 :
				seed1 = 0x2F;
				break;
			case 51 :
				seed1 = 0x29;
				break;
			case 52 :
				seed1 = 0xC5;
				break;
			case 53 :
				seed1 = 0xD6;
				break;
			case 54 :
				seed1 = 0x3A;
				break;
			case 55 :
				seed1 = 0xC8;
				break;
			case 56 :
				seed1 = 0xC9;
				break;
			case 57 :
				seed1 = 0x76;
				break;
			case 58 :
				seed1 = 0xFE;
				break;
			case 59 :
				seed1 = 0xD3;
				break;
			case 60 :
				seed1 = 0x94;
				break;
			case 61 :
				seed1 = 0x6B;
				break;
			case 62 :
				seed1 = 0xEE;
				break;
			case 63 :
				seed1 = 0xE6;
				break;
			case 64 :
				seed1 = 0x80;
				break;
			case 65 :
				seed1 = 0x1F;
				break;
			case 66 :
				seed1 = 0x28;
				break;
			case 67 :
				seed1 = 0x72;
				break;
			case 68 :
				seed1 = 0xC4;
				break;
			case 69 :
				seed1 = 0xE3;
				break;
			case 70 :
				seed1 = 0x2C;
				break;
			case 71 :
				seed1 = 0x19;
				break;
			case 72 :
				seed1 = 0xB1;
				break;
			case 73 :
				seed1 = 0x40;
				break;
			case 74 :
				seed1 = 0x68;
				break;
			case 75 :
				seed1 = 0x8E;
				break;
			case 76 :
				seed1 = 0xD5;
				break;
			case 77 :
				seed1 = 0xDC;
				break;
			case 78 :
				seed1 = 0x5F;
				break;
			case 79 :
				seed1 = 0xDD;
				break;
			case 80 :
				seed1 = 0xB5;
				break;
			case 81 :
				seed1 = 0x0B;
				break;
			case 82 :
				seed1 = 0xC0;
				break;
			case 83 :
				seed1 = 0x31;
				break;
			case 84 :
				seed1 = 0x38;
				break;
			case 85 :
				seed1 = 0x3C;
				break;
			case 86 :
				seed1 = 0xCC;
				break;
			case 87 :
				seed1 = 0x2E;
				break;
			case 88 :
				seed1 = 0x2A;
				break;
			case 89 :
				seed1 = 0x08;
				break;
			case 90 :
				seed1 = 0x1C;
				break;
			case 91 :
				seed1 = 0xF9;
				break;
			case 92 :
				seed1 = 0x1A;
				break;
			case 93 :
				seed1 = 0x6F;
				break;
			case 94 :
				seed1 = 0xB9;
				break;
			case 95 :
				seed1 = 0x1E;
				break;
			case 96 :
				seed1 = 0x77;
				break;
			case 97 :
				seed1 = 0x02;
				break;
			case 98 :
				seed1 = 0xF6;
				break;
			case 99 :
				seed1 = 0xCF;
				break;
			case 100 :
				seed1 = 0x22;
				break;
			case 101 :
				seed1 = 0xE7;
				break;
			case 102 :
				seed1 = 0x34;
				break;
			case 103 :
				seed1 = 0xFD;
				break;
			case 104 :
				seed1 = 0xF0;
				break;
			case 105 :
				seed1 = 0xAE;
				break;
			case 106 :
				seed1 = 0x93;
				break;
			case 107 :
				seed1 = 0x78;
				break;
			case 108 :
				seed1 = 0xBC;
				break;
			case 109 :
				seed1 = 0x8B;
				break;
			case 110 :
				seed1 = 0xFC;
				break;
			case 111 :
				seed1 = 0x51;
				break;
			case 112 :
				seed1 = 0x99;
				break;
			case 113 :
				seed1 = 0x8A;
				break;
			case 114 :
				seed1 = 0x16;
				break;
			case 115 :
				seed1 = 0xC3;
				break;
			case 116 :
				seed1 = 0x54;
				break;
			case 117 :
				seed1 = 0x45;
				break;
			case 118 :
				seed1 = 0x06;
				break;
			case 119 :
				seed1 = 0x4E;
				break;
			case 120 :
				seed1 = 0x73;
				break;
			case 121 :
				seed1 = 0x23;
				break;
			case 122 :
				seed1 = 0x84;
				break;
			case 123 :
				seed1 = 0x6D;
				break;
			case 124 :
				seed1 = 0x3E;
				break;
			case 125 :
				seed1 = 0x09;
				break;
			case 126 :
				seed1 = 0x59;
				break;
			case 127 :
				seed1 = 0xB3;
				break;
			case 128 :
				seed1 = 0xF1;
				break;
			case 129 :
				seed1 = 0xBE;
				break;
			case 130 :
				seed1 = 0x25;
				break;
			case 131 :
				seed1 = 0x83;
				break;
			case 132 :
				seed1 = 0xDB;
				break;
			case 133 :
				seed1 = 0x0C;
				break;
			case 134 :
				seed1 = 0x41;
				break;
			case 135 :
				seed1 = 0x0A;
				break;
			case 136 :
				seed1 = 0x44;
				break;
			case 137 :
				seed1 = 0x18;
				break;
			case 138 :
				seed1 = 0x7A;
				break;
			case 139 :
				seed1 = 0xEC;
				break;
			case 140 :
				seed1 = 0xE0;
				break;
			case 141 :
				seed1 = 0x89;
				break;
			case 142 :
				seed1 = 0x07;
				break;
			case 143 :
				seed1 = 0xD2;
				break;
			case 144 :
				seed1 = 0x60;
				break;
			case 145 :
				seed1 = 0xEF;
				break;
			case 146 :
				seed1 = 0xFA;
				break;
			case 147 :
				seed1 = 0x74;
				break;
			case 148 :
				seed1 = 0x26;
				break;
			case 149 :
				seed1 = 0x00;
				break;
			case 150 :
				seed1 = 0xDF;
				break;
			case 151 :
				seed1 = 0x2D;
				break;
			case 152 :
				seed1 = 0xA1;
				break;
			case 153 :
				seed1 = 0x5A;
				break;
			case 154 :
				seed1 = 0x24;
				break;
			case 155 :
				seed1 = 0x5C;
				break;
			case 156 :
				seed1 = 0xD8;
				break;
			case 157 :
				seed1 = 0x14;
				break;
			case 158 :
				seed1 = 0xA3;
				break;
			case 159 :
				seed1 = 0x0D;
				break;
			case 160 :
				seed1 = 0x8D;
				break;
			case 161 :
				seed1 = 0xC2;
				break;
			case 162 :
				seed1 = 0xB7;
				break;
			case 163 :
				seed1 = 0xE9;
				break;
			case 164 :
				seed1 = 0x3D;
				break;
			case 165 :
				seed1 = 0xE2;
				break;
			case 166 :
				seed1 = 0x79;
				break;
			case 167 :
				seed1 = 0xB6;
				break;
			case 168 :
				seed1 = 0x36;
				break;
			case 169 :
				seed1 = 0x0E;
				break;
			case 170 :
				seed1 = 0xAF;
				break;
			case 171 :
				seed1 = 0xF8;
				break;
			case 172 :
				seed1 = 0x4C;
				break;
			case 173 :
				seed1 = 0xB4;
				break;
			case 174 :
				seed1 = 0x55;
				break;
			case 175 :
				seed1 = 0x11;
				break;
			case 176 :
				seed1 = 0xAA;
				break;
			case 177 :
				seed1 = 0xA9;
				break;
			case 178 :
				seed1 = 0x04;
				break;
			case 179 :
				seed1 = 0x32;
				break;
			case 180 :
				seed1 = 0x85;
				break;
			case 181 :
				seed1 = 0x88;
				break;
			case 182 :
				seed1 = 0xFB;
				break;
			case 183 :
				seed1 = 0xDA;
				break;
			case 184 :
				seed1 = 0x1D;
				break;
			case 185 :
				seed1 = 0xCB;
				break;
			case 186 :
				seed1 = 0x15;
				break;
			case 187 :
				seed1 = 0xFF;
				break;
			case 188 :
				seed1 = 0x91;
				break;
			case 189 :
				seed1 = 0x63;
				break;
			case 190 :
				seed1 = 0x97;
				break;
			case 191 :
				seed1 = 0xF5;
				break;
			case 192 :
				seed1 = 0x4D;
				break;
			case 193 :
				seed1 = 0xAD;
				break;
			case 194 :
				seed1 = 0x4B;
				break;
			case 195 :
				seed1 = 0x20;
				break;
			case 196 :
				seed1 = 0x56;
				break;
			case 197 :
				seed1 = 0x9E;
				break;
			case 198 :
				seed1 = 0x3F;
				break;
			case 199 :
				seed1 = 0xF3;
				break;
			case 200 :
				seed1 = 0x33;
				break;
			case 201 :
				seed1 = 0xCA;
				break;
			case 202 :
				seed1 = 0xA6;
				break;
			case 203 :
				seed1 = 0xCE;
				break;
			case 204 :
				seed1 = 0xD1;
				break;
			case 205 :
				seed1 = 0x64;
				break;
			case 206 :
				seed1 = 0xE5;
				break;
			case 207 :
				seed1 = 0x90;
				break;
			case 208 :
				seed1 = 0x5B;
				break;
			case 209 :
				seed1 = 0x81;
				break;
			case 210 :
				seed1 = 0xBD;
				break;
			case 211 :
				seed1 = 0x86;
				break;
			case 212 :
				seed1 = 0x8F;
				break;
			case 213 :
				seed1 = 0x87;
				break;
			case 214 :
				seed1 = 0xB0;
				break;
			case 215 :
				seed1 = 0x98;
				break;
			case 216 :
				seed1 = 0xE8;
				break;
			case 217 :
				seed1 = 0x37;
				break;
			case 218 :
				seed1 = 0xAB;
				break;
			case 219 :
				seed1 = 0x7B;
				break;
			case 220 :
				seed1 = 0x6A;
				break;
			case 221 :
				seed1 = 0x47;
				break;
			case 222 :
				seed1 = 0x9C;
				break;
			case 223 :
				seed1 = 0x6C;
				break;
			case 224 :
				seed1 = 0x01;
				break;
			case 225 :
				seed1 = 0x52;
				break;
			case 226 :
				seed1 = 0x53;
				break;
			case 227 :
				seed1 = 0x65;
				break;
			case 228 :
				seed1 = 0x4A;
				break;
			case 229 :
				seed1 = 0xF4;
				break;
			case 230 :
				seed1 = 0x57;
				break;
			case 231 :
				seed1 = 0x03;
				break;
			case 232 :
				seed1 = 0xA4;
				break;
			case 233 :
				seed1 = 0x7E;
				break;
			case 234 :
				seed1 = 0x30;
				break;
			case 235 :
				seed1 = 0xB2;
				break;
			case 236 :
				seed1 = 0x21;
				break;
			case 237 :
				seed1 = 0xEA;
				break;
			case 238 :
				seed1 = 0x75;
				break;
			case 239 :
				seed1 = 0x42;
				break;
			case 240 :
				seed1 = 0x35;
				break;
			case 241 :
				seed1 = 0x9A;
				break;
			case 242 :
				seed1 = 0x2B;
				break;
			case 243 :
				seed1 = 0x62;
				break;
			case 244 :
				seed1 = 0x82;
				break;
			case 245 :
				seed1 = 0x8C;
				break;
			case 246 :
				seed1 = 0x7F;
				break;
			case 247 :
				seed1 = 0x12;
				break;
			case 248 :
				seed1 = 0x9F;
				break;
			case 249 :
				seed1 = 0x13;
				break;
			case 250 :
				seed1 = 0x5E;
				break;
			case 251 :
				seed1 = 0x39;
				break;
			case 252 :
				seed1 = 0x5D;
				break;
			case 253 :
				seed1 = 0x17;
				break;
			case 254 :
				seed1 = 0x4F;
				break;
			default :
				seed1 = 0x3B;
				break;
			}

			final int key1 = seed1;
			final int xorVector3 = key1;

			int k1 = (seed & 0xff) - xorVector3;

			if (k1 < 0) {
				k1 += 256;
			}

			int k2 = ((seed & 0xffff) >>> 0x08) - xorVector3;

			if (k2 < 0) {
				k2 += 256;
			}

			for (int i = 0; i < charArray.length; i++) {
				if (i % 2 == 0) {
					charArray[i] = (char) (charArray[i] ^ k1);
					k1 = (k1 >>> 3 | k1 << 5) ^ charArray[i];
					k1 &= 0xff;
				} else {
					charArray[i] = (char) (charArray[i] ^ k2);
					k2 = (k2 >>> 3 | k2 << 5) ^ charArray[i];
					k2 &= 0xff;
				}
			}

			ConversionProject.decodedStrings[index] = new String(charArray).intern();
		}

		return ConversionProject.decodedStrings[index];
	}
}
