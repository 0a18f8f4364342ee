package com.gartetro.svn.tool.model;

/** A project whose output is a dump file. */
public abstract class DumpFileProject extends ConversionProject {
}
