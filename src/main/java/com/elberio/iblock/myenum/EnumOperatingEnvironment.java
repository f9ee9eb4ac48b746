/*
 * Lists three kinds of operating environment: FORMAL, TESTING and OTHER.
 */
package com.elberio.iblock.myenum;

/**
 * @file : EnumOperatingEnvironment.java
 */
public enum EnumOperatingEnvironment {
    FORMAL, TESTING, OTHER
}
