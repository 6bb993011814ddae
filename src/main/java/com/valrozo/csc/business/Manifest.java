package com.valrozo.csc.business;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with the app package, com.valrozo.csc.business.
     */
    public static final String JPUSH_MESSAGE="com.valrozo.csc.business.permission.JPUSH_MESSAGE";
  }
}
