/*
 * Holds the custom permission names declared for the application, as string constants that code
 * can pass wherever a permission name is required.
 */
package com.eltero;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.xzyql.zhwey.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.xzyql.zhwey.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.xzyql.zhwey.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.xzyql.zhwey.permission.MIPUSH_RECEIVE";
  }
}
