package fenvotia.banco.entity;

/**
 * One row of the objetos table.
 */
public class ObjectTable {
	
	private int id;
	private String description;
	private String image;
	private String type;
	private int format;
	
	/**
	 * Only the code is known; the other fields stay null or 0.
	 */
	public ObjectTable(int id) {
		this.id = id;
	}
	
	public ObjectTable(int id, String description, String image, String type) {
		this.id = id;
		this.description = description;
		this.image = image;
		this.type = type;
	}
	
	public ObjectTable(int id, String description, String image, String type, int format) {
		this(id, description, image, type);
		this.format = format;
	}
	
	public int getId() {
		return id;
	}
	public String getDescription() {
		return description;
	}
	public String getImage() {
		return image;
	}
	public String getType() {
		return type;
	}
	public int getFormat() {
		return format;
	}
	
}
