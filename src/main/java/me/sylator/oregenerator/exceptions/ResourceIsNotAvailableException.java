/*
 * Unchecked exception without a message, thrown by ResourceManager.getResource when a name is
 * unregistered or not loaded.
 */
package me.sylator.oregenerator.exceptions;

public class ResourceIsNotAvailableException extends RuntimeException {

	private static final long serialVersionUID = 3026218895123816641L;

}
