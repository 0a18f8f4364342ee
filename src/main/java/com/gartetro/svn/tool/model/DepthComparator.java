package com.gartetro.svn.tool.model;

/** Orders directory nodes by path, then by id. */
public class DepthComparator extends NameComparator2 {
}
