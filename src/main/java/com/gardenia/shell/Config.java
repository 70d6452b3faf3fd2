/*
 * Loads config.properties from the class path root as UTF-8 on the first call to instance() and
 * keeps that one Config, whose public fields every later call returns. The two codes are parsed as
 * ints, while the game key and order URL are kept as text.
 */
package com.gardenia.shell;

import com.gardenia.util.StringUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/** The shell's settings, read once from config.properties on the class path. */
public class Config {
	private static Config instance;

	public int QD_Code1, QD_Code2;
	public String Game_Key, createOrderUrl;

	/**
	 * Synchronized, so concurrent first calls load the file only once. If the load throws
	 * IOException, the IllegalStateException leaves instance null, so the next call tries again.
	 */
	public static synchronized Config instance() {
		if (instance == null) {
			Properties properties = new Properties();
			try {
				properties.load(new InputStreamReader(Config.class.getResourceAsStream("/config.properties"), "UTF-8"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			instance = new Config();
			// A missing or non-numeric code becomes 0 through getInt, since parseInt of null also
			// fails. A missing key or URL stays null.
			instance.QD_Code1 = StringUtil.getInt(properties.getProperty("QD_Code1"));
			instance.QD_Code2 = StringUtil.getInt(properties.getProperty("QD_Code2"));
			instance.Game_Key = properties.getProperty("Game_Key");
			instance.createOrderUrl = properties.getProperty("createOrderUrl");
		}
		return instance;
	}
}
