/*
 * Unchecked exception that ResourceManager throws when reloading or saving a name that was never
 * registered; the message quotes that name.
 */
package me.sylator.oregenerator.exceptions;

public class ConfigDoesNotExistExeption extends RuntimeException {

	private static final long serialVersionUID = -5626385339914430906L;

	public ConfigDoesNotExistExeption(String configName) {
		super("Cannot load the config '" + configName + "'. This file does not exist.");
	}
	
}
