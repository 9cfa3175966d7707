/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.zenretia;

public final class Manifest {

    public static final class  permission {
        public static final String C2D_MESSAGE = "com.zenretia.permission.C2D_MESSAGE";
    }
}
