package com.gartetro.svn.tool.model;

/** Orders tree nodes by path, then by id. */
public class ParentComparator extends NameComparator {
}
