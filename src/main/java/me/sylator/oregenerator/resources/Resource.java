package me.sylator.oregenerator.resources;

/**
 * Basic data class to store
 * all required values to identify
 * the resource file and load it.
 */
public class Resource {

	private String archivePath, path, file;
	
	/**
	 * Creates a new resource
	 * @param archivePath The path where the file is saved in the archive.
	 * @param path The path which should be created on the server.
	 * @param file The filename of the resource.
	 */
	public Resource(String archivePath, String path, String file) {
		this.archivePath = archivePath;
		this.path = path;
		// The strings are joined as they are, so path must end with a separator, as in
		// "plugins/OreGenerator/" + "config.yml".
		this.file = path + file; //Always combine pathname with filename.
	}
	
	/**
	 * Returns the path of the file in the archive.
	 * @return path in the archive
	 */
	public String getArchivePath() {
		return this.archivePath;
	}
	
	/**
	 * Returns the path which the file should be saved at in the server.
	 * @return path on the server
	 */
	public String getPath() {
		return this.path;
	}
	
	/**
	 * Returns path and file name combined, not the bare name.
	 */
	public String getFile() {
		return this.file;
	}
	
	
}
