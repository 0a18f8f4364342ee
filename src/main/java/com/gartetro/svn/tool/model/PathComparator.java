package com.gartetro.svn.tool.model;

/** Orders directory nodes by path, then by id. */
public class PathComparator extends NameComparator2 {
}
