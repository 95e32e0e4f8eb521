/*
 * Pairs a version string with the link given for it.
 */
package com.dorrivex.Interface.Bean;

public class UpdateFileBean {
	public String link;
	public String version;
}
