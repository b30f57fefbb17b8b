package com.rensara.suanshu;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
