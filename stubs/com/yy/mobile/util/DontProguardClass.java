package com.yy.mobile.util;

/** Stand-in for the host app's marker of classes kept from obfuscation. */
public @interface DontProguardClass {
}
