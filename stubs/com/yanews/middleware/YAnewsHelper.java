package com.yanews.middleware;

/**
 * Stand-in for the YAnews middleware, news and reports: news C and P show only when the caller
 * sets newsC or newsP; showNewsC counts its calls and addReport keeps its values.
 */
public class YAnewsHelper {
	public static boolean newsC = false;
	public static boolean newsP = false;
	public static int newsCShown = 0;
	public static String[] lastReport;

	public static boolean isShowNewsC() {
		return newsC;
	}

	public static boolean isShowNewsP() {
		return newsP;
	}

	public static void showNewsC() {
		newsCShown++;
	}

	public static void addReport(String... values) {
		lastReport = values;
	}
}
