package com.syririx.hook;

/**
 * Marker interface that declares no members.
 */
public interface Hook {
}
