package app.error.report.data;

/**
 * Represents a file entry within a list.
 * <p>
 * This data holder carries a file path. It is not a header.
 * </p>
 */
public final class FileEntry implements ListItem {
	/**
	 * The file path.
	 */
	public final String path;
	
	/**
	 * Constructs a new {@code FileEntry} item.
	 *
	 * @param path The path of the file.
	 */
	public FileEntry(final String path) {
		this.path = path;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * File entries are not headers.
	 * </p>
	 */
	@Override
	public boolean isHeader() {
		return false;
	}
}
